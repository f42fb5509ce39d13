/*
 * Extends the base activity binding for ModifyPwdActivity. After the base constructor runs, it
 * finds two toggle text views, two password inputs and a LinearLayout and stores them on the
 * activity. Clicks from the two toggles, bt_restpwd_submit and iv_left go to the activity's
 * onClick. unbind lets the base clean up first, then nulls these fields and removes the four
 * listeners.
 */
package com.priralia.medicine.moudle.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> extends BaseActivity_ViewBinding<T> {
    private View tvRegisterPwdTagView;
    private View tvRegisterPwdTag1View;
    private View btRestpwdSubmitView;
    private View ivLeftView;

    @UiThread
    public ModifyPwdActivity_ViewBinding(final T target, View source) {
        // The base constructor runs first and binds its own views from the same source.
        super(target, source);

        View view;
        // Layout ids from the register screen are reused here; the id decides which view is found,
        // not the field name.
        view = Utils.findRequiredView(source, R.id.tv_register_pwd_tag, "field 'confirmIsvisiblity' and method 'onClick'");
        target.confirmIsvisiblity = Utils.castView(view, R.id.tv_register_pwd_tag, "field 'confirmIsvisiblity'", TextView.class);
        tvRegisterPwdTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_pwd_tag1, "field 'orgIsvisiblity' and method 'onClick'");
        target.orgIsvisiblity = Utils.castView(view, R.id.tv_register_pwd_tag1, "field 'orgIsvisiblity'", TextView.class);
        tvRegisterPwdTag1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.confirmPsw = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'confirmPsw'", EditText.class);
        target.orgPsw = Utils.findRequiredViewAsType(source, R.id.et_rest_pwd_two, "field 'orgPsw'", EditText.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_check_pone, "field 'linearLayout'", LinearLayout.class);
        // The submit button and iv_left are kept only in this class, for unbind, and are not
        // stored on the activity.
        view = Utils.findRequiredView(source, R.id.bt_restpwd_submit, "method 'onClick'");
        btRestpwdSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is read before super.unbind() so that this method can still clear its
        // fields even if the base call nulls this.target.
        T target = this.target;
        super.unbind();

        target.confirmIsvisiblity = null;
        target.orgIsvisiblity = null;
        target.confirmPsw = null;
        target.orgPsw = null;
        target.linearLayout = null;

        // Each anonymous listener captures the activity, and detaching it releases that reference
        // from the view.
        tvRegisterPwdTagView.setOnClickListener(null);
        tvRegisterPwdTagView = null;
        tvRegisterPwdTag1View.setOnClickListener(null);
        tvRegisterPwdTag1View = null;
        btRestpwdSubmitView.setOnClickListener(null);
        btRestpwdSubmitView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}

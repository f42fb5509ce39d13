/*
 * Connects a RegisterActivity to its layout. The constructor finds the phone, code and password
 * inputs and three clickable views, stores them on the activity, and sends clicks from those views
 * and from iv_left and to_login to the activity's single onClick. Each clicked view is also kept
 * here so that unbind can later remove its listener. unbind works only once: it nulls the
 * activity's fields, detaches every listener and drops the target, and a second call throws.
 */
package com.priralia.medicine.moudle.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * The bound activity. It becomes null only at the end of unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * These five fields hold the clicked views only so that unbind can remove their listeners. The
     * last two have no matching field on the activity.
     */
    private View tvRegisterPwdTagView;
    private View btRegisterSubmitView;
    private View tvRegisterSmsCallView;
    private View ivLeftView;
    private View toLoginView;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if
        // the id is missing from source or the view is not an EditText.
        target.regPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'regPhoneNum'", EditText.class);
        target.secCode = Utils.findRequiredViewAsType(source, R.id.et_register_auth_code, "field 'secCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register_pwd_tag, "field 'pwdTag' and method 'onClick'");
        target.pwdTag = Utils.castView(view, R.id.tv_register_pwd_tag, "field 'pwdTag'", TextView.class);
        tvRegisterPwdTagView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until the main thread has handled the current one, so a quick double tap calls onClick
        // once. The anonymous listener captures target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.regPsd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'regPsd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_register_submit, "field 'registerSubmit' and method 'onClick'");
        target.registerSubmit = Utils.castView(view, R.id.bt_register_submit, "field 'registerSubmit'", Button.class);
        btRegisterSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_sms_call, "field 'register_sms' and method 'onClick'");
        target.register_sms = Utils.castView(view, R.id.tv_register_sms_call, "field 'register_sms'", TextView.class);
        tvRegisterSmsCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_left and to_login get only a listener; no activity field holds them.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_login, "method 'onClick'");
        toLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind, target is null, so a second call fails here instead of
        // dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.regPhoneNum = null;
        target.secCode = null;
        target.pwdTag = null;
        target.regPsd = null;
        target.registerSubmit = null;
        target.register_sms = null;

        // Removing each listener drops the view's path back to the captured activity.
        tvRegisterPwdTagView.setOnClickListener(null);
        tvRegisterPwdTagView = null;
        btRegisterSubmitView.setOnClickListener(null);
        btRegisterSubmitView = null;
        tvRegisterSmsCallView.setOnClickListener(null);
        tvRegisterSmsCallView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        toLoginView.setOnClickListener(null);
        toLoginView = null;

        this.target = null;
    }
}

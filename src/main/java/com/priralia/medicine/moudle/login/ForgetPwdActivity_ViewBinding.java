/*
 * Connects ForgetPwdActivity's annotated fields and its onClick handler to the inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type, and attaches a
 * debouncing listener to the four clickable views that forwards the click to target.onClick. Those
 * views are kept in fields so unbind can remove their listeners. unbind clears all view fields and
 * listeners, and a second call throws because target is already null.
 */
package com.priralia.medicine.moudle.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * These fields hold the four views that received listeners, only so that unbind can detach
     * them; they are not used otherwise.
     */
    private View view2131558681;
    private View view2131558648;
    private View view2131558657;
    private View view2131558649;

    @UiThread
    public ForgetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.llPwdWrp = Utils.findRequiredViewAsType(source, R.id.ll_rest_pwd, "field 'llPwdWrp'", LinearLayout.class);
        target.llCheckPhoneWrp = Utils.findRequiredViewAsType(source, R.id.ll_check_pone, "field 'llCheckPhoneWrp'", LinearLayout.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'phoneNum'", EditText.class);
        // tv_register_sms_call and bt_restpwd_submit serve as both a field and a click source, so
        // each is found once, cast into the field, and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_register_sms_call, "field 'getSmsCodeTextView' and method 'onClick'");
        target.getSmsCodeTextView = Utils.castView(view, R.id.tv_register_sms_call, "field 'getSmsCodeTextView'", TextView.class);
        view2131558648 = view;
        // DebouncingOnClickListener drops clicks that follow another in quick succession, so a
        // double tap produces one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.smsCode = Utils.findRequiredViewAsType(source, R.id.et_register_auth_code, "field 'smsCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_restpwd_submit, "field 'bt_restpwd_submit' and method 'onClick'");
        target.bt_restpwd_submit = Utils.castView(view, R.id.bt_restpwd_submit, "field 'bt_restpwd_submit'", Button.class);
        view2131558657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.confirmPsw = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'confirmPsw'", EditText.class);
        target.newPsw = Utils.findRequiredViewAsType(source, R.id.et_rest_pwd_two, "field 'newPsw'", EditText.class);
        // iv_left and bt_forget_submit have no field in the activity; they are bound only to
        // forward clicks.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        view2131558681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_forget_submit, "method 'onClick'");
        view2131558649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of
        // dereferencing the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llPwdWrp = null;
        target.llCheckPhoneWrp = null;
        target.phoneNum = null;
        target.getSmsCodeTextView = null;
        target.smsCode = null;
        target.bt_restpwd_submit = null;
        target.confirmPsw = null;
        target.newPsw = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold callbacks into this binding and the target.
        view2131558648.setOnClickListener(null);
        view2131558648 = null;
        view2131558657.setOnClickListener(null);
        view2131558657 = null;
        view2131558681.setOnClickListener(null);
        view2131558681 = null;
        view2131558649.setOnClickListener(null);
        view2131558649 = null;

        // Clearing target last is what the null check at the start of unbind relies on to detect a
        // second call.
        this.target = null;
    }
}

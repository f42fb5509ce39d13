/*
 * Connects the login screen layout to LoginActivity. The constructor writes the two input fields
 * and the password tag text into the activity, and gives six views a debounced listener that
 * forwards to target.onClick. unbind nulls the activity's fields, removes the listeners and
 * finally drops the target. It must be built after the layout is inflated and unbound exactly
 * once.
 */
package com.priralia.medicine.moudle.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Each is the view found for a click, kept so unbind can remove its listener;
     * tvLoginPwdTagView is also stored in the activity as tv_login_pwd_tag.
     */
    private View tvLoginPwdTagView;
    private View ivLeftView;
    private View loginTextviewEnterView;
    private View loginTextviewForgetPasswordView;
    private View loginTextviewPhoneRegsterView;
    private View llLoginOptionsView;

    /**
     * target is declared final because the anonymous listeners below capture it.
     */
    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // userName and password get no listener here; only their fields are set.
        target.userName = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'userName'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'password'", EditText.class);
        // tv_login_pwd_tag is both a field and a click target: it is looked up once as a View,
        // then castView checks that it is a TextView before storing it.
        view = Utils.findRequiredView(source, R.id.tv_login_pwd_tag, "field 'tv_login_pwd_tag' and method 'onClick'");
        target.tv_login_pwd_tag = Utils.castView(view, R.id.tv_login_pwd_tag, "field 'tv_login_pwd_tag'", TextView.class);
        tvLoginPwdTagView = view;
        // DebouncingOnClickListener drops clicks that follow another too quickly, before onClick
        // sees them.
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
        // All six listeners call one onClick, which gets the clicked View as its only clue to
        // which one fired.
        view = Utils.findRequiredView(source, R.id.login_textview_enter, "method 'onClick'");
        loginTextviewEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_textview_forget_password, "method 'onClick'");
        loginTextviewForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_textview_phone_regster, "method 'onClick'");
        loginTextviewPhoneRegsterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_options, "method 'onClick'");
        llLoginOptionsView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields go first, then listeners; this.target stays set until the end, so the guard above
        // rejects only a call made after a finished unbind.
        target.userName = null;
        target.password = null;
        target.tv_login_pwd_tag = null;

        tvLoginPwdTagView.setOnClickListener(null);
        tvLoginPwdTagView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        loginTextviewEnterView.setOnClickListener(null);
        loginTextviewEnterView = null;
        loginTextviewForgetPasswordView.setOnClickListener(null);
        loginTextviewForgetPasswordView = null;
        loginTextviewPhoneRegsterView.setOnClickListener(null);
        loginTextviewPhoneRegsterView = null;
        llLoginOptionsView.setOnClickListener(null);
        llLoginOptionsView = null;

        this.target = null;
    }
}

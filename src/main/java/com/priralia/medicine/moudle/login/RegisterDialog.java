/*
 * Dialog with no window title, whose heading is one text view. Touching outside it does not
 * dismiss it, and a title set either before or after the view exists is shown.
 */
package com.priralia.medicine.moudle.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.priralia.medicine.R;

/**
 * 注册成功后的登录浮窗
 */
public class RegisterDialog extends Dialog {
    private TextView titleView;
    private CharSequence title;

    public RegisterDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_register);
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(R.id.register_dialog_title);
        if (title != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is stored so that a value set before onCreate, while titleView is still null,
        // is applied there.
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}

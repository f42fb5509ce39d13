/*
 * Binds MyWalletActivity's webView field to R.id.my_money in the constructor and sets it back to
 * null in unbind(). No listeners are attached, so the field is the only thing this binding has to
 * release.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MyWalletActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.webView = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.webView = null;
    }
}

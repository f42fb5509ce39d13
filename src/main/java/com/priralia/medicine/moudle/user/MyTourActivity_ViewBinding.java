/*
 * Binds MyTourActivity's webView field to R.id.my_tour and routes taps on iv_left to the
 * activity's onClick, which finishes it. unbind() clears the field and removes that listener.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class MyTourActivity_ViewBinding<T extends MyTourActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MyTourActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.webView = Utils.findRequiredViewAsType(source, R.id.my_tour, "field 'webView'", WebView.class);
        View view;
        // iv_left has no activity field, so its view is kept in ivLeftView only so unbind() can
        // remove the listener. If the id is missing, the lookup throws with the quoted
        // description.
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
        T target = this.target;
        super.unbind();

        target.webView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }

    private View ivLeftView;
}

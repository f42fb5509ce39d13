/*
 * The constructor stores target and attaches the iv_left listener, and unbind removes them both. A
 * second unbind throws. Subclass bindings read target from the protected field before they call
 * super.unbind.
 */
package com.priralia.medicine.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.priralia.medicine.R;

/**
 * Title-bar binding shared by all BaseActivity screens: the back button iv_left, when the layout
 * has one, calls target.onClick. Subclass bindings extend this one.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    @UiThread
    public BaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A plain findViewById is used instead of a required lookup, so a layout without a title
        // bar binds without error.
        View view = source.findViewById(R.id.iv_left);
        if (view != null) {
            ivLeftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run, and a second call is rejected here.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        if (ivLeftView != null) {
            ivLeftView.setOnClickListener(null);
            ivLeftView = null;
        }
        // After this line, subclasses can no longer reach the activity through this.target.
        this.target = null;
    }
}

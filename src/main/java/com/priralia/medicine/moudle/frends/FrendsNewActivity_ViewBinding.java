/*
 * Butter Knife binding for FrendsNewActivity that runs after the base binding. It finds tv_right
 * in the source view, forwards its clicks to target.onClick through a DebouncingOnClickListener,
 * and on unbind clears that listener and drops the view reference.
 */
package com.priralia.medicine.moudle.frends;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class FrendsNewActivity_ViewBinding<T extends FrendsNewActivity> extends BaseActivity_ViewBinding<T> {
    private View tvRight;

    @UiThread
    public FrendsNewActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        // findRequiredView throws if tv_right is missing from the layout, naming the bound method
        // in the error.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        tvRight.setOnClickListener(null);
        tvRight= null;
    }
}

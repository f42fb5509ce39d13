/*
 * Adds click handling to the bindings done by BaseActivity_ViewBinding. Two views forward clicks
 * to the activity's onclick, and unbind removes those listeners after the base cleanup.
 */
package com.priralia.medicine.moudle.tour;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class TourActivity_ViewBinding<T extends TourActivity> extends BaseActivity_ViewBinding<T> {
    private View ivLeftView;
    private View tvRightView;

    @UiThread
    public TourActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Throws if the layout lacks iv_left, and the message names the method. tv_right below is
        // looked up the same way.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onclick'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onclick'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();

        // Detaching the listeners releases the anonymous classes' hold on the target activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}

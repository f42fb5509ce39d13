/*
 * Forwards clicks on the item view to the activity's onClick, on top of the base bindings. Unbind
 * removes the listener after the base cleanup.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class MyEvaluateListActivity_ViewBinding<T extends MyEvaluateListActivity> extends BaseActivity_ViewBinding<T> {
    private View itemView;

    @UiThread
    public MyEvaluateListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView returns a single view for the id item, so only that one view receives
        // clicks.
        view = Utils.findRequiredView(source, R.id.item, "method 'onClick'");
        itemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();

        // Unbind is meant to run once. The listener is detached so the view no longer holds the
        // activity.
        itemView.setOnClickListener(null);
        itemView = null;
    }
}

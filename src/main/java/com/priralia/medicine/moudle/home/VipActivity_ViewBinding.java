/*
 * Connects VipActivity to its inflated layout. The constructor looks up the RecyclerView and the
 * back arrow in the source view and stores the RecyclerView on the activity. It also gives the
 * back arrow a listener that forwards to onClick. unbind reverses both steps.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class VipActivity_ViewBinding<T extends VipActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Kept only so unbind can remove the listener it set.
     */
    private View ivLeftView;

    @UiThread
    public VipActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // RecyclerView.
        target.vip_recyclerView = Utils.findRequiredViewAsType(source, R.id.vip_recyclerView, "field 'vip_recyclerView'",
                RecyclerView.class);

        View[] views = new View[]{
                Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'")

        };
        ivLeftView = views[0];
        for (View view1 : views) {
            // The debouncing listener drops a second tap that arrives before the first has been
            // handled, so a double tap finishes the activity once.
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A local reference is taken so the activity's field can still be cleared after the base
        // class unbinds.
        VipActivity target = (VipActivity) this.target;
        super.unbind();
        target.vip_recyclerView = null;

        View[] views = new View[]{
                ivLeftView
        };
        for (View view : views) {
            // Removing the listener drops the anonymous class's reference to the activity.
            view.setOnClickListener(null);
        }
        ivLeftView = null;
    }
}

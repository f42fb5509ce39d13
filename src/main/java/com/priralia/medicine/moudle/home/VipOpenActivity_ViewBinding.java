/*
 * Connects VipOpenActivity to its inflated layout. The constructor finds the four detail TextViews
 * and stores them on the activity. It then finds the open_vip button and the back arrow and gives
 * both a listener that forwards to the single onClick, which tells them apart by view id. unbind
 * clears the fields and removes the listeners. Every view must exist in the layout or construction
 * throws.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class VipOpenActivity_ViewBinding<T extends VipOpenActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so unbind can remove the listener from the open_vip button.
     */
    private View openVipView;
    private View ivLeftView;

    @UiThread
    public VipOpenActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each findRequiredViewAsType throws if its id is missing or the view is not a TextView,
        // so all four must be in activity_vip_open.
        target.dayNumber = Utils.findRequiredViewAsType(source, R.id.day_number, "field 'dayNumber'", TextView.class);
        target.vipTxt = Utils.findRequiredViewAsType(source, R.id.vip_txt, "field 'vipTxt'", TextView.class);
        target.vipDetailDesc = Utils.findRequiredViewAsType(source, R.id.vip_detail_desc, "field 'vipDetailDesc'", TextView.class);
        target.vipDetailPrice = Utils.findRequiredViewAsType(source, R.id.vip_detail_price, "field 'vipDetailPrice'", TextView.class);
        // The array order fixes the indices used below: 0 is open_vip and 1 is iv_left.
        View[] views = new View[]{
                Utils.findRequiredView(source, R.id.open_vip, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'")
        };
        openVipView = views[0];
        ivLeftView = views[1];
        for (View view1 : views) {
            // Each view gets its own debouncing listener, but both call the same onClick, so the
            // switch on the view id decides the action.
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
        // A local reference is taken so the fields can be cleared after the base class unbinds.
        VipOpenActivity target = (VipOpenActivity) this.target;
        super.unbind();
        // After these assignments, code that runs later and touches the TextViews will find them
        // null.
        target.dayNumber = null;
        target.vipTxt = null;
        target.vipDetailDesc = null;
        target.vipDetailPrice = null;

        View[] views = new View[]{
                openVipView,
                ivLeftView
        };
        for (View view : views) {
            // Removing the listeners drops their references to the activity.
            view.setOnClickListener(null);
        }
        openVipView = null;
        ivLeftView = null;
    }
}

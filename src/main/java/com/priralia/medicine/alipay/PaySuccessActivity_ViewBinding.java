/*
 * Attaches PaySuccessActivity's views on top of the title-bar binding done by
 * BaseActivity_ViewBinding. The pay_obj_name and pay_amount TextViews go into the activity's
 * fields, and clicks on iv_left and pay_back go to target.onClick. unbind undoes all of this.
 */
package com.priralia.medicine.alipay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> extends BaseActivity_ViewBinding<T> {
    private View ivLeftView;
    private View payBackView;

    @UiThread
    public PaySuccessActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredViewAsType throws IllegalStateException if the layout lacks this id or the
        // view has another type. The quoted text names the field in that error.
        target.pay_obj_name = Utils.findRequiredViewAsType(source, R.id.pay_obj_name, "field 'pay_obj_name'", TextView.class);
        target.pay_amount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'pay_amount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
        // This replaces the listener the base binding put on the same iv_left. Both listeners
        // forward to target.onClick, and the debouncing listener drops repeat clicks that arrive
        // before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_back, "method 'onClick'");
        payBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied first because super.unbind sets this.target to null. The fields below
        // are then cleared through the copy.
        T target = this.target;
        super.unbind();

        target.pay_obj_name = null;
        target.pay_amount = null;

        // Removing the listeners keeps the views from holding the activity after unbind.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        payBackView.setOnClickListener(null);
        payBackView = null;
    }
}

/*
 * Binds TalkActivity's three @BindView fields from the inflated view. It routes clicks on the
 * right button and the back icon to the activity's OnClick method, and unbind undoes each step in
 * turn.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;
import com.priralia.medicine.widget.SegmentedControlView;

public class TalkActivity_ViewBinding<T extends TalkActivity> extends BaseActivity_ViewBinding<T> {


    /**
     * Held so unbind can detach the listeners that the constructor installed.
     */
    private View study_report_right;
    private View iv_left;

    @UiThread
    public TalkActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.report_chart = Utils.findRequiredViewAsType(source, R.id.report_chart, "field 'report_chart'", ViewPager.class);
        // The description string names the field and method in the error that findRequiredView
        // throws when the id is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.study_report_right, "field 'rightBtn' and method 'OnClick'");
        target.rightBtn = Utils.castView(view, R.id.study_report_right, "field 'rightBtn'", TextView.class);
        study_report_right = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // posted frame, so a quick double tap calls OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.segmentedcontrolview = Utils.findRequiredViewAsType(source, R.id.segmentedcontrolview, "field 'segmentedcontrolview'", SegmentedControlView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClick'");
        iv_left = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind(), and the activity's fields are cleared
        // through this local.
        T target = this.target;
        super.unbind();
        target.report_chart = null;
        target.rightBtn = null;
        target.segmentedcontrolview = null;
        study_report_right.setOnClickListener(null);
        study_report_right = null;
        iv_left.setOnClickListener(null);
        iv_left = null;
    }
}

/*
 * Connects PracticeLungActivity to its layout. The constructor finds the ViewPager with id
 * report_chart and the back button iv_left, whose clicks reach the activity's onClick through a
 * debouncing listener that ignores rapid repeat clicks. unbind clears the pager field, detaches
 * the listener and drops the saved button.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class PracticeLungActivity_ViewBinding<T extends PracticeLungActivity> extends BaseActivity_ViewBinding<T> {
  private View ivLeftView;

  @UiThread
  public PracticeLungActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the view is missing or is not a ViewPager, naming the field in the message.
    target.report_chart = Utils.findRequiredViewAsType(source, R.id.report_chart, "field 'report_chart'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    // Kept so unbind can remove the listener it adds below.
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

    target.report_chart = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}

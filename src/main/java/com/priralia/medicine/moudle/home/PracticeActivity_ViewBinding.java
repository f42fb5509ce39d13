/*
 * Connects PracticeActivity to its layout. The constructor looks up report_chart and the back
 * button, failing if either is missing, and routes back-button clicks to onClick through a
 * debouncing listener. unbind clears the field and detaches that listener.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class PracticeActivity_ViewBinding<T extends PracticeActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131558681;

  @UiThread
  public PracticeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.report_chart = Utils.findRequiredViewAsType(source, R.id.report_chart, "field 'report_chart'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131558681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so its field can still be cleared once
    // the base binding has run.
    T target = this.target;
    super.unbind();

    target.report_chart = null;

    view2131558681.setOnClickListener(null);
    view2131558681 = null;
  }
}

/*
 * ButterKnife binding for MyEvaluateAllActivity: it binds the comment WebView and routes taps on
 * the left icon to target.onClick through a debounced listener, and unbind reverses both.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class MyEvaluateAllActivity_ViewBinding<T extends MyEvaluateAllActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the clickable view so unbind can remove the listener it set.
   */
  private View view2131558681;

  @UiThread
  public MyEvaluateAllActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.comment = Utils.findRequiredViewAsType(source, R.id.my_comment, "field 'comment'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131558681 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap on the back icon calls onClick once.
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

    target.comment = null;

    // Clearing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity after unbinding.
    view2131558681.setOnClickListener(null);
    view2131558681 = null;
  }
}

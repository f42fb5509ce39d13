/*
 * ButterKnife binding for MyOrderActivity: it finds the my_order WebView and the jujue view and
 * forwards taps on jujue to target.onClick with debouncing. On unbind it clears the field and
 * detaches the listener.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View view2131558724;

  @UiThread
  public MyOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.my_order, "field 'webView'", WebView.class);
    View view;
    // The view is required, so binding throws if the layout has no jujue view.
    view = Utils.findRequiredView(source, R.id.jujue, "method 'onClick'");
    view2131558724 = view;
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

    target.webView = null;

    // Detaching the listener releases the anonymous class's reference to target.
    view2131558724.setOnClickListener(null);
    view2131558724 = null;
  }
}

/*
 * Binds SimulationActivity. The constructor puts the quanzhenmoni_list WebView into webView and
 * routes clicks on iv_left to the activity's OnClick through a debouncing listener that ignores
 * rapid repeat clicks. Both lookups throw if the view is absent. unbind nulls the WebView field,
 * removes the click listener and drops the saved button.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class SimulationActivity_ViewBinding<T extends SimulationActivity> extends BaseActivity_ViewBinding<T> {
  private View ivLeftView;

  @UiThread
  public SimulationActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.quanzhenmoni_list, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClick'");
    // Stored so unbind can detach the listener added below.
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.webView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}

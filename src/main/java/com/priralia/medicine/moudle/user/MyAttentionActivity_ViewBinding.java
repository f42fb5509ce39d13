/*
 * ButterKnife binding for MyAttentionActivity: the constructor finds the required WebView by id
 * and assigns it to the target's field, and unbind clears it.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class MyAttentionActivity_ViewBinding<T extends MyAttentionActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyAttentionActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.my_attention, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind(), so its field can still be nulled
    // through that reference afterwards.
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}

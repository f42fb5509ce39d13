/*
 * ButterKnife binding for MyFavourtActivity that binds the required my_fav WebView in the
 * constructor and nulls it on unbind; it wires no click handlers.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class MyFavourtActivity_ViewBinding<T extends MyFavourtActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyFavourtActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.my_fav, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // A local copy of the target is taken before super.unbind(), so the field can still be cleared
    // through it.
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}

/*
 * Holds the NewsFragment between binding and unbinding: the constructor stores it and fills rvNews
 * from the root view, and unbind empties rvNews and releases the fragment.
 */
package com.priralia.medicine.moudle.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralia.medicine.R;

/**
 * Binds the news list of NewsFragment and clears it again.
 */
public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A layout without a RecyclerView under rv_news fails here, before the fragment ever sees
    // rvNews.
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvNews = null;

    this.target = null;
  }
}

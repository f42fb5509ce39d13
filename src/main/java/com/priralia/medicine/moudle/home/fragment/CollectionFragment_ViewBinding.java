/*
 * Binds one RecyclerView into CollectionFragment: the constructor assigns rvBook from the inflated
 * root, and unbind nulls it and then drops the target. Each instance supports exactly one unbind.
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
 * Binds the book list of CollectionFragment and clears it again.
 */
public class CollectionFragment_ViewBinding<T extends CollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or has another type.
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets this.target to null at its end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBook = null;

    this.target = null;
  }
}

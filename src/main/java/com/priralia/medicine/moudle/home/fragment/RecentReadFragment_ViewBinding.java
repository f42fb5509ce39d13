/*
 * Connects RecentReadFragment's view fields to views in the inflated layout, and disconnects them
 * again. The constructor assigns rvBook and no_recent_read_record from the source view and fails
 * if either id is missing or has the wrong type. unbind sets both fields, and its own target, to
 * null.
 */
package com.priralia.medicine.moudle.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralia.medicine.R;

public class RecentReadFragment_ViewBinding<T extends RecentReadFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecentReadFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    target.no_recent_read_record = Utils.findRequiredViewAsType(source, R.id.no_recent_read_record, "field 'no_recent_read_record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBook = null;
    target.no_recent_read_record = null;
    this.target = null;
  }
}

/*
 * Binds the fragment's segmented control field to its view by id, and clears it again on unbind,
 * guarding against a second unbind.
 */
package com.priralia.medicine.moudle.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.widget.SegmentedControlView;

public class TopicFragment_ViewBinding<T extends TopicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TopicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.segmentedcontrolview = Utils.findRequiredViewAsType(source, R.id.segmentedcontrolview, "field 'segmentedcontrolview'", SegmentedControlView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second unbind finds null here and throws
    // instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.segmentedcontrolview = null;

    this.target = null;
  }
}

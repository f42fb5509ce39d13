/*
 * Binds TestSelectSubject's two RecyclerViews to its fields and routes clicks on the iv_left and
 * tv_right views through debounced listeners to its onClick(View). unbind() nulls the fields and
 * removes both listeners.
 */
package com.priralia.medicine.moudle.test;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class TestSelectSubject_ViewBinding<T extends TestSelectSubject> extends BaseActivity_ViewBinding<T> {
  private View ivLeftView;

  private View tvRightView;

  /**
   * Throws if either list or either clickable view is missing from the source layout or has the
   * wrong class.
   */
  @UiThread
  public TestSelectSubject_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.subjectParent = Utils.findRequiredViewAsType(source, R.id.subject_parent, "field 'subjectParent'", RecyclerView.class);
    target.subjectSon = Utils.findRequiredViewAsType(source, R.id.subject_son, "field 'subjectSon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is captured before super.unbind(). The two click views are kept in this object's
   * fields because the target has no fields for them.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.subjectParent = null;
    target.subjectSon = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

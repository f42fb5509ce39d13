/*
 * Adds one recycler field and two clickable views to the base activity binding. Both clicks go to
 * target.onClick, and unbind clears the base part first, then the field and listeners set here.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

/**
 * Binds the teacher recycler and sends iv_left and tv_right clicks to onClick.
 */
public class OneToOneActivity_ViewBinding<T extends OneToOneActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only for unbind.
   */
  private View ivLeftView;

  private View tvRightView;

  @UiThread
  public OneToOneActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.oneToOne_recycler = Utils.findRequiredViewAsType(source, R.id.oneToOne_recycler, "field 'oneToOne_recycler'", RecyclerView.class);
    View view;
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

  @Override
  public void unbind() {
    // Copied before super.unbind() so the recycler field can still be nulled through it after the
    // base is done.
    T target = this.target;
    super.unbind();

    target.oneToOne_recycler = null;

    // Removing the listeners drops their captured target, so the views no longer reach the
    // activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

/*
 * Connects PracticeDetailActivity to its layout. The constructor looks up the recycler and both
 * tab labels as required views. It also gives the back button and both tab containers a debouncing
 * click listener that calls OnClick. Each clickable view is kept in its own field, so unbind can
 * detach its listener after clearing the three view fields.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class PracticeDetailActivity_ViewBinding<T extends PracticeDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131558681;

  private View view2131558728;

  private View view2131558730;

  @UiThread
  public PracticeDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails when a view is missing or of another type, and the quoted
    // description names the field in that error.
    target.practice_name_recycler = Utils.findRequiredViewAsType(source, R.id.practice_name_recycler, "field 'practice_name_recycler'", RecyclerView.class);
    target.part_heart_text = Utils.findRequiredViewAsType(source, R.id.part_heart_text, "field 'part_heart_text'", TextView.class);
    target.part_lung_text = Utils.findRequiredViewAsType(source, R.id.part_lung_text, "field 'part_lung_text'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClick'");
    view2131558681 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step of the
    // previous click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_heart, "method 'OnClick'");
    view2131558728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_lung, "method 'OnClick'");
    view2131558730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), so the fields can still be cleared once the base
    // binding has run.
    T target = this.target;
    super.unbind();

    target.practice_name_recycler = null;
    target.part_heart_text = null;
    target.part_lung_text = null;

    view2131558681.setOnClickListener(null);
    view2131558681 = null;
    view2131558728.setOnClickListener(null);
    view2131558728 = null;
    view2131558730.setOnClickListener(null);
    view2131558730 = null;
  }
}

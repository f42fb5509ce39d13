/*
 * Wires SimulationTestCardActivity's annotated fields and its click handler to the inflated
 * layout. The constructor looks up each id in the source view and stores the result in the
 * target's package-visible fields. It also gives the four clickable views a debouncing listener
 * that forwards to target.OnClick, where the view id picks the action. Those clickable views are
 * kept in this object so that unbind can detach their listeners after it clears the target's
 * fields.
 */
package com.priralia.medicine.moudle.test;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class SimulationTestCardActivity_ViewBinding<T extends SimulationTestCardActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listeners. iv_left and tv_right have no matching field in
   * the activity.
   */
  private View testAllResolveView;
  private View testWrongResolveView;
  private View ivLeftView;
  private View tvRightView;

  @UiThread
  public SimulationTestCardActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with the quoted description when the id is missing or has
    // another type, so a layout mismatch shows up at bind time.
    target.testCardRecyclerview = Utils.findRequiredViewAsType(source, R.id.test_card_recyclerview, "field 'testCardRecyclerview'", RecyclerView.class);
    View view;
    // test_all_resolve is both a field and a click source, so it takes a plain lookup followed by
    // castView instead of the single typed lookup.
    view = Utils.findRequiredView(source, R.id.test_all_resolve, "field 'test_all_resolve' and method 'OnClick'");
    target.test_all_resolve = Utils.castView(view, R.id.test_all_resolve, "field 'test_all_resolve'", TextView.class);
    testAllResolveView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_wrong_resolve, "field 'test_wrong_resolve' and method 'OnClick'");
    target.test_wrong_resolve = Utils.castView(view, R.id.test_wrong_resolve, "field 'test_wrong_resolve'", TextView.class);
    testWrongResolveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sim_card_scroll, "field 'scrollView'", ScrollView.class);
    target.result_person_test_time = Utils.findRequiredViewAsType(source, R.id.result_person_test_time, "field 'result_person_test_time'", TextView.class);
    target.result_person_each_que_time = Utils.findRequiredViewAsType(source, R.id.result_person_each_que_time, "field 'result_person_each_que_time'", TextView.class);
    target.result_person_right_rate = Utils.findRequiredViewAsType(source, R.id.result_person_right_rate, "field 'result_person_right_rate'", TextView.class);
    target.result_person_right_num = Utils.findRequiredViewAsType(source, R.id.result_person_right_num, "field 'result_person_right_num'", TextView.class);
    target.result_person_wrong_num = Utils.findRequiredViewAsType(source, R.id.result_person_wrong_num, "field 'result_person_wrong_num'", TextView.class);
    target.result_all_test_time = Utils.findRequiredViewAsType(source, R.id.result_all_test_time, "field 'result_all_test_time'", TextView.class);
    target.result_all_each_que_time = Utils.findRequiredViewAsType(source, R.id.result_all_each_que_time, "field 'result_all_each_que_time'", TextView.class);
    target.result_all_right_rate = Utils.findRequiredViewAsType(source, R.id.result_all_right_rate, "field 'result_all_right_rate'", TextView.class);
    target.result_all_compare = Utils.findRequiredViewAsType(source, R.id.result_all_compare, "field 'result_all_compare'", TextView.class);
    target.test_result_control = Utils.findRequiredViewAsType(source, R.id.test_result_control, "field 'test_result_control'", LinearLayout.class);
    target.user_test_time_unit = Utils.findRequiredViewAsType(source, R.id.user_test_time_unit, "field 'user_test_time_unit'", TextView.class);
    target.all_test_time_unit = Utils.findRequiredViewAsType(source, R.id.all_test_time_unit, "field 'all_test_time_unit'", TextView.class);
    // For these two ids only a listener is attached; nothing is written into the target.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'OnClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), and the fields below are cleared
    // through that local.
    T target = this.target;
    super.unbind();

    // Every bound field is set to null, so after unbind the activity holds no view references from
    // this layout.
    target.testCardRecyclerview = null;
    target.test_all_resolve = null;
    target.test_wrong_resolve = null;
    target.scrollView = null;
    target.result_person_test_time = null;
    target.result_person_each_que_time = null;
    target.result_person_right_rate = null;
    target.result_person_right_num = null;
    target.result_person_wrong_num = null;
    target.result_all_test_time = null;
    target.result_all_each_que_time = null;
    target.result_all_right_rate = null;
    target.result_all_compare = null;
    target.test_result_control = null;
    target.user_test_time_unit = null;
    target.all_test_time_unit = null;

    // Each listener is removed before its reference is dropped, so the view no longer forwards
    // clicks to the activity.
    testAllResolveView.setOnClickListener(null);
    testAllResolveView = null;
    testWrongResolveView.setOnClickListener(null);
    testWrongResolveView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

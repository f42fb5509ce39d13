/*
 * Fills TestSimulationActivity's view fields from its layout and sends clicks on four image views
 * to the activity's onClick, using ButterKnife's Utils helpers. The constructor runs once on the
 * UI thread. It finds each view by resource id inside source, checks its type and stores it on the
 * target. The four clickable views are also kept in this binding's private fields. unbind() undoes
 * that: it nulls every target field and removes each stored listener, so neither the activity nor
 * its old views stay reachable through this object.
 */
package com.priralia.medicine.moudle.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;
import com.priralia.medicine.utils.MyScrollViewListener;

public class TestSimulationActivity_ViewBinding<T extends TestSimulationActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These four fields exist only so unbind() can remove the click listeners set in the
   * constructor; the activity has its own typed fields for the same views.
   */
  private View testSettingView;
  private View ivRightView;
  private View ivLeftView;
  private View ivMiddleView;

  @UiThread
  public TestSimulationActivity_ViewBinding(final T target, View source) {
    // The base binding is set up first with the same target and source, so its part of the layout
    // is bound before the lookups below.
    super(target, source);

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing under source or the view is not the requested class. A layout that lacks any of
    // these ids therefore fails here at bind time, not later with a NullPointerException.
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'activityTitle'", TextView.class);
    target.queNum = Utils.findRequiredViewAsType(source, R.id.zhenti_que_num_icon, "field 'queNum'", TextView.class);
    target.queTitle = Utils.findRequiredViewAsType(source, R.id.test_start_que_title, "field 'queTitle'", TextView.class);
    target.itemA = Utils.findRequiredViewAsType(source, R.id.test_sel_a, "field 'itemA'", TextView.class);
    target.itemDetailA = Utils.findRequiredViewAsType(source, R.id.test_que_a_detail, "field 'itemDetailA'", TextView.class);
    target.itemB = Utils.findRequiredViewAsType(source, R.id.test_sel_b, "field 'itemB'", TextView.class);
    target.itemDetailB = Utils.findRequiredViewAsType(source, R.id.test_start_b_detail, "field 'itemDetailB'", TextView.class);
    target.itemC = Utils.findRequiredViewAsType(source, R.id.test_sel_c, "field 'itemC'", TextView.class);
    target.itemDetailC = Utils.findRequiredViewAsType(source, R.id.test_start_c_detail, "field 'itemDetailC'", TextView.class);
    target.itemD = Utils.findRequiredViewAsType(source, R.id.test_sel_d, "field 'itemD'", TextView.class);
    target.itemDetailD = Utils.findRequiredViewAsType(source, R.id.test_start_d_detail, "field 'itemDetailD'", TextView.class);
    target.itemE = Utils.findRequiredViewAsType(source, R.id.test_sel_e, "field 'itemE'", TextView.class);
    target.itemDetailE = Utils.findRequiredViewAsType(source, R.id.test_start_e_detail, "field 'itemDetailE'", TextView.class);
    target.testContent = Utils.findRequiredViewAsType(source, R.id.test_total_content, "field 'testContent'", LinearLayout.class);
    // The view under test_scrollView must be a MyScrollViewListener or a subclass of it; a plain
    // ScrollView fails the type check above.
    target.tscrollView = Utils.findRequiredViewAsType(source, R.id.test_scrollView, "field 'tscrollView'", MyScrollViewListener.class);
    target.itemARelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_a, "field 'itemARelativeLayout'", RelativeLayout.class);
    target.itemBRelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_b, "field 'itemBRelativeLayout'", RelativeLayout.class);
    target.itemCRelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_c, "field 'itemCRelativeLayout'", RelativeLayout.class);
    target.itemDRelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_d, "field 'itemDRelativeLayout'", RelativeLayout.class);
    target.itemERelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_e, "field 'itemERelativeLayout'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type under zhenti_head is accepted.
    target.zhenti_head = Utils.findRequiredView(source, R.id.zhenti_head, "field 'zhenti_head'");
    target.test_control_bar = Utils.findRequiredViewAsType(source, R.id.test_control_bar, "field 'test_control_bar'", RelativeLayout.class);
    // Clickable views take two steps. First the untyped View is fetched so it can be stored and
    // given a listener. Then castView checks that it is an ImageView for the typed field, throwing
    // IllegalStateException otherwise.
    View view = Utils.findRequiredView(source, R.id.test_setting, "field 'test_setting' and method 'onClick'");
    target.test_setting = Utils.castView(view, R.id.test_setting, "field 'test_setting'", ImageView.class);
    testSettingView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has run again
    // after the last accepted one, so a fast double tap calls onClick once. All four buttons
    // forward to the same target.onClick and pass it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused for each clickable lookup; its previous value has already been
    // saved in a private field.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.studyTimeBar = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'studyTimeBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.testTimeTextview = Utils.findRequiredViewAsType(source, R.id.test_time, "field 'testTimeTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_middle, "field 'ivMiddle' and method 'onClick'");
    target.ivMiddle = Utils.castView(view, R.id.iv_middle, "field 'ivMiddle'", ImageView.class);
    ivMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the clearing below still reaches the
    // activity whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // Nulling these fields drops the activity's hold on views of the old layout. Activity code
    // that reads one of them after unbind gets null.
    target.activityTitle = null;
    target.queNum = null;
    target.queTitle = null;
    target.itemA = null;
    target.itemDetailA = null;
    target.itemB = null;
    target.itemDetailB = null;
    target.itemC = null;
    target.itemDetailC = null;
    target.itemD = null;
    target.itemDetailD = null;
    target.itemE = null;
    target.itemDetailE = null;
    target.testContent = null;
    target.tscrollView = null;
    target.itemARelativeLayout = null;
    target.itemBRelativeLayout = null;
    target.itemCRelativeLayout = null;
    target.itemDRelativeLayout = null;
    target.itemERelativeLayout = null;
    target.zhenti_head = null;
    target.test_control_bar = null;
    target.test_setting = null;
    target.iv_right = null;
    target.studyTimeBar = null;
    target.iv_left = null;
    target.testTimeTextview = null;
    target.ivMiddle = null;

    // Each anonymous listener captures target, so a view that outlives the activity would keep it
    // alive until the listener is removed. These stored views are non-null only between
    // construction and the first unbind(), so this cleanup can run once only.
    testSettingView.setOnClickListener(null);
    testSettingView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivMiddleView.setOnClickListener(null);
    ivMiddleView = null;
  }
}

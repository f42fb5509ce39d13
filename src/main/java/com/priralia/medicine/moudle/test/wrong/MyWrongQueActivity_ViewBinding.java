/*
 * Connects a MyWrongQueActivity to its inflated layout. The constructor looks up each required
 * view under source by resource id and assigns it to the matching field on the target. For 20 of
 * those views it also installs a debouncing click listener that forwards to the target's single
 * onClick(View). The 20 clickable views are kept in this binding's own fields, because several
 * have no field on the activity and unbind needs every one of them to detach its listener. unbind
 * reverses the constructor's work by clearing each view field on the target and then each
 * listener, reading those fields without null checks.
 */
package com.priralia.medicine.moudle.test.wrong;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;
import com.priralia.medicine.utils.MyScrollViewListener;

/**
 * The type bound lets a subclass of MyWrongQueActivity use this binding, and extending
 * BaseActivity_ViewBinding means whatever the base binding handles is done first by super(...) and
 * super.unbind().
 */
public class MyWrongQueActivity_ViewBinding<T extends MyWrongQueActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views that were given a click listener, kept so unbind can remove it. The last seven, from
   * zhentiKoujueControlClickView on, have no matching field on the target, so these fields are the
   * binding's only references to them.
   */
  private View itemAClickView;
  private View itemBClickView;
  private View itemCClickView;
  private View itemDClickView;
  private View itemEClickView;
  private View testStartAImageClickView;
  private View testStartBImageClickView;
  private View testStartCImageClickView;
  private View testStartDImageClickView;
  private View testStartEImageClickView;
  private View testSettingClickView;
  private View ivLeftClickView;
  private View datikaClickView;
  private View zhentiKoujueControlClickView;
  private View zhentiJiyifangfaControlClickView;
  private View zhentiCommentControlClickView;
  private View bijiClickView;
  private View tiwenClickView;
  private View jiucuoClickView;
  private View shoucangClickView;

  /**
   * Must run on the main thread, as the annotation states, because it reads views and sets
   * listeners on them. target is final so the anonymous listeners below can capture it. Every
   * listener calls the same target.onClick, so that method has to tell the views apart by the View
   * it receives.
   */
  @UiThread
  public MyWrongQueActivity_ViewBinding(final T target, View source) {
    // The base class's views are bound before this class's, so the inherited part of the target is
    // set up first.
    super(target, source);

    // Each findRequiredViewAsType call finds the id under source and casts it to the given class.
    // A missing view or a wrong type throws, and the quoted description names the field in that
    // exception's message, so a layout change that drops or retypes one of these ids fails here at
    // bind time instead of later as a null or cast error in the activity.
    target.webView = Utils.findRequiredViewAsType(source, R.id.zhenti_webview, "field 'webView'", WebView.class);
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.zhenti_bottom, "field 'bottomLinearLayout'", LinearLayout.class);
    target.zhentiShoucangIcon = Utils.findRequiredViewAsType(source, R.id.zhenti_shoucang_icon, "field 'zhentiShoucangIcon'", ImageView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'activityTitle'", TextView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.que_level_first_name, "field 'firstName'", TextView.class);
    target.secondName = Utils.findRequiredViewAsType(source, R.id.que_level_second_name, "field 'secondName'", TextView.class);
    target.thirdName = Utils.findRequiredViewAsType(source, R.id.que_level_third_name, "field 'thirdName'", TextView.class);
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
    target.resolveA = Utils.findRequiredViewAsType(source, R.id.test_start_a_resolve, "field 'resolveA'", TextView.class);
    target.resolveB = Utils.findRequiredViewAsType(source, R.id.test_start_b_resolve, "field 'resolveB'", TextView.class);
    target.resolveC = Utils.findRequiredViewAsType(source, R.id.test_start_c_resolve, "field 'resolveC'", TextView.class);
    target.resolveD = Utils.findRequiredViewAsType(source, R.id.test_start_d_resolve, "field 'resolveD'", TextView.class);
    target.resolveE = Utils.findRequiredViewAsType(source, R.id.test_start_e_resolve, "field 'resolveE'", TextView.class);
    target.testContent = Utils.findRequiredViewAsType(source, R.id.test_total_content, "field 'testContent'", LinearLayout.class);
    // tscrollView is cast to the app's own MyScrollViewListener class, so the element behind
    // test_scrollView in the layout must be that class or a subclass for the cast to pass.
    target.tscrollView = Utils.findRequiredViewAsType(source, R.id.test_scrollView, "field 'tscrollView'", MyScrollViewListener.class);
    // For views that are both fields and click targets the lookup is split in two:
    // findRequiredView fails if the id is absent, with a message naming both the field and
    // onClick, and castView then checks the type.
    View view = Utils.findRequiredView(source, R.id.test_item_a, "field 'itemARelativeLayout' and method 'onClick'");
    target.itemARelativeLayout = Utils.castView(view, R.id.test_item_a, "field 'itemARelativeLayout'", RelativeLayout.class);
    // Kept here so unbind can still clear this listener after the target's field has been nulled.
    itemAClickView = view;
    // DebouncingOnClickListener ignores any click, on this or another debounced view, that arrives
    // before the main thread re-enables clicks after the previous one, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows B through E repeat the row A steps with their own ids; each stores its view in its own
    // ClickView field, which unbind relies on.
    view = Utils.findRequiredView(source, R.id.test_item_b, "field 'itemBRelativeLayout' and method 'onClick'");
    target.itemBRelativeLayout = Utils.castView(view, R.id.test_item_b, "field 'itemBRelativeLayout'", RelativeLayout.class);
    itemBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_item_c, "field 'itemCRelativeLayout' and method 'onClick'");
    target.itemCRelativeLayout = Utils.castView(view, R.id.test_item_c, "field 'itemCRelativeLayout'", RelativeLayout.class);
    itemCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_item_d, "field 'itemDRelativeLayout' and method 'onClick'");
    target.itemDRelativeLayout = Utils.castView(view, R.id.test_item_d, "field 'itemDRelativeLayout'", RelativeLayout.class);
    itemDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_item_e, "field 'itemERelativeLayout' and method 'onClick'");
    target.itemERelativeLayout = Utils.castView(view, R.id.test_item_e, "field 'itemERelativeLayout'", RelativeLayout.class);
    itemEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five option images follow the same pattern as the option rows but are cast to ImageView;
    // clicks on rows and on images all end in the same onClick.
    view = Utils.findRequiredView(source, R.id.test_start_a_image, "field 'test_start_a_image' and method 'onClick'");
    target.test_start_a_image = Utils.castView(view, R.id.test_start_a_image, "field 'test_start_a_image'", ImageView.class);
    testStartAImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_b_image, "field 'test_start_b_image' and method 'onClick'");
    target.test_start_b_image = Utils.castView(view, R.id.test_start_b_image, "field 'test_start_b_image'", ImageView.class);
    testStartBImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_c_image, "field 'test_start_c_image' and method 'onClick'");
    target.test_start_c_image = Utils.castView(view, R.id.test_start_c_image, "field 'test_start_c_image'", ImageView.class);
    testStartCImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_d_image, "field 'test_start_d_image' and method 'onClick'");
    target.test_start_d_image = Utils.castView(view, R.id.test_start_d_image, "field 'test_start_d_image'", ImageView.class);
    testStartDImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_e_image, "field 'test_start_e_image' and method 'onClick'");
    target.test_start_e_image = Utils.castView(view, R.id.test_start_e_image, "field 'test_start_e_image'", ImageView.class);
    testStartEImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two RecyclerViews are bound here; the binding sets no adapter or layout manager on them.
    target.testCountTable = Utils.findRequiredViewAsType(source, R.id.test_count_table, "field 'testCountTable'", RecyclerView.class);
    target.zhentiKaodianList = Utils.findRequiredViewAsType(source, R.id.zhenti_kaodian_list, "field 'zhentiKaodianList'", RecyclerView.class);
    target.zhenti_section_name = Utils.findRequiredViewAsType(source, R.id.zhenti_section_name, "field 'zhenti_section_name'", TextView.class);
    target.zhenti_point_name = Utils.findRequiredViewAsType(source, R.id.zhenti_point_name, "field 'zhenti_point_name'", TextView.class);
    target.zhenti_comment_num = Utils.findRequiredViewAsType(source, R.id.zhenti_comment_num, "field 'zhenti_comment_num'", TextView.class);
    target.zhenti_jiyifangfa_num = Utils.findRequiredViewAsType(source, R.id.zhenti_jiyifangfa_num, "field 'zhenti_jiyifangfa_num'", TextView.class);
    target.zhenti_koujue_num = Utils.findRequiredViewAsType(source, R.id.zhenti_koujue_num, "field 'zhenti_koujue_num'", TextView.class);
    // zhenti_head is bound with findRequiredView and no cast, so any View type is accepted for
    // this id.
    target.zhenti_head = Utils.findRequiredView(source, R.id.zhenti_head, "field 'zhenti_head'");
    target.que_level_third_name_control = Utils.findRequiredViewAsType(source, R.id.que_level_third_name_control, "field 'que_level_third_name_control'", RelativeLayout.class);
    target.que_level_second_name_control = Utils.findRequiredViewAsType(source, R.id.que_level_second_name_control, "field 'que_level_second_name_control'", RelativeLayout.class);
    target.test_control_bar = Utils.findRequiredViewAsType(source, R.id.test_control_bar, "field 'test_control_bar'", RelativeLayout.class);
    // test_setting, iv_left and datika below are again both fields and click targets; datika is
    // cast to LinearLayout, the other two to ImageView.
    view = Utils.findRequiredView(source, R.id.test_setting, "field 'test_setting' and method 'onClick'");
    target.test_setting = Utils.castView(view, R.id.test_setting, "field 'test_setting'", ImageView.class);
    testSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views sit between the click bindings; they get no listener and so have no
    // ClickView field.
    target.studyTimeBar = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'studyTimeBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.testTimeTextview = Utils.findRequiredViewAsType(source, R.id.test_time, "field 'testTimeTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.datika, "field 'datika' and method 'onClick'");
    target.datika = Utils.castView(view, R.id.datika, "field 'datika'", LinearLayout.class);
    datikaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.que_can_name = Utils.findRequiredViewAsType(source, R.id.que_can_name, "field 'que_can_name'", TextView.class);
    // From here on the views are bound for clicks only: the description names just the method,
    // nothing on the target is assigned, and the ClickView field is the binding's sole reference
    // to the view.
    view = Utils.findRequiredView(source, R.id.zhenti_koujue_control, "method 'onClick'");
    zhentiKoujueControlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhenti_jiyifangfa_control, "method 'onClick'");
    zhentiJiyifangfaControlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhenti_comment_control, "method 'onClick'");
    zhentiCommentControlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biji, "method 'onClick'");
    bijiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiwen, "method 'onClick'");
    tiwenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiucuo, "method 'onClick'");
    jiucuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the 20 listeners. A click view added later needs its own field, a binding here and a
    // matching release in unbind.
    view = Utils.findRequiredView(source, R.id.shoucang, "method 'onClick'");
    shoucangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases what the constructor set up. It reads the click-view fields without null checks, so
   * it relies on the constructor having completed and on being called at most once per binding.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the nulling below still has it
    // whatever the base call does with its own reference.
    T target = (T) this.target;
    super.unbind();

    // Clearing each field drops the activity's references to the view tree; code in the activity
    // that reads these fields after unbind sees null.
    target.webView = null;
    target.bottomLinearLayout = null;
    target.zhentiShoucangIcon = null;
    target.activityTitle = null;
    target.firstName = null;
    target.secondName = null;
    target.thirdName = null;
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
    target.resolveA = null;
    target.resolveB = null;
    target.resolveC = null;
    target.resolveD = null;
    target.resolveE = null;
    target.testContent = null;
    target.tscrollView = null;
    // These fields are cleared like the rest, but the listeners on the same views are removed
    // separately below through the ClickView fields.
    target.itemARelativeLayout = null;
    target.itemBRelativeLayout = null;
    target.itemCRelativeLayout = null;
    target.itemDRelativeLayout = null;
    target.itemERelativeLayout = null;
    target.test_start_a_image = null;
    target.test_start_b_image = null;
    target.test_start_c_image = null;
    target.test_start_d_image = null;
    target.test_start_e_image = null;
    target.testCountTable = null;
    target.zhentiKaodianList = null;
    target.zhenti_section_name = null;
    target.zhenti_point_name = null;
    target.zhenti_comment_num = null;
    target.zhenti_jiyifangfa_num = null;
    target.zhenti_koujue_num = null;
    target.zhenti_head = null;
    target.que_level_third_name_control = null;
    target.que_level_second_name_control = null;
    target.test_control_bar = null;
    target.test_setting = null;
    target.studyTimeBar = null;
    target.iv_left = null;
    target.testTimeTextview = null;
    target.datika = null;
    target.que_can_name = null;

    // Removing each listener drops the anonymous object that captured target, so a view that
    // outlives this binding no longer refers back to the activity.
    itemAClickView.setOnClickListener(null);
    itemAClickView = null;
    itemBClickView.setOnClickListener(null);
    itemBClickView = null;
    itemCClickView.setOnClickListener(null);
    itemCClickView = null;
    itemDClickView.setOnClickListener(null);
    itemDClickView = null;
    itemEClickView.setOnClickListener(null);
    itemEClickView = null;
    testStartAImageClickView.setOnClickListener(null);
    testStartAImageClickView = null;
    testStartBImageClickView.setOnClickListener(null);
    testStartBImageClickView = null;
    testStartCImageClickView.setOnClickListener(null);
    testStartCImageClickView = null;
    testStartDImageClickView.setOnClickListener(null);
    testStartDImageClickView = null;
    testStartEImageClickView.setOnClickListener(null);
    testStartEImageClickView = null;
    testSettingClickView.setOnClickListener(null);
    testSettingClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    datikaClickView.setOnClickListener(null);
    datikaClickView = null;
    zhentiKoujueControlClickView.setOnClickListener(null);
    zhentiKoujueControlClickView = null;
    zhentiJiyifangfaControlClickView.setOnClickListener(null);
    zhentiJiyifangfaControlClickView = null;
    zhentiCommentControlClickView.setOnClickListener(null);
    zhentiCommentControlClickView = null;
    bijiClickView.setOnClickListener(null);
    bijiClickView = null;
    tiwenClickView.setOnClickListener(null);
    tiwenClickView = null;
    jiucuoClickView.setOnClickListener(null);
    jiucuoClickView = null;
    shoucangClickView.setOnClickListener(null);
    shoucangClickView = null;
  }
}

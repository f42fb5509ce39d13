/*
 * Fills TestSimulationShowResolveActivity's fifty view fields from its layout and attaches one
 * debounced click listener to each of sixteen views, all forwarding to the activity's onClick.
 * Eight of those sixteen get a listener but no activity field, so this binding's private reference
 * is the only handle unbind() has to detach them. The constructor must run on the UI thread before
 * the activity reads any bound field. unbind() then nulls all fifty fields and clears the sixteen
 * listeners, dereferencing the stored views, so it may be called only once.
 */
package com.priralia.medicine.moudle.test;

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
 * The type parameter lets a subclass of TestSimulationShowResolveActivity use this binding while
 * keeping its fields typed to that subclass.
 */
public class TestSimulationShowResolveActivity_ViewBinding<T extends TestSimulationShowResolveActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these sixteen fields holds a view that received a listener in the constructor;
   * unbind() uses them to set the listener back to null and then drops the reference.
   */
  private View testStartAImageView;
  private View testStartBImageView;
  private View testStartCImageView;
  private View testStartDImageView;
  private View testStartEImageView;
  private View testSettingView;
  private View ivRightView;
  private View ivLeftView;
  /**
   * From here through datikaView, the views have no matching field on the activity, so these
   * references are the only way unbind() can reach their listeners.
   */
  private View koujueControlView;
  private View jiyifangfaControlView;
  private View commentControlView;
  private View bijiView;
  private View tiwenView;
  private View jiucuoView;
  private View shoucangView;
  private View datikaView;

  @UiThread
  public TestSimulationShowResolveActivity_ViewBinding(final T target, View source) {
    // The base binding is built first with the same target and source, so its part of the layout
    // is bound before anything below.
    super(target, source);

    // If an id is missing from the layout, or its view is not the requested class,
    // findRequiredViewAsType throws IllegalStateException naming the quoted field. The activity
    // then fails at bind time instead of later with a NullPointerException.
    target.webView = Utils.findRequiredViewAsType(source, R.id.zhenti_webview, "field 'webView'", WebView.class);
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.zhenti_bottom, "field 'bottomLinearLayout'", LinearLayout.class);
    target.zhentiShoucangIcon = Utils.findRequiredViewAsType(source, R.id.zhenti_shoucang_icon, "field 'zhentiShoucangIcon'", ImageView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'activityTitle'", TextView.class);
    // firstName, secondName and thirdName are bound as plain TextViews. The wrapper rows for the
    // second and third are bound later as RelativeLayouts; no wrapper is bound for the first.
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
    // Each option A to E has five bound parts: letter text, detail text, resolve text, its
    // RelativeLayout row and a clickable image further down. The detail ids mix test_que_ and
    // test_start_ prefixes, so they must match the layout exactly.
    target.resolveA = Utils.findRequiredViewAsType(source, R.id.test_start_a_resolve, "field 'resolveA'", TextView.class);
    target.resolveB = Utils.findRequiredViewAsType(source, R.id.test_start_b_resolve, "field 'resolveB'", TextView.class);
    target.resolveC = Utils.findRequiredViewAsType(source, R.id.test_start_c_resolve, "field 'resolveC'", TextView.class);
    target.resolveD = Utils.findRequiredViewAsType(source, R.id.test_start_d_resolve, "field 'resolveD'", TextView.class);
    target.resolveE = Utils.findRequiredViewAsType(source, R.id.test_start_e_resolve, "field 'resolveE'", TextView.class);
    target.testContent = Utils.findRequiredViewAsType(source, R.id.test_total_content, "field 'testContent'", LinearLayout.class);
    // The view under test_scrollView must be a MyScrollViewListener or a subclass of it, or the
    // type check throws.
    target.tscrollView = Utils.findRequiredViewAsType(source, R.id.test_scrollView, "field 'tscrollView'", MyScrollViewListener.class);
    target.itemARelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_a, "field 'itemARelativeLayout'", RelativeLayout.class);
    target.itemBRelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_b, "field 'itemBRelativeLayout'", RelativeLayout.class);
    target.itemCRelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_c, "field 'itemCRelativeLayout'", RelativeLayout.class);
    target.itemDRelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_d, "field 'itemDRelativeLayout'", RelativeLayout.class);
    target.itemERelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_e, "field 'itemERelativeLayout'", RelativeLayout.class);
    // Clickable views with a field take two steps. findRequiredView fetches the untyped View so it
    // can be stored and given a listener. castView then checks that it is an ImageView for the
    // typed field and throws IllegalStateException if it is not.
    View view = Utils.findRequiredView(source, R.id.test_start_a_image, "field 'test_start_a_image' and method 'onClick'");
    target.test_start_a_image = Utils.castView(view, R.id.test_start_a_image, "field 'test_start_a_image'", ImageView.class);
    testStartAImageView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has run again
    // after the last accepted one, so a fast double tap reaches onClick once. Every listener in
    // this constructor forwards to the same target.onClick and passes the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_b_image, "field 'test_start_b_image' and method 'onClick'");
    target.test_start_b_image = Utils.castView(view, R.id.test_start_b_image, "field 'test_start_b_image'", ImageView.class);
    testStartBImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_c_image, "field 'test_start_c_image' and method 'onClick'");
    target.test_start_c_image = Utils.castView(view, R.id.test_start_c_image, "field 'test_start_c_image'", ImageView.class);
    testStartCImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_d_image, "field 'test_start_d_image' and method 'onClick'");
    target.test_start_d_image = Utils.castView(view, R.id.test_start_d_image, "field 'test_start_d_image'", ImageView.class);
    testStartDImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_e_image, "field 'test_start_e_image' and method 'onClick'");
    target.test_start_e_image = Utils.castView(view, R.id.test_start_e_image, "field 'test_start_e_image'", ImageView.class);
    testStartEImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both lists are bound only as RecyclerView instances; no adapter or layout manager is set on
    // them here.
    target.testCountTable = Utils.findRequiredViewAsType(source, R.id.test_count_table, "field 'testCountTable'", RecyclerView.class);
    target.zhentiKaodianList = Utils.findRequiredViewAsType(source, R.id.zhenti_kaodian_list, "field 'zhentiKaodianList'", RecyclerView.class);
    target.zhenti_section_name = Utils.findRequiredViewAsType(source, R.id.zhenti_section_name, "field 'zhenti_section_name'", TextView.class);
    target.zhenti_point_name = Utils.findRequiredViewAsType(source, R.id.zhenti_point_name, "field 'zhenti_point_name'", TextView.class);
    target.zhenti_comment_num = Utils.findRequiredViewAsType(source, R.id.zhenti_comment_num, "field 'zhenti_comment_num'", TextView.class);
    target.zhenti_jiyifangfa_num = Utils.findRequiredViewAsType(source, R.id.zhenti_jiyifangfa_num, "field 'zhenti_jiyifangfa_num'", TextView.class);
    target.zhenti_koujue_num = Utils.findRequiredViewAsType(source, R.id.zhenti_koujue_num, "field 'zhenti_koujue_num'", TextView.class);
    // Bound as a plain View with no cast, so any view type under zhenti_head is accepted.
    target.zhenti_head = Utils.findRequiredView(source, R.id.zhenti_head, "field 'zhenti_head'");
    target.que_level_third_name_control = Utils.findRequiredViewAsType(source, R.id.que_level_third_name_control, "field 'que_level_third_name_control'", RelativeLayout.class);
    target.que_level_second_name_control = Utils.findRequiredViewAsType(source, R.id.que_level_second_name_control, "field 'que_level_second_name_control'", RelativeLayout.class);
    // These three clickable ids, and the way they are handled, match
    // TestSimulationActivity_ViewBinding, so both layouts must define test_setting, iv_right and
    // iv_left.
    view = Utils.findRequiredView(source, R.id.test_setting, "field 'test_setting' and method 'onClick'");
    target.test_setting = Utils.castView(view, R.id.test_setting, "field 'test_setting'", ImageView.class);
    testSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.que_can_name = Utils.findRequiredViewAsType(source, R.id.que_can_name, "field 'que_can_name'", TextView.class);
    // The description names only the method: the view is required so it can get a listener, but
    // the activity has no field for it, and its type is never checked because any View accepts a
    // click listener.
    view = Utils.findRequiredView(source, R.id.zhenti_koujue_control, "method 'onClick'");
    koujueControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhenti_jiyifangfa_control, "method 'onClick'");
    jiyifangfaControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhenti_comment_control, "method 'onClick'");
    commentControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // biji, tiwen, jiucuo, shoucang and datika follow the same listener-only pattern. A layout
    // missing any of them still throws IllegalStateException, because the lookup is required even
    // though no field is filled.
    view = Utils.findRequiredView(source, R.id.biji, "method 'onClick'");
    bijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiwen, "method 'onClick'");
    tiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiucuo, "method 'onClick'");
    jiucuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang, "method 'onClick'");
    shoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.datika, "method 'onClick'");
    datikaView = view;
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

    // Nulling all fifty fields drops the activity's hold on views of the old layout, including the
    // WebView and both RecyclerViews. Activity code that reads any of them after unbind gets null.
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
    target.test_setting = null;
    target.iv_right = null;
    target.iv_left = null;
    target.que_can_name = null;

    // Each anonymous listener captures target, so a view that outlives the activity would keep it
    // alive until its listener is removed. Every one of the sixteen stored views is detached and
    // then forgotten.
    testStartAImageView.setOnClickListener(null);
    testStartAImageView = null;
    testStartBImageView.setOnClickListener(null);
    testStartBImageView = null;
    testStartCImageView.setOnClickListener(null);
    testStartCImageView = null;
    testStartDImageView.setOnClickListener(null);
    testStartDImageView = null;
    testStartEImageView.setOnClickListener(null);
    testStartEImageView = null;
    testSettingView.setOnClickListener(null);
    testSettingView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    // These eight views are reachable only through this binding, so skipping one here would leave
    // a listener that still holds the activity.
    koujueControlView.setOnClickListener(null);
    koujueControlView = null;
    jiyifangfaControlView.setOnClickListener(null);
    jiyifangfaControlView = null;
    commentControlView.setOnClickListener(null);
    commentControlView = null;
    bijiView.setOnClickListener(null);
    bijiView = null;
    tiwenView.setOnClickListener(null);
    tiwenView = null;
    jiucuoView.setOnClickListener(null);
    jiucuoView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    datikaView.setOnClickListener(null);
    datikaView = null;
  }
}

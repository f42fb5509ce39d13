/*
 * Binds the views of ThinkTankMainActivity's layout to the activity's fields and sends sixteen
 * clickable views to the activity's single onClick, using Butterknife helpers. The constructor
 * runs once per inflated layout. It first passes target and source to the base binding, then looks
 * up each required view by id, casts it where a typed field needs it, and keeps each clickable
 * view in a private field of this class. unbind reverses that work: it clears the activity's view
 * fields, then detaches every listener through those private fields. So the binding must be
 * constructed before unbind is called, and unbind must run at most once.
 */
package com.priralia.medicine.moudle.topic;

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
 * The type parameter lets a subclass of the activity be bound with the same code, since every
 * access to the activity goes through T.
 */
public class ThinkTankMainActivity_ViewBinding<T extends ThinkTankMainActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these sixteen fields holds one view that got a click listener, including views with no
   * field on the activity, so that unbind can reach them to remove the listener; each is written
   * once in the constructor and nulled in unbind.
   */
  private View view2131558967;

  private View view2131558969;

  private View view2131558971;

  private View view2131558973;

  private View view2131558975;

  private View view2131558864;

  private View view2131559024;

  private View view2131558681;

  private View view2131559001;

  private View view2131558983;

  private View view2131558986;

  private View view2131558989;

  private View view2131558996;

  private View view2131558999;

  private View view2131559000;

  private View view2131558997;

  /**
   * Must run on the main thread, after the layout has been inflated into source; an id missing
   * from source, or a view of the wrong class, makes the Butterknife lookup throw here, so a
   * layout change that drops an id fails at binding time rather than later.
   */
  @UiThread
  public ThinkTankMainActivity_ViewBinding(final T target, View source) {
    // Called first, as Java requires, so the base binding does its work before any lookup in this
    // constructor.
    super(target, source);

    // Scratch variable reused for every view that needs a listener; its current view is copied
    // into the matching private field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType does the lookup and the cast together; the quoted text only names the
    // field in the error message when the view is absent or of another class.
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
    // The scroll container is bound as the project's MyScrollViewListener type, so the layout must
    // declare that class, not a plain ScrollView, under this id.
    target.tscrollView = Utils.findRequiredViewAsType(source, R.id.test_scrollView, "field 'tscrollView'", MyScrollViewListener.class);
    // The five option containers A to E get no listener here; clicks reach the activity only
    // through the separate option images bound further down.
    target.itemARelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_a, "field 'itemARelativeLayout'", RelativeLayout.class);
    target.itemBRelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_b, "field 'itemBRelativeLayout'", RelativeLayout.class);
    target.itemCRelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_c, "field 'itemCRelativeLayout'", RelativeLayout.class);
    target.itemDRelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_d, "field 'itemDRelativeLayout'", RelativeLayout.class);
    target.itemERelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_item_e, "field 'itemERelativeLayout'", RelativeLayout.class);
    // For views that are both fields and click targets, the lookup and the cast are split: the
    // untyped view is kept for the listener and the private field, while castView supplies the
    // ImageView for the activity's field.
    view = Utils.findRequiredView(source, R.id.test_start_a_image, "field 'test_start_a_image' and method 'onClick'");
    target.test_start_a_image = Utils.castView(view, R.id.test_start_a_image, "field 'test_start_a_image'", ImageView.class);
    view2131558967 = view;
    // DebouncingOnClickListener swallows a click that arrives before its debounce resets, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick with the clicked
        // view, so the activity has to tell the sixteen sources apart from the view it receives,
        // for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_b_image, "field 'test_start_b_image' and method 'onClick'");
    target.test_start_b_image = Utils.castView(view, R.id.test_start_b_image, "field 'test_start_b_image'", ImageView.class);
    view2131558969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_c_image, "field 'test_start_c_image' and method 'onClick'");
    target.test_start_c_image = Utils.castView(view, R.id.test_start_c_image, "field 'test_start_c_image'", ImageView.class);
    view2131558971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_d_image, "field 'test_start_d_image' and method 'onClick'");
    target.test_start_d_image = Utils.castView(view, R.id.test_start_d_image, "field 'test_start_d_image'", ImageView.class);
    view2131558973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_start_e_image, "field 'test_start_e_image' and method 'onClick'");
    target.test_start_e_image = Utils.castView(view, R.id.test_start_e_image, "field 'test_start_e_image'", ImageView.class);
    view2131558975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two RecyclerViews are only located here; this binding sets no adapter or layout manager
    // on them.
    target.testCountTable = Utils.findRequiredViewAsType(source, R.id.test_count_table, "field 'testCountTable'", RecyclerView.class);
    target.zhentiKaodianList = Utils.findRequiredViewAsType(source, R.id.zhenti_kaodian_list, "field 'zhentiKaodianList'", RecyclerView.class);
    target.zhenti_section_name = Utils.findRequiredViewAsType(source, R.id.zhenti_section_name, "field 'zhenti_section_name'", TextView.class);
    target.zhenti_point_name = Utils.findRequiredViewAsType(source, R.id.zhenti_point_name, "field 'zhenti_point_name'", TextView.class);
    target.zhenti_comment_num = Utils.findRequiredViewAsType(source, R.id.zhenti_comment_num, "field 'zhenti_comment_num'", TextView.class);
    target.zhenti_jiyifangfa_num = Utils.findRequiredViewAsType(source, R.id.zhenti_jiyifangfa_num, "field 'zhenti_jiyifangfa_num'", TextView.class);
    target.zhenti_koujue_num = Utils.findRequiredViewAsType(source, R.id.zhenti_koujue_num, "field 'zhenti_koujue_num'", TextView.class);
    // zhenti_head is bound as a plain View, so no cast check applies and any view class is
    // accepted at this id.
    target.zhenti_head = Utils.findRequiredView(source, R.id.zhenti_head, "field 'zhenti_head'");
    target.que_level_third_name_control = Utils.findRequiredViewAsType(source, R.id.que_level_third_name_control, "field 'que_level_third_name_control'", RelativeLayout.class);
    target.que_level_second_name_control = Utils.findRequiredViewAsType(source, R.id.que_level_second_name_control, "field 'que_level_second_name_control'", RelativeLayout.class);
    target.test_control_bar = Utils.findRequiredViewAsType(source, R.id.test_control_bar, "field 'test_control_bar'", RelativeLayout.class);
    // The settings image uses the same pattern as the option images: one untyped lookup kept for
    // the listener, and one cast stored on the activity.
    view = Utils.findRequiredView(source, R.id.test_setting, "field 'test_setting' and method 'onClick'");
    target.test_setting = Utils.castView(view, R.id.test_setting, "field 'test_setting'", ImageView.class);
    view2131558864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view2131559024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.studyTimeBar = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'studyTimeBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    view2131558681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.testTimeTextview = Utils.findRequiredViewAsType(source, R.id.test_time, "field 'testTimeTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.datika, "field 'datika' and method 'onClick'");
    // datika is cast to LinearLayout, not ImageView, so the whole container takes the click, and
    // the layout must declare a LinearLayout or a subclass under this id.
    target.datika = Utils.castView(view, R.id.datika, "field 'datika'", LinearLayout.class);
    view2131559001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.que_can_name = Utils.findRequiredViewAsType(source, R.id.que_can_name, "field 'que_can_name'", TextView.class);
    // From here on, the clickable views have no field on the activity; the description names only
    // the method, and the private field of this class is the only reference kept for later
    // listener removal.
    view = Utils.findRequiredView(source, R.id.zhenti_koujue_control, "method 'onClick'");
    view2131558983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhenti_jiyifangfa_control, "method 'onClick'");
    view2131558986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhenti_comment_control, "method 'onClick'");
    view2131558989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biji, "method 'onClick'");
    view2131558996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiwen, "method 'onClick'");
    view2131558999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiucuo, "method 'onClick'");
    view2131559000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang, "method 'onClick'");
    view2131558997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor: once it returns, the activity holds no view references from this
   * binding, and none of the sixteen views keeps a listener that captures the activity.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the nulling below still reaches
    // the activity even if the base class clears its own reference.
    T target = this.target;

    super.unbind();
    // Every field the constructor assigned on the activity is reset here; views bound only for
    // clicks were never stored on the activity, so they do not appear in this list.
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
    target.test_control_bar = null;
    target.test_setting = null;
    target.iv_right = null;
    target.studyTimeBar = null;
    target.iv_left = null;
    target.testTimeTextview = null;
    target.datika = null;
    target.que_can_name = null;

    // Removing each listener drops the anonymous listener that captured target, so a view that
    // outlives the activity does not keep it reachable; these calls need the fields still set, so
    // unbind must run at most once per binding, as a second call would dereference the nulled
    // fields.
    view2131558967.setOnClickListener(null);
    view2131558967 = null;
    view2131558969.setOnClickListener(null);
    view2131558969 = null;
    view2131558971.setOnClickListener(null);
    view2131558971 = null;
    view2131558973.setOnClickListener(null);
    view2131558973 = null;
    view2131558975.setOnClickListener(null);
    view2131558975 = null;
    view2131558864.setOnClickListener(null);
    view2131558864 = null;
    view2131559024.setOnClickListener(null);
    view2131559024 = null;
    view2131558681.setOnClickListener(null);
    view2131558681 = null;
    view2131559001.setOnClickListener(null);
    view2131559001 = null;
    view2131558983.setOnClickListener(null);
    view2131558983 = null;
    view2131558986.setOnClickListener(null);
    view2131558986 = null;
    view2131558989.setOnClickListener(null);
    view2131558989 = null;
    view2131558996.setOnClickListener(null);
    view2131558996 = null;
    view2131558999.setOnClickListener(null);
    view2131558999 = null;
    view2131559000.setOnClickListener(null);
    view2131559000 = null;
    view2131558997.setOnClickListener(null);
    view2131558997 = null;
  }
}

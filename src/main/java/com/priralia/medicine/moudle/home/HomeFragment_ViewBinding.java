/*
 * Connects the home screen layout to HomeFragment. The constructor, given the inflated root,
 * writes nine view fields into the fragment and gives fourteen views a debounced listener; every
 * listener forwards to the same target.onClick, which tells the views apart by the View it
 * receives. The listener views are kept in private fields only so unbind can detach them. unbind
 * must come once, after the constructor: it clears the fragment's fields, drops the target and
 * then removes each listener.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.youth.banner.Banner;

/**
 * Binds HomeFragment's banner, lists, scroll view, search bar and tip texts, and sends the search
 * box and the thirteen entry views to onClick.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these is set once in the constructor and nulled in unbind; seachTxtView is the same
   * object as target.seach_txt.
   */
  private View seachTxtView;
  private View rlReTalkView;
  private View rlWrongAnswerView;
  private View rlSimulationView;
  private View rlOneView;
  private View rlThinkTankView;
  private View rlPracticeView;
  private View rlShareView;
  private View rlVipView;
  private View continueTestView;
  private View tingkeView;
  private View tourListMoreView;
  private View systemMsgView;
  private View shareToWxView;

  /**
   * Any lookup failure throws partway through construction, leaving the fragment's earlier fields
   * already assigned.
   */
  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view is missing from the layout or has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.home_page = Utils.findRequiredViewAsType(source, R.id.home_page_content_all, "field 'home_page'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tour_list_item, "field 'recyclerView'", RecyclerView.class);
    target.teacher_recy = Utils.findRequiredViewAsType(source, R.id.teacher_list_recycler, "field 'teacher_recy'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.home_search_tool = Utils.findRequiredViewAsType(source, R.id.home_search_tool, "field 'home_search_tool'", LinearLayout.class);
    target.test_start_time = Utils.findRequiredViewAsType(source, R.id.test_start_time, "field 'test_start_time'", TextView.class);
    target.last_num_tips = Utils.findRequiredViewAsType(source, R.id.last_num_tips, "field 'last_num_tips'", TextView.class);
    View view;
    // seach_txt is both a field and a click target, so it is looked up once as a plain View, then
    // castView checks that it is an EditText before storing it in the fragment.
    view = Utils.findRequiredView(source, R.id.seach_txt, "field 'seach_txt' and method 'onClick'");
    target.seach_txt = Utils.castView(view, R.id.seach_txt, "field 'seach_txt'", EditText.class);
    seachTxtView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until clicks are
    // re-enabled on the main thread, which guards onClick against quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor parameter captured by this listener, so it stays reachable
        // from the view until unbind removes the listener.
        target.onClick(p0);
      }
    });
    // From here on the views are looked up only for their clicks; the fragment gets no field for
    // them and sees them only as the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_re_talk, "method 'onClick'");
    rlReTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong_answer, "method 'onClick'");
    rlWrongAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_simulation, "method 'onClick'");
    rlSimulationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one, "method 'onClick'");
    rlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_think_tank, "method 'onClick'");
    rlThinkTankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_practice, "method 'onClick'");
    rlPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onClick'");
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // continue_test, tingke and the rest follow the same pattern: adding a clickable view means a
    // field, a block here and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.continue_test, "method 'onClick'");
    continueTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tingke, "method 'onClick'");
    tingkeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tour_list_more, "method 'onClick'");
    tourListMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_msg, "method 'onClick'");
    systemMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookup order only decides which missing view throws first when several are absent.
    view = Utils.findRequiredView(source, R.id.share_to_wx, "method 'onClick'");
    shareToWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field written in the constructor is nulled here; a field added there must be added
    // here too, or the fragment keeps the old view.
    target.banner = null;
    target.home_page = null;
    target.recyclerView = null;
    target.teacher_recy = null;
    target.scrollView = null;
    target.home_search_tool = null;
    target.test_start_time = null;
    target.last_num_tips = null;
    target.seach_txt = null;
    // this.target is dropped before the listeners, but those listeners hold their own reference to
    // target until the lines below remove them.
    this.target = null;

    // Removing each listener cuts the link from view to fragment, so a view kept alive elsewhere
    // can no longer call onClick.
    seachTxtView.setOnClickListener(null);
    seachTxtView = null;
    rlReTalkView.setOnClickListener(null);
    rlReTalkView = null;
    rlWrongAnswerView.setOnClickListener(null);
    rlWrongAnswerView = null;
    rlSimulationView.setOnClickListener(null);
    rlSimulationView = null;
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlThinkTankView.setOnClickListener(null);
    rlThinkTankView = null;
    rlPracticeView.setOnClickListener(null);
    rlPracticeView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    continueTestView.setOnClickListener(null);
    continueTestView = null;
    tingkeView.setOnClickListener(null);
    tingkeView = null;
    tourListMoreView.setOnClickListener(null);
    tourListMoreView = null;
    systemMsgView.setOnClickListener(null);
    systemMsgView = null;
    shareToWxView.setOnClickListener(null);
    shareToWxView = null;
  }
}

/*
 * Connects a TestResultActivity instance to the views of its inflated layout. Each required view
 * is looked up by ID in the source view, checked against its expected class, and stored in a field
 * of the target. Ten of those views also get a debounced click listener that forwards to the
 * target's single onClick(View), so that method must tell the clicks apart by view ID. The
 * listened views are also kept in this object's own fields, because unbind() needs them to detach
 * the listeners. The constructor does all the binding in one pass, and unbind() undoes it by
 * nulling every target field and then every listened view.
 */
package com.priralia.medicine.moudle.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

/**
 * The type parameter lets a subclass of TestResultActivity be bound with the same code, since
 * every assignment goes through T.
 */
public class TestResultActivity_ViewBinding<T extends TestResultActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of the ten View fields below is set once in the constructor and read only in unbind(),
   * where its listener is removed and the field is nulled.
   */
  private View shoucangView;

  private View itemAView;

  private View itemBView;

  private View itemCView;

  private View itemDView;

  private View itemEView;

  private View tiwenView;

  private View jiucuoView;

  private View datikaView;

  private View ivLeftView;

  @UiThread
  public TestResultActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Holds the current click-bound view and is reused for each such lookup in turn.
    View view;
    // The quoted string only names the field in the error message thrown when the view is absent.
    target.webView = Utils.findRequiredViewAsType(source, R.id.zhenti_webview, "field 'webView'", WebView.class);
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.zhenti_bottom, "field 'bottomLinearLayout'", LinearLayout.class);
    target.zhentiShoucangIcon = Utils.findRequiredViewAsType(source, R.id.zhenti_shoucang_icon, "field 'zhentiShoucangIcon'", ImageView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.shoucang, "field 'shoucangLinear' and method 'onClick'");
    target.shoucangLinear = Utils.castView(view, R.id.shoucang, "field 'shoucangLinear'", LinearLayout.class);
    // Kept here so unbind() can still reach the view after the target field is nulled.
    shoucangView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // re-enabled clicks after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.tscrollView = Utils.findRequiredViewAsType(source, R.id.test_scrollView, "field 'tscrollView'", ScrollView.class);
    // The five option rows repeat the same pattern: each becomes a RelativeLayout field on the
    // target and forwards its clicks to onClick. There, its ID, for example R.id.test_item_c,
    // identifies the chosen row.
    view = Utils.findRequiredView(source, R.id.test_item_a, "field 'itemARelativeLayout' and method 'onClick'");
    target.itemARelativeLayout = Utils.castView(view, R.id.test_item_a, "field 'itemARelativeLayout'", RelativeLayout.class);
    itemAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_item_b, "field 'itemBRelativeLayout' and method 'onClick'");
    target.itemBRelativeLayout = Utils.castView(view, R.id.test_item_b, "field 'itemBRelativeLayout'", RelativeLayout.class);
    itemBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_item_c, "field 'itemCRelativeLayout' and method 'onClick'");
    target.itemCRelativeLayout = Utils.castView(view, R.id.test_item_c, "field 'itemCRelativeLayout'", RelativeLayout.class);
    itemCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_item_d, "field 'itemDRelativeLayout' and method 'onClick'");
    target.itemDRelativeLayout = Utils.castView(view, R.id.test_item_d, "field 'itemDRelativeLayout'", RelativeLayout.class);
    itemDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_item_e, "field 'itemERelativeLayout' and method 'onClick'");
    target.itemERelativeLayout = Utils.castView(view, R.id.test_item_e, "field 'itemERelativeLayout'", RelativeLayout.class);
    itemEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound for clicks only. The target has no field for them, so the private
    // field here is their only reference for unbind().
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
    view = Utils.findRequiredView(source, R.id.datika, "method 'onClick'");
    datikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must follow a successful constructor and run at most once, because a second pass would find
   * the view fields already null.
   */
  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field clearing below works
    // through that local after the base class has done its own unbinding.
    T target = this.target;
    super.unbind();
    // Nulling these fields drops the activity's references to the view tree; any later access
    // through them sees null.
    target.webView = null;
    target.bottomLinearLayout = null;
    target.zhentiShoucangIcon = null;
    target.shoucangLinear = null;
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

    // Removing each listener drops the anonymous listener that holds the final target, so the view
    // no longer keeps the activity reachable.
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    itemAView.setOnClickListener(null);
    itemAView = null;
    itemBView.setOnClickListener(null);
    itemBView = null;
    itemCView.setOnClickListener(null);
    itemCView = null;
    itemDView.setOnClickListener(null);
    itemDView = null;
    itemEView.setOnClickListener(null);
    itemEView = null;
    tiwenView.setOnClickListener(null);
    tiwenView = null;
    jiucuoView.setOnClickListener(null);
    jiucuoView = null;
    datikaView.setOnClickListener(null);
    datikaView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}

/*
 * Extends the base activity binding for the lecture screen. The super constructor binds the base
 * views first. This one then writes the web view and four name texts into the activity and gives
 * five views a debounced listener that forwards to target.onClick. unbind reverses both layers:
 * the base part first, then the fields and listeners added here.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

/**
 * Binds the lecture web view and the four picked-name texts, and sends iv_left and the four
 * book/篇/章/节 pickers to onClick.
 */
public class ListenLectureActivity_ViewBinding<T extends ListenLectureActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove their listeners; the activity has no field for these five
   * views.
   */
  private View ivLeftView;

  private View bookView;

  private View pianView;

  private View zhangView;

  private View jieView;

  @UiThread
  public ListenLectureActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if its view is absent or is not of the named class, so the layout must
    // carry all five.
    target.webView = Utils.findRequiredViewAsType(source, R.id.p_lseeon_webview, "field 'webView'", WebView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.p_lesson_book_name, "field 'bookName'", TextView.class);
    target.pianName = Utils.findRequiredViewAsType(source, R.id.p_lesson_pian_name, "field 'pianName'", TextView.class);
    target.zhangName = Utils.findRequiredViewAsType(source, R.id.p_lesson_zhang_name, "field 'zhangName'", TextView.class);
    target.jieName = Utils.findRequiredViewAsType(source, R.id.p_lesson_jie_name, "field 'jieName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked View, its only way to tell these five views apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_lesson_book, "method 'onClick'");
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_lesson_pian, "method 'onClick'");
    pianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_lesson_zhang, "method 'onClick'");
    zhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_lesson_jie, "method 'onClick'");
    jieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), so the fields below are cleared through this local
    // copy whatever the base does to its own field.
    T target = this.target;
    super.unbind();

    target.webView = null;
    target.bookName = null;
    target.pianName = null;
    target.zhangName = null;
    target.jieName = null;

    // Each listener holds the constructor's target, so the listeners are removed here as well as
    // the fields being nulled.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    bookView.setOnClickListener(null);
    bookView = null;
    pianView.setOnClickListener(null);
    pianView = null;
    zhangView.setOnClickListener(null);
    zhangView = null;
    jieView.setOnClickListener(null);
    jieView = null;
  }
}

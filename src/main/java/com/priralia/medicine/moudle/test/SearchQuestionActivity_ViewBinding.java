/*
 * Connects SearchQuestionActivity's annotated fields and click handler to views inside the given
 * source view. The constructor finds each required view by id, casting it to the field's type, and
 * puts debouncing click listeners on the back icon and the search button that both call OnClick.
 * Each required lookup throws when its id is absent, and the message names the field or method.
 * unbind nulls the fields and removes the listeners, so the activity and views stop referencing
 * each other.
 */
package com.priralia.medicine.moudle.test;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SearchQuestionActivity_ViewBinding<T extends SearchQuestionActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the listeners set in the constructor.
   */
  private View ivLeftView;
  private View searchQueView;

  @UiThread
  public SearchQuestionActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_question_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.search_key = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'search_key'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_que_refresh, "field 'refreshLayout'", RefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.search_foot, "field 'footer'", ClassicsFooter.class);
    target.search_result_num = Utils.findRequiredViewAsType(source, R.id.search_result_num, "field 'search_result_num'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_que, "method 'OnClick'");
    searchQueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind so its fields can still be nulled after that call.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.search_key = null;
    target.refreshLayout = null;
    target.footer = null;
    target.search_result_num = null;

    // unbind expects a single call, because these view references are null afterwards.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    searchQueView.setOnClickListener(null);
    searchQueView = null;
  }
}

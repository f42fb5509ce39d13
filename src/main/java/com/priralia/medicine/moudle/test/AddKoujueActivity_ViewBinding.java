/*
 * Binds AddKoujueActivity's four annotated text views and routes clicks on the back and publish
 * views to its onClick, on top of the base class's bindings. unbind reverses this: it clears the
 * fields and detaches both listeners so the activity no longer holds the views.
 */
package com.priralia.medicine.moudle.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class AddKoujueActivity_ViewBinding<T extends AddKoujueActivity> extends BaseActivity_ViewBinding<T> {
  private View ivLeftView;
  private View tvRightView;

  @UiThread
  public AddKoujueActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the id is missing from the layout or has a different view
    // type; the quoted name goes into the error message.
    target.question_koujue_title = Utils.findRequiredViewAsType(source, R.id.question_koujue_title, "field 'question_koujue_title'", EditText.class);
    target.question_koujue_description = Utils.findRequiredViewAsType(source, R.id.question_koujue_description, "field 'question_koujue_description'", EditText.class);
    target.add_kuejue_title_tips = Utils.findRequiredViewAsType(source, R.id.add_kuejue_title_tips, "field 'add_kuejue_title_tips'", TextView.class);
    target.add_kuejue_content_tips = Utils.findRequiredViewAsType(source, R.id.add_kuejue_content_tips, "field 'add_kuejue_content_tips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap on publish
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields can still be cleared through it
    // afterwards.
    T target = this.target;
    super.unbind();

    target.question_koujue_title = null;
    target.question_koujue_description = null;
    target.add_kuejue_title_tips = null;
    target.add_kuejue_content_tips = null;

    // Detaching the listeners drops their reference to the target activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

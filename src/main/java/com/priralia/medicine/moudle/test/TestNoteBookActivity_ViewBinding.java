/*
 * Binds a TestNoteBookActivity's views after the base binding runs: it finds the note text field
 * and routes clicks on the left icon and the right text view to the activity's OnClick through
 * debouncing listeners. unbind undoes this by clearing the field and both listeners.
 */
package com.priralia.medicine.moudle.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class TestNoteBookActivity_ViewBinding<T extends TestNoteBookActivity> extends BaseActivity_ViewBinding<T> {
  private View ivLeftView;
  private View tvRightView;

  @UiThread
  public TestNoteBookActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.editText = Utils.findRequiredViewAsType(source, R.id.test_note_content, "field 'editText'", EditText.class);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the OnClick method in that failure.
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
    T target = this.target;

    super.unbind();

    target.editText = null;

    // Detaching each listener before dropping the stored view stops the view from keeping the
    // target reachable through the anonymous listener.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

/*
 * Binds WrongTestCardActivity's recycler view and resolve_control layout to views under source,
 * throwing if either id is missing or has the wrong type. It sets no listeners, and unbind clears
 * both fields after the base binding is released.
 */
package com.priralia.medicine.moudle.test.wrong;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class WrongTestCardActivity_ViewBinding<T extends WrongTestCardActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public WrongTestCardActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.test_card_recyclerview = Utils.findRequiredViewAsType(source, R.id.test_card_recyclerview, "field 'test_card_recyclerview'", RecyclerView.class);
    target.resolve_control = Utils.findRequiredViewAsType(source, R.id.resolve_control, "field 'resolve_control'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = (T) this.target;
    super.unbind();

    target.test_card_recyclerview = null;
    target.resolve_control = null;
  }
}

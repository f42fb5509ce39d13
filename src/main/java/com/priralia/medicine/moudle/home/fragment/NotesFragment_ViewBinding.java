/*
 * Ties NotesFragment's rvNotes to the layout: it is set from the inflated root when constructed
 * and nulled on unbind along with the stored target, and only one unbind is allowed.
 */
package com.priralia.medicine.moudle.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralia.medicine.R;

/**
 * Binds the notes list of NotesFragment and clears it again.
 */
public class NotesFragment_ViewBinding<T extends NotesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NotesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvNotes = Utils.findRequiredViewAsType(source, R.id.rv_notes, "field 'rvNotes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an unbind, so this check is what rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvNotes = null;

    this.target = null;
  }
}

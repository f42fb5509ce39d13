/*
 * Extends the base activity binding for the share screen. After the base part, it writes three tab
 * buttons, the content frame, the right-hand text and the web view into the activity, and routes
 * iv_left and tv_right clicks to target.onClick. unbind clears the base part, then these fields,
 * then the two listeners.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

/**
 * Binds ShareActivity's tab buttons, content frame, right text and web view, and sends iv_left
 * and tv_right clicks to onClick.
 */
public class ShareActivity_ViewBinding<T extends ShareActivity> extends BaseActivity_ViewBinding<T> {
  private View ivLeftView;

  private View tvRightView;

  @UiThread
  public ShareActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.btNotes = Utils.findRequiredViewAsType(source, R.id.bt_notes, "field 'btNotes'", Button.class);
    target.btRead = Utils.findRequiredViewAsType(source, R.id.bt_read, "field 'btRead'", Button.class);
    target.btToll = Utils.findRequiredViewAsType(source, R.id.bt_toll, "field 'btToll'", Button.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    View view;
    // tv_right is both a field and a click target: it is found once as a View, then castView
    // checks that it is a TextView before the activity gets it.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The web view is bound between the two click blocks; the order only matters for which missing
    // view throws first.
    target.webView = Utils.findRequiredViewAsType(source, R.id.home_experience_share, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields can still be cleared through it.
    T target = this.target;
    super.unbind();

    target.btNotes = null;
    target.btRead = null;
    target.btToll = null;
    target.content = null;
    target.tvRight = null;
    target.webView = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}

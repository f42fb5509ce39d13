/*
 * Binds the user-info screen's views into fields of the target activity when constructed, and
 * releases them again in unbind. The constructor looks up each required view by id and casts it to
 * the field's type. Three views also get click listeners that all forward to the same
 * target.onClick, and those views are kept in this object's fields so unbind can detach the
 * listeners. unbind runs the superclass first, then nulls the target's fields and the stored
 * views, so it may run only once per binding.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;
import com.priralia.medicine.widget.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the update view so unbind can remove its listener; the next two fields do the same for
   * xiangqing and iv_left.
   */
  private View view2131559091;

  private View view2131559108;

  private View view2131558681;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view is of another
    // type, and the quoted description names the field in that error.
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.info, "field 'mUserInfoLayout'", LinearLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'circleImageView'", CircleImageView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.user_info_sex, "field 'sex'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nickName'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'realName'", TextView.class);
    // Looked up untyped first so the same instance can be cast into the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onClick'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
    view2131559091 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all three listeners call the same
    // target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiangqing, "field 'xiangqing' and method 'onClick'");
    target.xiangqing = Utils.castView(view, R.id.xiangqing, "field 'xiangqing'", TextView.class);
    view2131559108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.workTime = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'workTime'", TextView.class);
    target.companyPos = Utils.findRequiredViewAsType(source, R.id.company_pos, "field 'companyPos'", TextView.class);
    target.unitName = Utils.findRequiredViewAsType(source, R.id.user_info_unit, "field 'unitName'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detail'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.user_info_webview, "field 'webView'", WebView.class);
    // iv_left has no field on the target, only a listener, so this binding holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131558681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind so the clearing below works from this reference.
    T target = this.target;

    super.unbind();

    target.mUserInfoLayout = null;
    target.circleImageView = null;
    target.sex = null;
    target.nickName = null;
    target.realName = null;
    target.update = null;
    target.xiangqing = null;
    target.workTime = null;
    target.companyPos = null;
    target.unitName = null;
    target.schoolName = null;
    target.detail = null;
    target.education = null;
    target.webView = null;

    // Detaching the listeners drops the anonymous listener objects, each of which holds the final
    // target captured by the constructor.
    view2131559091.setOnClickListener(null);
    view2131559091 = null;
    view2131559108.setOnClickListener(null);
    view2131559108 = null;
    view2131558681.setOnClickListener(null);
    view2131558681 = null;
  }
}

/*
 * Binds the profile-editing screen on top of BaseActivity_ViewBinding. Ten display views are
 * stored in fields on UserInfoUpdateActivity, and nine row views forward clicks to the activity's
 * single onClick. The row views are kept only in this binding, so the activity reaches them only
 * through the View passed to onClick. unbind lets the base class clean up first, then nulls the
 * ten fields and detaches the nine listeners. It is meant to run once, and afterwards the activity
 * must not touch these fields.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;
import com.priralia.medicine.widget.CircleImageView;

public class UserInfoUpdateActivity_ViewBinding<T extends UserInfoUpdateActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131558681;

    private View photoView;

    private View nameView;

    private View uRealNameView;

    private View uSexView;

    private View uWorkTimeView;

    private View uUnitView;

    private View uSchoolView;

    private View uDetailView;

    /**
     * Must run on the UI thread once source holds the layout containing all nineteen ids.
     */
    @UiThread
    public UserInfoUpdateActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // info_update_head is typed as CircleImageView, so a layout using a plain ImageView would
        // make this lookup throw.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.info_update_head, "field 'circleImageView'", CircleImageView.class);
        // Each of these ids is distinct from the clickable row ids below, so the text shown and
        // the row tapped are separate views.
        target.sex = Utils.findRequiredViewAsType(source, R.id.info_update_sex, "field 'sex'", TextView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.info_update_nickName, "field 'nickName'", TextView.class);
        target.realName = Utils.findRequiredViewAsType(source, R.id.info_update_realName, "field 'realName'", TextView.class);
        // info_update_zhicheng fills companyPos. Id and field names do not always line up, so
        // match them by id when editing the layout.
        target.companyPos = Utils.findRequiredViewAsType(source, R.id.info_update_zhicheng, "field 'companyPos'", TextView.class);
        target.workTime = Utils.findRequiredViewAsType(source, R.id.info_update_work_time, "field 'workTime'", TextView.class);
        target.unit = Utils.findRequiredViewAsType(source, R.id.info_update_unit, "field 'unit'", TextView.class);
        target.education = Utils.findRequiredViewAsType(source, R.id.info_update_education, "field 'education'", TextView.class);
        target.school = Utils.findRequiredViewAsType(source, R.id.info_update_school, "field 'school'", TextView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.info_update_detail, "field 'detail'", TextView.class);
        // Every click source below shares one onClick, so the handler tells the rows apart by the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        view2131558681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // photo, name and the u_ rows are not stored on the activity. These binding fields are
        // their only references outside the view tree.
        view = Utils.findRequiredView(source, R.id.photo, "method 'onClick'");
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.name, "method 'onClick'");
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.u_real_name, "method 'onClick'");
        uRealNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.u_sex, "method 'onClick'");
        uSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.u_work_time, "method 'onClick'");
        uWorkTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.u_unit, "method 'onClick'");
        uUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.u_school, "method 'onClick'");
        uSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // u_detail is the last lookup. A missing id anywhere earlier stops the constructor before
        // later listeners are set.
        view = Utils.findRequiredView(source, R.id.u_detail, "method 'onClick'");
        uDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept before super.unbind() so the ten activity fields can still be nulled after the base
        // cleanup.
        T target = this.target;
        super.unbind();

        // Clearing these drops the activity's references to the views, even if the activity object
        // itself stays alive.
        target.circleImageView = null;
        target.sex = null;
        target.nickName = null;
        target.realName = null;
        target.companyPos = null;
        target.workTime = null;
        target.unit = null;
        target.education = null;
        target.school = null;
        target.detail = null;

        // Each listener is removed before its field is nulled, because the field is the only
        // handle to that view here.
        view2131558681.setOnClickListener(null);
        view2131558681 = null;
        photoView.setOnClickListener(null);
        photoView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        uRealNameView.setOnClickListener(null);
        uRealNameView = null;
        uSexView.setOnClickListener(null);
        uSexView = null;
        uWorkTimeView.setOnClickListener(null);
        uWorkTimeView = null;
        uUnitView.setOnClickListener(null);
        uUnitView = null;
        uSchoolView.setOnClickListener(null);
        uSchoolView = null;
        uDetailView.setOnClickListener(null);
        uDetailView = null;
    }
}

/*
 * Binds SettingActivity's menu on top of the base binding. It attaches a debounced click listener
 * to each of ten views: iv_left, eight rl_ rows and logout. All of them call the activity's single
 * onClick, which has to tell them apart by the view it receives. No activity field is set here;
 * each view is held only so that unbind can detach its listener. unbind runs the base unbind
 * first, then clears the ten listeners and references.
 */
package com.priralia.medicine.moudle.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * All ten fields are non-null from the end of the constructor until unbind dereferences them,
     * so unbind relies on the constructor having completed.
     */
    private View ivLeftView;
    private View rlUploadView;
    private View rlModifyPwdView;
    private View rlMessageView;
    private View rlPersonSettingView;
    private View rlMajorSettingView;
    private View rlFunctionalIntroductionView;
    private View rlFaceBackView;
    private View rlAboutUsView;
    private View logoutView;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        // The base class binds its own part from the same source before the rows below are wired.
        super(target, source);

        View view;
        // findRequiredView throws IllegalStateException with the description "method 'onClick'" if
        // an id is missing, so all ten ids must be in the activity's layout.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
        // Debouncing is shared across all debounced views: a second tap before the main thread has
        // handled the first is ignored. For example, two quick taps on logout reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_upload, "method 'onClick'");
        rlUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'onClick'");
        rlModifyPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
        rlMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_person_setting, "method 'onClick'");
        rlPersonSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_major_setting, "method 'onClick'");
        rlMajorSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_functional_introduction, "method 'onClick'");
        rlFunctionalIntroductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_face_back, "method 'onClick'");
        rlFaceBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
        rlAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // p0 passed to onClick is the tapped view, so onClick can switch on its id.
        view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // No local copy of target is taken because nothing on the activity is cleared here; only
        // this class's own fields are.
        super.unbind();

        // Each listener captures target, so setting it to null lets the activity be collected even
        // if a view outlives it.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        rlUploadView.setOnClickListener(null);
        rlUploadView = null;
        rlModifyPwdView.setOnClickListener(null);
        rlModifyPwdView = null;
        rlMessageView.setOnClickListener(null);
        rlMessageView = null;
        rlPersonSettingView.setOnClickListener(null);
        rlPersonSettingView = null;
        rlMajorSettingView.setOnClickListener(null);
        rlMajorSettingView = null;
        rlFunctionalIntroductionView.setOnClickListener(null);
        rlFunctionalIntroductionView = null;
        rlFaceBackView.setOnClickListener(null);
        rlFaceBackView = null;
        rlAboutUsView.setOnClickListener(null);
        rlAboutUsView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}

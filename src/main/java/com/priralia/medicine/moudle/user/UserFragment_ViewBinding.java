/*
 * Binds the user profile fragment to its layout without a base class. The constructor fills
 * twenty-three view fields on UserFragment and routes clicks from twelve views to the fragment's
 * single onClick. Each clicked view is kept in a private field of this binding so unbind can
 * detach it. unbind nulls every fragment field, removes all listeners, and clears target last,
 * which makes any later unbind throw. The constructor must run on the UI thread with the full
 * layout inflated, and a missing or wrongly typed view aborts it with an exception.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.widget.CircleImageView;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The twelve View fields below hold each click source so unbind can remove its listener. They
     * are only assigned in the constructor and nulled in unbind.
     */
    private View view2131559126;

    private View view2131559102;

    private View view2131559129;

    private View view2131559142;

    private View view2131559146;

    private View view2131559149;

    private View view2131559140;

    private View view2131559128;

    private View view2131559136;

    private View view2131559148;

    private View view2131559108;

    private View view2131559091;

    @UiThread
    public UserFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if iv_avatar is missing or is not the app's
        // CircleImageView widget.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'circleImageView'", CircleImageView.class);
        // The count text views that follow are only stored for the fragment to fill. None of them
        // gets a listener here.
        target.myAccountMoney = Utils.findRequiredViewAsType(source, R.id.my_account_money, "field 'myAccountMoney'", TextView.class);
        target.myCommentNum = Utils.findRequiredViewAsType(source, R.id.my_comment_num, "field 'myCommentNum'", TextView.class);
        target.myAnswerNum = Utils.findRequiredViewAsType(source, R.id.my_answer_num, "field 'myAnswerNum'", TextView.class);
        target.myClassNum = Utils.findRequiredViewAsType(source, R.id.my_class_num, "field 'myClassNum'", TextView.class);
        target.myFavNum = Utils.findRequiredViewAsType(source, R.id.my_fav_num, "field 'myFavNum'", TextView.class);
        target.myFocusNum = Utils.findRequiredViewAsType(source, R.id.my_focus_num, "field 'myFocusNum'", TextView.class);
        target.myOrderNum = Utils.findRequiredViewAsType(source, R.id.my_order_num, "field 'myOrderNum'", TextView.class);
        target.myWrongTestNum = Utils.findRequiredViewAsType(source, R.id.my_wrong_test_number, "field 'myWrongTestNum'", TextView.class);
        // info is stored as a LinearLayout, so changing that element to another container type in
        // the layout breaks the cast.
        target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.info, "field 'mUserInfoLayout'", LinearLayout.class);
        // xiangqing is both a field and a click source. It is found once, cast to TextView for the
        // field, and kept as view2131559108 for its listener.
        view = Utils.findRequiredView(source, R.id.xiangqing, "field 'xiangqing' and method 'onClick'");
        target.xiangqing = Utils.castView(view, R.id.xiangqing, "field 'xiangqing'", TextView.class);
        view2131559108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detail'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.realName = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'realName'", TextView.class);
        target.unit = Utils.findRequiredViewAsType(source, R.id.user_unit, "field 'unit'", TextView.class);
        // sex is an ImageView here, unlike the TextView bound under the same field name in the
        // update screen.
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
        target.university_name = Utils.findRequiredViewAsType(source, R.id.university_name, "field 'university_name'", TextView.class);
        target.education = Utils.findRequiredViewAsType(source, R.id.education_call, "field 'education'", TextView.class);
        target.companyPos = Utils.findRequiredViewAsType(source, R.id.company_pos, "field 'companyPos'", TextView.class);
        // The view with id year fills the field named workTime. Ids and field names do not always
        // match, so search by id when editing the layout.
        target.workTime = Utils.findRequiredViewAsType(source, R.id.year, "field 'workTime'", TextView.class);
        // The three chart WebViews are stored only. Loading their content is left to the fragment.
        target.userChartPersonalAllWebview = Utils.findRequiredViewAsType(source, R.id.user_chart_personal_all, "field 'userChartPersonalAllWebview'", WebView.class);
        target.userChartRank = Utils.findRequiredViewAsType(source, R.id.user_chart_rank, "field 'userChartRank'", WebView.class);
        target.chartByStudyTime = Utils.findRequiredViewAsType(source, R.id.user_chart_by_study_time, "field 'chartByStudyTime'", WebView.class);
        // From here on, each row view is looked up without a field on the fragment and wired to
        // the same onClick, so the handler must branch on the view passed in.
        view = Utils.findRequiredView(source, R.id.ll_answer, "method 'onClick'");
        view2131559126 = view;
        // Each listener captures the final target parameter, not this.target, so it keeps the
        // fragment reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_evaluate, "method 'onClick'");
        view2131559102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_favourt, "method 'onClick'");
        view2131559129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wrong, "method 'onClick'");
        view2131559142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onClick'");
        view2131559146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
        view2131559149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_talk, "method 'onClick'");
        view2131559140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onClick'");
        view2131559128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invitat, "method 'onClick'");
        view2131559136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
        view2131559148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // update is the last click source. If any earlier lookup failed, this and all remaining
        // bindings are skipped, because the constructor stops at the first exception.
        view = Utils.findRequiredView(source, R.id.update, "method 'onClick'");
        view2131559091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // On a second call, target is already null and the method throws instead of dereferencing
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled in the order they were bound. The order has no effect, but keeping it
        // in step makes a missed field easy to spot.
        target.circleImageView = null;
        target.myAccountMoney = null;
        target.myCommentNum = null;
        target.myAnswerNum = null;
        target.myClassNum = null;
        target.myFavNum = null;
        target.myFocusNum = null;
        target.myOrderNum = null;
        target.myWrongTestNum = null;
        target.mUserInfoLayout = null;
        target.xiangqing = null;
        target.detail = null;
        target.name = null;
        target.realName = null;
        target.unit = null;
        target.sex = null;
        target.university_name = null;
        target.education = null;
        target.companyPos = null;
        target.workTime = null;
        target.userChartPersonalAllWebview = null;
        target.userChartRank = null;
        target.chartByStudyTime = null;

        // Listeners are removed before the fields are cleared, since the view reference is needed
        // to call setOnClickListener(null).
        view2131559126.setOnClickListener(null);
        view2131559126 = null;
        view2131559102.setOnClickListener(null);
        view2131559102 = null;
        view2131559129.setOnClickListener(null);
        view2131559129 = null;
        view2131559142.setOnClickListener(null);
        view2131559142 = null;
        view2131559146.setOnClickListener(null);
        view2131559146 = null;
        view2131559149.setOnClickListener(null);
        view2131559149 = null;
        view2131559140.setOnClickListener(null);
        view2131559140 = null;
        view2131559128.setOnClickListener(null);
        view2131559128 = null;
        view2131559136.setOnClickListener(null);
        view2131559136 = null;
        view2131559148.setOnClickListener(null);
        view2131559148 = null;
        view2131559108.setOnClickListener(null);
        view2131559108 = null;
        view2131559091.setOnClickListener(null);
        view2131559091 = null;

        // Clearing target last keeps the null check at the top meaningful for the next call.
        this.target = null;
    }
}

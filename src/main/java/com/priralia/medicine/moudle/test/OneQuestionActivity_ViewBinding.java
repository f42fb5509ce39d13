/*
 * Connects the question screen's layout views to fields of the activity and sends their clicks to
 * the activity's onClick method. The constructor looks up each view by resource id under the
 * source view, casts it to the field's type and assigns it on the target. For clickable views it
 * also keeps its own reference and installs a listener that calls target.onClick with the clicked
 * view. unbind() undoes this: it nulls each target field the constructor set and removes the
 * listeners from the stored views. This means unbind() depends on the constructor having
 * completed.
 */
package com.priralia.medicine.moudle.test;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;
import com.priralia.medicine.utils.MyScrollViewListener;

/**
 * The target's fields are assigned directly from this class, so they must be visible from this
 * package and cannot be private. The generic bound lets the same binding serve the activity or a
 * subclass of it.
 */
public class OneQuestionActivity_ViewBinding<T extends OneQuestionActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Marked for the main thread, because it reads and wires views.
     */
    @UiThread
    public OneQuestionActivity_ViewBinding(T target, View source) {
        // Binds whatever the base class binds first. unbind() later reads the target back from the
        // inherited target field.
        super(target, source);

        // findRequiredViewAsType looks up the id under source and casts the view to the given
        // class. If the view is missing or has the wrong class, it fails here with the quoted
        // field name in its message, so a layout without any of these ids fails as soon as it is
        // bound.
        target.webView = Utils.findRequiredViewAsType(source, R.id.zhenti_webview, "field 'webView'", WebView.class);
        target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.zhenti_bottom, "field 'bottomLinearLayout'", LinearLayout.class);
        target.zhentiShoucangIcon = Utils.findRequiredViewAsType(source, R.id.zhenti_shoucang_icon, "field 'zhentiShoucangIcon'", ImageView.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.que_level_first_name, "field 'firstName'", TextView.class);
        target.secondName = Utils.findRequiredViewAsType(source, R.id.que_level_second_name, "field 'secondName'", TextView.class);
        target.thirdName = Utils.findRequiredViewAsType(source, R.id.que_level_third_name, "field 'thirdName'", TextView.class);
        target.queNum = Utils.findRequiredViewAsType(source, R.id.zhenti_que_num_icon, "field 'queNum'", TextView.class);
        target.queTitle = Utils.findRequiredViewAsType(source, R.id.test_start_que_title, "field 'queTitle'", TextView.class);
        // Each option A to E has a letter view and a detail view. The detail id for A starts with
        // test_que while B to E start with test_start, so layout ids must match these exactly.
        target.itemA = Utils.findRequiredViewAsType(source, R.id.test_sel_a, "field 'itemA'", TextView.class);
        target.itemDetailA = Utils.findRequiredViewAsType(source, R.id.test_que_a_detail, "field 'itemDetailA'", TextView.class);
        target.itemB = Utils.findRequiredViewAsType(source, R.id.test_sel_b, "field 'itemB'", TextView.class);
        target.itemDetailB = Utils.findRequiredViewAsType(source, R.id.test_start_b_detail, "field 'itemDetailB'", TextView.class);
        target.itemC = Utils.findRequiredViewAsType(source, R.id.test_sel_c, "field 'itemC'", TextView.class);
        target.itemDetailC = Utils.findRequiredViewAsType(source, R.id.test_start_c_detail, "field 'itemDetailC'", TextView.class);
        target.itemD = Utils.findRequiredViewAsType(source, R.id.test_sel_d, "field 'itemD'", TextView.class);
        target.itemDetailD = Utils.findRequiredViewAsType(source, R.id.test_start_d_detail, "field 'itemDetailD'", TextView.class);
        target.itemE = Utils.findRequiredViewAsType(source, R.id.test_sel_e, "field 'itemE'", TextView.class);
        target.itemDetailE = Utils.findRequiredViewAsType(source, R.id.test_start_e_detail, "field 'itemDetailE'", TextView.class);
        // Each of the five options also has its own resolve text view, bound in the same order as
        // the options.
        target.resolveA = Utils.findRequiredViewAsType(source, R.id.test_start_a_resolve, "field 'resolveA'", TextView.class);
        target.resolveB = Utils.findRequiredViewAsType(source, R.id.test_start_b_resolve, "field 'resolveB'", TextView.class);
        target.resolveC = Utils.findRequiredViewAsType(source, R.id.test_start_c_resolve, "field 'resolveC'", TextView.class);
        target.resolveD = Utils.findRequiredViewAsType(source, R.id.test_start_d_resolve, "field 'resolveD'", TextView.class);
        target.resolveE = Utils.findRequiredViewAsType(source, R.id.test_start_e_resolve, "field 'resolveE'", TextView.class);
        target.testContent = Utils.findRequiredViewAsType(source, R.id.test_total_content, "field 'testContent'", LinearLayout.class);
        // The cast target is the app's own MyScrollViewListener class, so the layout must declare
        // that class for this id, not a plain scroll view.
        target.tscrollView = Utils.findRequiredViewAsType(source, R.id.test_scrollView, "field 'tscrollView'", MyScrollViewListener.class);
        // A reused local that holds each clickable view while it is looked up, cast, stored and
        // given a listener.
        View view;
        // The view is fetched untyped and then cast separately, because the same object is kept
        // twice: typed on the target, and untyped in this binding for unbinding. The description
        // names both the field and the method in case the lookup fails.
        view = Utils.findRequiredView(source, R.id.test_item_a, "field 'itemARelativeLayout' and method 'onClick'");
        target.itemARelativeLayout = Utils.castView(view, R.id.test_item_a, "field 'itemARelativeLayout'", RelativeLayout.class);
        // Kept in the binding so unbind() can still remove the listener after the target's field
        // has been nulled.
        testItemAView = view;
        // The debouncing listener filters out rapid repeated clicks, so a quick double tap reaches
        // the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this class calls the same target.onClick, so that method has
                // to tell views apart by the clicked view's id.
                target.onClick(clickedView);
            }
        });
        // Same pattern for option B's row: a typed field on the target, a stored view for
        // unbinding, and a listener.
        view = Utils.findRequiredView(source, R.id.test_item_b, "field 'itemBRelativeLayout' and method 'onClick'");
        target.itemBRelativeLayout = Utils.castView(view, R.id.test_item_b, "field 'itemBRelativeLayout'", RelativeLayout.class);
        testItemBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_item_c, "field 'itemCRelativeLayout' and method 'onClick'");
        target.itemCRelativeLayout = Utils.castView(view, R.id.test_item_c, "field 'itemCRelativeLayout'", RelativeLayout.class);
        testItemCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_item_d, "field 'itemDRelativeLayout' and method 'onClick'");
        target.itemDRelativeLayout = Utils.castView(view, R.id.test_item_d, "field 'itemDRelativeLayout'", RelativeLayout.class);
        testItemDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_item_e, "field 'itemERelativeLayout' and method 'onClick'");
        target.itemERelativeLayout = Utils.castView(view, R.id.test_item_e, "field 'itemERelativeLayout'", RelativeLayout.class);
        testItemEView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The five option images are also click targets with their own fields, again routed to the
        // shared onClick.
        view = Utils.findRequiredView(source, R.id.test_start_a_image, "field 'test_start_a_image' and method 'onClick'");
        target.test_start_a_image = Utils.castView(view, R.id.test_start_a_image, "field 'test_start_a_image'", ImageView.class);
        testStartAImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_start_b_image, "field 'test_start_b_image' and method 'onClick'");
        target.test_start_b_image = Utils.castView(view, R.id.test_start_b_image, "field 'test_start_b_image'", ImageView.class);
        testStartBImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_start_c_image, "field 'test_start_c_image' and method 'onClick'");
        target.test_start_c_image = Utils.castView(view, R.id.test_start_c_image, "field 'test_start_c_image'", ImageView.class);
        testStartCImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_start_d_image, "field 'test_start_d_image' and method 'onClick'");
        target.test_start_d_image = Utils.castView(view, R.id.test_start_d_image, "field 'test_start_d_image'", ImageView.class);
        testStartDImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_start_e_image, "field 'test_start_e_image' and method 'onClick'");
        target.test_start_e_image = Utils.castView(view, R.id.test_start_e_image, "field 'test_start_e_image'", ImageView.class);
        testStartEImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Only the two RecyclerViews are bound here. Their adapters and layout managers are not
        // set in this class, so the activity must supply them.
        target.testCountTable = Utils.findRequiredViewAsType(source, R.id.test_count_table, "field 'testCountTable'", RecyclerView.class);
        target.zhentiKaodianList = Utils.findRequiredViewAsType(source, R.id.zhenti_kaodian_list, "field 'zhentiKaodianList'", RecyclerView.class);
        target.zhenti_section_name = Utils.findRequiredViewAsType(source, R.id.zhenti_section_name, "field 'zhenti_section_name'", TextView.class);
        target.zhenti_point_name = Utils.findRequiredViewAsType(source, R.id.zhenti_point_name, "field 'zhenti_point_name'", TextView.class);
        target.zhenti_comment_num = Utils.findRequiredViewAsType(source, R.id.zhenti_comment_num, "field 'zhenti_comment_num'", TextView.class);
        target.zhenti_jiyifangfa_num = Utils.findRequiredViewAsType(source, R.id.zhenti_jiyifangfa_num, "field 'zhenti_jiyifangfa_num'", TextView.class);
        target.zhenti_koujue_num = Utils.findRequiredViewAsType(source, R.id.zhenti_koujue_num, "field 'zhenti_koujue_num'", TextView.class);
        // Bound without a type, so this field holds a plain View and any view class at this id is
        // accepted.
        target.zhenti_head = Utils.findRequiredView(source, R.id.zhenti_head, "field 'zhenti_head'");
        target.que_level_third_name_control = Utils.findRequiredViewAsType(source, R.id.que_level_third_name_control, "field 'que_level_third_name_control'", RelativeLayout.class);
        target.que_level_second_name_control = Utils.findRequiredViewAsType(source, R.id.que_level_second_name_control, "field 'que_level_second_name_control'", RelativeLayout.class);
        target.test_control_bar = Utils.findRequiredViewAsType(source, R.id.test_control_bar, "field 'test_control_bar'", RelativeLayout.class);
        target.studyTimeBar = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'studyTimeBar'", TextView.class);
        // iv_left is both a field on the target and a click target, so it follows the row pattern,
        // with its own stored view.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
        target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.que_can_name = Utils.findRequiredViewAsType(source, R.id.que_can_name, "field 'que_can_name'", TextView.class);
        // This view has a click handler but no target field, so the description names only the
        // method. The reference kept in this binding is the only one.
        view = Utils.findRequiredView(source, R.id.test_setting, "method 'onClick'");
        testSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The remaining controls below are click-only as well. Each one gets a stored view and a
        // listener, but no field on the target.
        view = Utils.findRequiredView(source, R.id.zhenti_koujue_control, "method 'onClick'");
        zhentiKoujueControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhenti_jiyifangfa_control, "method 'onClick'");
        zhentiJiyifangfaControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhenti_comment_control, "method 'onClick'");
        zhentiCommentControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The four bottom actions follow the same click-only pattern, all sent to the shared
        // onClick.
        view = Utils.findRequiredView(source, R.id.biji, "method 'onClick'");
        bijiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tiwen, "method 'onClick'");
        tiwenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiucuo, "method 'onClick'");
        jiucuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoucang, "method 'onClick'");
        shoucangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Unbinding dereferences every stored view, so it relies on the constructor having finished,
     * and it runs once per binding.
     */
    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the fields below are cleared
        // through this reference no matter what the base class does with its own field.
        T target = this.target;

        // The base class releases its bindings before this class clears its own.
        super.unbind();
        // Nulling the target's fields drops the activity's references to the view tree. Any later
        // use of these fields in the activity sees null.
        target.webView = null;
        target.bottomLinearLayout = null;
        target.zhentiShoucangIcon = null;
        target.firstName = null;
        target.secondName = null;
        target.thirdName = null;
        target.queNum = null;
        target.queTitle = null;
        target.itemA = null;
        target.itemDetailA = null;
        target.itemB = null;
        target.itemDetailB = null;
        target.itemC = null;
        target.itemDetailC = null;
        target.itemD = null;
        target.itemDetailD = null;
        target.itemE = null;
        target.itemDetailE = null;
        target.resolveA = null;
        target.resolveB = null;
        target.resolveC = null;
        target.resolveD = null;
        target.resolveE = null;
        target.testContent = null;
        target.tscrollView = null;
        // The fields of the clickable rows and images are nulled here too. Their listeners still
        // sit on the views held by this binding and are removed further down.
        target.itemARelativeLayout = null;
        target.itemBRelativeLayout = null;
        target.itemCRelativeLayout = null;
        target.itemDRelativeLayout = null;
        target.itemERelativeLayout = null;
        target.test_start_a_image = null;
        target.test_start_b_image = null;
        target.test_start_c_image = null;
        target.test_start_d_image = null;
        target.test_start_e_image = null;
        target.testCountTable = null;
        target.zhentiKaodianList = null;
        target.zhenti_section_name = null;
        target.zhenti_point_name = null;
        target.zhenti_comment_num = null;
        target.zhenti_jiyifangfa_num = null;
        target.zhenti_koujue_num = null;
        target.zhenti_head = null;
        target.que_level_third_name_control = null;
        target.que_level_second_name_control = null;
        target.test_control_bar = null;
        target.studyTimeBar = null;
        target.iv_left = null;
        target.que_can_name = null;

        // Removing the listener detaches the anonymous class, which refers to the target, from the
        // view. The binding then drops its own reference to the view.
        testItemAView.setOnClickListener(null);
        testItemAView = null;
        testItemBView.setOnClickListener(null);
        testItemBView = null;
        testItemCView.setOnClickListener(null);
        testItemCView = null;
        testItemDView.setOnClickListener(null);
        testItemDView = null;
        testItemEView.setOnClickListener(null);
        testItemEView = null;
        testStartAImageView.setOnClickListener(null);
        testStartAImageView = null;
        testStartBImageView.setOnClickListener(null);
        testStartBImageView = null;
        testStartCImageView.setOnClickListener(null);
        testStartCImageView = null;
        testStartDImageView.setOnClickListener(null);
        testStartDImageView = null;
        testStartEImageView.setOnClickListener(null);
        testStartEImageView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        // The click-only views have no target field, so this is the only place their listeners are
        // removed.
        testSettingView.setOnClickListener(null);
        testSettingView = null;
        zhentiKoujueControlView.setOnClickListener(null);
        zhentiKoujueControlView = null;
        zhentiJiyifangfaControlView.setOnClickListener(null);
        zhentiJiyifangfaControlView = null;
        zhentiCommentControlView.setOnClickListener(null);
        zhentiCommentControlView = null;
        bijiView.setOnClickListener(null);
        bijiView = null;
        tiwenView.setOnClickListener(null);
        tiwenView = null;
        jiucuoView.setOnClickListener(null);
        jiucuoView = null;
        shoucangView.setOnClickListener(null);
        shoucangView = null;
    }

    /**
     * One field per view that received a listener in the constructor, and each one is cleared in
     * unbind(). Adding a new click binding needs a field here, an assignment in the constructor,
     * and a clear in unbind().
     */
    private View testItemAView;
    private View testItemBView;
    private View testItemCView;
    private View testItemDView;
    private View testItemEView;
    private View testStartAImageView;
    private View testStartBImageView;
    private View testStartCImageView;
    private View testStartDImageView;
    private View testStartEImageView;
    private View ivLeftView;
    private View testSettingView;
    private View zhentiKoujueControlView;
    private View zhentiJiyifangfaControlView;
    private View zhentiCommentControlView;
    private View bijiView;
    private View tiwenView;
    private View jiucuoView;
    private View shoucangView;
}

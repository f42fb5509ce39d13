/*
 * Looks up every view the comment screen's target needs in the source layout and stores each one
 * in its field on the target. Clicks on eleven of these views are routed to the target's single
 * onClick(View) method. Each clickable view is also kept in a field here so that unbind() can
 * later detach its listener. The constructor runs once when the binding is created. unbind() then
 * clears both the target's fields and this object's view references, and it relies on those
 * references being non-null, so it is meant to run once, after the constructor.
 */
package com.priralia.medicine.moudle.topic;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;
import com.priralia.medicine.widget.SegmentedControlView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CommentActivity_ViewBinding<T extends CommentActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each of these fields keeps a view that got a click listener in the constructor, one field
     * per listener set, so that unbind() can set every listener back to null.
     */
    private View jiyifangfaIsHotView;
    private View jiyifangfaIsNewestView;
    private View queResolveFavControlView;
    private View queResolveWantedControlView;
    private View jiyifangfaQueKoujueView;
    private View jiyifangfaQueJiyifangfView;
    private View jiyifangfaCommentListView;
    private View jiyifangfaLoadMoreCommentView;
    private View fabuView;
    private View jiyifangfaImageView;
    private View ivLeftView;

    @UiThread
    public CommentActivity_ViewBinding(final T target, View source) {
        // The base binding binds its own views first; the fields below are assigned on the same
        // target.
        super(target, source);

        View view;
        // findRequiredView throws an exception naming this description when the id is absent from
        // the layout, so a missing id stops binding instead of leaving a null field. castView
        // likewise throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.jiyifangfa_is_hot, "field 'jiyifangfa_is_hot' and method 'onClick'");
        target.jiyifangfa_is_hot = Utils.castView(view, R.id.jiyifangfa_is_hot, "field 'jiyifangfa_is_hot'", TextView.class);
        jiyifangfaIsHotView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps do not reach onClick twice. Every listener here forwards to the
        // same target.onClick, which has to tell the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiyifangfa_is_newest, "field 'jiyifangfa_is_newest' and method 'onClick'");
        target.jiyifangfa_is_newest = Utils.castView(view, R.id.jiyifangfa_is_newest, "field 'jiyifangfa_is_newest'", TextView.class);
        jiyifangfaIsNewestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in one step and are not kept here,
        // since unbind only has to null the target field for them.
        target.jiyifangfa_is_newest_layout = Utils.findRequiredViewAsType(source, R.id.jiyifangfa_is_newest_layout, "field 'jiyifangfa_is_newest_layout'", LinearLayout.class);
        target.jiyifangfa_is_hot_layout = Utils.findRequiredViewAsType(source, R.id.jiyifangfa_is_hot_layout, "field 'jiyifangfa_is_hot_layout'", LinearLayout.class);
        target.jiyifangfa_order_type_control = Utils.findRequiredViewAsType(source, R.id.jiyifangfa_order_type_control, "field 'jiyifangfa_order_type_control'", LinearLayout.class);
        target.que_resolve_comment_number = Utils.findRequiredViewAsType(source, R.id.que_resolve_comment_number, "field 'que_resolve_comment_number'", TextView.class);
        target.que_resolve_fav_number = Utils.findRequiredViewAsType(source, R.id.que_resolve_fav_number, "field 'que_resolve_fav_number'", TextView.class);
        // This icon is stored as a plain View with no cast, so any view type in the layout under
        // this id is accepted.
        target.que_resolve_fav_number_icon = Utils.findRequiredView(source, R.id.que_resolve_fav_number_icon, "field 'que_resolve_fav_number_icon'");
        view = Utils.findRequiredView(source, R.id.que_resolve_fav_control, "field 'que_resolve_fav_control' and method 'onClick'");
        target.que_resolve_fav_control = Utils.castView(view, R.id.que_resolve_fav_control, "field 'que_resolve_fav_control'", LinearLayout.class);
        queResolveFavControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.que_resolve_wanted_number = Utils.findRequiredViewAsType(source, R.id.que_resolve_wanted_number, "field 'que_resolve_wanted_number'", TextView.class);
        target.que_resolve_wanted_number_icon = Utils.findRequiredViewAsType(source, R.id.que_resolve_wanted_number_icon, "field 'que_resolve_wanted_number_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.que_resolve_wanted_control, "field 'que_resolve_wanted_control' and method 'onClick'");
        target.que_resolve_wanted_control = Utils.castView(view, R.id.que_resolve_wanted_control, "field 'que_resolve_wanted_control'", LinearLayout.class);
        queResolveWantedControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both lists are bound only as RecyclerView instances; adapters and layout managers are
        // left to the target.
        target.jiyifangfa_recycler = Utils.findRequiredViewAsType(source, R.id.jiyifangfa_recycler, "field 'jiyifangfa_recycler'", RecyclerView.class);
        target.jiyifangfa_comment_recycler = Utils.findRequiredViewAsType(source, R.id.jiyifangfa_comment_recycler, "field 'jiyifangfa_comment_recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.jiyifangfa_que_koujue, "field 'jiyifangfa_que_koujue' and method 'onClick'");
        target.jiyifangfa_que_koujue = Utils.castView(view, R.id.jiyifangfa_que_koujue, "field 'jiyifangfa_que_koujue'", TextView.class);
        jiyifangfaQueKoujueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiyifangfa_que_jiyifangf, "field 'jiyifangfa_que_jiyifangf' and method 'onClick'");
        target.jiyifangfa_que_jiyifangf = Utils.castView(view, R.id.jiyifangfa_que_jiyifangf, "field 'jiyifangfa_que_jiyifangf'", TextView.class);
        jiyifangfaQueJiyifangfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.jiyifangfa_que_jiyifangf_control = Utils.findRequiredViewAsType(source, R.id.jiyifangfa_que_jiyifangf_control, "field 'jiyifangfa_que_jiyifangf_control'", LinearLayout.class);
        // The field name differs from the layout id: the field refreshLayout is filled from the id
        // jiyifangfa_refreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.jiyifangfa_refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        // The header and footer must be the refresh library's classic header and footer classes,
        // or subclasses of them, or the cast fails.
        target.jiyifangfa_renew = Utils.findRequiredViewAsType(source, R.id.jiyifangfa_renew, "field 'jiyifangfa_renew'", ClassicsHeader.class);
        target.jiyifangfa_more = Utils.findRequiredViewAsType(source, R.id.jiyifangfa_more, "field 'jiyifangfa_more'", ClassicsFooter.class);
        view = Utils.findRequiredView(source, R.id.jiyifangfa_comment_list, "field 'jiyifangfa_comment_list' and method 'onClick'");
        target.jiyifangfa_comment_list = Utils.castView(view, R.id.jiyifangfa_comment_list, "field 'jiyifangfa_comment_list'", LinearLayout.class);
        jiyifangfaCommentListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.jiyifangfa_comment_item = Utils.findRequiredViewAsType(source, R.id.jiyifangfa_comment_item, "field 'jiyifangfa_comment_item'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.jiyifangfa_load_more_comment, "field 'jiyifangfa_load_more_comment' and method 'onClick'");
        target.jiyifangfa_load_more_comment = Utils.castView(view, R.id.jiyifangfa_load_more_comment, "field 'jiyifangfa_load_more_comment'", TextView.class);
        jiyifangfaLoadMoreCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The segmented control is the app's own widget type, so the layout must declare that
        // class under this id.
        target.segmentedcontrolview = Utils.findRequiredViewAsType(source, R.id.segmentedcontrolview, "field 'segmentedcontrolview'", SegmentedControlView.class);
        view = Utils.findRequiredView(source, R.id.fabu, "field 'fabu' and method 'onClick'");
        // The input field also gets the click forwarding, so a tap on it reaches target.onClick
        // the same way a tap on the buttons does.
        target.fabu = Utils.castView(view, R.id.fabu, "field 'fabu'", EditText.class);
        fabuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // As with refreshLayout, the field hintItem is filled from a differently named id,
        // hint_item.
        target.hintItem = Utils.findRequiredViewAsType(source, R.id.hint_item, "field 'hintItem'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jiyifangfa_image, "field 'jiyifangfa_image' and method 'onClick'");
        target.jiyifangfa_image = Utils.castView(view, R.id.jiyifangfa_image, "field 'jiyifangfa_image'", ImageView.class);
        jiyifangfaImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view is bound for its click only and sets no target field, so unbind clears
        // just its listener and this reference.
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
        // The target is read into a local before super.unbind() runs, and all the field clearing
        // below goes through that local.
        T target = this.target;

        // The base class unbinds its own views before this class clears its own.
        super.unbind();
        // Nulling the target's fields drops the activity's references to these views, so the
        // fields do not keep the view tree alive after unbind.
        target.jiyifangfa_is_hot = null;
        target.jiyifangfa_is_newest = null;
        target.jiyifangfa_is_newest_layout = null;
        target.jiyifangfa_is_hot_layout = null;
        target.jiyifangfa_order_type_control = null;
        target.que_resolve_comment_number = null;
        target.que_resolve_fav_number = null;
        target.que_resolve_fav_number_icon = null;
        target.que_resolve_fav_control = null;
        target.que_resolve_wanted_number = null;
        target.que_resolve_wanted_number_icon = null;
        target.que_resolve_wanted_control = null;
        target.jiyifangfa_recycler = null;
        target.jiyifangfa_comment_recycler = null;
        target.jiyifangfa_que_koujue = null;
        target.jiyifangfa_que_jiyifangf = null;
        target.jiyifangfa_que_jiyifangf_control = null;
        target.refreshLayout = null;
        target.jiyifangfa_renew = null;
        target.jiyifangfa_more = null;
        target.jiyifangfa_comment_list = null;
        target.jiyifangfa_comment_item = null;
        target.jiyifangfa_load_more_comment = null;
        target.segmentedcontrolview = null;
        target.fabu = null;
        target.hintItem = null;
        target.jiyifangfa_image = null;

        // Each anonymous listener captured the target, so removing it from its view breaks the
        // link from the view back to the activity. The view reference kept here is then dropped
        // too.
        jiyifangfaIsHotView.setOnClickListener(null);
        jiyifangfaIsHotView = null;
        jiyifangfaIsNewestView.setOnClickListener(null);
        jiyifangfaIsNewestView = null;
        queResolveFavControlView.setOnClickListener(null);
        queResolveFavControlView = null;
        queResolveWantedControlView.setOnClickListener(null);
        queResolveWantedControlView = null;
        jiyifangfaQueKoujueView.setOnClickListener(null);
        jiyifangfaQueKoujueView = null;
        jiyifangfaQueJiyifangfView.setOnClickListener(null);
        jiyifangfaQueJiyifangfView = null;
        jiyifangfaCommentListView.setOnClickListener(null);
        jiyifangfaCommentListView = null;
        jiyifangfaLoadMoreCommentView.setOnClickListener(null);
        jiyifangfaLoadMoreCommentView = null;
        fabuView.setOnClickListener(null);
        fabuView = null;
        jiyifangfaImageView.setOnClickListener(null);
        jiyifangfaImageView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}

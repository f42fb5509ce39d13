/*
 * Renders each tour post row with its author, text, counters and icons, then attaches click
 * handlers that talk to the server and update the same row's views in place. Tapping the comment
 * control loads the post's comments into a nested list. A load-more link asks for eight more each
 * time, and a reload listener handed to the nested adapter lets its rows append, delete or report
 * comments after a one-second delay. The like, favourite and title controls send their own
 * requests and adjust the shown counters and icons. The `type` and `activity` fields are shared by
 * every handler and must be set before rows are tapped.
 */
package com.priralia.medicine.moudle.topic.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.CommentEntity;
import com.priralia.medicine.entities.TourEntity;
import com.priralia.medicine.entities.UFavAddEntity;
import com.priralia.medicine.entities.UWantedAddEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.test.adapter.CommentResponseAdapter;
import com.priralia.medicine.moudle.topic.CommentDialogFragment;
import com.priralia.medicine.moudle.topic.CommentItemOptDialog;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.widget.CircleImageView;
import com.priralia.medicine.widget.GlideUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Binds `TourEntity.Object.UserTourList` rows. All per-row state lives in views and view tags
 * captured by the handlers created in `convert`, not in adapter fields.
 */
public class JiyifangfaAdapter extends SimpleAdapter<TourEntity.Object.UserTourList> {

    /**
     * Supplies the fragment manager for both dialogs and the context for the add and delete
     * callbacks. When it is null, tapping the title does nothing.
     */
    private Activity activity;

    /**
     * Only called from option 4 of the item dialog, with operation 0 and the post id.
     */
    private JiyifangfaAdapter.OnItemOptListener onItemOptListener = null;
    /**
     * The same "9" test also picks favType "10"/"11", suggestion objectType "15"/"14" and dialog
     * type 103/102. Every handler except favourite calls `equals` on it directly, so it must be
     * set first.
     */
    private String type; // "9" 时使用 objectType 8，否则使用 7

    /**
     * Used for image loading, the list-loading callbacks, the nested layout managers and reading
     * the stored user id.
     */
    private Context mContext;

    /**
     * Leaves the row list to the superclass, so data is supplied later through it.
     */
    public JiyifangfaAdapter(Context context, int data_view_item_id) {
        super(context, data_view_item_id);
        mContext = context;

    }

    public JiyifangfaAdapter(Context context, int data_view_item_id, List<TourEntity.Object.UserTourList> datas) {
        super(context, data_view_item_id, datas);
        mContext = context;
    }

    /**
     * Without a listener, option 4 in the item dialog is ignored.
     */
    public void setOnItemOptListener(JiyifangfaAdapter.OnItemOptListener onItemOptListener) {
        this.onItemOptListener = onItemOptListener;
    }

    /**
     * Read at click time, not at bind time, so a change applies to rows already on screen.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Needed before the title tap can open a dialog, and passed on to every nested comment
     * adapter.
     */
    public void setActivity(android.app.Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs once per bind and creates fresh closures over this item and these views. Handlers
     * registered by an earlier bind of the same view are replaced, because each
     * `setOnClickListener` overwrites the previous one.
     */
    @Override
    protected void convert(ViewHolder viewHoder, final TourEntity.Object.UserTourList item) {


        final TextView jiyifangfa_title = viewHoder.getView(R.id.jiyifangfa_title);

        // Forced visible on every bind, so a reused view never keeps a hidden title.
        jiyifangfa_title.setVisibility(View.VISIBLE);
        final ImageView jiyifangfa_wanted_no_icon = viewHoder.getView(R.id.jiyifangfa_wanted_no_icon);

        viewHoder.setText(R.id.jiyifangfa_user_name, item.getNickName());
        viewHoder.setText(R.id.jiyifangfa_time, item.getPublishTime());
        // The leading tab indents the first line of the title and the content.
        viewHoder.setText(R.id.jiyifangfa_title, "\t" + item.getTourTitle());
        viewHoder.setText(R.id.jiyifangfa_content, "\t" + item.getContent());

        final TextView comment_num = viewHoder.getView(R.id.jiyifangfa_comment_num);
        // Counters are stored only as view text. The click handlers later parse this text back
        // with `Integer.valueOf` to add or subtract one.
        comment_num.setText(item.getCommonCount() + "");
        // With a null path no load is made and the head view is left as it was. Otherwise Glide
        // shows the default avatar as placeholder and on error.
        if (item.getImagePath() != null) {
            CircleImageView imageView = viewHoder.getView(R.id.jiyifangfa_head);
            String s = item.getImagePath();

            GlideUtils.getInstance().loadCircleImageView(mContext, s, imageView, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
        }

        final TextView wanted_no = viewHoder.getView(R.id.jiyifangfa_wanted_no);

        wanted_no.setText(item.getWantedCount() + "");

        // Compares against the string "1", so a null status would throw here. Any other value
        // shows the unliked icon.
        if (item.getWanted_status().equals("1")) {
            //已点赞
            jiyifangfa_wanted_no_icon.setBackgroundResource(R.mipmap.good_click);
        } else {
            jiyifangfa_wanted_no_icon.setBackgroundResource(R.mipmap.good);
        }
        final TextView fav_num = viewHoder.getView(R.id.jiyifangfa_fav_num);
        fav_num.setText(item.getFavCount() + "");
        final View jiyifangfa_fav_num_icon = viewHoder.getView(R.id.jiyifangfa_fav_num_icon);
        // Favourite state is an int, unlike the string like status. Only 1 counts as favourited.
        if (item.getFavState() == 1) {
            jiyifangfa_fav_num_icon.setBackgroundResource(R.mipmap.ic_myfavourt);
        } else {
            jiyifangfa_fav_num_icon.setBackgroundResource(R.mipmap.shoucang2);
        }

        // This and `moreComment` below fetch the same view id, so both names refer to the
        // load-more link.
        final TextView jiyifangfa_load_more_comment_response = viewHoder.getView(R.id.jiyifangfa_load_more_comment_response);
        final RecyclerView mrecycler = viewHoder.getView(R.id.jiyifangfa_comment_recycler_response);
        RelativeLayout jiyifangfa_comment_response_item = viewHoder.getView(R.id.jiyifangfa_comment_response_item);
        final TextView moreComment = viewHoder.getView(R.id.jiyifangfa_load_more_comment_response);
        // Every bind starts collapsed with tag_1 at 0. Tag_1 holds how many comments are currently
        // loaded, and the load-more handler treats 0 as nothing loaded.
        jiyifangfa_comment_response_item.setVisibility(View.GONE);
        moreComment.setTag(R.id.tag_1, 0);
        // Handed to each nested comment adapter. Its rows call it with optType 10 after a new
        // reply (refetch and append), 0 to delete a comment by id, or 1 to report a comment with
        // objectType "17". Each action runs one second after the call.
        CommentResponseAdapter.ReLoadCommentResponListener listener = new CommentResponseAdapter.ReLoadCommentResponListener() {
            @Override
            public void reLoad(final int optType, final String itemId) {
                // The Handler is created on the calling thread, and the runnable runs on that
                // thread's looper 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (optType == 10) {

                            HashMap<String, String> params = new HashMap<String, String>();

                            params.put("objectId", item.getTourId() + "");
                            // Type "9" maps to objectType "8" and anything else to "7". The same
                            // mapping is repeated in every list and like request below.
                            if (type.equals("9")) {
                                params.put("objectType", "8");
                            } else {
                                params.put("objectType", "7");
                            }
                            // Always asks for the first eight comments, however many were loaded
                            // through load-more.
                            params.put("offset", "0");
                            params.put("limit", "8");
                            OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/CommonComment/p_comment_list", params, new SpotsCallBack<CommentEntity>(mContext, "正在加载...") {
                                @Override
                                public void onSuccess(Response response, CommentEntity result) {
                                    super.onSuccess(response, result);
                                    if (result != null && result.isSuccess()) {

                                        // An empty result hides the load-more link but leaves the
                                        // existing nested list as it is.
                                        if (result.getObject().getCommonCommentList().size() == 0) {
                                            ToastUtils.showShort("暂无评论信息");
                                            moreComment.setVisibility(View.GONE);
                                        } else {
                                            CommentResponseAdapter commentAdapter;
                                            // This cast holds because this listener is only
                                            // installed on `CommentResponseAdapter` instances that
                                            // the fetch paths below set on this recycler.
                                            commentAdapter = (CommentResponseAdapter) mrecycler.getAdapter();//刷新数据
                                            List<CommentEntity.Object.CommonCommentList> commonCommentList = result.getObject().getCommonCommentList();

                                            // Records the size of the fresh page as the loaded
                                            // count, even though the adapter may already hold more
                                            // rows from earlier load-more calls.
                                            moreComment.setTag(R.id.tag_1, commonCommentList.size());
                                            List<CommentEntity.Object.CommonCommentList> mPageList = new ArrayList<>();
                                            // Appends only the entries past the adapter's current
                                            // length. For example, with 3 rows shown and 4
                                            // returned, the loop runs once and adds index 3. With
                                            // 8 shown and 8 returned, nothing is added.
                                            for (int i = 0; i < commonCommentList.size() - commentAdapter.getItemCount(); i++) {
                                                mPageList.add(commonCommentList.get(commentAdapter.getItemCount() + i));
                                            }
                                            // Inserts at the current end, so earlier rows keep
                                            // their positions.
                                            commentAdapter.addData(commentAdapter.getItemCount(), mPageList);
                                            commentAdapter.notifyDataSetChanged();//数据集更新
                                            mrecycler.setAdapter(commentAdapter);
                                            moreComment.setVisibility(View.VISIBLE);
                                            jiyifangfa_comment_response_item.setVisibility(View.VISIBLE);
                                            // Assumes the reload follows one new comment and bumps
                                            // the visible comment count by one, whether or not any
                                            // row was appended.
                                            comment_num.setText("" + (Integer.valueOf(comment_num.getText().toString()) + 1));
                                        }
                                    }
                                }

                                @Override
                                public void onError(Call call, IOException e) {
                                    super.onError(call, e);

                                    ToastUtils.showShort("网络连接异常");
                                }
                            });

                        } else if (optType == 0) {
                            //删除评论
                            deleteComment(itemId, mrecycler, moreComment, jiyifangfa_comment_response_item, comment_num);


                        } else if (optType == 1) {
                            //建议
                            addSuggestion("17", itemId);
                        }

                    }
                }, 1000);

            }
        };
        // Toggles the comment section. The first tap loads up to eight comments, and the next tap
        // collapses and clears it.
        final LinearLayout jiyifangfa_item_comment_control = viewHoder.getView(R.id.jiyifangfa_item_comment_control);
        jiyifangfa_item_comment_control.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Visibility of the response container is the only open or closed flag for this
                // row.
                if (jiyifangfa_comment_response_item.getVisibility() == View.GONE) {

                    HashMap<String, String> params = new HashMap<String, String>();

                    params.put("objectId", item.getTourId() + "");
                    if (type.equals("9")) {
                        params.put("objectType", "8");
            } else {
                        params.put("objectType", "7");
                    }
                    params.put("offset", "0");
                    params.put("limit", "8");
                    OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/CommonComment/p_comment_list", params, new SpotsCallBack<CommentEntity>(mContext, "正在加载...") {
                        @Override
                        public void onSuccess(Response response, CommentEntity result) {
                            super.onSuccess(response, result);
                            if (result != null && result.isSuccess()) {

                                if (result.getObject().getCommonCommentList().size() == 0) {
                                    ToastUtils.showShort("暂无评论信息");
                                    moreComment.setVisibility(View.GONE);
                                } else {

                                    // Clears the old child views before a new adapter replaces the
                                    // old one.
                                    mrecycler.removeAllViews();

                                    List<CommentEntity.Object.CommonCommentList> commonCommentList = result.getObject().getCommonCommentList();
                                    moreComment.setTag(R.id.tag_1, commonCommentList.size());
                                    // Builds a new adapter over the whole returned list. It
                                    // receives the activity and the reload listener above so its
                                    // rows can trigger reloads.
                                    CommentResponseAdapter comentResponseAdapter = new CommentResponseAdapter(mContext, R.layout.item_jiyifangfa_comment, commonCommentList);
                                    comentResponseAdapter.setActivity(activity);
                                    comentResponseAdapter.setListener(listener);
                                    // A grid with span count 1 lays the comments out as a single
                                    // column.
                                    GridLayoutManager manager = new GridLayoutManager(mContext, 1);
                                    manager.setSmoothScrollbarEnabled(true);
                                    manager.setAutoMeasureEnabled(true);
                                    manager.canScrollVertically();
                                    mrecycler.setLayoutManager(manager);
                                    mrecycler.setAdapter(comentResponseAdapter);
                                    // Nested scrolling is turned off so the outer list handles
                                    // scrolling while the inner list is measured to its full
                                    // height.
                                    mrecycler.setHasFixedSize(true);
                                    mrecycler.setNestedScrollingEnabled(false);
                                    moreComment.setVisibility(View.VISIBLE);
                                    jiyifangfa_comment_response_item.setVisibility(View.VISIBLE);

                                }
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            super.onError(call, e);

                            ToastUtils.showShort("网络连接异常");
                        }
                    });

                } else {

                    //清除数据
                    mrecycler.removeAllViews();
                    // Collapsing hides the container and resets tag_1 to 0, which makes the
                    // load-more link a no-op until the section is opened again.
                    jiyifangfa_comment_response_item.setVisibility(View.GONE);
                    moreComment.setTag(R.id.tag_1, 0);
                }
            }
        });

        // Refetches from offset 0 with a limit eight above the current loaded count and rebuilds
        // the nested list from the full result.
        moreComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tag_1 is always set to an Integer in this file, so the unboxing cast is safe for
                // views bound here.
                int limit = (int) moreComment.getTag(R.id.tag_1);
                // A count of 0 means collapsed or never loaded, and the tap sends nothing.
                if (limit != 0) {

                    HashMap<String, String> params = new HashMap<String, String>();

                    params.put("objectId", item.getTourId() + "");
                    if (type.equals("9")) {
                        params.put("objectType", "8");
            } else {
                        params.put("objectType", "7");
                    }
                    params.put("offset", "0");
                    // Concatenation evaluates left to right, so `limit + 8` is added as ints
                    // first. With 8 loaded the request asks for limit "16".
                    params.put("limit", limit + 8 + "");

                    OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/CommonComment/p_comment_list", params, new SpotsCallBack<CommentEntity>(mContext, "正在加载...") {
                        @Override
                        public void onSuccess(Response response, CommentEntity result) {
                            super.onSuccess(response, result);
                            if (result != null && result.isSuccess()) {

                                if (result.getObject().getCommonCommentList().size() == 0) {
                                    ToastUtils.showShort("暂无评论信息");
                                } else {
                                    // Getting back no more than were already loaded means nothing
                                    // new exists. The toast is shown, but the list is still
                                    // rebuilt from the response.
                                    if (result.getObject().getCommonCommentList().size() <= limit) {
                                        ToastUtils.showShort("已无更多评论信息");
                                    }
                                    //清除数据
                                    mrecycler.removeAllViews();

                                    List<CommentEntity.Object.CommonCommentList> commonCommentList = result.getObject().getCommonCommentList();
                                    // Stores the new total, so the next tap asks for eight beyond
                                    // it. For example, 16 returned leads to a next request with
                                    // limit 24.
                                    moreComment.setTag(R.id.tag_1, commonCommentList.size());
                                    CommentResponseAdapter comentResponseAdapter = new CommentResponseAdapter(mContext, R.layout.item_jiyifangfa_comment, commonCommentList);
                                    comentResponseAdapter.setActivity(activity);
                                    comentResponseAdapter.setListener(listener);
                                    GridLayoutManager manager = new GridLayoutManager(mContext, 1);
                                    manager.setSmoothScrollbarEnabled(true);
                                    manager.setAutoMeasureEnabled(true);
                                    manager.canScrollVertically();
                                    mrecycler.setLayoutManager(manager);
                                    mrecycler.setAdapter(comentResponseAdapter);
                                    jiyifangfa_comment_response_item.setVisibility(View.VISIBLE);

                                }
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            super.onError(call, e);

                            ToastUtils.showShort("网络连接异常");
                        }
                    });

                }
            }
        });


        // Toggles the favourite state on the server and mirrors the state it returns.
        final LinearLayout jiyifangfa_item_fav_control = viewHoder.getView(R.id.jiyifangfa_item_fav_control);
        jiyifangfa_item_fav_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> params = new HashMap<String, String>();
                // The only handler that checks `type` for null. When it is unset, the tap sends
                // nothing.
                if (type != null) {

                    // Type "9" sends favType "10", and anything else sends "11".
                    if (type.equals("9")) {
                        params.put("favType", "10");
                    } else {
                        params.put("favType", "11");
                    }
                    params.put("favObjId", item.getTourId() + "");
                    OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/FavoriteMain/u_favor_add", params, new BaseCallback<UFavAddEntity>() {
                        @Override
                        public void onSuccess(Response response, UFavAddEntity result) {

                            if (result != null && result.isSuccess()) {
                                // The icon and count follow the state in the response, not the
                                // state shown before the tap. State 1 adds one to the count, and
                                // any other value subtracts one.
                                if (result.getObject().getFavoriteMain().getFavState() == 1) {
                                    jiyifangfa_fav_num_icon.setBackgroundResource(R.mipmap.ic_myfavourt);
                                    fav_num.setText((Integer.valueOf(fav_num.getText().toString()) + 1) + "");
                                } else {
                                    jiyifangfa_fav_num_icon.setBackgroundResource(R.mipmap.shoucang2);
                                    fav_num.setText((Integer.valueOf(fav_num.getText().toString()) - 1) + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {

                            ToastUtils.showShort("网络异常");


                        }
                    });
                }

            }
        });


        // Toggles the like on the server. The request carries only object id and type, and the
        // server decides the new status.
        final LinearLayout jiyifangfa_item_wanted_control = viewHoder.getView(R.id.jiyifangfa_item_wanted_control);
        jiyifangfa_item_wanted_control.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                HashMap<String, String> params = new HashMap<String, String>();

                params.put("objectId", item.getTourId() + "");
                if (type.equals("9")) {
                    params.put("objectType", "8");
        } else {
                    params.put("objectType", "7");
                }

                OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/UserWanted/u_wanted_change", params, new BaseCallback<UWantedAddEntity>() {
                    @Override
                    public void onSuccess(Response response, UWantedAddEntity result) {
                        if (result != null && result.isSuccess()) {
                            // Status "1" in the response means liked: the icon is set and the
                            // count rises by one. Any other status lowers it by one.
                            if (result.getObject().getUserWanted().getStatus().equals("1")) {
                                //点赞 设置已点赞
                                jiyifangfa_wanted_no_icon.setBackgroundResource(R.mipmap.good_click);
                                wanted_no.setText((Integer.valueOf(wanted_no.getText().toString()) + 1) + "");
                            } else {
                                jiyifangfa_wanted_no_icon.setBackgroundResource(R.mipmap.good);
                                wanted_no.setText((Integer.valueOf(wanted_no.getText().toString()) - 1) + "");
                            }
                        } else {
                            // A null or unsuccessful result shows a failure toast and leaves the
                            // counter unchanged. This handler adds no toast for that case in the
                            // favourite call.
                            ToastUtils.showShort("点赞失败异常");
                        }
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        ToastUtils.showShort("网络异常");
                    }
                });
            }

        });


        // Tapping the title opens the item options dialog. From there the user can copy, report,
        // forward a delete request, or open the comment editor.
        final LinearLayout jiyifangfa_title_control = viewHoder.getView(R.id.jiyifangfa_title_control);
        jiyifangfa_title_control.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                CommentDialogFragment.CommentDialogFragmentListener commentDialogFragmentListener;
                CommentItemOptDialog.CommentItemOptDialogFragmentListener listener1;

                // Both dialogs need `activity.getFragmentManager()`, so nothing opens without an
                // activity.
                if (activity != null) {

                    // Declared final so the option listener below can dismiss it.
                    final CommentItemOptDialog commentOptDialog = new CommentItemOptDialog();

                    // Called by the comment editor with the text the user entered. Only opt types
                    // "102" and "103" are acted on.
                    commentDialogFragmentListener = new CommentDialogFragment.CommentDialogFragmentListener() {
                        @Override
                        public void getJiyifangfaData(String title, String content, final String opt_type) {
                            // Opt type "102" posts with objectType "7" and "103" with "8",
                            // regardless of the `type` field.
                            if (opt_type.equals("102")) {

                                addComment("7", item.getTourId() + "", content, "");

                            } else if (opt_type.equals("103")) {
                                addComment("8", item.getTourId() + "", content, "");
                            }

                            // The refetch is not chained to the `addComment` callback. The
                            // one-second delay is the only ordering between the post and this list
                            // request.
                            if (opt_type.equals("102") ||
                                    opt_type.equals("103")) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        HashMap<String, String> params = new HashMap<String, String>();

                                        params.put("objectId", item.getTourId() + "");
                                        if (type.equals("9")) {
                                            params.put("objectType", "8");
            } else {
                                            params.put("objectType", "7");
                                        }
                                        params.put("offset", "0");
                                        // Sends limit "-1" instead of a page size, and then stores
                                        // the returned size in tag_1 so load-more continues from
                                        // there.
                                        params.put("limit", "-1");
                                        OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/CommonComment/p_comment_list", params, new SpotsCallBack<CommentEntity>(mContext, "正在加载...") {
                                            @Override
                                            public void onSuccess(Response response, CommentEntity result) {
                                                super.onSuccess(response, result);
                                                if (result != null && result.isSuccess()) {

                                                    if (result.getObject().getCommonCommentList().size() == 0) {
                                                        ToastUtils.showShort("暂无评论信息");
                                                        moreComment.setVisibility(View.GONE);
                                                    } else {

                                                        mrecycler.removeAllViews();

                                                        List<CommentEntity.Object.CommonCommentList> commonCommentList = result.getObject().getCommonCommentList();
                                                        moreComment.setTag(R.id.tag_1, commonCommentList.size());
                                                        CommentResponseAdapter comentResponseAdapter = new CommentResponseAdapter(mContext, R.layout.item_jiyifangfa_comment, commonCommentList);
                                                        comentResponseAdapter.setActivity(activity);
                                                        comentResponseAdapter.setListener(listener);
                                                        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
                                                        manager.setSmoothScrollbarEnabled(true);
                                                        manager.setAutoMeasureEnabled(true);
                                                        manager.canScrollVertically();
                                                        mrecycler.setLayoutManager(manager);
                                                        mrecycler.setAdapter(comentResponseAdapter);
                                                        mrecycler.setHasFixedSize(true);
                                                        mrecycler.setNestedScrollingEnabled(false);
                                                        moreComment.setVisibility(View.VISIBLE);
                                                        jiyifangfa_comment_response_item.setVisibility(View.VISIBLE);

                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, IOException e) {
                                                super.onError(call, e);

                                                ToastUtils.showShort("网络连接异常");
                                            }
                                        });

                                    }
                                }, 1000);


                            }


                        }
                    };
                    // Handles the option chosen in the item dialog. The dialog is dismissed after
                    // every choice.
                    listener1 = new CommentItemOptDialog.CommentItemOptDialogFragmentListener() {
                        @Override
                        public void getItemDataFromDialogFragment(int data) {
                            //2复制内容 3举报 4交给外部处理 100~104打开评论输入框
                            if (data == 2) {
                                //复制内容
                                StringUtils.copyToClipboard(item.getContent(), context);

                            } else if (data == 3) {
                                //建议
                                if (type.equals("9")) {


                                    // Type "9" reports with objectType "15", and anything else
                                    // with "14".
                                    addSuggestion("15", item.getTourId() + "");

                                } else {
                                    addSuggestion("14", item.getTourId() + "");
                                }
                            } else if (data == 4) {
                                // Option 4 is passed out as operation 0 with the post id, and the
                                // owner of the listener decides what happens.
                                if (onItemOptListener != null) {
                                    onItemOptListener.itemOpt(0, item.getTourId() + "");
                                }
                            }

                            CommentDialogFragment errorCorrectionFragment;
                            // Codes 100 to 104 open the comment editor, and the chosen code is
                            // passed on as its type.
                            if (data == 100 || data == 101 || data == 102 ||
                                    data == 103 || data == 104) {
                                errorCorrectionFragment = new CommentDialogFragment();
                                errorCorrectionFragment.setListener(commentDialogFragmentListener);
                                // `setType` and `setResponseUserName` are called after `show`.
                                // They still apply because a fragment's views are created later,
                                // after the transaction commits.
                                errorCorrectionFragment.show(activity.getFragmentManager(), "ErrorCorrectionFragment");
                                errorCorrectionFragment.setType(data + "");
                                errorCorrectionFragment.setResponseUserName(item.getNickName());
                            }
                            commentOptDialog.dismiss();
                        }
                    };
                    // Type "9" gives the dialog type 103 and anything else 102.
                    if (type.equals("9")) {
                        commentOptDialog.setType(103);
                    } else {
                        commentOptDialog.setType(102);
                    }
                    // The listener is attached after `show` for the same reason: fragment view
                    // creation is deferred.
                    commentOptDialog.show(activity.getFragmentManager(), "ErrorCorrectionFragment");

                    String myId;
                    // Compares the stored "userMainId" with the post's author id as strings. A
                    // match marks the dialog as opened by the author, and a missing stored id
                    // skips the check.
                    if ((myId = PreferencesUtils.getString(mContext, "userMainId")) != null) {

                        String userId;
                        if (myId.equals(userId = item.getTourUserId() + "")) {
                            commentOptDialog.setThisUser(true);
                        }

                    }
                    commentOptDialog.setListener(listener1);

                }
            }
        });
    }

    /**
     * Callback for row operations passed out of this adapter. This adapter only passes operation
     * 0.
     */
    public interface OnItemOptListener {
        void itemOpt(int type, String itemId);
    }


    /**
     * The `type` parameter shadows the field, so objectType is the value passed in, here "7" or
     * "8".
     */
    private void addComment(String type, String tourId, String content, String replyCommentId) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("objectType", type);
        params.put("objectId", tourId);
        params.put("commentContent", content);
        // A parent comment id is sent only for a non-empty reply id. Every call in this adapter
        // passes "", so comments are always top-level.
        if (StringUtils.isNotEmpty(replyCommentId)) {
            params.put("parentCommentId", replyCommentId + "");
        }

        // Uses the activity, not `mContext`, as the callback's context.
        OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/CommonComment/u_comment_add", params, new SpotsCallBack<BaseEntity>(activity, "正在发布...") {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                super.onSuccess(response, result);
                if (result != null && result.isSuccess()) {

                    ToastUtils.showShort("发布成功");
                } else {
                    ToastUtils.showShort("发布失败");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);

                ToastUtils.showShort("网络连接异常");
            }
        });
    }

    /**
     * The fourth argument is the response container layout, not a recycler. Only the recycler,
     * load-more link, container and comment count are touched after a successful delete.
     */
    private void deleteComment(String id, final RecyclerView recyclerView, final TextView moreComment, final RelativeLayout mrecycler, final TextView reply_num) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("commentId", id + "");
        OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/CommonComment/u_comment_del", params, new SpotsCallBack<BaseEntity>(activity, "正在执行...") {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                super.onSuccess(response, result);
                if (result != null && result.isSuccess()) {
                    CommentResponseAdapter comentResponseAdapter;
                    comentResponseAdapter = (CommentResponseAdapter) recyclerView.getAdapter();//刷新数据
                    // Reads the adapter's list to find the row whose comment id matches the
                    // deleted id.
                    List<CommentEntity.Object.CommonCommentList> objectList = comentResponseAdapter.getDatas();

                    CommentEntity.Object.CommonCommentList commentList = null;
                    // Ids are compared as strings, so numeric ids are appended to "" before
                    // matching. The first match wins.
                    for (int i = 0; i < objectList.size(); i++) {
                        String sum = objectList.get(i).getCommentId() + "";
                        if (sum.equals(id)) {
                            commentList = objectList.get(i);
                            break;
                        }
                    }

                    comentResponseAdapter.removeItem(commentList);
                    comentResponseAdapter.notifyDataSetChanged();
                    recyclerView.setAdapter(comentResponseAdapter);
                    // When the list reads size 1 at this point, the section is treated as emptied
                    // and both the load-more link and the container are hidden.
                    if (objectList.size() == 1) {
                        moreComment.setVisibility(View.GONE);
                        mrecycler.setVisibility(View.GONE);
                    }
                    // The visible comment count drops by one for each successful delete.
                    reply_num.setText("" + (Integer.valueOf(reply_num.getText().toString()) - 1));
                    // Stored under tag_2, while the load-more handler reads tag_1.
                    moreComment.setTag(R.id.tag_2, objectList.size() - 1); //当前评论数

                } else {

                    ToastUtils.showShort("系统异常");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);

                ToastUtils.showShort("系统异常");

            }
        });
    }


    /**
     * The `type` parameter shadows the field, so objectType is the code passed in: "14", "15" or
     * "17".
     */
    private void addSuggestion(String type, String tourId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("objectId", tourId);
        params.put("objectType", type);
        OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/CommonCorrect/u_correct_add", params, new SpotsCallBack<BaseEntity>(context, "正在执行操作...") {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                super.onSuccess(response, result);
                if (result != null && result.isSuccess()) {

                    ToastUtils.showShort("已收到您的举报信息，我们将会在第一时间进行处理");
                } else {
                    // A server-side failure shows the same network message as a transport error.
                    ToastUtils.showShort("网络连接异常");

                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);

                ToastUtils.showShort("网络连接异常");
            }
        });
    }


}

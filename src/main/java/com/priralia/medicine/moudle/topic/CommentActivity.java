/*
 * Shows the mnemonic content for one test question in three tabs: 要点/口诀 (clickType "10"), 记忆方法
 * ("9") and 评论 ("-1", requested as object type "12"). From the same screen the user can like,
 * favourite, copy, report, reply to and publish entries. initData reads the question id and
 * starting tab from the intent, then asks for the question detail and the first page of that tab's
 * list; the detail callback fills the header text, image and counters through setQuestionAboutUser
 * and dealImage. The mutable clickType field steers every click handler, pager and callback, and
 * the lists share the paging fields and the list fields tourListList and commonCommentList. Every
 * request goes through OkHttpHelper.doPost, and each callback reads clickType when it arrives, so
 * a callback that lands after a tab switch acts on the tab that is current then.
 */
package com.priralia.medicine.moudle.topic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.CommentEntity;
import com.priralia.medicine.entities.TestQuestionEntity;
import com.priralia.medicine.entities.TourEntity;
import com.priralia.medicine.entities.UFavAddEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.test.AddKoujueActivity;
import com.priralia.medicine.moudle.test.TestResolveActivity;
import com.priralia.medicine.moudle.test.adapter.CommentAdapter;
import com.priralia.medicine.moudle.test.adapter.CommentResponseAdapter;
import com.priralia.medicine.moudle.topic.adapter.JiyifangfaAdapter;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.widget.GlideUtils;
import com.priralia.medicine.widget.SegmentedControlItem;
import com.priralia.medicine.widget.SegmentedControlView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements CommentOptDialog's listener so the option dialog opened from the 口诀 or 记忆法 text can
 * report the user's choice back through getDataFromDialogFragment; the BaseActivity hooks
 * initData, getLayoutId and newP are overridden below.
 */
public class CommentActivity extends BaseActivity implements CommentOptDialog.CommentOptDialogFragmentListener {
    /**
     * Three-item tab bar filled in init; positions 0, 1 and 2 map to clickType "10", "9" and "-1"
     * in its item listener.
     */
    @BindView(R.id.segmentedcontrolview)
    SegmentedControlView segmentedcontrolview;
    /**
     * Sort tab for newest first; a click sets both sort keys to "new" and reloads page one of the
     * current tab.
     */
    @BindView(R.id.jiyifangfa_is_newest)
    protected TextView jiyifangfa_is_newest;
    /**
     * Sort tab for hot first; a click sets both sort keys to "hot" and reloads page one of the
     * current tab.
     */
    @BindView(R.id.jiyifangfa_is_hot)
    protected TextView jiyifangfa_is_hot;
    /**
     * Pull-to-refresh reloads page one of the current tab; pull-up advances offset by 8 and
     * appends the next page.
     */
    @BindView(R.id.jiyifangfa_refreshLayout)
    protected RefreshLayout refreshLayout;
    /**
     * Refresh header whose last-update text init blanks out.
     */
    @BindView(R.id.jiyifangfa_renew)
    protected ClassicsHeader jiyifangfa_renew;
    /**
     * One recycler holds either the tour list (jiyifangfaAdapter) or the top-level comment list
     * (commentAdapter); each loader drops the other adapter before installing its own.
     */
    @BindView(R.id.jiyifangfa_recycler)
    protected RecyclerView jiyifangfa_recycler;//要点口诀列表
    /**
     * Footer shown only when a first page is long enough: more than 3 tours or more than 4
     * comments.
     */
    @BindView(R.id.jiyifangfa_more)
    protected ClassicsFooter jiyifangfa_more;
    /**
     * Hint shown under a short first page (at most 3 tours or 4 comments) and hidden once a later
     * page pushes the list past 4 items.
     */
    @BindView(R.id.hint_item)
    TextView hintItem;
    /**
     * Header text for 记忆方法, set from the filtered description with a four-space indent.
     */
    @BindView(R.id.jiyifangfa_que_jiyifangf)
    protected TextView jiyifangfa_que_jiyifangf;//记忆法
    /**
     * Header text for 口诀, set from the filtered learn-method text with a four-space indent.
     */
    @BindView(R.id.jiyifangfa_que_koujue)
    protected TextView jiyifangfa_que_koujue;//口诀
    /**
     * Filled by dealImage when the header HTML holds an uploaded image; a click opens it full size
     * in TestResolveActivity.
     */
    @BindView(R.id.jiyifangfa_image)
    ImageView jiyifangfa_image;//记忆法图片

    /**
     * The like, favourite and comment bar; hidden on the comment tab, when the detail request
     * fails, and when the current tab's header has neither text nor image.
     */
    @BindView(R.id.jiyifangfa_que_jiyifangf_control) //题目相关操作按钮集合
    protected LinearLayout jiyifangfa_que_jiyifangf_control;

    /**
     * Holds a plain number; several callbacks parse it with Integer.valueOf and write back the
     * value plus or minus one.
     */
    @BindView(R.id.que_resolve_comment_number)//评论数量
    protected TextView que_resolve_comment_number;

    /**
     * Like toggle; isQueWanted decides whether a click sends status "1" or "0" to wantedClick.
     */
    @BindView(R.id.que_resolve_wanted_control)//点赞按钮
    protected LinearLayout que_resolve_wanted_control;
    /**
     * Switched between the liked and unliked images by setQuestionAboutUser and wantedClick.
     */
    @BindView(R.id.que_resolve_wanted_number_icon)//点赞图标
    protected ImageView que_resolve_wanted_number_icon;
    /**
     * Plain number that wantedClick raises or lowers by one after a successful request.
     */
    @BindView(R.id.que_resolve_wanted_number)//点赞数量
    protected TextView que_resolve_wanted_number;

    /**
     * Favourite toggle; the server reply decides whether the count rises or falls.
     */
    @BindView(R.id.que_resolve_fav_control)//收藏按钮
    protected LinearLayout que_resolve_fav_control;
    /**
     * Switched between the favourite and non-favourite images by setQuestionAboutUser and
     * addMyFav.
     */
    @BindView(R.id.que_resolve_fav_number_icon)//收藏图标
    protected View que_resolve_fav_number_icon;
    /**
     * Plain number that addMyFav raises or lowers by one according to the server's favState.
     */
    @BindView(R.id.que_resolve_fav_number)//收藏数量
    protected TextView que_resolve_fav_number;

    /**
     * Opens or closes the reply panel under the 口诀 or 记忆法 header; its visibility is the toggle
     * state.
     */
    @BindView(R.id.jiyifangfa_comment_list)//评论按钮
    protected LinearLayout jiyifangfa_comment_list;
    /**
     * Visible only after getCommentSComment returns at least one reply; onClick reads its
     * visibility to decide between loading and closing.
     */
    @BindView(R.id.jiyifangfa_comment_item)
    protected RelativeLayout jiyifangfa_comment_item;//评论框
    /**
     * Shows replies through commentResponseAdapter, which is rebuilt whenever a page is appended.
     */
    @BindView(R.id.jiyifangfa_comment_recycler)
    protected RecyclerView jiyifangfa_comment_recycler;//评论列表
    /**
     * Shown with the reply panel and hidden when no replies exist or the last shown reply is
     * deleted; a click fetches the next 8 replies.
     */
    @BindView(R.id.jiyifangfa_load_more_comment)
    TextView jiyifangfa_load_more_comment;//加载更多

    /**
     * Looks like an input box, but typing is switched off in initData; a click opens
     * AddKoujueActivity.
     */
    @BindView(R.id.fabu)
    EditText fabu;//我要发布

    /**
     * Container of the two sort tabs, reset to white by cleanBackground.
     */
    @BindView(R.id.jiyifangfa_order_type_control)
    LinearLayout jiyifangfa_order_type_control;
    @BindView(R.id.jiyifangfa_is_newest_layout)
    LinearLayout jiyifangfa_is_newest_layout;
    @BindView(R.id.jiyifangfa_is_hot_layout)
    LinearLayout jiyifangfa_is_hot_layout;

    /**
     * Cleared by getQuestionDetail when the learn-method text is empty after HTML filtering and
     * carries no uploaded image; the tab listener then hides the action bar for tab 0.
     */
    private boolean hasKoujue = true;//口诀
    /**
     * Same as hasKoujue, but for the description shown on the 记忆方法 tab (tab 1).
     */
    private boolean hasJiyifangfa = true;//记忆法内容

    /**
     * Taken from the intent extra "queId" and may be null; the comment loaders and
     * getQuestionDetail skip their request when it is empty, while getData sends no objectId.
     */
    private String questionId = null;//question id
    /**
     * Null until getQuestionDetail succeeds; the like, favourite and comment callbacks update its
     * counters so that a later tab switch shows current numbers.
     */
    private TestQuestionEntity.Object.LpTestQuestion lpTestQuestion;//题目信息

    /**
     * Picks the status wantedClick is called with: true sends "0", false sends "1".
     */
    private boolean isQueWanted = false;//是否点过赞
    /**
     * Set to true only by setQuestionAboutUser when the favour status is 1.
     */
    private boolean isQueFav = false;//是否收藏过

    /**
     * Sent as sortBy by getData and getMoreData; stays "" until a sort tab is clicked or something
     * is published.
     */
    private String jiyifangfaSortBy = "";//口诀列表排序方式
    /**
     * Sent as sortBy by the top-level comment loaders; always set together with jiyifangfaSortBy.
     */
    private String commentSortBy = "";//评论列表排序方式

    /**
     * Page start for load-more on both the tour list and the comment list; the first-page loaders
     * always send "0" and do not reset it, so refresh and tab switches reset it themselves.
     */
    private int offset = 0;//口诀列表分页offset
    /**
     * Page size for both the tour list and the top-level comment list; tab switches restore it to
     * 8.
     */
    private int limit = 8;//口诀列表分页limit

    /**
     * Page start for the reply panel; getMoreCommentSComment adds 8 before each request and
     * closing or refreshing the panel resets it to 0.
     */
    private int comment_offset = 0;//评论列表分页offset
    /**
     * Reply page size; addComment sets it to -1 to fetch every reply, and getCommentSComment puts
     * it back to 8 once that full list is shown.
     */
    private int comment_limit = 8;//评论列表分页limit

    /**
     * Mapped to request types elsewhere: "10" and "9" are tour types, their replies use "10" and
     * "11", likes use "11" and "12", favourites use "6" and "7", and "-1" lists comments as "12".
     */
    private String clickType = "10";//10:口诀 9:记忆方法 -1: 评论
    /**
     * Rebuilt from scratch by every successful getData; null whenever the comment list or nothing
     * is shown.
     */
    private JiyifangfaAdapter jiyifangfaAdapter = null;//口诀要点列表 adapter
    /**
     * Rebuilt by every successful getCommentData; null whenever the tour list is shown.
     */
    private CommentAdapter commentAdapter = null;//评论列表 adapter
    /**
     * Null while the reply panel is closed; getCommentSComment takes its first-page branch when
     * this is null.
     */
    private CommentResponseAdapter commentResponseAdapter = null; //评论回复列表 adapter

    /**
     * Set by dealImage to the absolute image address, or null when there is no image;
     * showResolveImage reads it.
     */
    private String imageUrl = null;

    /**
     * The list given to jiyifangfaAdapter by getData; getMoreData appends to this same list and
     * then calls notifyDataSetChanged.
     */
    List<TourEntity.Object.UserTourList> tourListList;

    /**
     * Shared by two lists: getCommentData assigns the top-level comments and getCommentSComment
     * assigns the replies, so it holds whichever list was built last.
     */
    List<CommentEntity.Object.CommonCommentList> commonCommentList;

    /**
     * Sets up the tabs and listeners, then routes on the intent's "type" extra to load the right
     * first page and select the matching tab.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before setSelectedItem below, because init adds the three items that positions
        // 0 to 2 refer to.
        init();
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing, questionId stays null: getQuestionDetail then makes no
            // request and getData sends no objectId.
            questionId = intent.getStringExtra("queId");//获取题目Id
            String type = intent.getStringExtra("type");//要点/口诀 10 记忆方法 9
            // A missing or empty type falls back to the 口诀 tab, "10".
            if (StringUtils.isEmpty(type)) {
                type = "10";
            }
            this.clickType = type;

            // Any other value, such as "-1", opens the comment tab, and clickType keeps the intent
            // value as given.
            if (type.equals("10")) {
                getData(type, questionId);
                segmentedcontrolview.setSelectedItem(0);
            } else if (type.equals("9")) {
                getData(type, questionId);
                segmentedcontrolview.setSelectedItem(1);
            } else {
                // Top-level comments are fetched as object type "12", and the question action bar
                // does not apply to that tab.
                getCommentData("12", questionId);
                segmentedcontrolview.setSelectedItem(2);
                jiyifangfa_que_jiyifangf_control.setVisibility(View.GONE);
            }

            // Runs after the list request is issued; both replies arrive asynchronously and in no
            // fixed order, so the detail callback re-checks clickType itself.
            getQuestionDetail(questionId);
        }

        // With TYPE_NULL no text can be entered, so the box only reacts to clicks.
        fabu.setInputType(InputType.TYPE_NULL);//我要发布按钮不可编辑状态
    }

    @Override
    public int getLayoutId() {
        return R.layout.jiyifangfa;
    }

    @Override
    public Object newP() {
        // No presenter object is supplied for this screen.
        return null;
    }

    @OnClick({R.id.iv_left,
            R.id.jiyifangfa_is_newest,
            R.id.jiyifangfa_is_hot,
            R.id.jiyifangfa_que_koujue,
            R.id.jiyifangfa_que_jiyifangf,
            R.id.jiyifangfa_image,
            R.id.jiyifangfa_comment_list,
            R.id.que_resolve_fav_control,
            R.id.que_resolve_wanted_control,
            R.id.jiyifangfa_load_more_comment,
            R.id.fabu})
    @Override
    public void onClick(View view) {
        // One handler for every view bound in the @OnClick list, chosen by view id.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.jiyifangfa_is_hot:
                // Both tabs are reset before one is highlighted, so only the clicked sort tab
                // shows the selected style.
                cleanBackground();
                setBackground(jiyifangfa_is_hot);
                jiyifangfaSortBy = "hot";
                // Both sort keys are set together, so switching tabs afterwards keeps the same
                // order.
                commentSortBy = "hot";

                // Reloads page one of whichever tab is current: "12" for comments, or the tour
                // type itself.
                if (clickType.equals("-1")) {
                    getCommentData("12", questionId);
                } else if (clickType.equals("9")) {
                    getData("9", questionId);
                } else if (clickType.equals("10")) {
                    getData("10", questionId);
                }
                break;
            case R.id.jiyifangfa_is_newest:
                cleanBackground();
                setBackground(jiyifangfa_is_newest);
                jiyifangfaSortBy = "new";
                commentSortBy = "new";

                if (clickType.equals("-1")) {
                    getCommentData("12", questionId);
                } else if (clickType.equals("9")) {
                    getData("9", questionId);
                } else if (clickType.equals("10")) {
                    getData("10", questionId);
                }
                break;
            case R.id.jiyifangfa_que_koujue:
                // Opens the option dialog for the 口诀 text; the user's choice returns through
                // getDataFromDialogFragment, where 100 maps to a reply on 口诀.
                CommentOptDialog commentOptDialog = new CommentOptDialog();
                commentOptDialog.show(getFragmentManager(), "ErrorCorrectionFragment");
                commentOptDialog.setType(100);
                break;

            case R.id.jiyifangfa_que_jiyifangf:
                // Same as above for the 记忆法 text, typed 101, which maps to a reply on 记忆法.
                CommentOptDialog commentOptDialog2 = new CommentOptDialog();
                commentOptDialog2.show(getFragmentManager(), "ErrorCorrectionFragment");
                commentOptDialog2.setType(101);
                break;

            case R.id.jiyifangfa_image:
                // Does nothing when no image was extracted from the header HTML.
                showResolveImage();
                break;

            case R.id.jiyifangfa_comment_list:
                // Closed panel: fetch the first page of replies, using reply type "10" for 口诀 and
                // "11" for 记忆方法; on the comment tab neither branch matches and nothing happens.
                if (jiyifangfa_comment_item.getVisibility() == View.GONE) {

                    if (clickType.equals("10")) { //10 口诀
                        getCommentSComment("10", false);
                    } else if (clickType.equals("9")) {// 9 记忆方法
                        getCommentSComment("11", false);

                    }
                } else {
                    //已经显示的，点击后销毁
                    if (commentResponseAdapter != null) {
                        commentResponseAdapter.clear();
                        commentResponseAdapter = null;
                        jiyifangfa_comment_recycler.removeAllViews();
                        jiyifangfa_comment_item.setVisibility(View.GONE);
                    }
                    // Reset even when no adapter existed, so a later open never starts mid-list.
                    comment_offset = 0;//初始化
                }
                break;

            case R.id.que_resolve_fav_control:
                // Favourite type "6" for 口诀, "7" for 记忆方法; on the comment tab no request is sent.
                if (clickType.equals("10")) {
                    addMyFav("6");
                } else if (clickType.equals("9")) {
                    addMyFav("7");
                }
                break;

            case R.id.que_resolve_wanted_control:
                // The request is the same either way; status only tells the success callback
                // whether to count up or down.
                if (isQueWanted) {
                    if (clickType.equals("10")) {
                        wantedClick(questionId, "11", "0");
                    } else if (clickType.equals("9")) {
                        wantedClick(questionId, "12", "0");
                    }
                } else {
                    if (clickType.equals("10")) {
                        wantedClick(questionId, "11", "1");
                    } else if (clickType.equals("9")) {
                        wantedClick(questionId, "12", "1");
                    }
                }
                break;

            case R.id.jiyifangfa_load_more_comment:
                // Advances comment_offset by 8 before fetching, so it must only be reachable once
                // a first page has been shown.
                getMoreCommentSComment();
                break;

            case R.id.fabu:
                // Opens the publish screen; its result returns through onActivityResult with
                // request code 322.
                toAddKoujueActivity();
                break;
        }
    }

    //打开发布口诀的弹窗
    private void openAddKoujueDialog() {
        // Publish dialog typed with the current clickType; its listener maps the type string the
        // fragment reports back, "-1" to a top-level comment of type "12" and "9" or "10" to a new
        // tour.
        CommentDialogFragment errorCorrectionFragment = new CommentDialogFragment();
        errorCorrectionFragment.setListener(new CommentDialogFragment.CommentDialogFragmentListener() {
            @Override
            public void getJiyifangfaData(String title, String content, String type) {
                if (type.equals("-1")) {//发布评论
                    addComment("12", content, "");
                } else if (type.equals("9")) {
                    addJiyifangfa("9", title, content);
                } else if (type.equals("10")) {
                    addJiyifangfa("10", title, content);
                }
            }
        });
        // The dialog is shown first and setType is called on it afterwards.
        errorCorrectionFragment.show(getFragmentManager(), "ErrorCorrectionFragment");
        errorCorrectionFragment.setType(clickType);
    }

    /**
     * Builds the three tabs and registers the tab, refresh and load-more listeners; initData must
     * call this before selecting a tab.
     */
    private void init() {
        //初始化 分段选择控件
        List<SegmentedControlItem> items = new ArrayList<>();
        // Insertion order fixes the positions the item listener tests: 0 is 口诀, 1 is 记忆方法, 2 is
        // comments.
        items.add(new SegmentedControlItem("要点/口诀"));
        items.add(new SegmentedControlItem("记忆方法"));
        items.add(new SegmentedControlItem("评论"));

        segmentedcontrolview.addItems(items);
        segmentedcontrolview.setOnSegItemClickListener(new SegmentedControlView.OnSegItemClickListener() {
            @Override
            public void onItemClick(SegmentedControlItem item, int position) {
                // Tab 0: the action bar is shown only when the detail has loaded and has 口诀
                // content; its numbers come from the formula fields of lpTestQuestion, which the
                // callbacks keep in step.
                if (position == 0) {
                    clickType = "10";
                    if (hasKoujue && lpTestQuestion != null) {
                        jiyifangfa_que_jiyifangf.setVisibility(View.GONE);
                        jiyifangfa_que_koujue.setVisibility(View.VISIBLE);
                        jiyifangfa_que_jiyifangf_control.setVisibility(View.VISIBLE);
                        setQuestionAboutUser(lpTestQuestion.getFormulaWantedStatus(), lpTestQuestion.getFormulaFavorStatus(),
                                lpTestQuestion.getFormulaCommentCount(), lpTestQuestion.getFormulaWantedCount(),
                                lpTestQuestion.getFormulaFavorCount(), lpTestQuestion.getLearnMethod());
                    } else {
                        jiyifangfa_que_jiyifangf_control.setVisibility(View.GONE);
                    }
                    // Reloads page one even when the header is hidden, so the tour list always
                    // matches the tab.
                    getData("10", questionId);

                    // The current adapter is retyped at once; the getData callback will rebuild it
                    // and set the type again.
                    if (jiyifangfaAdapter != null) {
                        jiyifangfaAdapter.setType(clickType);
                    }

                } else if (position == 1) {
                    // Tab 1 mirrors tab 0, using the memory fields and the description, which is
                    // the text dealImage searches for an image.
                    clickType = "9";
                    if (hasJiyifangfa && lpTestQuestion != null) {
                        jiyifangfa_que_koujue.setVisibility(View.GONE);
                        jiyifangfa_que_jiyifangf.setVisibility(View.VISIBLE);
                        jiyifangfa_que_jiyifangf_control.setVisibility(View.VISIBLE);
                        setQuestionAboutUser(lpTestQuestion.getMemoryWantedStatus(), lpTestQuestion.getMemoryFavorStatus(),
                                lpTestQuestion.getMemoryCommentCount(), lpTestQuestion.getMemoryWantedCount(),
                                lpTestQuestion.getMemoryFavorCount(), lpTestQuestion.getDescription());
                    } else {
                        jiyifangfa_que_jiyifangf_control.setVisibility(View.GONE);
                    }
                    getData("9", questionId);

                    if (jiyifangfaAdapter != null) {
                        jiyifangfaAdapter.setType(clickType);
                    }

                } else if (position == 2) {
                    // Tab 2 hides the question bar; getCommentData's callback does not read
                    // clickType, so setting it after the call is enough.
                    jiyifangfa_que_jiyifangf_control.setVisibility(View.GONE);
                    getCommentData("12", questionId);
                    clickType = "-1";
                }
                // Every tab change restarts paging for all lists and closes the reply panel
                // through clearQueComment.
                offset = 0;
                limit = 8;
                comment_offset = 0;
                clearQueComment();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                offset = 0;
                // Any tab other than comments reloads tours of type clickType.
                if (!clickType.equals("-1")) {
                    getData(clickType, questionId);
                } else {
                    getCommentData("12", questionId);
                }
                // The reply panel is hidden; its adapter is emptied but kept, unlike
                // clearQueComment, which also drops it.
                jiyifangfa_load_more_comment.setVisibility(View.GONE);

                jiyifangfa_comment_item.setVisibility(View.GONE);
                if (commentResponseAdapter != null) {
                    commentResponseAdapter.clear();
                    commentResponseAdapter.notifyDataSetChanged();
                    jiyifangfa_comment_recycler.removeAllViews();
                }
                comment_offset = 0;
                // The refresh indicator is finished at once, without waiting for the request.
                refreshLayout.finishRefresh(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Offset advances before the request, e.g. 0 to 8 on the first pull and 16 on the
                // second; the same field pages tours and comments.
                offset += 8;
                if (!clickType.equals("-1")) {
                    getMoreData(clickType, questionId);
                } else {
                    getMoreCommentData("12", questionId);
                }
                // The load-more indicator is also finished at once.
                refreshLayout.finishLoadMore(true);
            }
        });
        // Blanks the header's last-update line.
        jiyifangfa_renew.setLastUpdateText("");
    }

    //为下面的tab设置正常颜色背景
    private void cleanBackground() {
        // Resets both sort tabs and their containers to white with the FF001500 text colour;
        // callers apply setBackground afterwards to mark one tab.
        jiyifangfa_is_newest.setBackgroundColor(getResources().getColor(R.color.white));
        jiyifangfa_is_hot.setBackgroundColor(getResources().getColor(R.color.white));
        jiyifangfa_is_newest.setTextColor(getResources().getColor(R.color.FF001500));
        jiyifangfa_is_hot.setTextColor(getResources().getColor(R.color.FF001500));

        jiyifangfa_is_newest_layout.setBackgroundColor(getResources().getColor(R.color.white));
        jiyifangfa_is_hot_layout.setBackgroundColor(getResources().getColor(R.color.white));

        jiyifangfa_order_type_control.setBackgroundColor(getResources().getColor(R.color.white));
    }

    //给tab设置背景
    private void setBackground(TextView textView) {
        // Marks one sort tab as selected with the color_0C8FEE text and the selector_btn_shape
        // background.
        textView.setTextColor(getResources().getColor(R.color.color_0C8FEE));
        textView.setBackgroundResource(R.drawable.selector_btn_shape);
    }

    /**
     * 个人攻略列表　初始化 offset = 0;
     *
     * @param type
     */
    private void getData(String type, String queId) {

        // Always asks for the first page (offset "0", up to limit tours) of the given tour type,
        // sorted by jiyifangfaSortBy, and replaces whatever list the shared recycler shows.
        HashMap<String, String> params = new HashMap<>();
        params.put("objectType", type);
        params.put("offset", "0");
        params.put("limit", "" + limit);
        params.put("sortBy", jiyifangfaSortBy);//new/hot
        // Without a question id the request omits objectId.
        if (!StringUtils.isEmpty(queId)) {
            params.put("objectId", queId);
        }

        OkHttpHelper.getInstance().
                doPost("http://host.quizserver.example/SNS/MsgHdr/UserTour/p_tour_list", params,
                        new SpotsCallBack<TourEntity>(CommentActivity.this, "正在加载...") {
                            @Override
                            public void onSuccess(Response response, TourEntity result) {
                                super.onSuccess(response, result);

                                // A null or unsuccessful result only shows a toast, so the
                                // previous list stays on screen.
                                if (result != null && result.isSuccess()) {
                                    //清除评论
                                    if (commentAdapter != null) {
                                        commentAdapter.clear();
                                        commentAdapter.notifyDataSetChanged();
                                        jiyifangfa_recycler.removeAllViews();
                                        commentAdapter = null;
                                    }

                                    // The old tour adapter is dropped so a new one is built from
                                    // the fresh list; this also makes the null check below always
                                    // true.
                                    if (jiyifangfaAdapter != null) {
                                        jiyifangfaAdapter.clear();
                                        jiyifangfaAdapter.notifyDataSetChanged();
                                        jiyifangfa_recycler.removeAllViews();
                                        jiyifangfaAdapter = null;
                                    }
                                    // An empty page hides the footer; the hint keeps whatever
                                    // visibility it had.
                                    if (result.getObject().getUserTourList().size() <= 0) {
                                        jiyifangfa_more.setVisibility(View.GONE);
                                    } else {
                                        if (jiyifangfaAdapter == null) {
                                            tourListList = result.getObject().getUserTourList();
                                            jiyifangfaAdapter = new JiyifangfaAdapter(CommentActivity.this, R.layout.item_jiyifangfa, tourListList);
                                            jiyifangfaAdapter.setActivity(CommentActivity.this);
                                            jiyifangfaAdapter.setType(clickType);
                                            // A one-column grid acts as a plain vertical list;
                                            // nested scrolling is off for the recycler.
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(CommentActivity.this, 1);
                                            gridLayoutManager.setSmoothScrollbarEnabled(true);
                                            gridLayoutManager.setAutoMeasureEnabled(true);
                                            gridLayoutManager.canScrollVertically();
                                            jiyifangfa_recycler.setLayoutManager(gridLayoutManager);
                                            jiyifangfa_recycler.setAdapter(jiyifangfaAdapter);
                                            jiyifangfa_recycler.setHasFixedSize(true);
                                            jiyifangfa_recycler.setNestedScrollingEnabled(false);
                                            // For example, 3 tours show the hint and hide the
                                            // footer, while 4 tours hide the hint and show the
                                            // footer.
                                            if (tourListList.size() <= 3) {
                                                hintItem.setVisibility(View.VISIBLE);
                                                jiyifangfa_more.setVisibility(View.GONE);
                                            } else {
                                                hintItem.setVisibility(View.GONE);
                                                jiyifangfa_more.setVisibility(View.VISIBLE);
                                            }

                                            // The item listener routes a delete request (optType
                                            // 0) to deleteJiyifangfa.
                                            jiyifangfaAdapter.setOnItemOptListener(listener);
                                        }
                                    }

                                } else {
                                    ToastUtils.showShort("加载失败");
                                }
                            }

                            @Override
                            public void onError(Call call, IOException e) {
                                super.onError(call, e);
                                ToastUtils.showShort("网络异常，加载失败");
                            }
                        });
    }


    /**
     * 个人攻略　加载更多
     *
     * @param type
     */
    private void getMoreData(final String type, String queId) {
        // Appends the page that starts at the offset onLoadMore already advanced; it relies on
        // getData having built jiyifangfaAdapter and tourListList.
        HashMap<String, String> params = new HashMap<>();
        params.put("objectType", type);
        params.put("offset", "" + offset);
        params.put("limit", "" + limit);
        if (!StringUtils.isEmpty(queId)) {
            params.put("objectId", queId);
        }
        params.put("sortBy", jiyifangfaSortBy);//new/hot,
        OkHttpHelper.getInstance().
                doPost("http://host.quizserver.example/SNS/MsgHdr/UserTour/p_tour_list", params,
                        new SpotsCallBack<TourEntity>(CommentActivity.this, "正在加载...") {
                            @Override
                            public void onSuccess(Response response, TourEntity result) {
                                super.onSuccess(response, result);
                                if (result != null && result.isSuccess()) {
                                    // An empty page only shows a toast, and offset keeps its
                                    // advanced value.
                                    if (result.getObject().getUserTourList().size() <= 0) {
                                        ToastUtils.showShort("暂无更多内容");
                                    } else {
                                        // Appends to the list the adapter was built from and then
                                        // notifies it.
                                        tourListList.addAll(result.getObject().getUserTourList());
                                        jiyifangfaAdapter.notifyDataSetChanged();
                                        // The footer appears once the list passes 4 items, e.g. 3
                                        // plus a page of 8 makes 11.
                                        if (tourListList.size() > 4) {
                                            hintItem.setVisibility(View.GONE);
                                            jiyifangfa_more.setVisibility(View.VISIBLE);
                                        }

                                    }
                                } else {
                                    ToastUtils.showShort("加载失败");
                                }
                            }

                            @Override
                            public void onError(Call call, IOException e) {
                                super.onError(call, e);
                                ToastUtils.showShort("网络异常，加载失败");
                            }
                        });
    }


    /**
     * 获取题目详情
     *
     * @param queId
     */
    private void getQuestionDetail(String queId) {
        // No request is made without a question id, so the header keeps its layout defaults and
        // lpTestQuestion stays null.
        if (!StringUtils.isEmpty(queId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("questionId", queId);
            OkHttpHelper.getInstance().
                    doPost("http://host.quizserver.example/eLearning/MsgHdr/LpTestQuestion/u_question_detail", params,
                            new BaseCallback<TestQuestionEntity>() {
                                @Override
                                public void onSuccess(Response response, TestQuestionEntity result) {
                                    if (result != null && result.isSuccess()) {
                                        // Saved for tab switches, copying, and the counter updates
                                        // in the like, favourite and comment callbacks.
                                        lpTestQuestion = result.getObject().getLpTestQuestion();
                                        String koujue = result.getObject().getLpTestQuestion().getLearnMethod();//口诀
                                        String fangfa = result.getObject().getLpTestQuestion().getDescription();//描述

                                        // The description counts as empty when its filtered text
                                        // is empty and the raw HTML has no "/uploadfiles/" image;
                                        // image-only content keeps hasJiyifangfa true but leaves
                                        // the TextView unset.
                                        if (StringUtils.isEmpty(fangfa)) {
                                            hasJiyifangfa = false;
                                        } else {
                                            //过滤Html标签
                                            fangfa = StringUtils.filterHtml(fangfa);
                                            //如果过滤之后，文字为空，则判断是否含有图片
                                            if (StringUtils.isEmpty(fangfa) && hasNotImage(lpTestQuestion.getDescription())) {
                                                hasJiyifangfa = false;
                                            } else {
                                                jiyifangfa_que_jiyifangf.setText("    " + fangfa);//描述
                                            }
                                        }

                                        // Same rule for the learn-method text that backs
                                        // hasKoujue.
                                        if (StringUtils.isEmpty(koujue)) {
                                            hasKoujue = false;
                                        } else {
                                            //过滤Html标签
                                            koujue = StringUtils.filterHtml(koujue);
                                            //如果过滤之后，文字为空，则判断是否含有图片
                                            if (StringUtils.isEmpty(koujue) && hasNotImage(lpTestQuestion.getLearnMethod())) {
                                                hasKoujue = false;
                                            } else {
                                                jiyifangfa_que_koujue.setText("    " + koujue);//口诀
                                            }
                                        }

                                        // The header layout follows the tab that is current when
                                        // the reply arrives, not the tab the request was made on.
                                        if (clickType.equals("-1")) {
                                            jiyifangfa_que_jiyifangf_control.setVisibility(View.GONE);
                                        } else if (clickType.equals("9")) {
                                            // Tests the filtered text together with the raw HTML;
                                            // for an image-only description the bar stays visible
                                            // and only the text view is hidden.
                                            if (StringUtils.isEmpty(fangfa) && hasNotImage(lpTestQuestion.getDescription())) {
                                                jiyifangfa_que_jiyifangf_control.setVisibility(View.GONE);
                                            } else {
                                                if (StringUtils.isEmpty(fangfa)) {
                                                    jiyifangfa_que_jiyifangf.setVisibility(View.GONE);//如果没有纯文字，则关闭textView
                                                }
                                                jiyifangfa_que_koujue.setVisibility(View.GONE);
                                                // Memory counters feed the bar, and the raw
                                                // description is passed on so dealImage can find its
                                                // image.
                                                setQuestionAboutUser(result.getObject().getLpTestQuestion().getMemoryWantedStatus(),
                                                        result.getObject().getLpTestQuestion().getMemoryFavorStatus(),
                                                        result.getObject().getLpTestQuestion().getMemoryCommentCount(),
                                                        result.getObject().getLpTestQuestion().getMemoryWantedCount(),
                                                        result.getObject().getLpTestQuestion().getMemoryFavorCount(),
                                                        lpTestQuestion.getDescription());
                                            }
                                        } else if (clickType.equals("10")) {
                                            if (StringUtils.isEmpty(koujue) && hasNotImage(lpTestQuestion.getLearnMethod())) {//口诀为空图片为空
                                                jiyifangfa_que_jiyifangf_control.setVisibility(View.GONE);
                                            } else {
                                                if (StringUtils.isEmpty(koujue)) {
                                                    jiyifangfa_que_koujue.setVisibility(View.GONE);//如果没有纯文字，则关闭textView
                                                }
                                                jiyifangfa_que_jiyifangf.setVisibility(View.GONE);
                                                // Formula counters feed the bar, and the raw
                                                // learn-method HTML is passed for dealImage.
                                                setQuestionAboutUser(result.getObject().getLpTestQuestion().getFormulaWantedStatus(),
                                                        result.getObject().getLpTestQuestion().getFormulaFavorStatus(),
                                                        result.getObject().getLpTestQuestion().getFormulaCommentCount(),
                                                        result.getObject().getLpTestQuestion().getFormulaWantedCount(),
                                                        result.getObject().getLpTestQuestion().getFormulaFavorCount(),
                                                        lpTestQuestion.getLearnMethod());
                                            }
                                        }
                                    } else {
                                        // An unsuccessful reply disables the bar and both content
                                        // flags, so tab switches keep the bar hidden.
                                        jiyifangfa_que_jiyifangf_control.setVisibility(View.GONE);
                                        hasKoujue = false;
                                        hasJiyifangfa = false;
                                    }
                                }

                                // A network error hides the bar but leaves hasKoujue and
                                // hasJiyifangfa true.
                                @Override
                                public void onError(Call call, IOException e) {
                                    //如果失败则关闭所有相关操作
                                    jiyifangfa_que_jiyifangf_control.setVisibility(View.GONE);
                                }
                            });
        }
    }


    /**
     * 评论列表 初始化 offset = 0
     *
     * @param objectType
     */
    private void getCommentData(String objectType, String queId) {
        // Always asks for the first page of top-level comments (parentCommentId "-1"), using the
        // shared limit and commentSortBy, and replaces whatever list the shared recycler shows.
        if (!StringUtils.isEmpty(queId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("objectId", queId);
            params.put("objectType", objectType);// 评论目前为 12
            params.put("offset", "0");
            params.put("limit", "" + limit);
            params.put("sortBy", commentSortBy);//new/hot,
            params.put("parentCommentId", "-1");
            OkHttpHelper.getInstance().
                    doPost("http://host.quizserver.example/SNS/MsgHdr/CommonComment/p_comment_list", params,
                            new SpotsCallBack<CommentEntity>(CommentActivity.this, "正在加载...") {
                                @Override
                                public void onSuccess(Response response, CommentEntity result) {
                                    super.onSuccess(response, result);
                                    if (result != null && result.isSuccess()) {
                                        // The tour adapter shares the recycler and is dropped
                                        // first.
                                        if (jiyifangfaAdapter != null) {
                                            jiyifangfaAdapter.clear();
                                            jiyifangfaAdapter.notifyDataSetChanged();
                                            jiyifangfa_recycler.removeAllViews();
                                            jiyifangfaAdapter = null;
                                        }

                                        if (commentAdapter != null) {
                                            commentAdapter.clear();
                                            commentAdapter.notifyDataSetChanged();
                                            jiyifangfa_recycler.removeAllViews();
                                            commentAdapter = null;
                                        }
                                        // With no comments the footer is hidden and the recycler
                                        // is left empty.
                                        if (result.getObject().getCommonCommentList().size() == 0) {
                                            jiyifangfa_more.setVisibility(View.GONE);
                                        } else {
                                            // Shown here, then decided again by the size check
                                            // below.
                                            jiyifangfa_more.setVisibility(View.VISIBLE);
                                            if (commentAdapter == null) {
                                                // commonCommentList now refers to the top-level
                                                // comments.
                                                commonCommentList = result.getObject().getCommonCommentList();
                                                commentAdapter = new CommentAdapter(CommentActivity.this,
                                                        R.layout.item_jiyifangfa, commonCommentList);
                                                commentAdapter.setActivity(CommentActivity.this);
                                                GridLayoutManager gridLayoutManager = new GridLayoutManager(CommentActivity.this, 1);
                                                gridLayoutManager.setSmoothScrollbarEnabled(true);
                                                gridLayoutManager.setAutoMeasureEnabled(true);
                                                gridLayoutManager.canScrollVertically();
                                                jiyifangfa_recycler.setLayoutManager(gridLayoutManager);
                                                jiyifangfa_recycler.setAdapter(commentAdapter);
                                                jiyifangfa_recycler.setHasFixedSize(true);

                                                jiyifangfa_recycler.setNestedScrollingEnabled(false);
                                                // For example, 4 comments show the hint and hide the
                                                // footer, while 5 comments do the reverse.
                                                if (commonCommentList.size() <= 4) {
                                                    hintItem.setVisibility(View.VISIBLE);
                                                    jiyifangfa_more.setVisibility(View.GONE);
                                                } else {
                                                    hintItem.setVisibility(View.GONE);
                                                    jiyifangfa_more.setVisibility(View.VISIBLE);
                                                }
                                                // Routes delete (optType 0) and report (optType 1)
                                                // from comment items to this activity.
                                                commentAdapter.setOnCommentItemOptListener(commentItemOptListener);

                                            }
                                        }
                                    } else {
                                        // An unsuccessful reply leaves the previous list and shows
                                        // a toast.
                                        ToastUtils.showShort("加载信息失败");
                                    }

                                }

                                @Override
                                public void onError(Call call, IOException e) {
                                    super.onError(call, e);
                                    ToastUtils.showShort("网络异常，加载失败");
                                }
                            });
        }
    }

    /**
     * 评论列表 加载更多
     *
     * @param objectType
     */
    private void getMoreCommentData(String objectType, String queId) {
        // Fetches the comment page at the shared offset, already advanced by onLoadMore, and
        // appends it to commonCommentList; it relies on getCommentData having built
        // commentAdapter.
        if (!StringUtils.isEmpty(queId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("objectId", queId);
            params.put("objectType", objectType);// 评论目前为 12
            params.put("offset", "" + offset);
            params.put("limit", "" + limit);
            params.put("sortBy", commentSortBy);//new/hot,
            params.put("parentCommentId", "-1");
            OkHttpHelper.getInstance().
                    doPost("http://host.quizserver.example/SNS/MsgHdr/CommonComment/p_comment_list", params,
                            new BaseCallback<CommentEntity>() {
                                @Override
                                public void onSuccess(Response response, CommentEntity result) {
                                    if (result != null && result.isSuccess()) {
                                        // An empty page shows a toast; an unsuccessful reply shows
                                        // nothing.
                                        if (result.getObject().getCommonCommentList().size() == 0) {
                                            ToastUtils.showShort("暂无更多评论");
                                        } else {
                                            commonCommentList.addAll(result.getObject().getCommonCommentList());
                                            commentAdapter.notifyDataSetChanged();
                                            // As with tours, the footer appears once the list
                                            // passes 4 items.
                                            if (commonCommentList.size() > 4) {
                                                hintItem.setVisibility(View.GONE);
                                                jiyifangfa_more.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Call call, IOException e) {
                                    ToastUtils.showShort("网络异常，加载更多失败");

                                }
                            });

        }
    }

    /**
     * 更多评论回复
     */
    private void getMoreCommentSComment() {
        // The offset advances by 8 before the request, e.g. 0 to 8; reply type "10" is used for
        // 口诀, "11" for 记忆方法 and "12" otherwise.
        comment_offset += 8;
        if (clickType.equals("10")) {
            getCommentSComment("10", true);
        } else if (clickType.equals("9")) {
            getCommentSComment("11", true);
        } else {
            getCommentSComment("12", true);
        }
    }


    /**
     * 加载评论回复
     */
    private void getCommentSComment(String objectType, final boolean isAdd) {
        // Loads one page of replies for the question, using comment_offset and comment_limit, and
        // sends no parentCommentId; the first page builds the reply adapter and later pages grow
        // it.
        HashMap<String, String> params = new HashMap<>();
        params.put("objectId", questionId);
        params.put("objectType", objectType);
        params.put("offset", "" + comment_offset);
        params.put("limit", "" + comment_limit);
        OkHttpHelper.getInstance().
                doPost("http://host.quizserver.example/SNS/MsgHdr/CommonComment/p_comment_list", params,
                        new SpotsCallBack<CommentEntity>(CommentActivity.this, "正在加载...") {
                            @Override
                            public void onSuccess(Response response, CommentEntity result) {
                                super.onSuccess(response, result);
                                if (result != null && result.isSuccess()) {
                                    // An empty page with comment_offset above 0 means the user
                                    // paged past the end; at offset 0 there are no replies at all
                                    // and the more button is hidden.
                                    if (result.getObject().getCommonCommentList().size() == 0) {
                                        if (comment_offset > 0) {
                                            ToastUtils.showShort("暂无更多评论信息");
                                        } else {
                                            ToastUtils.showShort("暂无评论信息");
                                            jiyifangfa_load_more_comment.setVisibility(View.GONE);
                                        }

                                    } else {

                                        // Callback the reply adapter uses for item actions: 10
                                        // reloads and appends new replies, 0 deletes one, 1
                                        // reports one with type "17"; each runs 1000 ms later on a
                                        // Handler tied to the calling thread's looper.
                                        final CommentResponseAdapter.ReLoadCommentResponListener reloadListener = new CommentResponseAdapter.ReLoadCommentResponListener() {
                                            @Override
                                            public void reLoad(final int optType, final String itemId) {
                                                //刷新列表
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        if (optType == 10) {
                                                            HashMap<String, String> params = new HashMap<>();
                                                            params.put("objectId", questionId);
                                                            params.put("objectType", objectType);
                                                            // Asks for offset "0" with limit "-1", the same
                                                            // full-list request addComment triggers through
                                                            // comment_limit.
                                                            params.put("offset", "0");
                                                            params.put("limit", "-1");
                                                            OkHttpHelper.getInstance().
                                                                    doPost("http://host.quizserver.example/SNS/MsgHdr/CommonComment/p_comment_list", params,
                                                                            new SpotsCallBack<CommentEntity>(CommentActivity.this, "正在加载...") {
                                                                                @Override
                                                                                public void onSuccess(Response response, CommentEntity result) {
                                                                                    super.onSuccess(response, result);
                                                                                    if (commentResponseAdapter != null && result != null && result.isSuccess()) {
                                                                                        List<CommentEntity.Object.CommonCommentList> commonCommentList = result.getObject().getCommonCommentList();
                                                                                        List<CommentEntity.Object.CommonCommentList> commonCommentList2 = new ArrayList<>();
                                                                                        // Appends only the tail beyond what is shown: with
                                                                                        // 10 items shown and 12 returned, indexes 10 and 11
                                                                                        // are added at position 10; if the server returns 10
                                                                                        // or fewer, nothing is added.
                                                                                        for (int i = 0; i < commonCommentList.size() - commentResponseAdapter.getItemCount(); i++) {
                                                                                            commonCommentList2.add(commonCommentList.get(commentResponseAdapter.getItemCount() + i));
                                                                                        }
                                                                                        commentResponseAdapter.addData(commentResponseAdapter.getItemCount(), commonCommentList2);
                                                                                        commentResponseAdapter.notifyDataSetChanged();
                                                                                        // The adapter is set on the recycler again after the
                                                                                        // data change.
                                                                                        jiyifangfa_comment_recycler.setAdapter(commentResponseAdapter);
                                                                                        // The comment counter is bumped by one on every
                                                                                        // successful reload in this branch.
                                                                                        que_resolve_comment_number.setText("" + (Integer.valueOf(que_resolve_comment_number.getText().toString()) + 1));
                                                                                    }

                                                                                }
                                                                            });

                                                        } else if (optType == 0) {
                                                            //删除
                                                            if (commentResponseAdapter != null) {
                                                                // Deletion goes through deleteCommentResponse, which
                                                                // also lowers the counter.
                                                                deleteCommentResponse(itemId);
                                                            }
                                                        } else if (optType == 1) {
                                                            //举报
                                                            addSuggestion("17", itemId);
                                                        }
                                                    }
                                                }, 1000);
                                            }
                                        };
                                        // First page: a new adapter is built over the response
                                        // list, and commonCommentList is pointed at the same list
                                        // for later appends.
                                        if (commentResponseAdapter == null) {
                                            commonCommentList = result.getObject().getCommonCommentList();
                                            commentResponseAdapter = new CommentResponseAdapter(CommentActivity.this,
                                                    R.layout.item_jiyifangfa_comment, result.getObject().getCommonCommentList());
                                            commentResponseAdapter.setActivity(CommentActivity.this);
                                            commentResponseAdapter.setListener(reloadListener);
                                            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(CommentActivity.this, 1);
                                            gridLayoutManager1.setSmoothScrollbarEnabled(true);
                                            gridLayoutManager1.setAutoMeasureEnabled(true);
                                            gridLayoutManager1.canScrollVertically();
                                            jiyifangfa_comment_recycler.setLayoutManager(gridLayoutManager1);
                                            jiyifangfa_comment_recycler.setAdapter(commentResponseAdapter);
                                            jiyifangfa_comment_recycler.setHasFixedSize(true);

                                            jiyifangfa_comment_recycler.setNestedScrollingEnabled(false);
                                        } else {
                                            // Later pages are appended to commonCommentList and a
                                            // new adapter is built over the grown list; the
                                            // listener is attached again.
                                            commonCommentList.addAll(result.getObject().getCommonCommentList());//添加进来
                                            commentResponseAdapter = null;
                                            commentResponseAdapter = new CommentResponseAdapter(CommentActivity.this,
                                                    R.layout.item_jiyifangfa_comment, commonCommentList);
                                            commentResponseAdapter.setActivity(CommentActivity.this);
                                            commentResponseAdapter.setListener(reloadListener);
                                            jiyifangfa_comment_recycler.setAdapter(commentResponseAdapter);
                                        }


                                        // After a full-list load, paging resumes from the end: 13
                                        // replies give offset 5 and limit 8, so the next more
                                        // click asks for offset 13; 3 replies give offset -5, then
                                        // 3.
                                        if (comment_limit == -1) {//已加载全部，后续从列表末尾继续分页
                                            comment_offset = commonCommentList.size() - 8;
                                            comment_limit = 8;
                                        }

                                        // Both the panel and the more button are shown only when
                                        // this page had replies.
                                        jiyifangfa_load_more_comment.setVisibility(View.VISIBLE);
                                        jiyifangfa_comment_item.setVisibility(View.VISIBLE);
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

    /**
     * 题目相关点赞操作
     *
     * @param objectId
     * @param objectType
     * @param status     0  取消点赞
     *                   1  点赞
     */
    private void wantedClick(String objectId, final String objectType, final String status) {
        // Sends a like toggle for the question as object type "11" (口诀) or "12" (记忆方法); the
        // request carries no status, which only steers the local update on success.
        if (!StringUtils.isEmpty(objectId) && !StringUtils.isEmpty(objectType)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("objectId", objectId);//题目Id
            params.put("objectType", objectType);// 11 口诀，12 记忆方法
            OkHttpHelper.getInstance().
                    doPost("http://host.quizserver.example/SNS/MsgHdr/UserWanted/u_wanted_change", params,
                            new BaseCallback<BaseEntity>() {
                                @Override
                                public void onSuccess(Response response, BaseEntity result) {
                                    if (result != null && result.isSuccess()) {
                                        // Only these two object types update the screen; any other
                                        // type is ignored even on success.
                                        if (objectType.equals("11") || objectType.equals("12")) {
                                            if (status.equals("1")) {//点赞成功
                                                isQueWanted = true;
                                                // The label is parsed and bumped, e.g. "5" becomes
                                                // "6"; this relies on setQuestionAboutUser having
                                                // written a plain number.
                                                que_resolve_wanted_number.setText("" + (Integer.valueOf(que_resolve_wanted_number.getText().toString()) + 1));
                                                que_resolve_wanted_number_icon.setBackgroundResource(R.mipmap.good_click);//已点赞

                                                // The model is updated too, so switching tabs and
                                                // back redraws the same state.
                                                if (clickType.equals("10")) {
                                                    lpTestQuestion.setFormulaWantedStatus(1);//是否点赞
                                                    lpTestQuestion.setFormulaWantedCount(lpTestQuestion.getFormulaWantedCount() + 1);//点赞数数量
                                                } else if (clickType.equals("9")) {
                                                    lpTestQuestion.setMemoryWantedStatus(1);
                                                    lpTestQuestion.setMemoryWantedCount(lpTestQuestion.getMemoryWantedCount() + 1);//点赞数数量
                                                }
                                            } else {
                                                // Undo path: the label drops by one, e.g. "6" to
                                                // "5", and the model drops to match.
                                                isQueWanted = false;
                                                que_resolve_wanted_number.setText("" + (Integer.valueOf(que_resolve_wanted_number.getText().toString()) - 1));
                                                que_resolve_wanted_number_icon.setBackgroundResource(R.mipmap.good);//未点赞

                                                if (clickType.equals("10")) {
                                                    lpTestQuestion.setFormulaWantedStatus(0);//是否点赞
                                                    lpTestQuestion.setFormulaWantedCount(lpTestQuestion.getFormulaWantedCount() - 1);//点赞数数量
                                                } else if (clickType.equals("9")) {
                                                    lpTestQuestion.setMemoryWantedStatus(0);//是否点赞
                                                    lpTestQuestion.setMemoryWantedCount(lpTestQuestion.getMemoryWantedCount() - 1);//点赞数数量
                                                }
                                            }
                                        }
                                    } else {
                                        // A failed reply changes nothing on screen.
                                        ToastUtils.showShort("点赞失败异常");
                                    }
                                }

                                @Override
                                public void onError(Call call, IOException e) {
                                    ToastUtils.showShort("网络异常");
                                }
                            });

        }
    }

    /**
     * 题目相关收藏操作
     */
    private void addMyFav(String objectType) {
        // Toggles the favourite on the server; the returned favState, not local state, decides
        // whether the count goes up or down.
        if (!StringUtils.isEmpty(questionId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("favType", objectType);//口诀收藏6 记忆方法收藏7
            params.put("favObjId", questionId);//qustionId
            OkHttpHelper.getInstance().
                    doPost("http://host.quizserver.example/SNS/MsgHdr/FavoriteMain/u_favor_add", params,
                            new BaseCallback<UFavAddEntity>() {
                                @Override
                                public void onSuccess(Response response, UFavAddEntity result) {
                                    if (result != null && result.isSuccess()) {
                                        // favState 1 means the item is now favourited: the model
                                        // and label go up by one and the filled icon is shown.
                                        if (result.getObject().getFavoriteMain().getFavState() == 1) {
                                            if (clickType.equals("10")) {
                                                lpTestQuestion.setFormulaFavorCount(lpTestQuestion.getFormulaFavorCount() + 1);
                                                lpTestQuestion.setFormulaFavorStatus(1);
                                            } else if (clickType.equals("9")) {
                                                lpTestQuestion.setMemoryFavorCount(lpTestQuestion.getMemoryFavorCount() + 1);
                                                lpTestQuestion.setMemoryFavorStatus(1);
                                            }

                                            // The label is updated from its own text, e.g. "2"
                                            // becomes "3".
                                            que_resolve_fav_number.setText("" + (Integer.valueOf(que_resolve_fav_number.getText().toString()) + 1));
                                            que_resolve_fav_number_icon.setBackgroundResource(R.mipmap.ic_myfavourt);
                                        } else {
                                            // Any other favState counts as removed: both counts
                                            // drop by one and the outline icon returns.
                                            if (clickType.equals("10")) {
                                                lpTestQuestion.setFormulaFavorCount(lpTestQuestion.getFormulaFavorCount() - 1);
                                                lpTestQuestion.setFormulaFavorStatus(0);
                                            } else if (clickType.equals("9")) {
                                                lpTestQuestion.setMemoryFavorCount(lpTestQuestion.getMemoryFavorCount() - 1);
                                                lpTestQuestion.setMemoryFavorStatus(0);
                                            }

                                            que_resolve_fav_number.setText("" + (Integer.valueOf(que_resolve_fav_number.getText().toString()) - 1));
                                            que_resolve_fav_number_icon.setBackgroundResource(R.mipmap.shoucang2);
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

    /**
     * 设置点赞，收藏，评论
     *
     * @param wantedStatus
     * @param favorStatus
     * @param commentCount
     * @param wantedCount
     * @param favorCount
     * @param string
     */
    private void setQuestionAboutUser(int wantedStatus, int favorStatus, int commentCount, int wantedCount, int favorCount, String string) {
        // Draws the question bar from one tab's status and counts, and passes that tab's raw HTML
        // to dealImage to show or hide the image.
        if (wantedStatus == 1) {
            isQueWanted = true;//已点赞
            que_resolve_wanted_number_icon.setBackgroundResource(R.mipmap.good_click);
        } else {
            isQueWanted = false;
            que_resolve_wanted_number_icon.setBackgroundResource(R.mipmap.good);
        }

        // isQueFav is only ever set to true here; the else branch only changes the icon.
        if (favorStatus == 1) {
            isQueFav = true;//已收藏
            que_resolve_fav_number_icon.setBackgroundResource(R.mipmap.ic_myfavourt);
        } else {
            que_resolve_fav_number_icon.setBackgroundResource(R.mipmap.shoucang2);
        }

        // Counts are written as bare numbers so the increment code can parse them.
        que_resolve_comment_number.setText("" + commentCount);
        que_resolve_wanted_number.setText("" + wantedCount);
        que_resolve_fav_number.setText("" + favorCount);

        dealImage(string);
    }

    /**
     * 处理操作弹窗的选择结果
     *
     * @param result
     */
    @Override
    public void getDataFromDialogFragment(int result) {
        // Codes 1 and 100 to 104 open the publish dialog, with the code itself as its type; 2
        // copies the header text and 3 reports the question.
        if (result == 1 || result == 100 || result == 101 ||
                result == 102 || result == 103 || result == 104) {
            //创建自定义fragment对象
            CommentDialogFragment.CommentDialogFragmentListener commentDialogFragmentListener = new CommentDialogFragment.CommentDialogFragmentListener() {
                @Override
                public void getJiyifangfaData(String title, String content, String type) {
                    // The reported type picks the action: "-1" posts a top-level comment, "9" or
                    // "10" publishes a tour, and "100" or "101" posts a reply typed "10" or "11".
                    if (type.equals("-1")) {//发布评论
                        addComment("12", content, "");
                    } else if (type.equals("9")) {
                        addJiyifangfa("9", title, content); //记忆法
                    } else if (type.equals("10")) {
                        addJiyifangfa("10", title, content);
                    } else if (type.equals("100")) {//口诀点击评论
                        addComment("10", content, "");
                    } else if (type.equals("101")) {//记忆法点击评论
                        addComment("11", content, "");
                    }
                }
            };

            // As in openAddKoujueDialog, the dialog is shown before its type is set.
            CommentDialogFragment errorCorrectionFragment = new CommentDialogFragment();
            errorCorrectionFragment.setListener(commentDialogFragmentListener);
            errorCorrectionFragment.show(getFragmentManager(), "ErrorCorrectionFragment");
            errorCorrectionFragment.setType(result + "");
        } else if (result == 2) {//复制
            // On the comment tab neither branch matches and an empty string is copied.
            String content = "";
            if (clickType.equals("10")) {//口诀
                // Requires lpTestQuestion to be loaded; the copied text is the HTML-filtered learn
                // method or description.
                content = StringUtils.filterHtml(lpTestQuestion.getLearnMethod());

            } else if (clickType.equals("9")) {//记忆法
                content = StringUtils.filterHtml(lpTestQuestion.getDescription());

            }
            StringUtils.copyToClipboard(content, CommentActivity.this);
        } else if (result == 3) {//举报
            // Both reports use type "16" on the question; only errorField says whether 口诀 or 记忆方法
            // is meant.
            if (clickType.equals("10")) {// 对真题口诀的举报
                addSuggestion("16", questionId, "对真题口诀的举报");
            } else {
                addSuggestion("16", questionId, "对真题记忆方法的举报");
            }
        }
    }

    /**
     * 添加游记
     */
    private void addJiyifangfa(String objectType, String tourTitle, String content) {
        // Publishes a tour of type "9" or "10" for the question; content is left out of the
        // request when empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("objectType", objectType);// 9记忆法， 10口诀
        params.put("tourTitle", tourTitle);
        if (StringUtils.isNotEmpty(content)) {
            params.put("content", content);
        }
        params.put("objectId", questionId);//题目Id
        OkHttpHelper.getInstance().
                doPost("http://host.quizserver.example/SNS/MsgHdr/UserTour/p_tour_add", params,
                        new SpotsCallBack<BaseEntity>(CommentActivity.this, "正在发布...") {
                            @Override
                            public void onSuccess(Response response, BaseEntity result) {
                                super.onSuccess(response, result);
                                if (result != null && result.isSuccess()) {
                                    ToastUtils.showShort("发布成功");
                                    // After publishing, both sort keys switch to newest and page
                                    // one of the current tab is reloaded, so the new entry shows
                                    // at the top and the newest tab is highlighted.
                                    jiyifangfaSortBy = "new";
                                    commentSortBy = "new";
                                    getData(clickType, questionId);
                                    cleanBackground();
                                    setBackground(jiyifangfa_is_newest);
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
     * 添加评论
     */
    private void addComment(String objectType, String content, String parentId) {
        // Posts a comment: type "12" is top-level, while "10" and "11" reply to 口诀 or 记忆法; every
        // caller passes an empty parentId, so parentCommentId is not sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("objectType", objectType);// 12评论 10真题口诀，11真题记忆法
        params.put("objectId", questionId);//qustionId
        params.put("commentContent", content);
        if (StringUtils.isNotEmpty(parentId)) {
            params.put("parentCommentId", parentId);
        }
        OkHttpHelper.getInstance().
                doPost("http://host.quizserver.example/SNS/MsgHdr/CommonComment/u_comment_add", params,
                        new SpotsCallBack<BaseEntity>(CommentActivity.this, "正在发布...") {
                            @Override
                            public void onSuccess(Response response, BaseEntity result) {
                                super.onSuccess(response, result);
                                if (result != null && result.isSuccess()) {
                                    // The label goes up at once; for replies the lines below then
                                    // overwrite it with the model's updated count.
                                    que_resolve_comment_number.setText("" + (Integer.valueOf(que_resolve_comment_number.getText().toString()) + 1));
                                    ToastUtils.showShort("发布成功");

                                    // Top-level comment: reload page one sorted newest and
                                    // highlight the newest tab.
                                    if (objectType.equals("12")) {
                                        jiyifangfaSortBy = "new";
                                        commentSortBy = "new";
                                        getCommentData("12", questionId);
                                        cleanBackground();
                                        setBackground(jiyifangfa_is_newest);
                                    } else if (objectType.equals("10")) {
                                        // Reply: the model's count rises and comment_limit -1 asks
                                        // getCommentSComment for every reply, after which it
                                        // resets paging to continue from the end.
                                        lpTestQuestion.setFormulaCommentCount(lpTestQuestion.getFormulaCommentCount() + 1);//评论数+1
                                        que_resolve_comment_number.setText("" + lpTestQuestion.getFormulaCommentCount());
                                        comment_limit = -1;
                                        // The whole list is reloaded, so it replaces the one shown.
                                        comment_offset = 0;
                                        // Dropping the adapter sends getCommentSComment down its
                                        // first-page branch, which builds a new adapter.
                                        commentResponseAdapter = null;
                                        getCommentSComment("10", true);
                                    } else if (objectType.equals("11")) {
                                        lpTestQuestion.setMemoryCommentCount(lpTestQuestion.getMemoryCommentCount() + 1);//评论数+1
                                        que_resolve_comment_number.setText("" + lpTestQuestion.getMemoryCommentCount());
                                        comment_limit = -1;
                                        // The whole list is reloaded, so it replaces the one shown.
                                        comment_offset = 0;
                                        commentResponseAdapter = null;
                                        getCommentSComment("11", true);
                                    }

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
     * 清除评论回复列表
     */
    private void clearQueComment() {
        // Drops the reply adapter and hides the panel; called on every tab change, and does
        // nothing when no panel is open.
        if (commentResponseAdapter != null) {
            commentResponseAdapter.clear();
            commentResponseAdapter = null;
            jiyifangfa_comment_recycler.removeAllViews();
            jiyifangfa_comment_item.setVisibility(View.GONE);
        }
    }


    /**
     * 游记管理　删除游记
     *
     * @param id
     */
    private void deleteJiyifangfa(final String id) {
        // Deletes a tour on the server and, unless the comment tab is now current, removes the
        // matching item from the current tour adapter.
        HashMap<String, String> params = new HashMap<>();
        params.put("tourId", id);
        OkHttpHelper.getInstance().
                doPost("http://host.quizserver.example/SNS/MsgHdr/UserTour/p_tour_del", params,
                        new SpotsCallBack<BaseEntity>(CommentActivity.this, "正在执行...") {
                            @Override
                            public void onSuccess(Response response, BaseEntity result) {
                                super.onSuccess(response, result);
                                if (result != null && result.isSuccess()) {
                                    if (!clickType.equals("-1")) {
                                        if (jiyifangfaAdapter != null) {

                                            List<TourEntity.Object.UserTourList> lists = jiyifangfaAdapter.getDatas();
                                            TourEntity.Object.UserTourList item = null;
                                            // Matches by the tour id as text, e.g. tourId 42
                                            // matches "42"; only the first match is removed.
                                            for (int i = 0; i < lists.size(); i++) {
                                                String tourId = "" + lists.get(i).getTourId();
                                                if (tourId.equals(id)) {
                                                    item = lists.get(i);
                                                    break;
                                                }
                                            }
                                            if (item != null) {
                                                jiyifangfaAdapter.removeItem(item);
                                                jiyifangfaAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort("系统异常");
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
     * 删除评论
     *
     * @param id
     */
    private void deleteComment(final String id) {
        // Deletes a top-level comment; the local list is updated only while the comment tab is
        // current.
        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", id);
        OkHttpHelper.getInstance().
                doPost("http://host.quizserver.example/SNS/MsgHdr/CommonComment/u_comment_del", params,
                        new SpotsCallBack<BaseEntity>(CommentActivity.this, "正在执行...") {
                            @Override
                            public void onSuccess(Response response, BaseEntity result) {
                                super.onSuccess(response, result);
                                if (result != null && result.isSuccess()) {
                                    if (clickType.equals("-1")) {
                                        if (commentAdapter != null) {

                                            List<CommentEntity.Object.CommonCommentList> lists = commentAdapter.getDatas();
                                            CommentEntity.Object.CommonCommentList item = null;
                                            // Finds the first item whose comment id, as text,
                                            // equals the deleted id.
                                            for (int i = 0; i < lists.size(); i++) {
                                                String commentId = "" + lists.get(i).getCommentId();
                                                if (commentId.equals(id)) {
                                                    item = lists.get(i);
                                                    break;
                                                }
                                            }
                                            if (item != null) {
                                                commentAdapter.removeItem(item);
                                                commentAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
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
     * 删除回复
     *
     * @param id
     */
    private void deleteCommentResponse(final String id) {
        // Deletes a reply; on success it removes the item from the reply adapter, may hide the
        // more button and lowers the comment counter.
        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", id);
        OkHttpHelper.getInstance().
                doPost("http://host.quizserver.example/SNS/MsgHdr/CommonComment/u_comment_del", params,
                        new SpotsCallBack<BaseEntity>(CommentActivity.this, "正在执行...") {
                            @Override
                            public void onSuccess(Response response, BaseEntity result) {
                                super.onSuccess(response, result);
                                if (result != null && result.isSuccess()) {
                                    if (!clickType.equals("-1")) {
                                        if (commentResponseAdapter != null) {
                                            List<CommentEntity.Object.CommonCommentList> lists = commentResponseAdapter.getDatas();
                                            CommentEntity.Object.CommonCommentList item = null;
                                            for (int i = 0; i < lists.size(); i++) {
                                                String commentId = "" + lists.get(i).getCommentId();
                                                if (commentId.equals(id)) {
                                                    item = lists.get(i);
                                                    break;
                                                }
                                            }
                                            if (item != null) {
                                                commentResponseAdapter.removeItem(item);
                                                commentResponseAdapter.notifyDataSetChanged();
                                            }

                                            // When the size check finds a single entry, the more
                                            // button is hidden.
                                            if (lists.size() == 1) {
                                                jiyifangfa_load_more_comment.setVisibility(View.GONE);
                                            }

                                            // The label drops by one, e.g. "4" becomes "3"; this
                                            // happens even when no matching item was found.
                                            que_resolve_comment_number.setText("" + (Integer.valueOf(que_resolve_comment_number.getText().toString()) - 1));
                                        }
                                    }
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
     * 发起建议
     *
     * @param objectType
     * @param objectId
     */
    private void addSuggestion(String objectType, String objectId) {
        // Report without text: with content "" the errorField parameter is left out.
        addSuggestion(objectType, objectId, "");
    }

    /**
     * 添加建议内容
     *
     * @param objectType
     * @param objectId
     * @param content
     */
    private void addSuggestion(final String objectType, final String objectId, String content) {
        // Sends a correction or report for objectId; errorField is included only when content is
        // non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("objectId", objectId);
        params.put("objectType", objectType);
        if (StringUtils.isNotEmpty(content)) {
            params.put("errorField", content);
        }

        OkHttpHelper.getInstance().
                doPost("http://host.quizserver.example/SNS/MsgHdr/CommonCorrect/u_correct_add", params,
                        new SpotsCallBack<BaseEntity>(CommentActivity.this, "正在执行操作...") {
                            @Override
                            public void onSuccess(Response response, BaseEntity result) {
                                super.onSuccess(response, result);
                                // A failed reply shows the same toast as a network error.
                                if (result != null && result.isSuccess()) {
                                    ToastUtils.showShort("已收到您的举报信息，我们将会在第一时间进行处理");
                                } else {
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

    /**
     * Listener given to each JiyifangfaAdapter; only optType 0 (delete) is handled.
     */
    JiyifangfaAdapter.OnItemOptListener listener = new JiyifangfaAdapter.OnItemOptListener() {
        @Override
        public void itemOpt(int optType, String itemId) {
            if (optType == 0) {
                //删除
                deleteJiyifangfa(itemId);
            }
        }
    };
    /**
     * Listener given to each CommentAdapter: 0 deletes the comment, 1 reports it with type "17".
     */
    CommentAdapter.OnCommentItemOptListener commentItemOptListener = new CommentAdapter.OnCommentItemOptListener() {
        @Override
        public void CommentItemOpt(int optType, String itemId) {
            if (optType == 0) {
                //删除
                deleteComment(itemId);
            } else if (optType == 1) {
                //举报
                addSuggestion("17", itemId);
            }
        }
    };

    private void toAddKoujueActivity() {
        // Passes the current tab's type and the question id; request code 322 is the one
        // onActivityResult tests.
        Intent intent = new Intent(this, AddKoujueActivity.class);
        intent.putExtra("type", clickType);
        intent.putExtra("questionId", questionId);
        startActivityForResult(intent, 322);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The other activity returns "1" under "success" when something was published; that
        // reloads the current list sorted newest.
        if (requestCode == 322) {
            if (data != null) {
                String success = data.getStringExtra("success");
                if (StringUtils.isNotEmpty(success) && success.equals("1")) {
                    // Only the sort key of the list being reloaded changes, and the sort tab
                    // highlight is left as it was.
                    if (clickType.equals("-1")) {
                        //刷新评论界面
                        commentSortBy = "new";
                        getCommentData("12", questionId);
                    } else {
                        jiyifangfaSortBy = "new";
                        getData(clickType, questionId);
                    }
                }
            }
        }
    }

    /**
     * Pulls the first uploaded image out of an HTML fragment, stores its absolute address in
     * imageUrl and loads it into jiyifangfa_image with GlideUtils, or hides the view.
     */
    private void dealImage(String data) {
        // Empty input clears imageUrl but leaves the image view's visibility unchanged.
        if (StringUtils.isEmpty(data)) {
            imageUrl = null;
        } else {
            if (data.contains("/uploadfiles/")) {
                // The end index is taken as the first "." after "src=" plus imgType, so 4 keeps
                // ".png" and 5 keeps ".jpeg".
                int imgType = 4;
                if (data.contains("jpeg") || data.contains("JPEG")) {
                    imgType = 5;
                }
                // For <img src="/uploadfiles/a.png">, "src=" is at index 5, so the start is 11,
                // past the six characters src="/; the end is the dot plus 4, which gives
                // "uploadfiles/a.png" appended to the fixed server root.
                imageUrl = "http://host.quizserver.example/" + data.substring(data.indexOf("src=") + 6, data.indexOf(".", data.indexOf("src=")) + imgType);
                GlideUtils.getInstance().loadImageView(CommentActivity.this, imageUrl, jiyifangfa_image);
                jiyifangfa_image.setVisibility(View.VISIBLE);
            } else {
                imageUrl = null;
                jiyifangfa_image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * None Image true
     *
     * @param data
     * @return
     */
    private boolean hasNotImage(String data) {
        // True when data is empty or has no "/uploadfiles/" path, the same marker dealImage uses
        // to find an image.
        return !StringUtils.isNotEmpty(data) || !data.contains("/uploadfiles/");
    }

    private void showResolveImage() {
        // Opens the image full size only when dealImage has set imageUrl.
        if (!StringUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent(this, TestResolveActivity.class);
            intent.putExtra("imageUrl", imageUrl);
            startActivity(intent);
        }
    }
}

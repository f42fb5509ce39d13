/*
 * Runs a practice test screen that shows one question at a time: it loads a paper's question list,
 * either from the ACache copy keyed by the page parameters or from the server, then lays out each
 * question's options, explanations, key points and statistics and records answers. Question
 * details are cached per question id. Answers are stored locally and posted to the server, and are
 * handed to ACacheUtil.saveWaitSubmitAnswer when offline or when the request fails. Every move,
 * whether by swipe, gesture or the answer card result, changes the static queIdOffset into the
 * static questionList and then runs getResultDetail followed by initQuestionDetail. A one-second
 * handler tick counts per-question testTime and session studyTime; it is paused while the control
 * bar is open, and studyTime is sent or stored in onDestroy.
 */
package com.priralia.medicine.moudle.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.base.JZApplicalion;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.TestCardEntity;
import com.priralia.medicine.entities.TestCommentNumEntity;
import com.priralia.medicine.entities.TestDetailReportEntity;
import com.priralia.medicine.entities.TestResultDetailEntity;
import com.priralia.medicine.entities.TestStartEntity;
import com.priralia.medicine.entities.UFavAddEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.home.fragment.ErrorCorrectionFragment2;
import com.priralia.medicine.moudle.test.AsynSubmitAnswerTimerTask;
import com.priralia.medicine.moudle.test.TestCardActivity;
import com.priralia.medicine.moudle.test.TestNoteBookActivity;
import com.priralia.medicine.moudle.test.TestResolveActivity;
import com.priralia.medicine.moudle.test.adapter.TestCountTableAdapter;
import com.priralia.medicine.moudle.test.adapter.TestPointAdapter;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;
import com.priralia.medicine.utils.AnimationUtil;
import com.priralia.medicine.utils.GestureListener;
import com.priralia.medicine.utils.JsonUtils;
import com.priralia.medicine.utils.MyScrollViewListener;
import com.priralia.medicine.utils.NetworkUtils;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.ScreenUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.TimeUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.utils.WebViewUtil;
import com.priralia.medicine.widget.GlideUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.Response;

public class ThinkTankMainActivity extends BaseActivity implements ErrorCorrectionFragment2.TestErrorDialogFragmentListener {


    @BindView(R.id.tv_title)
    protected TextView activityTitle;

    @BindView(R.id.zhenti_bottom)
    protected LinearLayout bottomLinearLayout;

    @BindView(R.id.que_level_second_name)
    protected TextView secondName;

    @BindView(R.id.que_level_third_name)
    protected TextView thirdName;

    @BindView(R.id.test_total_content)
    protected LinearLayout testContent;

    @BindView(R.id.test_sel_b)
    protected TextView itemB;

    @BindView(R.id.test_que_a_detail)
    protected TextView itemDetailA;

    @BindView(R.id.test_start_b_detail)
    protected TextView itemDetailB;

    @BindView(R.id.test_start_c_detail)
    protected TextView itemDetailC;

    @BindView(R.id.test_start_d_detail)
    protected TextView itemDetailD;

    @BindView(R.id.test_start_e_detail)
    protected TextView itemDetailE;

    @BindView(R.id.zhenti_shoucang_icon)
    protected ImageView zhentiShoucangIcon;

    @BindView(R.id.datika)
    LinearLayout datika;


    @BindView(R.id.que_level_first_name)
    protected TextView firstName;

    @BindView(R.id.test_sel_a)
    protected TextView itemA;

    @BindView(R.id.test_item_a)
    protected RelativeLayout itemARelativeLayout;

    @BindView(R.id.test_sel_c)
    protected TextView itemC;

    @BindView(R.id.test_item_b)
    protected RelativeLayout itemBRelativeLayout;


    @BindView(R.id.test_sel_d)
    protected TextView itemD;

    @BindView(R.id.test_item_c)
    protected RelativeLayout itemCRelativeLayout;


    @BindView(R.id.test_sel_e)
    protected TextView itemE;

    @BindView(R.id.test_item_e)
    protected RelativeLayout itemERelativeLayout;

    @BindView(R.id.test_item_d)
    protected RelativeLayout itemDRelativeLayout;

    @BindView(R.id.zhenti_webview)
    protected WebView webView;

    @BindView(R.id.test_scrollView)
    protected MyScrollViewListener tscrollView;

    @BindView(R.id.zhenti_que_num_icon)
    protected TextView queNum;

    @BindView(R.id.test_start_que_title)
    protected TextView queTitle;

    @BindView(R.id.test_start_a_resolve)
    protected TextView resolveA;

    @BindView(R.id.test_start_b_resolve)
    protected TextView resolveB;

    @BindView(R.id.test_start_c_resolve)
    protected TextView resolveC;

    @BindView(R.id.test_start_d_resolve)
    protected TextView resolveD;

    @BindView(R.id.test_start_e_resolve)
    protected TextView resolveE;
    @BindView(R.id.test_start_a_image)
    protected ImageView test_start_a_image;

    @BindView(R.id.test_start_b_image)
    protected ImageView test_start_b_image;

    @BindView(R.id.test_start_c_image)
    protected ImageView test_start_c_image;

    @BindView(R.id.test_start_d_image)
    protected ImageView test_start_d_image;

    @BindView(R.id.test_start_e_image)
    protected ImageView test_start_e_image;

    @BindView(R.id.zhenti_section_name)
    TextView zhenti_section_name;

    @BindView(R.id.zhenti_point_name)
    TextView zhenti_point_name;

    @BindView(R.id.que_can_name)
    TextView que_can_name;

    @BindView(R.id.zhenti_koujue_num)
    TextView zhenti_koujue_num;

    @BindView(R.id.zhenti_jiyifangfa_num)
    TextView zhenti_jiyifangfa_num;

    @BindView(R.id.zhenti_comment_num)
    TextView zhenti_comment_num;

    @BindView(R.id.test_count_table)
    RecyclerView testCountTable;
    @BindView(R.id.zhenti_kaodian_list)
    RecyclerView zhentiKaodianList;

    @BindView(R.id.que_level_second_name_control)
    RelativeLayout que_level_second_name_control;

    @BindView(R.id.que_level_third_name_control)
    RelativeLayout que_level_third_name_control;

    @BindView(R.id.study_time)
    TextView studyTimeBar;
    @BindView(R.id.test_time)
    TextView testTimeTextview;
    @BindView(R.id.test_setting)
    ImageView test_setting;
    @BindView(R.id.test_control_bar)
    RelativeLayout test_control_bar;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.zhenti_head)
    View zhenti_head;


    /**
     * questionId and questionDetailId are static, so every instance of this screen shares them.
     * getResultDetail sets them from questionList for the current offset, and onDestroy nulls them
     * so a later launch does not start with the ids of the previous one.
     */
    private static String questionId;
    private static String questionDetailId;

    /**
     * Zero-based index of the shown question in questionList, also static. It comes from the
     * "offset" extra, from the server's last question order when isFromNet is set, from the answer
     * card result or from swipes, and onDestroy resets it to 0.
     */
    private static int queIdOffset = 0;
    private String studentTestId;
    private String subjectId;

    /**
     * Per-option flags for rows A to E (index 0 to 4), set in initQuestionDetail when an option's
     * explanation is null, empty or one character long. judgeUAnswer and showAllResolve hide that
     * explanation instead of showing it, and cleanEmptyResolve clears all five before each
     * question.
     */
    private boolean resolveAIsEmpty = false;
    private boolean resolveBIsEmpty = false;
    private boolean resolveCIsEmpty = false;
    private boolean resolveDIsEmpty = false;
    private boolean resolveEIsEmpty = false;

    /**
     * Image URLs cut out of option explanations. A non-empty one makes the matching image visible
     * once the question is answered, and it is the URL that showResolveImage opens.
     */
    private String resolveAImageUrl = null;
    private String resolveBImageUrl = null;
    private String resolveCImageUrl = null;
    private String resolveDImageUrl = null;
    private String resolveEImageUrl = null;

    /**
     * Set from whether the detail has getRemark and getLearnMethod text; getCommentNum adds one to
     * the matching count when the flag is true.
     */
    private boolean hasJiyifangfa = false;
    private boolean hasKoujue = false;
    private String questionNo = null;

    /**
     * Seconds counted over the whole session, across questions. It is never reset per question and
     * is sent by submitStudyTime from onDestroy.
     */
    private long studyTime;

    /**
     * While this is true, the delayed getCommentNum in initQuestionDetail is skipped and onResume
     * does the fetch instead. onResume clears it and toAboutQuestion sets it again, so coming back
     * from the comment screen refreshes the counts once.
     */
    private boolean isFirstLoadCommentNum = true;

    /**
     * The paper's questions, public and static. initTestPaper fills it, restoreQuestionList may
     * replace it from the cache, and onDestroy clears and nulls it. clear() empties the list
     * object itself, so any other reference to the same list also sees it empty.
     */
    public static List<TestStartEntity.Object.QuestionList> questionList = null;

    TestCountTableAdapter testCountTableAdapter = null;

    /**
     * Six-column grid built once in initData and reused by every rebuild of the statistics table,
     * whose 18 cells form three rows of six.
     */
    GridLayoutManager gridLayoutManagerCount = null;

    /**
     * Seconds spent on the current question. initQuestionDetail sets it to 0 for each question,
     * and submitAnswer sends it with the answer.
     */
    private Long testTime = 0L;

    /**
     * Formats correct-rate percentages with two decimals, so 75.0 becomes "75.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.00");

    /**
     * Becomes true on the first answer of this session; only then does daTiKa pass the seconds
     * since the last answer.
     */
    private boolean isAnswered = false;

    /**
     * Set by the 1027 answer card result. While it is true, initQuestionDetail uses the locally
     * cached answer even when that answer is empty, so a question with no local answer shows as
     * unanswered even if the detail carries one.
     */
    private boolean isReset = false;

    Handler studyTimeHandler = new Handler();
    /**
     * True while the control bar was opened with pausing; the tick then keeps re-posting itself
     * but counts nothing.
     */
    private boolean isPausing = false;

    /**
     * Ticks once per second after initTestPaper first posts it. While the screen is locked it
     * neither counts nor re-posts itself, so the chain ends there and counting stops until it is
     * posted again; onDestroy removes any pending tick.
     */
    Runnable studyTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ScreenUtils.isScreenLock()) {
                if (!isPausing) {
                    testTime++;
                    studyTime++;
                }
                studyTimeHandler.postDelayed(this, 1000);
            }

        }
    };

    /**
     * Returns the text after the first '=' of the first '&'-separated pair that contains key
     * anywhere in it, or "" when no pair does. Example: params "bookId=3&subjectId=12" with key
     * "subjectId" gives "12". Because contains is used, an earlier pair such as "subjectIdX=7"
     * would match first and give "7".
     */
    private String getParamValueByKey(String params, String key) {
        String[] param = params.split("&");
        String value = "";
        for (String data : param) {
            if (data.contains(key)) {
                value = data.substring(data.indexOf("=") + 1, data.length());
                break;
            }
        }
        return value;
    }

    /**
     * Reads the launch extras, starts loading the paper, wires the scroll listener and prepares
     * the statistics grid. The "offset" extra must be an integer string, since Integer.valueOf
     * throws otherwise. Either that extra or a non-empty "isFromNet" sets isContinueTest, so
     * startTest uses the resume request. startGetQueDetail is set at the end, which lets a later
     * initQuestionDetail start the bulk question fetch once.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        aCache = ACache.get(JZApplicalion.getmContext());
        setTitleText("真题");
        Intent intent = getIntent();
        if (intent != null) {
            isFromNet = intent.getStringExtra("isFromNet");
            pageInfo = (PageInfo) intent.getSerializableExtra("pageInfo");
            if (pageInfo != null) {
                // Opening from "test_index" hides the bottom bar from the start.
                if (pageInfo.getPageUri().equals("test_index")) {
                    bottomLinearLayout.setVisibility(View.GONE);
                }
                subjectId = getParamValueByKey(pageInfo.getPageParam(), "subjectId");
            }
            String offset = intent.getStringExtra("offset");
            if (!StringUtils.isEmpty(offset)) {
                queIdOffset = Integer.valueOf(offset);
                isContinueTest = true;
            }
            if (StringUtils.isNotEmpty(isFromNet)) {
                isContinueTest = true;
            }
        }
        startTest();

        // oY is the remembered scroll position. When y grows more than 50 px past it, the bottom
        // bar is hidden and the new position is remembered. When y falls more than 120 px below
        // it, the bar is shown and oY is cleared. If oY is 0 or y is under 10, the listener only
        // records y. Example: oY 100 and y 160 hides the bar (difference 60); oY 300 and y 170
        // shows it (difference 130).
        tscrollView.setMyScollOverListener(new MyScrollViewListener.onMyScollOverListener() {

            int oY = 0;

            @Override
            public void onMyScollOver(int x, int y, boolean clampedX, boolean clampedY) {


                if (oY != 0 && y >= 10) {

                    if (oY - y < 0 && Math.abs(oY - y) > 50) {//向上，隐藏
                        if (bottomLinearLayout.getVisibility() == View.VISIBLE) {
                            isShowSettingBar(false, false);
                            bottomLinearLayout.setVisibility(View.GONE);
                            bottomLinearLayout.setAnimation(AnimationUtil.moveToViewBottom());
                        }
                        oY = y;
                    } else if (oY - y > 0 && Math.abs(oY - y) > 120) {//向下，显示
                        if (bottomLinearLayout.getVisibility() == View.GONE) {
                            isShowSettingBar(false, false);
                            showHeadBar();
                        }
                        oY = 0;
                    }
                } else {
                    oY = y;
                }
            }
        });


        // Six columns match the six cells per row that initTable and updateTestCountByLocalData
        // build.
        gridLayoutManagerCount = new GridLayoutManager(this, 6);
        gridLayoutManagerCount.setSmoothScrollbarEnabled(true);
        gridLayoutManagerCount.setAutoMeasureEnabled(true);
        gridLayoutManagerCount.canScrollVertically();

        setRightButtonImg(R.mipmap.pause);

        startGetQueDetail = true;
    }

    /**
     * 显示头部栏
     */
    private void showHeadBar() {
        // Acts only when the bar is hidden, so repeated calls during swipes don't restart the
        // animation.
        if (bottomLinearLayout.getVisibility() == View.GONE) {
            bottomLinearLayout.setAnimation(AnimationUtil.moveToViewLocation());
            bottomLinearLayout.setVisibility(View.VISIBLE);
            setAnyBarAlpha(R.color.home_search_bar_color4);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_zhenti;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * datika stays unclickable until the delayed step in initTestPaper has built the cached answer
     * card and enabled it. If ACacheUtil holds a study time for studentTestId,
     * submitLocalStudyTime sends it 1.2 seconds later.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        datika.setClickable(false);
        if (StringUtils.isNotEmpty(ACacheUtil.getStudyTime(aCache, studentTestId))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitLocalStudyTime();
                }
            }, 1200);

        }

    }

    /**
     * Dispatches clicks for every bound control. iv_right opens the control bar and pauses
     * counting. test_setting, which is only clickable while that bar is shown, closes it. The
     * three comment-area rows pass "10", "9" or "-1" as the type to CommentActivity. biji passes
     * the current questionId and questionNo to TestNoteBookActivity.
     */
    @OnClick({R.id.test_setting, R.id.test_start_a_image, R.id.test_start_b_image, R.id.test_start_c_image, R.id.test_start_d_image, R.id.test_start_e_image, R.id.zhenti_koujue_control, R.id.zhenti_jiyifangfa_control, R.id.zhenti_comment_control, R.id.biji, R.id.shoucang, R.id.tiwen, R.id.jiucuo, R.id.datika, R.id.iv_right, R.id.iv_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.test_setting:
                isShowSettingBar(false, true);
                break;
            case R.id.test_start_a_image:
                showResolveImage(resolveAImageUrl);
                break;
            case R.id.test_start_b_image:
                showResolveImage(resolveBImageUrl);
                break;
            case R.id.test_start_c_image:
                showResolveImage(resolveCImageUrl);
                break;
            case R.id.test_start_d_image:
                showResolveImage(resolveDImageUrl);
                break;
            case R.id.test_start_e_image:
                showResolveImage(resolveEImageUrl);
                break;
            case R.id.zhenti_koujue_control:
                toAboutQuestion("10");//口诀
                break;

            case R.id.zhenti_jiyifangfa_control:
                toAboutQuestion("9");//方法
                break;
            case R.id.zhenti_comment_control:
                toAboutQuestion("-1");
                break;
            case R.id.biji:
                Intent intentNote = new Intent(this, TestNoteBookActivity.class);
                intentNote.putExtra("questionId", questionId);
                intentNote.putExtra("questionNo", questionNo);
                startActivity(intentNote);
                break;
            case R.id.shoucang:
                addMyFav();
                break;
            case R.id.tiwen:
                addAnswer();
                break;
            case R.id.jiucuo:
                ErrorCorrectionFragment2 errorCorrectionFragment = new ErrorCorrectionFragment2();
                errorCorrectionFragment.setmContext(this);
                errorCorrectionFragment.show(getFragmentManager(), "ErrorCorrectionFragment");
                break;
            case R.id.datika:
                daTiKa();
                break;
            case R.id.iv_right:
                isShowSettingBar(true, true);
                break;

            default:
                break;

        }

    }

    private void setAnyBarAlpha(int colorId) {
        // Below API 21 (LOLLIPOP) nothing changes, since setStatusBarColor needs that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(colorId));
        }
    }

    private PageInfo pageInfo = null;
    private boolean isContinueTest = false;
    private WebViewUtil webViewUtil = null;

    private boolean isWebviewFirstInit = true;
    /**
     * Request code for the answer card; onActivityResult reacts only to results for this code.
     */
    private int testCardRequestCode = 10023;

    /**
     * Correct option letter of the shown question. judgeUAnswer, initTestCard and
     * updateTestCountByLocalData compare chosen letters with it, ignoring case.
     */
    private String rightAnswer;

    private ACache aCache;

    /**
     * Shows or hides the top control bar, and each branch acts only when visibility actually
     * changes, so repeated calls do nothing. Showing refreshes both time labels, optionally pauses
     * counting, and while the bar is up disables iv_left and iv_right and enables test_setting.
     * Hiding always clears isPausing, even when the bar was opened without pausing, and restores
     * the status bar colour half a second later.
     */
    private void isShowSettingBar(boolean isShow, boolean isNeedPause) {
        if (isShow) {
            if (test_control_bar.getVisibility() == View.GONE) {
                studyTimeBar.setText(TimeUtils.getHMSTime(studyTime));
                testTimeTextview.setText(TimeUtils.getHMSTime(testTime));
                if (isNeedPause) {
                    isPausing = true;
                }

                test_control_bar.setVisibility(View.VISIBLE);
                setAnyBarAlpha(R.color.test_setting_bar);
                test_control_bar.setAnimation(AnimationUtil.moveToViewTop());
                test_setting.setClickable(true);
                iv_right.setClickable(false);
                iv_left.setClickable(false);
            }

        } else {
            if (test_control_bar.getVisibility() == View.VISIBLE) {
                isPausing = false;

                test_control_bar.setAnimation(AnimationUtil.moveToViewBottom());
                test_control_bar.setVisibility(View.GONE);
                test_setting.setClickable(false);
                iv_right.setClickable(true);
                iv_left.setClickable(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAnyBarAlpha(R.color.home_search_bar_color4);
                    }
                }, 500);
            }

        }

    }

    /**
     * Loads the paper for pageInfo. Each page parameter pair becomes a POST form field; pairs that
     * do not split into exactly two parts, such as "a" or "a=b=c", are dropped. isContinueTest
     * chooses between the fresh and the resume endpoint. Without pageInfo the screen shows a toast
     * and finishes at once.
     */
    private void startTest() {
        setOnClickUp();

        if (pageInfo != null) {
            HashMap<String, String> loadParams = new HashMap<>();

            if (StringUtils.isNotEmpty(pageInfo.getPageParam())) {
                String[] params = pageInfo.getPageParam().split("&");
                for (String s : params) {
                    String[] data = s.split("=");
                    if (data.length == 2) {
                        loadParams.put(data[0], data[1]);
                    }
                }
            }
            String url = "http://app.quizapp.example/eLearning/MsgHdr/LpStudentTest/s_test_paper";
            if (isContinueTest) {
                url = "http://app.quizapp.example/eLearning/MsgHdr/LpStudentTest/s_test_resume";
            }

            // The cache key is built from the page parameters before initTestPaper appends
            // studentTestId, and orgPageParam keeps it for restoreQuestionList.
            final String reqUrl = "sTestPaper_" + pageInfo.getPageParam();

            orgPageParam = reqUrl;

            // The cache is used only when the screen was not opened with isFromNet. On a hit the
            // paper shows at once, and the same request is still sent 512 ms later in the
            // background, without a loading dialog.
            if (aCache != null && StringUtils.isEmpty(isFromNet)) {
                String jsonData = aCache.getAsString(reqUrl);
                if (StringUtils.isNotEmpty(jsonData)) {
                    TestStartEntity testStartEntity = JsonUtils.fromJson(jsonData, TestStartEntity.class);
                    if (testStartEntity != null && testStartEntity.getObject() != null) {
                        initTestPaper(testStartEntity);
                        asynSubmitStartTest(url, loadParams);
                        return;
                    }
                }
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.showLong("网络连接不可用,请检查网络连接");

            } else {


                OkHttpHelper.getInstance().doPost(url, loadParams, new SpotsCallBack<String>(this, "正在加载...") {


                    @Override
                    public void onSuccess(Response response, String result) {
                        super.onSuccess(response, result);
                        if (result != null) {
                            // Only a reply that parses and has an object is cached and shown; any
                            // other reply shows a toast and nothing is laid out.
                            TestStartEntity testStartEntity = JsonUtils.fromJson(result, TestStartEntity.class);
                            if (testStartEntity != null && testStartEntity.getObject() != null) {
                                if (aCache != null && StringUtils.isEmpty(isFromNet)) {
                                    aCache.put(reqUrl, result);
                                }
                                initTestPaper(testStartEntity);
                            } else {
                                ToastUtils.showShort("系统异常，获取题目失败");
                            }
                        } else {
                            ToastUtils.showShort("系统异常，获取题目失败");
                        }
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        super.onError(call, e);
                        ToastUtils.showShort("网络异常，获取题目失败");
                    }
                });

            }

        } else {
            ToastUtils.showShort("系统异常，抽取试题失败");
            this.finish();
        }
    }

    /**
     * Sets up a loaded paper. With isFromNet the start offset is the server's last question order,
     * clamped to the last index: a 10-question list with order 12 starts at offset 9. The first
     * question's ids and number are set, then getResultDetail(queIdOffset) replaces them with
     * those of the start question. After 2.1 seconds the answer card is stored with no answer and
     * datika becomes clickable, and the one-second study tick is started. An empty list shows a
     * toast and finishes.
     */
    private void initTestPaper(TestStartEntity testStartEntity) {
        if (StringUtils.isNotEmpty(isFromNet)) {
            queIdOffset = testStartEntity.getObject().getLastQueOrder();
        }
        studentTestId = testStartEntity.getObject().getStudentTestId() + "";
        // studentTestId is appended only once. The parameters are saved as "testContinueParam"
        // before that, as the paper's cache key (sTestPaper_) is built from them.
        if (!pageInfo.getPageParam().contains("studentTestId")) {
            PreferencesUtils.putString(this, "testContinueParam", pageInfo.getPageParam());
            pageInfo.setPageParam(pageInfo.getPageParam() + "&studentTestId=" + studentTestId);
        }

        questionList = testStartEntity.getObject().getQuestionList();

        if (StringUtils.isNotEmpty(isFromNet)) {
            if (queIdOffset >= questionList.size()) {
                queIdOffset = questionList.size() - 1;
            }
        }


        if (questionList.size() > 0) {
            questionId = questionList.get(0).getQuestionId() + "";//第一道题
            questionDetailId = testStartEntity.getObject().getQuestionList().get(0).getStudentTestDetailId() + "";
            queNum.setText(testStartEntity.getObject().getQuestionList().get(0).getOrderNum() + "");
            getResultDetail(queIdOffset);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initTestCard("");
                    datika.setClickable(true);
                }
            }, 2100);

            studyTimeHandler.postDelayed(studyTimeRunnable, 1000);
        } else {
            ToastUtils.showShort("获取题目失败");
            ThinkTankMainActivity.this.finish();
        }
    }

    /**
     * Posts the start or resume request after 512 ms. Both callbacks are empty, so the reply does
     * not change the cached paper already on screen.
     */
    private void asynSubmitStartTest(final String url, final HashMap<String, String> loadParams) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OkHttpHelper.getInstance().doPost(url, loadParams, new BaseCallback<String>() {

                    @Override
                    public void onSuccess(Response response, String data) {

                    }

                    @Override
                    public void onError(Call call, IOException e) {

                    }
                });
            }
        }, 512);
    }


    /**
     * Makes offset the current question and shows its detail; offset must be a valid index into
     * questionList. A cached detail under the question id is used first and laid out as not from
     * the network. Otherwise the detail endpoint is called, the reply is cached under the question
     * id, and isTestEnd is set to false. With no network only a toast appears, so the number shows
     * the new question while the previous question's content stays on screen.
     */
    private void getResultDetail(int offset) {
        questionId = questionList.get(offset).getQuestionId() + "";
        questionDetailId = questionList.get(offset).getStudentTestDetailId() + "";
        queNum.setText(questionList.get(offset).getOrderNum() + "");
        if (aCache != null) {
            String jsonData = aCache.getAsString(questionId);
            if (jsonData != null) {
                TestResultDetailEntity testResultDetailEntity = JsonUtils.fromJson(jsonData, TestResultDetailEntity.class);
                if (testResultDetailEntity != null && testResultDetailEntity.getObject() != null) {
                    initQuestionDetail(testResultDetailEntity, false);
                    return;
                }
            }
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showLong("网络连接不可用,请检查网络连接");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("studentTestDetailId", questionDetailId);
            params.put("questionId", questionId);

            OkHttpHelper.getInstance().doPost("http://app.quizapp.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_detail_result", params, new SpotsCallBack<String>(this, "正在加载试题...") {
                @Override
                public void onSuccess(Response response, String result) {
                    super.onSuccess(response, result);
                    if (result != null) {
                        TestResultDetailEntity testResultDetailEntity = JsonUtils.fromJson(result, TestResultDetailEntity.class);
                        if (testResultDetailEntity != null) {
                            // Offsets above 10 arm startGetQueDetail again, so this layout calls
                            // GetQuestionDetailThread once more.
                            if (queIdOffset > 10) {
                                startGetQueDetail = true;
                            }

                            initQuestionDetail(testResultDetailEntity, true);
                        }
                        if (aCache != null) {
                            aCache.put(questionId, result);
                        }

                    }

                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    ToastUtils.showShort("网络异常，加载试题失败");
                }
            });

            PreferencesUtils.putBoolean(this, "isTestEnd", false);
        }
    }

    /**
     * Non-empty when the launch intent carried the extra; the paper load then skips the cache and
     * starts at the server's last question order. Inside initQuestionDetail a boolean parameter
     * with the same name hides this field.
     */
    private String isFromNet = null;
    /**
     * Cache key of the loaded paper, read back by restoreQuestionList.
     */
    private String orgPageParam = null;

    /**
     * Review mode, set by the 1026 answer card result. Options stay locked, and each question
     * shows the chosen answer's marking or, if it is unanswered, the right answer with all
     * explanations.
     */
    private boolean isShowAllResolve = false;

    /**
     * Lays out one question detail. The boolean isFromNet parameter decides whether the locally
     * cached favourite state and answer may override the server values; they override only for
     * cached details. Order matters: colours, explanation flags and image URLs are reset before
     * the option loop fills them, and judgeUAnswer reads them afterwards. Delayed steps follow:
     * comment counts after 1 s, the web view call after 1.5 s and the statistics table after 2 s.
     */
    private void initQuestionDetail(final TestResultDetailEntity testResultDetailEntity, boolean isFromNet) {
        resetItemBgcolor();
        testTime = 0L;
        if (testResultDetailEntity != null) {
            if (testResultDetailEntity.getObject() == null) {
                ToastUtils.showShort("获取试题异常，请尝试重新打开");
                this.finish();
            } else {


                String bookName = testResultDetailEntity.getObject().getTestDetail().getBookName();
                if (bookName == null) {
                    activityTitle.setText("");
                } else {
                    activityTitle.setText(bookName);
                }

                // Orders of one or two digits get four leading tabs and three or more digits get
                // five, so 7 and 42 get four and 105 gets five.
                String space = "\t\t\t\t";
                String orderNum = testResultDetailEntity.getObject().getTestDetail().getOrderNum() + "";
                if (orderNum.length() == 2) {
                    space = "\t\t\t\t";
                } else if (orderNum.length() >= 3) {
                    space = "\t\t\t\t\t";
                }
                queTitle.setText(space + testResultDetailEntity.getObject().getTestDetail().getOptionName() + "【" + testResultDetailEntity.getObject().getTestDetail().getQuestionCode() + "】");
                rightAnswer = testResultDetailEntity.getObject().getTestDetail().getQuestionResult();

                que_level_second_name_control.setVisibility(View.GONE);
                que_level_third_name_control.setVisibility(View.GONE);
                firstName.setVisibility(View.GONE);
                // Up to three section levels are shown; entries after the third are ignored and
                // any missing level stays hidden.
                for (int i = 0; i < testResultDetailEntity.getObject().getTestDetail().getSectionList().size(); i++) {
                    String sectionIdName = testResultDetailEntity.getObject().getTestDetail().getSectionList().get(i).getSectionId_Name();
                    if (i == 0) {
                        firstName.setVisibility(View.VISIBLE);
                        firstName.setText(" " + sectionIdName);
                    } else if (i == 1) {
                        secondName.setText(sectionIdName);
                        que_level_second_name_control.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        thirdName.setText(sectionIdName);
                        que_level_third_name_control.setVisibility(View.VISIBLE);
                    }
                }

                // Server favourite state, which for cached details is replaced by what addMyFav
                // stored last; only "1" shows the favourite icon.
                String favState = testResultDetailEntity.getObject().getTestDetail().getQuestionFavorStatus() + "";
                if (!isFromNet) {
                    String localFavState = ACacheUtil.getQuestionFavState(aCache, questionId);
                    if (StringUtils.isNotEmpty(localFavState)) {
                        favState = localFavState;
                    }
                }

                if (favState.equals("1")) {

                    zhentiShoucangIcon.setBackgroundResource(R.mipmap.ic_myfavourt);
                } else {
                    zhentiShoucangIcon.setBackgroundResource(R.mipmap.shoucang2);
                }


                List<TestResultDetailEntity.Object.TestDetail.OptionItem> optionItemList = testResultDetailEntity.getObject().getTestDetail().getOptionItem();

                String spece = "    ";


                cleanImageUrl();

                cleanEmptyResolve();

                // Options map by index to rows A to E. An explanation containing "/uploadfiles/"
                // also yields an image URL for that row, and its text is then stripped of HTML
                // before display.
                for (int i = 0; i < optionItemList.size(); i++) {//选项
                    String resolveStr = optionItemList.get(i).getOptionResolve();
                    if (resolveStr == null) {
                        resolveStr = "";
                    }
                    if (resolveIsEmpty(resolveStr)) {
                        if (i == 0) {
                            resolveAIsEmpty = true;
                        } else if (i == 1) {
                            resolveBIsEmpty = true;
                        } else if (i == 2) {
                            resolveCIsEmpty = true;
                        } else if (i == 3) {
                            resolveDIsEmpty = true;
                        } else if (i == 4) {
                            resolveEIsEmpty = true;
                        }
                    }


                    if (resolveStr.contains("/uploadfiles/")) {//解析为图片
                        int imgType = 4;
                        if (resolveStr.contains("jpeg")
                                || resolveStr.contains("JPEG")) {
                            imgType = 5;
                        }
                        // Cuts the image path out of markup such as <img
                        // src="/uploadfiles/a.png">. The start skips the six characters of src="
                        // plus the leading slash. The end is the first '.' after "src=" plus 4
                        // (".png", ".jpg") or 5 (".jpeg"). Worked: "src=" at 5 gives start 11, and
                        // the dot at 24 gives end 28, so the path is "uploadfiles/a.png".
                        String imgPath = "http://app.quizapp.example/" + resolveStr.substring(resolveStr.indexOf("src=") + 6, resolveStr.indexOf(".", resolveStr.indexOf("src=")) + imgType);

                        if (i == 0) {
                            GlideUtils.getInstance().loadImageView(this, imgPath, test_start_a_image);
                            resolveAImageUrl = imgPath;
                        } else if (i == 1) {
                            GlideUtils.getInstance().loadImageView(this, imgPath, test_start_b_image);
                            resolveBImageUrl = imgPath;
                        } else if (i == 2) {
                            GlideUtils.getInstance().loadImageView(this, imgPath, test_start_c_image);
                            resolveCImageUrl = imgPath;
                        } else if (i == 3) {
                            GlideUtils.getInstance().loadImageView(this, imgPath, test_start_d_image);
                            resolveDImageUrl = imgPath;
                        } else if (i == 4) {
                            GlideUtils.getInstance().loadImageView(this, imgPath, test_start_e_image);
                            resolveEImageUrl = imgPath;
                        }
                    }
                    resolveStr = StringUtils.filterHtml(resolveStr);

                    if (i == 0) {
                        setItemTest(itemA, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailA, optionItemList.get(i).getOptionValue());
                        resolveA.setText(spece + resolveStr);
                    } else if (i == 1) {
                        setItemTest(itemB, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailB, optionItemList.get(i).getOptionValue());
                        resolveB.setText(spece + resolveStr);
                    } else if (i == 2) {
                        setItemTest(itemC, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailC, optionItemList.get(i).getOptionValue());
                        resolveC.setText(spece + resolveStr);
                    } else if (i == 3) {
                        setItemTest(itemD, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailD, optionItemList.get(i).getOptionValue());
                        resolveD.setText(spece + resolveStr);
                    } else if (i == 4) {
                        setItemTest(itemE, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailE, optionItemList.get(i).getOptionValue());
                        resolveE.setText(spece + resolveStr);
                    }
                }
                // Rows past the number of options are hidden; four options hide row E.
                RelativeLayout[] itemLayouts = {itemARelativeLayout, itemBRelativeLayout,
                        itemCRelativeLayout, itemDRelativeLayout, itemERelativeLayout};
                for (int i = 0; i < itemLayouts.length; i++) {
                    itemLayouts[i].setVisibility(i < optionItemList.size() ? View.VISIBLE : View.GONE);
                }

                // Only the first character of the server answer is kept, so "AB" becomes "A".
                String answer = testResultDetailEntity.getObject().getTestDetail().getAnswer();

                if (answer.length() > 1) {
                    answer = answer.substring(0, 1);
                }
                // For cached details the local answer from ACacheUtil replaces the server answer
                // when it is non-empty; in reset mode it replaces it even when empty.
                if (!isFromNet) {
                    String localAnswer = ACacheUtil.getQuestionAnswerState(aCache, studentTestId, questionId);
                    if (isReset) {
                        answer = localAnswer;
                    } else {
                        if (!isReset && StringUtils.isNotEmpty(localAnswer)) {
                            answer = localAnswer;
                        }
                    }


                }

                // Outside review mode, an existing answer is shown marked without being sent again
                // (hadAnswered is true) and the rows are locked. With no answer the rows are
                // unlocked for a choice. A letter other than A to E leaves itemId at 0, so no
                // chosen row is marked and only the right answer is highlighted.
                if (!StringUtils.isEmpty(answer) && !isShowAllResolve) {
                    int itemId = 0;

                    if (answer.equals("A")) {
                        itemId = R.id.test_sel_a;
                    } else if (answer.equals("B")) {
                        itemId = R.id.test_sel_b;
                    } else if (answer.equals("C")) {
                        itemId = R.id.test_sel_c;
                    } else if (answer.equals("D")) {
                        itemId = R.id.test_sel_d;
                    } else if (answer.equals("E")) {
                        itemId = R.id.test_sel_e;
                    }

                    judgeUAnswer(answer, itemId, true);
                    setItemCleckable(false);
                } else {
                    if (isShowAllResolve) {
                        setItemCleckable(false);
                        if (StringUtils.isNotEmpty(answer)) {
                            int itemId = 0;
                            if (answer.equals("A")) {
                                itemId = R.id.test_sel_a;
                            } else if (answer.equals("B")) {
                                itemId = R.id.test_sel_b;
                            } else if (answer.equals("C")) {
                                itemId = R.id.test_sel_c;
                            } else if (answer.equals("D")) {
                                itemId = R.id.test_sel_d;
                            } else if (answer.equals("E")) {
                                itemId = R.id.test_sel_e;
                            }
                            judgeUAnswer(answer, itemId, true);
                        } else {
                            showAllResolve();

                        }

                    } else {
                        setItemCleckable(true);
                    }

                }
                // The key point list gets a new adapter for each question, with one grid column
                // per entry so all entries sit in one row.
                if (testResultDetailEntity.getObject().getTestDetail().getPageNumInfoList().size() > 0) {
                    if (testPointAdapter != null) {
                        testPointAdapter.clear();
                        testPointAdapter.notifyDataSetChanged();
                        testPointAdapter = null;
                        zhentiKaodianList.removeAllViews();
                    }
                    testPointAdapter = new TestPointAdapter(this, R.layout.item_test_point, testResultDetailEntity.getObject().getTestDetail().getPageNumInfoList());

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, testResultDetailEntity.getObject().getTestDetail().getPageNumInfoList().size());
                    gridLayoutManager.setSmoothScrollbarEnabled(true);
                    gridLayoutManager.setAutoMeasureEnabled(true);
                    gridLayoutManager.canScrollVertically();
                    zhentiKaodianList.setLayoutManager(gridLayoutManager);
                    zhentiKaodianList.setVisibility(View.VISIBLE);
                    zhentiKaodianList.setAdapter(testPointAdapter);
                    zhentiKaodianList.setHasFixedSize(true);
                    zhentiKaodianList.setNestedScrollingEnabled(false);

                } else {
                    if (testPointAdapter != null) {
                        testPointAdapter.clear();
                        testPointAdapter.notifyDataSetChanged();
                        testPointAdapter = null;

                    }
                    zhentiKaodianList.removeAllViews();
                    zhentiKaodianList.setVisibility(View.GONE);
                }

                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getTestDetail().getParentsectionId_Name())) {
                    zhenti_section_name.setText(testResultDetailEntity.getObject().getTestDetail().getParentsectionId_Name());
                    zhenti_section_name.setVisibility(View.VISIBLE);
                } else {
                    zhenti_section_name.setVisibility(View.GONE);
                }

                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getTestDetail().getSectionId_Name())) {
                    zhenti_point_name.setText(testResultDetailEntity.getObject().getTestDetail().getSectionId_Name());
                    zhenti_point_name.setVisibility(View.VISIBLE);
                } else {
                    zhenti_point_name.setVisibility(View.GONE);
                }

                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getTestDetail().getCan_Name())) {
                    que_can_name.setText(testResultDetailEntity.getObject().getTestDetail().getCan_Name());
                }
                testContent.setLongClickable(true);
                testCountTable.setLongClickable(true);
                // A new TestGestureListener is attached for every question; its left and right
                // callbacks drive slipLeft and slipRight.
                TestGestureListener testGestureListener = new TestGestureListener(this);
                testContent.setOnTouchListener(testGestureListener);
                testCountTable.setOnTouchListener(testGestureListener);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initTable();
                    }
                }, 2000);

                // WebViewUtil is created once per screen, when the first detail is shown.
                if (isWebviewFirstInit) {
                    webViewUtil = new WebViewUtil(pageInfo, webView, this);
                    isWebviewFirstInit = false;
                }

                new Handler().postDelayed(new Runnable() {//真题专题详情
                    @Override
                    public void run() {
                        // The section id and subject id go through toJsStringLiteral, so
                        // onBlockCall receives them as quoted JavaScript strings with every
                        // non-alphanumeric character escaped.
                        webView.loadUrl("javascript:onBlockCall(" + toJsStringLiteral(testResultDetailEntity.getObject().getTestDetail().getSectionId()) + "," + toJsStringLiteral(testResultDetailEntity.getObject().getSubjectId()) + ")");
                    }
                }, 1500);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped while the first load is pending, because onResume fetches the
                        // counts then.
                        if (isFirstLoadCommentNum) {

                        } else {
                            getCommentNum();
                        }
                    }
                }, 1000);
                questionNo = testResultDetailEntity.getObject().getTestDetail().getQuestionCode();


                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getTestDetail().getLearnMethod())) {
                    hasKoujue = true;
                } else {
                    hasKoujue = false;
                }

                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getTestDetail().getRemark())) {
                    hasJiyifangfa = true;
                } else {
                    hasJiyifangfa = false;
                }

                // startGetQueDetail is consumed here, so the bulk fetch runs at most once each
                // time it is armed. Calling run() directly executes it on this thread before the
                // method returns. With offset 0 the whole questionList object is passed as it is.
                if (NetworkUtils.isNetworkAvailable(this) && startGetQueDetail) {//获取所有题
                    startGetQueDetail = false;
                    isFromCard = false;
                    if (queIdOffset < questionList.size()) {
                        int limit = questionList.size() - queIdOffset;
                        List<TestStartEntity.Object.QuestionList> questionListNext = new ArrayList<>();
                        if (queIdOffset > 0) {
                            for (int i = queIdOffset; i < limit; i++) {
                                questionListNext.add(questionList.get(i));
                            }
                        } else {
                            questionListNext = questionList;
                        }

                        if (questionListNext.size() > 0) {
                            new GetQuestionDetailThread(questionListNext, this).run();

                        }

                    }


                }

            }
        }
    }

    private void setItemTest(TextView item, String text) {
        item.setText(text);
    }

    private static String toJsStringLiteral(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    TestPointAdapter testPointAdapter;


    /**
     * Marks a chosen option. For a fresh choice (hadAnswered false) the answer is first submitted
     * and recorded on the answer card. A right choice turns its row green; a wrong one turns red
     * and the right answer's row is also turned green. Explanations are then shown unless flagged
     * empty, images are shown where a URL was found, and all rows are locked.
     */
    private void judgeUAnswer(String itemName, int itemId, boolean hadAnswered) {

        if (!hadAnswered) {
            submitAnswer(itemName);
            initTestCard(itemName);
        }

        if (itemName.equalsIgnoreCase(rightAnswer)) {
            switch (itemId) {
                case R.id.test_sel_a:
                    setBackground(itemA, true);
                    setDetailBgColor(itemDetailA);
                    break;
                case R.id.test_sel_b:
                    setBackground(itemB, true);
                    setDetailBgColor(itemDetailB);
                    break;
                case R.id.test_sel_c:
                    setBackground(itemC, true);
                    setDetailBgColor(itemDetailC);
                    break;
                case R.id.test_sel_d:
                    setBackground(itemD, true);
                    setDetailBgColor(itemDetailD);
                    break;
                case R.id.test_sel_e:
                    setBackground(itemE, true);
                    setDetailBgColor(itemDetailE);
                    break;
            }


        } else {
            switch (itemId) {

                case R.id.test_sel_a:
                    setBackground(itemA, false);
                    setAnswerWrongDetailBgColor(itemDetailA);
                    break;
                case R.id.test_sel_b:
                    setBackground(itemB, false);
                    setAnswerWrongDetailBgColor(itemDetailB);
                    break;
                case R.id.test_sel_c:
                    setBackground(itemC, false);
                    setAnswerWrongDetailBgColor(itemDetailC);
                    break;
                case R.id.test_sel_d:
                    setBackground(itemD, false);
                    setAnswerWrongDetailBgColor(itemDetailD);
                    break;
                case R.id.test_sel_e:
                    setBackground(itemE, false);
                    setAnswerWrongDetailBgColor(itemDetailE);
                    break;
            }
            if (rightAnswer.equalsIgnoreCase("A")) {
                setBackground(itemA, true);
                setDetailBgColor(itemDetailA);
            } else if (rightAnswer.equalsIgnoreCase("B")) {
                setBackground(itemB, true);
                setDetailBgColor(itemDetailB);

            } else if (rightAnswer.equalsIgnoreCase("C")) {
                setBackground(itemC, true);
                setDetailBgColor(itemDetailC);

            } else if (rightAnswer.equalsIgnoreCase("D")) {
                setBackground(itemD, true);
                setDetailBgColor(itemDetailD);

            } else if (rightAnswer.equalsIgnoreCase("E")) {
                setBackground(itemE, true);
                setDetailBgColor(itemDetailE);

            }
        }

        if (!resolveAIsEmpty) {
            resolveA.setVisibility(View.VISIBLE);
        } else {
            resolveA.setVisibility(View.GONE);
        }

        if (!resolveBIsEmpty) {
            resolveB.setVisibility(View.VISIBLE);
        } else {
            resolveB.setVisibility(View.GONE);
        }

        if (!resolveCIsEmpty) {
            resolveC.setVisibility(View.VISIBLE);
        } else {
            resolveC.setVisibility(View.GONE);
        }

        if (!resolveDIsEmpty) {
            resolveD.setVisibility(View.VISIBLE);
        } else {
            resolveD.setVisibility(View.GONE);
        }

        if (!resolveEIsEmpty) {
            resolveE.setVisibility(View.VISIBLE);
        } else {
            resolveE.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(resolveAImageUrl)) {
            test_start_a_image.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(resolveBImageUrl)) {
            test_start_b_image.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(resolveCImageUrl)) {
            test_start_c_image.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(resolveDImageUrl)) {
            test_start_d_image.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(resolveEImageUrl)) {
            test_start_e_image.setVisibility(View.VISIBLE);
        }

        setItemCleckable(false);

    }

    /**
     * Turns click handling on or off for all five option rows at once.
     */
    private void setItemCleckable(boolean isItemCanClick) {
        itemARelativeLayout.setClickable(isItemCanClick);
        itemBRelativeLayout.setClickable(isItemCanClick);
        itemCRelativeLayout.setClickable(isItemCanClick);
        itemDRelativeLayout.setClickable(isItemCanClick);
        itemERelativeLayout.setClickable(isItemCanClick);
    }


    /**
     * Both shapes get white text; only the background differs between right and wrong.
     */
    private void setBackground(TextView textView, boolean right) {
        if (right) {
            textView.setBackgroundResource(R.drawable.shape_test_select_item_right);
        } else {
            textView.setBackgroundResource(R.drawable.shape_test_select_item_wrong);
        }
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    private void setDetailBgColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_1eb15c));
    }

    private void setAnswerWrongDetailBgColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.wrong_answer));
    }

    /**
     * Restores neutral colours on every option and hides their images. Explanations are hidden
     * only outside review mode; in review mode judgeUAnswer or showAllResolve sets them next.
     */
    private void resetItemBgcolor() {
        if (!isShowAllResolve) {
            resolveA.setVisibility(View.GONE);
            resolveB.setVisibility(View.GONE);
            resolveC.setVisibility(View.GONE);
            resolveD.setVisibility(View.GONE);
            resolveE.setVisibility(View.GONE);
        }
        itemA.setTextColor(getResources().getColor(R.color.bg_transparent_black));
        itemB.setTextColor(getResources().getColor(R.color.bg_transparent_black));
        itemC.setTextColor(getResources().getColor(R.color.bg_transparent_black));
        itemD.setTextColor(getResources().getColor(R.color.bg_transparent_black));
        itemE.setTextColor(getResources().getColor(R.color.bg_transparent_black));
        itemA.setBackgroundResource(R.drawable.shape_test_select_item);
        itemB.setBackgroundResource(R.drawable.shape_test_select_item);
        itemC.setBackgroundResource(R.drawable.shape_test_select_item);
        itemD.setBackgroundResource(R.drawable.shape_test_select_item);
        itemE.setBackgroundResource(R.drawable.shape_test_select_item);


        itemDetailA.setTextColor(getResources().getColor(R.color.bg_transparent_black));
        itemDetailB.setTextColor(getResources().getColor(R.color.bg_transparent_black));
        itemDetailC.setTextColor(getResources().getColor(R.color.bg_transparent_black));
        itemDetailD.setTextColor(getResources().getColor(R.color.bg_transparent_black));
        itemDetailE.setTextColor(getResources().getColor(R.color.bg_transparent_black));

        test_start_a_image.setVisibility(View.GONE);
        test_start_b_image.setVisibility(View.GONE);
        test_start_c_image.setVisibility(View.GONE);
        test_start_d_image.setVisibility(View.GONE);
        test_start_e_image.setVisibility(View.GONE);
    }

    /**
     * Review view for an unanswered question: shows every non-empty explanation and marks only the
     * right answer.
     */
    private void showAllResolve() {
        if (!resolveAIsEmpty) {
            resolveA.setVisibility(View.VISIBLE);
        } else {
            resolveA.setVisibility(View.GONE);
        }

        if (!resolveBIsEmpty) {
            resolveB.setVisibility(View.VISIBLE);
        } else {
            resolveB.setVisibility(View.GONE);
        }

        if (!resolveCIsEmpty) {
            resolveC.setVisibility(View.VISIBLE);
        } else {
            resolveC.setVisibility(View.GONE);
        }

        if (!resolveDIsEmpty) {
            resolveD.setVisibility(View.VISIBLE);
        } else {
            resolveD.setVisibility(View.GONE);
        }

        if (!resolveEIsEmpty) {
            resolveE.setVisibility(View.VISIBLE);
        } else {
            resolveE.setVisibility(View.GONE);
        }

        if (rightAnswer.equalsIgnoreCase("A")) {
            setBackground(itemA, true);
            setDetailBgColor(itemDetailA);
        } else if (rightAnswer.equalsIgnoreCase("B")) {
            setBackground(itemB, true);
            setDetailBgColor(itemDetailB);
        } else if (rightAnswer.equalsIgnoreCase("C")) {
            setBackground(itemC, true);
            setDetailBgColor(itemDetailC);
        } else if (rightAnswer.equalsIgnoreCase("D")) {
            setBackground(itemD, true);
            setDetailBgColor(itemDetailD);
        } else if (rightAnswer.equalsIgnoreCase("E")) {
            setBackground(itemE, true);
            setDetailBgColor(itemDetailE);
        }
    }


    /**
     * Called before each question's option loop so image URLs from the previous question don't
     * carry over.
     */
    private void cleanImageUrl() {
        resolveAImageUrl = null;
        resolveBImageUrl = null;
        resolveCImageUrl = null;
        resolveDImageUrl = null;
        resolveEImageUrl = null;
    }

    private void cleanEmptyResolve() {
        resolveAIsEmpty = false;
        resolveBIsEmpty = false;
        resolveCIsEmpty = false;
        resolveDIsEmpty = false;
        resolveEIsEmpty = false;
    }

    /**
     * Treats null, "" and single-character text as empty, so "-" is empty and "ok" is not.
     */
    private boolean resolveIsEmpty(String resolve) {
        return StringUtils.isEmpty(resolve) || resolve.length() < 2;
    }

    /**
     * A null or empty URL does nothing; otherwise TestResolveActivity opens with it.
     */
    private void showResolveImage(String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent(this, TestResolveActivity.class);
            intent.putExtra("imageUrl", url);
            startActivity(intent);
        }
    }

    /**
     * Time of the last submitted answer in milliseconds; daTiKa turns it into seconds since then.
     */
    private long betweenNextOpt = 0;

    /**
     * Records and sends one answer. The time is kept between 1 and 300 seconds: 420 becomes 120
     * (420 % 300), 0 becomes 1, and 300 itself stays 300. The answer is cached locally first and
     * testLastOffset is set to the next offset. The control bar shows for 2 s without pausing,
     * then hides, and the statistics are updated locally.
     */
    private void submitAnswer(final String answer) {
        isAnswered = true;
        betweenNextOpt = System.currentTimeMillis();

        if (testTime > 300) {
            testTime = testTime % 300;
        }

        if (testTime < 1) {
            testTime = 1L;
        }

        ACacheUtil.putQuestionAnswerState(aCache, studentTestId, questionId, answer);

        PreferencesUtils.putString(this, "testLastOffset", (queIdOffset + 1) + "");

        HashMap<String, String> params = new HashMap<>();
        params.put("studentTestId", studentTestId);
        // Sent as "questionId:letter:seconds".
        params.put("answer", questionId + ":" + answer + ":" + testTime);
        params.put("studentTestDetailId", questionDetailId);
        // Only the last question of the list sends isEnd=1 and stores isTestEnd as true.
        if (queIdOffset == questionList.size() - 1) {
            params.put("isEnd", "1");
            PreferencesUtils.putBoolean(this, "isTestEnd", true);
        }
        isShowSettingBar(true, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowSettingBar(false, false);

                updateTestCountByLocalData(answer);


            }
        }, 2000);


        // Offline, the answer goes straight to ACacheUtil.saveWaitSubmitAnswer, with isEnd true
        // for the last question.
        if (!NetworkUtils.isNetworkAvailable(JZApplicalion.getmContext())) {
            boolean isEnd = false;
            if (queIdOffset == questionList.size() - 1) {
                isEnd = true;
            }

            ACacheUtil.saveWaitSubmitAnswer(aCache, studentTestId, answer, questionId, questionDetailId, isEnd, testTime);
        } else {
            // These values are copied before the request because questionId and questionDetailId
            // are static and change with the next question; the error callback must store the
            // answer that was actually sent.
            final String submitQuestionId = questionId;
            final String submitDetailId = questionDetailId;
            final Long submitTime = testTime;
            final boolean submitIsEnd = params.containsKey("isEnd");
            OkHttpHelper.getInstance().doPost("http://app.quizapp.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_submit", params, new BaseCallback<BaseEntity>() {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    if (result != null && result.isSuccess()) {

                    }

                }

                @Override
                public void onError(Call call, IOException e) {
                    ACacheUtil.saveWaitSubmitAnswer(aCache, studentTestId, answer, submitQuestionId, submitDetailId, submitIsEnd, submitTime);
                }
            });

        }


    }

    private AsynSubmitAnswerTimerTask timerTask;
    private Timer timer;

    /**
     * Schedules AsynSubmitAnswerTimerTask on a Timer: first run after 60 s, then every 5 minutes.
     * The null checks stop a second call from starting another timer, and onDestroy cancels both.
     */
    private void TimerTask() {
        if (timer == null && timerTask == null) {
            timer = new Timer();
            timerTask = new AsynSubmitAnswerTimerTask(aCache, this);
            timer.schedule(timerTask, 60 * 1000, 5 * 60 * 1000);
            Log.i("=====", "AsynSubmitAnswerTimerTask start");
        }
    }

    /**
     * Receives the text, type and image URL entered in ErrorCorrectionFragment2, which the jiucuo
     * click opens.
     */
    @Override
    public void getDataFromDialogFragment(String text, String type, String url) {
        addSugestion(text, type, url);
    }


    private void addAnswer() {
        Intent intent = new Intent(this, ThinkTankMain3Activity.class);
        intent.putExtra("questionId", questionId);
        startActivity(intent);
    }

    /**
     * Posts favType "0" for the current question. The state the server returns sets the icon and
     * is stored with ACacheUtil.setQuestionFavState, which initQuestionDetail reads for cached
     * details. A failed request changes nothing.
     */
    private void addMyFav() {
        if (!StringUtils.isEmpty(questionId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("favType", "0");
            params.put("favObjId", questionId);

            OkHttpHelper.getInstance().doPost("http://app.quizapp.example/SNS/MsgHdr/FavoriteMain/u_favor_add", params, new BaseCallback<UFavAddEntity>() {

                @Override
                public void onSuccess(Response response, UFavAddEntity result) {
                    if (result != null && result.isSuccess()) {
                        String favState = result.getObject().getFavoriteMain().getFavState() + "";
                        if (favState.equals("1")) {
                            zhentiShoucangIcon.setBackgroundResource(R.mipmap.ic_myfavourt);
                        } else zhentiShoucangIcon.setBackgroundResource(R.mipmap.shoucang2);
                        ACacheUtil.setQuestionFavState(aCache, questionId, favState);
                    }
                }

                @Override
                public void onError(Call call, IOException e) {

                }
            });
        }
    }


    /**
     * Both text and type are required, otherwise only a toast shows; with no current questionId
     * nothing is sent, and the image URL is optional.
     */
    private void addSugestion(String errorContent, String errorType, String imgUrl) {
        if (StringUtils.isEmpty(errorContent) || StringUtils.isEmpty(errorType)) {
            ToastUtils.showShort("请输入纠错内容");
        } else {
            if (!StringUtils.isEmpty(questionId)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("objectId", questionId);
                params.put("objectType", errorType);
                params.put("errorField", errorContent);
                if (StringUtils.isNotEmpty(imgUrl)) {
                    params.put("imageUrl", imgUrl);
                }
                OkHttpHelper.getInstance().doPost("http://app.quizapp.example/SNS/MsgHdr/CommonCorrect/u_correct_add", params, new SpotsCallBack<BaseEntity>(this, "正在提交...") {

                    @Override
                    public void onSuccess(Response response, BaseEntity result) {
                        super.onSuccess(response, result);

                        if (result != null && result.isSuccess()) {
                            ToastUtils.showShort("已收到您的反馈，我们会及时跟进");
                        }
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        super.onError(call, e);
                        ToastUtils.showShort("网络异常");
                    }
                });
            }
        }


    }


    /**
     * Opens the answer card for a result. Once an answer has been given it passes the whole
     * seconds since then, so 95 400 ms gives "95".
     */
    private void daTiKa() {
        Intent intent = new Intent(this, TestCardActivity.class);
        if (isAnswered) {
            long time = (System.currentTimeMillis() - betweenNextOpt) / 1000;
            intent.putExtra("timeInterval", time + "");
        }
        intent.putExtra("studentTestId", studentTestId);
        startActivityForResult(intent, testCardRequestCode);
    }

    /**
     * Handles results only for testCardRequestCode. 10024 jumps to the returned offset after
     * restoring the list. 1025 flags the list as changed and restarts at 0 with the settings
     * button hidden. 1026 restores the list and restarts at 0 in review mode. 1027 restores the
     * list and restarts at 0 in reset mode with the settings button shown. Only 1027 leaves
     * isReset true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == testCardRequestCode && resultCode == 10024) {

            if (data != null) {
                restoreQuestionList();
                isFromCard = true;
                // The offset is 0 when the result has no "offset" extra.
                int offset = data.getIntExtra("offset", 0);

                queIdOffset = offset;
                PreferencesUtils.putString(this, "testLastOffset", offset + "");
                isShowAllResolve = false;
                getResultDetail(offset);
            }

            test_setting.setVisibility(View.VISIBLE);
            isReset = false;
        } else if (requestCode == testCardRequestCode && resultCode == 1025) {
            isQuestionListChange = true;
            isShowAllResolve = false;
            queIdOffset = 0;
            getResultDetail(0);
            test_setting.setVisibility(View.GONE);
            isReset = false;
        } else if (requestCode == testCardRequestCode && resultCode == 1026) {
            restoreQuestionList();
            isShowAllResolve = true;
            queIdOffset = 0;
            getResultDetail(0);
            test_setting.setVisibility(View.GONE);
            isReset = false;
        } else if (requestCode == testCardRequestCode && resultCode == 1027) {
            restoreQuestionList();
            isShowAllResolve = false;
            queIdOffset = 0;
            getResultDetail(0);
            test_setting.setVisibility(View.VISIBLE);
            isReset = true;

        }

    }

    /**
     * After a 1025 result, the question list is reloaded from the cached paper under orgPageParam,
     * so that a jump, the full review or a reset works on the whole paper again.
     */
    private void restoreQuestionList() {
        if (isQuestionListChange) {
            isQuestionListChange = false;
            if (aCache != null) {
                String jsonData = aCache.getAsString(orgPageParam);
                if (StringUtils.isNotEmpty(jsonData)) {
                    TestStartEntity testStartEntity = JsonUtils.fromJson(jsonData, TestStartEntity.class);
                    // Only a non-null parse replaces the list; otherwise the current list stays.
                    if (testStartEntity != null) {
                        questionList = testStartEntity.getObject().getQuestionList();
                    }

                }
            }


        }
    }

    /**
     * Static flag set by the 1025 result; restoreQuestionList reloads the list once and clears it.
     */
    private static boolean isQuestionListChange = false;

    /**
     * Sends or stores the session study time, resets the static question state so the next launch
     * starts fresh, and stops both the timer and the study tick.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        submitStudyTime(studyTime);
        if (questionList != null) {
            questionList.clear();
            questionList = null;
        }
        questionId = null;
        queIdOffset = 0;
        questionDetailId = null;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (studyTimeHandler != null && studyTimeRunnable != null) {
            studyTimeHandler.removeCallbacks(studyTimeRunnable);
        }

    }

    /**
     * Goes to the next question. A paused control bar is hidden; otherwise the bottom bar is
     * shown. On the last question it stays, stores isTestEnd as true and testLastOffset as "0",
     * and shows a toast. In both cases the scroll view returns to the top.
     */
    private void slipLeft() {
        if (isPausing) {
            isShowSettingBar(false, true);
        } else {
            showHeadBar();
        }

        if (queIdOffset == questionList.size() - 1) {
            PreferencesUtils.putBoolean(this, "isTestEnd", true);
            PreferencesUtils.putString(this, "testLastOffset", "0");
            ToastUtils.showShort("这里是最后一道题");
        } else {
            queIdOffset++;
            getResultDetail(queIdOffset);
        }
        tscrollView.scrollTo(0, 0);
    }

    /**
     * Goes to the previous question with the same bar handling; at offset 0 it only shows a toast.
     */
    private void slipRight() {
        if (isPausing) {
            isShowSettingBar(false, true);
        } else {
            showHeadBar();
        }
        if (queIdOffset <= 0) {
            ToastUtils.showShort("这是第一道题哦");
        } else {
            queIdOffset--;
            getResultDetail(queIdOffset);
        }
        tscrollView.scrollTo(0, 0);
    }


    /**
     * Last report received by initTable; updateTestCountByLocalData builds on it after each
     * answer.
     */
    private TestDetailReportEntity testDetailReportEntity;

    /**
     * Fetches statistics for the current question and fills 18 cells: a header row, then two rows
     * of counts, correct rate and average seconds from the reply, six cells each to match the
     * six-column grid. The old adapter is cleared before the new one is set. A network error
     * leaves the table as it was.
     */
    private void initTable() {
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", questionId);
        OkHttpHelper.getInstance().doPost("http://app.quizapp.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_detail_report", params, new BaseCallback<TestDetailReportEntity>() {
            @Override
            public void onSuccess(Response response, TestDetailReportEntity result) {
                if (result != null && result.isSuccess()) {
                    testDetailReportEntity = result;
                    ArrayList<String> list = new ArrayList<>();
                    list.add("  ");
                    list.add("作答");
                    list.add("答对");
                    list.add("答错");
                    list.add("正确率");
                    list.add("平均用时");

                    list.add("个人");
                    list.add(result.getObject().getSelfAll() + "");
                    list.add(result.getObject().getSelfRight() + "");
                    list.add(result.getObject().getSelfWrong() + "");
                    list.add(result.getObject().getSelfRightPercent() + "");
                    list.add(result.getObject().getSelfAvg() + "秒/题");

                    list.add("全国");
                    list.add(result.getObject().getCountryAll() + "");
                    list.add(result.getObject().getCountryRight() + "");
                    list.add(result.getObject().getCountryWrong() + "");
                    list.add(result.getObject().getCountryRightPercent() + "");
                    list.add(result.getObject().getCountryAvg() + "秒/题");
                    if (testCountTableAdapter != null) {
                        testCountTableAdapter.clear();
                        testCountTableAdapter.notifyDataSetChanged();
                        testCountTableAdapter = null;
                        testCountTable.removeAllViews();
                    }
                    testCountTableAdapter = new TestCountTableAdapter(ThinkTankMainActivity.this, R.layout.item_test_count_table, list);

                    testCountTable.setLayoutManager(gridLayoutManagerCount);
                    testCountTable.setAdapter(testCountTableAdapter);
                    testCountTable.setHasFixedSize(true);
                    testCountTable.setNestedScrollingEnabled(false);

                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }


    /**
     * Updates the table locally after an answer, from the last report plus this one answer.
     * Example: selfAll 3, selfRight 2, selfAvg 30 and testTime 12 give 4 attempts, 3 right,
     * "75.00%" and (30 + 12) / 4 = 10 seconds per question with integer division. The second row
     * is worked out the same way from the country values. Nothing happens until a report has
     * arrived.
     */
    private void updateTestCountByLocalData(String answer) {
        if (testDetailReportEntity != null) {

            int selfRightNum = testDetailReportEntity.getObject().getSelfRight();
            int selfWrongNum = testDetailReportEntity.getObject().getSelfWrong();
            int selfAllNum = testDetailReportEntity.getObject().getSelfAll() + 1;
            Long selfAvgTime = testDetailReportEntity.getObject().getSelfAvg() + testTime;


            int countryAll = testDetailReportEntity.getObject().getCountryAll() + 1;
            int courtryRight = testDetailReportEntity.getObject().getCountryRight();
            int countryWrong = testDetailReportEntity.getObject().getCountryWrong();

            if (answer.equalsIgnoreCase(rightAnswer)) {
                selfRightNum++;
                courtryRight++;
            } else {
                selfWrongNum++;
                countryWrong++;
            }

            String selfRightPer;
            // Zero right answers give "0%" without going through the formatter.
            if (selfRightNum == 0) {
                selfRightPer = "0%";
            } else {
                selfRightPer = decimalFormat.format(Double.valueOf(selfRightNum) / Double.valueOf(selfAllNum) * 100) + "%";
            }

            selfAvgTime = selfAvgTime / selfAllNum;


            String countryRightPer;
            if (courtryRight == 0) {
                countryRightPer = "0%";
            } else {
                countryRightPer = decimalFormat.format(Double.valueOf(courtryRight) / Double.valueOf(countryAll) * 100) + "%";
            }
            Long countryAvgTime = testDetailReportEntity.getObject().getCountryAvg() + testTime;
            countryAvgTime = countryAvgTime / countryAll;
            ArrayList<String> list = new ArrayList<>();
            list.add("  ");
            list.add("作答");
            list.add("答对");
            list.add("答错");
            list.add("正确率");
            list.add("平均用时");

            list.add("个人");
            list.add(selfAllNum + "");
            list.add(selfRightNum + "");
            list.add(selfWrongNum + "");
            list.add(selfRightPer);
            list.add(selfAvgTime + "秒/题");

            list.add("全国");
            list.add(countryAll + "");
            list.add(courtryRight + "");
            list.add(countryWrong + "");
            list.add(countryRightPer + "");
            list.add(countryAvgTime + "秒/题");
            if (testCountTableAdapter != null) {
                testCountTableAdapter.clear();
                testCountTableAdapter.notifyDataSetChanged();
                testCountTableAdapter = null;
                testCountTable.removeAllViews();
            }
            testCountTableAdapter = new TestCountTableAdapter(ThinkTankMainActivity.this, R.layout.item_test_count_table, list);


            testCountTable.setLayoutManager(gridLayoutManagerCount);
            testCountTable.setAdapter(testCountTableAdapter);
            testCountTable.setHasFixedSize(true);
            testCountTable.setNestedScrollingEnabled(false);

        }
    }


    /**
     * Sets isFirstLoadCommentNum before leaving, so onResume fetches the counts again on return;
     * type is passed to CommentActivity unchanged.
     */
    private void toAboutQuestion(String type) {
        isFirstLoadCommentNum = true;
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("queId", questionId);
        intent.putExtra("type", type);

        startActivity(intent);
    }

    /**
     * Fills the three count labels for the current question. Each of the two method counts gets
     * one extra when the detail has the matching text, so a reply count of 2 with hasKoujue shows
     * "(3)". An unsuccessful reply shows 0 plus those extras, and a network error leaves the
     * labels unchanged.
     */
    private void getCommentNum() {
        HashMap<String, String> params = new HashMap<>();
        params.put("objectId", questionId);
        OkHttpHelper.getInstance().doPost("http://app.quizapp.example/SNS/MsgHdr/UserTour/p_tour_count", params, new BaseCallback<TestCommentNumEntity>() {
            @Override
            public void onSuccess(Response response, TestCommentNumEntity result) {
                if (result != null && result.isSuccess()) {
                    int fangfa = result.getObject().getMemoryCount();
                    int koujue = result.getObject().getMethodCount();
                    if (hasJiyifangfa) {
                        fangfa++;
                    }
                    if (hasKoujue) {
                        koujue++;
                    }
                    zhenti_comment_num.setText("(" + result.getObject().getQueTourCount() + ")");
                    zhenti_jiyifangfa_num.setText("(" + fangfa + ")");
                    zhenti_koujue_num.setText("(" + koujue + ")");
                } else {
                    int fangfa = 0;
                    int koujue = 0;
                    if (hasJiyifangfa) {
                        fangfa++;
                    }
                    if (hasKoujue) {
                        koujue++;
                    }
                    zhenti_comment_num.setText("(" + 0 + ")");
                    zhenti_jiyifangfa_num.setText("(" + fangfa + ")");
                    zhenti_koujue_num.setText("(" + koujue + ")");
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * Arms the bulk question fetch in initQuestionDetail; initData sets it, and so does
     * getResultDetail for offsets above 10.
     */
    private boolean startGetQueDetail = false;
    private boolean isFromCard = false;

    /**
     * Offline, or when the request fails, the seconds are stored with ACacheUtil.saveStudyTime for
     * studentTestId; a successful reply clears the stored value. The value is sent as the text of
     * a double, so 125 becomes "125.0".
     */
    private void submitStudyTime(final double studyTime) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ACacheUtil.saveStudyTime(aCache, studentTestId, studyTime);
        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("studentTestId", studentTestId);
            params.put("studyTime", studyTime + "");
            OkHttpHelper.getInstance().doPost("http://app.quizapp.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_study_time", params, new BaseCallback<BaseEntity>() {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    ACacheUtil.clearStudyTime(aCache, studentTestId);
                }

                @Override
                public void onError(Call call, IOException e) {
                    ACacheUtil.saveStudyTime(aCache, studentTestId, studyTime);
                }
            });

        }

    }

    /**
     * Sends the stored study time when online and clears it on success; after an error it stays
     * stored for a later attempt.
     */
    private void submitLocalStudyTime() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("studentTestId", studentTestId);
            params.put("studyTime", ACacheUtil.getStudyTime(aCache, studentTestId));
            OkHttpHelper.getInstance().doPost("http://app.quizapp.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_study_time", params, new BaseCallback<BaseEntity>() {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    ACacheUtil.clearStudyTime(aCache, studentTestId);
                }

                @Override
                public void onError(Call call, IOException e) {

                }
            });

        }

    }

    /**
     * Keeps this test's answer card in ACache under "practice_test_card" + studentTestId. Without
     * a stored card, a new one is built with one entry per question, and only the entry at
     * queIdOffset gets the answer; otherwise only that entry of the stored card is updated. The
     * status becomes "rightAnswer" for a match and "wrongAnswer" for another non-empty answer, and
     * stays as it was for an empty one. studentTestId must parse as a long when a new card is
     * built.
     */
    private void initTestCard(String answer) {
        String data = aCache.getAsString("practice_test_card" + studentTestId);
        if (questionList != null) {
            TestCardEntity testCardEntity;
            if (StringUtils.isEmpty(data)) {
                testCardEntity = new TestCardEntity();
                TestCardEntity.Object object = testCardEntity.new Object();
                object.setCount(questionList.size());
                List<TestCardEntity.Object.TestDetailList> detailListArrayList = new ArrayList<>();
                for (int i = 0; i < questionList.size(); i++) {
                    TestCardEntity.Object.TestDetailList testDetailList = object.new TestDetailList();
                    testDetailList.setStatus_Name("");

                    if (queIdOffset == i) {
                        testDetailList.setAnswer(answer);
                        if (answer.equalsIgnoreCase(rightAnswer)) {
                            testDetailList.setStatus_Name("rightAnswer");
                        } else if (StringUtils.isNotEmpty(answer)) {
                            testDetailList.setStatus_Name("wrongAnswer");
                        }
                    } else {
                        testDetailList.setAnswer("");
                    }
                    testDetailList.setOrderNum(questionList.get(i).getOrderNum());
                    testDetailList.setQuestionId(questionList.get(i).getQuestionId());
                    testDetailList.setStudentTestDetailId(questionList.get(i).getStudentTestDetailId());
                    testDetailList.setTestId(Long.valueOf(studentTestId));
                    testDetailList.setStatus(1);

                    detailListArrayList.add(testDetailList);
                }
                object.setTestDetailList(detailListArrayList);
                testCardEntity.setObject(object);
                testCardEntity.setException("");
                testCardEntity.setSuccess(true);
            } else {
                testCardEntity = JsonUtils.fromJson(data, TestCardEntity.class);
                if (testCardEntity != null && testCardEntity.getObject() != null
                        && testCardEntity.getObject().getTestDetailList() != null) {
                    TestCardEntity.Object.TestDetailList testDetailList = testCardEntity.getObject().getTestDetailList().get(queIdOffset);
                    testDetailList.setAnswer(answer);
                    if (answer.equalsIgnoreCase(rightAnswer)) {
                        testDetailList.setStatus_Name("rightAnswer");
                    } else if (StringUtils.isNotEmpty(answer)) {
                        testDetailList.setStatus_Name("wrongAnswer");
                    }
                    testCardEntity.getObject().getTestDetailList().set(queIdOffset, testDetailList);
                }
            }
            String jsonData = new Gson().toJson(testCardEntity);
            aCache.put("practice_test_card" + studentTestId, jsonData);
        }
    }

    /**
     * One second after each resume the counts load if the first-load flag is set, and the flag is
     * then cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstLoadCommentNum)
                    getCommentNum();//first
                isFirstLoadCommentNum = false;
            }
        }, 1000);

    }

    /**
     * Passes each touch on an option row to onHorizonTouch; returning false leaves the event to
     * the row's own handling.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            onHorizonTouch(event, view);
            return false;
        }
    };

    /**
     * Attaches touchListener to the five option rows, since choices and row swipes are read from
     * raw touches here rather than from click listeners.
     */
    private void setOnClickUp() {
        itemARelativeLayout.setOnTouchListener(touchListener);
        itemBRelativeLayout.setOnTouchListener(touchListener);
        itemCRelativeLayout.setOnTouchListener(touchListener);
        itemDRelativeLayout.setOnTouchListener(touchListener);
        itemERelativeLayout.setOnTouchListener(touchListener);
    }

    /**
     * Maps a tapped row to its letter and marker id and judges it as a fresh answer, which submits
     * it.
     */
    private void setItemOnclick(View view) {
        switch (view.getId()) {
            case R.id.test_item_a:

                judgeUAnswer("A", R.id.test_sel_a, false);
                break;
            case R.id.test_item_b:

                judgeUAnswer("B", R.id.test_sel_b, false);
                break;
            case R.id.test_item_c:

                judgeUAnswer("C", R.id.test_sel_c, false);
                break;
            case R.id.test_item_d:

                judgeUAnswer("D", R.id.test_sel_d, false);
                break;
            case R.id.test_item_e:

                judgeUAnswer("E", R.id.test_sel_e, false);
                break;
        }
    }

    /**
     * X positions of the current touch on an option row; both are -1 between gestures.
     */
    private float downX = 0.0F;
    private float upX = 0.0F;

    /**
     * Handles taps and swipes on the option rows. A horizontal move under 10 px counts as a tap on
     * that option. A move beyond distance (60 px) is a swipe: leftward goes to the next question,
     * rightward to the previous one. Moves between 10 and 60 px do nothing. CANCEL is handled like
     * UP, except that it never counts as a tap. Returns false so the row still gets its normal
     * touch handling.
     */
    private boolean onHorizonTouch(MotionEvent event, View view) {
        boolean consumed = false;
        //单点触碰
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // upX is set to -1 so no earlier UP position is left over while the finger is
                // down.
                upX = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                        && (upX == downX || (Math.abs(upX - downX) < 10))) {
                    setItemOnclick(view);
                }
                float distanceX;
                if (upX > downX) {
                    distanceX = upX - downX;
                    if (distanceX > this.distance) {
                        slipRight();
                    }
                }
                if (upX < downX) {
                    distanceX = downX - upX;
                    if (distanceX > this.distance) {
                        slipLeft();
                    }
                }
                upX = -1;
                downX = -1;
                break;
        }
        return consumed;
    }


    /**
     * Swipe threshold in pixels for onHorizonTouch; changing it changes how far a row must be
     * dragged to switch questions.
     */
    private int distance = 60;
    private int velocity = 30;

    /**
     * Connects GestureListener's left and right callbacks to slipLeft and slipRight, then returns
     * the base class result.
     */
    private class TestGestureListener extends GestureListener {
        public TestGestureListener(Context context) {
            super(context);
        }


        @Override
        public boolean left() {
            slipLeft();
            return super.left();
        }

        @Override
        public boolean right() {
            slipRight();
            return super.right();
        }

    }
}

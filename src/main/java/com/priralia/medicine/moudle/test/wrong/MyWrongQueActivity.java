/*
 * Shows the student's wrong-answer questions one at a time and lets them answer each again, move
 * between questions, favourite, annotate, ask about or report it. startTest posts the page
 * parameters to fetch the wrong-question list into the static questionList, and initTestPaper
 * starts at queIdOffset. getResultDetail then loads each question's detail from the ACache or the
 * network before initQuestionDetail renders its options, explanations, sections and related
 * points. A tap on an option goes through onHorizonTouch to judgeUAnswer, which colours the
 * choice; for a fresh answer, submitAnswer stores it locally and posts it to the server. Swipes
 * and the answer-card screen move the shared static index, which only onDestroy resets, while a
 * one-second Handler loop counts per-question and total time.
 */
package com.priralia.medicine.moudle.test.wrong;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.base.JZApplicalion;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.MyWrongQueEntity;
import com.priralia.medicine.entities.TestCommentNumEntity;
import com.priralia.medicine.entities.TestDetailReportEntity;
import com.priralia.medicine.entities.TestQuestionEntity;
import com.priralia.medicine.entities.UFavAddEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.home.fragment.ErrorCorrectionFragment2;
import com.priralia.medicine.moudle.test.AsynSubmitAnswerTimerTask;
import com.priralia.medicine.moudle.test.TestNoteBookActivity;
import com.priralia.medicine.moudle.test.TestResolveActivity;
import com.priralia.medicine.moudle.test.adapter.TestCountTableAdapter;
import com.priralia.medicine.moudle.test.adapter.TestPointAdapter2;
import com.priralia.medicine.moudle.topic.CommentActivity;
import com.priralia.medicine.moudle.topic.ThinkTankMain3Activity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的错题
 */
public class MyWrongQueActivity extends BaseActivity implements ErrorCorrectionFragment2.TestErrorDialogFragmentListener {
    @BindView(R.id.tv_title)
    protected TextView activityTitle;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.test_total_content)
    protected LinearLayout testContent;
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
    @BindView(R.id.que_level_first_name)
    protected TextView firstName;
    @BindView(R.id.que_level_second_name)
    protected TextView secondName;
    @BindView(R.id.que_level_third_name)
    protected TextView thirdName;
    @BindView(R.id.test_sel_a)
    protected TextView itemA;
    @BindView(R.id.test_item_a)
    protected RelativeLayout itemARelativeLayout;
    @BindView(R.id.test_sel_b)
    protected TextView itemB;
    @BindView(R.id.test_item_b)
    protected RelativeLayout itemBRelativeLayout;
    @BindView(R.id.test_sel_c)
    protected TextView itemC;
    @BindView(R.id.test_item_c)
    protected RelativeLayout itemCRelativeLayout;
    @BindView(R.id.test_sel_d)
    protected TextView itemD;
    @BindView(R.id.test_item_d)
    protected RelativeLayout itemDRelativeLayout;
    @BindView(R.id.test_sel_e)
    protected TextView itemE;
    @BindView(R.id.test_item_e)
    protected RelativeLayout itemERelativeLayout;
    @BindView(R.id.zhenti_shoucang_icon)
    protected ImageView zhentiShoucangIcon;
    @BindView(R.id.zhenti_section_name)
    TextView zhenti_section_name;
    @BindView(R.id.zhenti_point_name)
    TextView zhenti_point_name;
    @BindView(R.id.zhenti_comment_num)
    TextView zhenti_comment_num;
    @BindView(R.id.zhenti_koujue_num)
    TextView zhenti_koujue_num;
    @BindView(R.id.zhenti_jiyifangfa_num)
    TextView zhenti_jiyifangfa_num;
    @BindView(R.id.zhenti_webview)
    protected WebView webView;
    @BindView(R.id.zhenti_head)
    View zhenti_head;
    /**
     * Comes from the launching Intent. Its pageParam feeds the list request, and the same object
     * later builds the WebView page, so a missing value closes the screen in startTest.
     */
    private PageInfo pageInfo = null;
    private WebViewUtil webViewUtil = null;
    /**
     * Guards the one-time creation of webViewUtil on the first rendered question.
     */
    private boolean isWebviewFirstInit = true;
    /**
     * Request code for the answer-card screen; onActivityResult reacts only to results carrying
     * this code.
     */
    private int testCardRequestCode = 10023;

    /**
     * One flag per option A–E, set by initQuestionDetail when that option's explanation is shorter
     * than two characters. judgeUAnswer and showAllResolve then keep that explanation hidden.
     * cleanEmptyResolve clears all five before each question.
     */
    private boolean resolveAIsEmpty = false;
    private boolean resolveBIsEmpty = false;
    private boolean resolveCIsEmpty = false;
    private boolean resolveDIsEmpty = false;
    private boolean resolveEIsEmpty = false;

    @BindView(R.id.que_can_name)
    TextView que_can_name;
    @BindView(R.id.que_level_second_name_control)
    RelativeLayout que_level_second_name_control;
    @BindView(R.id.que_level_third_name_control)
    RelativeLayout que_level_third_name_control;

    /**
     * Full image URLs pulled from each option's explanation HTML. Null means no image: the
     * thumbnail stays hidden and showResolveImage does nothing.
     */
    private String resolveAImageUrl = null;
    private String resolveBImageUrl = null;
    private String resolveCImageUrl = null;
    private String resolveDImageUrl = null;
    private String resolveEImageUrl = null;

    /**
     * Record whether the question carries its own mnemonic (remark) or memory method
     * (learnMethod); getCommentNum adds one to the matching server count for each.
     */
    private boolean hasJiyifangfa = false;
    private boolean hasKoujue = false;
    /**
     * Question code of the shown question, passed to the note screen together with questionId.
     */
    private String questionNo = null;
    private boolean isFromCard = false;
    /**
     * Decides who fetches comment counts. When true, onResume fetches them a second later and then
     * clears the flag. When false, each newly rendered question fetches them. toAboutQuestion sets
     * it back to true, so the counts refresh after returning from the comment screen.
     */
    private boolean isFirstLoadCommentNum = true;
    TestCountTableAdapter testCountTableAdapter = null;
    GridLayoutManager gridLayoutManagerCount = null;

    /**
     * Seconds spent on the current question. initQuestionDetail resets it to zero,
     * studyTimeRunnable increments it, and submitAnswer clamps it.
     */
    private Long testTime = 0l;
    private DecimalFormat decimalFormat = new DecimalFormat("#.00");
    private ACache aCache;
    private String orgPageParam = null;
    /**
     * True only after the answer card returns 1026. Every question then shows its correct option
     * and explanations with the options locked.
     */
    private boolean isShowAllResolve = false;

    private boolean isAnswered = false;

    //测试总时间
    @BindView(R.id.study_time)
    TextView studyTimeBar;
    /**
     * Total seconds counted by studyTimeRunnable across all questions; it is never reset when
     * moving between questions and is shown in the setting bar.
     */
    private long studyTime;

    //当前题目做题时间
    @BindView(R.id.test_time)
    TextView testTimeTextview;

    @BindView(R.id.test_setting)
    ImageView test_setting;

    @BindView(R.id.zhenti_bottom)
    protected LinearLayout bottomLinearLayout;
    @BindView(R.id.test_control_bar)
    RelativeLayout test_control_bar;

    @BindView(R.id.test_start_que_title)
    protected TextView queTitle;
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

    @BindView(R.id.zhenti_que_num_icon)
    protected TextView queNum;
    @BindView(R.id.zhenti_kaodian_list)
    RecyclerView zhentiKaodianList;

    @BindView(R.id.test_scrollView)
    protected MyScrollViewListener tscrollView;
    TestPointAdapter2 testPointAdapter;

    /**
     * Wall-clock milliseconds of the latest submitted answer.
     */
    private long betweenNextOpt = 0;
    @BindView(R.id.datika)
    LinearLayout datika;

    /**
     * While true, studyTimeRunnable skips counting. Only isShowSettingBar(true, true) sets it, and
     * hiding the bar always clears it.
     */
    private boolean isPausing = false;

    //滑动距离的默认距离
    private int distance = 60;
    /**
     * X positions of the touch-down and touch-up used for swipe detection; -1 marks that no
     * gesture is in progress.
     */
    private float downX = 0;
    private float upX = 0;
    @BindView(R.id.test_count_table)
    RecyclerView testCountTable;
    private TestDetailReportEntity testDetailReportEntity;
    /**
     * Cancelled and dropped in onDestroy together with timer.
     */
    private AsynSubmitAnswerTimerTask timerTask;
    private Timer timer;
    /**
     * Subject id read from preferences, falling back to "1" when none is stored; passed to the
     * page's onBlockCall script.
     */
    private String subjectId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cache bound to the application context; it holds question JSON, local answers and
        // favourite states keyed by question id.
        aCache = ACache.get(JZApplicalion.getmContext());
        setTitleText("我的错题");
        Intent intent = getIntent();
        if (intent != null) {
            pageInfo = (PageInfo) intent.getSerializableExtra("pageInfo");
        }
        subjectId = PreferencesUtils.getString(this,"subjectId");
        if (StringUtils.isEmpty(subjectId)) {
            subjectId="1";//没有设置时使用默认科目
        }
        // Runs after pageInfo is read above, because startTest reads pageInfo to decide whether
        // anything can be loaded.
        startTest();
        //上滑隐藏底部栏,下滑重新显示
        tscrollView.setMyScollOverListener(new MyScrollViewListener.onMyScollOverListener() {
            // Scroll offset the current gesture is measured from; 0 means no baseline has been
            // taken yet.
            int oY = 0;
            @Override
            public void onMyScollOver(int x, int y, boolean clampedX, boolean clampedY) {
                // With no baseline, or near the top (y below 10), the current offset only becomes
                // the new baseline and the bars stay as they are.
                if (oY==0||y<10) {
                    oY = y;//重新开始的监听
                    return;
                }
                // Content scrolled down more than 50 px past the baseline, e.g. oY 100 and y 160,
                // so the bars slide away; the baseline then moves to y so the next step is
                // measured from here.
                if (oY - y < 0 && Math.abs(oY - y) > 50) {
                    if (bottomLinearLayout.getVisibility() == View.VISIBLE ) {
                        isShowSettingBar(false, false);
                        bottomLinearLayout.setVisibility(View.GONE);
                        bottomLinearLayout.setAnimation(AnimationUtil.moveToViewBottom());
                    }
                    oY = y;//重新开始的监听
                } else if (oY - y > 0 && Math.abs(oY - y) > 120) {
                    if (bottomLinearLayout.getVisibility() == View.GONE) {
                        isShowSettingBar(false, false);
                        showHeadBar(); //显示头部和尾部
                    }
                    //重新开始的监听
                    oY = 0;
                }
            }
        });
        gridLayoutManagerCount = new GridLayoutManager(this, 6);
        gridLayoutManagerCount.setSmoothScrollbarEnabled(true);
        gridLayoutManagerCount.setAutoMeasureEnabled(true);
        gridLayoutManagerCount.canScrollVertically();

    }

    /**
     * Slides the bottom bar back in and restores the normal status-bar colour. Does nothing when
     * the bar is already visible, so repeated swipes don't restart the animation.
     */
    private void showHeadBar() {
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

    @Override
    @OnClick({R.id.iv_left, R.id.test_start_a_image, R.id.test_start_b_image, R.id.test_start_c_image, R.id.test_start_d_image, R.id.test_start_e_image,
            R.id.zhenti_koujue_control, R.id.zhenti_jiyifangfa_control, R.id.zhenti_comment_control,
            R.id.biji, R.id.shoucang, R.id.jiucuo, R.id.tiwen,R.id.datika,
            R.id.test_setting, R.id.test_item_a, R.id.test_item_b, R.id.test_item_c, R.id.test_item_d, R.id.test_item_e})
    public void onClick(View view) {
        // Option rows appear in the annotation but fall to the default branch here; answers arrive
        // through the touch listener installed by setOnClickUp.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.test_start_a_image:
                // Each thumbnail opens the full image for its own option, and only when a URL was
                // extracted for that option.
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
            case R.id.zhenti_koujue_control://口诀
                toAboutQuestion("10");
                break;
            case R.id.zhenti_jiyifangfa_control://记忆方法
                toAboutQuestion("9");
                break;
            case R.id.zhenti_comment_control://评论数
                toAboutQuestion("-1");
                break;
            case R.id.biji://笔记
                // questionId and questionNo always refer to the currently rendered question.
                Intent intentNote = new Intent(this, TestNoteBookActivity.class);
                intentNote.putExtra("questionId", questionId);
                intentNote.putExtra("questionNo", questionNo);
                startActivity(intentNote);
                break;
            case R.id.shoucang://收藏
                addMyFav();
                break;
            case R.id.tiwen://提问
                addAnswer();
                break;
            case R.id.jiucuo://纠错
                // The dialog hands its text back through getDataFromDialogFragment, which forwards
                // it to addSugestion for submission.
                ErrorCorrectionFragment2 errorCorrectionFragment = new ErrorCorrectionFragment2();
                errorCorrectionFragment.setmContext(this);
                errorCorrectionFragment.show(getFragmentManager(), "ErrorCorrectionFragment");
                break;
            case R.id.datika:
                // Opens the answer card for a result; onActivityResult handles the returned offset
                // or mode.
                daTiKa();
                break;
            default:
                break;
        }

    }

    /**
     * 设置5.0以上状态栏颜色
     *
     * @param colorId
     */
    private void setAnyBarAlpha(int colorId) {
        // The status-bar colour API exists from API level 21, so older devices keep their default.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(colorId));
        }
    }

    /**
     * 显示或隐藏做题用时和测试总时间的浮窗
     */
    private void isShowSettingBar(boolean isShow, boolean isNeedPause) {
        // Acts only when the bar is hidden, so the time labels are snapshots taken when it appears
        // and are not refreshed while it stays open.
        if (isShow) {
            if (test_control_bar.getVisibility() == View.GONE) {
                //当前界面时间显示
                studyTimeBar.setText(TimeUtils.getHMSTime(studyTime));
                testTimeTextview.setText(TimeUtils.getHMSTime(testTime));
                // Only the pausing variant stops the timers; submitAnswer shows the bar without
                // pausing.
                if (isNeedPause) {
                    isPausing = true;
                }
                test_control_bar.setVisibility(View.VISIBLE);
                setAnyBarAlpha(R.color.test_setting_bar);
                test_control_bar.setAnimation(AnimationUtil.moveToViewTop());
                // While the bar is up, the settings icon takes clicks and the back arrow ignores
                // them; hiding the bar swaps this back.
                test_setting.setClickable(true);
                iv_left.setClickable(false);
            }
        } else {
            if (test_control_bar.getVisibility() == View.VISIBLE) {
                // Hiding always resumes counting, whatever set the pause.
                isPausing = false;
                test_control_bar.setAnimation(AnimationUtil.moveToViewBottom());
                test_control_bar.setVisibility(View.GONE);
                test_setting.setClickable(false);
                iv_left.setClickable(true);
                //500毫秒后恢复状态栏颜色
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAnyBarAlpha(R.color.home_search_bar_color4);
                    }
                }, 500);

            }
        }

    }

    private void startTest() {
        // Touch listeners are installed before the list arrives, so the option rows already
        // respond once the first question is drawn.
        setOnClickUp();
        if (pageInfo != null) {
            HashMap<String, String> loadParams = new HashMap<String, String>();
            if (StringUtils.isNotEmpty(pageInfo.getPageParam())) {
                // pageParam is read like a query string: "type=2&page=1" becomes {type=2, page=1}.
                // Pieces without exactly one '=', such as "flag" or "a=b=c", are dropped.
                String[] params = pageInfo.getPageParam().split("&");
                for (String s : params) {
                    String[] data = s.split("=");
                    if (data.length == 2) {
                        loadParams.put(data[0], data[1]);
                    }
                }
            }
            // Shows a loading dialog while the list is fetched. Only a non-null result marked as
            // successful goes on to render; anything else ends in a toast.
            OkHttpHelper.getInstance().doPost("http://app.quizhost.example/eLearning/MsgHdr/LpStudentWrongQuestion/s_wrong_question_list", loadParams, new SpotsCallBack<MyWrongQueEntity>(this, "正在加载...") {
                @Override
                public void onSuccess(Response response, MyWrongQueEntity result) {
                    super.onSuccess(response, result);
                    if (result != null && result.isSuccess()) {
                        initTestPaper(result);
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

        } else {
            // Without pageInfo there is nothing to query, so the screen closes immediately.
            ToastUtils.showShort("系统异常，获取错题失败");
            finish();
        }
    }

    //本页的错题列表
    public static List<MyWrongQueEntity.Object.LpStudentWrongQuestionList> questionList = null;
    /**
     * Position in questionList of the shown question. It is static, so it is shared across
     * instances until onDestroy zeroes it. Swipes and answer-card results change it before calling
     * getResultDetail.
     */
    private static int queIdOffset = 0;
    /**
     * Id of the shown question as text, set in getResultDetail and used by every per-question
     * request, intent and cache key.
     */
    private static String questionId;


    private void initTestPaper(MyWrongQueEntity testStartEntity) {
        questionList = testStartEntity.getObject().getLpStudentWrongQuestionList();
        // Starts at the current queIdOffset, which is 0 unless something moved it before the list
        // arrived.
        if (questionList.size() > 0) {
            getResultDetail(queIdOffset);
            // First tick of the one-second time loop; after that, the runnable reposts itself.
            studyTimeHandler.postDelayed(studyTimeRunnable, 1000);
            // The answer-card button is made clickable 2.1 s after the list arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    datika.setClickable(true);
                }
            }, 2100);
        } else {
            ToastUtils.showShort("获取题目失败");
            finish();
        }


    }

    /**
     * Set by answer-card result 1025 and cleared by result 10024.
     */
    private static boolean isQuestionListChange = false;

    private void getResultDetail(int offset) {
        // questionId is updated before the cache lookup and the request, so the callbacks below
        // read the id of the question being loaded.
        questionId = questionList.get(offset).getQuestionId() + "";
        // The number shown comes from queIdOffset, not the offset argument; every caller passes
        // the same value.
        queNum.setText((queIdOffset + 1) + "");//每次加载新题目
        //先从缓存获取习题,没有再去网络请求
        if (aCache != null) {
            // Cached JSON is reused only when it parses to an entity that has an object; otherwise
            // the network path runs.
            String jsonData = aCache.getAsString("a_que_detail_" + questionId);
            if (jsonData != null) {
                TestQuestionEntity testResultDetailEntity = JsonUtils.fromJson(jsonData, TestQuestionEntity.class);
                if (testResultDetailEntity.getObject() != null) {
                    //请求习题成功
                    initQuestionDetail(testResultDetailEntity, false);
                    // A cache hit skips the request, so a cached question renders without the
                    // loading dialog and with its locally stored answer and favourite state.
                    return;
                }
            }
        }
        // Offline with no cached copy, only a toast appears. The previous question stays on screen
        // although queNum already shows the new number.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showLong("网络连接不可用,请检查网络连接");
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("questionId", questionId);
            params.put("needSectionData", "1");
            OkHttpHelper.getInstance().doPost("http://app.quizhost.example/eLearning/MsgHdr/LpTestQuestion/u_question_detail", params, new SpotsCallBack<String>(this, "正在加载试题...") {
                @Override
                public void onSuccess(Response response, String json) {
                    super.onSuccess(response, json);
                    if (json != null) {
                        TestQuestionEntity testResultDetailEntity = JsonUtils.fromJson(json, TestQuestionEntity.class);
                        if (testResultDetailEntity != null) {
                            //请求习题成功
                            initQuestionDetail(testResultDetailEntity, true);
                        }
                        // The raw JSON is cached after rendering, so the next visit to this
                        // question takes the cache path above.
                        if (aCache != null) {
                            aCache.put("a_que_detail_" + questionId, json);
                        }
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    ToastUtils.showShort("网络异常，加载试题失败");
                }
            });
        }

    }

    private void initQuestionDetail(TestQuestionEntity testResultDetailEntity, boolean isFromNet) {
        // Restyles all options and hides the thumbnails before any new content is written.
        resetItemBgcolor();
        //初始化试题时间
        testTime = 0l;
        //将试题显示
        if (testResultDetailEntity == null) {
        } else {
            // A response without an object closes the screen, because nothing below can be
            // rendered.
            if (testResultDetailEntity.getObject() == null) {
                ToastUtils.showShort("获取试题异常，请尝试重新打开");
                finish();
            } else {
                String bookName = testResultDetailEntity.getObject().getLpTestQuestion().getBookName();
                if (bookName == null) {
                    activityTitle.setText("");
                } else {
                    activityTitle.setText(bookName);
                }
                // Tab prefix on the title widens as the index grows: four tabs for offsets 0–9,
                // five for 10–99, and six from 100 upward.
                String space = "\t\t\t\t";
                if (queIdOffset >= 10 && queIdOffset < 100) {
                    space = "\t\t\t\t\t";
                } else if (queIdOffset >= 100) {
                    space = "\t\t\t\t\t\t";
                }
                queTitle.setText(space + testResultDetailEntity.getObject().getLpTestQuestion().getOptionName() + "【" + testResultDetailEntity.getObject().getLpTestQuestion().getQuestionCode() + "】");
                // Compared by judgeUAnswer, showAllResolve and submitAnswer against option letters
                // A–E.
                rightAnswer = testResultDetailEntity.getObject().getLpTestQuestion().getQuestionResult();
                //章节显示
                que_level_second_name_control.setVisibility(View.GONE);
                que_level_third_name_control.setVisibility(View.GONE);
                firstName.setVisibility(View.GONE);
                for (int i = 0; i < testResultDetailEntity.getObject().getLpTestQuestion().getSectionList().size(); i++) {
                    String sectionIdName = testResultDetailEntity.getObject().getLpTestQuestion().getSectionList().get(i).getSectionId_Name();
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
                //显示试题收藏信息,如果有本地存储缓存就加载
                String favState = testResultDetailEntity.getObject().getLpTestQuestion().getQuestionFavorStatus() + "";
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
                List<TestQuestionEntity.Object.LpTestQuestion.OptionItems> optionItemList = testResultDetailEntity.getObject().getLpTestQuestion().getOptionItems();

                String spece = "    ";
                String str;
                // Per-option URLs and empty flags are cleared so nothing carries over from the
                // previous question.
                cleanImageUrl();
                cleanEmptyResolve();
                for (int i = 0; i < optionItemList.size(); i++) {
                    // A null explanation is treated as an empty string, which also marks it empty
                    // below.
                    str = optionItemList.get(i).getOptionResolve();
                    if (str == null) {
                        str = "";
                    }
                    if (resolveIsEmpty(str)) {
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
                    //答案图片展示
                    if (str.contains("/uploadfiles/")) {
                        // Number of characters kept from the first dot onward: 4 covers a dot plus
                        // three letters such as ".png", and 5 covers ".jpeg".
                        int imgType = 4;
                        if (str.contains("jpeg") || str.contains("JPEG")) {
                            imgType = 5;
                        }
                        // For <img src="/uploadfiles/a.png">, "src=" is at 5 and 5+6 lands on 'u',
                        // skipping the quote and leading slash. The end is the dot after that plus
                        // 4, so "uploadfiles/a.png" is appended to the server root.
                        String imgPath = "http://app.quizhost.example/" + str.substring(str.indexOf("src=") + 6, str.indexOf(".", str.indexOf("src=") + 6) + imgType);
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
                    // Tags are removed only after image extraction, since extraction needs the raw
                    // src attribute.
                    str = StringUtils.filterHtml(str);
                    //答案展示
                    if (i == 0) {
                        // Only the first five options have views; the letter goes in the badge and
                        // the option text beside it.
                        setItemTest(itemA, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailA, optionItemList.get(i).getOptionValue());
                        resolveA.setText(spece + str);
                    } else if (i == 1) {
                        setItemTest(itemB, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailB, optionItemList.get(i).getOptionValue());
                        resolveB.setText(spece + str);
                    } else if (i == 2) {
                        setItemTest(itemC, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailC, optionItemList.get(i).getOptionValue());
                        resolveC.setText(spece + str);
                    } else if (i == 3) {
                        setItemTest(itemD, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailD, optionItemList.get(i).getOptionValue());
                        resolveD.setText(spece + str);
                    } else if (i == 4) {
                        setItemTest(itemE, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailE, optionItemList.get(i).getOptionValue());
                        resolveE.setText(spece + str);
                    }
                }
                // Rows beyond the option count are hidden; with four options, row E disappears.
                RelativeLayout[] itemLayouts = {itemARelativeLayout, itemBRelativeLayout,
                        itemCRelativeLayout, itemDRelativeLayout, itemERelativeLayout};
                for (int i = 0; i < itemLayouts.length; i++) {
                    itemLayouts[i].setVisibility(i < optionItemList.size() ? View.VISIBLE : View.GONE);
                }
                //做过标志
                String answer = "";
                if (!isFromNet) {
                    String localAnswer = ACacheUtil.getWrongAnswerState(aCache, questionId);
                    if (StringUtils.isNotEmpty(localAnswer)) {
                        answer = localAnswer;
                    }
                }
                // A cached answer is redrawn with hadAnswered true, so it is coloured again
                // without being submitted again.
                if (!StringUtils.isEmpty(answer) && !isShowAllResolve) {
                    //已作答,恢复作答状态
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
                } else if (isShowAllResolve) {
                    //显示全部
                    setItemCleckable(false);
                    // In show-all mode an answered question still marks the user's pick through
                    // judgeUAnswer; an unanswered one shows only the correct option.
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


                //相关考点
                if (testResultDetailEntity.getObject().getLpTestQuestion().getPageNumInfoList().size() > 0) {
                    // The old adapter is cleared and its views removed first, so points from the
                    // previous question never remain beside the new ones.
                    if (testPointAdapter != null) {
                        testPointAdapter.clear();
                        testPointAdapter.notifyDataSetChanged();
                        testPointAdapter = null;
                        zhentiKaodianList.removeAllViews();
                    }
                    testPointAdapter = new TestPointAdapter2(this, R.layout.item_test_point, testResultDetailEntity.getObject().getLpTestQuestion().getPageNumInfoList());
                    // The span count equals the number of points, so all related points sit on a
                    // single row.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, testResultDetailEntity.getObject().getLpTestQuestion().getPageNumInfoList().size());
                    gridLayoutManager.setSmoothScrollbarEnabled(true);
                    gridLayoutManager.setAutoMeasureEnabled(true);
                    gridLayoutManager.canScrollVertically();
                    zhentiKaodianList.setLayoutManager(gridLayoutManager);
                    zhentiKaodianList.setAdapter(testPointAdapter);
                    zhentiKaodianList.setHasFixedSize(true);
                    zhentiKaodianList.setNestedScrollingEnabled(false);
                    zhentiKaodianList.setVisibility(View.VISIBLE);
                } else {
                    if (testPointAdapter != null) {
                        testPointAdapter.clear();
                        testPointAdapter.notifyDataSetChanged();
                        testPointAdapter = null;
                    }
                    zhentiKaodianList.removeAllViews();
                    zhentiKaodianList.setVisibility(View.GONE);
                }
                //试题所在章节显示
                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getLpTestQuestion().getParentsectionId_Name())) {
                    zhenti_section_name.setText(testResultDetailEntity.getObject().getLpTestQuestion().getParentsectionId_Name());
                    zhenti_section_name.setVisibility(View.VISIBLE);
                } else {
                    zhenti_section_name.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getLpTestQuestion().getSectionId_Name())) {
                    zhenti_point_name.setText(testResultDetailEntity.getObject().getLpTestQuestion().getSectionId_Name());
                    zhenti_point_name.setVisibility(View.VISIBLE);
                } else {
                    zhenti_point_name.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getLpTestQuestion().getCan_Name())) {
                    que_can_name.setText(testResultDetailEntity.getObject().getLpTestQuestion().getCan_Name());
                }
                //滑动事件
                testContent.setLongClickable(true);
                testCountTable.setLongClickable(true);
                GestureListener myListener = new TestGestureListener(this);
                testContent.setOnTouchListener(myListener);
                testCountTable.setOnTouchListener(myListener);

                // The WebView helper is built once; pageUri on the shared pageInfo is switched to
                // "test_main" for it.
                if (isWebviewFirstInit) {
                    pageInfo.setPageUri("test_main");
                    webViewUtil = new WebViewUtil(pageInfo, webView,this);
                    webViewUtil.setNotNeedLoadingDialog(true);
                    isWebviewFirstInit = false;
                }
                //延迟调用webview中的方法,等待页面加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both ids pass through toJsStringLiteral, so they reach the script as
                        // quoted string arguments whatever characters they contain.
                        webView.loadUrl("javascript:onBlockCall(" + toJsStringLiteral(testResultDetailEntity.getObject().getLpTestQuestion().getSectionId()) + "," + toJsStringLiteral(subjectId) + ")");
                    }
                }, 1500);


                // After the first resume has cleared the flag, every newly rendered question
                // refreshes its counts one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFirstLoadCommentNum) {
                            getCommentNum();
                        }
                    }
                }, 1000);
                // This flag and the two below are set after the count request is posted but before
                // it can return, so getCommentNum reads the values for this question.
                questionNo = testResultDetailEntity.getObject().getLpTestQuestion().getQuestionCode();

                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getLpTestQuestion().getLearnMethod())) {
                    hasKoujue = true;
                } else {
                    hasKoujue = false;
                }
                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getLpTestQuestion().getRemark())) {
                    hasJiyifangfa = true;
                } else {
                    hasJiyifangfa = false;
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
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    private String rightAnswer;


    /**
     * itemName is the chosen letter and itemId the badge id that selects which views to colour.
     * hadAnswered is true when redrawing a stored answer, which skips submission.
     */
    private void judgeUAnswer(String itemName, int itemId, boolean hadAnswered) {
        //点击答案后做的反应
        if (!hadAnswered) {
            //记录答案,栓上题目的id
            submitAnswer(itemName);
        }
        //判斷是否是正確答案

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
            //标出用户选择的错误答案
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
            //显示正确的颜色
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
        //选项解析显示
        if (!resolveAIsEmpty) {//不是为空显示
            resolveA.setVisibility(View.VISIBLE);
        } else {//为null不显示出来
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
        // Thumbnails are only ever made visible here; resetItemBgcolor hides them again for each
        // new question.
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
        //答题后不可点击
        setItemCleckable(false);
    }

    /**
     * Sets the clickable flag on all five option rows together.
     */
    private void setItemCleckable(boolean isItemCanClick) {
        itemARelativeLayout.setClickable(isItemCanClick);
        itemBRelativeLayout.setClickable(isItemCanClick);
        itemCRelativeLayout.setClickable(isItemCanClick);
        itemDRelativeLayout.setClickable(isItemCanClick);
        itemERelativeLayout.setClickable(isItemCanClick);
    }

    /**
     * Green or red badge background, with white text in both cases.
     */
    private void setBackground(TextView textView, boolean right) {
        if (right) {//正确的背景色显示
            textView.setBackgroundResource(R.drawable.shape_test_select_item_right);
        } else {//错误的背景色显示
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
     * Returns all five options to their neutral look. Explanations stay visible in show-all mode,
     * because they are shown for every question there.
     */
    private void resetItemBgcolor() {
        if (!isShowAllResolve) {
            resolveA.setVisibility(View.GONE);
            resolveB.setVisibility(View.GONE);
            resolveC.setVisibility(View.GONE);
            resolveD.setVisibility(View.GONE);
            resolveE.setVisibility(View.GONE);
        }
        //整个item恢复初始选项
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
     * Shows the explanations and marks only the correct option, since no user pick is known.
     */
    private void showAllResolve() {
        //显示答案解析
        if (!resolveAIsEmpty) {//不是为空显示
            resolveA.setVisibility(View.VISIBLE);
        } else {//为null不显示出来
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
     * Anything under two characters counts as empty: "A" does, "AB" does not.
     */
    private boolean resolveIsEmpty(String resolve) {
        return StringUtils.isEmpty(resolve) || resolve.length() < 2;
    }

    private void showResolveImage(String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent(this, TestResolveActivity.class);
            intent.putExtra("imageUrl", url);
            startActivity(intent);
        }
    }


    /**
     * Gives "1" only when the letter equals rightAnswer exactly, including case.
     */
    private void submitAnswer(String answer) {
        String isRight = "0";
        if (answer.equals(rightAnswer)) {
            isRight = "1";
        }
        isAnswered = true;
        betweenNextOpt = System.currentTimeMillis();
        // Clamps the per-question time into 1–300 seconds by wrapping: 725 becomes 125, and 0
        // becomes 1.
        if (testTime > 300) {
            testTime = testTime % 300;
        }
        if (testTime < 1) {
            testTime = 1l;
        }
        // The update names the wrong-answer record of the current list entry and the chosen
        // letter.
        HashMap<String, String> params = new HashMap<>();
        params.put("wrongAnswerId", questionList.get(queIdOffset).getWrongAnswerId() + "");
        params.put("myAnswer", answer);
        // Flashes the time bar for two seconds without pausing the counters.
        isShowSettingBar(true, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowSettingBar(false, false);
            }
        }, 2000);

        // The answer is cached before the request is sent, so it is restored on later visits in
        // this session whatever the network outcome. It is stored under position queIdOffset+1 and
        // carries the isRight flag.
        ACacheUtil.saveWrongAnswerState(aCache, (queIdOffset + 1) + "", questionId, answer, isRight);
        // The response is not acted on; the local cache already holds the answer.
        OkHttpHelper.getInstance().doPost("http://app.quizhost.example/eLearning/MsgHdr/LpStudentWrongQuestion/s_wrong_question_update", params, new BaseCallback<BaseEntity>() {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                if (result != null && result.isSuccess()) {

                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    @Override
    public void getDataFromDialogFragment(String text, String type, String url) {
        addSugestion(text, type, url);//执行提交
    }

    private void addAnswer() {
        Intent intent = new Intent(this, ThinkTankMain3Activity.class);
        intent.putExtra("questionId", questionId);
        startActivity(intent);
    }

    /**
     * Nothing is sent until a question id is known.
     */
    private void addMyFav() {
        if (StringUtils.isEmpty(questionId)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("favType", "0");
        params.put("favObjId", questionId);
        OkHttpHelper.getInstance().doPost("http://app.quizhost.example/SNS/MsgHdr/FavoriteMain/u_favor_add", params, new BaseCallback<UFavAddEntity>() {
            @Override
            public void onSuccess(Response response, UFavAddEntity result) {
                if (result != null && result.isSuccess()) {
                    // The icon follows the state the server returns. That state is also cached, so
                    // a later cache load of this question shows the same icon.
                    String favState = result.getObject().getFavoriteMain().getFavState() + "";
                    if (favState.equals("1")) {
                        zhentiShoucangIcon.setBackgroundResource(R.mipmap.ic_myfavourt);
                    } else {
                        zhentiShoucangIcon.setBackgroundResource(R.mipmap.shoucang2);
                    }
                    //存缓存
                    ACacheUtil.setQuestionFavState(aCache, questionId, favState);
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }


    /**
     * Both content and type are required, and a toast asks for them if either is missing; the
     * image URL is optional.
     */
    private void addSugestion(String errorContent, String errorType, String imgUrl) {
        if (StringUtils.isEmpty(errorContent) || StringUtils.isEmpty(errorType)) {
            ToastUtils.showShort("请输入纠错内容");
            return;
        }
        if (StringUtils.isEmpty(questionId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("objectId", questionId);
        params.put("objectType", errorType);
        params.put("errorField", errorContent);
        if (StringUtils.isNotEmpty(imgUrl)) {
            params.put("imageUrl", imgUrl);
        }
        OkHttpHelper.getInstance().doPost("http://app.quizhost.example/SNS/MsgHdr/CommonCorrect/u_correct_add", params, new SpotsCallBack<BaseEntity>(this, "正在提交...") {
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


    private void daTiKa() {
        Intent intent = new Intent(this, WrongTestCardActivity.class);
        // The card returns through onActivityResult under testCardRequestCode.
        startActivityForResult(intent, testCardRequestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10024 jumps to the chosen offset, 1025 restarts at the first question, and 1026 restarts
        // at the first question in show-all mode.
        super.onActivityResult(requestCode, resultCode, data);
        //从答题卡界面返回
        if (requestCode == testCardRequestCode && resultCode == 10024) {
            if (data != null) {
                if (isQuestionListChange) {
                    isQuestionListChange = false;
                }

                isFromCard = true;
                // Falls back to the first question when the card sends no offset.
                int offset = data.getIntExtra("offset", 0);
                queIdOffset = offset;
                isShowAllResolve = false;
                getResultDetail(offset);
            }
        } else if (requestCode == testCardRequestCode && resultCode == 1025) {
            isQuestionListChange = true;
            isShowAllResolve = false;
            queIdOffset = 0;
            getResultDetail(0);
            // After a restart the settings icon is hidden.
            test_setting.setVisibility(View.GONE);//不可提交

        } else if (requestCode == testCardRequestCode && resultCode == 1026) {
            //显示全部
            isShowAllResolve = true;
            queIdOffset = 0;
            getResultDetail(0);
            test_setting.setVisibility(View.GONE);//不可提交
        }
    }

    @Override
    protected void onDestroy() {
        // The static list, index and id outlive the instance, so they are reset here to make the
        // next instance start fresh. Clearing the list empties the entity's own list object too.
        // The cached answers are dropped as well, so restored answers last only for one visit.
        super.onDestroy();
        if (questionList != null) {
            questionList.clear();
            questionList = null;
        }
        questionId = null;
        queIdOffset = 0;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        ACacheUtil.clearWrongAnswerState(aCache);
        // Removes the pending tick, which otherwise keeps reposting itself after the screen is
        // gone.
        if (studyTimeHandler != null && studyTimeRunnable != null) {
            studyTimeHandler.removeCallbacks(studyTimeRunnable);
        }
    }

    /**
     * Swiping left moves to the next question. A paused bar is hidden, otherwise the bottom bar is
     * brought back. Past the end a toast appears instead, and the view always scrolls back to the
     * top.
     */
    private void slipLeft() {
        if (isPausing) {
            isShowSettingBar(false, true);
        } else {
            showHeadBar();
        }
        if (queIdOffset == questionList.size() - 1) {
            ToastUtils.showShort("这里是最后一道题");
        } else {
            queIdOffset += 1;
            getResultDetail(queIdOffset);
        }
        tscrollView.scrollTo(0, 0);
    }

    /**
     * Swiping right moves to the previous question, with the same bar handling and scroll reset as
     * slipLeft; at index 0 only a toast appears.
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
            queIdOffset -= 1;
            getResultDetail(queIdOffset);
        }
        tscrollView.scrollTo(0, 0);
    }

    private void toAboutQuestion(String type) {
        // Setting the flag makes onResume refresh the counts after the comment screen closes.
        isFirstLoadCommentNum = true;
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("queId", questionId);
        intent.putExtra("type", type);//-1评论,10口诀,9记忆方法
        startActivity(intent);
    }

    /**
     * Fills the comment, memory-method and mnemonic counters. A network error leaves the labels
     * unchanged.
     */
    private void getCommentNum() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("objectId", questionId);
        OkHttpHelper.getInstance().doPost("http://app.quizhost.example/SNS/MsgHdr/UserTour/p_tour_count", params, new BaseCallback<TestCommentNumEntity>() {
            @Override
            public void onSuccess(Response response, TestCommentNumEntity result) {
                if (result != null && result.isSuccess()) {
                    // The server counts get one added when the question carries its own text. For
                    // example, a memory count of 3 with a remark shows "(4)".
                    int fangfa = result.getObject().getMemoryCount();
                    int koujue = result.getObject().getMethodCount();
                    if (hasJiyifangfa) {
                        fangfa += 1;
                    }
                    if (hasKoujue) {
                        koujue += 1;
                    }
                    zhenti_comment_num.setText("(" + result.getObject().getQueTourCount() + ")");
                    zhenti_jiyifangfa_num.setText("(" + fangfa + ")");
                    zhenti_koujue_num.setText("(" + koujue + ")");

                } else {
                    // An unsuccessful result still shows the local contributions, with zero
                    // comments.
                    int fangfa = 0;
                    int koujue = 0;
                    if (hasJiyifangfa) {
                        fangfa += 1;
                    }
                    if (hasKoujue) {
                        koujue += 1;
                    }
                    zhenti_comment_num.setText("(0)");
                    zhenti_jiyifangfa_num.setText("(" + fangfa + ")");
                    zhenti_koujue_num.setText("(" + koujue + ")");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One second after each resume the counts are fetched if the flag asks for it, and the
        // flag is then cleared, so only the first resume or a return from the comment screen
        // triggers this.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstLoadCommentNum) {
                    getCommentNum();
                }
                isFirstLoadCommentNum = false;
            }
        }, 1000);
    }

    /**
     * Created with the activity, so ticks run on the main looper and can touch views.
     */
    Handler studyTimeHandler = new Handler();

    //测试从开始到结束的总时间
    Runnable studyTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // With the screen locked the tick does not repost, so counting stops; only
            // initTestPaper starts the loop again.
            if (!ScreenUtils.isScreenLock()) {
                if (!isPausing) {
                    testTime++;
                    studyTime++;
                }
                studyTimeHandler.postDelayed(this, 1000);
            }
        }
    };
    private void setOnClickUp() {
        // The same listener on all five rows handles both taps and swipes.
        itemARelativeLayout.setOnTouchListener(touchListener);
        itemBRelativeLayout.setOnTouchListener(touchListener);
        itemCRelativeLayout.setOnTouchListener(touchListener);
        itemDRelativeLayout.setOnTouchListener(touchListener);
        itemERelativeLayout.setOnTouchListener(touchListener);
    }
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            onHorizonTouch(motionEvent, view);
            // Returning false lets each row keep its normal touch handling after the gesture is
            // inspected.
            return false;
        }
    };
    /**
     * Maps the touched row to its letter and badge id, then judges it as a fresh answer.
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
     * A release within 10 px of the press counts as a tap and answers that row. Beyond 60 px it is
     * a swipe: down 200 and up 120 is 80 px to the left, which moves to the next question.
     * Movement between 10 and 60 px does nothing.
     */
    private boolean onHorizonTouch(MotionEvent event, View view) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                upX = -1;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                upX = -1;
                downX = -1;
                break;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                if (upX == downX || Math.abs(upX - downX) < 10) {
                    //是否是点击抬起,是的话判断是选择框的范围
                    setItemOnclick(view);
                }
                if (upX > downX && (upX - downX) > distance) {
                    //向右滑动显示上一题
                    slipRight();
                }
                if (upX < downX && (downX - upX) > distance) {
                    //向左滑动显示下一题
                    slipLeft();
                }
                upX = -1;
                downX = -1;
                break;
            }
        }
        return false;
    }


    /**
     * Routes the base listener's left and right callbacks to next and previous question, then
     * returns whatever the base class returns.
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

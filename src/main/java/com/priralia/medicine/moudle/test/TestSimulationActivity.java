/*
 * Runs a timed simulation exam: it loads a test paper, shuffles its questions, shows them one at a
 * time with up to five options, and records each chosen answer on a cached answer card. startTest
 * gets the paper from the cache or the network, initTestPaper resets the cached state and
 * shuffles, and getResultDetail loads each question, which initQuestionDetail renders. Taps and
 * horizontal swipes on the option rows go through onHorizonTouch, which selects an answer or moves
 * between questions. A one-second Handler tick counts the exam down while the control bar is not
 * pausing it, and toTestCard opens the answer-card screen, whose result can jump back to a chosen
 * question. The static fields queIdOffset, questionList, questionId and questionDetailId hold the
 * shared position and are reset only in onDestroy.
 */
package com.priralia.medicine.moudle.test;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.base.JZApplicalion;
import com.priralia.medicine.entities.TestCardEntity;
import com.priralia.medicine.entities.TestResultDetailEntity;
import com.priralia.medicine.entities.TestStartEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;
import com.priralia.medicine.utils.AnimationUtil;
import com.priralia.medicine.utils.GestureListener;
import com.priralia.medicine.utils.JsonUtils;
import com.priralia.medicine.utils.MyScrollViewListener;
import com.priralia.medicine.utils.NetworkUtils;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.TimeUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class TestSimulationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    protected TextView activityTitle;
    @BindView(R.id.test_item_a)
    protected RelativeLayout itemARelativeLayout;
    @BindView(R.id.test_item_b)
    protected RelativeLayout itemBRelativeLayout;
    @BindView(R.id.test_item_c)
    protected RelativeLayout itemCRelativeLayout;
    @BindView(R.id.test_item_d)
    protected RelativeLayout itemDRelativeLayout;
    @BindView(R.id.test_item_e)
    protected RelativeLayout itemERelativeLayout;

    @BindView(R.id.test_sel_a)
    protected TextView itemA;
    @BindView(R.id.test_sel_b)
    protected TextView itemB;
    @BindView(R.id.test_sel_c)
    protected TextView itemC;
    @BindView(R.id.test_sel_d)
    protected TextView itemD;
    @BindView(R.id.test_sel_e)
    protected TextView itemE;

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

    @BindView(R.id.zhenti_que_num_icon)
    protected TextView queNum;
    @BindView(R.id.test_start_que_title)
    protected TextView queTitle;
    @BindView(R.id.test_total_content)
    protected LinearLayout testContent;

    @BindView(R.id.test_scrollView)
    protected MyScrollViewListener tscrollView;
    @BindView(R.id.iv_middle)
    ImageView ivMiddle;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.zhenti_head)
    View zhenti_head;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.test_setting)
    ImageView test_setting;
    @BindView(R.id.test_control_bar)
    RelativeLayout test_control_bar;
    @BindView(R.id.study_time)
    TextView studyTimeBar;
    @BindView(R.id.test_time)
    TextView testTimeTextview;

    /**
     * Read from the launching Intent; its page parameter is the "key=value&key=value" query that
     * selects the paper, and studentTestId is appended to it once the paper is known.
     */
    private PageInfo pageInfo = null;
    /**
     * Shuffled question list for the current paper. It is static, so it outlives the instance
     * until onDestroy clears and nulls it.
     */
    public static List<TestStartEntity.Object.QuestionList> questionList = null;
    /**
     * Zero-based index of the question on screen. Every navigation path moves it and then calls
     * getResultDetail. Being static, it must be reset in onDestroy, or the next exam would start
     * at the old position.
     */
    private static int queIdOffset = 0;
    /**
     * Expected option key of the shown question. initTestCard compares it to the chosen key,
     * ignoring case.
     */
    private String rightAnswer = null;
    /**
     * Id of the shown question, kept as a string; it is also the cache key of that question's
     * detail JSON.
     */
    private static String questionId = null;
    private static String questionDetailId = null;
    /**
     * Request code for the answer-card screen; onActivityResult acts only on this code paired with
     * result code 10034.
     */
    private int testCardRequestCode = 10033;
    private boolean isFromCard = false;
    private boolean isFirstLoad = true;
    /**
     * Seconds spent on the current question. getResultDetail resets it to 0 and the tick adds one
     * per unpaused second.
     */
    private Long testTime = 0l;
    /**
     * Remaining exam time in one-second ticks: 9000 ticks is 2.5 hours. When it reaches 0, the
     * time-up dialog appears.
     */
    private long countDownTime = 9000l;
    private DecimalFormat decimalFormat = new DecimalFormat("#.00");
    private String subjectId = null;
    /**
     * Cache key under which the paper JSON was looked up and stored.
     */
    private String orgPageParam = null;
    private ACache aCache = null;
    private boolean isAnswered = false;
    /**
     * Minimum horizontal travel, in touch pixels, for a gesture to count as a swipe to the next or
     * previous question.
     */
    private int distance = 60;
    /**
     * X at finger down; set to -1 after a tap or swipe is handled.
     */
    private float downX = 0.0f;
    private float upX = 0.0f;
    private String studentTestId = null;
    /**
     * Number of times the pause button opened the control bar. Only the first five actually pause
     * the timer.
     */
    private int pauseTimes = 0;
    private AlertView alertView;
    private AsynSubmitAnswerTimerTask timerTask;
    /**
     * Set once the user picks any answer. onClose uses it to choose between the submit-or-quit
     * dialog and the plain leave dialog.
     */
    boolean hadAnswer = false;
    /**
     * True while a counted pause is active. The tick skips both counters, and any swipe first
     * closes the bar and clears it.
     */
    boolean isPausing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_simulation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        aCache = ACache.get(JZApplicalion.getmContext());
        subjectId = PreferencesUtils.getString(this, "subjectId");
        // No stored subject falls back to "1".
        if (StringUtils.isEmpty(subjectId)) {
            subjectId = "1";
        }
        setTitleText("");
        pageInfo = (PageInfo) getIntent().getSerializableExtra("pageInfo");
        startTest();
        setRightButtonImg(R.mipmap.spotset);
        ivMiddle.setBackgroundResource(R.mipmap.pause);
        ivMiddle.setVisibility(View.VISIBLE);
        // The answer-card button stays disabled until initTestPaper's delayed first card build
        // enables it, so the card screen never opens before the card exists in the cache.
        iv_right.setClickable(false);
        isSubmited = false;
        startGetQueDetail = true;
    }

    /**
     * Brings the header back after a swipe. It does nothing when the header is already visible;
     * otherwise the status-bar colour and the hiding of the control bar are delayed 500 ms to
     * match the slide animation.
     */
    private void showHeadBar() {
        if (zhenti_head.getVisibility() == View.GONE) {
            zhenti_head.setAnimation(AnimationUtil.moveToViewTop());
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    zhenti_head.setVisibility(View.VISIBLE);
                    setAnyBarAlpha(R.color.home_search_bar_color4);
                    test_control_bar.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_middle, R.id.test_setting})
    @Override
    public void onClick(View view) {
        // Back arrow asks before leaving, the settings icon closes the control bar and resumes the
        // timer, the right icon opens the answer card, and the middle icon opens the bar as a
        // counted pause.
        switch (view.getId()) {
            case R.id.iv_left:
                onClose();
                break;
            case R.id.test_setting:
                isShowSettingBar(false, true);
                break;
            case R.id.iv_right:
                toTestCard("");
                break;
            case R.id.iv_middle:
                isShowSettingBar(true, true);
                break;
            default:
                break;

        }
    }

    /**
     * Tints the status bar to the given colour resource; on versions below Lollipop it does
     * nothing.
     */
    private void setAnyBarAlpha(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(colorId));
        }
    }

    /**
     * Shows or hides the control bar with the remaining and per-question times.
     * isShowSettingBar(true, true) counts a pause; isShowSettingBar(true, false) only displays the
     * bar, as after answering. While the bar shows, only its settings icon is clickable. Each
     * branch does nothing if the bar is already in the requested state, so repeated calls don't
     * double-count pauses.
     */
    private void isShowSettingBar(boolean isShow, boolean isNeedPause) {
        if (isShow) {
            if (test_control_bar.getVisibility() == View.GONE) {
                if (isNeedPause) {
                    // Count check: the first five counted openings set isPausing and show the
                    // notice. The sixth, with pauseTimes 6, still shows the bar but the timer
                    // keeps running.
                    pauseTimes++;
                    if (pauseTimes <= 5) {
                        isPausing = true;
                        pauseAlert();
                    }
                }
                studyTimeBar.setText(TimeUtils.getHMSTime(countDownTime));
                testTimeTextview.setText(TimeUtils.getHMSTime(testTime));
                test_control_bar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setAnyBarAlpha(R.color.test_setting_bar);
                    }
                }, 500);
                test_control_bar.setAnimation(AnimationUtil.moveToViewTop());
                test_setting.setClickable(true);
                iv_right.setClickable(false);
                iv_left.setClickable(false);
                ivMiddle.setClickable(false);
            }
        } else {
            if (test_control_bar.getVisibility() == View.VISIBLE) {
                // Hiding always clears isPausing, even when the bar was opened only to confirm an
                // answer.
                isPausing = false;
                test_control_bar.setAnimation(AnimationUtil.moveToViewBottom());
                test_control_bar.setVisibility(View.GONE);
                zhenti_head.setVisibility(View.VISIBLE);
                test_setting.setClickable(false);
                iv_left.setClickable(true);
                iv_right.setClickable(true);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setAnyBarAlpha(R.color.home_search_bar_color4);
                    }
                }, 500);
                // After the fifth pause the middle button stays disabled on every later close.
                if (pauseTimes <= 5) {
                    ivMiddle.setClickable(true);
                } else {
                    ivMiddle.setClickable(false);
                }
            }

        }

    }

    /**
     * Notice with the running pause count; its single button only dismisses it.
     */
    private void pauseAlert() {
        new AlertView("温馨提示", "您已暂停" + pauseTimes + "次，最多暂停5次", null, new String[]{"明白了"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

            }
        }).setCancelable(true).show();
    }

    /**
     * Touch listeners are installed before any data arrives, so option rows react as soon as they
     * are shown. A missing page parameter ends the screen at once.
     */
    private void startTest() {
        setOnClickUp();
        if (null != pageInfo && !StringUtils.isEmpty(pageInfo.getPageParam())) {
            HashMap<String, String> loadParams = new HashMap<>();
            String[] params = pageInfo.getPageParam().split("&");

            // Each "key=value" piece becomes a POST parameter. Pieces without exactly one "=",
            // such as "flag" or "a=b=c", are dropped.
            for (String s : params) {
                String[] data = s.split("=");
                if (data.length == 2) {
                    loadParams.put(data[0], data[1]);
                }
            }

            String url = "http://api.example/eLearning/MsgHdr/LpStudentTest/s_test_paper";

            final String reqUrl = "sTestPaper_" + pageInfo.getPageParam();
            orgPageParam = reqUrl;
            // A cached paper for the same page parameter skips the network, so reopening the same
            // paper reuses the same question set.
            if (aCache != null) {
                String jsonData = aCache.getAsString(reqUrl);
                if (StringUtils.isNotEmpty(jsonData)) {
                    TestStartEntity testStartEntity = JsonUtils.fromJson(jsonData,
                            TestStartEntity.class);
                    if (testStartEntity != null) {
                        initTestPaper(testStartEntity);
                        return;
                    }
                }
            }

            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.showLong("网络连接不可用,请检查网络连接");
            } else {
                // On success, the raw JSON is cached only when it parsed, then the paper is
                // initialised. A null body, bad JSON or an IO error only shows a toast and leaves
                // the screen empty.
                OkHttpHelper.getInstance().doPost(url, loadParams, new SpotsCallBack<String>(TestSimulationActivity.this,
                        "正在加载...") {
                    @Override
                    public void onSuccess(Response response, String result) {
                        super.onSuccess(response, result);
                        if (result != null) {
                            TestStartEntity testStartEntity = JsonUtils.fromJson(result,
                                    TestStartEntity.class);
                            if (testStartEntity == null) {
                                ToastUtils.showShort("系统异常，获取题目失败");
                            } else {
                                if (aCache != null) {
                                    aCache.put(reqUrl, result);
                                }
                                initTestPaper(testStartEntity);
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
            finish();
        }
    }

    /**
     * Starts a fresh attempt for the given paper. The attempt's answer states, its card and the
     * stored shuffled order are wiped first, so a cached paper never shows answers from an earlier
     * run.
     */
    private void initTestPaper(TestStartEntity testStartEntity) {
        studentTestId = "" + testStartEntity.getObject().getStudentTestId();
        ACacheUtil.clearQuestionAnswerStateSimulat(aCache, studentTestId);
        aCache.put("simulation_test_card" + studentTestId, "");
        aCache.put("random_question_id", "");
        // studentTestId is appended only once, so later loads of the same paper that read this
        // page parameter get it too.
        if (!pageInfo.getPageParam().contains("studentTestId")) {
            pageInfo.setPageParam(pageInfo.getPageParam() + "&studentTestId=" + studentTestId);
        }

        questionList = testStartEntity.getObject().getQuestionList();
        // Shuffles and shows the question at queIdOffset, which is 0 for a fresh instance. The
        // first card is built 2 s later with an empty answer, and only then is the card button
        // enabled.
        if (questionList.size() > 0) {
            getRandomList();
           getResultDetail(queIdOffset);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initTestCard("");
                    iv_right.setClickable(true);
                }
            }, 2000);

        } else {
            ToastUtils.showShort("获取题目失败");
            finish();
        }

    }


    /**
     * Shuffles by repeatedly removing a random element from questionList and appending it to a new
     * list. Each question appears once and the old list ends up empty. Example: [q1,q2,q3] with
     * draws 1,0,0 gives [q2,q1,q3]. studentTestId must parse as an int here.
     */
    public void getRandomList() {
        List<TestStartEntity.Object.QuestionList> newList = new ArrayList<>(questionList.size());
        while (questionList.size() > 0) {
            int randomNum = new Random().nextInt(questionList.size());
            newList.add(questionList.remove(randomNum));
        }

        questionList = newList;
        TestStartEntity testStartEntity = new TestStartEntity();
        TestStartEntity.Object object = testStartEntity.new Object();
        List<TestStartEntity.Object.QuestionList> arrayList = new ArrayList<>();
        arrayList = newList;
        object.setStudentTestId(Integer.valueOf(studentTestId));
        object.setQuestionList(arrayList);
        testStartEntity.setObject(object);
        testStartEntity.setException("");
        testStartEntity.setSuccess(true);
        // The shuffled order is also stored as a full paper JSON under "random_question_id".
        Gson gson = new Gson();
        String jsonData = gson.toJson(testStartEntity);
        aCache.put("random_question_id", jsonData);
    }

    /**
     * Posts the given parameters 512 ms later on a new Handler; both success and failure are
     * ignored.
     */
    private void asynSubmitStartTest(final String url, final HashMap<String, String> loadParams) {
        new Handler().postDelayed(new Runnable() {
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
     * Loads and renders the question at offset, using the cached detail JSON keyed by questionId
     * when present and the network otherwise. The shown number is queIdOffset plus one, so callers
     * pass queIdOffset as offset.
     */
    private void getResultDetail(int offset) {
        testTime = 0l;
        questionId = "" + questionList.get(offset).getQuestionId();
        questionDetailId = "" + questionList.get(offset).getStudentTestDetailId();
        queNum.setText("" + (queIdOffset + 1));

        if (aCache != null) {
            String jsonData = aCache.getAsString(questionId);
            // A cached entry whose object is null falls through to the network request.
            if (jsonData != null) {
                TestResultDetailEntity testResultDetailEntity = JsonUtils.fromJson(jsonData,
                        TestResultDetailEntity.class);
                if (testResultDetailEntity.getObject() != null) {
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
            String url = "http://api.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_detail_result";
            OkHttpHelper.getInstance().doPost(url, params, new SpotsCallBack<String>(TestSimulationActivity.this,
                    "正在加载试题...") {
                @Override
                public void onSuccess(Response response, String result) {
                    super.onSuccess(response, result);
                    if (result != null) {
                        TestResultDetailEntity testResultDetailEntity = JsonUtils.fromJson(result,
                                TestResultDetailEntity.class);
                        if (testResultDetailEntity != null) {

                            // Past the first eleven questions, a freshly downloaded detail turns
                            // prefetching back on, so initQuestionDetail again fetches details
                            // from here to the end.
                            if (queIdOffset > 10) {
                                startGetQueDetail = true;  //后面题目异步获取
                            }
                            initQuestionDetail(testResultDetailEntity, true);
                        }

                        if (aCache != null && testResultDetailEntity != null) {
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
        }
    }

    /**
     * Fills the title, stem and options of one question, restores a saved answer, optionally
     * starts prefetching the rest of the paper, and starts the exam timer on the first render.
     * isFromNet does not change the rendering.
     */
    private void initQuestionDetail(TestResultDetailEntity testResultDetailEntity,
                                    boolean isFromNet) {
        resetItemBgcolor();
        if (testResultDetailEntity != null) {
            if (testResultDetailEntity.getObject() == null) {
                ToastUtils.showShort("获取试题异常，请尝试重新打开");
                finish();
            } else {
                String bookName = testResultDetailEntity.getObject().getTestDetail().getBookName();
                if (bookName == null) {
                    activityTitle.setText("");
                } else {
                    activityTitle.setText(bookName);
                }
                String space = "\t\t\t\t";
                // Indentation grows with the number's width: offsets below 10 get four tabs, 10 to
                // 99 five, and 100 or more seven. Example: offset 12, shown as 13, gets five tabs.
                if (queIdOffset >= 10 && queIdOffset < 100) {
                    space = "\t\t\t\t\t";
                } else if (queIdOffset >= 100) {
                    space = "\t\t\t\t\t\t\t";
                }
                queTitle.setText(space + testResultDetailEntity.getObject().getTestDetail().getOptionName() +
                        "\u3010" + testResultDetailEntity.getObject().getTestDetail().getQuestionCode()
                        + "\u3011");
                rightAnswer = testResultDetailEntity.getObject().getTestDetail().getQuestionResult();

                List<TestResultDetailEntity.Object.TestDetail.OptionItem> optionItemList =
                        testResultDetailEntity.getObject().getTestDetail().getOptionItem();
                // Only the first five options have views. More are ignored, and rows beyond the
                // option count are hidden, so a question with three options shows only A to C.
                for (int i = 0; i < optionItemList.size(); i++) {
                    if (i == 0) {
                        setItemTest(itemA, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailA, optionItemList.get(i).getOptionValue());
                    } else if (i == 1) {
                        setItemTest(itemB, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailB, optionItemList.get(i).getOptionValue());
                    } else if (i == 2) {
                        setItemTest(itemC, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailC, optionItemList.get(i).getOptionValue());
                    } else if (i == 3) {
                        setItemTest(itemD, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailD, optionItemList.get(i).getOptionValue());
                    } else if (i == 4) {
                        setItemTest(itemE, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailE, optionItemList.get(i).getOptionValue());
                    }
                }
                RelativeLayout[] itemLayouts = {itemARelativeLayout, itemBRelativeLayout,
                        itemCRelativeLayout, itemDRelativeLayout, itemERelativeLayout};
                for (int i = 0; i < itemLayouts.length; i++) {
                    itemLayouts[i].setVisibility(i < optionItemList.size() ? View.VISIBLE : View.GONE);
                }

                // A saved answer is highlighted with hadAnswered true, so it does not advance or
                // resave. A key other than A to E leaves itemId 0, which highlights nothing but
                // still flashes the control bar.
                String answer = ACacheUtil.getQuestionAnswerStateSimulat(aCache, studentTestId, questionId);
                if (StringUtils.isNotEmpty(answer)) {
                    int itemId = 0;
                    if (answer.equalsIgnoreCase("A")) {
                        itemId = R.id.test_sel_a;
                    } else if (answer.equalsIgnoreCase("B")) {
                        itemId = R.id.test_sel_b;
                    } else if (answer.equalsIgnoreCase("C")) {
                        itemId = R.id.test_sel_c;
                    } else if (answer.equalsIgnoreCase("D")) {
                        itemId = R.id.test_sel_d;
                    } else if (answer.equalsIgnoreCase("E")) {
                        itemId = R.id.test_sel_e;
                    }
                    judgeUAnswer(answer, itemId, true);
                }

                // Prefetching runs only while the flag is set and clears it first, so later
                // questions reuse the cache until getResultDetail sets it again.
                if (startGetQueDetail) {
                    startGetQueDetail = false;
                    isFromCard = false;
                    if (queIdOffset >= questionList.size()) {
                        return;
                    }
                    // Copies the remaining questions from queIdOffset to the end. Example: 50
                    // questions at offset 12 give limit 38, indices 12 to 49. At offset 0 the
                    // whole list is passed as is.
                    int limit = (questionList.size() - queIdOffset);
                    List<TestStartEntity.Object.QuestionList> questionListNext = new ArrayList<>();
                    if (queIdOffset > 0) {
                        for (int i = queIdOffset; i < queIdOffset + limit; i++) {
                            questionListNext.add(questionList.get(i));
                        }
                    } else {
                        questionListNext = questionList;
                    }
                    if (questionListNext.size() > 0) {
                        new GetQuestionDetailThread(questionListNext, TestSimulationActivity.this).run();
                    }
                }

                // The one-second tick is started only once per instance, on the first render.
                if (isFirstLoad) {
                    // start the one-second countdown tick
                    handler.postDelayed(runnable, 1000);
                    isFirstLoad = false;
                }

            }
        }
    }

    private void setItemTest(TextView item, String text) {
        item.setText(text);
    }

    /**
     * Highlights the option view for itemId and flashes the control bar for 2 s without counting a
     * pause. For a new answer (hadAnswered false) it waits 200 ms, then writes the answer to the
     * card, saves it for this test and question, and moves on. On the last question it opens the
     * answer card instead.
     */
    private void judgeUAnswer(String itemName, final int itemId, boolean hadAnswered) {
        switch (itemId) {
            case R.id.test_sel_a:
                setBackground(itemA);
                break;
            case R.id.test_sel_b:
                setBackground(itemB);
                break;
            case R.id.test_sel_c:
                setBackground(itemC);
                break;
            case R.id.test_sel_d:
                setBackground(itemD);
                break;
            case R.id.test_sel_e:
                setBackground(itemE);
                break;
            default:
                break;
        }

        isShowSettingBar(true, false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                isShowSettingBar(false, false);
                setAnyBarAlpha(R.color.home_search_bar_color4);
            }
        }, 2000);
        if (!hadAnswered) {
            hadAnswer = true;
            final String temp = itemName;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initTestCard(temp);
                    iv_right.setClickable(true);
                    ACacheUtil.saveQuestionAnswerStateSimulat(aCache,
                            studentTestId, questionId, temp, 1L);
                    // The 200 ms delay lets the highlight show before the screen moves to the next
                    // question.
                    if (queIdOffset == (questionList.size() - 1)) {
                        toTestCard(""); //最后一道题时，默认跳转题卡界面
                    } else {
                        queIdOffset++;
                        getResultDetail(queIdOffset);
                    }
                }
            }, 200);

        }
    }

    /**
     * Clears every option's highlight first, so only one option is marked at a time.
     */
    private void setBackground(TextView textView) {
        resetItemBgcolor();
        textView.setBackgroundResource(R.drawable.shape_test_selected_simulation);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Green text for an option's detail.
     */
    private void setDetailBgColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_1eb15c));
    }

    /**
     * Wrong-answer colour for an option's detail.
     */
    private void setAnswerWrongDetailBgColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.wrong_answer));
    }

    /**
     * Puts all five option keys and details back to the unselected look; called before each
     * question render and before each highlight.
     */
    private void resetItemBgcolor() {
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a card-screen return with result 10034 and data is handled: it jumps to the chosen
        // offset, defaulting to the first question.
        if (requestCode == testCardRequestCode && resultCode == 10034) {
            if (data != null) {
                isFromCard = true;
                queIdOffset = data.getIntExtra("offset", 0);
                getResultDetail(queIdOffset);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static question state would otherwise carry over to the next time this screen opens.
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

        // Stops the countdown so the tick no longer runs after the screen is gone.
        if (handler != null) {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }

    }


    /**
     * Maps left and right swipes from the base gesture detector to the next and previous question.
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

    /**
     * Advances one question, or opens the answer card on the last one. An active pause is ended
     * first; otherwise a hidden header is brought back. The scroll view returns to the top for the
     * new question.
     */
    private void slipLeft() {
        if (isPausing) {
            isShowSettingBar(false, true);
        } else {
            showHeadBar();
        }

        if (queIdOffset == (questionList.size() - 1)) {
           toTestCard("");
        } else {
            queIdOffset++;
            getResultDetail(queIdOffset);

        }
        tscrollView.scrollTo(0, 0);
    }

    /**
     * Goes back one question. At the first question it only shows a toast and the offset stays 0.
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
     * One listener serves all five option rows and the scroll view, so taps and swipes behave the
     * same anywhere on the question.
     */
    private void setOnClickUp() {
        itemARelativeLayout.setOnTouchListener(touchListener);

        itemBRelativeLayout.setOnTouchListener(touchListener);

        itemCRelativeLayout.setOnTouchListener(touchListener);

        itemDRelativeLayout.setOnTouchListener(touchListener);

        itemERelativeLayout.setOnTouchListener(touchListener);

        tscrollView.setOnTouchListener(touchListener);
    }


    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return onHorizonTouch(motionEvent, view);

        }
    };

    /**
     * A tap on an option row picks its letter as a new answer. Any other view, such as the scroll
     * view, selects nothing.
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
            default:
                break;
        }

    }


    /**
     * A tap is an up event under 10 px from the down point, and it selects the option. A move over
     * distance (60 px) to the right goes to the previous question, and one to the left goes to the
     * next. Example: down at 200 and up at 120 moves 80 px left, so the next question opens. Moves
     * from 10 to 60 px do nothing.
     */
    private boolean onHorizonTouch(MotionEvent event, View view) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                upX = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                if (upX == downX || Math.abs(upX - downX) < 10) {
                    setItemOnclick(view);
                    upX = -1;
                    downX = -1;

                    // Handled taps and swipes return false, and every other event returns true.
                    return false;
                }

                if (upX > downX) {//向右滑动
                    if (upX - downX > distance) {
                        slipRight();
                        upX = -1;
                        downX = -1;
                        return false;
                    }
                } else if (upX < downX) {//向左滑动

                    if (downX - upX > distance) {
                        slipLeft();
                        upX = -1;
                        downX = -1;
                        return false;
                    }

                }
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * Runs the countdown on the thread that creates the activity, so the tick can touch views
     * directly.
     */
    Handler handler = new Handler();

    /**
     * Each tick re-posts itself one second later. When the countdown reaches 0, that re-post is
     * removed and a dialog that can't be dismissed by cancelling is shown. Position 0 closes the
     * screen; any other choice opens the answer card with the submit flag "1".
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (!isPausing) {
                countDownTime--;
                testTime++;
            }

            handler.postDelayed(this, 1000);
            if (countDownTime <= 0) {
                handler.removeCallbacks(this);
                new AlertView("温馨提示", "本次模拟考试时间已结束，是否提交", "立即提交", new String[]{"放弃提交"}, null, TestSimulationActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            finish();
                        } else {
                            toTestCard("1");
                        }
                    }
                }).setCancelable(false).show();
            }
        }
    };

    /**
     * The first call builds one card entry per question. Only the entry at queIdOffset gets the
     * answer and, when there is one, a right/wrong status, compared to rightAnswer ignoring case.
     * Later calls update just that entry in the stored card.
     */
    private void initTestCard(String answer) {
        // The card is stored per attempt under "simulation_test_card" plus studentTestId;
        // initTestPaper empties it, so the first call here builds it anew.
        String data = aCache.getAsString("simulation_test_card" + studentTestId);
        TestCardEntity testCardEntity = null;
        if (questionList != null) {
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
                            testDetailList.setStatus_Name("right");
                        } else if (StringUtils.isNotEmpty(answer)) {
                            testDetailList.setStatus_Name("wrong");
                        }
                    } else {
                        testDetailList.setAnswer("");
                    }
                    testDetailList.setOrderNum(questionList.get(i).getOrderNum());
                    testDetailList.setQuestionId(questionList.get(i).getQuestionId());
                    // studentTestId must parse as long, or Long.valueOf throws.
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
                if (testCardEntity != null && testCardEntity.getObject() != null && testCardEntity.getObject().getTestDetailList() != null) {
                    // The stored list is indexed by queIdOffset, so it must hold at least
                    // queIdOffset + 1 entries. An empty answer keeps the entry's previous status.
                    TestCardEntity.Object.TestDetailList testDetailList = testCardEntity.getObject().getTestDetailList().get(queIdOffset);
                    testDetailList.setAnswer(answer);
                    if (answer.equalsIgnoreCase(rightAnswer)) {
                        testDetailList.setStatus_Name("right");
                    } else if (StringUtils.isNotEmpty(answer)) {
                        testDetailList.setStatus_Name("wrong");
                    }
                    testCardEntity.getObject().getTestDetailList().set(queIdOffset, testDetailList);
                }
            }

            Gson gson = new Gson();
            String jsonData = gson.toJson(testCardEntity);
            // Saved after every change, so the card screen always reads the latest answers.
            aCache.put("simulation_test_card" + studentTestId, jsonData);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same confirmation as the back arrow. super is not called for it,
        // so the default back handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClose();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A submitted paper just closes. Otherwise one confirmation dialog is shown unless one is
     * already open. After an answer, position 0 leaves and any other choice opens the card with
     * the submit flag. With no answer, only position 0 leaves.
     */
    private void onClose() {
        if (isSubmited) {
            finish();
        } else {
            if (alertView == null || !alertView.isShowing()) {
                if (hadAnswer) {
                    alertView = new AlertView("温馨提示", "试卷还没提交，要离开此页面吗？", "提交试卷", new String[]{"放弃考试"}, null, TestSimulationActivity.this,
                            AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                finish();
                            } else {
                                toTestCard("1");
                            }
                        }
                    });
                } else {
                    alertView = new AlertView("温馨提示", "试卷还没作答，要离开此页面吗？", "取消", new String[]{"确定"}, null, TestSimulationActivity.this,
                            AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                finish();
                            }
                        }
                    });
                }
                alertView.setCancelable(true).show();
            }
        }
    }

    /**
     * Static, so its value is shared across instances; initData sets it back to false for each new
     * exam.
     */
    public static boolean isSubmited = false;


    /**
     * When true, the next initQuestionDetail call fetches the details of the remaining questions.
     */
    private boolean startGetQueDetail = false;

    /**
     * Opens the answer card for this attempt. The flag "1" is passed only when non-empty and asks
     * for direct submission. The activity is registered with PageManager under its name first, and
     * the request code lets onActivityResult handle the chosen question.
     */
    private void toTestCard(String isSubmitDirect) {
        Intent intent = new Intent(TestSimulationActivity.this, SimulationTestCardActivity.class);
        intent.putExtra("studentTestId", studentTestId);
        if (StringUtils.isNotEmpty(isSubmitDirect)) {
            intent.putExtra("isSubmitDirect", isSubmitDirect);
        }
        PageManager.addActivity("TestSimulationActivity", this);
        startActivityForResult(intent, testCardRequestCode);
    }


}

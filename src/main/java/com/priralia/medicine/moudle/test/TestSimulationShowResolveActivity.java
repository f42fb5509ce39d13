/*
 * Shows the questions of a practice test one at a time, each with its options, the correct answer,
 * the answer stored for the user and an explanation per option, and moves between questions when
 * the user swipes. initData reads the intent and calls startTest, which loads the start data from
 * the local ACache. initTestPaper then uses either the full question list or only the questions
 * marked wrong, and getResultDetail gets each question's detail from the cache or the server
 * before initQuestionDetail fills the views. The question list, the current question id, the
 * detail id and the offset are static, so they outlive an instance until onDestroy resets them.
 * After each question is drawn, delayed tasks load the statistics table, call a script in the web
 * view and refresh the comment counts.
 */
package com.priralia.medicine.moudle.test;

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
import com.priralia.medicine.moudle.test.adapter.TestCountTableAdapter;
import com.priralia.medicine.moudle.test.adapter.TestPointAdapter;
import com.priralia.medicine.moudle.topic.CommentActivity;
import com.priralia.medicine.moudle.topic.ThinkTankMain3Activity;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;
import com.priralia.medicine.utils.AnimationUtil;
import com.priralia.medicine.utils.GestureListener;
import com.priralia.medicine.utils.JsonUtils;
import com.priralia.medicine.utils.MyScrollViewListener;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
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

/**
 * Implements the ErrorCorrectionFragment2 listener, so the report entered in the error dialog
 * comes back through getDataFromDialogFragment and is sent by addSugestion.
 */
public class TestSimulationShowResolveActivity extends BaseActivity implements ErrorCorrectionFragment2.TestErrorDialogFragmentListener {

    @BindView(R.id.tv_title)
    protected TextView activityTitle;

    @BindView(R.id.test_total_content)
    protected LinearLayout testContent;

    @BindView(R.id.zhenti_bottom)
    protected LinearLayout bottomLinearLayout;

    @BindView(R.id.zhenti_que_num_icon)
    protected TextView queNum;

    @BindView(R.id.zhenti_webview)
    protected WebView webView;

    @BindView(R.id.test_start_que_title)
    protected TextView queTitle;

    @BindView(R.id.que_level_first_name) protected TextView firstName;
    @BindView(R.id.que_level_second_name) protected TextView secondName;
    @BindView(R.id.que_level_third_name) protected TextView thirdName;

    @BindView(R.id.test_start_a_resolve) protected TextView resolveA;
    @BindView(R.id.test_start_b_resolve) protected TextView resolveB;
    @BindView(R.id.test_start_c_resolve) protected TextView resolveC;
    @BindView(R.id.test_start_d_resolve) protected TextView resolveD;
    @BindView(R.id.test_start_e_resolve) protected TextView resolveE;

    @BindView(R.id.test_item_a) protected RelativeLayout itemARelativeLayout;
    @BindView(R.id.test_item_b) protected RelativeLayout itemBRelativeLayout;
    @BindView(R.id.test_item_c) protected RelativeLayout itemCRelativeLayout;
    @BindView(R.id.test_item_d) protected RelativeLayout itemDRelativeLayout;
    @BindView(R.id.test_item_e) protected RelativeLayout itemERelativeLayout;

    @BindView(R.id.test_sel_a) protected TextView itemA;
    @BindView(R.id.test_sel_b) protected TextView itemB;
    @BindView(R.id.test_sel_c) protected TextView itemC;
    @BindView(R.id.test_sel_d) protected TextView itemD;
    @BindView(R.id.test_sel_e) protected TextView itemE;

    @BindView(R.id.test_que_a_detail) protected TextView itemDetailA;
    @BindView(R.id.test_start_b_detail) protected TextView itemDetailB;
    @BindView(R.id.test_start_c_detail) protected TextView itemDetailC;
    @BindView(R.id.test_start_d_detail) protected TextView itemDetailD;
    @BindView(R.id.test_start_e_detail) protected TextView itemDetailE;

    @BindView(R.id.test_start_a_image) protected ImageView test_start_a_image;
    @BindView(R.id.test_start_b_image) protected ImageView test_start_b_image;
    @BindView(R.id.test_start_c_image) protected ImageView test_start_c_image;
    @BindView(R.id.test_start_d_image) protected ImageView test_start_d_image;
    @BindView(R.id.test_start_e_image) protected ImageView test_start_e_image;

    @BindView(R.id.que_level_second_name_control) RelativeLayout que_level_second_name_control;
    @BindView(R.id.que_level_third_name_control) RelativeLayout que_level_third_name_control;

    @BindView(R.id.zhenti_comment_num) TextView zhenti_comment_num;
    @BindView(R.id.zhenti_jiyifangfa_num) TextView zhenti_jiyifangfa_num;
    @BindView(R.id.zhenti_koujue_num) TextView zhenti_koujue_num;
    @BindView(R.id.que_can_name) TextView que_can_name;

    @BindView(R.id.zhenti_section_name) TextView zhenti_section_name;
    @BindView(R.id.zhenti_point_name) TextView zhenti_point_name;

    @BindView(R.id.zhenti_shoucang_icon) protected ImageView zhentiShoucangIcon;

    @BindView(R.id.zhenti_head) View zhenti_head;

    @BindView(R.id.zhenti_kaodian_list) RecyclerView zhentiKaodianList;
    @BindView(R.id.test_count_table) RecyclerView testCountTable;

    @BindView(R.id.test_scrollView) protected MyScrollViewListener tscrollView;  //自定义ScrollViewListener

    @BindView(R.id.test_setting) ImageView test_setting;

    @BindView(R.id.iv_left) ImageView iv_left;
    @BindView(R.id.iv_right) ImageView iv_right;

    /**
     * Local cache that holds the test start data, the test card per studentTestId and each
     * question's raw detail JSON keyed by question id, and through ACacheUtil also the stored
     * answers and favourite states.
     */
    private ACache aCache;

    /**
     * Page record for the test main page; its parameter carries studentTestId and it is handed to
     * WebViewUtil when the first question is drawn.
     */
    private PageInfo pageInfo = null;

    private WebViewUtil webViewUtil = null;

    /**
     * Makes WebViewUtil be built only for the first drawn question; later questions reuse the same
     * instance and web view.
     */
    private boolean isWebviewFirstInit = true;

    //原数据
    public static List<TestStartEntity.Object.QuestionList> questionList = null;

    /**
     * Request code that onActivityResult must see before it acts on any of the result codes it
     * handles.
     */
    private int testCardRequestCode = 10023;

    /**
     * Set per option when resolveIsEmpty judges its explanation empty, with index 0 to 4 mapping
     * to A to E; judgeUAnswer and showAllResolve read them to hide those explanation views.
     * cleanEmptyResolve resets all five before each question.
     */
    private boolean resolveAIsEmpty = false;
    private boolean resolveBIsEmpty = false;
    private boolean resolveCIsEmpty = false;
    private boolean resolveDIsEmpty = false;
    private boolean resolveEIsEmpty = false;

    /**
     * Image addresses pulled from each option's explanation markup, or null when it has none;
     * tapping an option image opens the address held here, and cleanImageUrl clears them before
     * each question.
     */
    private String resolveAImageUrl = null;
    private String resolveBImageUrl = null;
    private String resolveCImageUrl = null;
    private String resolveDImageUrl = null;
    private String resolveEImageUrl = null;

    /**
     * Static flag set by result code 1025; the next result with code 1009 and data reloads
     * questionList from the cache under orgPageParam and clears the flag first.
     */
    private static boolean isQuestionListChange = false;

    /**
     * Whether the current question has a remark or a learn method; getCommentNum adds one to the
     * matching count for each one present.
     */
    private boolean hasJiyifangfa = false;
    private boolean hasKoujue = false;

    /**
     * Question code of the question on screen, passed to the notebook screen with the question id.
     */
    private String questionNo = null;

    /**
     * Set when a question is chosen through the test card result.
     */
    private boolean isFromCard = false;

    /**
     * Decides which path loads the comment counts. While true, the delayed task in onResume loads
     * them and clears it; while false, each newly drawn question loads them. toAboutQuestion sets
     * it again so the counts reload after CommentActivity closes.
     */
    private boolean isFirstLoadCommentNum = true;

    /**
     * Static ids of the question on screen, filled by getResultDetail from questionList and
     * cleared in onDestroy. Callbacks and delayed tasks read them when they run, not when they
     * were scheduled.
     */
    private static String questionId;
    /**
     * Static, so it keeps its value across instances until onDestroy sets it back to 0; the title
     * indent in initQuestionDetail also depends on it.
     */
    private static int queIdOffset = 0;         //题目起始偏移量
    private static String questionDetailId;
    /**
     * Answer letter from the question detail, compared ignoring case with the stored answer and
     * with A to E when marking the right option.
     */
    private String rightAnswer;

    /**
     * Taken from the cached start data in initTestPaper; it keys the cached test card, the stored
     * answers, the card screen and the study time upload.
     */
    private String studentTestId;

    //界面显示方式,试题显示方式,-1或确定表示默认的全部显示，1表示错题回显
    private String displayType;

    /**
     * Adapter for the statistics grid, thrown away and rebuilt each time initTable gets a
     * successful result.
     */
    TestCountTableAdapter testCountTableAdapter = null;

    private TestDetailReportEntity testDetailReportEntity;

    /**
     * Six spans, so the 18 cells built in initTable form three rows of six.
     */
    GridLayoutManager gridLayoutManagerCount = null;

    private DecimalFormat decimalFormat = new DecimalFormat("#.00");

    private Timer timer;                    //计时器

    /**
     * Cancelled together with the timer in onDestroy.
     */
    private AsynSubmitAnswerTimerTask timerTask;
    private long pauseTime = 0;
    /**
     * Wall-clock milliseconds taken when the first question list was ready; onDestroy sends the
     * seconds elapsed since then.
     */
    private long studyTime;

    /**
     * Cache key read when a card result asks for the original list to be reloaded.
     */
    private String orgPageParam = null;

    /**
     * When true, resetItemBgcolor leaves the explanations visible between questions; only the card
     * results change it.
     */
    private boolean isShowAllResolve = false;

    private boolean isAnswered = false;

    private String subjectId;

    private long betweenNextOpt = 0;

    /**
     * Set to true only by result code 1027 and back to false by the other handled results.
     */
    private boolean isReset = false;

    /**
     * Minimum horizontal travel in pixels between press and release on an option row for it to
     * count as a swipe.
     */
    private int distance = 60;
    /**
     * Press and release x positions of the current touch on an option row; -1 marks that no
     * gesture is in progress.
     */
    private float downX = 0;
    private float upX = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The display type and the starting offset come from the intent; the offset arrives as a
        // string and is parsed with Integer.valueOf, so it must hold a whole number.
        Intent intent = getIntent();
        if (intent != null) {
            displayType = intent.getStringExtra("type");
            if (StringUtils.isNotEmpty(intent.getStringExtra("offset"))) {
                queIdOffset = Integer.valueOf(intent.getStringExtra("offset"));
            }
        }
        // A missing type falls back to "-1", which initQuestionDetail treats as the default mode
        // where a stored answer is replayed and an empty one shows every explanation.
        if (StringUtils.isEmpty(displayType)) {
            displayType = "-1";
        }
        aCache = ACache.get(JZApplicalion.getmContext());
        setTitleText("");
        setRightButtonImg(R.mipmap.spotset);
        // Falls back to subject "1" when no subject has been saved in preferences.
        subjectId = PreferencesUtils.getString(this, "subjectId");
        if (StringUtils.isEmpty(subjectId)) {
            subjectId = "1";
        }
        // studentTestId is still null here, so string concatenation makes the parameter read
        // studentTestId=null until initTestPaper puts in the real id.
        pageInfo = PageManager.getPageInfo("test_main");
        pageInfo.setPageParam("studentTestId=" + studentTestId);
        // Must run before anything reads questionList; it can also finish the activity when the
        // cached start data is missing.
        startTest();
        // Hides the bottom bar while the user scrolls down and shows it again on a clear scroll
        // back up, comparing each position with a remembered reference oY.
        tscrollView.setMyScollOverListener(new MyScrollViewListener.onMyScollOverListener() {
            int oY = 0;
            @Override
            public void onMyScollOver(int x, int y, boolean clampedX, boolean clampedY) {
                // The first reading, or any position within 10 pixels of the top, only records the
                // reference.
                if (oY == 0 || y < 10) {
                    oY = y;
                } else {
                    // Scrolling down more than 50 from the reference hides the bar and moves the
                    // reference; for example oY 300 and y 360 give -60, so the bar hides and oY
                    // becomes 360.
                    if (oY - y < 0 && Math.abs(oY - y) > 50) {
                        if (bottomLinearLayout.getVisibility() == View.VISIBLE) {
                            bottomLinearLayout.setVisibility(View.GONE);
                            bottomLinearLayout.setAnimation(AnimationUtil.moveToViewBottom());
                        }
                        oY = y;
                    }
                    // Scrolling back up more than 120 shows the bar and clears the reference, so
                    // the next reading starts a new comparison; from oY 360, y 200 gives 160,
                    // which is enough.
                    if (oY - y > 0 && Math.abs(oY - y) > 120) {
                        if (bottomLinearLayout.getVisibility() == View.GONE) {
                            showHeadBar();
                        }
                       oY = 0;
                    }
                }

            }
        });

        // Built once here and reused by every initTable call; the six spans match the six cells
        // per row in the statistics list.
        gridLayoutManagerCount = new GridLayoutManager(this, 6);
        gridLayoutManagerCount.setSmoothScrollbarEnabled(true);
        gridLayoutManagerCount.setAutoMeasureEnabled(true);
        gridLayoutManagerCount.canScrollVertically();

    }

    /**
     * Slides the bottom bar back in only when it is hidden, so repeated calls while swiping do not
     * restart the animation.
     */
    private void showHeadBar() {
        if (bottomLinearLayout.getVisibility() == View.GONE) {
            bottomLinearLayout.setAnimation(AnimationUtil.moveToViewLocation());
            bottomLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter for the current question's page list; initQuestionDetail clears it and builds a new
     * one for each question.
     */
    TestPointAdapter testPointAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhenti;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Dispatches taps by view id. The left arrow closes the screen, the image views open their
     * extracted explanation image, the three count rows open CommentActivity with a type, and both
     * the right arrow and the datika button go to the test card.
     */
    @Override
    @OnClick({2131558864, 2131559024, 2131558983, 2131558986, 2131558989, 2131558967, 2131558969, 2131558971,
            2131558973, 2131558975, 2131558996, 2131558999, 2131559000, 2131558997, 2131559001, 2131558681})
    public void onClick(View view) {
        Intent intentNote = null;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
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
                // Type strings passed on to CommentActivity: "10" for the koujue row, "9" for the
                // jiyifangfa row and "-1" for the comment row.
                toAboutQuestion("10");
                break;
            case R.id.zhenti_jiyifangfa_control:
                toAboutQuestion("9");
                break;
            case R.id.zhenti_comment_control:
                toAboutQuestion("-1");
                break;
            case R.id.biji:
                intentNote = new Intent(this, TestNoteBookActivity.class);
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
                // The dialog reports back through getDataFromDialogFragment, which this activity
                // implements, so the report is sent from here.
                ErrorCorrectionFragment2 errorCorrectionFragment = new ErrorCorrectionFragment2();
                errorCorrectionFragment.setmContext(this);
                errorCorrectionFragment.show(getFragmentManager(), "ErrorCorrectionFragment");
                break;
            case R.id.datika:
                toTestCard();
                break;
            case R.id.iv_right:
                toTestCard();
                break;

        }
    }

    //设置状态栏颜色
    private void setAnyBarAlpha(int color) {
        // color is a color resource id; the status bar colour is only set from Lollipop on, and on
        // older systems nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(color));
        }
    }

    /**
     * Option touch listeners are attached first so swipes on options work as soon as the first
     * question shows. All start data comes from the cache key random_question_id; missing,
     * unparsable or incomplete data shows a toast and finishes the activity.
     */
    private void startTest() {
        setOnClickUp();
        String jsonString = aCache.getAsString("random_question_id");
        if (StringUtils.isNotEmpty(jsonString)) {
            TestStartEntity testStartEntity = JsonUtils.fromJson(jsonString, TestStartEntity.class);
            if (testStartEntity == null || testStartEntity.getObject() == null || testStartEntity.getObject().getQuestionList() == null) {
                ToastUtils.showShort("初始化数据失败");
                finish();
            } else {
                initTestPaper(testStartEntity);
            }
        } else {
            ToastUtils.showShort("初始化数据失败");
            finish();
        }
    }

    private void initTestPaper(TestStartEntity testStartEntity) {
        // The empty-string concatenation turns the numeric id into its string form.
        studentTestId = "" + testStartEntity.getObject().getStudentTestId();
        // Appends the id when the page parameter does not already contain the key, otherwise
        // fills in the id that was still null when the parameter was set.
        if (!pageInfo.getPageParam().contains("studentTestId")) {
            pageInfo.setPageParam(pageInfo.getPageParam() + "&studentTestId=" + (studentTestId));
        } else {
            pageInfo.setPageParam(pageInfo.getPageParam().replace("studentTestId=null", "studentTestId=" + studentTestId));
        }
        // Type "1" keeps only the questions marked wrong on the test card; every other type uses
        // the full list from the start data.
        if (displayType.equals("1")) {
            filertWrongQuestions();
        } else {
            questionList = testStartEntity.getObject().getQuestionList();
        }
        // An empty list, such as a card with no wrong answers, finishes the activity. Otherwise
        // the first question shown is the one at queIdOffset, and the study timer starts now.
        if (questionList != null && questionList.size() > 0) {
            getResultDetail(queIdOffset);
            studyTime = System.currentTimeMillis();
        } else {
            ToastUtils.showShort("获取题目失败");
            finish();
        }
    }

    /**
     * Builds a reduced question list from the cached test card of this studentTestId, keeping the
     * entries whose status name is "wrong" in card order. Each kept entry gets only its order
     * number, question id and detail id, which is what getResultDetail reads. When the card is
     * missing or incomplete, a toast is shown and questionList keeps whatever it held before.
     */
    private void filertWrongQuestions() {
        String testCardJson = aCache.getAsString("simulation_test_card" + studentTestId);
        if (StringUtils.isEmpty(testCardJson)) {
            ToastUtils.showShort("初始化失败");
        } else {
            TestCardEntity testCardEntity = JsonUtils.fromJson(testCardJson, TestCardEntity.class);
            if (testCardEntity != null && testCardEntity.getObject() != null && testCardEntity.getObject().getTestDetailList() != null) {
                List<TestCardEntity.Object.TestDetailList> testDetailList = testCardEntity.getObject().getTestDetailList();
                List<TestStartEntity.Object.QuestionList> questionList2 = new ArrayList<>();
                TestStartEntity testStartEntity = new TestStartEntity();
                // Object and QuestionList are inner classes, so each is created through an
                // instance of its enclosing class.
                TestStartEntity.Object object = testStartEntity.new Object();
                for (TestCardEntity.Object.TestDetailList detail : testDetailList) {
                    if (detail.getStatus_Name().equals("wrong")) {
                        TestStartEntity.Object.QuestionList questiont = object.new QuestionList();
                        questiont.setOrderNum(detail.getOrderNum());
                        questiont.setQuestionId(detail.getQuestionId());
                        // The detail id passes through its string form to become an Integer.
                        questiont.setStudentTestDetailId(Integer.valueOf("" + detail.getStudentTestDetailId()));
                        questionList2.add(questiont);
                    }
                }
                questionList = questionList2;
            } else {
                ToastUtils.showShort("初始化失败");
            }
        }
    }

    /**
     * Sets the static question and detail ids for the given index and shows the one-based number,
     * so offset 4 shows 5. A cached detail under the question id is drawn directly; otherwise both
     * ids are posted and the raw response is cached for the next visit. The offset must be a valid
     * index of questionList.
     */
    private void getResultDetail(final int offset) {
        questionId = "" + questionList.get(offset).getQuestionId();
        questionDetailId = "" + questionList.get(offset).getStudentTestDetailId();
        queNum.setText("" + (offset + 1));
        if (aCache != null) {
            String jsonData = aCache.getAsString(questionId);
            if (jsonData != null) {
                TestResultDetailEntity testResultDetailEntity = JsonUtils.fromJson(jsonData, TestResultDetailEntity.class);
                // A cached entry that does not parse or has no object falls through to the network
                // request.
                if (testResultDetailEntity != null && testResultDetailEntity.getObject() != null) {
                    initQuestionDetail(testResultDetailEntity, false);
                    return;
                }
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("studentTestDetailId", questionDetailId);
        params.put("questionId", questionId);
        OkHttpHelper.getInstance().doPost("http://app.quizhost.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_detail_result", params, new SpotsCallBack<String>(TestSimulationShowResolveActivity.this, "正在加载试题...") {
            @Override
            public void onSuccess(Response response, String result) {
                super.onSuccess(response, result);
                // The raw result is cached even when it does not parse into an entity, so a later
                // visit finds it, fails the check above and requests it again.
                if (result != null) {
                    TestResultDetailEntity testResultDetailEntity = JsonUtils.fromJson(result, TestResultDetailEntity.class);
                    if (testResultDetailEntity != null) {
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
    }

    /**
     * Fills the whole question screen from one detail entity; isFromNet says whether it came from
     * the server. Order matters: resetItemBgcolor clears the colours, image addresses and empty
     * flags are reset before the option loop sets them, and the loop ends before judgeUAnswer or
     * showAllResolve reads them. It ends by scheduling three delayed loads.
     */
    private void initQuestionDetail(final TestResultDetailEntity testResultDetailEntity, boolean isFromNet) {
        resetItemBgcolor();
        if (testResultDetailEntity != null) {
            // A detail without an object shows a toast and finishes the activity.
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
                // The indent before the title grows with the offset: offsets 0 to 9 get four tabs,
                // 10 to 99 five, and 100 or more seven.
                String space = "\t\t\t\t";
                if (queIdOffset >= 100) {
                    space = "\t\t\t\t\t\t\t";
                } else if (queIdOffset >= 10) {
                    space = "\t\t\t\t\t";
                }
                queTitle.setText(space + testResultDetailEntity.getObject().getTestDetail().getOptionName() + "【" + testResultDetailEntity.getObject().getTestDetail().getQuestionCode() + "】");
                rightAnswer = testResultDetailEntity.getObject().getTestDetail().getQuestionResult();
                // All three section levels start hidden and only those present in the section list
                // are shown again; entries after the third are ignored.
                que_level_second_name_control.setVisibility(View.GONE);
                que_level_third_name_control.setVisibility(View.GONE);
                firstName.setVisibility(View.GONE);
                for (int i = 0; i < testResultDetailEntity.getObject().getTestDetail().getSectionList().size(); i++) {
                    String sectionName = testResultDetailEntity.getObject().getTestDetail().getSectionList().get(i).getSectionId_Name();
                    if (i == 0) {
                        firstName.setVisibility(View.VISIBLE);
                        firstName.setText(" " + sectionName);
                    } else if (i == 1) {
                        secondName.setText(sectionName);
                        que_level_second_name_control.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        thirdName.setText(sectionName);
                        que_level_third_name_control.setVisibility(View.VISIBLE);
                    }
                }
                // The favourite state in the detail is used unless the data came from the cache
                // and ACacheUtil holds a state; addMyFav updates that stored state after each
                // change, while the cached detail JSON keeps its old value.
                String state1 = "" + testResultDetailEntity.getObject().getTestDetail().getQuestionFavorStatus();
                if (!isFromNet) {
                    String state2 = ACacheUtil.getQuestionFavState(aCache, questionId);
                    if (StringUtils.isNotEmpty(state2))
                        state1 = state2;
                }

                if (state1.equals("1")) {
                    zhentiShoucangIcon.setBackgroundResource(R.mipmap.ic_myfavourt);
                } else {
                    zhentiShoucangIcon.setBackgroundResource(R.mipmap.shoucang2);
                }

                List<TestResultDetailEntity.Object.TestDetail.OptionItem> optionItemList = testResultDetailEntity.getObject().getTestDetail().getOptionItem();

                String itemText = "    ";
                cleanImageUrl();
                cleanEmptyResolve();
                // Only the first five options have views, so further options are skipped. A null
                // explanation is turned into empty text after the empty check, so later string
                // calls see a value.
                for (int i = 0; i < optionItemList.size(); i++) {
                    String optionResolve = optionItemList.get(i).getOptionResolve();
                    if (resolveIsEmpty(optionResolve)) {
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
                    if (optionResolve == null) {
                        optionResolve = "";
                    }
                    //判断是否有图片
                    if (optionResolve.contains("/uploadfiles/")) {
                        int extensionSize = 4;
                        if (optionResolve.contains("jpeg") || optionResolve.contains("JPEG")) {
                            extensionSize = 5;
                        }
                        // Builds the image address from the raw markup. The start skips the 4
                        // characters of "src=" plus the next 2 characters. The end is the first
                        // "." after "src=" plus 4 characters (".png", ".jpg"), or plus 5
                        // when the text mentions jpeg. For example, with <img
                        // src="/uploadfiles/a.png">, "src=" sits at 5, so the start is 11. The
                        // first "." after it sits at 24, so the end is 28. The result is
                        // "uploadfiles/a.png", appended to the host prefix.
                        String imageUrl = "http://app.quizhost.example/" + optionResolve.substring(optionResolve.indexOf("src=") + 6, optionResolve.indexOf(".", optionResolve.indexOf("src=")) + extensionSize);
                        if (i == 0) {
                            GlideUtils.getInstance().loadImageView(this, imageUrl, test_start_a_image);
                            resolveAImageUrl = imageUrl;
                        } else if (i == 1) {
                            GlideUtils.getInstance().loadImageView(this, imageUrl, test_start_b_image);
                            resolveBImageUrl = imageUrl;
                        } else if (i == 2) {
                            GlideUtils.getInstance().loadImageView(this, imageUrl, test_start_c_image);
                            resolveCImageUrl = imageUrl;
                        } else if (i == 3) {
                            GlideUtils.getInstance().loadImageView(this, imageUrl, test_start_d_image);
                            resolveDImageUrl = imageUrl;
                        } else if (i == 4) {
                            GlideUtils.getInstance().loadImageView(this, imageUrl, test_start_e_image);
                            resolveEImageUrl = imageUrl;
                        }
                    }
                    // HTML is stripped only after the image address was read from the raw markup,
                    // since the address lives in the tag itself.
                    optionResolve = StringUtils.filterHtml(optionResolve);
                    if (i == 0) {
                        setItemTest(itemA, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailA, optionItemList.get(i).getOptionValue());
                        resolveA.setText(itemText + optionResolve);
                    } else if (i == 1) {
                        setItemTest(itemB, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailB, optionItemList.get(i).getOptionValue());
                        resolveB.setText(itemText + optionResolve);
                    } else if (i == 2) {
                        setItemTest(itemC, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailC, optionItemList.get(i).getOptionValue());
                        resolveC.setText(itemText + optionResolve);
                    } else if (i == 3) {
                        setItemTest(itemD, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailD, optionItemList.get(i).getOptionValue());
                        resolveD.setText(itemText + optionResolve);
                    } else if (i == 4) {
                        setItemTest(itemE, optionItemList.get(i).getOptionKey());
                        setItemTest(itemDetailE, optionItemList.get(i).getOptionValue());
                        resolveE.setText(itemText + optionResolve);
                    }
                }
                // Rows past the option count are hidden; with four options, for example, row E is
                // hidden.
                RelativeLayout[] itemLayouts = {itemARelativeLayout, itemBRelativeLayout,
                        itemCRelativeLayout, itemDRelativeLayout, itemERelativeLayout};
                for (int i = 0; i < itemLayouts.length; i++) {
                    itemLayouts[i].setVisibility(i < optionItemList.size() ? View.VISIBLE : View.GONE);
                }
                // Stored answer for this question in this test. In the default mode an empty
                // answer shows every explanation and marks the right answer instead of replaying a
                // choice.
                String answertext = ACacheUtil.getQuestionAnswerStateSimulat(aCache, studentTestId, questionId);
                if (displayType.equals("-1")) {
                    if (StringUtils.isNotEmpty(answertext)) {
                        // A stored letter outside A to E leaves selectId at 0, which matches no
                        // case in judgeUAnswer, so only the right answer is marked when the stored
                        // answer is not right.
                        int selectId = 0;
                        if (answertext.equals("A")) {
                            selectId = R.id.test_sel_a;
                        } else if (answertext.equals("B")) {
                            selectId = R.id.test_sel_b;
                        } else if (answertext.equals("C")) {
                            selectId = R.id.test_sel_c;
                        } else if (answertext.equals("D")) {
                            selectId = R.id.test_sel_d;
                        } else if (answertext.equals("E")) {
                            selectId = R.id.test_sel_e;
                        }
                        judgeUAnswer(answertext, selectId);
                    } else {
                        showAllResolve();
                    }
                } else {
                    // In every mode other than "-1", such as the wrong-question mode, the stored
                    // answer is replayed without the empty check.
                    int selectId = 0;
                    if (answertext.equals("A")) {
                        selectId = R.id.test_sel_a;
                    } else if (answertext.equals("B")) {
                        selectId = R.id.test_sel_b;
                    } else if (answertext.equals("C")) {
                        selectId = R.id.test_sel_c;
                    } else if (answertext.equals("D")) {
                        selectId = R.id.test_sel_d;
                    } else if (answertext.equals("E")) {
                        selectId = R.id.test_sel_e;
                    }
                    judgeUAnswer(answertext, selectId);
                }
                // Options are display-only here; their rows ignore clicks, while swipes still
                // reach the touch listener attached in setOnClickUp.
                setItemCleckable(false);
                // The span count equals the number of pages, so every page entry sits in one row;
                // the old adapter is emptied and its views removed before the new one is set.
                if(testResultDetailEntity.getObject().getTestDetail().getPageNumInfoList().size()>0) {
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
                // A parent section or section name that is empty hides its view instead of showing
                // blank text.
                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getTestDetail().getParentsectionId_Name())) {
                    zhenti_section_name.setText(testResultDetailEntity.getObject().getTestDetail().getParentsectionId_Name());
                } else {
                    zhenti_section_name.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getTestDetail().getSectionId_Name())) {
                    zhenti_point_name.setText(testResultDetailEntity.getObject().getTestDetail().getSectionId_Name());
                } else {
                    zhenti_point_name.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(testResultDetailEntity.getObject().getTestDetail().getCan_Name())) {
                    que_can_name.setText(testResultDetailEntity.getObject().getTestDetail().getCan_Name());
                }
                // One gesture listener serves both the content area and the statistics table, so a
                // swipe over either changes the question.
                testContent.setLongClickable(true);
                testCountTable.setLongClickable(true);

                TestGestureListener testGestureListener = new TestGestureListener(TestSimulationShowResolveActivity.this);
                testContent.setOnTouchListener(testGestureListener);
                testCountTable.setOnTouchListener(testGestureListener);

                // Three delayed tasks follow: statistics after 2 seconds, the web view call after
                // 1.5 seconds and the comment counts after 1 second. Each reads the static
                // questionId when it runs, so after a quick swipe it loads data for the question
                // then on screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initTable();
                    }
                }, 2000);

                // WebViewUtil receives pageInfo, whose parameter holds the real studentTestId by
                // the time the first question is drawn.
                if (isWebviewFirstInit) {
                    webViewUtil = new WebViewUtil(pageInfo, webView, this);
                    isWebviewFirstInit = false;
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both ids are wrapped by toJsStringLiteral, so each reaches the script as
                        // a single-quoted string in which every character other than ASCII letters
                        // and digits is escaped.
                        webView.loadUrl("javascript:onBlockCall(" + toJsStringLiteral(testResultDetailEntity.getObject().getTestDetail().getSectionId()) + "," + toJsStringLiteral(testResultDetailEntity.getObject().getSubjectId()) + ")");
                    }
                }, 1500);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped while the flag is still set, because onResume loads the counts
                        // for the first question; see isFirstLoadCommentNum.
                        if (!isFirstLoadCommentNum) {
                            getCommentNum();
                        }
                    }
                }, 1000);

                // hasKoujue follows the learn method text and hasJiyifangfa the remark;
                // getCommentNum reads both flags when it fills the counts.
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
            }
        }
    }

    //判断答案是否正确
    private void judgeUAnswer(String answer, int itemId) {
        // A matching answer gives only its own option the right style. Otherwise the chosen option
        // gets the wrong style and the option of the right letter the right style; answer B with
        // right answer D marks B as wrong and D as right.
        if (answer.equalsIgnoreCase(rightAnswer)) {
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

        //显示是否解析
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

        // Each option with an extracted explanation image shows its image view again, since
        // resetItemBgcolor hid all five before the question was drawn.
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

    private void setItemTest(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Builds a single-quoted JavaScript string from any value, keeping ASCII letters and digits
     * and writing each other character as backslash, u and four hex digits, so quotes, backslashes
     * and parentheses cannot end the string. For example a-1 keeps a and 1 and turns the hyphen
     * into backslash u002d. A null value becomes the text null through String.valueOf, and
     * Locale.US keeps the hex digits ASCII.
     */
    private static String toJsStringLiteral(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.append("'").toString();
    }

    //判断选项是否可以点击
    private void setItemCleckable(boolean flag) {
        // Applies to all five option rows at once, whether or not a row is visible.
        itemARelativeLayout.setClickable(flag);
        itemBRelativeLayout.setClickable(flag);
        itemCRelativeLayout.setClickable(flag);
        itemDRelativeLayout.setClickable(flag);
        itemERelativeLayout.setClickable(flag);
    }

    //设置选择对错背景
    private void setBackground(TextView textView, boolean flag) {
        // Both cases also turn the option letter white, so resetItemBgcolor must restore the text
        // colour before the next question.
        if (flag) {
            textView.setBackgroundResource(R.drawable.shape_test_select_item_right);
        } else {
            textView.setBackgroundResource(R.drawable.shape_test_select_item_wrong);
        }
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    private void setDetailBgColor(TextView textView) {
        // Changes only the text colour of an option's detail, to the colour used for the right
        // answer.
        textView.setTextColor(getResources().getColor(R.color.color_1eb15c));
    }

    private void setAnswerWrongDetailBgColor(TextView textView) {
        // Changes only the text colour of the chosen option's detail, to the colour used for a
        // wrong answer.
        textView.setTextColor(getResources().getColor(R.color.wrong_answer));
    }

    //恢复选项的初始背景颜色
    private void resetItemBgcolor() {
        // Explanations stay visible while isShowAllResolve is set; the option images are always
        // hidden here and shown again only by judgeUAnswer.
        if (!isShowAllResolve) {
            //隐藏解析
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
     * Shows every non-empty explanation and marks the right answer without any stored choice;
     * unlike judgeUAnswer it leaves the explanation images hidden.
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

    private boolean resolveIsEmpty(String resolve) {
        // A single character also counts as empty: "x" has length 1, which is under 2.
        return StringUtils.isEmpty(resolve) || resolve.length() < 2;
    }

    private void showResolveImage(String imageUrl) {
        // Without an address nothing opens, so tapping an option that has no image does nothing.
        if (!StringUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent(this, TestResolveActivity.class);
            intent.putExtra("imageUrl", imageUrl);
            startActivity(intent);
        }
    }

    @Override
    public void getDataFromDialogFragment(String errorContent, String errorType, String errorUrl) {
        addSugestion(errorContent, errorType, errorUrl);
    }

    private void addAnswer() {
        // Opens ThinkTankMain3Activity for the question on screen.
        Intent intent = new Intent(this, ThinkTankMain3Activity.class);
        intent.putExtra("questionId", questionId);
        startActivity(intent);
    }

    /**
     * Posts a favourite request for the current question with favType "0". The state returned by
     * the server, not a local toggle, picks the icon and is stored through ACacheUtil so a later
     * render from the cache shows it. Network errors are ignored, and without a question id
     * nothing is sent.
     */
    private void addMyFav() {
        if (!StringUtils.isEmpty(questionId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("favType", "0");
            params.put("favObjId", questionId);
            OkHttpHelper.getInstance().doPost("http://app.quizhost.example/SNS/MsgHdr/FavoriteMain/u_favor_add", params, new BaseCallback<UFavAddEntity>() {
                @Override
                public void onSuccess(Response response, UFavAddEntity result) {
                    if (result != null && result.isSuccess()) {
                        String favState1 = "" + result.getObject().getFavoriteMain().getFavState();
                        if (favState1.equals("1")) {
                            zhentiShoucangIcon.setBackgroundResource(R.mipmap.ic_myfavourt);
                        } else {
                            zhentiShoucangIcon.setBackgroundResource(R.mipmap.shoucang2);
                        }
                        ACacheUtil.setQuestionFavState(aCache, questionId, favState1);
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                }
            });
        }
    }

    /**
     * Both content and type are required, otherwise a toast asks for input; without a question id
     * nothing is sent. The image address is added only when present, and a toast confirms a
     * successful result.
     */
    private void addSugestion(String errorContent, String errorType, String errorUrl) {
        if (StringUtils.isEmpty(errorContent) || StringUtils.isEmpty(errorType)) {
            ToastUtils.showShort("请输入纠错内容");
        } else {
            if (!StringUtils.isEmpty(questionId)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("objectId", questionId);
                params.put("objectType", errorType);
                params.put("errorField", errorContent);
                if (StringUtils.isNotEmpty(errorUrl)) {
                    params.put("imageUrl", errorUrl);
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
        }
    }

    /**
     * When the card screen is already open below this one, finishing returns to it; otherwise the
     * card is started with studentTestId before this screen finishes.
     */
    private void toTestCard() {
        if (!PageManager.isContainActivity("SimulationTestCardActivity")) {
            Intent intent = new Intent(this, SimulationTestCardActivity.class);
            intent.putExtra("studentTestId", studentTestId);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == testCardRequestCode && resultCode == 1009) {
            if (data != null) {
                if (isQuestionListChange) {
                    isQuestionListChange = false;
                    if (aCache != null) {
                        String jsonData = aCache.getAsString(orgPageParam);
                        if (StringUtils.isNotEmpty(jsonData)) {
                            TestStartEntity testStartEntity = JsonUtils.fromJson(jsonData, TestStartEntity.class);
                            if (testStartEntity != null) {
                                questionList = testStartEntity.getObject().getQuestionList();
                            }
                        }
                    }
                }
                isFromCard = true;
                // A missing offset extra falls back to the first question.
                queIdOffset = data.getIntExtra("offset", 0);
                isShowAllResolve = false;
                getResultDetail(queIdOffset);
            }
            test_setting.setVisibility(View.VISIBLE);
            isReset = false;
        } else if (requestCode == testCardRequestCode && resultCode == 1025) {
            isQuestionListChange = true;
            isShowAllResolve = false;
            queIdOffset = 0;
            getResultDetail(queIdOffset);
            test_setting.setVisibility(View.GONE);
            isReset = false;
        } else if (requestCode == testCardRequestCode && resultCode == 1026) {
            isShowAllResolve = true;
            queIdOffset = 0;
            getResultDetail(queIdOffset);
            test_setting.setVisibility(View.GONE);
            isReset = false;
        } else if (requestCode == testCardRequestCode && resultCode == 1027) {
            isShowAllResolve = false;
            queIdOffset = 0;
            getResultDetail(queIdOffset);
            test_setting.setVisibility(View.VISIBLE);
            isReset = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Elapsed time is sent in seconds with a fraction, so 90500 milliseconds become 90.5.
        double studyTime2 = (System.currentTimeMillis() - studyTime) / 1000.0;
        submitStudyTime(studyTime2);
        // The static list and ids are cleared so the next instance starts from its own data; clear
        // also empties the list object that questionList pointed to.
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
    }

    //向左滑动
    private void slipLeft() {
        // Moves to the next question unless the last one is on screen, then scrolls back to the
        // top; the bottom bar is shown first so it is visible on the new question.
        showHeadBar();
        if (queIdOffset == questionList.size() - 1) {
            ToastUtils.showShort("这里是最后一道题");
        } else {
            queIdOffset++;
            getResultDetail(queIdOffset);
        }
        tscrollView.scrollTo(0, 0);
    }

    //向右划动
    private void slipRight() {
        // Moves to the previous question unless the first one is on screen, shows the bottom bar
        // and scrolls back to the top.
        showHeadBar();
        if (queIdOffset <= 0) {
            ToastUtils.showShort("这是第一道题哦");
        } else {
            queIdOffset--;
            getResultDetail(queIdOffset);
        }
        tscrollView.scrollTo(0, 0);
    }

    /**
     * Fetches statistics for the current question and lays out 18 cells: a header row of an empty
     * corner and five column labels, then the self values and the country values, each row
     * starting with its own label. Network errors and failed results leave the old table in place.
     */
    private void initTable() {
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", questionId);
        OkHttpHelper.getInstance().doPost("http://app.quizhost.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_detail_report", params, new BaseCallback<TestDetailReportEntity>() {
            @Override
            public void onSuccess(Response response, TestDetailReportEntity result) {
                if (result != null && result.isSuccess()) {
                    testDetailReportEntity = result;
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add("  ");
                    strings.add("作答");
                    strings.add("答对");
                    strings.add("答错");
                    strings.add("正确率");
                    strings.add("平均用时");

                    strings.add("个人");
                    strings.add("" + result.getObject().getSelfAll());
                    strings.add("" + result.getObject().getSelfRight());
                    strings.add("" + result.getObject().getSelfWrong());
                    strings.add("" + result.getObject().getSelfRightPercent());
                    // Average times get a per-question seconds suffix; the other values use their
                    // plain string forms.
                    strings.add(result.getObject().getSelfAvg() + "秒/题");

                    strings.add("全国");
                    strings.add("" + result.getObject().getCountryAll());
                    strings.add("" + result.getObject().getCountryRight());
                    strings.add("" + result.getObject().getCountryWrong());
                    strings.add("" + result.getObject().getCountryRightPercent());
                    strings.add(result.getObject().getCountryAvg() + "秒/题");

                    // The old adapter is emptied and its views removed before the new one takes
                    // the shared six-span layout manager.
                    if (testCountTableAdapter != null) {
                        testCountTableAdapter.clear();
                        testCountTableAdapter.notifyDataSetChanged();
                        testCountTableAdapter = null;
                        testCountTable.removeAllViews();
                    }
                    testCountTableAdapter = new TestCountTableAdapter(TestSimulationShowResolveActivity.this, R.layout.item_test_count_table, strings);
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

    private void toAboutQuestion(String type) {
        // Sets isFirstLoadCommentNum so the delayed task in onResume reloads the counts after
        // CommentActivity closes.
        isFirstLoadCommentNum = true;
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("queId", questionId);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Shows the comment, jiyifangfa and koujue counts. The server counts go up by one when the
     * question has a remark or learn method, so memory count 3 with a remark shows (4). A failed
     * result shows 0 comments and 0 or 1 for the others, and a network error leaves the old text.
     */
    private void getCommentNum() {
        HashMap<String, String> params = new HashMap<>();
        params.put("objectId", questionId);
        OkHttpHelper.getInstance().doPost("http://app.quizhost.example/SNS/MsgHdr/UserTour/p_tour_count", params, new BaseCallback<TestCommentNumEntity>() {
            @Override
            public void onSuccess(Response response, TestCommentNumEntity result) {
                if (result != null && result.isSuccess()) {
                    int num1 = result.getObject().getMemoryCount();
                    int num2 = result.getObject().getMethodCount();
                    if (hasJiyifangfa) {
                        num1 ++;
                    }
                    if (hasKoujue) {
                        num2 ++;
                    }
                    zhenti_comment_num.setText("(" + result.getObject().getQueTourCount() + ")");
                    zhenti_jiyifangfa_num.setText("(" + num1 + ")");
                    zhenti_koujue_num.setText("(" + num2 + ")");
                } else {
                    int num1 = 0;
                    int num2 = 0;
                    if (hasJiyifangfa) {
                        num1 ++;
                    }
                    if (hasKoujue) {
                        num2 ++;
                    }
                    zhenti_comment_num.setText("(" + 0 + ")");
                    zhenti_jiyifangfa_num.setText("(" + num1 + ")");
                    zhenti_koujue_num.setText("(" + num2 + ")");
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });

    }

    /**
     * Posts the study seconds for this test; both success and failure are ignored.
     */
    private void submitStudyTime(double time) {
        HashMap<String, String> params = new HashMap<>();
        params.put("studentTestId", studentTestId);
        params.put("studyTime", "" + time);
        OkHttpHelper.getInstance().doPost("http://app.quizhost.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_study_time", params, new BaseCallback<BaseEntity>() {
            @Override
            public void onSuccess(Response response, BaseEntity result) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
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
     * Gives each option row the shared touch listener, so a horizontal swipe that starts on an
     * option still changes the question.
     */
    private void setOnClickUp() {
        itemARelativeLayout.setOnTouchListener(touchListener);
        itemBRelativeLayout.setOnTouchListener(touchListener);
        itemCRelativeLayout.setOnTouchListener(touchListener);
        itemDRelativeLayout.setOnTouchListener(touchListener);
        itemERelativeLayout.setOnTouchListener(touchListener);
    }

    /**
     * Returns false so the event still goes on to the row and its parents.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            onHorizonTouch(event, v);
            return false;
        }
    };

    /**
     * Compares the press and release x positions: moving right by more than distance goes to the
     * previous question, left by more than distance to the next. Down 100 and up 200 is 100, over
     * 60, so slipRight runs; down 300 and up 220 is 80, so slipLeft runs. A cancel counts like a
     * release.
     */
    private boolean onHorizonTouch(MotionEvent event, View v) {
        switch(event.getAction()& MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                upX = -1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                upX = event.getX();
                if(upX > downX && upX - downX > distance){
                    slipRight();
                }

                if(upX < downX && downX - upX > distance){
                    slipLeft();
                }
                upX = -1;
                downX = -1;
                break;
        }
        return false;
    }

    /**
     * Maps the left and right callbacks of GestureListener to the next and previous question, then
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

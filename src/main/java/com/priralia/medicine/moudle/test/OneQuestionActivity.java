/*
 * Shows one exam question loaded by its id, lets the user pick one option, then marks the choice
 * against the server's answer and reveals each option's explanation text and image. initData reads
 * the question id from the launching Intent and the subject id from preferences, then
 * getResultDetail posts the request and passes the parsed entity to initQuestionDetail.
 * initQuestionDetail fills the views and stores the state that judgeUAnswer, the comment-count
 * fetch and the bottom bar read later. A tap on an option row goes through onClick to
 * judgeUAnswer, which turns off option clicks until the next load. Bottom-bar actions open notes,
 * comments and the question thread, toggle the favourite, or show an error-report dialog whose
 * result comes back through getDataFromDialogFragment.
 */
package com.priralia.medicine.moudle.test;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.priralia.medicine.entities.TestCommentNumEntity;
import com.priralia.medicine.entities.TestQuestionEntity;
import com.priralia.medicine.entities.TestStartEntity;
import com.priralia.medicine.entities.UFavAddEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.home.fragment.ErrorCorrectionFragment2;
import com.priralia.medicine.moudle.test.adapter.TestPointAdapter2;
import com.priralia.medicine.moudle.topic.CommentActivity;
import com.priralia.medicine.moudle.topic.ThinkTankMain3Activity;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;
import com.priralia.medicine.utils.AnimationUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 单个题目作答
 */

public class OneQuestionActivity extends BaseActivity implements ErrorCorrectionFragment2.TestErrorDialogFragmentListener {

    /**
     * ButterKnife injects these views from the layout that getLayoutId returns. The option rows,
     * letters, detail texts, explanation texts and images form parallel sets named A to E, which
     * match option positions 0 to 4 in initQuestionDetail.
     */
    @BindView(R.id.test_total_content)
    protected LinearLayout testContent;
    @BindView(R.id.que_level_first_name)
    protected TextView firstName;
    @BindView(R.id.que_level_second_name)
    protected TextView secondName;
    @BindView(R.id.que_level_third_name)
    protected TextView thirdName;
    @BindView(R.id.test_start_que_title)
    protected TextView queTitle;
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
    /**
     * The scroll callbacks of this view hide and show bottomLinearLayout through the listener set
     * in initData.
     */
    @BindView(R.id.test_scrollView)
    protected MyScrollViewListener tscrollView;
    @BindView(R.id.zhenti_webview)
    protected WebView webView;
    @BindView(R.id.zhenti_shoucang_icon)
    protected ImageView zhentiShoucangIcon;

    //下面是底栏内容
    @BindView(R.id.zhenti_bottom)
    protected LinearLayout bottomLinearLayout;
    @BindView(R.id.zhenti_que_num_icon)
    protected TextView queNum;

    /**
     * Correct option letter from the server. judgeUAnswer and showAllResolve compare it
     * case-insensitively with "A" to "E". It stays null until the first successful load.
     */
    private String rightAnswer;
    private WebViewUtil webViewUtil = null;
    /**
     * Stays true until the first initQuestionDetail call builds webViewUtil, so the web view
     * helper is created once per activity even if the detail is applied again.
     */
    private boolean isWebviewFirstInit = true;
    /**
     * Static, so every instance of this activity shares this value and it outlives any one
     * instance until onDestroy nulls it. A second instance overwrites the id that the first one
     * uses for its requests.
     */
    private static String questionId;
    /**
     * Public static list. In this class only onDestroy touches it, clearing and nulling it when
     * the activity is destroyed.
     */
    public static List<TestStartEntity.Object.QuestionList> questionList = null;

    /**
     * Set to true for each option position whose explanation is shorter than two characters, so
     * judgeUAnswer skips making that explanation visible. Only cleanEmptyResolve sets them back to
     * false.
     */
    private boolean resolveAIsEmpty = false;
    private boolean resolveBIsEmpty = false;
    private boolean resolveCIsEmpty = false;
    private boolean resolveDIsEmpty = false;
    private boolean resolveEIsEmpty = false;
    /**
     * Absolute image addresses pulled out of each option's explanation HTML. A non-null value
     * makes judgeUAnswer show that option's image, and a tap on the image opens
     * TestResolveActivity with it.
     */
    private String resolveAImageUrl = null;
    private String resolveBImageUrl = null;
    private String resolveCImageUrl = null;
    private String resolveDImageUrl = null;
    private String resolveEImageUrl = null;
    /**
     * Page descriptor looked up under "test_main" and handed to WebViewUtil when the web view
     * helper is first built.
     */
    private PageInfo pageInfo;
    @BindView(R.id.que_can_name)
    TextView que_can_name;
    @BindView(R.id.que_level_second_name_control)
    RelativeLayout que_level_second_name_control;
    @BindView(R.id.que_level_third_name_control)
    RelativeLayout que_level_third_name_control;
    @BindView(R.id.test_count_table)
    RecyclerView testCountTable;
    /**
     * Adapter for zhentiKaodianList. initQuestionDetail discards it and builds it again on every
     * call.
     */
    TestPointAdapter2 testPointAdapter;
    @BindView(R.id.zhenti_point_name)
    TextView zhenti_point_name;
    @BindView(R.id.zhenti_section_name)
    TextView zhenti_section_name;
    @BindView(R.id.zhenti_kaodian_list)
    RecyclerView zhentiKaodianList;
    @BindView(R.id.zhenti_head)
    View zhenti_head;
    @BindView(R.id.study_time)
    TextView studyTimeBar;
    @BindView(R.id.zhenti_comment_num)
    TextView zhenti_comment_num;
    @BindView(R.id.zhenti_jiyifangfa_num)
    TextView zhenti_jiyifangfa_num;
    @BindView(R.id.zhenti_koujue_num)
    TextView zhenti_koujue_num;
    @BindView(R.id.test_control_bar)
    RelativeLayout test_control_bar;

    /**
     * timer and timerTask are created together in TimerTask and cancelled together in onDestroy.
     * Both must be null before a new schedule starts.
     */
    private Timer timer;
    private AsynSubmitAnswerTimerTask timerTask;
    private String subjectId;//学科ID
    /**
     * Both flags are set at the end of initQuestionDetail. Each one adds one to its matching count
     * in getCommentNum, whether or not the count request succeeds.
     */
    private boolean hasJiyifangfa = false;//是否有记忆方法
    private boolean hasKoujue = false;//是否有口诀
    /**
     * Copied from the question code in initQuestionDetail and sent together with questionId to
     * TestNoteBookActivity.
     */
    private String questionNo = null;//题目编号
    /**
     * Disk cache that holds the favourite state of each question. addMyFav writes it, and
     * initQuestionDetail reads it only when isFromNet is false.
     */
    private ACache aCache;
    /**
     * Coordinates the two delayed comment-count fetches. onResume fetches while this is true and
     * then clears it, initQuestionDetail fetches only while it is false, and toAboutQuestion sets
     * it again so that coming back from CommentActivity refreshes the counts once.
     */
    private boolean isFirstLoadCommentNum=true;
    /**
     * Six-column grid layout manager, configured at the end of initData.
     */
    GridLayoutManager gridLayoutManagerCount = null;
    @BindView(R.id.iv_left)
    ImageView iv_left;

    /**
     * Supplies the layout resource for this screen, which holds every view id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_zhenti;
    }

    /**
     * No presenter is supplied; all requests are made directly from this activity.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * The order matters here. questionId must be read from the Intent before getResultDetail runs,
     * because that request sends the id, and a null Intent leaves the previous static value in
     * place.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        pageInfo = PageManager.getPageInfo("test_main");
        setTitleText("");

        // The cache is created from the application context, so it is not tied to this activity's
        // lifetime.
        aCache = ACache.get(JZApplicalion.getmContext());
        Intent intent = getIntent();
        if (intent != null) {
            questionId = intent.getStringExtra("questionId");
        }
        subjectId = PreferencesUtils.getString(this, "subjectId");
        // Falls back to subject "1" when the preference is missing or empty. The value is later
        // passed to the web page through onBlockCall.
        if (StringUtils.isEmpty(subjectId))
            subjectId = "1";
        getResultDetail();
        // Hides the bottom bar after a downward scroll of more than 50 pixels and shows it again
        // after an upward scroll of more than 160, both measured from a stored baseline.
        tscrollView.setMyScollOverListener(new MyScrollViewListener.onMyScollOverListener() {
            // oY is the baseline scroll position. Zero means no baseline yet, so the next event
            // only records its y.
            int oY = 0;

            @Override
            public void onMyScollOver(int x, int y, boolean isScolledY, boolean isScolledX) {
                // 上滑超过50隐藏底栏，下滑超过160重新显示
                if (oY == 0 || y < 10) {
                    // Near the top (y below 10) the baseline keeps being reset, so small movements
                    // there never toggle the bar.
                    oY = y;
                    return;
                }
                // Example: with oY at 100, a callback at y 160 gives a difference of -60, which is
                // beyond 50 downward. The bar is hidden and the baseline moves to 160.
                if ((oY - y) < 0 && (Math.abs(oY - y) > 50)) {
                    if (bottomLinearLayout.getVisibility() == View.VISIBLE) {
                        bottomLinearLayout.setVisibility(View.GONE);
                        bottomLinearLayout.setAnimation(AnimationUtil.moveToViewBottom());
                    }
                    // Moving the baseline to the current position means further hiding needs
                    // another 50 pixels measured from here.
                    oY = y;
                } else if ((oY - y) > 0 && (Math.abs(oY - y) > 160)) {
                    // Example: with oY at 400, a callback at y 200 gives a difference of 200,
                    // which is beyond 160 upward, so the bar is shown again if it was gone.
                    if (bottomLinearLayout.getVisibility() == View.GONE)
                           showHeadBar();
                    // Clearing the baseline makes the next callback record a fresh starting point
                    // instead of comparing against the old one.
                    oY = 0;
                }
            }
        });
        // Six columns, with smooth scrollbars and auto-measure turned on.
        gridLayoutManagerCount = new GridLayoutManager(OneQuestionActivity.this, 6);
        gridLayoutManagerCount.setSmoothScrollbarEnabled(true);
        gridLayoutManagerCount.setAutoMeasureEnabled(true);
        gridLayoutManagerCount.canScrollVertically();
    }

    /**
     * The animation is attached before the view becomes visible, so the slide-in plays as the bar
     * appears. This is the counterpart of the hide branch in the scroll listener.
     */
    private void showHeadBar() {
        bottomLinearLayout.setAnimation(AnimationUtil.moveToViewLocation());
        bottomLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each option row passes its letter and the id of its letter view. judgeUAnswer compares the
     * letter with rightAnswer and uses the id to pick which views to colour. The type strings sent
     * through toAboutQuestion reach CommentActivity unchanged.
     */
    @Override
    @OnClick({R.id.test_item_a,R.id.iv_left, R.id.test_item_b, R.id.test_item_c, R.id.test_item_d, R.id.zhenti_shoucang_icon,R.id.zhenti_koujue_control,
            R.id.test_item_e, R.id.zhenti_comment_control,R.id.zhenti_jiyifangfa_control, R.id.biji, R.id.shoucang, R.id.tiwen, R.id.jiucuo, R.id.test_start_a_image, R.id.test_start_b_image, R.id.test_start_c_image, R.id.test_start_d_image, R.id.test_start_e_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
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
                toAboutQuestion("10");
                break;
            case R.id.zhenti_jiyifangfa_control:
                toAboutQuestion("9");
                break;
            case R.id.zhenti_comment_control:
                toAboutQuestion("-1");
                break;
            case R.id.biji:
                Intent intentNote = new Intent(OneQuestionActivity.this, TestNoteBookActivity.class);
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
                // The dialog sends the report back through getDataFromDialogFragment, which this
                // activity implements, and that call ends in addSugestion.
                ErrorCorrectionFragment2 errorCorrectionFragment = new ErrorCorrectionFragment2();
                errorCorrectionFragment.show(getFragmentManager(), "ErrorCorrectionFragment");
                errorCorrectionFragment.setmContext(this);
                break;
            default:
                break;
        }
    }


    /**
     * Takes a color resource id, not a color value. On API levels below 21 it does nothing.
     */
    private void setAnyBarAlpha(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(color));
        }
    }

    /**
     * Resets the counter text to "1" and posts questionId with needSectionData set to "1", while
     * SpotsCallBack shows a progress message. An empty body, a failed parse or a success flag of
     * false only shows a toast and leaves the question views unfilled.
     */
    private void getResultDetail() {
        queNum.setText("1");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("questionId", questionId);
        hashMap.put("needSectionData", "1");
        OkHttpHelper.getInstance().doPost("http://app.questionbank.example/eLearning/MsgHdr/LpTestQuestion/u_question_detail", hashMap, new SpotsCallBack<String>(OneQuestionActivity.this, "正在获取题目信息...") {
            @Override
            public void onSuccess(Response response, String s) {
                super.onSuccess(response, s);
                if (StringUtils.isNotEmpty(s)) {
                    TestQuestionEntity testQuestionEntity = JsonUtils.fromJson(s, TestQuestionEntity.class);
                    if (testQuestionEntity != null && testQuestionEntity.isSuccess()) {
                        // Passing true keeps the server's favourite state as it is, with no
                        // override from the cache.
                        initQuestionDetail(testQuestionEntity, true);
                    } else {
                        ToastUtils.showShort("系统异常");
                    }
                } else {
                    ToastUtils.showShort("系统异常");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                // The super call runs first, before the toast.
                super.onError(call, e);
                ToastUtils.showShort("网络连接异常");
            }
        });
    }

    /**
     * A null entity returns without any feedback. A null payload shows a toast and finishes the
     * activity. posT holds how many characters to keep from the dot that ends an image path.
     */
    private void initQuestionDetail(final TestQuestionEntity testQuestionEntity, boolean isFromNet) {
        int posT = 0;
        String favState = null;
        if (testQuestionEntity == null)
            return;
        if (testQuestionEntity.getObject() == null) {
            ToastUtils.showShort("获取试题异常，请尝试重新打开");
            finish();
            return;
        }
        String bookName = testQuestionEntity.getObject().getLpTestQuestion().getBookName();
        // A null book name clears the title rather than leaving the previous one.
        if (bookName == null)
            setTitleText("");
        else
            setTitleText(bookName);
        // Four leading tabs indent the first line of the title, followed by the question code and
        // the question text.
        queTitle.setText("\t\t\t\t" + testQuestionEntity.getObject().getLpTestQuestion().getQuestionCode() + " " + testQuestionEntity.getObject().getLpTestQuestion().getOptionName());
        rightAnswer = testQuestionEntity.getObject().getLpTestQuestion().getQuestionResult();
        que_level_second_name_control.setVisibility(View.GONE);
        que_level_third_name_control.setVisibility(View.GONE);
        firstName.setVisibility(View.GONE);
        // Section names fill up to three levels in list order; the fourth and later entries are
        // ignored. An empty list leaves all three levels hidden, because they were hidden just
        // above.
        for (int i = 0; i < testQuestionEntity.getObject().getLpTestQuestion().getSectionList().size(); i++) {
            String sectionIdName = testQuestionEntity.getObject().getLpTestQuestion().getSectionList().get(i).getSectionId_Name();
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
        // Appending "" turns the server value into a string whatever its type, so the comparison
        // below checks for the text "1".
        favState = testQuestionEntity.getObject().getLpTestQuestion().getQuestionFavorStatus() + "";
        // The cached state from addMyFav overrides the server value only when the caller passes
        // false and the cache holds a non-empty entry.
        if (!isFromNet) {
            String isCollect = ACacheUtil.getQuestionFavState(aCache, questionId);
            if (StringUtils.isNotEmpty(isCollect))
                favState = isCollect;
        }
        if (favState.equals("1")) {//已收藏
            zhentiShoucangIcon.setBackgroundResource(R.mipmap.ic_myfavourt);
        } else {//没有收藏
            zhentiShoucangIcon.setBackgroundResource(R.mipmap.shoucang2);
        }
        List<TestQuestionEntity.Object.LpTestQuestion.OptionItems> optionItemList = testQuestionEntity.getObject().getLpTestQuestion().getOptionItems();
        // The loop walks the options by position. Positions 0 to 4 fill rows A to E; later
        // positions are ignored, and with fewer than five options the remaining rows keep whatever
        // the layout gives them.
        String spece = "    ";
        for (int m = 0; m < optionItemList.size(); m++) {
            String resolveStr = optionItemList.get(m).getOptionResolve();
            if (resolveStr == null)
                resolveStr = "";
            // A null explanation has already become "" above, so it is flagged as empty here too.
            if (resolveIsEmpty(resolveStr)) {
                if (m == 0) {
                    resolveAIsEmpty = true;
                } else if (m == 1) {
                    resolveBIsEmpty = true;
                } else if (m == 2) {
                    resolveCIsEmpty = true;
                } else if (m == 3) {
                    resolveDIsEmpty = true;
                } else if (m == 4) {
                    resolveEIsEmpty = true;
                }
            }
            // The image path is cut from the raw HTML before filterHtml strips the tags. Example:
            // in <img src="/uploadfiles/a.png"> the text "src=" starts at index 5, so srcPos is
            // 11, which skips "src=", the quote and the slash. The first dot after that is at 24,
            // and 24 + 4 ends the cut after "png". The result, "uploadfiles/a.png", is then added
            // to the fixed host prefix.
            if (resolveStr.contains("/uploadfiles/")) {
                posT = 4;
                // A jpeg or JPEG anywhere in the explanation keeps five characters from the dot,
                // which covers ".jpeg"; otherwise four are kept, which covers extensions like
                // ".png".
                if (resolveStr.contains("jpeg") || resolveStr.contains("JPEG"))
                    posT = 5;
                int srcPos = resolveStr.indexOf("src=") + 6;
                String imgPath = "http://app.questionbank.example/" + resolveStr.substring(srcPos, resolveStr.indexOf(".", srcPos) + posT);
                if (m == 0) {
                    GlideUtils.getInstance().loadImageView(this, imgPath, test_start_a_image);
                    resolveAImageUrl = imgPath;
                } else if (m == 1) {
                    GlideUtils.getInstance().loadImageView(this, imgPath, test_start_b_image);
                    resolveBImageUrl = imgPath;
                } else if (m == 2) {
                    GlideUtils.getInstance().loadImageView(this, imgPath, test_start_c_image);
                    resolveCImageUrl = imgPath;
                } else if (m == 3) {
                    GlideUtils.getInstance().loadImageView(this, imgPath, test_start_d_image);
                    resolveDImageUrl = imgPath;
                } else if (m == 4) {
                    GlideUtils.getInstance().loadImageView(this, imgPath, test_start_e_image);
                    resolveEImageUrl = imgPath;
                }
            }
            // Tags are stripped only after the image extraction, because that step needs the raw
            // src attribute. The four spaces indent the shown explanation.
            resolveStr = StringUtils.filterHtml(resolveStr);
            if (m == 0) {
                setItemTest(itemA, optionItemList.get(m).getOptionKey());
                setItemTest(itemDetailA, optionItemList.get(m).getOptionValue());
                resolveA.setText(spece + resolveStr);
            } else if (m == 1) {
                setItemTest(itemB, optionItemList.get(m).getOptionKey());
                setItemTest(itemDetailB, optionItemList.get(m).getOptionValue());
                resolveB.setText(spece + resolveStr);
            } else if (m == 2) {
                setItemTest(itemC, optionItemList.get(m).getOptionKey());
                setItemTest(itemDetailC, optionItemList.get(m).getOptionValue());
                resolveC.setText(spece + resolveStr);
            } else if (m == 3) {
                setItemTest(itemD, optionItemList.get(m).getOptionKey());
                setItemTest(itemDetailD, optionItemList.get(m).getOptionValue());
                resolveD.setText(spece + resolveStr);
            } else if (m == 4) {
                setItemTest(itemE, optionItemList.get(m).getOptionKey());
                setItemTest(itemDetailE, optionItemList.get(m).getOptionValue());
                resolveE.setText(spece + resolveStr);
            }
        }
        // A new question makes the option rows clickable again; judgeUAnswer turns them off after
        // the first answer.
        setItemCleckable(true);
        // A non-empty page list gets a fresh adapter. Any previous adapter is cleared and notified
        // before it is dropped, so the list never shows stale rows.
        if (testQuestionEntity.getObject().getLpTestQuestion().getPageNumInfoList() != null && testQuestionEntity.getObject().getLpTestQuestion().getPageNumInfoList().size() > 0) {
            if (testPointAdapter != null) {
                testPointAdapter.clear();
                testPointAdapter.notifyDataSetChanged();
                testPointAdapter = null;
                zhentiKaodianList.removeAllViews();
            }
            testPointAdapter = new TestPointAdapter2(OneQuestionActivity.this, R.layout.item_test_point, testQuestionEntity.getObject().getLpTestQuestion().getPageNumInfoList());
            // The span count equals the item count, so every page item sits in one row. The size
            // check above keeps the span count at least 1, which GridLayoutManager requires.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(OneQuestionActivity.this, testQuestionEntity.getObject().getLpTestQuestion().getPageNumInfoList().size());
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            gridLayoutManager.canScrollVertically();
            zhentiKaodianList.setLayoutManager(gridLayoutManager);
            zhentiKaodianList.setAdapter(testPointAdapter);
            zhentiKaodianList.setHasFixedSize(true);
            zhentiKaodianList.setNestedScrollingEnabled(false);
        } else {
            // With no page entries, any old adapter is cleared and the list is hidden.
            if (testPointAdapter != null) {
                testPointAdapter.clear();
                testPointAdapter.notifyDataSetChanged();
                testPointAdapter = null;
            }
            zhentiKaodianList.removeAllViews();
            zhentiKaodianList.setVisibility(View.GONE);
        }
        // An empty parent section name hides its label; otherwise the name is shown.
        if (StringUtils.isNotEmpty(testQuestionEntity.getObject().getLpTestQuestion().getParentsectionId_Name())) {
            zhenti_section_name.setText(testQuestionEntity.getObject().getLpTestQuestion().getParentsectionId_Name());
        } else {
            zhenti_section_name.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(testQuestionEntity.getObject().getLpTestQuestion().getSectionId_Name())) {
            zhenti_point_name.setText(testQuestionEntity.getObject().getLpTestQuestion().getSectionId_Name());
        } else {
            zhenti_point_name.setVisibility(View.GONE);
        }

        testContent.setLongClickable(true);
        testCountTable.setLongClickable(true);
        // Only the first call builds WebViewUtil. Later calls reuse the same helper and web view.
        if (isWebviewFirstInit) {//第一次调用
            webViewUtil = new WebViewUtil(pageInfo, webView, OneQuestionActivity.this);
            isWebviewFirstInit = false;
        }
        // After 1500 ms, the page's onBlockCall receives the section id and the subject id. Both
        // are escaped because they go inside single-quoted JavaScript literals.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                webView.loadUrl("javascript:onBlockCall('" + escapeJsString(String.valueOf(testQuestionEntity.getObject().getLpTestQuestion().getSectionId())) + "','" + escapeJsString(String.valueOf(subjectId)) + "')");
            }
        }, 1500);

        // This fetch runs only after onResume's runnable has cleared isFirstLoadCommentNum. By
        // then hasKoujue and hasJiyifangfa, set at the end of this method, are available to
        // getCommentNum.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isFirstLoadCommentNum)
                    getCommentNum();
            }
        }, 1000);

        // The name is set only when non-empty, so an empty value keeps the layout's text.
        if (StringUtils.isNotEmpty(testQuestionEntity.getObject().getLpTestQuestion().getCan_Name())) {
            que_can_name.setText(testQuestionEntity.getObject().getLpTestQuestion().getCan_Name());
        }
        questionNo = testQuestionEntity.getObject().getLpTestQuestion().getQuestionCode();
        // hasKoujue follows learnMethod and hasJiyifangfa follows remark. Each decides whether
        // getCommentNum adds one to its count.
        if (StringUtils.isNotEmpty(testQuestionEntity.getObject().getLpTestQuestion().getLearnMethod()))
            hasKoujue = true;
        else
            hasKoujue = false;
        if (StringUtils.isNotEmpty(testQuestionEntity.getObject().getLpTestQuestion().getRemark()))
            hasJiyifangfa = true;
        else
            hasJiyifangfa = false;
    }

    private void setItemTest(TextView item, String value) {
        item.setText(value);
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * On a correct pick, only the chosen letter turns green. On a wrong pick, the chosen letter
     * turns red and the letter matching rightAnswer turns green. In both cases the non-empty
     * explanations and the extracted images are then revealed, and the option rows stop responding
     * to clicks.
     */
    private void judgeUAnswer(String select, int selectItemId, boolean cleanAll) {
        if (select.equalsIgnoreCase(rightAnswer)) {//选择了正确答案
            switch (selectItemId) {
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
        } else {//答错了
            switch (selectItemId) {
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
            // The correct option is highlighted separately from the choice, so the user sees both
            // the wrong pick and the right one. A rightAnswer outside A to E highlights nothing
            // here.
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
        // Each explanation is shown unless initQuestionDetail flagged it as shorter than two
        // characters.
        if (!resolveAIsEmpty) {
            resolveA.setVisibility(View.VISIBLE);
        }
        if (!resolveBIsEmpty) {
            resolveB.setVisibility(View.VISIBLE);
        }
        if (!resolveCIsEmpty) {
            resolveC.setVisibility(View.VISIBLE);
        }
        if (!resolveDIsEmpty) {
            resolveD.setVisibility(View.VISIBLE);
        }
        if (!resolveEIsEmpty) {
            resolveE.setVisibility(View.VISIBLE);
        }
        // Images are shown only for options whose explanation held an uploaded image path.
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
        // Turning off the rows lets each loaded question be answered once. The image views stay
        // clickable so the explanation images can still be opened.
        setItemCleckable(false);
    }

    /**
     * Changes only the five row containers; the letter, detail and image views keep their own
     * click state.
     */
    private void setItemCleckable(boolean cleckable) {
        itemARelativeLayout.setClickable(cleckable);
        itemBRelativeLayout.setClickable(cleckable);
        itemCRelativeLayout.setClickable(cleckable);
        itemDRelativeLayout.setClickable(cleckable);
        itemERelativeLayout.setClickable(cleckable);
    }

    /**
     * Right and wrong use different background shapes, and the letter text turns white in both
     * cases so it stays readable on the filled shape.
     */
    private void setBackground(TextView item, boolean trueBg) {
        if (trueBg)
            item.setBackgroundResource(R.drawable.shape_test_select_item_right);
        else
            item.setBackgroundResource(R.drawable.shape_test_select_item_wrong);
        item.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Turns the option text green to mark the correct option.
     */
    private void setDetailBgColor(TextView item) {
        item.setTextColor(getResources().getColor(R.color.color_1eb15c));
    }

    //答案错误，选择选项变红
    private void setAnswerWrongDetailBgColor(TextView item) {
        item.setTextColor(getResources().getColor(R.color.wrong_answer));
    }


    /**
     * Makes every option's detail text visible and highlights the correct letter. Unlike
     * judgeUAnswer, it marks no wrong choice and shows no explanation or image.
     */
    private void showAllResolve() {
        itemDetailA.setVisibility(View.VISIBLE);
        itemDetailB.setVisibility(View.VISIBLE);
        itemDetailC.setVisibility(View.VISIBLE);
        itemDetailD.setVisibility(View.VISIBLE);
        itemDetailE.setVisibility(View.VISIBLE);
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
     * Returns all five image addresses to null, so judgeUAnswer reveals no image and
     * showResolveImage opens nothing until initQuestionDetail extracts new ones.
     */
    private void cleanImageUrl() {
        resolveAImageUrl = null;
        resolveBImageUrl = null;
        resolveCImageUrl = null;
        resolveDImageUrl = null;
        resolveEImageUrl = null;
    }

    /**
     * Clears all five empty-explanation flags, so judgeUAnswer would show every explanation again
     * until initQuestionDetail sets them anew.
     */
    private void cleanEmptyResolve() {
        resolveAIsEmpty = false;
        resolveBIsEmpty = false;
        resolveCIsEmpty = false;
        resolveDIsEmpty = false;
        resolveEIsEmpty = false;
    }

    /**
     * Example: "x" counts as empty because its length is 1, while "ok" does not. The null check
     * keeps length() from being called on null.
     */
    private boolean resolveIsEmpty(String resolve) {
        if (StringUtils.isEmpty(resolve) || (resolve != null && resolve.length() < 2)) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing for an empty or null address, so a tap on an option without an extracted image
     * is ignored.
     */
    private void showResolveImage(String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent(this, TestResolveActivity.class);
            intent.putExtra("imageUrl", url);
            startActivity(intent);
        }
    }

    /**
     * The first run comes after 60 000 ms and later runs every 300 000 ms. The null guard means
     * repeated calls never start a second timer.
     */
    private void TimerTask() {
        if (timer == null && timerTask == null) {
            timer = new Timer();
            timerTask = new AsynSubmitAnswerTimerTask(aCache, this);
            timer.schedule(timerTask, 1000 * 60, 1000 * 60 * 5);
        }
    }

    /**
     * Only the report text and type are forwarded; proofUrl is not passed on.
     */
    @Override
    public void getDataFromDialogFragment(String errorContent, String errorType, String proofUrl) {
        addSugestion(errorContent, errorType);
    }

    /**
     * Opens the question thread for the current questionId.
     */
    private void addAnswer() {
        Intent intent = new Intent(this, ThinkTankMain3Activity.class);
        intent.putExtra("questionId", questionId);
        startActivity(intent);
    }

    /**
     * Posts the favourite request only when a question id is loaded. The server's reply decides
     * the icon, so each tap shows whatever state the server returns rather than flipping the icon
     * locally.
     */
    private void addMyFav() {
        if (!StringUtils.isEmpty(questionId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("favType", "0");
            params.put("favObjId", questionId);
            OkHttpHelper.getInstance().doPost("http://app.questionbank.example/SNS/MsgHdr/FavoriteMain/u_favor_add", params, new BaseCallback<UFavAddEntity>() {
                @Override
                public void onSuccess(Response response, UFavAddEntity entity) {
                    if (entity != null && entity.isSuccess()) {
                        // Appending "" turns the returned state into a string for the "1"
                        // comparison.
                        String favState = entity.getObject().getFavoriteMain().getFavState() + "";
                        if (favState.equals("1"))//已收藏
                            zhentiShoucangIcon.setBackgroundResource(R.mipmap.ic_myfavourt);
                        else//没有收藏
                            zhentiShoucangIcon.setBackgroundResource(R.mipmap.shoucang2);
                        // The state is cached per question, and initQuestionDetail reads it back
                        // when isFromNet is false.
                        ACacheUtil.setQuestionFavState(aCache, questionId, favState);
                    }
                }

                // On a network failure the icon and the cache stay as they were, with no message.
                @Override
                public void onError(Call call, IOException e) {

                }
            });
        }
    }

    /**
     * Both the report text and the type must be non-empty, or a prompt asks for input. Without a
     * loaded questionId, nothing is sent and no message appears.
     */
    private void addSugestion(String errorContent, String errorType) {
        if (!StringUtils.isEmpty(errorContent) && !StringUtils.isEmpty(errorType)) {
            if (!StringUtils.isEmpty(questionId)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("objectId", questionId);
                hashMap.put("objectType", errorType);
                hashMap.put("errorField", errorContent);
                OkHttpHelper.getInstance().doPost("http://app.questionbank.example/SNS/MsgHdr/CommonCorrect/u_correct_add", hashMap, new SpotsCallBack<BaseEntity>(OneQuestionActivity.this, "正在提交...") {
                    @Override
                    public void onSuccess(Response response, BaseEntity baseEntity) {
                        super.onSuccess(response, baseEntity);
                        if (baseEntity != null && baseEntity.isSuccess()) {
                            // The confirmation appears only when the server reports success; an
                            // unsuccessful reply shows nothing.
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
        } else {
            ToastUtils.showShort("请输入纠错内容");
        }
    }

    /**
     * Because questionId and questionList are static, they are cleared here so a destroyed
     * instance leaves no question behind. The timer task and the timer are both cancelled so no
     * scheduled run continues after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (questionList != null) {
            questionList.clear();
            questionList = null;
        }
        questionId = null;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Setting the flag makes the next onResume fetch the comment counts again, which happens when
     * the user returns from CommentActivity.
     */
    private void toAboutQuestion(String type) {
        isFirstLoadCommentNum=true;
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("queId", questionId);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    /**
     * Shows the question's comment count as-is. The two method counts each get one extra when the
     * question itself carries a remark or a learning method. Example: a memory count of 3 with a
     * non-empty remark shows "(4)".
     */
    private void getCommentNum() {
        HashMap<String, String> params = new HashMap<>();
        params.put("objectId", questionId);
        OkHttpHelper.getInstance().doPost("http://app.questionbank.example/SNS/MsgHdr/UserTour/p_tour_count", params, new BaseCallback<TestCommentNumEntity>() {
            @Override
            public void onSuccess(Response response, TestCommentNumEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    int fangfa = entity.getObject().getMemoryCount();
                    int koujue = entity.getObject().getMethodCount();
                    if (hasJiyifangfa)
                        fangfa++;
                    if (hasKoujue)
                        koujue++;
                    zhenti_comment_num.setText("(" + entity.getObject().getQueTourCount() + ")");
                    zhenti_jiyifangfa_num.setText("(" + fangfa + ")");
                    zhenti_koujue_num.setText("(" + koujue + ")");
                } else {
                    // When the reply is missing or unsuccessful, the comment count shows "(0)" and
                    // the two method counts show only the question's own entries, which is 0 or 1
                    // each.
                    int fangfa = 0;
                    int koujue = 0;
                    if (hasJiyifangfa)
                        fangfa++;
                    if (hasKoujue)
                        koujue++;
                    zhenti_comment_num.setText("(0)");
                    zhenti_jiyifangfa_num.setText("(" + fangfa + ")");
                    zhenti_koujue_num.setText("(" + koujue + ")");
                }
            }

            // On a network failure the count texts keep their previous values.
            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * Every resume posts a check after 1000 ms. It fetches the counts only while
     * isFirstLoadCommentNum is true and then clears the flag, so a plain resume does not fetch
     * again unless toAboutQuestion set the flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isFirstLoadCommentNum)
                    getCommentNum();
                isFirstLoadCommentNum=false;
            }
        }, 1000);
    }
}

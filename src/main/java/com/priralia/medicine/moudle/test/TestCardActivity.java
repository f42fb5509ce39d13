/*
 * Shows an exam's answer card and result report, then returns to the caller with a result code for
 * what the user chose next. initData reads the paper id and elapsed-time extras and loads the
 * card, from ACache when offline or from the server otherwise. initTestCard fills a five-column
 * grid, schedules the report request and builds the wrong-question list. The report callback fills
 * the personal and national statistics and only then reveals the report panel. Buttons finish with
 * 1025 (wrong questions, handed over through a static list on ThinkTankMainActivity), 1026 (all
 * questions) or 1027 (after a confirmed server reset that also wipes the cached card and answer
 * state).
 */
package com.priralia.medicine.moudle.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.TestCardEntity;
import com.priralia.medicine.entities.TestReportEntity;
import com.priralia.medicine.entities.TestStartEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.test.adapter.TestCardAdapter;
import com.priralia.medicine.moudle.topic.ThinkTankMainActivity;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;
import com.priralia.medicine.utils.JsonUtils;
import com.priralia.medicine.utils.NetworkUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 考试答题卡
 */

public class TestCardActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Grid of question cells built by initTestCard; the other bound views below belong to the
     * report panel and its buttons.
     */
    @BindView(R.id.test_card_recyclerview)
    protected RecyclerView testCardRecyclerview;
    /**
     * ACache
     */
    private ACache aCache;
    /**
     * 试卷实体
     */
    private TestStartEntity testStartEntity;
    /**
     * Paper id from the launching intent; it keys the card, report and reset requests and the
     * ACache entries, and nothing is loaded when the intent lacks it.
     */
    private String studentTestId;
    /**
     * These report fields stay unfilled until getReport succeeds; test_result_control wraps them
     * and is made visible only at that point.
     */
    @BindView(R.id.result_person_test_time)
    TextView result_person_test_time;
    @BindView(R.id.result_person_each_que_time)
    TextView result_person_each_que_time;
    @BindView(R.id.result_person_right_rate)
    TextView result_person_right_rate;
    @BindView(R.id.result_person_right_num)
    TextView result_person_right_num;
    @BindView(R.id.result_person_wrong_num)
    TextView result_person_wrong_num;
    @BindView(R.id.result_all_test_time)
    TextView result_all_test_time;
    @BindView(R.id.result_all_each_que_time)
    TextView result_all_each_que_time;
    @BindView(R.id.result_all_right_rate)
    TextView result_all_right_rate;
    @BindView(R.id.result_all_compare)
    TextView result_all_compare;
    @BindView(R.id.test_result_control)
    LinearLayout test_result_control;
    @BindView(R.id.test_wrong_resolve)
    TextView test_wrong_resolve;
    /**
     * Unit labels chosen in getReport to match the scaled time value shown beside them.
     */
    @BindView(R.id.user_test_time_unit)
    TextView user_test_time_unit;
    @BindView(R.id.all_test_time_unit)
    TextView all_test_time_unit;
    /**
     * 做题用时
     */
    private String timeIntervalStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_card;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The right title button is the redo action, handled in OnClick under tv_right.
        setTitleText("答题卡");
        setRightText("重做");
        aCache = ACache.get(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Without a studentTestId extra nothing is requested, so the grid stays empty and the
            // report panel stays hidden.
            if (intent.getStringExtra("studentTestId") != null) {
                studentTestId = intent.getStringExtra("studentTestId");
                // Kept as text; delayGetReport parses it with Long.valueOf, so when present and
                // non-empty it must be a whole number or that call throws NumberFormatException.
                timeIntervalStr = intent.getStringExtra("timeInterval");
                initData(studentTestId);
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.test_all_resolve,
            R.id.test_wrong_resolve, R.id.tv_right})
    public void OnClick(View view) {
        // Each result-returning branch finishes the activity; the caller tells the choices apart
        // only by the codes 1025, 1026 and 1027 set further down.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.test_wrong_resolve:
                //查看错题
                toWrongResolve();
                break;
            case R.id.test_all_resolve:
                //查看全部题目
                toAllResolve();
                break;
            case R.id.tv_right:
                //重新考试
                selectDialog();
                break;
        }
    }


    /**
     * 根据试卷id 获取试卷数据
     *
     * @param studentTestId
     */
    private void initData(String studentTestId) {
        // Offline, the card is parsed from the JSON cached under "practice_test_card" plus the id
        // instead of being requested.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            String data = aCache.getAsString("practice_test_card" + studentTestId);
            TestCardEntity result = JsonUtils.fromJson(data, TestCardEntity.class);
            initTestCard(result);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("studentTestId", studentTestId);
            // SpotsCallBack shows the given loading text while the request runs; both overrides
            // call super first so its base handling runs before the result is checked.
            OkHttpHelper.getInstance().doPost("http://app.medstudy.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_card", params, new SpotsCallBack<TestCardEntity>(this, "正在加载答题卡...") {
                @Override
                public void onSuccess(Response response, TestCardEntity result) {
                    super.onSuccess(response, result);
                    // A null body and a body whose isSuccess is false are treated alike: a toast
                    // and no grid.
                    if (result != null && result.isSuccess()) {
                        initTestCard(result);
                    } else {
                        ToastUtils.showShort("加载答题卡失败");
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

    /**
     * 初始化试卷
     *
     * @param result
     */
    private void initTestCard(TestCardEntity result) {
        // All three levels must be non-null; a card with an empty detail list still passes, giving
        // an empty grid, a report request and an empty wrong list.
        if (result != null && result.getObject() != null && result.getObject().getTestDetailList() != null) {
            TestCardAdapter testCardAdapter = new TestCardAdapter(this, R.layout.item_test_card, result.getObject().getTestDetailList());
            // Five cells per row, so a paper of 23 questions fills four full rows and three cells
            // of a fifth.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            gridLayoutManager.canScrollVertically();
            testCardRecyclerview.setLayoutManager(gridLayoutManager);
            testCardRecyclerview.setAdapter(testCardAdapter);
            testCardRecyclerview.setHasFixedSize(true);
            testCardRecyclerview.setNestedScrollingEnabled(false);

            //加载显示试卷结果
            delayGetReport();
            //返回错题信息
            filertWrongQuestions(result);
        } else {
            ToastUtils.showLong("初始化答题卡信息失败");
        }
    }

    /**
     * 延时获取报告
     */
    private void delayGetReport() {
        // An absent or empty interval fetches the report at once.
        if (StringUtils.isNotEmpty(timeIntervalStr)) {
            long timeInterval = Long.valueOf(timeIntervalStr);
            // Values above 5 fetch at once; 5 or less waits 5000 ms first, e.g. an interval of "3"
            // posts getReport to a Handler on the current thread's looper and it runs five seconds
            // later.
            if (timeInterval > 5) {
                getReport();
            } else {
                //延迟5000毫秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载报告
                        getReport();
                    }
                }, 5000);
            }
        } else {
            getReport();
        }
    }

    /**
     * 获取报告
     */
    private void getReport() {
        // Sent with BaseCallback rather than SpotsCallBack, so no loading indicator appears, and
        // onError is empty, so a failed request just leaves the panel hidden.
        HashMap<String, String> params = new HashMap<>();
        params.put("studentTestId", studentTestId);
        OkHttpHelper.getInstance().doPost("http://app.medstudy.example/eLearning/MsgHdr/LpStudentTest/s_test_report_detail", params, new BaseCallback<TestReportEntity>() {

            @Override
            public void onSuccess(Response response, TestReportEntity result) {
                if (result != null && result.isSuccess()) {

                    //用户统计
                    long userTime = Long.valueOf(result.getObject().getLpStudentTest().getUserStudyTime());
                    if(userTime<=59){
                        user_test_time_unit.setText("秒");
                    }else if(userTime>59){
                        userTime=userTime/60;
                        user_test_time_unit.setText("分钟");
                    }else if(userTime>3599){
                        userTime=userTime/3600;
                        user_test_time_unit.setText("小时");
                    }else if(userTime>86400){
                        userTime=userTime/86400;
                        user_test_time_unit.setText("天");
                    }
                    result_person_test_time.setText(userTime+"");

                    result_person_each_que_time.setText(result.getObject().getLpStudentTest().getUserAvgTime()+"");
                    result_person_right_rate.setText(result.getObject().getLpStudentTest().getUserCorrectRate()+"");
                    // Html.fromHtml lets the correct count be coloured green and, on the next
                    // line, the wrong count red inside one label.
                    result_person_right_num.setText(Html.fromHtml("做对<font color='#1eb15c'>" + result.getObject().getLpStudentTest().getUserCorrectNum() + "</font>道"));
                    result_person_wrong_num.setText(Html.fromHtml("做错<font color='#f22e22'>" + result.getObject().getLpStudentTest().getUserWrongNum() + "</font>道"));
                    //全国统计
                    long allTime = Long.valueOf(result.getObject().getLpStudentTest().getCountryStudyTime());
                    if(allTime<=59){
                        all_test_time_unit.setText("秒");
                    }else if(allTime>59){
                        allTime=allTime/60;
                        all_test_time_unit.setText("分钟");
                    }else if(allTime>3599){
                        allTime=allTime/3600;
                        all_test_time_unit.setText("小时");
                    }else if(userTime>86400){
                        allTime=allTime/86400;
                        all_test_time_unit.setText("天");
                    }
                    result_all_test_time.setText(allTime+"");
                    result_all_each_que_time.setText(result.getObject().getLpStudentTest().getCountryAvgTime() + "");
                    result_all_right_rate.setText(result.getObject().getLpStudentTest().getCountryCorrectRate());
                    // The percent sign is appended here, so a server value of 80 is rendered as
                    // 80% in green.
                    result_all_compare.setText(Html.fromHtml("超过全国<font color='#1eb15c'>" + result.getObject().getLpStudentTest().getRowAnserUsers() + "%</font>"));
                    // Revealed only after every field above is filled, so a half-filled report is
                    // never shown.
                    test_result_control.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * 过滤得到错题
     *
     * @param result
     */
    private void filertWrongQuestions(TestCardEntity result) {
        // Converts the card's wrong answers into the question-list shape used by the answering
        // screen, replacing any list built before.
        List<TestCardEntity.Object.TestDetailList> testDetailList = result.getObject().getTestDetailList();
        List<TestStartEntity.Object.QuestionList> questionList = new ArrayList<>();
        testStartEntity = new TestStartEntity();
        TestStartEntity.Object object = testStartEntity.new Object();
        for (TestCardEntity.Object.TestDetailList detail : testDetailList) {
            // Only details with status name "wrongAnswer" are kept; order number, question id and
            // detail id are copied, the detail id going through a string so Integer.valueOf can
            // parse it.
            if (detail.getStatus_Name().equals("wrongAnswer")) {
                TestStartEntity.Object.QuestionList questiont = object.new QuestionList();
                questiont.setOrderNum(detail.getOrderNum());
                questiont.setQuestionId(detail.getQuestionId());
                questiont.setStudentTestDetailId(Integer.valueOf("" + detail.getStudentTestDetailId()));
                questionList.add(questiont);
            }
        }
        // The wrapper is marked successful with an empty exception text, filled the same way as a
        // loaded paper.
        object.setQuestionList(questionList);
        testStartEntity.setObject(object);
        testStartEntity.setSuccess(true);
        testStartEntity.setException("");
        // Clickable is set only here, once the wrong list exists.
        test_wrong_resolve.setClickable(true);
    }

    /**
     * 查看错题
     */
    private void toWrongResolve() {
        // Null means the card never loaded and the click is ignored; an empty list gives a toast;
        // otherwise the list is passed through a static field before finishing with 1025, so the
        // receiving screen must read ThinkTankMainActivity.questionList.
        if (testStartEntity != null && testStartEntity.getObject().getQuestionList().size() == 0) {
            ToastUtils.showShort("暂无做错题");
        } else {
            if (testStartEntity != null) {
                //将错题列表交给做题界面
                ThinkTankMainActivity.questionList = testStartEntity.getObject().getQuestionList();
                setResult(1025);
                finish();
            }
        }
    }

    /**
     * 查看全部题目
     */
    private void toAllResolve() {
        // No data is passed; the code 1026 alone tells the caller to show all questions.
        setResult(1026);
        finish();
    }

    /**
     * 选择确认是否要重新做试卷
     */
    private void selectDialog() {
        // A reset needs the server, so offline the confirmation dialog is not shown at all.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络中断，暂时无法重新考试");
        } else {
            // The activity itself receives the button click through onItemClick; "确认" is the only
            // entry of the others array.
            new AlertView("温馨提示", "要重新进行考试吗？", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, this)
                    .setCancelable(true).show();
        }
    }

    /**
     * 重做
     */
    private void resetTest() {
        HashMap<String, String> param = new HashMap<>();
        param.put("studentTestId", studentTestId);
        // Sent with isReset true; the loading text states that the answer records are being
        // cleared.
        param.put("isReset", "true");
        OkHttpHelper.getInstance().doPost("http://app.medstudy.example/eLearning/MsgHdr/LpStudentTest/s_test_paper", param, new SpotsCallBack<BaseEntity>(this, "正在清除做题记录，请稍后...") {
            @Override
            public void onSuccess(Response response, BaseEntity reslut) {
                super.onSuccess(response, reslut);
                if (reslut != null && reslut.isSuccess()) {
                    // The local cache is wiped only after the server confirms, so a failed reset
                    // leaves the cached card and answer state as they were.
                    ACache aCache = ACache.get(TestCardActivity.this);
                    if (aCache != null) {
                        // Overwrites the cached card with an empty string rather than removing the
                        // key.
                        aCache.put("practice_test_card" + studentTestId, "");
                        ACacheUtil.clearQuestionAnswerState(aCache, studentTestId);
                        setResult(1027);
                        finish();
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

    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 is the confirm entry; any other position leaves the paper untouched.
        if (position == 0) {
            resetTest();
        }
    }
}

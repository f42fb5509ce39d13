/*
 * Shows the answer card for a simulated test as a five-column grid of questions, and handles both
 * submitting the test and showing the results afterwards. The card JSON and the saved answer
 * string are read from ACache under keys built from studentTestId, so that id ties together
 * initSimulation, submitAnswer and showTestResult. The static flag
 * TestSimulationActivity.isSubmited decides the mode: before submission the user can submit or
 * give up, and after it the user can open explanations and see a score report. After a successful
 * submit the grid is rebuilt in submitted mode and two report requests are scheduled. Every move
 * to the explanation screen goes through toResolve, which also decides whether this screen stays
 * registered with PageManager.
 */
package com.priralia.medicine.moudle.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.base.JZApplicalion;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.TestCardEntity;
import com.priralia.medicine.entities.TestReportEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.home.TalkActivity;
import com.priralia.medicine.moudle.test.adapter.TestCardSimulationAdapter;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.utils.JsonUtils;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements OnItemClickListener so that the submit confirmation dialog built in selectDialog
 * calls back into onItemClick here.
 */
public class SimulationTestCardActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.test_card_recyclerview)
    protected RecyclerView testCardRecyclerview;
    private TestCardSimulationAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private ACache aCache;
    /**
     * Taken from the launching intent. It is the suffix of both cache keys and is sent with every
     * request; when the extra is absent, initData builds nothing.
     */
    private String studentTestId;
    private TestCardEntity testCardEntity;
    private AlertView giveUpAlert;
    /**
     * Intent extra; the value "1" makes initData submit right after the grid is built.
     */
    private String isSubmitDirect = null;
    /**
     * Becomes true when the test was already submitted on entry, or after the user opens an
     * explanation from this screen. While it is false, leaving a submitted card goes to the full
     * explanation and finishes this screen instead of simply closing it.
     */
    private boolean isReadAllSesolve = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("答题卡");
        setRightText("");
        aCache = ACache.get(JZApplicalion.getmContext());
        Intent intent = getIntent();
        // Both extras are read only when studentTestId is present; otherwise no grid, cache read
        // or request happens.
        if (intent != null && intent.getStringExtra("studentTestId") != null) {
            studentTestId = intent.getStringExtra("studentTestId");
            isSubmitDirect = intent.getStringExtra("isSubmitDirect");
            // The shared layout manager must exist before initSimulation or showTestResult
            // attaches it to the RecyclerView.
            initGrid();
            // Already submitted on entry: the graded card and report are shown at once, and
            // explanations count as read, so the back arrow just closes the screen.
            if (TestSimulationActivity.isSubmited) {
                showTestResult();
                hadSubmit();
                isReadAllSesolve = true;
            } else if (isSubmitDirect != null && isSubmitDirect.equals("1")) {
                // The grid is built before submitAnswer because submitStudyTime, which runs on
                // success, returns early when there is no adapter.
                initSimulation();
                submitAnswer();
            } else {
                initSimulation();
            }
        }
    }

    /**
     * Relabels the header and bottom buttons for post-submit mode, as score report, all
     * explanations and wrong explanations. OnClick then treats the same two bottom ids as
     * explanation buttons instead of submit and give up.
     */
    private void hadSubmit() {
        setRightText("成绩报告");
        test_all_resolve.setText("全部解析");
        test_wrong_resolve.setText("错误解析");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_card_simulation;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Each branch checks TestSimulationActivity.isSubmited. Before submission, test_all_resolve
     * asks to submit and test_wrong_resolve asks to give up; after submission they open all
     * explanations or only the wrong ones.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.test_wrong_resolve, R.id.test_all_resolve})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // After submission, the first exit goes to the full explanation instead, and
                // toResolve then finishes this screen because isReadAllSesolve is still false.
                if (!TestSimulationActivity.isSubmited || isReadAllSesolve == true) {
                    finish();
                } else {
                    toResolve("-1");
                }
                break;
            case R.id.test_all_resolve:
                if (TestSimulationActivity.isSubmited) {
                    // toResolve sees the flag before it is set here, so unless it was set on
                    // entry, this screen finishes on the first visit.
                    toResolve("-1");
                    isReadAllSesolve = true;
                } else {
                    selectDialog();
                }
                break;
            case R.id.test_wrong_resolve:
                if (TestSimulationActivity.isSubmited) {
                    // With a wrong count of zero, only a toast is shown and no explanation screen
                    // opens.
                    if (adapter.getWrongNum() == 0) {
                        ToastUtils.showShort("暂无做错的题目");
                    } else {
                        toResolve("1");
                        isReadAllSesolve = true;
                    }
                } else {
                    giveUpTest();
                }
                break;
            case R.id.tv_right:
                // The right header text stays empty until hadSubmit sets it, but a click opens
                // TalkActivity in either mode.
                startActivity(TalkActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Callers pass "-1" for all explanations and "1" for wrong ones only. When isReadAllSesolve is
     * false, the screen unregisters from PageManager and finishes. Otherwise it stays open and
     * registers itself under its class name, and the isContainActivity check keeps that entry from
     * being added twice.
     */
    private void toResolve(String type) {
        Intent intent = new Intent(this, TestSimulationShowResolveActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        if (!isReadAllSesolve) {
            PageManager.removeActivity("SimulationTestCardActivity");
            finish();
        } else {
            if (!PageManager.isContainActivity("SimulationTestCardActivity")) {
                PageManager.addActivity("SimulationTestCardActivity", this);
            }
        }
    }

    /**
     * The dialog can be cancelled, and its button callback is this activity's onItemClick.
     */
    private void selectDialog() {
        new AlertView("温馨提示", "要提交试卷吗？",
                "取消", new String[]{"确认"}, null, SimulationTestCardActivity.this,
                AlertView.Style.Alert, this).setCancelable(true).show();
    }

    /**
     * Confirming closes every page tracked by PageManager and then this one; nothing is submitted.
     */
    private void giveUpTest() {
        giveUpAlert = new AlertView("温馨提示", "试卷还没提交确定放弃考试吗？",
                "取消", new String[]{"确认"}, null, SimulationTestCardActivity.this,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the single entry of the others array, the confirm button.
                if (position == 0) {
                    PageManager.finishAllActivity();
                    finish();
                }
            }
        });
        giveUpAlert.setCancelable(true).show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only the confirm button submits; any other position is ignored.
        if (position == 0) {
            submitAnswer();
        }
    }

    /**
     * Builds the pre-submit grid from the cached card JSON. An empty cache entry, or a card with
     * no object or no detail list, shows a failure toast and leaves adapter null, and
     * submitStudyTime later skips its request because of that.
     */
    private void initSimulation() {
        String requestName = "simulation_test_card" + studentTestId;
        String cacheGet = aCache.getAsString(requestName);
        if (StringUtils.isEmpty(cacheGet)) {
            ToastUtils.showShort("初始化失败");
        } else {
            testCardEntity = JsonUtils.fromJson(cacheGet, TestCardEntity.class);
            if (testCardEntity == null
                    || testCardEntity.getObject() == null
                    || testCardEntity.getObject().getTestDetailList() == null) {
                ToastUtils.showShort("初始化失败");
            } else {
                adapter = new TestCardSimulationAdapter(this, R.layout.item_test_card, testCardEntity.getObject().getTestDetailList());
                testCardRecyclerview.setLayoutManager(gridLayoutManager);
                testCardRecyclerview.setAdapter(adapter);
                testCardRecyclerview.setHasFixedSize(true);
                testCardRecyclerview.setNestedScrollingEnabled(false);
            }
        }
    }

    private void initGrid() {
        // Five questions per row. The same instance serves both the pre-submit and the submitted
        // adapter.
        gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.canScrollVertically();
    }

    @BindView(R.id.test_wrong_resolve)
    TextView test_wrong_resolve;
    @BindView(R.id.test_all_resolve)
    TextView test_all_resolve;
    @BindView(R.id.sim_card_scroll)
    ScrollView scrollView;

    /**
     * Posts the cached answer string with isEnd set to 1. An empty cache entry only shows a toast,
     * and nothing is sent.
     */
    private void submitAnswer() {
        String key = "simulation_" + studentTestId;
        String value = aCache.getAsString(key);
        if (StringUtils.isEmpty(value)) {
            ToastUtils.showShort("没有可提交数据");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("studentTestId", studentTestId);
            params.put("answer", value);
            params.put("isEnd", "1");
            OkHttpHelper.getInstance().doPost("http://api.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_submit", params, new SpotsCallBack<BaseEntity>(this, "正在提交并获取测试结果...") {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    super.onSuccess(response, result);
                    // A null or unsuccessful result leaves isSubmited false, so the card stays in
                    // pre-submit mode and can be submitted again.
                    if (result == null || !result.isSuccess()) {
                        ToastUtils.showShort("系统异常");
                    } else {
                        // Static flag shared with TestSimulationActivity. It is set before the
                        // later steps so every mode check after this point sees the submitted
                        // state.
                        TestSimulationActivity.isSubmited = true;
                        scrollView.scrollTo(0, 0);
                        hadSubmit();
                        // Reads the not-done count from the pre-submit adapter, which
                        // showTestResult replaces 4 seconds later.
                        submitStudyTime();
                        PageManager.finishAllActivity();
                        // After 4 s the grid is rebuilt in submitted mode and getReport runs, and
                        // delayGetReport requests the report again at 5 s. Each successful submit
                        // is therefore followed by two report requests.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showTestResult();
                            }
                        }, 4000);
                        delayGetReport();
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
     * Falls back to the cache when testCardEntity is null, as on entry to a test that was already
     * submitted, where initSimulation never ran. Either failure shows a toast and returns before
     * any grid or report work.
     */
    private void showTestResult() {
        if (testCardEntity == null) {
            String requestName = "simulation_test_card" + studentTestId;
            String cacheGet = aCache.getAsString(requestName);
            if (StringUtils.isEmpty(cacheGet)) {
                ToastUtils.showShort("初始化答题卡失败");
                return;
            } else {
                testCardEntity = JsonUtils.fromJson(cacheGet, TestCardEntity.class);
                if (testCardEntity == null
                        || testCardEntity.getObject() == null
                        || testCardEntity.getObject().getTestDetailList() == null) {
                    ToastUtils.showShort("初始化答题卡失败");
                    return;
                }
            }
        }
        // The old adapter is dropped and the RecyclerView's child views are cleared before a new
        // adapter in submitted mode is attached to the same layout manager.
        if (adapter != null) {
            adapter = null;
            testCardRecyclerview.removeAllViews();
        }
        adapter = new TestCardSimulationAdapter(this, R.layout.item_test_card, testCardEntity.getObject().getTestDetailList());
        adapter.setSubmit(true);

        testCardRecyclerview.setLayoutManager(gridLayoutManager);
        testCardRecyclerview.setAdapter(adapter);
        testCardRecyclerview.setHasFixedSize(true);
        testCardRecyclerview.setNestedScrollingEnabled(false);
        getReport();
    }

    private void delayGetReport() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getReport();
            }
        }, 5 * 1000);
    }


    /**
     * Fills both result columns, the user's figures and the Country* figures, from lpStudentTest.
     * test_result_control is revealed only on success; network errors and unsuccessful results
     * leave the panel hidden.
     */
    private void getReport() {
        HashMap<String, String> params = new HashMap<>();
        params.put("studentTestId", studentTestId);
        OkHttpHelper.getInstance().doPost("http://api.example/eLearning/MsgHdr/LpStudentTest/s_test_report_detail", params, new BaseCallback<TestReportEntity>() {

            @Override
            public void onSuccess(Response response, TestReportEntity result) {
                if (result != null && result.isSuccess()) {
                    // Parsed with Long.valueOf. Values up to 59 get the seconds unit, and anything
                    // larger is integer-divided by 60 and shown in minutes: 125 becomes 2, and
                    // 3700 becomes 61.
                    long userTime = Long.valueOf(result.getObject().getLpStudentTest().getUserStudyTime());
                    if (userTime <= 59) {
                        user_test_time_unit.setText("秒");
                    } else if (userTime > 59) {
                        userTime = userTime / 60;
                        user_test_time_unit.setText("分钟");
                    } else if (userTime > 3599) {
                        userTime = userTime / 3600;
                        user_test_time_unit.setText("小时");
                    } else if (userTime > 86400) {
                        userTime = userTime / 86400;
                        user_test_time_unit.setText("天");
                    }
                    result_person_test_time.setText(userTime + "");
                    result_person_each_que_time.setText("" + result.getObject().getLpStudentTest().getUserAvgTime());
                    result_person_right_rate.setText("" + result.getObject().getLpStudentTest().getUserCorrectRate());
                    // Html.fromHtml renders the count inside a font tag, green for the correct
                    // count here and red for the wrong count below.
                    result_person_right_num.setText(Html.fromHtml("做对<font color='#1eb15c'>" + result.getObject().getLpStudentTest().getUserCorrectNum() + "</font>道"));
                    result_person_wrong_num.setText(Html.fromHtml("做错<font color='#f22e22'>" + result.getObject().getLpStudentTest().getUserWrongNum() + "</font>道"));
                    // The country-wide time goes through the same unit choice: 45 stays 45
                    // seconds, and 600 becomes 10 minutes.
                    long allTime = Long.valueOf(result.getObject().getLpStudentTest().getCountryStudyTime());
                    if (allTime <= 59) {
                        all_test_time_unit.setText("秒");
                    } else if (allTime > 59) {
                        allTime = allTime / 60;
                        all_test_time_unit.setText("分钟");
                    } else if (allTime > 3599) {
                        allTime = allTime / 3600;
                        all_test_time_unit.setText("小时");
                    } else if (userTime > 86400) {
                        allTime = allTime / 86400;
                        all_test_time_unit.setText("天");
                    }
                    result_all_test_time.setText(allTime + "");
                    result_all_each_que_time.setText("" + result.getObject().getLpStudentTest().getCountryAvgTime());
                    result_all_right_rate.setText(result.getObject().getLpStudentTest().getCountryCorrectRate());
                    // getRowAnserUsers is shown as a percentage inside a green span.
                    result_all_compare.setText(Html.fromHtml("超过全国<font color='#1eb15c'>" + result.getObject().getLpStudentTest().getRowAnserUsers() + "%</font>"));
                    test_result_control.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, IOException e) {
            }
        });
    }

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
    @BindView(R.id.user_test_time_unit)
    TextView user_test_time_unit;
    @BindView(R.id.all_test_time_unit)
    TextView all_test_time_unit;

    /**
     * Reports a study time computed from the adapter's not-done count as (150 - notDone) * 60, so
     * 30 unanswered questions give 120 * 60 = 7200. Without an adapter nothing is sent, and both
     * the response and any error are ignored.
     */
    private void submitStudyTime() {
        if (adapter == null) {
            return;
        }
        int notDoneNum = adapter.getNotDoneNum();
        int time = (150 - notDoneNum) * 60;
        HashMap<String, String> params = new HashMap<>();
        params.put("studentTestId", studentTestId);
        params.put("studyTime", time + "");
        OkHttpHelper.getInstance().doPost("http://api.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_study_time", params, new BaseCallback<BaseEntity>() {

            @Override
            public void onSuccess(Response response, BaseEntity result) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back pressed after submission, before any explanation was opened, launches the full
     * explanation through toResolve, which finishes this screen. super.onKeyDown still runs for
     * every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && TestSimulationActivity.isSubmited == true && isReadAllSesolve != true) {
            toResolve("-1");
        }
        return super.onKeyDown(keyCode, event);
    }
}

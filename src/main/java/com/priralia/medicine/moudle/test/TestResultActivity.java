/*
 * Shows the worked answer for one exam question. initData reads a PageInfo from the launching
 * Intent, takes questionId and studentTestDetailId out of its query-style parameter string, and
 * getResultDetail posts them to the server. The parsed reply fills the question number, the title,
 * up to three section names and up to five options with their explanations; if the stored status
 * shows an answer, judgeUAnswer colours the options and option taps are switched off. One second
 * later the same reply and both ids are passed into the embedded WebView through JavaScript. The
 * bottom bar collects the question, opens the asking screen, reports errors through
 * ErrorCorrectionFragment2 (which calls back getDataFromDialogFragment), or closes the page.
 */
package com.priralia.medicine.moudle.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.TestResultDetailEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.home.fragment.ErrorCorrectionFragment2;
import com.priralia.medicine.moudle.topic.ThinkTankMain3Activity;
import com.priralia.medicine.utils.JsonUtils;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.utils.WebViewUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 试题解析详细信息页面
 */

public class TestResultActivity extends BaseActivity implements ErrorCorrectionFragment2.TestErrorDialogFragmentListener {

    /**
     * Views marked with BindView are injected by ButterKnife from the layout that getLayoutId
     * returns, so they are usable once initData runs.
     */
    @BindView(R.id.zhenti_bottom)
    protected LinearLayout bottomLinearLayout;
    @BindView(R.id.zhenti_que_num_icon)
    protected TextView queNum;

    @BindView(R.id.test_start_que_title)
    protected TextView queTitle;

    @BindView(R.id.que_level_first_name)
    protected TextView firstName;
    @BindView(R.id.que_level_second_name)
    protected TextView secondName;
    @BindView(R.id.que_level_third_name)
    protected TextView thirdName;
    @BindView(R.id.test_total_content)
    protected LinearLayout testContent;
    /**
     * The five RelativeLayout rows are the tap targets for options A to E; setItemCleckable
     * switches them all at once.
     */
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

    /**
     * Option letter boxes; judgeUAnswer marks them right or wrong by changing their background.
     */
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
    /**
     * Option text views; only the correct option's text is turned green when a wrong option was
     * chosen.
     */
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

    /**
     * Explanation views for each option, filled from the reply with paragraph tags removed and
     * shown only after judgeUAnswer runs.
     */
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

    private String questionId;//试题id
    private String questionDetailId;//考试详情id
    /**
     * Correct option letter from the detail reply; it stays null until the request succeeds, and
     * judgeUAnswer does nothing while it is null.
     */
    private String rightAnswer;
    private String studentTestId;
    private String sectionId;

    @BindView(R.id.shoucang)
    protected LinearLayout shoucangLinear;

    @BindView(R.id.zhenti_shoucang_icon)
    protected ImageView zhentiShoucangIcon;

    @BindView(R.id.tv_title)
    protected TextView activityTitle;

    @BindView(R.id.test_scrollView)
    protected ScrollView tscrollView;

    /**
     * Navigation data passed in under the "pageInfo" extra; its parameter string supplies both ids
     * and it is also handed to WebViewUtil.
     */
    private PageInfo pageInfo = null;
    private WebViewUtil webViewUtil = null;
    /**
     * Makes sure WebViewUtil is created only for the first successful load; later loads only
     * re-run the delayed JavaScript calls.
     */
    private boolean isWebviewFirstInit = true;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a pageInfo extra nothing is loaded and the page stays empty.
        pageInfo = (PageInfo) getIntent().getSerializableExtra("pageInfo");
        if (pageInfo != null) {
            // The "test_index" entry point hides the whole bottom bar (collect, ask, correct,
            // answer sheet).
            if (pageInfo.getPageUri().equals("test_index")) {
                bottomLinearLayout.setVisibility(View.GONE);
            }
            // Both ids must be taken out before getResultDetail, which checks them and sends them
            // as request parameters.
            questionId = getParamValueByKey(pageInfo.getPageParam(), "questionId");
            questionDetailId = getParamValueByKey(pageInfo.getPageParam(), "studentTestDetailId");
            getResultDetail();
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
    @OnClick({R.id.iv_left, R.id.test_item_a, R.id.test_item_b, R.id.test_item_c, R.id.test_item_d, R.id.test_item_e, R.id.shoucang, R.id.tiwen, R.id.jiucuo,R.id.datika})
    public void onClick(View view) {
        // The answer sheet button (datika) only closes the page, the same as the back arrow.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.test_item_a:
                // Each option passes its letter and the id of its letter box so judgeUAnswer can
                // compare the letter with rightAnswer and find which view to colour.
                judgeUAnswer("A", R.id.test_sel_a);
                break;
            case R.id.test_item_b:
                judgeUAnswer("B", R.id.test_sel_b);
                break;
            case R.id.test_item_c:
                judgeUAnswer("C", R.id.test_sel_c);
                break;
            case R.id.test_item_d:
                judgeUAnswer("D", R.id.test_sel_d);
                break;
            case R.id.test_item_e:
                judgeUAnswer("E", R.id.test_sel_e);
                break;
            case R.id.shoucang:
                addMyFav();
                break;
            case R.id.tiwen:
                addAnswer();
                break;
            case R.id.jiucuo:
                // The dialog gets this activity through setmContext, and the submitted report
                // comes back through getDataFromDialogFragment.
                ErrorCorrectionFragment2 errorCorrectionFragment = new ErrorCorrectionFragment2();
                errorCorrectionFragment.setmContext(this);
                errorCorrectionFragment.show(getFragmentManager(), "ErrorCorrectionFragment");
                break;
            case R.id.datika:
                daTiKa();
                break;
            default:
                break;
        }
    }

    /**
     * Splits the string on '&' and returns the text after the first '=' of the first segment that
     * contains key anywhere in it, or "" when no segment matches. For
     * "questionId=12&studentTestDetailId=34" and key "questionId" it returns "12". Because
     * contains is a substring test, a segment whose name merely includes key also matches; a
     * matching segment without '=' gives indexOf -1, so the whole segment is returned. params must
     * not be null.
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
     * 获取试题解析详细信息
     */
    private void getResultDetail() {
        // With either id empty no request is made and only a toast is shown.
        if (StringUtils.isEmpty(questionId) || StringUtils.isEmpty(questionDetailId)) {
            ToastUtils.showShort("网络异常，获取试题信息失败");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("studentTestDetailId", questionDetailId);
            params.put("questionId", questionId);
            // SpotsCallBack shows a loading indicator with the given text while the request runs;
            // super.onSuccess and super.onError are called first.
            OkHttpHelper.getInstance().doPost("http://service.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_detail_result", params, new SpotsCallBack<String>(this, "正在加载") {
                @Override
                public void onSuccess(Response response, String result) {
                    super.onSuccess(response, result);
                    if (result != null) {
                        // A reply that does not parse leaves the native views untouched, but the
                        // WebView block below still runs with the raw result.
                        final TestResultDetailEntity testResultDetailEntity = JsonUtils.fromJson(result, TestResultDetailEntity.class);
                        if (testResultDetailEntity != null) {
                            queNum.setText(testResultDetailEntity.getObject().getTestDetail().getOrderNum() + "");
                            queTitle.setText("\t\t\t\t" + testResultDetailEntity.getObject().getTestDetail().getOptionName());
                            rightAnswer = testResultDetailEntity.getObject().getTestDetail().getQuestionResult();
                            // Section names map to the three level labels by position. Index 0
                            // hides the second and third labels, and indexes 1 and 2 show them
                            // again, so a list of two shows two labels and entries past index 2
                            // are ignored.
                            for (int i = 0; i < testResultDetailEntity.getObject().getTestDetail().getSectionList().size(); i++) {
                                if (i == 0) {
                                    secondName.setVisibility(View.GONE);
                                    thirdName.setVisibility(View.GONE);
                                    firstName.setText(" " + testResultDetailEntity.getObject().getTestDetail().getSectionList().get(i).getSectionId_Name());
                                }
                                if (i == 1) {
                                    secondName.setText("\t" + testResultDetailEntity.getObject().getTestDetail().getSectionList().get(i).getSectionId_Name());
                                    secondName.setVisibility(View.VISIBLE);
                                }
                                if (i == 2) {
                                    thirdName.setText(" \t" + testResultDetailEntity.getObject().getTestDetail().getSectionList().get(i).getSectionId_Name());
                                    thirdName.setVisibility(View.VISIBLE);
                                }
                            }
                            List<TestResultDetailEntity.Object.TestDetail.OptionItem> optionItemList = testResultDetailEntity.getObject().getTestDetail().getOptionItem();
                            // Options are placed by position, not by their key: index 0 goes to
                            // row A and so on up to index 4 in row E; a sixth item or more is
                            // ignored, and rows with no item keep their layout text.
                            for (int i = 0; i < optionItemList.size(); i++) {
                                if (i == 0) {
                                    setItemTest(itemA, optionItemList.get(i).getOptionKey());
                                    setItemTest(itemDetailA, optionItemList.get(i).getOptionValue());
                                    resolveA.setText(optionItemList.get(i).getOptionResolve().replace("<p>", "").replace("</p>", ""));
                                }
                                else if (i == 1) {
                                    setItemTest(itemB, optionItemList.get(i).getOptionKey());
                                    setItemTest(itemDetailB, optionItemList.get(i).getOptionValue());
                                    resolveB.setText(optionItemList.get(i).getOptionResolve().replace("<p>", "").replace("</p>", ""));
                                }
                                else if (i == 2) {
                                  setItemTest(itemC, optionItemList.get(i).getOptionKey());
                                  setItemTest(itemDetailC, optionItemList.get(i).getOptionValue());
                                    resolveC.setText(optionItemList.get(i).getOptionResolve().replace("<p>", "").replace("</p>", ""));
                                }
                                else if (i == 3) {
                                    setItemTest(itemD, optionItemList.get(i).getOptionKey());
                                    setItemTest(itemDetailD, optionItemList.get(i).getOptionValue());
                                    resolveD.setText(optionItemList.get(i).getOptionResolve().replace("<p>", "").replace("</p>", ""));
                                }
                                else if (i == 4) {
                                    setItemTest(itemE, optionItemList.get(i).getOptionKey());
                                    setItemTest(itemDetailE, optionItemList.get(i).getOptionValue());
                                    resolveE.setText(optionItemList.get(i).getOptionResolve().replace("<p>", "").replace("</p>", ""));
                                }
                            }
                            //获取对应的答案状态
                            String status = testResultDetailEntity.getObject().getTestDetail().getStatus() + "";
                            String answer = testResultDetailEntity.getObject().getTestDetail().getAnswer();
                            // Status "0" or an empty answer counts as not answered: the options
                            // stay tappable so the user can try them.
                            if (status.equals("0") || StringUtils.isEmpty(answer)) {
                                //未作答时不显示作答结果
                            } else {
                                // An answer other than A to E leaves itemId at 0; judgeUAnswer
                                // then colours no chosen box but still marks the correct option if
                                // the answer differs from it, and still shows every explanation.
                                int itemId = 0;
                                if (answer.equals("A")) {
                                    itemId = R.id.test_sel_a;
                                }
                                else if (answer.equals("B")) {
                                    itemId = R.id.test_sel_b;
                                }
                                else if (answer.equals("C")) {
                                    itemId = R.id.test_sel_c;
                                }
                                else if (answer.equals("D")) {
                                    itemId = R.id.test_sel_d;
                                }
                                else if (answer.equals("E")) {
                                    itemId = R.id.test_sel_e;
                                }
                                judgeUAnswer(answer, itemId);
                                // After showing a stored answer the option rows are made
                                // unclickable so it cannot be changed by tapping.
                                setItemCleckable(false);
                            }
                        }
                        // Both branches wait 1000 ms before calling into the page, then call
                        // loadDateList with the two ids and pass the parsed JSON reply to
                        // micsunBridge's onBlockCall. Every value goes through toJsString so it is
                        // embedded as a quoted JavaScript string literal.
                        if (isWebviewFirstInit) {
                            webViewUtil = new WebViewUtil(pageInfo, webView, TestResultActivity.this);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl("javascript:loadDateList(" + toJsString(questionId) + "," + toJsString(questionDetailId) + ")");
                                    webView.loadUrl("javascript:micsunBridge.callFunction('onBlockCall',JSON.parse(" + toJsString(result) + "))");
                                }
                            }, 1000);
                            // Set only after the delayed task is queued, so a second successful
                            // load takes the else branch and reuses the existing WebViewUtil.
                            isWebviewFirstInit = false;
                        }
                        else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl("javascript:loadDateList(" + toJsString(questionId) + "," + toJsString(questionDetailId) + ")");
                                    webView.loadUrl("javascript:micsunBridge.callFunction('onBlockCall',JSON.parse(" + toJsString(result) + "))");
                                }
                            }, 1000);
                        }
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                }
            });
        }
    }

    /**
     * 设置试题内容
     *
     * @param item
     * @param testContent
     */
    private void setItemTest(TextView item, String testContent) {
        item.setText(testContent);
    }

    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * 用户选择问题答案后判断是否正确
     *
     * @param id
     */
    private void judgeUAnswer(String itemName, int id) {
        // Until the detail reply has set rightAnswer, option taps have no effect.
        if (rightAnswer == null) return;
        // The comparison ignores case. A correct pick colours only the chosen box green; a wrong
        // pick colours it red and also marks the correct box and turns its option text green. With
        // rightAnswer "C" and a tap on B, itemB gets the wrong background, itemC the right one,
        // and itemDetailC the green text.
        if (itemName.equalsIgnoreCase(rightAnswer)) {
            switch (id) {
                case R.id.test_sel_a:
                    setBackground(itemA, true);
                    break;
                case R.id.test_sel_b:
                    setBackground(itemB, true);
                    break;
                case R.id.test_sel_c:
                    setBackground(itemC, true);
                    break;
                case R.id.test_sel_d:
                    setBackground(itemD, true);
                    break;
                case R.id.test_sel_e:
                    setBackground(itemE, true);
                    break;
            }
        } else {
            switch (id) {
                case R.id.test_sel_a:
                    setBackground(itemA, false);
                    break;
                case R.id.test_sel_b:
                    setBackground(itemB, false);
                    break;
                case R.id.test_sel_c:
                    setBackground(itemC, false);
                    break;
                case R.id.test_sel_d:
                    setBackground(itemD, false);
                    break;
                case R.id.test_sel_e:
                    setBackground(itemE, false);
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
        // All five explanations are shown whatever was picked. Marks from earlier taps are not
        // cleared here; resetItemBgcolor is what restores the untouched look.
        resolveA.setVisibility(View.VISIBLE);
        resolveB.setVisibility(View.VISIBLE);
        resolveC.setVisibility(View.VISIBLE);
        resolveD.setVisibility(View.VISIBLE);
        resolveE.setVisibility(View.VISIBLE);
    }

    /**
     * 根据问题答案是否正确来判断设置背景颜色
     *
     * @param textView
     * @param isRight
     */
    private void setBackground(TextView textView, boolean isRight) {
        if (isRight) textView.setBackgroundResource(R.drawable.shape_test_select_item_right);
        else textView.setBackgroundResource(R.drawable.shape_test_select_item_wrong);
    }

    /**
     * 设置正确答案选项内容的字体颜色
     *
     * @param textView
     */
    private void setDetailBgColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_1eb15c));
    }

    /**
     * 设置为刚进入页面的未点击状态
     */
    private void resetItemBgcolor() {
        // Reverses everything judgeUAnswer changes: it hides the explanations, restores the
        // neutral letter backgrounds and resets the option text colour.
        resolveA.setVisibility(View.GONE);
        resolveB.setVisibility(View.GONE);
        resolveC.setVisibility(View.GONE);
        resolveD.setVisibility(View.GONE);
        resolveE.setVisibility(View.GONE);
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

    private void setItemCleckable(boolean isClick) {
        itemARelativeLayout.setClickable(isClick);
        itemBRelativeLayout.setClickable(isClick);
        itemCRelativeLayout.setClickable(isClick);
        itemDRelativeLayout.setClickable(isClick);
        itemERelativeLayout.setClickable(isClick);
    }

    /**
     * Embedded page that receives loadDateList and the onBlockCall payload from getResultDetail's
     * delayed task.
     */
    @BindView(R.id.zhenti_webview)
    protected WebView webView;

    /**
     * 添加纠错反馈信息
     *
     * @param text
     * @param type
     * @param url
     */
    @Override
    public void getDataFromDialogFragment(String text, String type, String url) {
        // Called by ErrorCorrectionFragment2 with the report text, its type and an optional image
        // URL; the checks are done in addSugestion.
        addSugestion(text, type, url);
    }

    /**
     * 添加回答问题
     */
    private void addAnswer() {
        // The asking screen receives only questionId, under the "questionId" extra.
        Intent intent = new Intent(this, ThinkTankMain3Activity.class);
        intent.putExtra("questionId", questionId);
        startActivity(intent);
    }

    /**
     * 添加到我的收藏
     */
    private void addMyFav() {
        // With no questionId nothing is sent. On success the icon changes and the collect button
        // is made unclickable so the request cannot be sent twice; on failure or a reply that is
        // not a success, nothing changes and nothing is shown.
        if (!StringUtils.isEmpty(questionId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("favType", "0");
            params.put("favObjId", questionId);
            OkHttpHelper.getInstance().doPost("http://service.example/SNS/MsgHdr/FavoriteMain/u_favor_add", params, new BaseCallback<BaseEntity>() {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    if (result != null && result.isSuccess()) {
                        ToastUtils.showShort("收藏成功");
                        zhentiShoucangIcon.setBackgroundResource(R.mipmap.ic_myfavourt);
                        shoucangLinear.setClickable(false);
                    }
                }

                @Override
                public void onError(Call call, IOException e) {

                }
            });

        }
    }

    /**
     * 以 favObjId 为 0 提交收藏请求
     */
    private void delMyFav() {
        // Uses the same add endpoint and success check as addMyFav, but leaves the icon and the
        // button as they are.
        HashMap<String, String> params = new HashMap<>();
        params.put("favType", "0");
        params.put("favObjId", "0");
        OkHttpHelper.getInstance().doPost("http://service.example/SNS/MsgHdr/FavoriteMain/u_favor_add", params, new BaseCallback<BaseEntity>() {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                if (result != null && result.isSuccess()) {
                    ToastUtils.showShort("收藏成功");
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * 提交反馈
     *
     * @param errorContent
     * @param errorType
     * @param imgUrl
     */
    private void addSugestion(String errorContent, String errorType, String imgUrl) {
        // Both the text and the type are required; if either is empty only a prompt toast is
        // shown. An empty questionId then skips the request without any message.
        if (StringUtils.isEmpty(errorContent) || StringUtils.isEmpty(errorType)) {
            ToastUtils.showShort("请输入纠错内容");
        } else {
            if (!StringUtils.isEmpty(questionId)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("objectId", questionId);
                params.put("objectType", errorType);
                params.put("errorField", errorContent);
                // The image URL is sent only when one was given, so reports without a picture
                // carry no imageUrl parameter.
                if (StringUtils.isNotEmpty(imgUrl)) {
                    params.put("imageUrl", imgUrl);
                }
                OkHttpHelper.getInstance().doPost("http://service.example/SNS/MsgHdr/CommonCorrect/u_correct_add", params, new SpotsCallBack<BaseEntity>(this, "正在提交...") {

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
                        // Network failures show a toast after the base callback has run; a reply
                        // that arrives but is not a success shows nothing.
                        ToastUtils.showShort("网络异常");
                    }
                });
            }
        }

    }

    /**
     * Answer sheet action: it simply closes this page and returns to the previous screen.
     */
    private void daTiKa() {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both ids when the page is destroyed; a delayed WebView task that still runs
        // afterwards would pass them through toJsString as 'null'.
        questionId = null;
        questionDetailId = null;
    }
}

/*
 * Shows two chart pages in a ViewPager, each a WebView driven by a WebViewUtil built from a
 * PageInfo that PageManager supplies, and keeps the pager, a two-item segmented control and a
 * right-hand picker button in step. initData builds both pages with the stored subject id. Ten
 * seconds later it starts the book-list request and makes the button clickable. The shared
 * chartPage field records which page is active. onSelect sets it from both the pager's page-change
 * listener and the segmented control, and yearSelect reads it to pick the options and the WebView
 * that receives the chosen value as a JavaScript call.
 */
package com.priralia.medicine.moudle.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.LpBookListEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.moudle.home.teacherAdapter.ReportViewPagerAdapter;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.WebViewUtil;
import com.priralia.medicine.widget.SegmentedControlItem;
import com.priralia.medicine.widget.SegmentedControlView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TalkActivity extends BaseActivity {


    @BindView(R.id.report_chart)
    ViewPager report_chart;
    @BindView(R.id.study_report_right)
    TextView rightBtn;
    @BindView(R.id.segmentedcontrolview)
    SegmentedControlView segmentedcontrolview;
    /**
     * "1" while page 0 (the year chart) is active and "2" for page 1 (the book chart). Only
     * onSelect changes it.
     */
    private String chartPage = "1";
    /**
     * Book names shown by the page-1 picker, index-aligned with bookIDList. Both start as one
     * empty entry, so until getBook succeeds the picker offers a single blank option.
     */
    private String[] bookList={""};
    private String[] bookIDList={""};
    /**
     * Page-0 picker options, newest first. Index 0 matches both the year=2017 default in the top
     * chart's parameters and the picker's preselected index 0.
     */
    private String[] years={"2017","2016","2015","2014","2013","2012","2011","2010","2009","2008","2007","2006","2005","2004","2003","2002","2001","2000","1999"};
    private String subjectId;
    private List<View> viewList;
    private WebView webView;
    private WebView webView2;
    private List<PageInfo> pageInfoList;
    private PageInfo topPageInfo;
    private PageInfo studyPageInfo;
    private WebViewUtil topPageWebview;
    private WebViewUtil studyPageWebview;

    @Override
    public void initData(Bundle savedInstanceState) {
        viewList = new ArrayList();
        // Falls back to "1" when the stored value is absent or empty, so every later URL and
        // JavaScript call has a subject id.
        subjectId = PreferencesUtils.getString(TalkActivity.this,"subjectId");
        if (StringUtils.isEmpty(subjectId))
            subjectId="1";
        rightBtn.setVisibility(View.VISIBLE);
        // Kept unclickable until the delayed task in initData() enables it.
        rightBtn.setClickable(false);
        initData();
    }

    private void initData() {
        // viewList order fixes the page indexes: 0 is the top chart and 1 is the student chart.
        // onSelect and the segmented control's item order both rely on this mapping.
        viewList =new ArrayList<>();
        pageInfoList = new ArrayList<>();
        topPageInfo = PageManager.getPageInfo("top_chart");
        studyPageInfo = PageManager.getPageInfo("chart_student_all");
        // The query parameters are set on the PageInfo objects before the WebViewUtil instances
        // are built from them.
        topPageInfo.setPageParam("year=2017&subjectId="+subjectId);
        studyPageInfo.setPageParam("bookId=3&subjectId="+subjectId);
        pageInfoList.add(topPageInfo);
        pageInfoList.add(studyPageInfo);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_study_tab_item,null);
        webView = (WebView) view.findViewById(R.id.study_report_webview1);
        View view2 = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_study_tab_item2,null);
        webView2 = (WebView) view2.findViewById(R.id.study_report_webview2);
        viewList.add(view);
        viewList.add(view2);
        topPageWebview = new WebViewUtil(topPageInfo,webView,this);
        studyPageWebview = new WebViewUtil(studyPageInfo,webView2,this);
        // Only the second page's WebViewUtil is told to skip its loading dialog.
        studyPageWebview.setNotNeedLoadingDialog(true);
        ReportViewPagerAdapter adapter = new ReportViewPagerAdapter(viewList);
        report_chart.setAdapter(adapter);
        report_chart.addOnPageChangeListener(listener);
        initTopBtn();
        // load the book list later and only then allow the picker
        Handler handler=new Handler();
        // getBook returns before its response arrives. Enabling the button here therefore does not
        // guarantee the book list is filled, and until it is, page 1 still shows the blank
        // placeholder.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBook();
                rightBtn.setClickable(true);
            }
        },10000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_report;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left,R.id.study_report_right})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.study_report_right:
                yearSelect();
                break;
        }
    }

    /**
     * Only onPageSelected has a body, so a swipe to another page updates chartPage, the button
     * label and the segmented control through onSelect.
     */
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            onSelect(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Keeps the segmented control selection, chartPage and the button label consistent for a page
     * index. Any index other than 0 or 1 changes nothing.
     */
    private void onSelect(int position) {
        if (position == 0) {
            segmentedcontrolview.setSelectedItem(0);
            chartPage = "1";
            rightBtn.setText("选择年份");
        } else if (position == 1) {
            segmentedcontrolview.setSelectedItem(1);
            chartPage = "2";
            rightBtn.setText("选择学科");
        }
    }

    private void yearSelect(){
        WindowManager manager = getWindowManager();
        int y =manager.getDefaultDisplay().getHeight();
        // The picker takes half the display height; for example, a 1920-pixel-high display gives
        // 960.
        int height = y/2;
        String[] arrData = new String[]{};
        if (chartPage.equals("1")){
            arrData = years;
        }else
            arrData = bookList;
        OptionPicker picker = new OptionPicker(TalkActivity.this,arrData);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(getResources().getColor(R.color.blue), 20);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setHeight(height);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            // index points into bookIDList on page 2 and into years otherwise. The WebViewUtil's
            // getPageParams chooses the JavaScript function: empty or "1" calls selectedBook or
            // selectedYear, "2" calls selectBook, and any other value calls nothing. Values are
            // inserted as bare arguments, so subjectId 1 with book id 7 gives
            // javascript:selectedBook(1,7).
            @Override
            public void onOptionPicked(int index, String item) {
                if (chartPage.equals("2")){
                    if (StringUtils.isNotEmpty(studyPageWebview.getPageParams())) {
                        if (studyPageWebview.getPageParams().equals("1"))
                            webView2.loadUrl("javascript:selectedBook(" + subjectId + "," + bookIDList[index] + ")");
                        else if (studyPageWebview.getPageParams().equals("2"))
                            webView2.loadUrl("javascript:selectBook(" + bookIDList[index] + ")");
                    }else
                        webView2.loadUrl("javascript:selectedBook(" + subjectId + "," + bookIDList[index] + ")");
                }else {
                    if (StringUtils.isNotEmpty(topPageWebview.getPageParams())) {
                        if (topPageWebview.getPageParams().equals("1"))
                            webView.loadUrl("javascript:selectedYear(" + years[index] + ")");
                        else if (topPageWebview.getPageParams().equals("2"))
                            webView.loadUrl("javascript:selectBook(" + years[index] + ")");
                    }else
                        webView.loadUrl("javascript:selectedYear(" + years[index] + ")");
                }
            }
        });
        picker.show();
    }

    /**
     * POSTs subjectId and limit "-1". On a non-null, successful response with at least one book,
     * it reallocates both arrays to the list size and fills names and ids at the same index. A
     * null entity, a failed flag, an empty list or an error leaves the previous arrays untouched.
     */
    private void getBook(){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("subjectId",subjectId);
        paramsMap.put("limit","-1");
        OkHttpHelper.getInstance().doPost("http://api.example/eLearning/MsgHdr/LpBook/p_book_list", paramsMap, new BaseCallback<LpBookListEntity>() {
            @Override
            public void onSuccess(Response response, LpBookListEntity lpBookListEntity) {
                if (lpBookListEntity!=null) {
                    if (lpBookListEntity.isSuccess()) {
                        if (lpBookListEntity.getObject().getBookList().size()>0) {
                            bookList = new String[lpBookListEntity.getObject().getBookList().size()];
                            bookIDList = new String[lpBookListEntity.getObject().getBookList().size()];
                            for (int i = 0;i<lpBookListEntity.getObject().getBookList().size();i++){
                                bookList[i] = lpBookListEntity.getObject().getBookList().get(i).getName();
                                // Appending "" turns the id into the string that the picker
                                // callback places into the JavaScript call.
                                bookIDList[i] = lpBookListEntity.getObject().getBookList().get(i).getBookId()+"";
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    private void initTopBtn(){
        List<SegmentedControlItem> items =new ArrayList<>();
        SegmentedControlItem year = new SegmentedControlItem("年份");
        SegmentedControlItem book = new SegmentedControlItem("学科");
        items.add(year);
        items.add(book);

        segmentedcontrolview.addItems(items);
        segmentedcontrolview.setOnSegItemClickListener(new SegmentedControlView.OnSegItemClickListener() {
            @Override
            public void onItemClick(SegmentedControlItem item, int position) {
                // setCurrentItem fires onPageSelected only when the page actually changes.
                // onSelect is therefore also called directly, so the state is set even when the
                // tapped page is already showing.
                switch (position){
                    case 0:
                        report_chart.setCurrentItem(0);
                        onSelect(0);
                        break;
                    case 1:
                        report_chart.setCurrentItem(1);
                        onSelect(1);
                        break;
                }
            }

        });
    }
}

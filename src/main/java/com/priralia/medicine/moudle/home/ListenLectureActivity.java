/*
 * Shows a web lecture table that the user narrows by book, then pian, zhang and jie, and lets them
 * pay for an item picked in the page. Each filter row opens TourActivity with the shared book-list
 * page info and a request code from 100 to 103. onActivityResult then stores the returned id, sets
 * the label and reloads the lecture page with a new query. When the page hands an id back through
 * WebViewUtil, selectPayWay keeps it and shows a pay-type picker, and the picker's listener starts
 * WeChat or Alipay payment.
 */
package com.priralia.medicine.moudle.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.alipay.AliPayCallBack;
import com.priralia.medicine.alipay.AliPayUtil;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.moudle.home.fragment.SelectTypeFragment;
import com.priralia.medicine.moudle.tour.TourActivity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.utils.WebViewUtil;
import com.priralia.medicine.wxapi.WXPayUtil;

import java.util.HashMap;

public class ListenLectureActivity extends BaseActivity {
    @BindView(R.id.p_lseeon_webview)
    protected WebView webView;//网页

    @BindView(R.id.p_lesson_book_name)
    protected TextView bookName;
    @BindView(R.id.p_lesson_pian_name)
    protected TextView pianName;
    @BindView(R.id.p_lesson_zhang_name)
    protected TextView zhangName;
    @BindView(R.id.p_lesson_jie_name)
    protected TextView jieName;

    /**
     * Taken from PageManager when the activity is built. Each selection rewrites this page's param
     * and reloads its URL, while the book-list info below is reused, with a new name and query,
     * for every picker.
     */
    private PageInfo pageLessonInfo = PageManager.getPageInfo("lecture_table");

    private PageInfo bookListpageInfo = PageManager.getPageInfo("book_list");

    /**
     * Current id at each level, taken from the first field of a picker result. Each lower picker
     * asks for the children of the level above, e.g. the zhang picker uses pianId.
     */
    private String bookId = null;
    private String pianId = null;
    private String zhangId = null;
    private String jieId = null;

    /**
     * Object id from the latest page callback; the pay listener reads it only once a pay type is
     * picked.
     */
    private String _ojbId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_lecture;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("听课列表");

        if (null != pageLessonInfo) {
            new WebViewUtil(pageLessonInfo, webView, this, new WebViewUtil.WebviewUtilListener() {
                @Override
                public void getHtmlReturnData(String data) {
                    selectPayWay(data);
                }
            });
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.p_lesson_book, R.id.p_lesson_pian, R.id.p_lesson_zhang, R.id.p_lesson_jie})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p_lesson_book:
                bookListpageInfo.setPageName("选择学科");
                // The book list takes no query, so any section query left from another level is
                // cleared first.
                bookListpageInfo.setPageParam("");
                selectBook("", 100);
                break;
            case R.id.p_lesson_pian:
                bookListpageInfo.setPageName("选择篇");
                // Pian is the top section level, requested with parentSectionId=-1 under the
                // chosen book.
                selectBook("bookId=" + bookId + "&parentSectionId=-1", 101);
                break;
            case R.id.p_lesson_zhang:
                bookListpageInfo.setPageName("选择章");
                selectBook("bookId=" + bookId + "&parentSectionId=" + pianId, 102);
                break;
            case R.id.p_lesson_jie:
                bookListpageInfo.setPageName("选择节");
                selectBook("bookId=" + bookId + "&parentSectionId=" + zhangId, 103);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }


    /**
     * Both pay paths send objectType 0 and the stored object id. Position 0 starts WeChat pay, 1
     * starts Alipay, and any other position does nothing. Only the Alipay path reports back here:
     * it toasts its message and reloads the lecture page on success.
     */
    SelectTypeFragment.OnSelectTypeListener listener = new SelectTypeFragment.OnSelectTypeListener() {
        @Override
        public void getSelectType(int position) {
            HashMap<String, String> params = new HashMap<>();

            params.put("objectType", "0");
            params.put("objectId", _ojbId);

            if (position == 0) {
                // 调用支付方法
                WXPayUtil wxPayUtil = new WXPayUtil(getApplicationContext());
                wxPayUtil.requestWXPay(params);

            } else if (position == 1) { //支付宝
                AliPayUtil aliPayUtil = new AliPayUtil(ListenLectureActivity.this);
                aliPayUtil.requestAliPay(params, new AliPayCallBack() {
                    @Override
                    public void onResult(boolean isSuccess, String msg) {
                        ToastUtils.showShort(msg);
                        if (isSuccess) {
                            webView.reload();
                        }
                    }
                });
            }
        }
    };


    private void selectPayWay(String ojbId) {

        this._ojbId = ojbId;

        SelectTypeFragment selectTypeFragment = new SelectTypeFragment();
        selectTypeFragment.setOnSelectTypeListener(listener);
        selectTypeFragment.show(getFragmentManager(), "");
    }

    /**
     * An empty params string keeps the query bookListpageInfo already holds, and a null page info
     * makes the click do nothing. The request code tells onActivityResult which level answered.
     */
    private void selectBook(String params, int rqeCode) {
        if (null != bookListpageInfo) {
            if (!StringUtils.isEmpty(params)) {
                bookListpageInfo.setPageParam(params);
            }
            Intent intent = new Intent(this, TourActivity.class);
            intent.putExtra("pageInfo", bookListpageInfo);
            startActivityForResult(intent, rqeCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only codes 100 to 103 that come with an intent are handled; a missing returnData, or one
        // with no & separator, is ignored.
        if ((requestCode == 100 || requestCode == 101 || requestCode == 102 || requestCode == 103) && (null != data)) {
            String params = data.getStringExtra("returnData");
            if (params != null) {
                // The result reads 'id&name': '12&Anatomy' sets the id to 12 and the label to
                // Anatomy, and for code 100 the query becomes bookId=12. Fields after the second
                // are dropped.
                String[] param = params.split("&");
                if (param.length >= 2) {
                    if (requestCode == 100) {
                        bookId = param[0];
                        bookName.setText(param[1]);
                        pageLessonInfo.setPageParam("bookId=" + bookId);
                    } else if (requestCode == 101) {
                        pianId = param[0];
                        pianName.setText(param[1]);
                        pageLessonInfo.setPageParam("bookId=" + bookId + "&parentSectionId=" + pianId);
                    } else if (requestCode == 102) {
                        zhangId = param[0];
                        zhangName.setText(param[1]);
                        pageLessonInfo.setPageParam("bookId=" + bookId + "&parentSectionId=" + zhangId);
                    } else if (requestCode == 103) {
                        jieId = param[0];
                        jieName.setText(param[1]);
                        pageLessonInfo.setPageParam("bookId=" + bookId + "&parentSectionId=" + jieId);
                    }
                    // Each query names only the book and the section just picked. With bookId 12,
                    // choosing zhang 7 loads bookId=12&parentSectionId=7, and a later pian choice
                    // replaces that filter rather than adding to it.
                    webView.loadUrl(pageLessonInfo.getPageUrl());
                }
            }
        }
    }
}

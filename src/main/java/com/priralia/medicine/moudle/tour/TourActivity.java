package com.priralia.medicine.moudle.tour;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.test.TestResultActivity;
import com.priralia.medicine.moudle.topic.ThinkTankMainActivity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

public class TourActivity extends BaseActivity implements View.OnClickListener {

    private WebView myWebView;
    private Button btn;
    /**
     * Set from the intent in initData and read by every handler: its pageUri picks the request
     * style and the routing, and its pageParam is appended to bridge parameters.
     */
    private PageInfo pageInfo = null;
    private LinearLayout layout, parentLayout;
    /**
     * Shared HTTP client used for every bridge data request.
     */
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        pageInfo = (PageInfo) getIntent().getSerializableExtra("pageInfo");
        // Registers this screen under its page URI so the finish command can later remove it with
        // PageManager.removeActivity.
        PageManager.storePageActivity(pageInfo.getPageUri(), this);
        if (pageInfo != null && !StringUtils.isEmpty(pageInfo.getPageName())) {
            setTitleText(pageInfo.getPageName());
            String params = pageInfo.getPageParam();
            // Only the bbs_list page gets the right title text; tapping it is handled by onclick,
            // which opens the bbs_publish page.
            if (pageInfo.getPageUri().equals("bbs_list")) {
                setRightText("新建帖子");
            }
        } else {
            setTitleText("帖子");
        }
        // Must run after pageInfo is set, because init loads pageInfo's URL.
        init();

        if (pageInfo.getPageUri().equals("chart_by_study_time_2")) {
            // 0 is the landscape orientation constant, so this chart page is forced to landscape.
            setRequestedOrientation(0);//强制转化为横屏
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tour;
    }

    @Override
    public Object newP() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        parentLayout = (LinearLayout) findViewById(R.id.tour_webview_layout);
        layout = (LinearLayout) findViewById(R.id.tour_layout);
        btn = (Button) findViewById(R.id.tryAgain);
        btn.setOnClickListener(this);
        myWebView = (WebView) findViewById(R.id.myWebView);
        // The first load starts here, so overrideUrlLoading is later called with isFirstStart true
        // to install the client without loading again.
        myWebView.loadUrl(pageInfo.getPageUrl());
        myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        myWebView.setHorizontalScrollBarEnabled(false);
        myWebView.setVerticalScrollBarEnabled(false);
        myWebView.setFocusable(false);
        myWebView.setFocusableInTouchMode(true); // 设置webview聚焦状态，使它能够响应键盘事件
        // Consumes every long press, so the WebView's default long-press handling never runs.
        myWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //取得WebView的setting
        WebSettings settings = myWebView.getSettings();
        // JavaScript is required because results go back to the page through javascript: URLs.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);

        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先读取缓存,没有缓存时从网络加载
        settings.setDomStorageEnabled(true);//开启DOM缓存功能
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置字符编码
        settings.setDefaultTextEncodingName("UTF-8");
        // Passing true installs the WebViewClient without a second loadUrl of the same page.
        overrideUrlLoading(myWebView, pageInfo.getPageUrl(), true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Makes the WebView visible and hides the error layout, loads the URL only on a retry
     * (isFirstStart false), and installs a new WebViewClient on each call.
     */
    private void overrideUrlLoading(WebView webView, String url, final boolean isFirstStart) {
        myWebView.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
        if (isFirstStart != true) {
            myWebView.loadUrl(url);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean returnValue = false;
                // returnValue = false表示交给webView加载，true表示由应用自行处理
                if (url.startsWith("appbridge://")) {
                    // The part after an optional '?' is a URL prefix. The path after the scheme is
                    // split on '/' into type, handler, operation, encoded params and callback
                    // name, so at least five segments are expected.
                    String orgReq[] = url.split("\\?");
                    String[] data = orgReq[0].replaceAll("appbridge://", "").split("/");
                    String type = data[0];
                    String msgHandler = data[1];
                    String optType = data[2];
                    String params = data[3];
                    if (!StringUtils.isEmpty(params)) {
                        try {
                            // If decoding fails, params stays in its encoded form.
                            params = URLDecoder.decode(params, "utf-8");
                        } catch (Exception e) {
                        }
                    }

                    // The current page's own parameter is always appended, joined with '&'.
                    if (!StringUtils.isEmpty(pageInfo.getPageParam())) {
                        params += "&" + pageInfo.getPageParam();
                    }
                    setQuestionIdParams(params, "questionId");

                    final String callbackName = data[4];
                    if (type.equals("requestData")) {
                        // For example, a handler "UserMsgHdr" with operation "list" becomes
                        // "User", giving a path ending in /MsgHdr/User/list.
                        msgHandler = msgHandler.replace("MsgHdr", "");
                        String realUrl;
                        // Length 2 means the URL had exactly one '?', whose tail is used as the
                        // server prefix.
                        if (orgReq.length == 2) { //使用请求中指定的URL前缀
                            realUrl = orgReq[1] + "/MsgHdr/" + msgHandler + "/" + optType;
                        } else {
                            realUrl = "http://sns.example/SNS/MsgHdr/" + msgHandler + "/" + optType;
                        }
                        if (!pageInfo.getPageUri().equals("test_main")) {
                            // Non-test pages use SpotsCallBack, which is given the context and a
                            // loading message. The reply is spliced in as a raw JavaScript
                            // argument after single quotes are stripped.
                            okHttpHelper.doPost(realUrl, params, new SpotsCallBack<String>(context, "正在努力加载...") {
                                @Override
                                public void onSuccess(Response response, String json) {
                                    super.onSuccess(response, json);
                                    if (StringUtils.isEmpty(json)) {
                                        ToastUtils.showLong("暂无数据");
                                    } else {
                                        String resultJson = json.replaceAll("'", "");
                                        myWebView.loadUrl("javascript:micsunBridge.callFunction(\"" + callbackName + "\"," + resultJson + ");");
                                    }
                                }

                                @Override
                                public void onError(Call call, IOException e) {
                                    super.onError(call, e);
                                }
                            });
                        } else if (pageInfo.getPageUri().equals("test_main")) {
                            // The test_main page passes the reply as a single-quoted string.
                            // Single quotes and CRLF pairs are removed first so the javascript:
                            // call stays on one line and its literal is not cut short.
                            okHttpHelper.doPost(realUrl, params, new BaseCallback<String>() {
                                @Override
                                public void onSuccess(Response response, String json) {
                                    if (StringUtils.isEmpty(json)) {
                                        ToastUtils.showLong("暂无数据");
                                    } else {
                                        String resultJson = json.replaceAll("'", "").replaceAll("\r\n", "");
                                        myWebView.loadUrl("javascript:micsunBridge.callFunction(\"" + callbackName + "\",\'" + resultJson + "\');");
                                    }
                                }

                                @Override
                                public void onError(Call call, IOException e) {

                                }
                            });
                        }
                    } else if (type.contains("command") && msgHandler.contains("UIPage")) {
                        if (optType.contains("finish")) {
                            // Result code 1 with returnData and isReload "1" matches what
                            // onActivityResult checks for in the screen that opened this one with
                            // request code 0.
                            Intent i = new Intent();
                            i.setClass(TourActivity.this, TourActivity.class);
                            i.putExtra("returnData", params);
                            i.putExtra("isReload", "1");//通知上一页面刷新
                            TourActivity.this.setResult(1, i);
                            PageManager.removeActivity(pageInfo.getPageUri());
                            TourActivity.this.finish();
                        } else
                        if (optType.contains("testContinue")) {//保存继续测试的参数
                            if (params != null) {
                                // Stored under the testContinueParam preference key; a null params
                                // is not written.
                                PreferencesUtils.putString(TourActivity.this, "testContinueParam", params);
                            }
                        } else
                        if (optType.contains("testResultAnalysis")) {//跳转到测试结果解读页面
                            // This local pageInfo shadows the field: the test_main page info gets
                            // the bridge params and is handed to TestResultActivity.
                            PageInfo pageInfo = PageManager.getPageInfo("test_main");
                            pageInfo.setPageParam(params);
                            Intent i = new Intent(TourActivity.this, TestResultActivity.class);
                            i.putExtra("pageInfo", pageInfo);
                            startActivity(i);
                        }
                    }
                } else if (url.startsWith("file:///")) { //加载子页面
                    String _uri = url.substring(url.lastIndexOf("/") + 1, url.indexOf("."));
                    PageInfo pageInfo = PageManager.getPageInfo(_uri);
                    if (pageInfo != null) {
                        pageInfo.setPageParam(url.substring(url.indexOf("?") + 1, url.length()));
                        Intent i;
                        // test_main pages open ThinkTankMainActivity; every other known page opens
                        // another TourActivity. Both use request code 0 so their result comes back
                        // to onActivityResult.
                        if (pageInfo.getPageUri().contains("test_main")) {
                            i = new Intent(TourActivity.this, ThinkTankMainActivity.class);
                        } else {
                            i = new Intent(TourActivity.this, TourActivity.class);
                        }
                        i.putExtra("pageInfo", pageInfo);
                        startActivityForResult(i, 0);
                    } else {
                        ToastUtils.showShort("您要访问的页面不存在");
                    }
                    returnValue = true;
                }
                return returnValue;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error replaces the WebView with the retry layout.
                onNetworkConnectError();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tryAgain:
                // false forces overrideUrlLoading to load the page URL again.
                overrideUrlLoading(myWebView, pageInfo.getPageUrl(), false);
                break;
        }
    }

    /**
     * 子页面返回时处理返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == 0 && resultCode == 1) {
                // JSONObject.quote turns returnData into a quoted JavaScript string literal before
                // it is handed to the page, and onReturnEven is called after the data is set.
                myWebView.loadUrl("javascript:Micsun.Frame.setReturnData(" + JSONObject.quote(data.getStringExtra("returnData")) + ")");
                myWebView.loadUrl("javascript:onReturnEven()");
            }
            // The finish command sets isReload to "1", so after its data is delivered the page
            // also reloads.
            if (!StringUtils.isEmpty(data.getStringExtra("isReload")) && data.getStringExtra("isReload").equalsIgnoreCase("1")) {
                myWebView.reload();
            }
        }
    }

    private void onNetworkConnectError() {
        layout.setVisibility(View.VISIBLE);
        myWebView.setVisibility(View.GONE);
    }

    public static void startTourActivity(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, TourActivity.class);
        // NEW_TASK allows starting this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pageInfo", pageInfo);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy is called on it.
        parentLayout.removeView(myWebView);
        myWebView.removeAllViews();
        myWebView.destroy();
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Opens the bbs_publish page with this page's parameter, using request code 0 so a
                // finish command from it triggers the reload in onActivityResult.
                PageInfo pageInfoAdd = PageManager.getPageInfo("bbs_publish");
                pageInfoAdd.setPageParam(pageInfo.getPageParam());
                Intent i = new Intent(this, TourActivity.class);
                i.putExtra("pageInfo", pageInfoAdd);
                startActivityForResult(i, 0);
                break;
        }
    }

    /**
     * Acts only when the page URI equals key and the page parameter does not yet contain it. It
     * then appends the first '&'-separated piece of params that equals key exactly. For example,
     * params "questionId&x=1" turns a page parameter "a=1" into "a=1&questionId", while a piece
     * such as "questionId=7" does not match.
     */
    private void setQuestionIdParams(String params, String key) {
        if (pageInfo != null && pageInfo.getPageUri().equals(key) && !pageInfo.getPageParam().contains(key)) {
            if (params.indexOf(key) >= 0) {
                String[] param = params.split("&");
                for (String data : param) {
                    if (data.equals(key)) {
                        pageInfo.setPageParam(pageInfo.getPageParam() + "&" + data);
                        return;
                    }
                }
            }
        }
    }

}

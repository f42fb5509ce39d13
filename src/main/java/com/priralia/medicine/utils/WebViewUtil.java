package com.priralia.medicine.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.answer.AnswerAddActivity;
import com.priralia.medicine.moudle.test.TestSimulationActivity;
import com.priralia.medicine.moudle.test.wrong.MyWrongQueActivity;
import com.priralia.medicine.moudle.topic.ThinkTankMainActivity;
import com.priralia.medicine.moudle.tour.TourActivity;
import com.priralia.medicine.simplecache.ACache;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

public class WebViewUtil {

    private WebView myWebView;
    private PageInfo pageInfo;
    private Activity activity;
    private WebviewUtilListener webviewUtilListener;
    private boolean isTestSetBookName = false;
    private boolean isTestSetQuestionId = false;
    private WebviewUtilOnJSCallback webviewUtilOnJSCallback; // js回调
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Stays null until an appbridge request arrives whose params segment is exactly "1" or "2";
     * afterwards it holds the last such value.
     */
    private String pageParams = null;
    private ACache aCache;
    /**
     * Set to true, this sends every request down the same plain-callback path that the test_main
     * page uses.
     */
    private boolean notNeedLoadingDialog = false; // 是否不显示loading  默认显示

    //获取请求中记录的页面参数（1 或 2）
    public String getPageParams() {
        return pageParams;
    }

    public void setNotNeedLoadingDialog(boolean notNeedLoadingDialog) {
        this.notNeedLoadingDialog = notNeedLoadingDialog;
    }

    /**
     * init runs inside the constructor, so the page starts loading at once. With this constructor
     * webviewUtilListener stays null and buyLesson commands are ignored.
     */
    public WebViewUtil(PageInfo pageInfo, WebView webView, Activity activity) {
        this.pageInfo = pageInfo;
        this.myWebView = webView;
        this.activity = activity;
        init();
    }

    public WebViewUtil(PageInfo pageInfo, WebView webView, Activity activity, WebviewUtilListener webviewUtilListener) {
        this.pageInfo = pageInfo;
        this.myWebView = webView;
        this.activity = activity;
        this.webviewUtilListener = webviewUtilListener;
        init();
    }

    private void init() {
        // The cache is used only for test_main requests, to replay earlier responses.
        aCache = ACache.get(activity);
        // pageInfo must be non-null here and must supply a loadable url.
        myWebView.loadUrl(pageInfo.getPageUrl());
        myWebView.setScrollBarStyle(0);
        myWebView.setHorizontalScrollBarEnabled(false);
        myWebView.setVerticalScrollBarEnabled(false);
        myWebView.setFocusable(false);
        myWebView.setFocusableInTouchMode(true);
        // Must use to block long click to popup WebView's default context menu
        myWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        WebSettings webSettings = myWebView.getSettings();
        // 设置WebView属性，启用JS脚本
        webSettings.setJavaScriptEnabled(true);
        //默认适应手机屏幕
        webSettings.setUseWideViewPort(true);
        //取消缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //默认启用网页缩放
        webSettings.setSupportZoom(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //启用DOM Storage API
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        //隐藏webview原生缩放按钮
        webSettings.setDisplayZoomControls(false);

        // 硬件加速
        myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                boolean rtValue = false;
                final String orgUrl = url;
                if (url.startsWith("appbridge://")) {
                    String[] orgReq = url.split("\\?");
                    String reqInfo = orgReq[0].replaceAll("appbridge://", "");
                    String[] data = reqInfo.split("/");
                    // Exactly five segments are required, so an unencoded "/" inside params shifts
                    // the count and ends in the failure toast instead.
                    if (data.length == 5) {
                        String type = data[0]; // 请求类型（requestData == 请求数据）
                        String msgHandler = data[1];
                        String optType = data[2];
                        final String params = data[3]; // 请求参数
                        final String callbackName = data[4]; // JS回调函数名

                        if(params.equals("1") || params.equals("2")) {
                            WebViewUtil.this.pageParams = params;
                        }

                        // 解码请求参数，并追加页面参数
                        String par;
                        // If decoding fails, the raw params are used unchanged.
                        if (!StringUtils.isEmpty(params)) {
                            try {
                                par = URLDecoder.decode(params, "utf-8");
                            } catch (Exception e) {
                                par = params;
                            }
                        } else {
                            par = params;
                        }


                        // The page's own parameters follow the request's parameters. For example,
                        // par "a=1" with page param "id=5" gives "a=1&id=5".
                        String finalPar = par;
                        if (!StringUtils.isEmpty(pageInfo.getPageParam()))
                            finalPar = finalPar + "&" + pageInfo.getPageParam();

                        if (type.equals("requestData")) {
                            if (pageInfo.getPageUri().equals("test_main")) {
                                if (aCache != null) {
                                    // The cache key is the full original url. A hit answers the
                                    // callback straight away without any network call, and the
                                    // stored value is already URL-encoded.
                                    String acacheV = aCache.getAsString(orgUrl);
                                    if (StringUtils.isNotEmpty(acacheV)) {
                                        myWebView.loadUrl("javascript:micsunBridge.callFunction(\"" + callbackName + "\",'" + acacheV + "');");
                                        return false;
                                    }
                                }
                            }

                            // "MsgHdr" is stripped so that it is not doubled when the path is
                            // rebuilt: "UserMsgHdr" becomes "User", giving ".../MsgHdr/User/list".
                            msgHandler = msgHandler.replace("MsgHdr", "");

                            String realUrl = "";
                            // The base comes from the text after "?". If that text itself holds
                            // another "?", the split yields more than two parts and the fixed
                            // default backend is used.
                            if (orgReq.length == 2) {
                                realUrl = orgReq[1] + "/MsgHdr/" + msgHandler + "/" + optType + "";
                            } else {
                                realUrl = "http://app.backend.example/SNS/" + "MsgHdr/" + msgHandler + "/" + optType + "";
                            }


                            // test_main, or notNeedLoadingDialog, uses a plain callback without a
                            // progress dialog. Every other page uses SpotsCallBack with a loading
                            // message.
                            if (pageInfo.getPageUri().equals("test_main") || notNeedLoadingDialog) {
                                okHttpHelper.doPost(realUrl, finalPar, new BaseCallback<String>() {
                                    @Override
                                    public void onSuccess(Response response, String result) {
                                        // Empty results are silent on test_main; other pages show
                                        // a short toast.
                                        if (StringUtils.isEmpty(result)) {
                                            if (!pageInfo.getPageUri().equals("test_main"))
                                                ToastUtils.showShort("暂无数据");
                                            return;
                                        }

                                        // Single quotes and CRLF pairs are removed because the
                                        // result goes inside a single-quoted JavaScript string
                                        // literal. It is then URL-encoded, so the page receives
                                        // encoded text.
                                        result = result.replaceAll("'", "");
                                        result = result.replaceAll("\r\n", "");
                                        final String finalResult = URLEncoder.encode(result);

                                        myWebView.loadUrl("javascript:micsunBridge.callFunction(\"" + callbackName + "\",'" + finalResult + "');");
                                        // The encoded form is cached, so a later cache hit passes
                                        // the page exactly the same string.
                                        if (aCache != null && pageInfo.getPageUri().equals("test_main"))
                                            aCache.put(orgUrl, finalResult);
                                    }

                                    @Override
                                    public void onError(Call call, IOException e) {
                                        if (!pageInfo.getPageUri().equals("test_main"))
                                            ToastUtils.showShort("网络异常");
                                    }
                                });
                            } else {
                                okHttpHelper.doPost(realUrl, finalPar, new SpotsCallBack<String>(activity, "正在努力加载...") {
                                    @Override
                                    public void onSuccess(Response response, String result) {
                                        // The base callback's handling runs first, before the
                                        // result is inspected.
                                        super.onSuccess(response, result);
                                        if (StringUtils.isEmpty(result))
                                            ToastUtils.showShort("暂无数据");
                                        else {
                                            result = result.replaceAll("'", "");
                                            result = result.replaceAll("\r\n", "");
                                            // Unlike the plain branch, the cleaned result is
                                            // inserted unquoted, so JavaScript evaluates it as a
                                            // literal expression such as a JSON object.
                                            myWebView.loadUrl("javascript:micsunBridge.callFunction(\"" + callbackName + "\"" + "," + result + ");");
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, IOException e) {
                                        super.onError(call, e);
                                        ToastUtils.showShort("网络异常");
                                    }
                                });
                            }


                        } else if (type.contains("command") && msgHandler.contains("UIPage")) {
                            // Command requests open native screens only when the type contains
                            // "command" and the handler contains "UIPage"; "finish" commands do
                            // nothing.
                            Intent intent = new Intent();

                            //finish 不做处理
                            if (optType.contains("finish")) {
                            }
                            //新窗口
                            else if (optType.contains("windowsNew")) {
                                if (finalPar != null) {
                                    //答疑-回答问题
                                    if (finalPar.contains("answerTheQuestion")) {
                                        // Opens the answer screen only for exactly two "&" parts.
                                        // For example, "answerTheQuestion&42" gives queId "42",
                                        // while an appended page parameter makes three parts and
                                        // nothing opens.
                                        String[] dataList = finalPar.split("&");
                                        if (dataList.length == 2) {
                                            intent.setClass(activity, AnswerAddActivity.class);
                                            intent.putExtra("queId", dataList[1]);
                                            activity.startActivity(intent);
                                        }
                                    }
                                }
                            } else if(optType.contains("buyLesson")) {
                                if (webviewUtilListener != null && finalPar != null) {
                                    // The whole merged parameter string is handed to the listener
                                    // unchanged.
                                    webviewUtilListener.getHtmlReturnData(finalPar);
                                }
                            }
                            else if(optType.contains("studyTimeChart")) {
                                // This local variable hides the pageInfo field. It is null if the
                                // chart page is not registered in PageManager.
                                PageInfo pageInfo= PageManager.getPageInfo("chart_by_study_time_2");
                                TourActivity.startTourActivity(activity, pageInfo);
                            }
                        }
                    }
                    else {
                        // Any segment count other than five ends here, with no request sent.
                        ToastUtils.showShort("参数异常，页面加载失败");
                    }
                }
                else if(url.startsWith("file:///")){
                    String uri =  url.substring(url.lastIndexOf("/")+1,url.indexOf("."));
                    PageInfo pageInfo =   PageManager.getPageInfo(uri);
                    if(pageInfo!=null){
                        // This changes the PageInfo shared in PageManager's registry, so the
                        // parameter remains on later opens of that page. Without "?", indexOf
                        // returns -1 and the whole url becomes the parameter.
                        pageInfo.setPageParam(url.substring(url.indexOf("?")+1,url.length()));

                        Intent intent;
                        // The uri is tested with contains, in this order, so a uri containing
                        // "test_main" opens the test_main screen even if it also contains one of
                        // the later names.
                        if(pageInfo.getPageUri().contains("test_main")){
                            intent = new Intent(activity,ThinkTankMainActivity.class);
                        }else if(pageInfo.getPageUri().contains("test_index")){
                            intent = new Intent(activity, TestSimulationActivity.class);
                        }else if(pageInfo.getPageUri().contains("my_wrong_test")){
                            intent = new Intent(activity, MyWrongQueActivity.class);
                        }else{
                            intent = new Intent(activity,TourActivity.class);
                        }
                        intent.putExtra("pageInfo",pageInfo);
                        activity.startActivityForResult(intent,0);
                    }else{
                        ToastUtils.showShort("您要访问的页面不存在");
                    }
                    rtValue=true;

                }
                return rtValue;
            }
        });
    }

    public void reload() {
        // Reloads whatever page pageInfo holds at the time of the call.
        myWebView.loadUrl(pageInfo.getPageUrl());
    }

    public void reload(PageInfo pageInfo1) {
        // The new page also supplies the parameters that later intercepted requests append.
        this.pageInfo = pageInfo1;
        reload();
    }

    private void setQuestionIdParams(String params, String pageUri, String QuestionIdLabel) {
        // Acts only when the current page's uri is pageUri and its parameters lack the label. It
        // appends the first "&" segment of params that contains the label: "a=1&qid=7" with label
        // "qid" turns page param "x=2" into "x=2&qid=7".
        if (pageInfo != null && pageInfo.getPageUri().equals(pageUri) && !pageInfo.getPageParam().contains(QuestionIdLabel)) {
            if (params.indexOf(QuestionIdLabel) >= 0) {
                String[] param = params.split("&");
                for (String data : param) {
                    if (data.contains(QuestionIdLabel)) {
                        pageInfo.setPageParam(pageInfo.getPageParam() + "&" + data);
                        break;
                    }
                }
            }
        }
    }

    private String getParamValueByKey(String params, String key) {
        // Matching is by substring, so key "id" also matches "qid=7". The value is the text after
        // the first "=", a segment without "=" is returned whole, and the result is "" when
        // nothing matches.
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
     * 页面回传数据的监听
     */
    public interface WebviewUtilListener {
        /**
         * Receives the merged parameter string of buyLesson commands.
         */
        void getHtmlReturnData(String object);
    }

    /**
     * 自定义WebView回调接口
     *
     */
    public interface WebviewUtilOnJSCallback {
        /**
         * A callback for data returned from the page's JavaScript.
         */
        void getReturnData(final String object);
    }
}

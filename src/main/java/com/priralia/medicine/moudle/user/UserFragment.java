/*
 * Shows the signed-in user's own profile page: activity counts, personal details, avatar and three
 * embedded chart pages. Each time the fragment's enter animation is created, it asks the server
 * whether the session is still valid, reloads the charts if the shared timestamp in MainActivity
 * is at least five minutes old, and fetches the profile. The first successful profile response
 * builds the three WebViewUtil wrappers, and later reloads reuse them. Taps on the entry rows open
 * the matching activities, and the details row shows or hides the info block. When the stored
 * login flag is false, the fragment opens LoginActivity and finishes the host activity.
 */
package com.priralia.medicine.moudle.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseFragment;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.UserInfoEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.moudle.setting.SettingActivity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.utils.WebViewUtil;
import com.priralia.medicine.widget.CircleImageView;
import com.priralia.medicine.widget.GlideUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class UserFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)  protected  CircleImageView circleImageView;
    @BindView(R.id.my_account_money)  protected  TextView myAccountMoney; //我的账户
    @BindView(R.id.my_comment_num)  protected  TextView myCommentNum;
    @BindView(R.id.my_answer_num)  protected  TextView myAnswerNum;
    @BindView(R.id.my_class_num)  protected  TextView myClassNum; //我的课程
    @BindView(R.id.my_fav_num)  protected  TextView myFavNum; //我的收藏
    @BindView(R.id.my_focus_num)  protected TextView myFocusNum;
    @BindView(R.id.my_order_num)  protected TextView myOrderNum;
    @BindView(R.id.my_wrong_test_number)  protected TextView myWrongTestNum;
    @BindView(R.id.info) protected LinearLayout mUserInfoLayout;
    @BindView(R.id.xiangqing) protected TextView xiangqing;
    @BindView(R.id.tv_detail) protected TextView detail;
    @BindView(R.id.tv_name) protected TextView name;
    @BindView(R.id.tv_name2) protected TextView realName;
    @BindView(R.id.user_unit) protected TextView unit;
    @BindView(R.id.sex) protected ImageView sex;
    @BindView(R.id.university_name) protected TextView university_name;
    @BindView(R.id.education_call) protected TextView education;
    @BindView(R.id.company_pos) protected TextView companyPos;
    @BindView(R.id.year) protected TextView workTime;
    @BindView(R.id.user_chart_personal_all)   protected WebView userChartPersonalAllWebview;
    @BindView(R.id.user_chart_rank)   protected WebView userChartRank;
    @BindView(R.id.user_chart_by_study_time)   protected WebView chartByStudyTime;

    /**
     * Wrappers for the three chart WebViews. They stay null until the first successful profile
     * response calls initWebView, so reLoadWebview skips any that are still null, and getUserInfo
     * treats a non-null userAllWebview as "charts already built".
     */
    WebViewUtil userAllWebview=null;
    WebViewUtil userChartRankWebview=null;
    WebViewUtil chartByStudyTimeWebview=null;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * One handler serves every tappable row; the switch routes by the clicked view's id, and an id
     * with no case falls to default and does nothing.
     */
    @OnClick({2131559126, 2131559102, 2131559129, 2131559142, 2131559146, 2131559149, 2131559140, 2131559128,
            2131559136, 2131559148, 2131559144, 2131559133, 2131559108, 2131559091})
    protected void onClick(View view){
        switch (view.getId()) {
            case R.id.update:
                startActivity(UserInfoUpdateActivity.class);
                break;
            case R.id.ll_answer:
                //我的提问
                startActivity(MyAnswerActivity.class);
                break;
            case R.id.ll_my_evaluate:
                //我的评论

                startActivity(MyEvaluateAllActivity.class);
                break;

            case R.id.ll_favourt:
                //我的收藏
                startActivity(MyFavourtActivity.class);
                break;

            case R.id.ll_wrong:
                //我的巡展
                startActivity(MyTourActivity.class);
                break;

            case R.id.ll_my_order:
                //我的订单
                startActivity(MyOrderActivity.class);
                break;
            case R.id.ll_wallet:
                //我的钱包
                startActivity(MyWalletActivity.class);
                break;
            case R.id.ll_talk:
                //大家说
                startActivity(MyTalkActivity.class);
                break;
            case R.id.ll_attention:
                //我的关注
                startActivity(MyAttentionActivity.class);
                break;
            case R.id.ll_invitat:
                //邀请码
                startActivity(MyInvitatCodeionActivity.class);
                break;
            // Besides opening settings, the host activity is registered in PageManager under the
            // "MainActivity" key.
            case R.id.ll_setting:
                startActivity(SettingActivity.class);
                PageManager.addActivity("MainActivity", getActivity());
                break;
            case R.id.xiangqing:
                // The old visibility is read first so that both the new visibility and the label
                // follow from it: GONE becomes VISIBLE with the label ending in Λ, while VISIBLE
                // (or INVISIBLE) becomes GONE with the label ending in V.
                int flag = mUserInfoLayout.getVisibility();
                mUserInfoLayout.setVisibility(flag == View.GONE ? View.VISIBLE : View.GONE);
                if (flag == View.GONE) {
                    xiangqing.setText("详情Λ");
                } else {
                    xiangqing.setText("详情V");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            isUserLogin();
            // Throttle of 5*60*1000 = 300000 ms, measured against a static field that MainActivity
            // holds for all instances. For example, if the charts were reloaded at t = 1,000,000
            // ms, they reload again only once the clock reaches 1,300,000. On an entry before any
            // profile response has arrived, the wrappers are still null, so the call only stamps
            // the time.
            if(MainActivity.lastUpdateChartTime + 5*60*1000<=System.currentTimeMillis()){
                reLoadWebview();
            }
            getUserInfo();
            // setStatusBarColor exists from API 21 and only takes effect while
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the flag is added first.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.home_search_bar_color4));
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    private void initWebView(){
        // The stored subjectId, defaulting to "1", is appended as "subjectId=<id>" to all three
        // chart pages, so all three charts show the same subject. The chart pages come from
        // PageManager by key, and each wrapper has its loading dialog turned off.
        String subjectId = PreferencesUtils.getString(getActivity(), "subjectId", "1");
        //加载个人分析-正确率
        PageInfo pageInfo = PageManager.getPageInfo("chart_personal_all");
        pageInfo.setPageParam("subjectId=" + subjectId);
        userAllWebview = new WebViewUtil(pageInfo, userChartPersonalAllWebview, getActivity());
        userAllWebview.setNotNeedLoadingDialog(true);
        //加载个人分析-排名
        PageInfo userChartRankPage = PageManager.getPageInfo("chart_rank");
        userChartRankPage.setPageParam("subjectId=" + subjectId);
        userChartRankWebview = new WebViewUtil(userChartRankPage,userChartRank,getActivity());
        userChartRankWebview.setNotNeedLoadingDialog(true);
        //加载个人分析-学习时间
        PageInfo chartByStudyTimePage = PageManager.getPageInfo("chart_by_study_time");
        chartByStudyTimePage.setPageParam("subjectId=" + subjectId);
        chartByStudyTimeWebview = new WebViewUtil(chartByStudyTimePage,chartByStudyTime,getActivity());
        chartByStudyTimeWebview.setNotNeedLoadingDialog(true);
        // The study-time chart is set to not clickable, not pressed and disabled.
        chartByStudyTime.setClickable(false);
        chartByStudyTime.setPressed(false);
        chartByStudyTime.setEnabled(false);
    }

    /**
     * Schedules reloads at 800, 1100 and 1500 ms, one for each wrapper that exists, on a Handler
     * created on the calling thread. Its callers run on the main thread, so the reloads run there
     * too. The timestamp is stamped as soon as the reloads are scheduled, not when they finish, so
     * another entry within five minutes skips them even while reloads are still pending.
     */
    public void reLoadWebview(){
        if(userAllWebview!=null){
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    userAllWebview.reload();
                }
            }, 800);
        }

        if(userChartRankWebview!=null){
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    userChartRankWebview.reload();
                }
            }, 1100);
        }
        if(chartByStudyTimeWebview!=null){
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    chartByStudyTimeWebview.reload();
                }
            }, 1500);
        }
        MainActivity.lastUpdateChartTime = System.currentTimeMillis();
    }

    /**
     * Reads the stored isLogin flag first. If it is false, the user is sent to login. If it is
     * true but the stored userId is empty, nothing happens: no request is made and there is no
     * redirect. The request itself posts an empty parameter map.
     */
    private void getUserInfo() {

        OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

        boolean isLogin =  PreferencesUtils.getBoolean(getActivity(), "isLogin");
        if (isLogin) {
            String userId =  PreferencesUtils.getString(getActivity(), "userId");
            if (!StringUtils.isEmpty(userId)) {
                HashMap<String, String> params = new HashMap<>();

                okHttpHelper.doPost("http://app.medicine.example/SNS/MsgHdr/UserMain/u_info", params, new SpotsCallBack<UserInfoEntity>(getActivity(), "正在获取个人信息...") {
                    @Override
                    public void onSuccess(Response response, UserInfoEntity userInfo) {
                        super.onSuccess(response, userInfo);
                        // Nothing is shown when the response is null or reports failure.
                        // super.onSuccess runs first in both branches.
                        if (userInfo != null && userInfo.isSuccess()) {
                            UserInfoEntity.Object.UserMain user_info = userInfo.getObject().getUserMain();
                            if (user_info != null) {
                                myAccountMoney.setText(user_info.getAmount().toString());
                                name.setText("" + user_info.getNickname());
                                realName.setText("" + user_info.getFirstName());

                                // The remark is written first and is then replaced by the
                                // placeholder text if it is empty.
                                detail.setText(user_info.getRemark());
                                if (StringUtils.isEmpty(user_info.getRemark())) {
                                    detail.setText("这个人很懒，还没有留下任何简介");
                                }

                                // The avatar URL is the server base joined with the relative
                                // imagePath. The default avatar resource is passed for both image
                                // arguments.
                                String path = "http://app.medicine.example/SNS/" + user_info.getImagePath();
                                GlideUtils.getInstance().loadCircleImageView(getActivity(), path, circleImageView, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
                                // Gender 0 shows the girl icon and 1 shows the boy icon. Any other
                                // value leaves the current background as it is.
                                if (user_info.getGender() == 0) {
                                    sex.setBackgroundResource(R.mipmap.girl);
                                } else if (user_info.getGender() == 1) {
                                    sex.setBackgroundResource(R.mipmap.boy);
                                }

                                // Each optional field overwrites its view only when it is
                                // non-empty, so the layout's own text stays otherwise.
                                if(!StringUtils.isEmpty(user_info.getEmploymentTime())){
                                    workTime.setText(user_info.getEmploymentTime());
                                }
                                if(!StringUtils.isEmpty(user_info.getEducation())){
                                    education.setText(user_info.getEducation());
                                }
                                if(!StringUtils.isEmpty(user_info.getCompanyPos())){
                                    companyPos.setText(user_info.getCompanyPos());
                                }
                                if(!StringUtils.isEmpty(user_info.getCompany())){
                                    unit.setText(user_info.getCompany());
                                }
                                if(!StringUtils.isEmpty(user_info.getGraduateSchool())){
                                    university_name.setText(user_info.getGraduateSchool());
                                }

                                // Charts are built only after the first profile arrives, and only
                                // once, because the null check stops a later response from
                                // building new wrappers.
                                if(userAllWebview==null){
                                    initWebView();
                                }
                            }

                            // The counts are filled from the response whenever it succeeds, even
                            // when UserMain was null.
                            myAnswerNum.setText("" + userInfo.getObject().getQueAnsCount());
                            myCommentNum.setText("" + userInfo.getObject().getCommentCount());
                            myFavNum.setText("" + userInfo.getObject().getFavCount());
                            myFocusNum.setText("" + userInfo.getObject().getAttCount());
                            myWrongTestNum.setText("" + userInfo.getObject().getBbsCount());
                            myOrderNum.setText(""+userInfo.getObject().getOrderCount());
                        }
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        super.onError(call, e);
                        ToastUtils.showShort("网络连接异常");
                    }
                });
            }
        } else {
            toLogin();
        }
    }

    /**
     * Finishes the host activity after starting login, so Back does not return to a profile page
     * with no session.
     */
    private void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Posts the stored securityDog preference as parameter "sd" to the SSO sync request, and shows
     * a network-error toast on failure.
     */
    private void loginSns() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sd", PreferencesUtils.getString(getActivity(), "securityDog"));
        OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/SSO/synch", params, new SpotsCallBack<BaseEntity>(getActivity(), "正在获取个人信息...") {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                super.onSuccess(response, result);
                if (result != null && result.isSuccess()) {

                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                ToastUtils.showShort("网络连接异常");
            }
        });
    }

    private void isUserLogin() {
        // The session check posts an empty map. A null or unsuccessful result shows a
        // non-cancelable alert whose only button opens LoginActivity and finishes the host.
        // Network errors are ignored, so being offline does not force the user out.
        OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/UserMain/u_is_login", new HashMap(), new BaseCallback<BaseEntity>() {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                if (result == null || !result.isSuccess()) {

                    //登录过期，前往登录
                    new AlertView("温馨提示", "登录已过期，请重新登录", null, new String[]{"重新登录"}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            startActivity(LoginActivity.class);
                            getActivity().finish();
                        }
                    }).setCancelable(false).show();
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });

    }
}

/*
 * Shows another user's profile page, identified by a userId passed in the launching Intent.
 * initData reads that id and, if present, starts a profile request and loads a behavior-analysis
 * page into the WebView. The request's success callback fills the bound views and sets the follow
 * button's state. Taps on the back, follow and detail views come through onClick, and the follow
 * tap sends a second request that disables the button on success.
 */
package com.priralia.medicine.moudle.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.UserInfoEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.utils.WebViewUtil;
import com.priralia.medicine.widget.CircleImageView;
import com.priralia.medicine.widget.GlideUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class UserInfoActivity extends BaseActivity {
    /**
     * Set once in initData from the Intent extra and reused by onClick when the follow button is
     * tapped.
     */
    private String userId;
    @BindView(R.id.iv_avatar)  protected CircleImageView circleImageView;
    @BindView(R.id.tv_detail)
    protected TextView detail;
    @BindView(R.id.tv_name)
    protected TextView nickName;
    @BindView(R.id.tv_name2)
    protected TextView realName;
    @BindView(R.id.user_info_unit)
    protected TextView unitName;
    @BindView(R.id.school_name)
    protected TextView schoolName;
    @BindView(R.id.user_info_sex)
    protected ImageView sex;
    @BindView(R.id.education)
    protected TextView education;
    @BindView(R.id.company_pos)
    protected TextView companyPos;
    @BindView(R.id.work_time)
    protected TextView workTime;
    @BindView(R.id.update)
    protected TextView update;
    @BindView(R.id.info)
    protected LinearLayout mUserInfoLayout;
    @BindView(R.id.xiangqing)
    protected TextView xiangqing;
    @BindView(R.id.user_info_webview)
    protected WebView webView;
    @Override
    public void initData(Bundle savedInstanceState) {
        // The key "userId" must match the extra written by startUserInfoActivity.
        userId = getIntent().getStringExtra("userId");
        // With no id there is nothing to request, so a toast says the user's information no longer
        // exists and the screen closes.
        if(StringUtils.isEmpty(userId)){
            ToastUtils.showShort("该用户信息已不存在");
            finish();
        }else{
            getUserInfo(userId);
            //加载行为分析
            PageInfo pageInfo = PageManager.getPageInfo("his_behavior");
            if (pageInfo != null) {
                pageInfo.setPageParam("userId=" + userId);
                new WebViewUtil(pageInfo, webView,this);
            }
        }
        // Runs on both branches, so the title shows the raw id until the profile response replaces
        // it with the nickname.
        setTitleText(userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }


    @Override
    public Object newP() {
        // No presenter object is supplied to the base class.
        return null;
    }

    /**
     * ButterKnife routes clicks on the three listed view ids to this method, which dispatches on
     * the view id.
     */
    @Override
    @OnClick({R.id.iv_left, R.id.update,R.id.xiangqing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.update:
                // Uses the id stored by initData, not one read from the view.
                addFocus(userId);
                break;
            case R.id.xiangqing:
                // The current visibility decides both the new visibility and the label, e.g. GONE
                // becomes VISIBLE with the up-marker label "详情Λ", and VISIBLE becomes GONE with
                // "详情V".
                int flag = mUserInfoLayout.getVisibility();
                mUserInfoLayout.setVisibility(flag == View.GONE ? View.VISIBLE : View.GONE);
                if (flag == View.GONE) {
                    xiangqing.setText("详情Λ");
                } else {
                    xiangqing.setText("详情V");
                }
                break;
        }
    }

    /**
     * Static entry point that packs the id under the same "userId" key initData reads.
     */
    public static void startUserInfoActivity(Context context,String userId){
        Intent intent = new Intent(context, UserInfoActivity.class);
        // NEW_TASK lets the activity be started from a Context that is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }


    /**
     * 获取用户信息
     * @param userId
     */
    private void getUserInfo(String userId) {
        // Guard repeated here so the method does nothing on an empty id even if called from
        // elsewhere.
        if(StringUtils.isEmpty(userId)){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/UserMain/p_teacher_detail", params,
                new BaseCallback<UserInfoEntity>() {
                    @Override
                    public void onSuccess(Response response, UserInfoEntity userInfo) {
                        if (userInfo != null && userInfo.isSuccess()) {
                            // The profile sits under object.userMain; nothing is shown when either
                            // the response fails or userMain is null.
                            UserInfoEntity.Object.UserMain user_info =  userInfo.getObject().getUserMain();
                            if (user_info != null) {
                                nickName.setText("" + user_info.getNickname());
                                realName.setText("" + user_info.getFirstName());
                                setTitleText(user_info.getNickname());

                                // An empty remark is replaced by a fixed placeholder line rather
                                // than left blank.
                                if(StringUtils.isEmpty(user_info.getRemark())) {
                                    detail.setText("这个人很懒，还没有留下任何简介");
                                }else{
                                    detail.setText(user_info.getRemark());
                                }
                                // The server returns a relative image path, which is appended to
                                // the SNS base address; the default avatar is used as both
                                // placeholder and error image.
                                String path = "http://app.medicine.example/SNS/" + user_info.getImagePath();
                                GlideUtils.getInstance().loadCircleImageView(getApplicationContext(), path, circleImageView, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
                                // Gender 0 shows the girl icon and 1 the boy icon; any other value
                                // leaves the icon unchanged.
                                if (user_info.getGender() == 0) {
                                    sex.setBackgroundResource(R.mipmap.girl);
                                } else if (user_info.getGender() == 1) {
                                    sex.setBackgroundResource(R.mipmap.boy);
                                }

                                // Each optional field is written only when non-empty, so the
                                // layout's own text stays for missing values.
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
                                    unitName.setText(user_info.getCompany());
                                }
                                if(!StringUtils.isEmpty(user_info.getGraduateSchool())){
                                    schoolName.setText(user_info.getGraduateSchool());
                                }
                                // An isAttention of 1 means the user is already followed, so the
                                // button shows that and is disabled to block a second follow
                                // request.
                                if(userInfo.getObject().getUserMain().getIsAttention()==1){
                                    update.setText("已关注");
                                    update.setEnabled(false);
                                }else{
                                    update.setText("+关注");
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, IOException e) {
                        // Only a toast is shown; the views keep whatever they held before.
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    /**
     * Sends a follow request for the given user and, on a successful result, switches the button
     * to the followed state.
     */
    private void addFocus(String userId) {
        if(StringUtils.isEmpty(userId)){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The id is sent as "friendUserId", unlike the "userId" key used by the profile request.
        params.put("friendUserId", userId);
        OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/UserFriends/u_attention_add", params,
                new BaseCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(Response response, BaseEntity result) {
                        if (result != null && result.isSuccess()) {
                            // Same followed state as set in getUserInfo when isAttention is 1.
                            update.setText("已关注");
                            update.setEnabled(false);
                        }
                    }
                    @Override
                    public void onError(Call call, IOException e) {
                        // On a network error the button stays enabled, so the user can tap it
                        // again.
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

}

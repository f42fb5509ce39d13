/*
 * Shows the logged-in user's profile for editing and sends single-field changes to the server.
 * getUserInfo posts to the info endpoint on start and again in onRestart and fills the labels; it
 * also sets imgPath, which the photo tap later passes on. onClick routes taps: text fields open
 * UserInfoUpdateNameActivity with title, updateType and org extras, the photo opens
 * UserInfoUpdatePhotoActivity, and gender and work year are edited in place with dialogs and saved
 * at once via saveInfo. Because the child screens save on their own, reloading in onRestart is
 * what makes their changes appear here on return.
 */
package com.priralia.medicine.moudle.user;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.UserInfoEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.widget.CircleImageView;
import com.priralia.medicine.widget.GlideUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 编辑个人资料页面
 */
public class UserInfoUpdateActivity extends BaseActivity {

    @BindView(R.id.info_update_head)
    protected CircleImageView circleImageView;
    @BindView(R.id.info_update_sex)
    protected TextView sex;
    @BindView(R.id.info_update_nickName)
    protected TextView nickName;
    @BindView(R.id.info_update_realName)
    protected TextView realName;
    @BindView(R.id.info_update_zhicheng)
    protected TextView companyPos;
    @BindView(R.id.info_update_work_time)
    protected TextView workTime;
    @BindView(R.id.info_update_unit)
    protected TextView unit;
    @BindView(R.id.info_update_education)
    protected TextView education;
    @BindView(R.id.info_update_school)
    protected TextView school;
    @BindView(R.id.info_update_detail)
    protected TextView detail;


    /**
     * 时间选择器
     */
    private DatePickerDialog dateDialog;

    /**
     * 头像url
     */
    private String imgPath = "";

    /**
     * The labels stay at their layout values until the asynchronous load below answers.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("个人信息");
        getUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_update;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Each id listed here needs a case below, or its tap does nothing; updateType becomes the
     * parameter name the name screen posts, and org pre-fills its editor.
     */
    @OnClick({R.id.iv_left, R.id.photo, R.id.name, R.id.u_real_name, R.id.u_sex, R.id.u_work_time, R.id.u_unit, R.id.u_school, R.id.u_detail})
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // imgPath is the empty string until a load succeeds, so a tap before that passes an
            // empty path.
            case R.id.photo://修改头像
                bundle.putString("imgPath", imgPath);
                startActivity(UserInfoUpdatePhotoActivity.class, bundle);
                break;
            case R.id.name://修改昵称
                bundle.putString("title", "昵称");
                bundle.putString("updateType", "nickname");
                bundle.putString("org", nickName.getText().toString());
                startActivity(UserInfoUpdateNameActivity.class, bundle);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.u_real_name: //真实姓名
                bundle.putString("title", "真实姓名");
                bundle.putString("updateType", "firstName");
                bundle.putString("org", realName.getText().toString());
                startActivity(UserInfoUpdateNameActivity.class, bundle);
                break;
            // Gender and work year open dialogs here instead of a new screen, and save as soon as
            // a choice is made.
            case R.id.u_sex: //选择性别
                showSexChooseDialog();
                break;
            case R.id.u_work_time: //工作时长
                selectWorkTime();
                break;
            case R.id.u_unit: //工作单位
                bundle.putString("title", "工作单位");
                bundle.putString("updateType", "company");
                bundle.putString("org", unit.getText().toString());
                startActivity(UserInfoUpdateNameActivity.class, bundle);
                break;
            case R.id.u_school: //毕业院校
                bundle.putString("title", "毕业院校");
                bundle.putString("updateType", "graduateSchool");
                bundle.putString("org", school.getText().toString());
                startActivity(UserInfoUpdateNameActivity.class, bundle);
                break;
            case R.id.u_detail: //个人简介
                bundle.putString("title", "个人简介");
                bundle.putString("updateType", "remark");
                bundle.putString("org", detail.getText().toString());
                startActivity(UserInfoUpdateNameActivity.class, bundle);
                break;
        }
    }

    /**
     * Runs when this activity comes back from being stopped, for example after a child edit screen
     * finishes, so saved edits are reloaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfo();
    }

    private void getUserInfo() {
        // Nothing is fetched unless the isLogin flag is set and a non-empty userId is stored.
        boolean isLogin = PreferencesUtils.getBoolean(this, "isLogin");
        if (isLogin) {
            String userId = PreferencesUtils.getString(this, "userId");
            if (!StringUtils.isEmpty(userId)) {
                String url = "http://api.example/SNS/MsgHdr/UserMain/u_info";
                Map<String, String> params = new HashMap<>();

                OkHttpHelper.getInstance().doPost(url, params, new BaseCallback<UserInfoEntity>() {

                    @Override
                    public void onSuccess(Response response, final UserInfoEntity userInfo) {
                        if (userInfo != null && userInfo.isSuccess()) {
                            UserInfoEntity.Object.UserMain user_info = userInfo.getObject().getUserMain();
                            if (user_info != null) {
                                // Concatenating with "" turns the value into a string; a null
                                // nickname shows as the text null.
                                nickName.setText("" + user_info.getNickname());
                                realName.setText("" + user_info.getFirstName());
                                // The remark is set first and then replaced by the placeholder
                                // text when it is empty.
                                detail.setText(user_info.getRemark());
                                if (StringUtils.isEmpty(user_info.getRemark())) {
                                    detail.setText("这个人很懒，还没有留下任何简介");
                                }
                                // The stored image path is appended to the fixed prefix; the
                                // default avatar is passed for both image arguments.
                                imgPath = "http://api.example/SNS/" + user_info.getImagePath();
                                GlideUtils.getInstance().loadCircleImageView(UserInfoUpdateActivity.this.getApplicationContext(), imgPath, circleImageView, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
                                // Gender 0 shows 女 and 1 shows 男, matching the values the sex
                                // dialog sends; any other value leaves the label unchanged.
                                if (user_info.getGender() == 0) {
                                    sex.setText("女");
                                } else if (user_info.getGender() == 1) {
                                    sex.setText("男");
                                }
                                // These optional fields overwrite a label only when non-empty, so
                                // an empty value keeps the text already shown.
                                if (!StringUtils.isEmpty(user_info.getEmploymentTime())) {
                                    workTime.setText(user_info.getEmploymentTime());
                                }
                                if (!StringUtils.isEmpty(user_info.getEducation())) {
                                    education.setText(user_info.getEducation());
                                }
                                if (!StringUtils.isEmpty(user_info.getCompanyPos())) {
                                    companyPos.setText(user_info.getCompanyPos());
                                }
                                if (!StringUtils.isEmpty(user_info.getCompany())) {
                                    unit.setText(user_info.getCompany());
                                }
                                if (!StringUtils.isEmpty(user_info.getGraduateSchool())) {
                                    school.setText(user_info.getGraduateSchool());
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, IOException e) {

                    }
                });
            }
        }

    }

    /**
     * 选择性别
     */

    private void showSexChooseDialog() {
        // The arrays are parallel: the tapped index picks both the label and the value sent, so
        // which = 1 sends "0" and shows 女.
        final String[] sexArry = new String[]{"男", "女"};// 性别选择
        final String[] sexValue = new String[]{"1", "0"};// 接值 男 1.女 0
        AlertDialog.Builder sexDialog = new AlertDialog.Builder(
                this);
        // The -1 leaves no item preselected, so every opening starts with nothing checked.
        sexDialog.setSingleChoiceItems(sexArry, -1,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label changes right away without waiting for the save; a failed save
                        // only shows a toast and leaves the new label in place.
                        saveInfo("gender", sexValue[which]);
                        sex.setText(sexArry[which]);
                        dialog.dismiss();
                    }
                });
        sexDialog.show();

    }

    /**
     * 编辑工作时间
     */
    private void selectWorkTime() {

        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        int calendarYear = calendar.get(Calendar.YEAR);
        int calendarMonth = calendar.get(Calendar.MONTH);
        int calendarDay = calendar.get(Calendar.DAY_OF_MONTH);
        //当前日期
        dateDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        //只保存年份
                        String userWorkTime = year + "";
                        // Only the year is kept: any day chosen in year Y sends and shows just Y,
                        // and the month and day are dropped.
                        saveInfo("employmentTime", userWorkTime);
                        workTime.setText(userWorkTime);
                    }
                }, calendarYear, calendarMonth, calendarDay);
        dateDialog.show();
    }

    //保存个人信息
    private void saveInfo(String name, String value) {
        // Builds the form isJson=1, the one field name with its value, and userId; for example
        // saveInfo("gender", "0") sends gender=0.
        Map<String, String> params = new HashMap<String, String>();
        params.put("isJson", "1");
        params.put(name, value);
        params.put("userId", PreferencesUtils.getString(this, "userId"));
        OkHttpHelper.getInstance().doPost("http://api.example/SNS/MsgHdr/UserMain/u_info_update", params, new SpotsCallBack<BaseEntity>(UserInfoUpdateActivity.this, "正在保存...") {

            @Override
            public void onSuccess(Response response, BaseEntity result) {
                // The superclass handler runs first, so its own handling happens before the toast.
                super.onSuccess(response, result);
                // Only failure is reported, since the label was already updated before the
                // request.
                if (result == null || !result.isSuccess()) {
                    ToastUtils.showShort("保存失败");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                ToastUtils.showShort("网络异常");
            }
        });
    }
}

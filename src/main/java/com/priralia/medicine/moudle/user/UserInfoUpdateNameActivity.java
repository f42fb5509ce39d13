/*
 * Edits one text field of the profile, chosen by the caller through the extras. initData reads
 * title, updateType and org, pre-fills the editor and caps its length for some field types. Save
 * trims the input, rejects it if empty, removes single quotes and posts it with updateType as the
 * parameter name. On success the screen finishes, and the profile screen reloads in its onRestart.
 */
package com.priralia.medicine.moudle.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改单个文本资料（昵称、姓名、单位、院校、简介）
 */
public class UserInfoUpdateNameActivity extends BaseActivity {


    @BindView(R.id.update_content)
    protected EditText updateContent;

    private String title;

    /**
     * 修改哪个字段
     */
    private String updateType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must supply extras that include updateType: without extras getString fails,
        // and a null updateType fails at the equalsIgnoreCase checks below.
        Bundle bundle = this.getIntent().getExtras();
        title = bundle.getString("title");
        updateType = bundle.getString("updateType");

        setTitleText("修改" + title);
        setRightText("保存");
        final String orgString = bundle.getString("org");
        // With an existing value the hint is cleared, the text filled in and the cursor placed at
        // its end; otherwise the hint asks for the field.
        if (!StringUtils.isEmpty(orgString)) {
            updateContent.setHint("");
            updateContent.setText(orgString);
            updateContent.setSelection(orgString.length());
        } else {
            updateContent.setHint("请输入" + title);
        }
        // 按修改的字段限制输入长度
        if (updateType.equalsIgnoreCase("nickname")) {
            updateContent.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(30)});
        }
        if (updateType.equalsIgnoreCase("firstName")) {
            updateContent.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(12)});
        }
        if (updateType.equalsIgnoreCase("remark")) {
            updateContent.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(500)});
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_update_name;
    }

    @Override
    public Object newP() {
        return null;
    }


    @OnClick({R.id.tv_right, R.id.iv_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Trimmed first, so input made only of whitespace counts as empty and is rejected.
                String data = updateContent.getText().toString().trim();
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showShort("请输入" + title);
                    return;
                }
                //去掉单引号
                data = data.replace("'", "");
                saveInfo(updateType, data);//保存修改的数据
                break;
        }
    }

    //保存个人信息
    private void saveInfo(String name, String value) {
        // Sends the same request as the profile screen's saveInfo: isJson=1, the field named by
        // updateType with its value, and userId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("isJson", "1");
        params.put(name, value);
        params.put("userId", PreferencesUtils.getString(this, "userId"));
        OkHttpHelper.getInstance().doPost("http://api.example/SNS/MsgHdr/UserMain/u_info_update", params, new SpotsCallBack<BaseEntity>(UserInfoUpdateNameActivity.this, "正在保存...") {

            @Override
            public void onSuccess(Response response, BaseEntity result) {
                super.onSuccess(response, result);
                // On success the screen closes and the caller reloads; on failure it stays open
                // with the text so the user can retry.
                if (result != null && result.isSuccess()) {
                    ToastUtils.showShort("保存成功");
                    finish();
                } else {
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

/*
 * Collects a free-text complaint or suggestion and posts it to the server through the shared
 * OkHttpHelper. The title bar's right text acts as the submit button, and the left icon closes the
 * screen. Submitting trims the text and rejects empty input with a toast. Otherwise it sends a
 * form of two fixed fields plus the entered text, and the screen closes only when the server
 * reports success.
 */
package com.priralia.medicine.moudle.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class FaceBackActivity extends BaseActivity {

    @BindView(R.id.suggestion)
    EditText sugg;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("投诉与建议");
        setRightText("提交");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faceback;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                addSuggestion();
                break;
        }
    }

    /**
     * The text is trimmed first, so whitespace-only input such as "   " counts as empty and never
     * reaches the network.
     */
    private void addSuggestion() {
        String _suggestion = sugg.getText().toString().trim();
        if (StringUtils.isEmpty(_suggestion)) {
            ToastUtils.showShort("请输入投诉或建议内容");
        } else {
            HashMap<String, String> params = new HashMap<>();
            // objectType and objectId are fixed values sent with every submission; only errorField
            // carries the user's text.
            params.put("objectType", "7");
            params.put("objectId", "-1");
            params.put("errorField", _suggestion);

            OkHttpHelper.getInstance().doPost("http://app.server.example/SNS/MsgHdr/CommonCorrect/u_correct_add", params, new BaseCallback<BaseEntity>() {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    // A null result or a non-success reply leaves the screen open with the text
                    // intact and no message, so the user can submit again.
                    if (result != null && result.isSuccess()) {
                        ToastUtils.showShort("我们已经收到您的反馈，我们会及时跟进，感谢您的使用");
                        finish();
                    }

                }

                @Override
                public void onError(Call call, IOException e) {
                    // A network failure only shows a toast; the activity stays open.
                    ToastUtils.showShort("网络异常");
                }
            });
        }
    }
}

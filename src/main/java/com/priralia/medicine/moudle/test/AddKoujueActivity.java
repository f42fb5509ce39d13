/*
 * Form for posting one of three kinds of text about a question, chosen by the "type" extra: a
 * comment ("-1"), a memory method ("9") or a key point/mnemonic ("10", the default). initData
 * relabels the title and hint views for the type. The right-hand button sends the form through
 * addComment or addJiyifangfa. Both need the "questionId" extra and post through OkHttpHelper. On
 * success, both set result code 3221 with a "success" extra of "1" and then finish.
 */
package com.priralia.medicine.moudle.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class AddKoujueActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setRightText("发布");

        Intent intent = getIntent();
        // A missing or empty type extra keeps the default "10"; questionId may stay null and is
        // checked only on submit.
        if (intent != null) {
            String _type = intent.getStringExtra("type");
            if (StringUtils.isNotEmpty(_type)) {
                type = _type;
            }
            questionId = intent.getStringExtra("questionId");
        }

        // Comments have no title, so the title input and its label are hidden and only the
        // description box is used.
        if (type.equals("-1")) {
            question_koujue_title.setVisibility(View.GONE);
            setTitleText("发布评论");
            add_kuejue_content_tips.setText("评论内容");
            question_koujue_description.setHint("请输入评论内容");

            add_kuejue_title_tips.setVisibility(View.GONE);
        } else if (type.equals("9")) {
            setTitleText("发布记忆方法");
            add_kuejue_title_tips.setText("记忆方法");
            question_koujue_title.setHint("请输入记忆方法");
        } else {
            // Any other type, including the default "10", keeps the layout's own labels and gets
            // this title.
            setTitleText("发布要点/口诀");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_koujue;
    }


    @Override
    public Object newP() {
        return null;
    }

    /**
     * Declared below initData but assigned at construction, so it already holds "10" when initData
     * reads it.
     */
    private String type = "10";
    private String questionId;

    @BindView(R.id.question_koujue_title)
    EditText question_koujue_title;

    @BindView(R.id.question_koujue_description)
    EditText question_koujue_description;
    @BindView(R.id.add_kuejue_title_tips)
    TextView add_kuejue_title_tips;
    @BindView(R.id.add_kuejue_content_tips)
    TextView add_kuejue_content_tips;

    @Override
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // A type other than "-1", "9" or "10" posts nothing when the publish button is
                // tapped.
                if (type.equals("-1")) {
                    // Comments are sent with objectType "12" and an empty parent, which makes them
                    // top-level comments.
                    addComment("12", "");
                } else if (type.equals("9")) {
                    addJiyifangfa("9");
                } else if (type.equals("10")) {
                    addJiyifangfa("10");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 新增评论（把直接评论和回复评论用同一个接口）
     */
    private void addComment(String objectType, String parentId) {
        // Without a questionId there is nothing to attach the post to, so the form closes with a
        // system-error toast.
        if (StringUtils.isEmpty(questionId)) {
            ToastUtils.showShort("系统异常");
            finish();
        } else {
            String content = question_koujue_description.getText().toString().trim();
            // Content that is empty after trimming stops submission and keeps the form open.
            if (StringUtils.isEmpty(content)) {
                if (type.equals("-1"))
                    ToastUtils.showShort("请输入评论内容");
                else
                    ToastUtils.showShort("请输入内容解析");
                return;
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("objectType", objectType);
            params.put("objectId", questionId);
            params.put("commentContent", content);
            // parentCommentId is sent only for a reply; the empty string passed from onClick
            // leaves it out.
            if (StringUtils.isNotEmpty(parentId)) {
                params.put("parentCommentId", parentId);
            }
            OkHttpHelper.getInstance().doPost("http://app.medicine-service.example/SNS/MsgHdr/CommonComment/u_comment_add", params, new SpotsCallBack<BaseEntity>(this, "正在发布...") {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    super.onSuccess(response, result);
                    if (result != null && result.isSuccess()) {
                        ToastUtils.showShort("发布成功");

                        Intent intent = new Intent();
                        intent.putExtra("success", "1");
                        // Result code 3221 with success "1" tells the opening screen that
                        // something was posted.
                        setResult(3221, intent);
                        finish();
                    } else {
                        ToastUtils.showShort("发布失败");
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    ToastUtils.showShort("网络连接异常");
                }
            });
        }
    }

    /**
     * 发布记忆方法和要点口诀
     */
    private void addJiyifangfa(String objectType) {
        if (StringUtils.isEmpty(questionId)) {
            ToastUtils.showShort("系统异常");
            finish();
        } else {
            String tourTitle = question_koujue_title.getText().toString().trim();
            // The title (tourTitle) is required for both kinds; when it is empty, a type-specific
            // toast names the missing field and submission stops.
            if (StringUtils.isEmpty(tourTitle)) {
                if (type.equals("9"))
                    ToastUtils.showShort("请输入记忆方法");
                else
                    ToastUtils.showShort("请输入要点/口诀");
                question_koujue_title.setFocusable(true);
                return;
            }
            String content = question_koujue_description.getText().toString().trim();
            // An empty description only shows a toast; the request is still sent, without the
            // content key.
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入内容解析");
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("objectType", objectType);
            params.put("tourTitle", tourTitle);
            if (StringUtils.isNotEmpty(content)) {
                params.put("content", content);
            }
            // objectType is the form type itself ("9" or "10"), and objectId ties the entry to the
            // question.
            params.put("objectId", questionId);
            OkHttpHelper.getInstance().doPost("http://app.medicine-service.example/SNS/MsgHdr/UserTour/p_tour_add", params, new SpotsCallBack<BaseEntity>(this, "正在发布...") {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    super.onSuccess(response, result);
                    if (result != null && result.isSuccess()) {
                        ToastUtils.showShort("发布成功");

                        Intent intent = new Intent();
                        intent.putExtra("success", "1");
                        setResult(3221, intent);

                        finish();
                    } else {
                        ToastUtils.showShort("发布失败");
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    ToastUtils.showShort("网络连接异常");
                }
            });
        }
    }
}

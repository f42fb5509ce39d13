/*
 * Lets the user write one note for a question, loading any existing note first and saving as
 * either a new note or an edit. initData reads the question id and number from the intent and
 * calls getNote, which fetches at most one note for that question and, if found, fills the editor
 * and records its tourId. The save button uses the update endpoint when tourId is set and the add
 * endpoint otherwise; after a successful add, getNote runs again so the new tourId is learned and
 * later saves edit that note instead of adding another.
 */
package com.priralia.medicine.moudle.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.TourEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 在线测试笔记
 */

public class TestNoteBookActivity extends BaseActivity {
    @BindView(R.id.test_note_content)
    EditText editText;
    /**
     * Object id for the note requests; when it is empty getNote returns without a request.
     */
    private String questionId;
    /**
     * Sent as the note title when adding a new note.
     */
    private String questionNo;
    /**
     * Empty until getNote finds a note; its presence is what switches saving from add to update.
     */
    private String tourId;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("笔记");
        setRightText("保存");
        Intent intent = getIntent();
        if (intent != null) {
            String _questionId = intent.getStringExtra("questionId");
            if (StringUtils.isNotEmpty(_questionId)) {
                questionId = _questionId;
            }
            String _questionNo = intent.getStringExtra("questionNo");
            if (StringUtils.isNotEmpty(_questionNo)) {
                questionNo = _questionNo;
            } else {
                // Falls back to the question id extra itself, e.g. questionId "1024" with no
                // number gives the title "1024".
                questionNo = _questionId;
            }
        }

        getNote();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_book_content;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Chosen on tourId alone: set means the note exists and is updated, empty means a
                // new one is added.
                if (StringUtils.isNotEmpty(tourId)) {
                    saveNote(false);
                } else {
                    saveNote(true);
                }
                break;
        }
    }

    /**
     * 保存笔记
     *
     * @param isAdd true保存，false：编辑
     */
    private void saveNote(boolean isAdd) {
        String noteContent = editText.getText().toString().trim();
        // Trimmed first, so whitespace-only input counts as empty and nothing is sent.
        if (StringUtils.isEmpty(noteContent)) {
            ToastUtils.showShort("请输入笔记内容");
            editText.setFocusable(true);
        } else {
            String url = "http://app.medstudy.example/SNS/MsgHdr/UserTour/p_tour_add";
            HashMap<String, String> params = new HashMap<>();
            // Add sends the question id and title with fixed type values; update sends only the
            // tourId; both send the content.
            if (isAdd) {//保存
                params.put("objectType", "3");
                params.put("tourTypeId", "-3000");
                params.put("tourTitle", questionNo);
                params.put("objectId", questionId);
            } else {//编辑
                url = "http://app.medstudy.example/SNS/MsgHdr/UserTour/p_tour_note_update";
                params.put("tourId", tourId);
            }
            params.put("content", noteContent);
            OkHttpHelper.getInstance().doPost(url, params, new SpotsCallBack<BaseEntity>(this, "正在保存...") {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    super.onSuccess(response, result);
                    if (result != null && result.isSuccess()) {
                        ToastUtils.showShort("保存成功");
                        // Only after an add, while tourId is still empty, is the note fetched
                        // again to pick up its new tourId; an update leaves the field as it is.
                        if (StringUtils.isEmpty(tourId)) {
                            getNote();
                        }
                    } else {
                        ToastUtils.showShort("系统异常");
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
     * 获取笔记
     */
    private void getNote() {
        if (StringUtils.isEmpty(questionId)) {
            return;
        } else {
            HashMap<String, String> params = new HashMap<>();
            // limit 1 together with get(0) means only the first returned note for this question is
            // ever loaded or edited.
            params.put("limit", "1");
            params.put("objectId", questionId);
            OkHttpHelper.getInstance().doPost("http://app.medstudy.example/SNS/MsgHdr/UserTour/p_tour_note_list", params, new BaseCallback<TourEntity>() {
                @Override
                public void onSuccess(Response response, TourEntity result) {
                    if (result != null && result.isSuccess()) {
                        // A count of 0 leaves the editor blank and tourId empty, so the first save
                        // adds.
                        if (result.getObject().getCount() > 0) {
                            editText.setText(result.getObject().getUserTourList().get(0).getContent());
                            tourId = result.getObject().getUserTourList().get(0).getTourId() + "";
                        }
                    }
                }

                // Failures are silent: the editor stays as it was, and with tourId still empty a
                // save adds a new note.
                @Override
                public void onError(Call call, IOException e) {

                }
            });
        }
    }
}

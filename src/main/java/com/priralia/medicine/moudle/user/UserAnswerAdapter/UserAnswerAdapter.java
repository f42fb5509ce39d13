/*
 * Binds each QuestionAnswerList item of a user's answer list into one row of a SimpleAdapter list,
 * using a row layout id that the caller passes in. For each row, convert hides the header block,
 * writes a fixed answer type label, and fills in the comment count, view count, date and content
 * as text.
 */
package com.priralia.medicine.moudle.user.UserAnswerAdapter;

import android.content.Context;
import android.view.View;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.AnswerEntity;

import java.util.List;

/**
 * 回答
 */
public class UserAnswerAdapter extends SimpleAdapter<AnswerEntity.Object.QuestionAnswerList> {

    private Context mContext;

    public UserAnswerAdapter(Context context, int layoutResId, List<AnswerEntity.Object.QuestionAnswerList> datas) {
        super(context, layoutResId, datas);
        this.mContext = context;
    }

    public UserAnswerAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(ViewHolder viewHoder, AnswerEntity.Object.QuestionAnswerList item) {
        // 隐藏了回答上方的那个布局
        viewHoder.getView(R.id.user_qa_all_layout).setVisibility(View.GONE);
        viewHoder.setText(R.id.user_qa_all_type,"回答");
        viewHoder.setText(R.id.user_qa_all_comment_num,item.getCommonCount()+"");
        viewHoder.setText(R.id.user_qa_all_look_num,item.getViewCount()+"");
        // Joining with an empty string turns each value into text, so a count of 5 shows as "5"
        // and a null date shows as the word null.
        viewHoder.setText(R.id.user_qa_all_time,item.getCreateDate()+"");
        viewHoder.setText(R.id.user_qa_all_content,item.getAnswerContent()+"");
    }
}

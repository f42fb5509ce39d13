/*
 * Adapter for a user's QuestionMainList items built on SimpleAdapter; the caller supplies the row
 * layout id, and convert writes no view fields, so each row shows its layout as it is.
 */
package com.priralia.medicine.moudle.user.UserAnswerAdapter;

import android.content.Context;

import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.QuestionEntity;

import java.util.List;

/**
 * 提问
 */
public class UserQuestionAdapter extends SimpleAdapter<QuestionEntity.Object.QuestionMainList> {

    private Context mContext;

    /**
     * Takes the initial item list; the two-argument form below passes no list to SimpleAdapter.
     */
    public UserQuestionAdapter(Context context, int layoutResId, List<QuestionEntity.Object.QuestionMainList> datas) {
        super(context, layoutResId, datas);
        this.mContext = context;
    }

    public UserQuestionAdapter(Context context, int layoutResId) {
        super(context, layoutResId);

    }

    @Override
    protected void convert(ViewHolder viewHoder, QuestionEntity.Object.QuestionMainList item) {

    }
}

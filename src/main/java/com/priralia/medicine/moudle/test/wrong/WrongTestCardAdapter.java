/*
 * Fills each answer-card cell with the question's one-based position and colours it from the
 * cached answer state: "1" gives the right style, "0" the wrong style, and anything else the
 * waiting style. A tap parses the number back from the cell, subtracts one and returns it as the
 * "offset" extra with result code 10024 before finishing the screen. The context passed in must
 * therefore be a WrongTestCardActivity, or the cast in the click handler fails.
 */
package com.priralia.medicine.moudle.test.wrong;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.MyWrongQueEntity;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;

import java.util.List;

public class WrongTestCardAdapter extends SimpleAdapter<MyWrongQueEntity.Object.LpStudentWrongQuestionList> {
    /**
     * Reassigned on every bind, so it only holds the label of the cell bound last.
     */
    private int num = 0;
    private Context mContext;
    private ACache aCache;

    public WrongTestCardAdapter(Context context, int layoutResId, List<MyWrongQueEntity.Object.LpStudentWrongQuestionList> datas, ACache aCache) {
        super(context, layoutResId, datas);
        this.aCache = aCache;
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder viewHoder, MyWrongQueEntity.Object.LpStudentWrongQuestionList item) {
        // The label is the one-based position of the item in the data list.
        num = datas.indexOf(item) + 1;
        // indexOf scans the list on each bind and returns the first equal entry, so two equal
        // entries would show the same number.
        viewHoder.setText(R.id.test_card_que_no, num + "");

        // equals is called on the returned value, so getWrongAnswerIsRight must not return null
        // for a question with no cached answer.
        String state = ACacheUtil.getWrongAnswerIsRight(aCache, item.getQuestionId() + "");

        if (state.equals("1"))
            viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_right_item);
        else if (state.equals("0")) {
            viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_wrong_item);
        } else {
            viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_wait_item);
        }

        viewHoder.setOnClickListener(R.id.test_card_que_no, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView = (TextView) view.findViewById(R.id.test_card_que_no);
                Intent intent = new Intent();
                // Example: a cell labelled 3 sends offset 2, the question's zero-based index in
                // the list.
                intent.putExtra("offset", Integer.valueOf(textView.getText().toString()) - 1);
                ((WrongTestCardActivity) mContext).setResult(10024, intent);
                ((WrongTestCardActivity) mContext).finish();
            }
        });
    }
}

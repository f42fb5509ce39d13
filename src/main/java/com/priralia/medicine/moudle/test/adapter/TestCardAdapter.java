/*
 * Shows an answer sheet as numbered cells, coloured by whether each question was answered right,
 * wrong or not yet. Tapping a cell returns that question's zero-based offset to TestCardActivity
 * as its result and closes it, so the adapter must be created with that activity as its context.
 */
package com.priralia.medicine.moudle.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.TestCardEntity;
import com.priralia.medicine.moudle.test.TestCardActivity;

import java.util.List;

/**
 * 答题卡
 */
public class TestCardAdapter extends SimpleAdapter<TestCardEntity.Object.TestDetailList> {

    /**
     * Advanced on each bind and wrapped back to 1 once it passes itemSize; the cell label comes
     * from getOrderNum, not from this counter.
     */
    private int queNum =1;
    private Context mcontext;
    /**
     * Result code sent back with the offset to the caller of TestCardActivity.
     */
    private int resultCode =10024;
    /**
     * Only set by the list constructor; stays 0 with the two-argument one.
     */
    private int itemSize =0;

    public TestCardAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.mcontext = context;
    }

    public TestCardAdapter(Context context, int layoutResId, List<TestCardEntity.Object.TestDetailList> datas) {
        super(context, layoutResId, datas);
        this.mcontext = context;
        itemSize = datas.size();
    }

    @Override
    protected void convert(ViewHolder viewHoder, TestCardEntity.Object.TestDetailList item) {
        if(queNum > itemSize){
            queNum = 1;
        }
        // The label is the item's order number, which the click handler later parses back.
        viewHoder.setText(R.id.test_card_que_no, ""+item.getOrderNum());
        queNum++;

        //初始化已经完成题目样式
        if(item.getStatus()==1){
            // Only status 1 is examined further: "rightAnswer" and "wrongAnswer" pick their
            // shapes, and any other name, like any other status, shows the waiting shape.
            if(item.getStatus_Name().equals("rightAnswer")){
                viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_right_item);
            }else if(item.getStatus_Name().equals("wrongAnswer")){
                viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_wrong_item);
            }else{
                viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_wait_item);
            }
        }else{
            viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_wait_item);
        }

        viewHoder.setOnClickListener(R.id.test_card_que_no, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the number back from the tapped label; label "7" yields offset 6.
                TextView textView= (TextView) view.findViewById(R.id.test_card_que_no);

                Intent intent =new Intent();
                //将跳转的题目序号放进Intent，用于返回
                intent.putExtra("offset",Integer.valueOf(textView.getText().toString())-1);
                ((TestCardActivity)mcontext) .setResult(resultCode,intent);
                ((TestCardActivity)mcontext).finish();
            }
        });

    }
}

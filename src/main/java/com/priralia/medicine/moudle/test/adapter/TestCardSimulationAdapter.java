/*
 * Drives the mock-exam answer sheet in two modes switched by setSubmit. Before submission, cells
 * show done or waiting by whether an answer is filled in, and a tap returns the question offset to
 * SimulationTestCardActivity. After submission, cells show right, wrong or waiting from the status
 * name, and a tap opens the resolution screen at that question. getNotDoneNum and getWrongNum
 * apply the same mode, so their figures match what the cells show. The context must be a
 * SimulationTestCardActivity for the casts in the click handlers.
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
import com.priralia.medicine.moudle.test.SimulationTestCardActivity;
import com.priralia.medicine.moudle.test.TestSimulationShowResolveActivity;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.StringUtils;

import java.util.List;

/**
 * 模拟考试的答题卡
 */
public class TestCardSimulationAdapter extends SimpleAdapter<TestCardEntity.Object.TestDetailList> {

    /**
     * Fallback label counter, used only when an item is not found in the data list.
     */
    private int queNum =1;
    private Context mcontext;
    /**
     * Result code sent back with the offset in unsubmitted mode.
     */
    private int resultCode =10034;
    private int itemSize =0;
    /**
     * Selects cell styling, click behaviour and counting rules; false until setSubmit(true).
     */
    private boolean isSubmit = false;
    private int wrongNum=0;
    private int notDoneNum=0;
    private boolean hadShowResolve=false;
    public TestCardSimulationAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.mcontext = context;
    }

    public TestCardSimulationAdapter(Context context, int layoutResId, List<TestCardEntity.Object.TestDetailList> datas) {
        super(context, layoutResId, datas);
        this.mcontext = context;
        itemSize = datas.size();
    }

    public TestCardSimulationAdapter(Context context, int layoutResId, List<TestCardEntity.Object.TestDetailList> datas, boolean hadShowResolve, String isSubmit) {
        super(context, layoutResId, datas);
        this.mcontext = context;
        itemSize = datas.size();

    }

    /**
     * Recounts on every call, skipping null items. Unsubmitted, an item counts when its answer is
     * empty; submitted, when its status is neither right nor wrong, so statuses right, wrong and
     * empty give 1.
     */
    public int getNotDoneNum() {
        notDoneNum = 0;
        for (TestCardEntity.Object.TestDetailList item : datas) {
            if (item != null && (isSubmit ? !(hasStatus(item, "right") || hasStatus(item, "wrong")) : StringUtils.isEmpty(item.getAnswer()))) {
                notDoneNum++;
            }
        }
        return notDoneNum;
    }

    /**
     * Always 0 before submission; afterwards the number of items whose status is wrong, ignoring
     * case.
     */
    public int getWrongNum() {
        wrongNum = 0;
        if (isSubmit) {
            for (TestCardEntity.Object.TestDetailList item : datas) {
                if (item != null && hasStatus(item, "wrong")) {
                    wrongNum++;
                }
            }
        }
        return wrongNum;
    }

    /**
     * equalsIgnoreCase is reached only when StringUtils reports the status name non-empty.
     */
    private boolean hasStatus(TestCardEntity.Object.TestDetailList item, String status) {
        return StringUtils.isNotEmpty(item.getStatus_Name()) && item.getStatus_Name().equalsIgnoreCase(status);
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    @Override
    protected void convert(ViewHolder viewHoder, TestCardEntity.Object.TestDetailList item) {
        if(queNum > itemSize){
            queNum = 1;
        }
        // The label is the item's one-based position from indexOf, so the third item shows "3"
        // whatever order rows are bound in; indexOf finds the first equal item, so equal items
        // share a number.
        int index = datas.indexOf(item);
        if(index >= 0){
            queNum = index + 1;
        }
        // A null item leaves the cell with no label or click handler set.
        if(item!= null){
            viewHoder.setText(R.id.test_card_que_no, ""+queNum);
            queNum++;

            if(!isSubmit){
                //初始化已经完成题目样式
                if(StringUtils.isNotEmpty( item.getAnswer())){
                    viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_done_item);
                }else{
                    viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_wait_item);
                }

                viewHoder.setOnClickListener(R.id.test_card_que_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Parses the label back to a zero-based offset, label "3" giving 2,
                        // returned as an int extra with the result code.
                        TextView textView= (TextView) view.findViewById(R.id.test_card_que_no);

                        Intent intent =new Intent();
                        //将跳转的题目序号放进Intent，用于返回
                        intent.putExtra("offset",Integer.valueOf(textView.getText().toString())-1);
                        ((SimulationTestCardActivity)mcontext) .setResult(resultCode,intent);
                        ((SimulationTestCardActivity)mcontext).finish();
                    }
                });
            }else{

                //初始化已经完成题目样式
                if(StringUtils.isNotEmpty(item.getStatus_Name()) && item.getStatus_Name().equalsIgnoreCase("right")){
                    viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_right_item);
                }else  if(StringUtils.isNotEmpty(item.getStatus_Name()) && item.getStatus_Name().equalsIgnoreCase("wrong")){
                    viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_wrong_item);
                }else{
                    viewHoder.getView(R.id.test_card_que_no).setBackgroundResource(R.drawable.shape_test_card_wait_item);
                }

                viewHoder.setOnClickListener(R.id.test_card_que_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView textView= (TextView) view.findViewById(R.id.test_card_que_no);

                        // The answer-sheet activity is dropped from PageManager before the
                        // resolution screen starts; the offset goes out as a string here, unlike
                        // the int in the other mode.
                        PageManager.removeActivity("SimulationTestCardActivity");
                        Intent intent=new Intent(mcontext,TestSimulationShowResolveActivity.class);
                        //将跳转的题目序号放进Intent
                        intent.putExtra("offset",""+(Integer.valueOf(textView.getText().toString())-1));
                        ((SimulationTestCardActivity)mcontext).startActivity(intent);
                        ((SimulationTestCardActivity)mcontext).finish();
                    }
                });


            }

        }


    }
}

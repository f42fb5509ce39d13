/*
 * Shows a second-level subject list in which the rows "临床执业医师" and "临床执业助理医师" select a subject id,
 * and every other row toggles a pair of icons. Clicking "临床" swaps the whole data list between a
 * seven-entry list that contains those two rows and a five-entry list without them. isFirstCilck
 * records which state is showing, so a rebind keeps the "临床" icon consistent. subjectId decides
 * which selectable row is drawn in the highlight colour. A click on either selectable row updates
 * subjectId, redraws every row and reports 1 or 2 to the optional OnItemSelected listener.
 */
package com.priralia.medicine.moudle.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralia.medicine.R;
import com.priralia.medicine.entities.TestSubjectDetailList;

import java.util.List;

public class TestSubjectSonAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private List<TestSubjectDetailList> mDatas;
    private LayoutInflater mInflater;
    /**
     * Holds the "临床" toggle state: true shows imageView1 and false shows imageView2. It flips
     * together with the calls to addItem and subItem.
     */
    private boolean isFirstCilck = true;
    private OnItemSelected onItemSelected;
    private Context mContext;
    private int subjectId = 1;//2级科目id 1 临床执业医师 2 临床执业助理医师

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params of the item XML root are not
        // resolved against the RecyclerView.
        View view = mInflater.inflate(R.layout.item_test_subject_son, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.textView.setText(mDatas.get(position).getSubjectName());
        // The two selectable rows hide imageView1. "临床" shows one icon of the pair, chosen by
        // isFirstCilck. Any other row shows imageView1.
        if (mDatas.get(position).getSubjectName().equals("临床执业助理医师")) {
            holder.imageView1.setVisibility(View.GONE);
        } else if (mDatas.get(position).getSubjectName().equals("临床执业医师")) {
            holder.imageView1.setVisibility(View.GONE);
        } else if (holder.textView.getText().equals("临床")) {
            if (isFirstCilck) {
                holder.imageView1.setVisibility(View.VISIBLE);
                holder.imageView2.setVisibility(View.GONE);
            } else {
                holder.imageView1.setVisibility(View.GONE);
                holder.imageView2.setVisibility(View.VISIBLE);
            }
        } else {
            holder.imageView1.setVisibility(View.VISIBLE);
        }

        // The row that matches subjectId gets color_0C8FEE and all other rows get subject_level2.
        // For example, with subjectId 2, "临床执业助理医师" is highlighted and "临床执业医师" is plain. Any id
        // other than 1 or 2 leaves every row plain.
        if (subjectId == 1) {
            if (holder.textView.getText().equals("临床执业医师")) {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_0C8FEE));
            } else if (holder.textView.getText().equals("临床执业助理医师")) {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.subject_level2));
            } else {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.subject_level2));
            }

        } else if (subjectId == 2) {
            if (holder.textView.getText().equals("临床执业助理医师")) {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_0C8FEE));
            } else if (holder.textView.getText().equals("临床执业医师")) {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.subject_level2));
            } else {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.subject_level2));
            }
        } else {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.subject_level2));
        }

        // A new listener is attached on every bind and captures this holder. It reads the row's
        // current text at click time, not the position it was bound at.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Selecting either row sets subjectId and calls notifyDataSetChanged, so every row
                // recomputes its colour. The same id is then passed to the listener if one is set.
                if (holder.textView.getText().equals("临床执业助理医师") || holder.textView.getText().equals("临床执业医师")) {
                    if (holder.textView.getText().equals("临床执业助理医师")) {
                        subjectId = 2;
                        notifyDataSetChanged();
                        if (onItemSelected != null) {
                            onItemSelected.itemSelected(2);
                        }
                    } else if (holder.textView.getText().equals("临床执业医师")) {
                        subjectId = 1;

                        notifyDataSetChanged();
                        if (onItemSelected != null) {
                            onItemSelected.itemSelected(1);
                        }
                    }

                } else {
                    // For the other rows, a visible imageView1 means collapsed, and the click
                    // switches to imageView2. Only for "临床" does it also load the seven-entry list
                    // through addItem. The reverse click restores the five-entry list through
                    // subItem.
                    if (holder.imageView1.getVisibility() == View.VISIBLE) {

                        holder.imageView1.setVisibility(View.GONE);
                        holder.imageView2.setVisibility(View.VISIBLE);
                        if (holder.textView.getText().equals("临床")) {
                            addItem();
                            // The flag is set after addItem has called notifyDataSetChanged. The
                            // rebind runs on a later layout pass, so onBindViewHolder sees false
                            // and shows imageView2 for "临床".
                            isFirstCilck = false;
                        }
                    } else {
                        holder.imageView2.setVisibility(View.GONE);
                        holder.imageView1.setVisibility(View.VISIBLE);
                        if (holder.textView.getText().equals("临床")) {
                            subItem();
                            isFirstCilck = true;
                        }
                    }
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so the count is 7 after addItem and 5 after subItem.
        return mDatas.size();
    }


    /**
     * subject seeds subjectId and so picks which selectable row starts highlighted. datas is
     * stored as the same list reference, and addItem and subItem later clear and refill it in
     * place.
     */
    public TestSubjectSonAdapter(Context context, List<TestSubjectDetailList> datas, int subject) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        subjectId = subject;

    }

    /**
     * Expanded form: the list is rebuilt from fresh entries that carry only a name, with the two
     * selectable rows placed right after "临床". Because the list is cleared first, any other fields
     * on the previous entries are dropped.
     */
    public void addItem() {
        mDatas.clear();
        String[] sonSubjectName = {"临床", "临床执业助理医师", "临床执业医师", "中医", "口腔", "公共卫生", "其他"};
        for (int j = 0; j < sonSubjectName.length; j++) {
            TestSubjectDetailList testSubjectDetailSonList = new TestSubjectDetailList();
            testSubjectDetailSonList.setSubjectName(sonSubjectName[j]);
            mDatas.add(testSubjectDetailSonList);
        }
        notifyDataSetChanged();
    }

    /**
     * Collapsed form: the same as addItem without the two selectable rows, leaving five entries.
     */
    public void subItem() {
        mDatas.clear();
        String[] sonSubjectName = {"临床", "中医", "口腔", "公共卫生", "其他"};
        for (int j = 0; j < sonSubjectName.length; j++) {
            TestSubjectDetailList testSubjectDetailSonList = new TestSubjectDetailList();
            testSubjectDetailSonList.setSubjectName(sonSubjectName[j]);
            mDatas.add(testSubjectDetailSonList);
        }
        notifyDataSetChanged();
    }

    /**
     * Receives 2 for "临床执业助理医师" and 1 for "临床执业医师", matching the value stored in subjectId.
     */
    public interface OnItemSelected {
        void itemSelected(int subjectId);
    }

    /**
     * The listener is optional. With none set, clicks still change the highlight but nothing is
     * reported.
     */
    public void setOnItemSelected(OnItemSelected _onItemSelected) {
        onItemSelected = _onItemSelected;
    }

}

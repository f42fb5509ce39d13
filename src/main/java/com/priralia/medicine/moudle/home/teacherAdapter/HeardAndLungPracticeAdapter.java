/*
 * Binds practice names to list rows and opens a practice screen when a row is tapped. Each name is
 * looked up in a name-to-order map, and that order number is stored in the row's tag. On tap, the
 * order and the name are sent as string extras to PracticeActivity or PracticeLungActivity,
 * depending on type.
 */
package com.priralia.medicine.moudle.home.teacherAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.moudle.home.PracticeActivity;
import com.priralia.medicine.moudle.home.PracticeLungActivity;

import java.util.HashMap;
import java.util.List;

public class HeardAndLungPracticeAdapter extends SimpleAdapter<String>{
    /**
     * Context used to start activities; only the constructors that take a data list set it.
     */
    private Context mContent;

    /**
     * Maps each displayed name to its order number.
     */
    private HashMap<String, Integer> keyList;

    private String type;

    /**
     * Must be set before any row is tapped, since the click handler calls equals on type.
     */
    public void setType(String type) {
        this.type = type;
    }

    public HeardAndLungPracticeAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public HeardAndLungPracticeAdapter(Context context, int layoutResId, List<String> datas) {
        super(context, layoutResId, datas);
        mContent = context;
    }

    public HeardAndLungPracticeAdapter(Context context, int layoutResId, List<String> datas,HashMap<String, Integer> keys) {
        super(context, layoutResId, datas);
        mContent = context;
        keyList = keys;
    }

    @Override
    protected void convert(ViewHolder viewHoder, final String item) {
        // Unboxing needs a map entry for every item, so rows bind only when the adapter was built
        // with the keys map and that map holds each name.
        final int key = keyList.get(item);
        viewHoder.setText(R.id.practice_name,item);
        final LinearLayout practice_name_item = (LinearLayout) viewHoder.getView(R.id.practice_name_item);
        // The order is stored on the view and read back on click, so a recycled row reports the
        // number of the item it was last bound to.
        practice_name_item.setTag(R.id.tag_3, key);
        practice_name_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = (int) view.getTag(R.id.tag_3);
                Intent intent = new Intent();
                // Both extras are sent as strings; for example, order 3 becomes "3".
                intent.putExtra("itemOrder",""+id);
                intent.putExtra("itemName",""+item);
                // type "1" opens the heart practice, anything else the lung practice
                if(type.equals("1")) {
                    intent.setClass(mContent, PracticeActivity.class);
                    mContent.startActivity(intent);
                }else{
                    intent.setClass(mContent, PracticeLungActivity.class);
                    mContent.startActivity(intent);
                }
            }
        });



    }
}

/*
 * Fills a table of strings, colouring each cell by how many cells this adapter has bound so far.
 */
package com.priralia.medicine.moudle.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;

import java.util.List;

public class TestCountTableAdapter extends SimpleAdapter<String> {
    /**
     * Starts at 1, rises by one per convert call and is never reset, so on the first pass cells 9
     * and 15 get green, 10 and 16 red and all others near-black; later rebinds continue from the
     * running total.
     */
    int count =1;

    public TestCountTableAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public TestCountTableAdapter(Context context, int layoutResId, List<String> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHoder, String item) {
        TextView textView = (TextView) viewHoder.getView(R.id.test_count_item_content);
        if(count==9||count==15){
            textView.setTextColor(Color.rgb(27,161,73));
        }else if(count==10||count==16){
            textView.setTextColor(Color.rgb(244,42,62));
        }else{
            textView.setTextColor(Color.rgb(33,31,31));
        }
        textView.setText(item);
        count++;
    }
}

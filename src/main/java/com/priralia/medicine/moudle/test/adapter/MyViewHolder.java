/*
 * Holds a RecyclerView row's text view, two icons and container, found once from the item view so
 * binding code can reach them without repeating findViewById.
 */
package com.priralia.medicine.moudle.test.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralia.medicine.R;

class MyViewHolder extends RecyclerView.ViewHolder
{
    TextView textView;
    ImageView imageView1;
    ImageView imageView2;
    RelativeLayout relativeLayout;

    public MyViewHolder(View itemView)
    {
        super(itemView);
        textView=(TextView) itemView.findViewById(R.id.subject_son_text);
        imageView1=(ImageView) itemView.findViewById(R.id.subject_level2_1_icon1);
        imageView2=(ImageView) itemView.findViewById(R.id.subject_level2_1_icon2);
        relativeLayout=(RelativeLayout)itemView.findViewById(R.id.test_subject_son_item);
        //初始化内部组件
    }
}

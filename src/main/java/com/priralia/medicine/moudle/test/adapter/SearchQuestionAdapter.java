/*
 * Lists question search results, each as a title line with the search keyword highlighted and up
 * to five options A to E. initQueData parses the question's HTML text into the shared fields title
 * and itemA to itemE, and convert reads them right after. Each row's parse must therefore run
 * before its views are filled. Tapping a row opens the single-question screen for that question
 * id.
 */
package com.priralia.medicine.moudle.test.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.SearchQuestionEntity;
import com.priralia.medicine.moudle.test.OneQuestionActivity;

import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 搜题返回结果列表
 */
public class SearchQuestionAdapter extends SimpleAdapter<SearchQuestionEntity.Object.Data> {

    /**
     * Parse results for the row being bound; overwritten on every convert call.
     */
    private String title;
    private String itemA;
    private String itemB;
    private String itemC;
    private String itemD;
    private String itemE;
    private Context mContext;
    /**
     * Text wrapped in a colour tag inside the title; set through setKeyWord before rows are bound.
     */
    private String KeyWord;

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public SearchQuestionAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        mContext = context;
    }

    public SearchQuestionAdapter(Context context, int layoutResId, List<SearchQuestionEntity.Object.Data> datas) {
        super(context, layoutResId, datas);
        mContext = context;
    }

    @Override
    protected void convert(final ViewHolder viewHoder, final SearchQuestionEntity.Object.Data item) {
        // Must run first: it refills the shared title and option fields for this item.
        initQueData(item.getQuestionName(), item.getQuestionCode());
        final TextView textView = (TextView) viewHoder.getView(R.id.search_que_title);
        // Html.fromHtml renders the font tag placed around the keyword as coloured text.
        textView.setText(Html.fromHtml(title));

            viewHoder.setText(R.id.search_que_item_a_detail, itemA);
            viewHoder.setText(R.id.search_que_item_b_detail, itemB);
            viewHoder.setText(R.id.search_que_item_c_detail, itemC);
            viewHoder.setText(R.id.search_que_item_d_detail, itemD);
            viewHoder.setText(R.id.search_que_item_e_detail, itemE);
        final LinearLayout linearLayout = (LinearLayout) viewHoder.getView(R.id.search_que_item);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so the adapter has to be built with an Activity
                // context.
                Intent intent = new Intent(mContext,OneQuestionActivity.class);
                intent.putExtra("questionId", "" + item.getQuestionId());
                ((Activity) mContext).startActivity(intent);
            }
        });
    }

    /**
     * Strips p tags and splits on "<br />"; piece 0 becomes the title and pieces 1 to 5 the
     * options, later pieces are ignored and missing options stay empty. Example: "<p>What?<br
     * />A.x<br />B.y</p>" with code "12" gives title "\t12\t\tWhat?", itemA "x", itemB "y" and
     * empty C to E.
     */
    private void initQueData(String data, String code) {
        //将题目中的<p>标签去除
        String[] dataList = data.replace("<p>", "").replace("</p>", "").split("<br />");
        // Reset so a question with fewer options does not show options left from the previous row.
        itemA = itemB = itemC = itemD = itemE = "";
        for (int i = 0; i < dataList.length; i++) {
            if (i == 0) {
                title = "\t" + code + "\t\t" + StringEscapeUtils.unescapeHtml(dataList[i]);
                //实现 通过关键字搜索  在item里面 设置颜色
                title = title.replace(""+KeyWord, "<font color='#f22e22'>"+KeyWord+"</font>");
            }

            if (i == 1) {
                // HTML entities are unescaped and the "A." label removed; options B to E follow
                // the same pattern.
                itemA = StringEscapeUtils.unescapeHtml(dataList[i]).replace("A.", "");
            }
            if (i == 2) {
                itemB = StringEscapeUtils.unescapeHtml(dataList[i]).replace("B.", "");
            }
            if (i == 3) {
                itemC = StringEscapeUtils.unescapeHtml(dataList[i]).replace("C.", "");
            }
            if (i == 4) {
                itemD = StringEscapeUtils.unescapeHtml(dataList[i]).replace("D.", "");
            }
            if (i == 5) {
                itemE = StringEscapeUtils.unescapeHtml(dataList[i]).replace("E.", "");
            }
        }
    }

}

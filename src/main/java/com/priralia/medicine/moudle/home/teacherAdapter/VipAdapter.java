/*
 * Fills a VIP package row with its name, validity in days, description and price, and starts
 * VipOpenActivity when the row is tapped. The comment count and purchase count are fixed text, not
 * item data.
 */
package com.priralia.medicine.moudle.home.teacherAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.VIPEntity;
import com.priralia.medicine.moudle.home.VipActivity;
import com.priralia.medicine.moudle.home.VipOpenActivity;

import java.util.List;

public class VipAdapter extends SimpleAdapter<VIPEntity.Object.Spi> {
    /**
     * Set only by the constructor that takes a data list; the click handler needs it.
     */
    private Context mContext;

    public VipAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public VipAdapter(Context context, int layoutResId, List<VIPEntity.Object.Spi> datas) {
        super(context, layoutResId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder viewHoder, final VIPEntity.Object.Spi item) {
        viewHoder.setText(R.id.vip_name,item.getPackageName());
        // Appends the day unit, so a validity of 30 shows as 30天. The price gets a yuan sign
        // prefix the same way, so 99 shows as ¥99.
        viewHoder.setText(R.id.month_day_number,item.getValidityPeriod()+"天");
        viewHoder.setText(R.id.vip_desc,item.getPackageDescribe());
        viewHoder.setText(R.id.vip_price,"¥"+item.getAmount());
        // The comment count and purchase count are constant (0 and a bought-zero label), whatever
        // the item holds.
        viewHoder.setText(R.id.vip_comment_num,"0");
        viewHoder.setText(R.id.vip_buy_num,"已购买0");

        LinearLayout vip_list_control = (LinearLayout) viewHoder.getView(R.id.vip_list_control);
        vip_list_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the package id as the string extra vipId. The start call casts mContext to
                // VipActivity, so this adapter must be built with that activity as its context.
                Intent intent = new Intent(mContext, VipOpenActivity.class);
                intent.putExtra("vipId",item.getPackageId()+"");
                ((VipActivity)mContext).startActivity(intent);
            }
        });
    }
}

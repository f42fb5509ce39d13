/*
 * Binds each UserTourList item to a list row: the view, comment and wanted counts, the title, the
 * author nickname, the publish time, a like icon chosen from the wanted status, and a circular
 * avatar loaded through GlideUtils. Tapping a row opens the bbs_detail page in a new TourActivity,
 * with the item's tourId as its page param.
 */
package com.priralia.medicine.moudle.tour;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.TourEntity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.widget.CircleImageView;
import com.priralia.medicine.widget.GlideUtils;

import java.util.List;

/**
 * UserTourList类的适配器类
 */
public class TourAdapter extends SimpleAdapter<TourEntity.Object.UserTourList> {

    /**
     * Used to start TourActivity and to load avatars.
     */
    private Context mContext;

    public TourAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        mContext = context;
    }

    public TourAdapter(Context context, int layoutResId, List<TourEntity.Object.UserTourList> datas) {
        super(context, layoutResId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder viewHoder, TourEntity.Object.UserTourList item) {
        // Concatenating with an empty string turns the values into text for setText; tourId is
        // final so the click listener can capture it.
        final String tourId = item.getTourId()+"";
        String viewCount = item.getViewCount()+"";
        String commonCount = item.getCommonCount()+"";
        String wantedCount = item.getWantedCount()+"";
        viewHoder.setText(R.id.tour_list_view_number,viewCount);
        viewHoder.setText(R.id.tour_list_comment_number,commonCount);
        viewHoder.setText(R.id.tour_list_good_number,wantedCount);
        viewHoder.setText(R.id.tour_list_title,  item.getTourTitle() + "");
        viewHoder.setText(R.id.tour_name,  item.getNickName());
        viewHoder.setText(R.id.tour_create_time, item.getPublishTime());

        ImageView is_tour_wanted = viewHoder.getView(R.id.is_tour_wanted);
        // Only a wanted status of exactly 1 shows the clicked icon, and an empty or any other
        // value shows the plain one; the icon is set in every case, so a reused row never keeps
        // the previous item's icon.
        if (!StringUtils.isEmpty(item.getWanted_status())) {
            if (item.getWanted_status().equals("1")) {
                is_tour_wanted.setBackgroundResource(R.mipmap.good_click);
            } else {
                is_tour_wanted.setBackgroundResource(R.mipmap.good);
            }
        } else {
            is_tour_wanted.setBackgroundResource(R.mipmap.good);
        }

        viewHoder.setOnClickListener(R.id.tour_adapter_item_id, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The descriptor is fetched when the row is clicked and given a param such as
                // tourId=42.
                PageInfo pageInfo =   PageManager.getPageInfo("bbs_detail");
                pageInfo.setPageParam("tourId=" + tourId);
                TourActivity.startTourActivity(mContext,pageInfo);

            }
        });
        CircleImageView imageView =  viewHoder.getView(R.id.tour_list_small_photo);
        String   path = item.getImagePath();
        // The default avatar is passed for both image-state arguments, so it appears whenever the
        // path gives no image.
        GlideUtils.getInstance().loadCircleImageView(mContext,path,imageView, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
    }

}

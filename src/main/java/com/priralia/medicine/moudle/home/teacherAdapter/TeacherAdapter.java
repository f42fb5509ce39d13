/*
 * Fills a teacher list row with avatar, name, introduction, up to three comma-separated labels and
 * a star rating, and handles taps on the row. Because rows are reused, convert first hides the
 * optional labels and stars and clears the first label. It then shows only what the current item
 * needs. A tap shows a toast when the adapter is in one-to-one mode, and otherwise opens the
 * teacher's user page.
 */
package com.priralia.medicine.moudle.home.teacherAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.TeacherEntity;
import com.priralia.medicine.moudle.user.UserInfoActivity;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.widget.GlideUtils;

import java.util.List;

public class TeacherAdapter extends SimpleAdapter<TeacherEntity.Object.UserMainList> {

    /**
     * Set only by the constructor that takes a data list; both the avatar loader and the click
     * handler use it.
     */
    private Context mContext;

    /**
     * When true, tapping a row shows a toast instead of opening the user page. The flag is read at
     * tap time, so changing it also affects rows already bound.
     */
    private boolean isOneToOne = false;

    public TeacherAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public TeacherAdapter(Context context, int layoutResId, List<TeacherEntity.Object.UserMainList> datas) {
        super(context, layoutResId, datas);
        mContext = context;
    }

    public void setOneToOne(boolean oneToOne) {
        isOneToOne = oneToOne;
    }

    @Override
    protected void convert(ViewHolder viewHoder, final TeacherEntity.Object.UserMainList item) {
        // Resets the recycled row so the second and third labels and stars two to five start
        // hidden, and a previous item's values are not left showing.
        viewHoder.getView(R.id.teacher_list_label2).setVisibility(View.INVISIBLE);
        viewHoder.getView(R.id.teacher_list_label3).setVisibility(View.INVISIBLE);
        viewHoder.getView(R.id.teacher_list_start2).setVisibility(View.INVISIBLE);
        viewHoder.getView(R.id.teacher_list_start3).setVisibility(View.INVISIBLE);
        viewHoder.getView(R.id.teacher_list_start4).setVisibility(View.INVISIBLE);
        viewHoder.getView(R.id.teacher_list_start5).setVisibility(View.INVISIBLE);
        // When the image path is empty, the avatar view shows the default avatar.
        if (!StringUtils.isEmpty(item.getImagePath())) {

            // Prefixes the relative image path with a fixed server address. The default avatar
            // serves as both the placeholder and the error image in the round load.
            String str = "http://app.example/SNS/" + item.getImagePath();
            ImageView imageView = (ImageView) viewHoder.getView(R.id.teacher_list_header);
            imageView.setBackgroundResource(R.drawable.shape_image_head);
            GlideUtils.getInstance().loadRoundImageView(mContext, str, imageView,
                    R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
        } else {
            ImageView imageView = viewHoder.getView(R.id.teacher_list_header);
            imageView.setImageResource(R.mipmap.ic_default_avatar);
        }
        // Treats the literal string "null" like an empty remark and shows a fallback line saying
        // the person has left no introduction yet.
        if (StringUtils.isEmpty(item.getRemark()) || "null".equals(item.getRemark())) {
            viewHoder.setText(R.id.teacher_list_desc, "这个人很懒，还没有留下任何简介");
        } else {
            viewHoder.setText(R.id.teacher_list_desc, item.getRemark());
        }
        viewHoder.setText(R.id.teacher_list_name, item.getFirstName());
        // Cleared first so an item without marks shows no first label carried over from a recycled
        // row.
        viewHoder.setText(R.id.teacher_list_label1, "");
        if (!StringUtils.isEmpty(item.getMark())
                && !"null".equals(item.getMark())) {
            // Only the first three parts are used: for "a,b,c,d" the labels show a, b and c, and d
            // is dropped. Labels two and three become visible only when their part exists; label
            // one keeps its layout visibility.
            String labelStrs[] = item.getMark().split(",");
            for (int i = 0; i < labelStrs.length; i++) {
                if (i == 0) {
                    viewHoder.setText(R.id.teacher_list_label1, labelStrs[0]);
                } else if (i == 1) {
                    viewHoder.setText(R.id.teacher_list_label2, labelStrs[1]);
                    viewHoder.getView(R.id.teacher_list_label2).setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    viewHoder.setText(R.id.teacher_list_label3, labelStrs[2]);
                    viewHoder.getView(R.id.teacher_list_label3).setVisibility(View.VISIBLE);
                }
            }
        }
        // The level string decides how many of stars two to five to show: "5" shows all four, "4"
        // three, "3" two and "2" one. Any other value, or null, leaves them all hidden. The first
        // star is not touched here, so it keeps its layout state.
        if (item.getTeachLevel() != null) {
            if (item.getTeachLevel().equals("5")) {
                viewHoder.getView(R.id.teacher_list_start2).setVisibility(View.VISIBLE);
                viewHoder.getView(R.id.teacher_list_start3).setVisibility(View.VISIBLE);
                viewHoder.getView(R.id.teacher_list_start4).setVisibility(View.VISIBLE);
                viewHoder.getView(R.id.teacher_list_start5).setVisibility(View.VISIBLE);

            } else if (item.getTeachLevel().equals("4")) {
                viewHoder.getView(R.id.teacher_list_start2).setVisibility(View.VISIBLE);
                viewHoder.getView(R.id.teacher_list_start3).setVisibility(View.VISIBLE);
                viewHoder.getView(R.id.teacher_list_start4).setVisibility(View.VISIBLE);

            } else if (item.getTeachLevel().equals("3")) {
                viewHoder.getView(R.id.teacher_list_start2).setVisibility(View.VISIBLE);
                viewHoder.getView(R.id.teacher_list_start3).setVisibility(View.VISIBLE);

            } else if (item.getTeachLevel().equals("2")) {
                viewHoder.getView(R.id.teacher_list_start2).setVisibility(View.VISIBLE);
            }
        }

        viewHoder.setOnClickListener(R.id.home_teacher_body, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isOneToOne){
                    ToastUtils.showLong("该老师还没发布任何课程哦");
                }else{
                    // The user id is passed on as a string.
                    UserInfoActivity.startUserInfoActivity(mContext, item.getUserId() + "");
                }
            }
        });
    }
}

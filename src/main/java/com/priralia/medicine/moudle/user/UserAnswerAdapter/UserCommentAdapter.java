/*
 * Fills one row for each CommonCommentList item of a user's comment list. convert uses the item's
 * object type (2, 3 or 4) to pick a type label, a badge background and a title; any other type
 * leaves those three views as they are. It loads the author avatar as a circle when an image path
 * is present, then writes the creation time and the comment content.
 */
package com.priralia.medicine.moudle.user.UserAnswerAdapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.CommentEntity;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.widget.GlideUtils;

import java.util.List;

public class UserCommentAdapter extends SimpleAdapter<CommentEntity.Object.CommonCommentList> {

    private Context mContext;

    public UserCommentAdapter(Context context, int layoutResId, List<CommentEntity.Object.CommonCommentList> datas) {
        super(context, layoutResId, datas);
        this.mContext = context;
    }

    public UserCommentAdapter(Context context, int layoutResId) {
        super(context, layoutResId);

    }

    @Override
    protected void convert(ViewHolder viewHoder, CommentEntity.Object.CommonCommentList item) {
        // 评论类型 2: 评论老师 3:评论课件 4: 评论问题
        if(item.getObjectType() == 2){
            viewHoder.setText(R.id.my_comment_type, "老师评价");
            ((TextView)viewHoder.getView(R.id.my_comment_type)).setBackgroundResource(R.mipmap.biaoqian1);
            viewHoder.setText(R.id.my_comment_title, "陈xx");
        }else if(item.getObjectType() == 3){
            viewHoder.setText(R.id.my_comment_type, "听过评价");
            ((TextView)viewHoder.getView(R.id.my_comment_type)).setBackgroundResource(R.mipmap.biaoqian3);
            viewHoder.setText(R.id.my_comment_title, "课程1233");
        }else if(item.getObjectType() == 4){
            viewHoder.setText(R.id.my_comment_type, "提问过评价");
            ((TextView)viewHoder.getView(R.id.my_comment_type)).setBackgroundResource(R.mipmap.biaoqian2);
            viewHoder.setText(R.id.my_comment_title, "下列描述正确的是xxxxx");
        }
        // With no image path the avatar view is left as it is. Otherwise the path is added to a
        // fixed server prefix to build the image address, and the default avatar is passed for
        // both fallback images.
        if(!StringUtils.isEmpty(item.getImagePath())){
            ImageView imageView = (ImageView)viewHoder.getView(R.id.my_comment_user_head);
            String imgHead = "http://app.medicine.example/SNS/"+item.getImagePath();
            GlideUtils.getInstance().loadCircleImageView(mContext,imgHead,imageView,R.mipmap.ic_default_avatar,R.mipmap.ic_default_avatar);
        }
        // Joining with an empty string turns the creation time into text, so a null time shows as
        // the word null.
        viewHoder.setText(R.id.my_comment_time, item.getCreateDatetiem()+"");
        viewHoder.setText(R.id.my_comment_content, item.getCommentContent());
    }
}

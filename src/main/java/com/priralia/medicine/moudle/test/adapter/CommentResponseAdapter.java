/*
 * Binds each reply in a comment thread to a row showing author, target user, text, time and wanted
 * count, and wires two click paths. Tapping the wanted icon posts a toggle request, then sets the
 * icon and count from the status the server returns. Tapping the control area opens an option
 * dialog, but only once setActivity has supplied an Activity. The chosen action opens a reply
 * editor that ends in addComment, copies the text, or passes the comment id to
 * ReLoadCommentResponListener. That listener is also told to reload after a reply posts
 * successfully.
 */
package com.priralia.medicine.moudle.test.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.CommentEntity;
import com.priralia.medicine.entities.UWantedAddEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.topic.CommentDialogFragment;
import com.priralia.medicine.moudle.topic.CommentItemOptDialog;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//评论回复列表用
public class CommentResponseAdapter  extends SimpleAdapter<CommentEntity.Object.CommonCommentList> {

    /**
     * Set by both constructors; used to read the stored user id and for clipboard copies.
     */
    private Context context;
    /**
     * Supplies the fragment manager for dialogs and the progress callback in addComment; null
     * until setActivity is called, and while null the control-area click does nothing.
     */
    private Activity activity;

    public void setListener(ReLoadCommentResponListener listener) {
        this.reLoadCommentResponListener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Callback the host implements to reload data: type 1 or 0 with the comment id for dialog
     * actions 3 and 4, and type 10 with an empty id after a reply is posted.
     */
    public interface ReLoadCommentResponListener{
        void reLoad(int type, String videoHandoutId);
    }
    // 操作监听
    private ReLoadCommentResponListener reLoadCommentResponListener ;

    /**
     * Fills one row from item; the count text view and icon are final locals so the network
     * callback can update these same views later.
     */
    @Override
    protected void convert(ViewHolder viewHoder, final CommentEntity.Object.CommonCommentList item) {

        final TextView jiyifangfa_comment_wanted_num = (TextView) viewHoder.getView(R.id.jiyifangfa_comment_wanted_num);
        jiyifangfa_comment_wanted_num.setText(""+item.getWantedCount());

        final ImageView jiyifangfa_comment_wanted_pic = (ImageView) viewHoder.getView(R.id.jiyifangfa_comment_wanted_pic);

        // Wanted state 1 shows the clicked icon, any other value the plain one.
        if (item.getWanted_state() == 1){
            jiyifangfa_comment_wanted_pic.setBackgroundResource(R.mipmap.good_click);
        }else {
            jiyifangfa_comment_wanted_pic.setBackgroundResource(R.mipmap.good);
        }

        viewHoder.setText(R.id.jiyifangf_comment_commentator,item.getNickName() );
        viewHoder.setText(R.id.jiyifangf_comment_commentator_be,item.getTargetUserName() );
        viewHoder.setText(R.id.jiyifangf_comment_content, item.getCommentContent());
        viewHoder.setText(R.id.jiyifangfa_comment_time, item.getCreateDatetiem() );

        jiyifangfa_comment_wanted_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> params = new HashMap<String,String>();
                // The comment id is sent as the object whose wanted state is toggled, with a fixed
                // object type of 9.
                params.put("objectId",""+item.getCommentId());
                params.put("objectType",""+9);

                OkHttpHelper.getInstance().doPost("http://api.example/SNS/MsgHdr/UserWanted/u_wanted_change", params, new BaseCallback<UWantedAddEntity>() {
                    @Override
                    public void onSuccess(Response response, UWantedAddEntity result) {
                        if(null != result && result.isSuccess()){

                            // Status "1" means the comment is now wanted; the new count is
                            // computed from the number currently shown in the text view, not from
                            // item, so "5" becomes "6", while any other status lowers it by one.
                            if(result.getObject().getUserWanted().getStatus().equals("1")){//点赞
                                jiyifangfa_comment_wanted_pic.setBackgroundResource(R.mipmap.good_click);
                                //数字加1
                                jiyifangfa_comment_wanted_num.setText(""+(Integer.valueOf(jiyifangfa_comment_wanted_num.getText().toString()).intValue()+1));
                            }else{//取消点赞
                                jiyifangfa_comment_wanted_pic.setBackgroundResource(R.mipmap.good);
                                jiyifangfa_comment_wanted_num.setText(""+(Integer.valueOf(jiyifangfa_comment_wanted_num.getText().toString()).intValue()-1));

                            }
                        }else {
                            // A null or unsuccessful result leaves the icon and count as they
                            // were.
                            ToastUtils.showShort("点赞失败异常");
                        }

                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        ToastUtils.showShort("网络异常");
                    }
                });


            }
        });
        LinearLayout jiyifangf_comment_response_control =(LinearLayout) viewHoder.getView(R.id.jiyifangf_comment_response_control);
        jiyifangf_comment_response_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(activity!=null){

                    // The dialog is given type 104, the same code its listener later treats as a
                    // reply.
                    CommentItemOptDialog commentOptDialog = new CommentItemOptDialog();
                    commentOptDialog.setType(104);
                    commentOptDialog.show(activity.getFragmentManager(), "ErrorCorrectionFragment");

                    // Compares the stored user id with the reply's author id and marks the dialog
                    // as the current user's on a match; a null stored id skips the check.
                    String userMainId = PreferencesUtils.getString(context,"userMainId");
                    if(userMainId!=null ){
                        String tourUserId = item.getUsedId()+"";

                        if(userMainId.equals(tourUserId) ){
                            commentOptDialog.setThisUser(true);
                        }

                    }


                    // The listener is attached after show has been called and maps the selected
                    // action code to behaviour.
                    CommentItemOptDialog.CommentItemOptDialogFragmentListener listener = new CommentItemOptDialog.CommentItemOptDialogFragmentListener() {

                        @Override
                        public void getItemDataFromDialogFragment(int type) {

                            if(type == 104){//回复

                                CommentDialogFragment.CommentDialogFragmentListener commentDialogFragmentListener = new CommentDialogFragment.CommentDialogFragmentListener() {
                                    @Override
                                    public void getJiyifangfaData(String title, String content,String type) {
                                        // The reply targets the same object and parent comment as
                                        // the tapped item, with the tapped item's author as target
                                        // user; the editor's title and type are not used.
                                        addComment(item.getObjectType()+"",item.getObjectId()+"",content,
                                                item.getParentCommentId()+"",item.getUsedId()+"");

                                    }
                                };
                                CommentDialogFragment errorCorrectionFragment = new CommentDialogFragment();
                                errorCorrectionFragment.setListener(commentDialogFragmentListener);
                                errorCorrectionFragment.show(activity.getFragmentManager(), "ErrorCorrectionFragment");
                                // type here is 104, passed on as a string; the editor also
                                // receives the nickname being replied to.
                                errorCorrectionFragment.setType(type+"");
                                errorCorrectionFragment.setResponseUserName(item.getNickName());


                            }else if(type == 2){//复制
                                // Action 2 copies this reply's text to the clipboard.
                                StringUtils.copyToClipboard(item.getCommentContent(),context);
                            }else if(type == 3){

                                // Action 3 reloads with type 1 and action 4 with type 0, both
                                // carrying this comment's id; these branches expect setListener to
                                // have supplied a listener.
                                reLoadCommentResponListener.reLoad(1,item.getCommentId()+"");

                            }else if(type == 4){

                                reLoadCommentResponListener.reLoad(0,item.getCommentId()+"");

                            }

                        }
                    };
                    commentOptDialog.setListener(listener);
                }


            }
        });

    }
    /**
     * Keeps the context for lookups; setActivity and setListener are still needed for the dialog
     * and reload paths.
     */
    public CommentResponseAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public CommentResponseAdapter(Context context, int layoutResId, List<CommentEntity.Object.CommonCommentList> datas) {
        super(context, layoutResId, datas);
        this.context = context;

    }


    /**
     * Posts a new reply while a progress dialog runs; parentCommentId is added only when
     * StringUtils reports it non-empty, while the other four keys are always sent.
     */
    private void addComment(String objectType,String objectId,String commentContent,String parentCommentId,String targetUserId){

        HashMap<String,String> params = new HashMap<String,String>();
        params.put("objectType",objectType);
        params.put("objectId",objectId);
        params.put("commentContent",commentContent);

        if(StringUtils.isNotEmpty(parentCommentId))
            params.put("parentCommentId",parentCommentId);
        params.put("targetUserId",targetUserId);

        OkHttpHelper.getInstance().doPost("http://api.example/SNS/MsgHdr/CommonComment/u_comment_add", params, new SpotsCallBack<BaseEntity>(activity,"正在发布...") {


            @Override
            public void onSuccess(Response response, BaseEntity result) {
                // The base callback's handling runs first, before the toast and reload.
                super.onSuccess( response,result );
                if(result !=null && result.isSuccess() ){

                    ToastUtils.showShort("发布成功");
                    // A successful post asks the host to reload with type 10 and an empty id, if a
                    // listener has been set.
                    if(reLoadCommentResponListener!=null){
                        reLoadCommentResponListener.reLoad(10,"");
                    }


                }else{
                    ToastUtils.showShort("发布失败");
                }

            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError( call,e );

                ToastUtils.showShort("网络连接异常");

            }
        });
    }

}

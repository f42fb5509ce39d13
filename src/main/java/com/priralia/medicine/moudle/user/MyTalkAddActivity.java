package com.priralia.medicine.moudle.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.UploadEntity;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.answer.AnswerAddTextFragment;
import com.priralia.medicine.moudle.tour.TourActivity;
import com.priralia.medicine.utils.AudioMakeUtil;
import com.priralia.medicine.utils.AudioPlayUtil;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.SDCardUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.TimeUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements AnswerAddTextFragment's listener so the text dialog can hand its result back through
 * getDataFromDialogFragment.
 */
public class MyTalkAddActivity extends BaseActivity implements AnswerAddTextFragment.AnswerDialogFragmentListener {
    /**
     * Pay switch; the three price controls below are shown only while it is open, and both submit
     * steps read isOpened again.
     */
    @BindView(R.id.lesson_ispay)
    SwitchView isPay;
    @BindView(R.id.lesson_price_add)
    ImageView priceAdd;
    @BindView(R.id.lesson_price_sub)
    ImageView priceSub;
    @BindView(R.id.lesson_price_number)
    EditText price;


    @BindView(R.id.add_talk_title)
    protected EditText title;

    /**
     * The four selector rows start picks with request codes 100 to 103; the TextViews below show
     * the picked names.
     */
    @BindView(R.id.add_talk_select_book)
    protected RelativeLayout selectBook;
    @BindView(R.id.add_talk_select_pian)
    protected RelativeLayout selectPian;
    @BindView(R.id.add_talk_select_zhang)
    protected RelativeLayout selectZhang;
    @BindView(R.id.add_talk_select_jie)
    protected RelativeLayout selectJie;

    @BindView(R.id.t_a_book_name)
    protected TextView bookName;
    @BindView(R.id.t_a_pian_name)
    protected TextView pianName;
    @BindView(R.id.t_a_zhang_name)
    protected TextView zhangName;
    @BindView(R.id.t_a_jie_name)
    protected TextView jieName;

    @BindView(R.id.talk_add_text)
    protected TextView talkAddText;

    @BindView(R.id.talt_add_image)
    protected TextView taltAddImage;
    /**
     * Editor surface; its page is loaded in init and all content edits happen in JavaScript inside
     * it.
     */
    @BindView(R.id.add_talk_webview)
    protected WebView webView;


    /**
     * Three audio panels: talkStart starts a recording, audioControl holds pause and stop while
     * recording, and talkEnd holds playback once stoptAudio has run.
     */
    @BindView(R.id.talk_start_audio)
    protected LinearLayout talkStart;
    @BindView(R.id.audio_control)
    protected LinearLayout audioControl;
    @BindView(R.id.talk_end)
    protected FrameLayout talkEnd;


    /**
     * radioTime shows the elapsed recording time, and talkTime shows the remaining playback time.
     */
    @BindView(R.id.talk_add_radio)
    protected TextView radioTime;
    @BindView(R.id.pause_audio)
    protected TextView pauseAudio;
    @BindView(R.id.stop_audio)
    protected TextView stopAudio;

    @BindView(R.id.talk_add_radio_play)
    ImageView audioPlay;
    @BindView(R.id.talk_audio_time)
    protected TextView talkTime;


    @BindView(R.id.talk_submit)
    protected LinearLayout talkSubmit;


    /**
     * Owns the recording and its file; getSavePath is what playback and the audio upload read.
     */
    AudioMakeUtil audioUtil = new AudioMakeUtil();
    /**
     * Seconds counter shared by two runnables: mRunnable counts it up while recording, and
     * audioPlayRunnable counts it down during playback.
     */
    private long mRecordingDuration;
    /**
     * True until stoptAudio runs; uploadAudio and onDestroy check it so they stop the recorder
     * only if it is still going.
     */
    private boolean isNotStop = true;

    /**
     * Set once a recording starts and never cleared here, so a second start is refused and
     * uploadAudio knows there is audio to send.
     */
    private boolean hasDudio = false;


    private String  realImagePath = null;

    /**
     * Server path returned by the audio upload; realSubmitLesson sends it as voiceUrl only when it
     * is not null.
     */
    private String uploadAudioPath = null;

    /**
     * Ids from the TourActivity picks; null means the level has not been picked yet.
     */
    private String bookId  = null;
    private String pianId  = null;
    private String zhangId  = null;
    private String jieId  = null;



    /**
     * Fetched once; each selector click overwrites its page name and param before passing it to
     * TourActivity.
     */
    private PageInfo  pageInfo = PageManager.getPageInfo("book_list");

    /**
     * Id of the item chosen for editing in selectOpt; the type 2 dialog result writes back to this
     * item.
     */
    private String touchItemId = null;


   /**
    * Created lazily, either on the first play tap or one second after stoptAudio, whichever comes
    * first.
    */
   AudioPlayUtil audioPlayUtil = null;


    /**
     * Play button state: false means the next tap plays, and true means it pauses.
     */
    private boolean isStartPlay = false;


    /**
     * Recording length fixed at stop; the playback countdown is reset to it when playback ends.
     */
    private long totalAudioTime;



    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我来讲课");
        // Loads the editor page, wires the bridge and restores any unsubmitted draft.
        init("file:///android_asset/EditeHtmlText.html");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_talk_add;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * One handler for every bound control; ButterKnife routes all listed ids here.
     */
    @OnClick({R.id.add_talk_select_book,R.id.add_talk_select_pian,R.id.add_talk_select_zhang,R.id.add_talk_select_jie,R.id.talk_add_text,R.id.talt_add_image,R.id.iv_left,R.id.talk_start_audio,
            R.id.pause_audio,R.id.stop_audio,R.id.add_talk_save_local,R.id.talk_submit,
            R.id.lesson_ispay,R.id.lesson_price_add,R.id.lesson_price_sub,R.id.talk_add_radio_play})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            // Request codes 100 to 103 must match the branches in onActivityResult. An empty param
            // asks for the top list of books.
            case R.id.add_talk_select_book:
                pageInfo.setPageName("选择学科");
                selectBook("",100);
                break;

            case R.id.add_talk_select_pian:

                pageInfo.setPageName("选择篇");
                // parentSectionId=-1 asks for top-level sections of the book. Zhang and jie then
                // chain on the picked parent, e.g. bookId "5" and pianId "9" give
                // "bookId=5&parentSectionId=9".
                selectBook( "bookId="+ bookId +"&parentSectionId=-1",101);
                break;

            case R.id.add_talk_select_zhang:
                pageInfo.setPageName("选择章");
                selectBook( "bookId="+bookId+"&parentSectionId="+ pianId ,102);
                break;

            case R.id.add_talk_select_jie:
                pageInfo.setPageName("选择节");
                selectBook( "bookId="+bookId+"&parentSectionId="+ zhangId ,103);
                break;

            // The switch has already toggled when this runs, so isOpened gives the new state.
            case R.id.lesson_ispay:
                if(isPay.isOpened()){
                    priceAdd.setVisibility(View.VISIBLE);
                    priceSub.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                }else {
                    priceAdd.setVisibility(View.GONE);
                    priceSub.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                }
                break;

            case R.id.lesson_price_add:
                changePrice(true);
                break;

            case R.id.lesson_price_sub:
                changePrice(false);
                break;

            case R.id.talk_start_audio:
                // Recording needs both permissions. Otherwise both are requested in one request
                // (Android drops a request made while another is pending), and the user must tap
                // again once they are granted.
                if(hasSdCardPermission()&&hasAudioPermission()){
                    startAudio();}
                else {
                    ActivityCompat.requestPermissions(MyTalkAddActivity.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                }
                break;

            case R.id.talk_add_radio_play:
                if(!isStartPlay){
                    startplayAudio();
                }else{
                    pausePlayAudio();
                }

                break;

            case R.id.pause_audio:
                // The button's label doubles as its state: "暂停录音" pauses and becomes "继续录音", and
                // the reverse resumes. Any other label does nothing.
                if(pauseAudio.getText().toString().equals("暂停录音")){
                    pausetAudio();
                    pauseAudio.setText("继续录音");
                }else if(pauseAudio.getText().toString().equals("继续录音")){
                    resumeAudio();
                    pauseAudio.setText("暂停录音");
                }
                break;

            case R.id.stop_audio:
                stoptAudio();
                break;

            case R.id.talk_add_text:
                insertText();
                break;

            case R.id.talt_add_image:
                selectImage();
                break;

            case R.id.add_talk_save_local:
                saveHtmlBodyContent();
                break;

            // The submit chain begins with the audio upload; submitLesson runs after it, whether
            // the upload succeeds or not.
            case R.id.talk_submit:
                    uploadAudio();
                break;


            default:
                break;
        }
    }

    //开始录音
    private void startAudio(){
       if(hasDudio){
           // Started already. The start control stays until stop, and a second tick would make
           // the timer count twice as fast.
           return;
       }
       if(audioUtil !=null){
           // Shows pause and stop, starts the recorder and schedules the first one-second tick of
           // mRunnable.
           audioControl.setVisibility(View.VISIBLE);
           audioUtil.startRecording();
           mHandler.postDelayed(mRunnable, 1000);
           hasDudio = true;
       }else
       {
           ToastUtils.showShort("请先开启录音和读写权限");
       }
       }

    //暂停录音
    private void pausetAudio(){
        if(audioUtil !=null){
            audioUtil.pauseRecording();
            // Removing the tick freezes mRecordingDuration, so resumeAudio continues the count
            // from the same value.
            mHandler.removeCallbacks(mRunnable);
        }else
        {
            ToastUtils.showShort("请先开启录音和读写权限");
        }
    }

    //继续录音
    private void resumeAudio() {
        if(audioUtil !=null){
            audioUtil.resumeRecording();
            mHandler.postDelayed(mRunnable, 1000);
        }else
        {
            ToastUtils.showShort("请先开启录音和读写权限");
        }
    }

    //停止录音
    private void stoptAudio() {
        // Cleared first so that uploadAudio and onDestroy see the recorder as already stopped.
        isNotStop = false;
        if(audioUtil !=null){
            audioUtil.stoptRecording();
            mHandler.removeCallbacks(mRunnable);

            talkStart.setVisibility(View.GONE);
            talkEnd.setVisibility(View.VISIBLE);

            audioControl.setVisibility(View.GONE);
            // At stop, mRecordingDuration holds the total seconds; it is saved in totalAudioTime
            // because playback will count the shared counter down.
            talkTime.setText(TimeUtils.getHMSTime(mRecordingDuration));
            totalAudioTime = mRecordingDuration;

            // Builds the player a second later unless a play tap has created one already.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(audioPlayUtil == null){
                        audioPlayUtil = new AudioPlayUtil(MyTalkAddActivity.this,audioUtil.getSavePath());
                    }
                }
            }, 1000);

        }else
        {
            ToastUtils.showShort("请先开启录音和读写权限");
        }
    }

    //开始播放录音
    private void startplayAudio() {
        // Needs a saved file path. Both branches start playback, and the countdown starts from the
        // current mRecordingDuration, so after a pause it resumes from the remaining time.
        if(audioUtil !=null && !StringUtils.isEmpty(audioUtil.getSavePath())){
            if(audioPlayUtil == null){
                audioPlayUtil = new AudioPlayUtil(MyTalkAddActivity.this,audioUtil.getSavePath());
                audioPlayUtil.startPlay();
                audioPlay.setBackgroundResource(R.mipmap.audio_pause);
                isStartPlay = true;

            }else{
                audioPlayUtil.startPlay();
                audioPlay.setBackgroundResource(R.mipmap.audio_pause);
                isStartPlay = true;
            }


            mHandler.postDelayed(audioPlayRunnable,1000);

        }else
        {
            ToastUtils.showShort("读取录音失败");
        }
    }

    //暂停播放录音
    private void pausePlayAudio() {
        if(audioPlayUtil != null){
            // Stops the countdown too; mRecordingDuration keeps the remaining seconds for the next
            // play.
            audioPlayUtil.pausePlay();
            isStartPlay = false;
            audioPlay.setBackgroundResource(R.mipmap.boyintiao);
            mHandler.removeCallbacks(audioPlayRunnable);
        }
    }

    //停止播放录音
    private void stopPlayAudio(){
        if(audioPlayUtil != null){
            audioPlayUtil.stopPlay();
            talkTime.setText("00:00");
            mHandler.removeCallbacks(audioPlayRunnable);
            audioPlay.setBackgroundResource(R.mipmap.boyintiao);
            isStartPlay = false;

        }
    }


    //录音结束之后播放结束之后重置音频
    private void resetPlayAudio(){
        if(audioPlayUtil != null){
            // Called from audioPlayRunnable when the countdown reaches zero. It rewinds the player
            // and shows the full length again.
            audioPlayUtil.resetPlay();
            mHandler.removeCallbacks(audioPlayRunnable);
            audioPlay.setBackgroundResource(R.mipmap.boyintiao);
            isStartPlay = false;
            talkTime.setText(TimeUtils.getHMSTime(totalAudioTime));

        }
    }

    /**
     * Created with the looper of the thread that builds the activity, the main thread, so both
     * runnables can update views.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // One tick per second while recording; after 65 ticks the counter is 65 and radioTime
            // shows that many seconds formatted by TimeUtils.getHMSTime.
            mRecordingDuration = mRecordingDuration + 1;
            radioTime.setText(TimeUtils.getHMSTime(mRecordingDuration));
            mHandler.postDelayed(this, 1000);
        }
    };

    private  Runnable audioPlayRunnable = new Runnable() {
        @Override
        public void run() {

                // Counts down once a second. With a 5-second recording it shows 4, 3, 2, 1, 0.
                mRecordingDuration = mRecordingDuration - 1;
                talkTime.setText(TimeUtils.getHMSTime(mRecordingDuration));
                // The next tick is posted before the zero check; at zero, resetPlayAudio's
                // removeCallbacks cancels that pending tick.
                mHandler.postDelayed(this, 1000);

            if(mRecordingDuration <= 0){
                    resetPlayAudio();
                if(audioPlayUtil == null){
                    audioPlayUtil = new AudioPlayUtil(MyTalkAddActivity.this,audioUtil.getSavePath());
                }
                // Restores the counter so the next play counts down the full length again.
                mRecordingDuration = totalAudioTime;
            }
        }
    };


    //插入文字
    private void insertText(){
        // A dialog without arguments is a new-text entry; its result reaches
        // getDataFromDialogFragment.
        AnswerAddTextFragment answerAddTextFragment = new AnswerAddTextFragment();
        answerAddTextFragment.show(getFragmentManager(), "AnswerAddTextFragment");
    }


    //插入图片
    private void insertImage(String image){
        // Wraps the uploaded URL in an img tag and escapes it for the single-quoted JS literal;
        // the page appends it as a new item.
        webView.loadUrl("javascript:addElementDiv('" + escapeJs("<img src=\"" + image + "\"/>") + "')");
    }

    //删除某条
    private void deleteDiv(String itemId){
        // Removes the item whose id the page sent in a getHtmlId request.
        webView.loadUrl("javascript:delElementDiv('body','" + escapeJs(itemId) + "')");
    }

    //获取某条的内容
    private void getHtmlContent(String itemId){
        // Asks the page for the item's content; the reply comes back as a getHtmlContent bridge
        // call, which opens the edit dialog.
        webView.loadUrl("javascript:getElementDiv('" + escapeJs(itemId) + "')");
    }

    /**
     * Makes text safe inside a single-quoted JavaScript string literal. For example, the input a'b
     * becomes a\'b, so "f('a\'b')" stays one literal. A null input becomes the four letters null,
     * so the page receives the string 'null'.
     */
    private static String escapeJs(String value) {
        if (value == null) return "null";
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Backslash must be escaped first in each character's check, or the escapes added for
            // quotes would be read back as part of the value.
            if (c == '\\') sb.append("\\\\");
            else if (c == '\'') sb.append("\\'");
            else if (c == '"') sb.append("\\\"");
            else if (c == '\n') sb.append("\\n");
            else if (c == '\r') sb.append("\\r");
            else if (c == (char) 0x2028) sb.append("\\u2028");
            else if (c == (char) 0x2029) sb.append("\\u2029");
            else sb.append(c);
        }
        return sb.toString();
    }

    //获取整体的HTML的内容
    private void getHtmlBodyContent(){
        // The page replies through a getHtmlBodyContent bridge call, and that reply is what
        // reaches realSubmitLesson.
        webView.loadUrl("javascript:getBodyContent()");
    }

    //保存本地的HTML的内容
    private void saveHtmlBodyContent(){
        //把标题也保存到本地
        if(!StringUtils.isEmpty(title.getText().toString().trim())){
            PreferencesUtils.putString(this,"lessonTitle",title.getText().toString().trim());
        }

        // The title is stored at once, but the body arrives later through a saveHtmlBodyContent
        // bridge call into saveHtmlContentLocal.
        webView.loadUrl("javascript:androidSaveBodyContent()");
    }




    //选择图片
    private void   selectImage(){

        // Without the storage permission, the user is asked for it and has to tap again after
        // granting it.
        if(hasSdCardPermission()){

            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 33 is handled in onActivityResult, which uploads the picked image.
            startActivityForResult(intent, 33);

        }else {
            ToastUtils.showLong("获取照片需要文件读写权限");
            requestSdCardPermission();
        }
    }



    //编辑后框返回值
    @Override
    public void getDataFromDialogFragment(String text,int type) {

        // Type 1 appends the text as a new item, and type 2 replaces the content of touchItemId;
        // any other type is ignored.
        if(type == 1){
            webView.loadUrl("javascript:addElementDiv('" + escapeJs(text) + "')");
        }else if(type == 2){
            webView.loadUrl("javascript:editElementDiv('"+escapeJs(touchItemId)+"','" + escapeJs(text) + "')");
        }

    }

    //保存回滚的HTML内容
    private void saveHtmlContentLocal(String html){
        // Marks the draft as not submitted, so init restores it the next time the screen opens.
        if(html != null){
            PreferencesUtils.putString(this,"lessonContent",html);
            PreferencesUtils.putBoolean(this,"addLessonIsSubmit",false);
            ToastUtils.showShort("保存成功");

        }else{
            ToastUtils.showShort("保存失败");
        }
    }





    //选择书本
    private void selectBook(String params,int rqeCode){
        // pageInfo travels as an extra, so TourActivity receives the name and param set just
        // before this call.
        if(pageInfo != null){
            // An empty params string (the subject pick) clears the param a chapter pick left.
            pageInfo.setPageParam(params);
            Intent intent = new Intent(this,TourActivity.class);
            intent.putExtra("pageInfo",pageInfo);
            startActivityForResult(intent,rqeCode);
        }
    }

    //提交之前判断
    private void submitLesson(){
            // Checks run in order, and the first failure shows its toast and stops. One of pian,
            // zhang or jie is enough. When all checks pass, the page is asked for its body, and
            // submitting goes on asynchronously.
            if(StringUtils.isEmpty(title.getText().toString().trim()))
        {
            ToastUtils.showShort("请输入课程标题");
            title.setFocusable(true);
        }else if(bookId == null){
            ToastUtils.showShort("请输入讲课所属学科");
        }else if(pianId == null && zhangId==null&&jieId == null){
            ToastUtils.showShort("请输入讲课所属篇");
        }else if(isPay.isOpened()&&StringUtils.isEmpty(price.getText().toString().trim())){
            ToastUtils.showShort("请输入购买课程的价格");
            price.setFocusable(true);
        }else{
                getHtmlBodyContent();
        }
    }

    //提交讲课内容
    private void realSubmitLesson(String htmlContent){

        // Content of fewer than 11 characters counts as empty.
        if(htmlContent != null && htmlContent.length() > 10){
            HashMap<String, String> params = new HashMap<String, String>();

                params.put("bookId", bookId);

            // sectionId is the most specific level picked. With jieId null and zhangId "7", it is
            // "7".
            if(jieId != null){ params.put("sectionId", jieId); }
                else if(zhangId !=null){ params.put("sectionId", zhangId); }
                else{ params.put("sectionId", pianId); }

                if(isPay.isOpened()){
                    params.put("amount", price.getText().toString().trim());
                }


                params.put("lessonContent", htmlContent);

                params.put("lessonTitle", title.getText().toString().trim());
                if(uploadAudioPath != null) params.put("voiceUrl", uploadAudioPath);



                // SpotsCallBack shows the progress message while the POST runs. On success the
                // saved content is cleared and the submitted flag is set, so the next open does
                // not restore this draft.
                OkHttpHelper.getInstance().doPost("http://app.lessons.example/eLearning/MsgHdr/LpTeacherLesson/t_subject_add", params, new SpotsCallBack<BaseEntity>(MyTalkAddActivity.this,"正在上传讲课信息...") {
                    @Override
                    public void onSuccess(Response response, BaseEntity result) {
                        super.onSuccess(response, result);
                        if (result != null && result.isSuccess()) {
                            PreferencesUtils.putString(MyTalkAddActivity.this, "lessonContent", "");
                            PreferencesUtils.putBoolean(MyTalkAddActivity.this, "addLessonIsSubmit", true);
                            ToastUtils.showShort("讲课信息上传成功");
                            finish();
                        } else {
                            ToastUtils.showShort("讲课信息上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        super.onError(call,e);
                        ToastUtils.showShort("网络异常");
                    }
                });



        }else {
            ToastUtils.showShort("请输入讲课内容");
        }

    }

    //上传音频
    private void uploadAudio(){
        // Only a started recording is uploaded. A recording still running is stopped first, so the
        // file is complete.
        if(hasDudio){
            //先停止录制
            if(isNotStop) stoptAudio();


            OkHttpHelper.getInstance().upLoadFile("http://app.lessons.example/SNS/MsgHdr/PortalFileManager/u_resource_upload", new File(audioUtil.getSavePath()), new SpotsCallBack<UploadEntity>(MyTalkAddActivity.this,"正在上传录音...") {
                @Override
                public void onSuccess(Response response, UploadEntity result) {
                    super.onSuccess(response, result);
                    if(result !=null&&result.isSuccess()){
                        ToastUtils.showShort("录音上传成功");
                        // Keeps the server path so that realSubmitLesson can send it as voiceUrl.
                        uploadAudioPath = result.getObject().getFilePath();
                    }else {
                        ToastUtils.showShort("录音上传失败");
                    }

                    // Submitting goes on after a failed upload too, and the lesson is then sent
                    // without voiceUrl.
                    submitLesson();
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call,e);
                    ToastUtils.showShort("网络异常,录音上传失败");
                    submitLesson();
                }
            });

        }else
        {
            submitLesson();
        }
    }

    //上传图片

    private void uploadImage(final String imagePath) {
        OkHttpHelper.getInstance().upLoadFile("http://app.lessons.example/SNS/MsgHdr/PortalFileManager/u_resource_upload", new File(imagePath), new SpotsCallBack<UploadEntity>(MyTalkAddActivity.this,"正在加载图片...") {
            @Override
            public void onSuccess(Response response, UploadEntity result) {
                super.onSuccess(response, result);
                if(result !=null &&result.isSuccess()){
                    // The server returns a path relative to the SNS base, so the page gets an
                    // absolute URL, for example "img/1.png" becomes the base plus "img/1.png".
                    String imagePath = "http://app.lessons.example/SNS/" + result.getObject().getFilePath();
                    insertImage(imagePath);

                }else {
                    ToastUtils.showShort("读取图片失败");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call,e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Image pick: the content URI is resolved to a file path by SDCardUtils. realImagePath is
       // cleared right after, because uploadImage already holds the path as its argument.
       if(requestCode==33){
            if(data != null){
                Bundle bundle = data.getExtras();

                if(data.getData() != null) {
                    realImagePath = SDCardUtils.getImagePath(data.getData(), null,this);
                    if(!StringUtils.isEmpty(realImagePath)){
                        uploadImage(realImagePath);
                    }
                    realImagePath = null;
                }
             }
       }else if(requestCode == 100 || requestCode == 101 || requestCode == 102 || requestCode == 103){
            if(data  !=  null){
                    String params = data.getStringExtra("returnData");
                    if(params != null){
                        String[] param = params.split("&");
                        if(param.length >= 2){
                            if(requestCode == 100){
                                bookId = param[0];
                                bookName.setText(param[1]);
                            }else if(requestCode == 101){
                                pianId = param[0];
                                pianName.setText(param[1]);
                            }else if(requestCode == 102){
                                zhangId = param[0];
                                zhangName.setText(param[1]);
                            }else if(requestCode == 103){
                                jieId = param[0];
                                jieName.setText(param[1]);
                            }
                        }
                    }
                }
        }


    }


    public void requestAudioPermission(){
        // 6.0动态申请
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            //先判断有没有权限
            if(ContextCompat.checkSelfPermission(MyTalkAddActivity.this, Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(MyTalkAddActivity.this, new String[]{Manifest.permission.RECORD_AUDIO},2);
            }
        }
    }


    public void requestSdCardPermission(){
        // 6.0动态申请
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            //先判断有没有权限
            if(ContextCompat.checkSelfPermission(MyTalkAddActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
           ActivityCompat.requestPermissions(MyTalkAddActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }
        }
    }

    /**
     * Below Android M, permissions are granted at install, so the check returns true.
     */
    public boolean hasSdCardPermission(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(MyTalkAddActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                //已经获取
                return true;
            }else {
                return false;
            }
        }
        return true;
    }


    public boolean hasAudioPermission(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(MyTalkAddActivity.this, Manifest.permission.RECORD_AUDIO)== PackageManager.PERMISSION_GRANTED){
                //已经获取
                return true;
            }else {
                return false;
            }
        }
        return true;
    }


    //-----------------------------WebView配置相关-----------------------

    private void init(String urlPath) {
        // The page loads asynchronously, so its JS functions do not exist until it finishes; the
        // draft restore below waits for this.
        webView.loadUrl(urlPath);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //设置添加片段不能使用长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //设置运行JavaScript
        WebSettings webSettings = webView.getSettings();
        // Needed for the javascript: calls this activity makes into the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置默认文本编码名称
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        //设置字体大小
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        //拦截网页发来的appbridge请求
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("appbridge://")) {
                    String[] orgReq = url.split("\\?");

                    String reqApi = orgReq[0].replaceAll("appbridge://", "");
                    String[] requestApi = reqApi.split("/", -1);
                    String appType = requestApi[0];
                    String msgHandler = requestApi[1];
                    String optType = requestApi[2];
                    String params = requestApi[3];

                    if (!StringUtils.isEmpty(params)) {
                        try {
                            // The param arrives URL-encoded. If decoding throws, the raw text is
                            // kept.
                            params = URLDecoder.decode(params, "utf-8");
                        } catch (Exception e) {
                        }

                    }


                    if (appType.contains("command") && msgHandler.contains("UIPage")) {
                        if (optType.equals("getHtmlId")) {
                            // Picture items get a delete-only menu, and text items also get an
                            // edit choice.
                            if (params.indexOf("<img") >= 0) {
                                selectOpt(params, true);
                            } else {
                                selectOpt(params, false);
                            }
                        } else if (optType.equals("getHtmlContent")) {
                            AnswerAddTextFragment answerAddTextFragment = new AnswerAddTextFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("htmlContent", params);
                            answerAddTextFragment.setArguments(bundle);
                            answerAddTextFragment.show(getFragmentManager(), "AnswerAddTextFragment");

                        } else if (optType.equals("saveHtmlBodyContent")) {
                            saveHtmlContentLocal(params);
                        } else if (optType.equals("getHtmlBodyContent")) {
                            realSubmitLesson(params);
                        }

                    }
                    return false;
                }
                return false;
            }
        });


        // Restores the title and body unless the last draft was submitted successfully.
        if(!PreferencesUtils.getBoolean(this,"addLessonIsSubmit")){
            //标题
            String titleBackup = PreferencesUtils.getString(this,"lessonTitle");
            if(titleBackup!=null)title.setText(titleBackup);

            //内容
            String html = PreferencesUtils.getString(this,"lessonContent");
            //转义HTML中的引号等字符
            if(html != null){
                // The saved HTML is escaped, so quotes in it cannot end the loadBodyContent string
                // literal.
                html = escapeJs(html);
                final String  content = html;
                // The one-second delay gives the asset page time to define loadBodyContent; no
                // page-finished callback is used.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:loadBodyContent('" + content + "')");
                    }
                }, 1000);
            }
        }
    }

    //点击WebView的某条片段的时候显示的Dialog
    private void selectOpt(final String itemId, boolean containImage) {
        String[] payWayName;
        if (containImage) {
            // Index 0 means edit only for text items, which is why the click handler checks
            // containImage.
            payWayName = new String[]{"删除"};
        } else {
            payWayName = new String[]{"编辑", "删除"};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // -1 preselects no entry. The 取消 button has no listener, so tapping it only closes the
        // dialog.
        builder.setPositiveButton("取消", null).setSingleChoiceItems(payWayName, -1,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A picture item offers only 删除, at 0.
                        if (i == 0 && !containImage) {
                            getHtmlContent(itemId);
                            touchItemId = itemId;
                        } else {
                            deleteDiv(itemId);
                        }
                        dialogInterface.dismiss();
                    }
                });
        builder.show();
    }

    //-----------------------------WebView配置相关-----------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the recorder unless stoptAudio already did. Both tick runnables are removed, so
        // neither keeps posting to views after the activity is gone.
        if(isNotStop){
            audioUtil.stoptRecording();
            mHandler.removeCallbacks(mRunnable);
        }
        mHandler.removeCallbacks(audioPlayRunnable);
        if(audioPlayUtil != null){
            audioPlayUtil.stopPlay();
        }
    }


    /**
     * Steps the price by 1. An empty price stays empty. A decrement is kept only when the result
     * is at least 0.01. Example: "0.5" minus 1 gives -0.5, so the text stays "0.5". A step on "3"
     * gives "4.0" because the float is turned back into text. Text that does not parse as a float
     * (such as ".") is left as it is.
     */
    private void changePrice(boolean isAdd){
        String _price = price.getText().toString().trim();
        if(!StringUtils.isEmpty(_price)){
            try {
                Float.valueOf(_price);
            } catch (NumberFormatException e) {
                return;
            }
            if(isAdd){
               float priceAdd = Float.valueOf(_price);
                priceAdd = priceAdd+1;
                // Float to text always keeps a decimal part, so "3" becomes "4.0".
                _price = priceAdd+"";
            }else {
                float priceSub = Float.valueOf(_price);
                priceSub = priceSub-1;
                if(priceSub >= 0.01){
                    _price = priceSub+"";
                }
            }
        }
        // Written back even when unchanged, so an empty or rejected value leaves the field as it
        // was.
        price.setText(_price);
    }
}

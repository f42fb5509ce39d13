/*
 * Screen for writing and publishing an experience share with a title, content, an optional price
 * behind a switch and an optional voice recording. Two Runnables on one Handler tick once per
 * second and share mRecordingDuration: it counts up while recording and counts down while playing
 * back, and totalAudioTime keeps the full length to restore it. Publishing runs in a fixed order:
 * title and content are checked, any recorded file is uploaded, then the experience is posted with
 * the returned file path. Storage and audio permissions are requested together when the screen
 * starts.
 */
package com.priralia.medicine.moudle.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.priralia.medicine.utils.AudioMakeUtil;
import com.priralia.medicine.utils.AudioPlayUtil;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.TimeUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ExperienceShareActivity extends BaseActivity {

    @BindView(R.id.experience_add_pause_audio)
    protected TextView pauseAudioTips;
    @BindView(R.id.experience_add_audio_start)
    protected LinearLayout audioStart;
    @BindView(R.id.experience_add_audio_end)
    protected FrameLayout audioEnd;
    @BindView(R.id.experience_add_audio_control)
    protected LinearLayout audioControl;
    @BindView(R.id.experience_add_stop_audio_control)
    protected LinearLayout stopAudio;
    @BindView(R.id.experience_add_pause_audio_control)
    protected LinearLayout pauseAudio;
    @BindView(R.id.experience_add_audio)
    protected TextView audioTimeRunnable;
    @BindView(R.id.add_experience_ispay)
    protected SwitchView isPay;
    @BindView(R.id.experience_audio_play)
    protected ImageView audioPlay;
    @BindView(R.id.experience_price_number)
    protected EditText price;
    @BindView(R.id.experience_audio_time)
    protected TextView audioTime;
    @BindView(R.id.add_experience_title)
    protected EditText title;
    @BindView(R.id.add_experience_content)
    protected EditText content;
    @BindView(R.id.add_experience_jia)
    protected ImageView priceJia;
    @BindView(R.id.add_experience_jian)
    protected ImageView priceJian;

    /**
     * Counts whole seconds up while recording; after stopping, it is reused as the
     * remaining-seconds countdown during playback.
     */
    private long mRecordingDuration; // 录音的时长
    /**
     * Full recording length in seconds, pinned at stop and used to refill mRecordingDuration once
     * playback reaches zero.
     */
    private long totalAudioTime;
    /**
     * Stays null until the first start tap; uploadAudio and startplayAudio treat null as "nothing
     * recorded".
     */
    AudioMakeUtil audioUtil = null;
    /**
     * Created lazily from audioUtil's save path: one second after stopping, on the first play, or
     * when a playback countdown ends, whichever comes first.
     */
    AudioPlayUtil audioPlayUtil = null;
    /**
     * Selects whether the play button starts or pauses playback.
     */
    private boolean isStartPlay = false;
    /**
     * Set only by startAudio, where it makes later start taps return early.
     */
    private boolean isRecording = false;

    /**
     * Built during construction on the main thread, so both Runnables run there and may update
     * views.
     */
    private Handler mHandler = new Handler();

    //录音的时间
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds one second to both counters and reposts itself, so the timer keeps
            // running until pausetAudio, stoptAudio or onDestroy removes it; after three ticks the
            // label shows getHMSTime(3).
            mRecordingDuration++;
            totalAudioTime++;
            audioTimeRunnable.setText(TimeUtils.getHMSTime(mRecordingDuration));
            mHandler.postDelayed(this, 1000);
        }
    };

    //播放录音时间
    private Runnable audioPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts before checking for zero, but resetPlayAudio removes that pending callback,
            // so the loop stops at zero. For a 5-second recording the label shows 4, 3, 2, 1, 0,
            // then the counter is refilled to 5 for the next play.
            mRecordingDuration--;
            audioTime.setText(TimeUtils.getHMSTime(mRecordingDuration));
            mHandler.postDelayed(this, 1000);
            if(mRecordingDuration<=0){
                resetPlayAudio();
                if (audioPlayUtil==null){
                    audioPlayUtil = new AudioPlayUtil(ExperienceShareActivity.this, audioUtil.getSavePath());
                }
                mRecordingDuration=totalAudioTime;
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("经验分享");
        // The 发布 (publish) text is the tv_right view, whose click starts uploadAudio.
        setRightText("发布");
        // Storage and audio are asked in one request: Android drops a request made while another
        // is pending.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is also used by requestSdCardPermission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_add;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    @OnClick({R.id.tv_right, R.id.experience_add_audio_start, R.id.experience_add_pause_audio_control, R.id.experience_add_stop_audio_control, R.id.iv_left,R.id.add_experience_ispay,R.id.add_experience_jia,R.id.add_experience_jian,R.id.experience_audio_play})
    public void onClick(View view) {
        // The back icon only calls finish; stopping recording and playback is left to onDestroy.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                uploadAudio();
                break;
            case R.id.add_experience_ispay:
                // The switch has already changed state when this runs, so the price field and its
                // +/- buttons are visible exactly while paid mode is on; uploadExperience requires
                // a price only in that state.
                if (isPay.isOpened()) {
                    priceJia.setVisibility(View.VISIBLE);
                    priceJian.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                } else {
                    price.setVisibility(View.GONE);
                    priceJia.setVisibility(View.GONE);
                    priceJian.setVisibility(View.GONE);
                }
                break;
            case R.id.experience_add_audio_start:
                startAudio();
                break;
            case R.id.experience_audio_play:  //播放录音
                // isStartPlay is set true by startplayAudio and false by the pause, stop and reset
                // methods, so this toggles play and pause.
                if(!isStartPlay){//未播放
                    startplayAudio();
                }else{
                    pausePlayAudio();
                }
                break;
            case R.id.experience_add_pause_audio_control:
                // The label text doubles as the pause state: 暂停录音 (pause) pauses and flips the
                // text to 继续录音 (resume), and the reverse resumes; any other text does nothing.
                if(pauseAudioTips.getText().toString().equals("暂停录音")){
                    pausetAudio();
                    pauseAudioTips.setText("继续录音");
                }else if(pauseAudioTips.getText().toString().equals("继续录音")){
                    resumeAudio();
                    pauseAudioTips.setText("暂停录音");
                }
                break;
            case R.id.experience_add_stop_audio_control:
                //结束录音
                stoptAudio();
                break;
            case R.id.add_experience_jia: //价格加
                changePrice(true);
                break;
            case R.id.add_experience_jian: //价格减
                changePrice(false);
                break;
        }
    }

    /**
     * 点击开始录音
     */
    private void startAudio() {
            // Returning early keeps a second tap from posting a second mRunnable, which would make
            // the timer count two seconds per second.
            if (isRecording) {
                return;
            }
            // The recorder is created once per screen, and the timer label is reset to 00:00 only
            // at that point.
            if (audioUtil == null) {
                audioUtil = new AudioMakeUtil();
                audioTimeRunnable.setText("00:00");
            }
            if (audioUtil != null) {
                audioControl.setVisibility(View.VISIBLE);
                audioUtil.startRecording();
                isRecording = true;
                // The first tick comes one second after the start, so the label moves from 00:00
                // to 00:01 only after a full second.
                mHandler.postDelayed(mRunnable, 1000);
            } else {
               ToastUtils.showShort("请先开启录音和读写权限");
            }
        }

    /**
     * 点击暂停录音
     */
    private void pausetAudio() {
        if (audioUtil != null) {
            audioUtil.pauseRecording();
            // Removing the tick freezes both counters, so paused time is not counted.
            mHandler.removeCallbacks(mRunnable);
        } else {
           ToastUtils.showShort("请先开启录音和读写权限");
        }
    }

    /**
     * 点击继续录音
     */
    private void resumeAudio(){
        if (audioUtil != null) {
            audioUtil.resumeRecording();
            // Reposting continues counting from the frozen value.
            mHandler.postDelayed(mRunnable, 1000);
        } else {
          ToastUtils.showShort("请先开启录音和读写权限");
        }

    }

    /**
     * 点击结束录音
     */
    private void stoptAudio() {
        if (audioUtil != null) {
            audioUtil.stoptRecording();
            mHandler.removeCallbacks(mRunnable);
            // Swaps the recording controls for the playback panel.
            audioStart.setVisibility(View.GONE);
            audioEnd.setVisibility(View.VISIBLE);
            audioControl.setVisibility(View.GONE);
            audioTime.setText(TimeUtils.getHMSTime(mRecordingDuration));
            // Pins the full length so the playback countdown can be refilled after it reaches
            // zero.
            totalAudioTime=mRecordingDuration;
            // Builds the player one second later on a separate Handler; the null check means that
            // if a play tap created a player first, this one adds no second instance.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (audioPlayUtil==null){
                        audioPlayUtil = new AudioPlayUtil(ExperienceShareActivity.this, audioUtil.getSavePath());
                    }
                }
            },1000);
        } else {
           ToastUtils.showShort("请先开启录音和读写权限");
        }
    }

    /**
     * 开始播放录音,点击播放图片
     */
    private void startplayAudio() {
        // Refuses to play before any recording exists or when the recorder reports no save path.
        if (audioUtil == null|| StringUtils.isEmpty(audioUtil.getSavePath())) {
            ToastUtils.showShort("读取录音失败");
            return;
        }

        // Both branches start playback and switch the icon to pause; only the first also creates
        // the player.
        if (audioPlayUtil == null) {
            audioPlayUtil = new AudioPlayUtil(this, audioUtil.getSavePath());
            audioPlayUtil.startPlay();
            audioPlay.setBackgroundResource(R.mipmap.audio_pause);
            isStartPlay=true;
        } else {
            audioPlayUtil.startPlay();
            audioPlay.setBackgroundResource(R.mipmap.audio_pause);
            isStartPlay=true;
        }
        // The countdown starts one second after playback; pausing removes it, so the remaining
        // seconds stay in mRecordingDuration for the next play.
        mHandler.postDelayed(audioPlayRunnable, 1000);
    }

    /**
     * 暂停播放录音
     */
    private void pausePlayAudio() {
        if(audioPlayUtil!=null){
            // Removing audioPlayRunnable freezes the countdown at the remaining seconds.
            audioPlayUtil.pausePlay();
            isStartPlay=false;
            audioPlay.setBackgroundResource(R.mipmap.boyintiao);
            mHandler.removeCallbacks(audioPlayRunnable);
        }
    }

    /**
     * 停止播放录音
     */
    private void stopPlayAudio(){
        if(audioPlayUtil!=null){
            audioPlayUtil.stopPlay();
            audioTime.setText("00:00");
            mHandler.removeCallbacks(audioPlayRunnable);
            audioPlay.setBackgroundResource(R.mipmap.boyintiao);
            isStartPlay=false;
        }
    }
    /**
     * 重置播放录音
     */
    private void resetPlayAudio(){
        if(audioPlayUtil!=null){
            audioPlayUtil.resetPlay();
            mHandler.removeCallbacks(audioPlayRunnable);
            audioPlay.setBackgroundResource(R.mipmap.boyintiao);
            isStartPlay=false;
            // Shows the full recorded length instead of zero, matching the value the play runnable
            // restores to the counter.
            audioTime.setText(TimeUtils.getHMSTime(totalAudioTime));
        }
    }
    /**
     * 上传经验，先上传录音文件
     */
    private void uploadAudio() {
        //整理入参
        if (StringUtils.isEmpty(title.getText().toString().trim())) {
            // Title is required; the toast and focus request stop publishing before any upload.
            ToastUtils.showShort("请输入经验标题");
            title.setFocusable(true);
            return;
        }
        // Content is also required here, so the optional content check in uploadExperience always
        // finds it present.
        if(StringUtils.isEmpty(content.getText().toString().trim())){
            ToastUtils.showShort("请输入经验内容");
            content.setFocusable(true);
            return;
        }
        // With no recorder or save path, the post goes out with an empty voice URL, which
        // uploadExperience leaves out of the parameters.
        if (audioUtil == null || StringUtils.isEmpty(audioUtil.getSavePath())) {
            //没有录音
            uploadExperience("");
            return;
        }
        // The audio file is uploaded first, and the server path it returns becomes voiceUrl for
        // the post; a failed or pathless upload ends with a toast and no post.
        OkHttpHelper.getInstance()
                .upLoadFile("http://app.service.example/SNS/MsgHdr/PortalFileManager/u_resource_upload", new File(audioUtil.getSavePath()), new SpotsCallBack<UploadEntity>(this, "正在上传录音...") {
                    @Override
                    public void onSuccess(Response response, UploadEntity result) {
                        super.onSuccess(response, result);
                        // getObject() is called once isSuccess is true, so a successful response
                        // is expected to carry an object.
                        if (result != null && result.isSuccess() && !StringUtils.isEmpty(result.getObject().getFilePath())) {
                            //上传经验
                            uploadExperience(result.getObject().getFilePath());
                        }else{
                            ToastUtils.showShort("录音上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        super.onError(call, e);
                        ToastUtils.showShort("网络异常，录音上传失败");
                    }
                });
    }

    /**
     * 发布经验分享
     */
    private void uploadExperience(String voiceUrl){
        HashMap<String, String> params = new HashMap<>();
        params.put("objectType", "2");
        params.put("tourTypeId", "2");
        if(!StringUtils.isEmpty(voiceUrl))
            params.put("voiceUrl", voiceUrl);
        params.put("tourTitle", title.getText().toString().trim());
        if(!StringUtils.isEmpty(content.getText().toString().trim()))
            params.put("content", content.getText().toString().trim());
        // Price is checked only here, after any audio has already been uploaded; an empty price in
        // paid mode shows a toast and sends nothing.
        if (isPay.isOpened()) {
                if (StringUtils.isEmpty(price.getText().toString().trim())) {
                    ToastUtils.showShort("请输入价格");
                    return;
                }
                params.put("price", price.getText().toString().trim());
            }
        // On success the screen closes; a non-success result leaves it open without a message from
        // this code.
        OkHttpHelper.getInstance().doPost("http://app.service.example/SNS/MsgHdr/UserTour/p_tour_add", params, new SpotsCallBack<BaseEntity>(this, "正在发布经验分享...") {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                super.onSuccess(response, result);
                if (result != null && result.isSuccess()) {
                    ToastUtils.showShort("经验分享发布成功");
                    finish();
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
            }
        });
    }

    /**
     * 加减价格
     */
    private void changePrice(boolean isAdd){
        // Steps the price by one as a float and writes it back. Examples: "3" plus one becomes
        // "4.0"; "1.5" minus one becomes "0.5"; "0.5" minus one gives -0.5, which the 0.01 floor
        // rejects, so the text stays "0.5".
        String _price = price.getText().toString().trim();
        // An empty field is written back empty, so tapping plus on an empty field does not start
        // from zero.
        if (!StringUtils.isEmpty(_price)) {
            try {
                if (isAdd){
                    float priceAdd = Float.valueOf(_price);
                    priceAdd++;
                    _price = priceAdd + "";
                } else {
                    float priceSub = Float.valueOf(_price);
                    priceSub--;
                    // Decrements that would drop below 0.01 keep the old text.
                    if (priceSub >= 0.01)
                        _price = priceSub + "";
                }
            } catch (NumberFormatException e) {
                // Text that cannot be parsed as a number is left as it is.
                return;
            }
        }
        price.setText(_price);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束录音
        if (audioUtil != null) {
            audioUtil.stoptRecording();
            mHandler.removeCallbacks(mRunnable);
        }
        //结束播放
        if(audioPlayUtil!=null){
            audioPlayUtil.stopPlay();
            mHandler.removeCallbacks(audioPlayRunnable);
        }
    }

    /**
     * 请求录音的权限
     */
    public void requestAudioPermission() {
        // Runtime permission requests exist only from API 23; below that, permissions are granted
        // at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 2);
            }
        }
    }
    /**
     * 请求存储的读写权限
     */
    public void requestSdCardPermission() {
        // Same API 23 gate; request code 1 is shared with the combined request in initData.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                     != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }
}

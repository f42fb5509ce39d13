/*
 * Lets the user answer the question named by the "queId" extra with text, an optional gallery
 * picture, an optional voice recording and an optional price, then publishes it. Publishing is a
 * chain. The right title button calls UploadImage, whose success and error callbacks and
 * no-picture branch all go on to UploadAudio. UploadAudio ends the same way in submitData, so any
 * returned file paths are already in fields when the form is posted. Recording and playback share
 * one Handler and the seconds counter mRecordingDuration: the recording tick counts it up, and the
 * playback tick counts it down, refilling it from totalAudioTime at zero.
 */
package com.priralia.medicine.moudle.answer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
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
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.utils.AudioMakeUtil;
import com.priralia.medicine.utils.AudioPlayUtil;
import com.priralia.medicine.utils.SDCardUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.TimeUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 答疑相关代码
 */

public class AnswerAddActivity extends BaseActivity {
    /**
     * Opens the gallery picker when tapped and shows the picked picture; a long press offers
     * removal only after a picture has been picked.
     */
    @BindView(R.id.answer_add_image)
    protected ImageView answerImage;
    @BindView(R.id.answer_add_audio)
    protected TextView answerAddAudio;
    @BindView(R.id.answer_add_submit)
    protected TextView answerSubmit;
    @BindView(R.id.answer_add_content)
    protected EditText answerContent;
    /**
     * Its state decides two things: whether the price controls are visible, and whether
     * answerPrice and isPay are posted.
     */
    @BindView(R.id.add_answer_ispay)
    protected SwitchView isPay;
    @BindView(R.id.add_answer_jia)
    protected ImageView priceJia;
    @BindView(R.id.add_answer_jian)
    protected ImageView priceJian;
    /**
     * Price text, stepped by the plus and minus buttons and posted exactly as typed.
     */
    @BindView(R.id.answer_price_number)
    protected EditText priceNumber;
    @BindView(R.id.answer_add_stop_audio)
    protected TextView answerAtopAudio;
    /**
     * The label text doubles as the pause/resume state; onClick compares it to decide which action
     * to take.
     */
    @BindView(R.id.answer_add_pause_audio)
    protected TextView answerPauseAudio;
    /**
     * Start area for recording; after stop it is hidden and replaced by the playback area
     * answerAudioEnd.
     */
    @BindView(R.id.answer_add_audio_start)
    protected LinearLayout answerAudioStart;
    @BindView(R.id.answer_add_audio_end)
    protected FrameLayout answerAudioEnd;
    @BindView(R.id.answer_add_audio_play)
    protected ImageView audioPlay;
    /**
     * Playback time display, counted down by audioPlayRunnable and reset to the full length when
     * playback ends.
     */
    @BindView(R.id.talk_audio_time)
    protected TextView audioTime;

    /**
     * Pause and stop recording controls, visible only between start and stop.
     */
    @BindView(R.id.answer_add_audio_control)
    protected LinearLayout answerAudioControl;

     /**
      * Stays null until recording starts with permission; once set, its save path is the file that
      * is played back and uploaded.
      */
     AudioMakeUtil audioUtil = null;

    /**
     * Local path of the picked picture; null means no picture, and UploadImage then skips straight
     * to the audio upload.
     */
    private String realImagePath = null;

    private boolean isNotStop = true;

    /**
     * Server paths returned by the uploads; they stay null when an upload fails, and the matching
     * imgUrl or voiceUrl parameter is then left out.
     */
    private String uploadImageResult = null;
    private String uploadAudioResult = null;
    /**
     * Stays null when the intent has no "queId" extra, and is posted as is.
     */
    private String queId = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Permissions are asked for up front, in one request: Android drops a request made while
        // another is pending. selectPic asks again if storage access is still denied when a
        // picture is picked.
        if (!hasSdCardPermission() || !hasAudioPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
        }
        Intent intent = getIntent();
        if (intent != null) {
            queId = intent.getStringExtra("queId");
        }
        setTitleText("我来回答");
        // The right title text is tv_right, whose click starts the upload chain in UploadImage.
        setRightText("发布");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_add;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.add_answer_ispay, R.id.answer_add_image, R.id.add_answer_jia, R.id.add_answer_jian
            , R.id.answer_add_audio_start, R.id.answer_add_audio_play
            , R.id.answer_add_pause_audio_control, R.id.answer_add_stop_audio_control, R.id.iv_left, R.id.tv_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_answer_ispay:
                // Price controls are shown only while the switch reads as on, and are hidden
                // otherwise.
                if (isPay.isOpened()) {
                    priceJia.setVisibility(View.VISIBLE);
                    priceJian.setVisibility(View.VISIBLE);
                    priceNumber.setVisibility(View.VISIBLE);
                } else {
                    priceNumber.setVisibility(View.GONE);
                    priceJia.setVisibility(View.GONE);
                    priceJian.setVisibility(View.GONE);
                }
                break;
            case R.id.add_answer_jia://自增
                changePrice(true);
                break;
            case R.id.add_answer_jian://自减
                changePrice(false);
                break;
            case R.id.answer_add_image:
                selectPic();
                break;
            case R.id.answer_add_audio_start://开始录音
                startAudio();
                break;
            case R.id.answer_add_audio_play://播放/暂停
                // isStartPlay makes the one play button act as a toggle between play and pause.
                if (!isStartPlay) {
                    startplayAudio();
                } else {
                    pausePlayAudio();
                }
                break;
            case R.id.answer_add_pause_audio_control://暂停/继续
                // Any label other than these two makes the click do nothing.
                if (answerPauseAudio.getText().toString().equals("暂停录音")) {
                    pausetAudio();
                    answerPauseAudio.setText("继续录音");
                } else if (answerPauseAudio.getText().toString().equals("继续录音")) {
                    resumeAudio();
                    answerPauseAudio.setText("暂停录音");
                }
                break;
            case R.id.answer_add_stop_audio_control://停止录音
                stoptAudio();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                UploadImage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the request code used by selectPic. The picture is read from the result's data URI.
        if (requestCode == 33 && data != null) {
            if (data.getData() != null) {
                // decodeFile gives null when the resolved path cannot be decoded, and that case
                // shows the error toast.
                realImagePath = SDCardUtils.getImagePath(data.getData(), null, this);
                Bitmap bitmap = BitmapFactory.decodeFile(realImagePath);
                if (bitmap != null) {
                    answerImage.setImageBitmap(bitmap);
                } else {
                    ToastUtils.showShort("选择图片出错");
                }
                // The listener is attached only here, so a long press before the first pick does
                // nothing.
                answerImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        CharSequence[] opt = {"删除"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(AnswerAddActivity.this);
                        builder.setPositiveButton("取消", null).setItems(opt, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Index 0 is the only item. Clearing realImagePath makes the next
                                // publish skip the picture upload.
                                if (i == 0) {
                                    answerImage.setImageBitmap(null);
                                    answerImage.setImageResource(R.mipmap.shangchuan);
                                    realImagePath = null;
                                }
                            }
                        });
                        builder.show();
                        // Consumed, so the lifted finger does not also click and open the picker.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * 从相册选择图片
     */
    private void selectPic() {
        if (hasSdCardPermission()) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The chosen picture comes back in onActivityResult under this same request code 33.
            startActivityForResult(intent, 33);
        } else {
            ToastUtils.showLong("获取照片需要文件读写权限");
            requestSdCardPermission();
        }
    }


    /**
     * 开始录音
     */
    private void startAudio() {
        if (audioUtil != null) {
            // Started already. The start control stays until stop, and a second tick would make
            // the timer count twice as fast.
            return;
        }
        // Without record permission, audioUtil stays null and the toast below is shown instead.
        if (hasAudioPermission()) {
            audioUtil = new AudioMakeUtil();
            answerAddAudio.setText("00:00");
        }
        if (audioUtil != null) {
            answerAudioControl.setVisibility(View.VISIBLE);
            audioUtil.startRecording();
            // The first tick comes one second after start, and each tick reposts itself, adding
            // one second to mRecordingDuration.
            mHandler.postDelayed(mRunnable, 1000);
        } else {
            ToastUtils.showShort("请先开启录音和读写权限");
        }
    }

    /**
     * 暂停录制音频
     */
    private void pausetAudio() {
        if (audioUtil != null) {
            audioUtil.pauseRecording();
            // Removing the tick freezes the counter while paused; resumeAudio posts it again.
            mHandler.removeCallbacks(mRunnable);
        } else {
            ToastUtils.showShort("请先开启录音和读写权限");
        }
    }

    /**
     * 重新开始录制音频
     */
    private void resumeAudio() {
        if (audioUtil != null) {
            audioUtil.resumeRecording();
            mHandler.postDelayed(mRunnable, 1000);
        } else {
            ToastUtils.showShort("请先开启录音和读写权限");
        }
    }

    /**
     * 停止录音
     */
    private void stoptAudio() {
        isNotStop = false;
        if (audioUtil != null) {
            // Stops the tick, swaps the recording controls for the playback area, and saves the
            // final count in totalAudioTime, which playback refills from.
            audioUtil.stoptRecording();
            mHandler.removeCallbacks(mRunnable);
            answerAudioStart.setVisibility(View.GONE);
            answerAudioEnd.setVisibility(View.VISIBLE);
            answerAudioControl.setVisibility(View.GONE);
            audioTime.setText(TimeUtils.getHMSTime(mRecordingDuration));
            totalAudioTime = mRecordingDuration;
            // Creates the player a second later unless a play tap has already made one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (audioPlayUtil == null) {
                        audioPlayUtil = new AudioPlayUtil(AnswerAddActivity.this, audioUtil.getSavePath());
                    }
                }
            }, 1000);
        } else {
            ToastUtils.showShort("请先开启录音和读写权限");
        }
    }

    /**
     * 播放本地录音
     */
    private void startplayAudio() {
        // Playback needs a recording with a save path; otherwise only the toast is shown.
        if (audioUtil != null && !StringUtils.isEmpty(audioUtil.getSavePath())) {
            if (audioPlayUtil == null) {
                audioPlayUtil = new AudioPlayUtil(this, audioUtil.getSavePath());
                audioPlayUtil.startPlay();
                audioPlay.setBackgroundResource(R.mipmap.audio_pause);
                isStartPlay = true;
            } else {
                audioPlayUtil.startPlay();
                audioPlay.setBackgroundResource(R.mipmap.audio_pause);
                isStartPlay = true;
            }
            // Starts the countdown tick, which counts mRecordingDuration down from the recorded
            // length.
            mHandler.postDelayed(audioPlayRunnable, 1000);
        } else {
            ToastUtils.showShort("读取录音失败");
        }
    }

    /**
     * 暂停播放本地录音
     */
    private void pausePlayAudio() {
        if (audioPlayUtil != null) {
            audioPlayUtil.pausePlay();
            isStartPlay = false;
            audioPlay.setBackgroundResource(R.mipmap.boyintiao);
            // Removing the tick freezes the countdown, so the next play continues from the same
            // count.
            mHandler.removeCallbacks(audioPlayRunnable);
        }
    }

    /**
     * 停止播放本地录音
     */
    private void stopPlayAudio() {
        if (audioPlayUtil != null) {
            audioPlayUtil.stopPlay();
            audioTime.setText("00:00");
            mHandler.removeCallbacks(audioPlayRunnable);
            audioPlay.setBackgroundResource(R.mipmap.boyintiao);
            isStartPlay = false;
        }
    }

    /**
     * 重置播放本地录音
     */
    private void resetPlayAudio() {
        // Called by the playback tick at zero; it restores the play icon and shows the full
        // recorded length again.
        if (audioPlayUtil != null) {
            audioPlayUtil.resetPlay();
            mHandler.removeCallbacks(audioPlayRunnable);
            audioPlay.setBackgroundResource(R.mipmap.boyintiao);
            isStartPlay = false;
            audioTime.setText(TimeUtils.getHMSTime(totalAudioTime));
        }
    }

    /**
     * 获取录音权限
     */
    public void requestAudioPermission() {
        // Runtime permissions exist only from API 23; below that this does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
            }
        }
    }

    /**
     * 获取文件读写权限
     */
    public void requestSdCardPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /**
     * 判断是否授权文件读写
     *
     * @return true 已有权限／false 无权限
     */
    public boolean hasSdCardPermission() {
        // Below API 23 the install-time grant counts, so this always returns true there.
        return (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 判断是否授权录音
     *
     * @return true 已有权限／false 无权限
     */
    public boolean hasAudioPermission() {
        return (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 提交数据
     */
    private void submitData() {
        HashMap<String, String> params = new HashMap<>();
        String _content = answerContent.getText().toString().trim();
        // Posting needs either non-empty trimmed text or a recording file. With a recording and no
        // text, answerContent is posted as an empty string.
        if (StringUtils.isEmpty(_content) && (audioUtil == null || StringUtils.isEmpty(audioUtil.getSavePath()))) {
            ToastUtils.showShort("请输入回答内容或者录制音频");
        } else {
            params.put("queId", queId);
            params.put("answerContent", _content);
            if (!StringUtils.isEmpty(uploadImageResult)) {
                params.put("imgUrl", uploadImageResult);
            }

            if (!StringUtils.isEmpty(uploadAudioResult)) {
                params.put("voiceUrl", uploadAudioResult);
            }

            // With the switch off, neither answerPrice nor isPay is sent.
            if (isPay.isOpened()) {
                params.put("answerPrice", priceNumber.getText().toString());
                params.put("isPay", "1");
            }
            OkHttpHelper.getInstance().doPost("http://app.example/SNS/MsgHdr/QuestionAnswer/u_qa_answer_add", params, new BaseCallback<BaseEntity>() {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    // Only a success result closes the screen; any other result leaves it open, so
                    // publishing can be tried again, which reruns the uploads.
                    if (result != null && result.isSuccess()) {
                        ToastUtils.showShort("回答成功");
                        AnswerAddActivity.this.finish();
                    } else {
                        ToastUtils.showShort("服务器开小差了，请稍后再试");
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtils.showShort("网络异常");
                }
            });
        }
    }


    /**
     * 上传图片物理文件
     */
    private void UploadImage() {
        if (!StringUtils.isEmpty(realImagePath)) {
            OkHttpHelper.getInstance().upLoadFile("http://app.example/SNS/MsgHdr/PortalFileManager/u_resource_upload", new File(realImagePath), new SpotsCallBack<UploadEntity>(this, "正在上传...") {

                @Override
                public void onSuccess(Response response, UploadEntity result) {
                    // Even when the result is not a success, the chain goes on to the audio
                    // upload, and the answer is posted without imgUrl.
                    super.onSuccess(response, result);
                    if (result != null && result.isSuccess()) {
                        // The server's stored path for the picture, later posted as imgUrl.
                        uploadImageResult = result.getObject().getFilePath();
                    }
                    UploadAudio();
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    UploadAudio();
                }
            });
        } else {
            UploadAudio();
        }
    }

    /**
     * 上传录音
     */
    private void UploadAudio() {
        // Uploads only when a recording exists; the answer is posted whatever the upload outcome.
        if (audioUtil != null && !StringUtils.isEmpty(audioUtil.getSavePath())) {
            OkHttpHelper.getInstance().upLoadFile("http://app.example/SNS/MsgHdr/PortalFileManager/u_resource_upload", new File(audioUtil.getSavePath())
                    , new SpotsCallBack<UploadEntity>(this, "正在上传录音...") {
                @Override
                public void onSuccess(Response response, UploadEntity result) {
                    super.onSuccess(response, result);
                    if (result != null && result.isSuccess()) {
                        ToastUtils.showShort("录音上传成功");
                        // The server's stored path for the recording, later posted as voiceUrl.
                        uploadAudioResult = result.getObject().getFilePath();
                    } else {
                        ToastUtils.showShort("录音上传失败");
                    }
                    submitData();
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    ToastUtils.showShort("网络异常,录音上传失败");
                    submitData();
                }
            });
        } else {
            submitData();
        }
    }


    /**
     * 改变价格
     *
     * @param isAdd 是否是增加操作
     */
    private void changePrice(boolean isAdd) {
        // Empty text is written back unchanged. Text that does not parse as a float (such as
        // ".") is left as it is.
        String _price = priceNumber.getText().toString().trim();
        // Examples: "5" with plus becomes 6.0, written as "6.0"; "5" with minus becomes "4.0". "1"
        // or "0.5" with minus would drop below 0.01, so the text is left unchanged.
        if (!StringUtils.isEmpty(_price)) {
            try {
                // Parses once only to reject unparsable text before either branch parses it again.
                Float.valueOf(_price);
            } catch (NumberFormatException e) {
                return;
            }
            if (isAdd) {
                float priceAdd = Float.valueOf(_price);
                priceAdd += 1;
                _price = priceAdd + "";
            } else {
                float priceSub = Float.valueOf(_price);
                priceSub -= 1;
                // 0.01 is the lowest price a decrement may produce.
                if (priceSub >= 0.01) {
                    _price = priceSub + "";
                }
            }
        }
        priceNumber.setText(_price);
    }

    /****************音频相关**************************************/


    private long mRecordingDuration;
    /**
     * Main-thread handler that runs both the recording tick and the playback tick.
     */
    private Handler mHandler = new Handler();
    /**
     * Recording tick: adds one second each second and reposts itself until pause, stop or
     * onDestroy removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mRecordingDuration += 1;
            answerAddAudio.setText(TimeUtils.getHMSTime(mRecordingDuration));
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Recorded length set at stop; the playback countdown is refilled from it after each full
     * play.
     */
    private long totalAudioTime;
    /**
     * Created on first play or one second after stop, whichever comes first.
     */
    AudioPlayUtil audioPlayUtil = null;
    private boolean isStartPlay = false;

    /**
     * Example: a 3-second recording counts 2, 1, 0, and at 0 playback is reset and the counter
     * refilled to 3. The repost just before the check is cancelled by resetPlayAudio, so ticking
     * stops at zero.
     */
    private Runnable audioPlayRunnable = new Runnable() {
        @Override
        public void run() {
            mRecordingDuration -= 1;
            audioTime.setText(TimeUtils.getHMSTime(mRecordingDuration));
            mHandler.postDelayed(this, 1000);
            if (mRecordingDuration <= 0) {
                resetPlayAudio();
                if (audioPlayUtil == null) {
                    audioPlayUtil = new AudioPlayUtil(AnswerAddActivity.this, audioUtil.getSavePath());
                }
                mRecordingDuration = totalAudioTime;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops recording and playback and removes both ticks, so no tick runs after the activity
        // is destroyed.
        if (audioUtil != null) {
            audioUtil.stoptRecording();
            mHandler.removeCallbacks(mRunnable);
        }
        if (audioPlayUtil != null) {
            audioPlayUtil.stopPlay();
            mHandler.removeCallbacks(audioPlayRunnable);
        }
    }
}

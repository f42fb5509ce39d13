/*
 * Shows a heart auscultation practice page. initData inflates a layout with a square chest image,
 * positions five tappable points over it from the screen width, fills the description text and
 * splits the expected answers. A tap on a point goes through onClick to onItemClick, which starts
 * looped audio when the point's number is an expected one and pauses it otherwise. It then shows
 * that point's label for one second with all points disabled. The setters must run before
 * initData, and tapping needs the handler, player and audio manager from the five-argument
 * constructor.
 */
package com.priralia.medicine.moudle.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.utils.ScreenUtils;
import com.priralia.medicine.utils.ToastUtils;

/**
 * The page content is the layout returned by initData, not this View's own drawing; this object
 * acts as the points' click listener and keeps their state.
 */
public class HeartViewPage extends View implements View.OnClickListener {

    private Activity mActivity;
    private Context mContext;

    /**
     * Comma-separated point numbers from 1 to 5 that count as correct, e.g. "1,4"; initData splits
     * it into rightNumArr.
     */
    private String rightNum = null; //正确序列
    private String position;//听诊部位
    private String desc;//描述
    private String koujue;//口诀
    private String[] rightNumArr = null;

    /**
     * Supplied by the caller: the handler schedules the one-second reset, and the player is
     * started, paused and set to loop here. Both stay null with the one- and two-argument
     * constructors.
     */
    private Handler handler;
    private MediaPlayer mediaPlayer;

    TextView point1;
    TextView point2;
    TextView point3;
    TextView point4;
    TextView point5;
    TextView click_tips;
    TextView machanism;
    RelativeLayout practice_image;
    ImageView voice_play;   //音频播放

    /**
     * Read only to warn about a zero music-stream volume on a correct tap.
     */
    AudioManager mAudioManager = null;

    /**
     * Leaves mActivity null, so initData cannot inflate anything on an instance built this way.
     */
    public HeartViewPage(Context context) {
        super(context);
        this.mContext = context;
    }

    public HeartViewPage(Context context, Activity activity) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;

    }

    public HeartViewPage(Context context, Activity activity, Handler handler, MediaPlayer mediaPlayer,AudioManager mAudioManager) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        this.handler = handler;
        this.mediaPlayer = mediaPlayer;
        this.mAudioManager=mAudioManager;
    }

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    /**
     * desc, koujue and position are read only when initData builds the description text, so they
     * must be set first; later calls leave the shown text unchanged.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKoujue(String koujue) {
        this.koujue = koujue;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Inflates without a parent and sizes the image container to width by width + 1 pixels. It
     * offsets each point with margins derived from the screen width, wires the listeners and
     * returns the root for the caller to display.
     */
    public View initData() {
        View inflate = mActivity.getLayoutInflater().inflate(R.layout.activity_practice_main, null);
        point1 = (TextView) inflate.findViewById(R.id.point_1);
        point2 = (TextView) inflate.findViewById(R.id.point_2);
        point3 = (TextView) inflate.findViewById(R.id.point_3);
        point4 = (TextView) inflate.findViewById(R.id.point_4);
        point5 = (TextView) inflate.findViewById(R.id.point_5);
        click_tips = (TextView) inflate.findViewById(R.id.click_tips);
        machanism = (TextView) inflate.findViewById(R.id.machanism);
        voice_play = (ImageView) inflate.findViewById(R.id.voice_play);
        practice_image = (RelativeLayout) inflate.findViewById(R.id.practice_image);

        int width = ScreenUtils.getScreenWidth();

        ViewGroup.LayoutParams layoutParams = practice_image.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width + 1;
        practice_image.setLayoutParams(layoutParams);

        // Each point gets a copy of its layout params with new top-left pixel margins. For a
        // 1080-pixel width, point1 gets left 1080 / 4 * 3 - 45 = 765 and top 540 + 90 = 630; the
        // integer division runs before the multiply.
        RelativeLayout.LayoutParams point1LayoutParams = new RelativeLayout.LayoutParams(point1.getLayoutParams());
        point1LayoutParams.setMargins(width / 4 * 3 - 45, width / 2 + 90, 0, 0);
        point1.setLayoutParams(point1LayoutParams);

        RelativeLayout.LayoutParams point2LayoutParams = new RelativeLayout.LayoutParams(point2.getLayoutParams());
        point2LayoutParams.setMargins(width / 2 + 65, width / 2 - 205, 0, 0);
        point2.setLayoutParams(point2LayoutParams);

        RelativeLayout.LayoutParams point3LayoutParams = new RelativeLayout.LayoutParams(point3.getLayoutParams());
        point3LayoutParams.setMargins(width / 2 - 130, width / 2 - 215, 0, 0);
        point3.setLayoutParams(point3LayoutParams);

        RelativeLayout.LayoutParams point4LayoutParams = new RelativeLayout.LayoutParams(point4.getLayoutParams());
        point4LayoutParams.setMargins(width / 2 + 80, width / 2 + 45, 0, 0);
        point4.setLayoutParams(point4LayoutParams);

        RelativeLayout.LayoutParams point5LayoutParams = new RelativeLayout.LayoutParams(point5.getLayoutParams());
        point5LayoutParams.setMargins(width / 2 + 70, width / 2 - 80, 0, 0);
        point5.setLayoutParams(point5LayoutParams);

        point1.setOnClickListener(this);
        point2.setOnClickListener(this);
        point3.setOnClickListener(this);
        point4.setOnClickListener(this);
        point5.setOnClickListener(this);

        machanism.setText("\t\t听诊部位：" + position + "\n\t\t" + desc + "\n" + "\t\t" + koujue);

        // Entries are compared as exact strings, so "1,3" gives {"1","3"} and a tap on point 3
        // matches.
        rightNumArr = rightNum.split(",");
        voice_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                voicePlay();
            }
        });

        return inflate;
    }

    @Override
    public void onClick(View view) {
        // voice_play has its own listener, so only the five points reach this switch.
        switch (view.getId()) {
            case R.id.point_1:
                onItemClick(1);
                break;

            case R.id.point_2:
                onItemClick(2);
                break;

            case R.id.point_3:
                onItemClick(3);
                break;

            case R.id.point_4:
                onItemClick(4);
                break;

            case R.id.point_5:
                onItemClick(5);
                break;
        }
    }

    /**
     * Indexed by point number minus one, so point_5 shows the fifth entry.
     */
    private String[] tips = {"二尖瓣区", "肺动脉区", "主动脉区", "三尖瓣区", "主动脉瓣第二听诊区(Erb区)"};

    /**
     * Posted one second after each tap to hide the label and make the points tappable again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            click_tips.setVisibility(View.GONE);
            setClickAble(true);
        }
    };


    private void setClickAble(boolean isClick) {
        point1.setClickable(isClick);
        point2.setClickable(isClick);
        point3.setClickable(isClick);
        point4.setClickable(isClick);
        point5.setClickable(isClick);
    }

    /**
     * On a correct tap it warns on zero volume and, if idle, starts looped playback, showing and
     * switching voice_play to the pause icon. On a wrong tap it pauses playback. Either way every
     * point is disabled until runnable runs, so further taps are ignored meanwhile.
     */
    private void onItemClick(int i) {
        if (isClickRight(i + "")) {

            int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            if(current==0){
                ToastUtils.showShort("注意：手机音量未开启");
            }

            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);

                    voice_play.setBackgroundResource(R.mipmap.voice_pause);
                    voice_play.setVisibility(VISIBLE);
                }
            }

        } else {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    voice_play.setBackgroundResource(R.mipmap.voice_play);
                }
            }
        }

        handler.postDelayed(runnable, 1000);
        click_tips.setText(tips[i - 1]);
        click_tips.setVisibility(VISIBLE);
        setClickAble(false);
    }

    /**
     * Linear search of the expected numbers; any number not listed returns false.
     */
    private boolean isClickRight(String clickPoint) {

        for (int i = 0; i < rightNumArr.length; i++) {
            if (clickPoint.equals(rightNumArr[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 音频播放
     */
    private void voicePlay() {
        // Toggles playback from the icon. Looping is set only in onItemClick, so a start from here
        // before any correct tap plays once.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                voice_play.setBackgroundResource(R.mipmap.voice_play);
            } else {
                mediaPlayer.start();
                voice_play.setBackgroundResource(R.mipmap.voice_pause);
            }
        }
    }

}

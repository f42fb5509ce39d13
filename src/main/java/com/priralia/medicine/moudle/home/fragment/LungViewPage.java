/*
 * Shows a lung auscultation practice page with eleven tappable points laid over a square chest
 * image. initData inflates the layout, places the points from the screen width, builds the
 * description from position and desc, and splits the expected answers. onClick records which of
 * the eleven points was tapped, then passes a group number from 1 to 5 to onItemClick. That method
 * checks the number against the answers, starts looped audio on a match and pauses it otherwise.
 * It shows the tapped point's own label for one second with all points disabled. Setters must run
 * before initData, and tapping needs the five-argument constructor.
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

import java.util.Arrays;

/**
 * The page content is the layout returned by initData, not this View's own drawing; this object is
 * the click listener for all eleven points and keeps their state.
 */
public class LungViewPage extends View implements View.OnClickListener {

    private Activity mActivity;
    private Context mContext;

    /**
     * Holds group numbers from 1 to 5, not point indexes: "2" makes any of point_2, point_3 and
     * point_4 correct.
     */
    private String rightNum = null; //正确序列
    private String position;//听诊部位
    private String desc;//描述
    private String koujue;//口诀
    /**
     * Split from rightNum by initData; a tap's group number must equal an entry exactly as a
     * string.
     */
    private String[] rightNumArr = null;

    /**
     * Supplied by the caller: the handler runs the one-second reset, and the player is started,
     * paused and looped here. Both stay null unless the five-argument constructor is used.
     */
    private Handler handler;
    private MediaPlayer mediaPlayer;

    TextView point1;
    TextView point2;
    TextView point3;
    TextView point4;
    TextView point5;
    TextView point6;
    TextView point7;
    TextView point8;
    TextView point9;
    TextView point10;
    TextView point11;
    TextView click_tips;
    TextView machanism;
    RelativeLayout practice_image;

    ImageView voice_play;

    /**
     * Read only to warn about a zero music-stream volume on a correct tap.
     */
    AudioManager mAudioManager = null;


    /**
     * Leaves mActivity null, so initData cannot inflate anything on an instance built this way.
     */
    public LungViewPage(Context context) {
        super(context);
        this.mContext = context;
    }

    public LungViewPage(Context context, Activity activity) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
    }

    /**
     * The only constructor supplying the handler, player and audio manager that onItemClick calls.
     */
    public LungViewPage(Context context, Activity activity, Handler handler, MediaPlayer mediaPlayer,AudioManager mAudioManager) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        this.handler = handler;
        this.mediaPlayer = mediaPlayer;
        this.mAudioManager=mAudioManager;
    }

    /**
     * Read once by initData, which splits it; it must be set before initData runs.
     */
    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    /**
     * desc and position go into the description text only when initData builds it, so they must be
     * set first; later calls leave the shown text unchanged.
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
     * Inflates the lung layout without a parent and sizes the image container to width by width +
     * 1 pixels. It positions each point with pixel margins derived from the screen width, wires
     * all listeners and returns the root for the caller to display.
     */
    public View initData() {
        View inflate = mActivity.getLayoutInflater().inflate(R.layout.activity_practice_lung, null);
        point1 = (TextView) inflate.findViewById(R.id.point_1);
        point2 = (TextView) inflate.findViewById(R.id.point_2);
        point3 = (TextView) inflate.findViewById(R.id.point_3);
        point4 = (TextView) inflate.findViewById(R.id.point_4);
        point5 = (TextView) inflate.findViewById(R.id.point_5);
        point6 = (TextView) inflate.findViewById(R.id.point_6);
        point7 = (TextView) inflate.findViewById(R.id.point_7);
        point8 = (TextView) inflate.findViewById(R.id.point_8);
        point9 = (TextView) inflate.findViewById(R.id.point_9);
        point10 = (TextView) inflate.findViewById(R.id.point_10);
        point11 = (TextView) inflate.findViewById(R.id.point_11);
        click_tips = (TextView) inflate.findViewById(R.id.click_tips);
        machanism = (TextView) inflate.findViewById(R.id.machanism);
        voice_play = (ImageView) inflate.findViewById(R.id.voice_play);
        practice_image = (RelativeLayout) inflate.findViewById(R.id.practice_image);

        int width = ScreenUtils.getScreenWidth();

        ViewGroup.LayoutParams layoutParams = practice_image.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width + 1;
        practice_image.setLayoutParams(layoutParams);

        // Each point gets a copy of its layout params with new top-left margins. For a 1080-pixel
        // width, point1 gets left 540 - 260 = 280 and top 540 - 410 = 130.
        RelativeLayout.LayoutParams point1LayoutParams = new RelativeLayout.LayoutParams(point1.getLayoutParams());
        point1LayoutParams.setMargins(width / 2 - 260, width / 2 - 410, 0, 0);
        point1.setLayoutParams(point1LayoutParams);

        RelativeLayout.LayoutParams point2LayoutParams = new RelativeLayout.LayoutParams(point2.getLayoutParams());
        point2LayoutParams.setMargins(width / 2 - 360, width / 2 - 270, 0, 0);
        point2.setLayoutParams(point2LayoutParams);

        RelativeLayout.LayoutParams point3LayoutParams = new RelativeLayout.LayoutParams(point3.getLayoutParams());
        point3LayoutParams.setMargins(width / 2 - 175, width / 2 - 270, 0, 0);
        point3.setLayoutParams(point3LayoutParams);

        RelativeLayout.LayoutParams point4LayoutParams = new RelativeLayout.LayoutParams(point4.getLayoutParams());
        point4LayoutParams.setMargins(width / 2 + 320, width / 2 - 305, 0, 0);
        point4.setLayoutParams(point4LayoutParams);

        RelativeLayout.LayoutParams point5LayoutParams = new RelativeLayout.LayoutParams(point5.getLayoutParams());
        point5LayoutParams.setMargins(width / 2 - 400, width / 2 - 120, 0, 0);
        point5.setLayoutParams(point5LayoutParams);

        RelativeLayout.LayoutParams point6LayoutParams = new RelativeLayout.LayoutParams(point6.getLayoutParams());
        point6LayoutParams.setMargins(width / 2 - 140, width / 2 - 140, 0, 0);
        point6.setLayoutParams(point6LayoutParams);

        RelativeLayout.LayoutParams point7LayoutParams = new RelativeLayout.LayoutParams(point7.getLayoutParams());
        point7LayoutParams.setMargins(width / 2 + 400, width / 2 - 85, 0, 0);
        point7.setLayoutParams(point7LayoutParams);

        RelativeLayout.LayoutParams point8LayoutParams = new RelativeLayout.LayoutParams(point8.getLayoutParams());
        // point8 alone uses a fixed left margin of 50 pixels, whatever the width.
        point8LayoutParams.setMargins(50, width / 2 + 80, 0, 0);
        point8.setLayoutParams(point8LayoutParams);

        RelativeLayout.LayoutParams point9LayoutParams = new RelativeLayout.LayoutParams(point9.getLayoutParams());
        point9LayoutParams.setMargins(width / 2 - 40, width / 2 + 70, 0, 0);
        point9.setLayoutParams(point9LayoutParams);

        RelativeLayout.LayoutParams point10LayoutParams = new RelativeLayout.LayoutParams(point10.getLayoutParams());
        // Integer division runs before the multiply: at width 1080, point10's left margin is 270 *
        // 3 + 10 = 820 and point11's is 810 + 100 = 910.
        point10LayoutParams.setMargins(width / 4 * 3 + 10, width / 2 + 40, 0, 0);
        point10.setLayoutParams(point10LayoutParams);

        RelativeLayout.LayoutParams point11LayoutParams = new RelativeLayout.LayoutParams(point11.getLayoutParams());
        point11LayoutParams.setMargins(width / 4 * 3 + 100, width / 2 + 100, 0, 0);
        point11.setLayoutParams(point11LayoutParams);

        point1.setOnClickListener(this);
        point2.setOnClickListener(this);
        point3.setOnClickListener(this);
        point4.setOnClickListener(this);
        point5.setOnClickListener(this);
        point6.setOnClickListener(this);
        point7.setOnClickListener(this);
        point8.setOnClickListener(this);
        point9.setOnClickListener(this);
        point10.setOnClickListener(this);
        point11.setOnClickListener(this);

        machanism.setText("\t\t听诊部位：" + position + "\n\t\t" + desc);

        // Example: rightNum "1,3" yields {"1","3"}, so the tracheal point and the three middle
        // points count as correct.
        rightNumArr = rightNum.split(",");
        voice_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                voicePlay();
            }
        });

        return inflate;
    }

    /**
     * The labels of the eleven points, indexed by the tapped point (tappedPoint).
     */
    private String[] tips = {"胸骨上窝（气管）", "右前上肺野（主支气管）", "左前上肺野（主支气管）", "右上侧肺野",
            "右前中肺野", "左前中肺野", "右中侧肺野", "右前下肺野", "左前下肺野", "右下侧肺野", "右前下侧壁"};

    /** The tapped point, 0 for point_1 to 10 for point_11. */
    private int tappedPoint;

    /**
     * Posted one second after each tap to hide the label and re-enable every point.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            click_tips.setVisibility(View.GONE);
            setClickAble(true);
        }
    };


    /**
     * Covers all eleven points so that, while a label shows, any further tap is ignored.
     */
    private void setClickAble(boolean isClick) {
        point1.setClickable(isClick);
        point2.setClickable(isClick);
        point3.setClickable(isClick);
        point4.setClickable(isClick);
        point5.setClickable(isClick);
        point6.setClickable(isClick);
        point7.setClickable(isClick);
        point8.setClickable(isClick);
        point9.setClickable(isClick);
        point10.setClickable(isClick);
        point11.setClickable(isClick);
    }


    /**
     * i is the group number chosen by onClick and only drives the answer check and audio. The
     * label comes from tappedPoint, which onClick sets before calling this.
     */
    private void onItemClick(int i) {
        if (isClickRight(i + "")) {

            // Only a correct tap reads the volume, so a muted device is pointed out exactly when
            // audio should start.
            int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            if(current==0){
                ToastUtils.showShort("注意：手机音量未开启");
            }

            // Starts only when idle, so a second correct tap does not restart the sound. Looping
            // keeps it playing until a wrong tap or the icon pauses it.
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);

                    voice_play.setBackgroundResource(R.mipmap.voice_pause);
                    voice_play.setVisibility(VISIBLE);
                }
            }
        } else {
            // A wrong tap pauses any running sound and resets the icon; the play position is kept
            // for the next start.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    voice_play.setBackgroundResource(R.mipmap.voice_play);
                }
            }
        }

        // The reset is scheduled whatever the result, so the points always come back after one
        // second.
        handler.postDelayed(runnable, 1000);
        // Example: tapping point_6 sets tappedPoint to 5, so the sixth label shows while group 3
        // is checked.
        click_tips.setText(tips[tappedPoint]);
        click_tips.setVisibility(VISIBLE);
        setClickAble(false);
    }

    /**
     * Linear search over the expected group numbers; a number not listed returns false.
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

    /**
     * Mapping: point_1 is 1; point_2 to 4 are 2; point_5 to 7 are 3; point_8 to 10 are 4; point_11
     * is 5. The rightNum check uses this number, the tip the tapped point's own label.
     */
    @Override
    public void onClick(View view) {
        // indexOf compares views by identity, giving 0 to 10 for the eleven points. Only these
        // points use this listener, so no other index reaches the label lookup.
        tappedPoint = Arrays.asList(point1, point2, point3, point4, point5, point6, point7, point8, point9, point10, point11).indexOf(view);
        switch (view.getId()) {
            case R.id.point_1:
                onItemClick(1);
                break;

            case R.id.point_2:
                onItemClick(2);
                break;

            case R.id.point_3:
                onItemClick(2);
                break;

            case R.id.point_4:
                onItemClick(2);
                break;

            case R.id.point_5:
                onItemClick(3);
                break;

            case R.id.point_6:
                onItemClick(3);
                break;

            case R.id.point_7:
                onItemClick(3);
                break;

            case R.id.point_8:
                onItemClick(4);
                break;

            case R.id.point_9:
                onItemClick(4);
                break;


            case R.id.point_10:
                onItemClick(4);
                break;

            case R.id.point_11:
                onItemClick(5);
                break;
        }
    }
}

/*
 * Plays one audio source through a single MediaPlayer, which is created lazily and prepared
 * asynchronously. startPlay either starts the existing player or builds a new one that starts
 * itself once it is prepared. pausePlay and resetPlay keep the player so it can be used again.
 * stopPlay releases the player and clears the field, so the next startPlay rebuilds it. Failures
 * while setting the source show a short toast instead of throwing.
 */
package com.priralia.medicine.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

/************************************************************************************
 * 播放工具类
 ************************************************************************************/
public class AudioPlayUtil {
    private MediaPlayer mediaPlayer = null;
    private Context context;
    private String audioUrl;
    private int playCurrent;

    public AudioPlayUtil(Context context, String audioUrl) {
        // An empty URL leaves the player, the context and the URL all unset.
        if (mediaPlayer == null) {
            if(!StringUtils.isEmpty(audioUrl)) {
                this.context = context;
                this.audioUrl = audioUrl;
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(audioUrl);
                    // No prepared listener is set on this player, so it never starts on its own; a
                    // later startPlay call is what plays it.
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    Toast.makeText(context, "文件不存在，播放失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void preparePlay() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(false);
        } catch (Exception e) {
            Toast.makeText(context, "文件不存在，播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void startPlay() {
        try {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if(mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            Toast.makeText(context, "文件不存在，播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void pausePlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Stores the position in milliseconds in playCurrent before pausing.
            playCurrent = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    public void resetPlay() {
        // Rewinds a player that is not playing back to the beginning; while audio is playing, this
        // does nothing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // 播放器尚未准备好，无需停止，直接释放
            }
            // Releasing frees the native player. Nulling the field turns the pause, reset and
            // duration calls into no-ops and makes startPlay build a new player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public int getAudioTime() {
        int audioTime = 0;
        if (mediaPlayer != null) {
            // The duration is in milliseconds; the method returns 0 when no player exists.
            audioTime = mediaPlayer.getDuration();
        }
        return audioTime;
    }

    public interface isFinishPlay {
        void isFinished(boolean flag);
    }
}

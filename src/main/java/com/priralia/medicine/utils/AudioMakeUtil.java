/*
 * Wraps an MP3Recorder that writes to one new file in the external storage directory. Each start,
 * pause, resume and stop call first checks the recorder's state, so a repeated or out-of-order
 * call does nothing. The file path is exposed to the caller afterwards.
 */
package com.priralia.medicine.utils;

import android.os.Environment;
import android.util.Log;

import com.czt.mp3recorder.MP3Recorder;

import java.io.File;

/************************************************************************************
 * 录音工具类
 ************************************************************************************/
public class AudioMakeUtil {
    public static final int TIME_ONE_SECOND = 1;
    public static final int DELAY_ONE_SECOND = TIME_ONE_SECOND * 1000;
    private String savePath;
    private MP3Recorder mp3Recorder;

    public AudioMakeUtil(){
        // The output path is fixed here, so each instance records to exactly one file.
        mp3Recorder = new MP3Recorder(new File(getFileSavePath()));
    }

    private String getFileSavePath(){
        // The file is named by the current time in milliseconds, so instances created in different
        // milliseconds get different files.
        savePath = Environment.getExternalStorageDirectory() + "/jzkd/" + System.currentTimeMillis() + ".mp3";
        return savePath;
    }

    public void startRecording() {
        try {
            if(!mp3Recorder.isRunning()) {
                mp3Recorder.start();
            }
        } catch (Exception e) {
            Log.e("AudioMakeUtil", "start recording failed", e);
            // Clearing the path on a failed start lets a getSavePath caller see, by the null, that
            // no recording was made.
            savePath = null;
        }
    }

    public void pauseRecording() {
        try {
            if(mp3Recorder.isRecording()) {
                mp3Recorder.pause();
            }
        } catch (Exception e) {
        }
    }

    public void resumeRecording() {
        try {
            // Resume applies only to a recorder that has been started and is currently paused.
            if(mp3Recorder.isRunning() && !mp3Recorder.isRecording()) {
                mp3Recorder.resume();
            }
        } catch (Exception e) {
        }
    }

    public void stoptRecording() {
        try {
            if(mp3Recorder.isRunning()) {
                mp3Recorder.stop();
            }
        } catch (Exception e) {
        }
    }

    public String getSavePath() {
        return savePath;
    }
}

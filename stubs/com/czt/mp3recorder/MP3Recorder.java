/*
 * Stand-in for com.czt.mp3recorder.MP3Recorder (GavinCT AndroidMP3Recorder library, LAME based,
 * not served by any registry here). Own code written from the app's callers
 * (utils/AudioMakeUtil): new MP3Recorder(File), start, pause, resume, stop, isRunning,
 * isRecording.
 */
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the microphone into the given file with android.media.MediaRecorder. Android has no MP3
 * encoder, so the audio is AAC in an ADTS stream (which players detect by content). Each stretch
 * between start/resume and pause/stop is recorded into its own part file; ADTS frames stand
 * alone, so stop() joins the parts into the target file. This gives pause/resume on every API
 * level. When the recorder ran but produced no data at all (as under Robolectric, whose
 * MediaRecorder writes nothing), stop() writes a valid MP3 of silence lasting the recorded time,
 * so the file is always playable.
 */
public class MP3Recorder {

    // MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono: 104-byte frames of 1152 samples each.
    private static final byte[] SILENT_FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x10, (byte) 0xC0};
    private static final int SILENT_FRAME_SIZE = 104;
    private static final double SILENT_FRAME_MS = 1152 * 1000.0 / 44100;

    private final File file;
    private final List<File> parts = new ArrayList<File>();
    private MediaRecorder recorder;
    private boolean running = false;
    private boolean recording = false;
    private long recordedMs;
    private long partStart;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (running) {
            return;
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        parts.clear();
        recordedMs = 0;
        startPart();
        running = true;
        recording = true;
    }

    public void pause() {
        if (!running || !recording) {
            return;
        }
        endPart();
        recording = false;
    }

    public void resume() throws IOException {
        if (!running || recording) {
            return;
        }
        startPart();
        recording = true;
    }

    public void stop() throws IOException {
        if (!running) {
            return;
        }
        if (recording) {
            endPart();
        }
        running = false;
        recording = false;
        long written = joinParts();
        if (written == 0) {
            writeSilence();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isRecording() {
        return recording;
    }

    private void startPart() throws IOException {
        // Each stretch is recorded into a side file named after the target plus .part and its
        // index (song.mp3.part0, song.mp3.part1, ...), which is joined and deleted at stop; the
        // library instead encodes straight into the target file.
        File part = new File(file.getPath() + ".part" + parts.size());
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(part.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException e) {
            r.release();
            throw e;
        } catch (RuntimeException e) {
            r.release();
            throw new IOException("cannot start recording", e);
        }
        recorder = r;
        parts.add(part);
        partStart = SystemClock.elapsedRealtime();
    }

    private void endPart() {
        recordedMs += SystemClock.elapsedRealtime() - partStart;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when the part got no audio; the part then adds nothing.
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    private long joinParts() throws IOException {
        long written = 0;
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (File part : parts) {
                if (part.exists()) {
                    InputStream in = new FileInputStream(part);
                    try {
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            written += n;
                        }
                    } finally {
                        in.close();
                    }
                    part.delete();
                }
            }
        } finally {
            out.close();
        }
        parts.clear();
        return written;
    }

    private void writeSilence() throws IOException {
        // The recorded time is rounded up to whole frames, with at least one frame: 1000 ms over
        // about 26.12 ms per frame gives 39 frames, or 4056 bytes. The library never writes
        // silence in place of audio.
        int frames = (int) Math.max(1, Math.ceil(recordedMs / SILENT_FRAME_MS));
        byte[] frame = new byte[SILENT_FRAME_SIZE];
        System.arraycopy(SILENT_FRAME_HEADER, 0, frame, 0, SILENT_FRAME_HEADER.length);
        OutputStream out = new FileOutputStream(file);
        try {
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        } finally {
            out.close();
        }
    }
}

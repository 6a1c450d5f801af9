/*
 * Records AMR voice clips through MediaRecorder into files named by time. startRecord opens a
 * fresh recorder and starts a main-thread loop that reports loudness and elapsed time every 100
 * ms. stopRecord finishes the file and reports its duration and path, while cancelRecord stops and
 * deletes it. Every exit from recording goes through releaseRecorder, which ends the loop and
 * nulls mMediaRecorder, so null means no recording is active.
 */
package com.team.jufou.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.team.jufou.base.MApplication;

import java.io.File;

/**
 * 语音消息录音：录音文件保存在应用 files/record 目录，录音中每 100 毫秒回调一次分贝与时长
 */
public class AudioRecoderUtils {

    /**
     * 分贝与时长的刷新间隔（毫秒）
     */
    private static final int SPACE = 100;

    private final String folderPath;
    private String filePath;
    private MediaRecorder mMediaRecorder;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    /**
     * Bound to the main looper, so onUpdate callbacks arrive on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateMicStatusTimer = this::updateMicStatus;

    public AudioRecoderUtils() {
        this(new File(MApplication.context.getFilesDir(), "record").getAbsolutePath());
    }

    public AudioRecoderUtils(String folderPath) {
        File path = new File(folderPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        this.folderPath = folderPath;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * 开始录音（AMR 格式）
     */
    public void startRecord() {
        if (mMediaRecorder != null) {
            releaseRecorder();
        }
        mMediaRecorder = new MediaRecorder();
        filePath = folderPath + File.separator + System.currentTimeMillis() + ".amr";
        try {
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // The start time is taken only after start succeeds; both the polled and the final
            // durations count from here.
            startTime = SystemClock.elapsedRealtime();
            updateMicStatus();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            new File(filePath).delete();
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onError();
            }
        }
    }

    /**
     * 停止录音，回调 onStop(录音时长, 文件路径)
     *
     * @return 录音时长（毫秒）
     */
    public long stopRecord() {
        if (mMediaRecorder == null) {
            return 0L;
        }
        // Measured before stop, so the time stop itself takes is not counted.
        long time = SystemClock.elapsedRealtime() - startTime;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录音时间过短等情况下 stop 失败，文件不可用
            e.printStackTrace();
            releaseRecorder();
            new File(filePath).delete();
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onError();
            }
            return 0L;
        }
        // The recorder is released before onStop, so a startRecord made inside the callback begins
        // from a cleared state.
        releaseRecorder();
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(time, filePath);
        }
        return time;
    }

    /**
     * 取消录音，删除录音文件
     */
    public void cancelRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        try {
            // A failed stop is ignored here because the file is deleted either way; no listener
            // callback is made.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        releaseRecorder();
        new File(filePath).delete();
    }

    private void releaseRecorder() {
        // Pending polls are removed first, so updateMicStatus does not run again for a released
        // recorder.
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * 读取当前音量（分贝）与录音时长
     */
    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        // getMaxAmplitude returns the peak since the previous call, up to 32767, so each poll
        // covers the last interval.
        double ratio = mMediaRecorder.getMaxAmplitude();
        // Decibels relative to amplitude 1: 1000 gives 60 and 32767 gives about 90.3. Values of 1
        // or less give 0, which avoids log10(0).
        double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(db, SystemClock.elapsedRealtime() - startTime);
        }
        // Reschedules itself; the loop stops when releaseRecorder removes it or when the recorder
        // is null.
        mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
    }

    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中
         *
         * @param db   当前分贝
         * @param time 录音时长（毫秒）
         */
        void onUpdate(double db, long time);

        /**
         * 停止录音
         *
         * @param time     录音时长（毫秒）
         * @param filePath 录音文件路径
         */
        void onStop(long time, String filePath);

        /**
         * 录音失败
         */
        void onError();
    }
}

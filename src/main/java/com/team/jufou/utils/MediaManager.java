/*
 * Plays voice messages and new-message tones through two static MediaPlayer instances, one for
 * each kind. Each play call reuses its player by resetting it, setting a new data source and
 * preparing asynchronously; playback starts in the prepared listener. release frees only the voice
 * player.
 */
package com.team.jufou.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.team.jufou.utils.config.LocalConfig;

/**
 * 语音消息播放与消息提示音
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;
    private static MediaPlayer mRingPlayer;

    /**
     * 播放语音消息（本地路径或网络地址），播放完成回调 onCompletionListener
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // Resetting on error leaves the player idle for the next playSound. Returning false
            // means MediaPlayer also calls the completion listener.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            // The reset is needed because a player that already holds a source cannot take
            // another; it also stops any voice that is still playing.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            // prepareAsync returns at once, and start runs on the player only when it is ready.
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // After any setup failure the player is reset to idle so the next call can reuse it.
            mMediaPlayer.reset();
        }
    }

    public static boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public static void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            // The field is set to null so the next playSound creates a new player.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 新消息提示音：播放设置中选择的提示音（assets 中的 tip1.mp3 / tip2.mp3 / tip3.mp3）
     */
    public static void playRing(Context context) {
        if (mRingPlayer == null) {
            mRingPlayer = new MediaPlayer();
        } else {
            mRingPlayer.reset();
        }
        // The stored "voice" setting names the asset file to play, with "tip1.mp3" as the default.
        String voice = LocalConfig.get().get("voice", "tip1.mp3");
        // The offset and length place the asset inside its containing file; try-with-resources
        // closes the descriptor once the source is set.
        try (AssetFileDescriptor fd = context.getAssets().openFd(voice)) {
            // The notification stream makes the tone follow the notification volume rather than
            // the media volume.
            mRingPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mRingPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mRingPlayer.setOnPreparedListener(MediaPlayer::start);
            mRingPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            mRingPlayer.reset();
        }
    }

    /**
     * 提示音设置页：试听刚选择的提示音
     */
    public static void playSettingRing(Context context) {
        // Calls playRing directly, which reads the current setting, so the tone just chosen is the
        // one that plays.
        playRing(context);
    }
}

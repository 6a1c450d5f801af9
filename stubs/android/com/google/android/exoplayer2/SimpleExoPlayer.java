/*
 * Stand-in for ExoPlayer 2.x's SimpleExoPlayer (com.google.android.exoplayer2), a renderer: it
 * decodes and renders nothing, but keeps a player's state: the prepared source, play-when-ready,
 * and a position that advances while it plays.
 */
package com.google.android.exoplayer2;

import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSinceMs;

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        positionMs = 0;
        playingSinceMs = SystemClock.elapsedRealtime();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        playingSinceMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        boolean playing = mediaSource != null && playWhenReady;
        return positionMs + (playing ? SystemClock.elapsedRealtime() - playingSinceMs : 0);
    }

    public void release() {
        mediaSource = null;
        playWhenReady = false;
        positionMs = 0;
    }
}

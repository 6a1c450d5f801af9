/*
 * Stand-in for ExoPlayer 2.x's ExoPlayerFactory (com.google.android.exoplayer2), gone from the
 * served 2.14+: makes the SimpleExoPlayer stand-in.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}

/*
 * Stand-in for ExoPlayer 2.x's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream),
 * handed to ExtractorMediaSource.Factory. Nothing is read, as nothing is rendered.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    /** transferListener: the app passes none (null). */
    public DefaultDataSourceFactory(Context context, String userAgent, Object transferListener) {
    }
}

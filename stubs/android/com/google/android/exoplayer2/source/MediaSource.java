/*
 * Stand-in for ExoPlayer 2.x's MediaSource (com.google.android.exoplayer2.source): what a player
 * is prepared with.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}

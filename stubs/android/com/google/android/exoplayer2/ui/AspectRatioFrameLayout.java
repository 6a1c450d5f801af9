/*
 * Stand-in for ExoPlayer 2.x's AspectRatioFrameLayout (com.google.android.exoplayer2.ui): the
 * resize-mode constant the app hands to PlayerView.
 */
package com.google.android.exoplayer2.ui;

public class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_FILL = 3;
}

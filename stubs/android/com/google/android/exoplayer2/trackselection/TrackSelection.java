/*
 * Stand-in for ExoPlayer 2.x's TrackSelection (com.google.android.exoplayer2.trackselection): only
 * its Factory type, which the app declares.
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}

/*
 * Stand-in for ExoPlayer 2.x's AdaptiveTrackSelection (com.google.android.exoplayer2.trackselection):
 * its Factory, handed to DefaultTrackSelector. With nothing rendered there are no tracks to pick.
 */
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection implements TrackSelection {
    public static class Factory implements TrackSelection.Factory {
    }
}

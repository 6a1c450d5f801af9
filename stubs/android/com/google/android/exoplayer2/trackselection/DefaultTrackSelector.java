/*
 * Stand-in for ExoPlayer 2.x's DefaultTrackSelector (com.google.android.exoplayer2.trackselection),
 * handed to ExoPlayerFactory. With nothing rendered there are no tracks to pick.
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}

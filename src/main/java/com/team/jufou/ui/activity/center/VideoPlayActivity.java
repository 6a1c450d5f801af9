/*
 * Plays one video, taken from the "videoPath" intent extra, full-screen with ExoPlayer. initWidget
 * builds the player, ties it to the view and starts playback. onResume and onPause start and pause
 * it, and onDestroy releases it. The null checks cover lifecycle calls made before the player
 * exists.
 */
package com.team.jufou.ui.activity.center;

import android.net.Uri;

import butterknife.BindView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;

/**
 * 播放视频
 */
public class VideoPlayActivity extends BaseActivity {
    @BindView(R.id.video_view)
    PlayerView videoView;
    private SimpleExoPlayer player;
    private String videoPath;
    public static final String VIDEOPATH = "videoPath";

    @Override
    public void initWidget() {
        super.initWidget();
        // Uri.parse throws on null, so the extra must be present.
        videoPath = getIntent().getStringExtra(VIDEOPATH);
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory));
        videoView.setPlayer(player);
        // FILL stretches the video to the view's bounds and ignores its aspect ratio.
        videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyApplication"), null);
        Uri videoUri = Uri.parse(videoPath);
        // ExtractorMediaSource plays single progressive files such as MP4 from the URI; it does
        // not handle adaptive stream manifests.
        MediaSource videoSource = new ExtractorMediaSource.Factory(defaultDataSourceFactory).createMediaSource(videoUri);
        player.prepare(videoSource);
        // Playback starts as soon as enough data is buffered.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_video_play;
    }


}

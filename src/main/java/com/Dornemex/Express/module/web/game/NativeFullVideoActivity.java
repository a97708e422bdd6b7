/*
 * Plays the video whose URI arrives as the launching intent's data, full screen and without a
 * title bar, under a cover image. Playback starts once the player is prepared, and info events
 * fade the cover out and turn on looping. Pausing records the position for resume, and destruction
 * stops playback and restores the cover.
 */
package com.Dornemex.Express.module.web.game;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.VideoView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;

public class NativeFullVideoActivity extends TitleBaseFragmentActivity {
    private static final String TAG = "NativeFullVideoActivity";
    private Uri videoUri;
    private VideoView videoView;
    private boolean wasPlaying;
    private int savedPosition;
    private ImageView coverImage;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_full_video;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null) {
            videoUri = getIntent().getData();
        }
        videoView = findViewById(R.id.video_view);
        coverImage = findViewById(R.id.cover_image);
        if (videoView != null) {
            videoView.setVideoURI(videoUri);
            createContentLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAndShowCover();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPlaying) {
            // Seeking before start resumes from the millisecond position saved in onPause, e.g.
            // 12500 continues 12.5 s in; clearing the flag stops a later resume from seeking again
            // without a pause in between.
            videoView.seekTo(savedPosition);
            videoView.start();
            wasPlaying = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read before pausing, and wasPlaying is set on every pause, so each
        // following resume restarts playback.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
        wasPlaying = true;
    }

    private void createContentLayout() {
        // VideoView.setOnInfoListener exists only from API 17, so on older devices the cover stays
        // visible and looping is never switched on.
        if (Build.VERSION.SDK_INT >= 17) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    Log.d(TAG, "onInfo");
                    // Runs for every info event, so looping and the 200 ms fade are reapplied each
                    // time; alpha 0 makes the cover transparent to reveal the video.
                    mp.setLooping(true);
                    coverImage.animate().alpha(0).setDuration(200).start();
                    return false;
                }
            });
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(TAG, "onPrepared");
                videoView.start();
            }
        });
    }

    private void stopAndShowCover() {
        videoView.stopPlayback();
        coverImage.animate().alpha(1).start();
    }
}

package com.Dornemex.Express.module.web.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** The full-screen video page (declared in the manifest) plays the video it is opened with and resumes where it paused. */
@RunWith(RobolectricTestRunner.class)
public class NativeFullVideoActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void playsTheVideoOnceReadyAndResumesWhereItPaused() {
        ActivityController<NativeFullVideoActivity> controller = Robolectric.buildActivity(NativeFullVideoActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.parcel.example/ad.mp4"))).setup();
        VideoView video = controller.get().findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("https://video.parcel.example/ad.mp4", shadow.getVideoURIString());
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }
}

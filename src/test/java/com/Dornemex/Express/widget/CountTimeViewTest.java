package com.Dornemex.Express.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The countdown text view: it counts down once a second from the time it is given. */
@RunWith(RobolectricTestRunner.class)
public class CountTimeViewTest {

    @Test
    public void countdownStopsAtZero() {
        CountTimeView view = new CountTimeView(RuntimeEnvironment.getApplication());
        view.setLabel("剩余");
        view.setTime(2000);
        view.startTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("剩余0分0秒", view.getText().toString());
        view.stopTimer();
    }
}

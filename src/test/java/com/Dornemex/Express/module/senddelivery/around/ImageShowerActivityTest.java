package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageShowerActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void aNameThatIsNoUrlShowsTheDefaultFaceAndATouchCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShowerActivity.class)
                .putExtra("imageUrl", "not a link");
        ImageShowerActivity activity = Robolectric.buildActivity(ImageShowerActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.iv_image_preview);
        assertEquals(R.drawable.face_default, shadowOf(image.getDrawable()).getCreatedFromResId());

        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(activity.isFinishing());
    }
}

package com.Dornemex.Express.compose.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The big picture screen (manifest entry, BigImageActivity.start): shows the picture given, a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class BigImageActivityTest {

    @After
    public void tearDown() {
        TestSupport.closeActivities();
    }

    @Test
    public void showsTheGivenPictureUntilTapped() {
        String url = "file:///sdcard/ai/parcel.png";
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BigImageActivity.Companion.start(caller, url);
        Intent started = shadowOf(caller).getNextStartedActivity();
        BigImageActivity activity = Robolectric.buildActivity(BigImageActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(url, activity.getUrl());
        SemanticsNode image = null;
        for (SemanticsNode n : nodes(root(activity.getWindow().getDecorView()))) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) image = n;
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) throw new AssertionError("a title bar shows");
        }
        assertFalse(activity.isFinishing());
        image.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertTrue(activity.isFinishing());
    }

    private static RootForTest root(View v) {
        if (v instanceof RootForTest) return (RootForTest) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RootForTest r = root(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    private static List<SemanticsNode> nodes(RootForTest root) {
        List<SemanticsNode> out = new ArrayList<>();
        out.add(root.getSemanticsOwner().getUnmergedRootSemanticsNode());
        for (int i = 0; i < out.size(); i++) out.addAll(out.get(i).getChildren());
        return out;
    }
}

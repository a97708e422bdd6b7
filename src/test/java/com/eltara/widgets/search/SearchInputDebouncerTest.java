package com.eltara.widgets.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchInputDebouncerTest {

    @Test
    public void searchKeyBeforeTheDelayEndsStillDeliversTheTypedText() {
        List<String> delivered = new ArrayList<>();
        SearchInputDebouncer debouncer = new SearchInputDebouncer().setListener(delivered::add);

        debouncer.scheduleInput("SF1234", 500L); // typed
        debouncer.scheduleInput("SF1234", 0L);   // search key pressed at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(Collections.singletonList("SF1234"), delivered);
    }
}

package com.eltara.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start and end of a service time range such as "09:00-18:00". */
@RunWith(RobolectricTestRunner.class)
public class DashSplitterTest {

    @Test
    public void aRangeOfOnlyADashHasAnEmptyStart() {
        assertEquals("", DashSplitter.getPrefix("-"));
    }
}

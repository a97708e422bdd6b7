package com.Dornemex.Express.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.widgets.express.CircleLoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The developer page opens with its list of 100 loading views. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void opensWithItsLoadingViews() {
        TestActivity page = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        assertEquals(100, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0) instanceof CircleLoadingView);
    }
}

package com.eltara.widgets.loadinglayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.View;

import com.Dornemex.Express.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Kd100LoadingLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aLayoutMadeInCodeGetsAnIdOfItsOwn() {
        assertNotEquals(View.NO_ID, new Kd100LoadingLayout(context).getId());
    }

    @Test
    public void showEmptyShowsTheEmptyStateGiven() {
        Kd100LoadingLayout layout = new Kd100LoadingLayout(context);
        EmptyView empty = new EmptyView(context, R.layout.empty_coupon);
        layout.setEmptyState(empty);

        layout.showEmpty();

        assertEquals(layout, empty.getView().getParent());
        assertEquals(View.VISIBLE, empty.getView().getVisibility());
    }
}

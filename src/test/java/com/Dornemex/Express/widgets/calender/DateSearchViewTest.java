package com.Dornemex.Express.widgets.calender;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date range picker: its calendar lists the months up to today's. */
@RunWith(RobolectricTestRunner.class)
public class DateSearchViewTest {

    @Test
    public void buildingTheCalendarAgainListsEachMonthOnce() {
        DateSearchView view = new DateSearchView(RuntimeEnvironment.getApplication());
        RecyclerView months = view.findViewById(R.id.rv);
        view.initData();
        int count = months.getAdapter().getItemCount();
        view.initData();
        assertEquals(count, months.getAdapter().getItemCount());
    }
}

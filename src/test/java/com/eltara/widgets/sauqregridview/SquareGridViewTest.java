package com.eltara.widgets.sauqregridview;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareGridViewTest {

    @Test
    public void aGridMadeInCodeGivesItsCellsHeight() {
        Context context = RuntimeEnvironment.getApplication();
        SquareGridView grid = new SquareGridView(context);
        grid.setAdapter(new GridAdapter<String>() {
            @Override public View createView(int position) { return new View(context); }
            @Override public void bindView(View view, int position, String item) { }
            @Override public int getCount() { return 1; }
            @Override public String getItem(int position) { return "a"; }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(grid.getMeasuredHeight() > 0);
    }
}

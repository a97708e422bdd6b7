package com.Dornemex.Express.module.query.result;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The picture of a result list's rows (types 3 and 5), drawn one under another. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class RecyclerScreenshotTest {

    /** A row too tall for a drawing cache is left out; the rows around it still make the picture. */
    @Test
    public void leavesOutARowTooTallToDraw() {
        int[] heights = {100, 100000, 100};
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setMinimumHeight(heights[position]);
            }

            @Override
            public int getItemViewType(int position) {
                return 3;
            }

            @Override
            public int getItemCount() {
                return heights.length;
            }
        });
        a.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);

        Bitmap picture = RecyclerScreenshot.captureRecyclerScreenshot(list, 10);
        assertEquals(300, picture.getWidth());
        assertEquals(200, picture.getHeight());
    }
}

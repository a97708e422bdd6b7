/*
 * Renders ListView rows off-screen into one tall bitmap. Each chosen row is fetched fresh from the
 * adapter, measured at the list's width with unbounded height, laid out, and its drawing cache
 * collected. The row heights are summed to size the result, and the caches are then drawn top to
 * bottom. The capture methods differ in which rows they take, in bitmap config and in which caches
 * they recycle. measureMaxItemWidth reuses the fetch-and-measure step to find the widest row.
 */
package com.eltara.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class ListViewUtil {

    /**
     * Captures only the adapter positions listed in items, in list order, so a repeated position
     * appears twice; returns null when the list or items is null.
     */
    public static Bitmap captureListView(final ListView list, List<Integer> items) {
        if (list == null || items == null) {
            return null;
        }
        ListAdapter listAdapter = list.getAdapter();
        int itemCount = items.size();
        List<Bitmap> bitmaps = new ArrayList<>();

        int height = 0;
        for (int i = 0; i < itemCount; i++) {
            // A null convertView makes the adapter build a new view per row, so each row keeps its
            // own drawing cache.
            View itemView = listAdapter.getView(items.get(i), null, list);
            // EXACTLY at the list width with UNSPECIFIED height lets each row take its natural
            // height, e.g. rows of 120 and 80 px give a 200 px tall bitmap.
            itemView.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY), MeasureSpec
                    .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            itemView.setDrawingCacheEnabled(true);
            itemView.buildDrawingCache();
            Bitmap drawingCache = itemView.getDrawingCache();
            bitmaps.add(drawingCache);
            height += itemView.getMeasuredHeight();
        }
        // ARGB_8888 keeps alpha, at four bytes per pixel.
        Bitmap bigBitmap = Bitmap.createBitmap(list.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bigBitmap);
        Paint paint = new Paint();
        int iHeight = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bmp = bitmaps.get(i);
            // iHeight is the running top edge, so each row is drawn directly below the previous
            // one.
            bigCanvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
            // Each row cache is recycled right after it has been copied into the combined bitmap.
            bmp.recycle();
        }
        return bigBitmap;
    }

    /**
     * Captures every row from 0 to getCount()-1 into an RGB_565 bitmap, which has no alpha channel
     * and uses two bytes per pixel.
     */
    public static Bitmap captureFullListView(final ListView list) {
        if(list==null){
            return null;
        }
        ListAdapter listAdapter = list.getAdapter();
        int itemCount = listAdapter.getCount();
        List<Bitmap> bitmaps = new ArrayList<>();

        int height = 0;
        for (int i = 0; i < itemCount; i++) {
            View itemView = listAdapter.getView(i, null, list);
            itemView.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY), MeasureSpec
                    .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            itemView.setDrawingCacheEnabled(true);
            itemView.buildDrawingCache();
            Bitmap drawingCache = itemView.getDrawingCache();
            bitmaps.add(drawingCache);
            height += itemView.getMeasuredHeight();
        }
        Bitmap bigBitmap = Bitmap.createBitmap(list.getMeasuredWidth(), height, Bitmap.Config.RGB_565);
        Canvas bigCanvas = new Canvas(bigBitmap);
        Paint paint = new Paint();
        int iHeight = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bmp = bitmaps.get(i);
            bigCanvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
        }
        return bigBitmap;
    }


    /**
     * Requires a non-null list with an adapter.
     */
    public static Bitmap captureListViewUpTo(final ListView list, int count) {
        ListAdapter listAdapter = list.getAdapter();
        int itemCount = listAdapter.getCount();
        // Takes at most count + 1 rows from the top, e.g. count 3 on a 10-row adapter captures
        // rows 0 to 3.
        if (itemCount > count + 1) {
            itemCount = count + 1;
        }
        List<Bitmap> bitmaps = new ArrayList<>();

        int height = 0;
        for (int i = 0; i < itemCount; i++) {
            View itemView = listAdapter.getView(i, null, list);
            itemView.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY), MeasureSpec
                    .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            itemView.setDrawingCacheEnabled(true);
            itemView.buildDrawingCache();
            Bitmap drawingCache = itemView.getDrawingCache();
            bitmaps.add(drawingCache);
            height += itemView.getMeasuredHeight();
        }
        Bitmap bigBitmap = Bitmap.createBitmap(list.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bigBitmap);
        Paint paint = new Paint();
        int iHeight = 0;
        Bitmap bmp = null;
        for (int i = 0; i < bitmaps.size(); i++) {
            bmp = bitmaps.get(i);
            bigCanvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
        }
        // bmp holds the last row drawn, so only that row's cache is recycled here.
        if (bmp != null) {
            bmp.recycle();
        }
        return bigBitmap;
    }

    /**
     * Measures each row with both dimensions unspecified so it reports its natural width, and
     * returns the widest. It returns 320 when there is no adapter and 0 when the adapter has no
     * rows.
     */
    public static int measureMaxItemWidth(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 320;
        }
        int count = listView.getAdapter().getCount();
        int maxWidth = 0;
        for (int i = 0; i < count; i++) {
            View itemView = listView.getAdapter().getView(i, null, listView);
            itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec
                    .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int paddingLeft = itemView.getPaddingLeft();
            int paddingRight = itemView.getPaddingRight();
            // Logs each row's padding and measured width beside several dp sizes converted to
            // pixels.
            LogHelper.logError("ListViewUtil", paddingLeft + "|" + paddingRight + "|" + itemView.getMeasuredWidth() + "|" + DensityUtils.dpToPx(100.0F) + "|" + DensityUtils.dpToPx(20.0F) + "|" + DensityUtils.dpToPx(6.0F) + "|" + DensityUtils.dpToPx(180.0F));
            if (itemView.getMeasuredWidth() > maxWidth) {
                maxWidth = itemView.getMeasuredWidth();
            }
        }
        return maxWidth;
    }
}

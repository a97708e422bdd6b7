/*
 * Renders ListView rows off screen into one tall bitmap. Each capture method asks the adapter for
 * fresh row views and measures them at the list's width with unbounded height. It then lays them
 * out, takes each row's drawing cache, and draws the rows top to bottom onto a new bitmap sized to
 * the summed heights. The capture methods differ in which rows they take and in pixel format.
 * measureMaxWidth instead measures rows unconstrained and returns the widest.
 */
package com.eltara.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.eltara.utils.log.LogUtils;
import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ListViewUtils {

    /**
     * Captures up to itemNum + 1 rows from row 0; for example, itemNum 3 with 10 rows draws rows 0
     * to 3, and with 2 rows draws both.
     */
    public static Bitmap captureFirstItems(ListView listView, int itemNum) {
        Adapter adapter = listView.getAdapter();
        int totalHeight = 0;
        List<Bitmap> bitmapList = new ArrayList<>();

        int itemCount = adapter.getCount();
        if (itemCount > itemNum + 1) {
            itemCount = itemNum + 1;
        }

        for (int itemNumber = 0; itemNumber < itemCount; itemNumber++) {
            // A null convertView makes the adapter build a new row view, so the list's on-screen
            // rows are not reused or disturbed.
            View listItem = adapter.getView(itemNumber, null, listView);
            // EXACTLY pins each row to the list's width, while UNSPECIFIED height lets it report
            // its full natural height.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                    , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Layout gives the view its size, which the drawing cache needs before it can hold any
            // pixels.
            listItem.layout(0, 0, listItem.getMeasuredWidth(), listItem.getMeasuredHeight());
            listItem.setDrawingCacheEnabled(true);
            listItem.buildDrawingCache();
            Bitmap drawingCache = listItem.getDrawingCache();
            bitmapList.add(drawingCache);
            totalHeight += listItem.getMeasuredHeight();
        }
        // An adapter with no rows leaves totalHeight at 0, which createBitmap rejects with
        // IllegalArgumentException.
        Bitmap result = Bitmap.createBitmap(listView.getMeasuredWidth(), totalHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        int iHeight = 0;
        Bitmap bmp = null;
        for (int i = 0; i < bitmapList.size(); i++) {
            bmp = bitmapList.get(i);
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
        }
        if (bmp != null) {
            bmp.recycle();
        }
        return result;
    }

    /**
     * Returns 320 when no adapter is set, otherwise the widest row, or 0 for an empty adapter;
     * rows measuring 200, 260 and 240 px give 260.
     */
    public static int measureMaxWidth(ListView listView) {
        if (listView.getAdapter() == null) {
            return 320;
        }

        int totalWidth = 0;

        int itemCount = listView.getAdapter().getCount();
        for (int itemNumber = 0; itemNumber < itemCount; itemNumber++) {
            View listItem = listView.getAdapter().getView(itemNumber, null, listView);
            // Both specs are UNSPECIFIED, so each row reports the width its content asks for
            // rather than one set by the list.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            int paddingLeft = listItem.getPaddingLeft();//item中相对最左边的间距
            int paddingRight = listItem.getPaddingRight();//item中相对最右边的间距
            // Logs each row's padding, measured width and several dp-to-px values at error level;
            // none of these feed the result.
            LogUtils.logError("ListViewUtil",
                    paddingLeft + "|"
                            + paddingRight + "|" + listItem.getMeasuredWidth() + "|"
                            + DensityUtils.dpToPx(100f) + "|"+DensityUtils.dpToPx(20f)+"|"+DensityUtils.dpToPx(6f)+"|"+DensityUtils.dpToPx(180f));

            if (listItem.getMeasuredWidth() > totalWidth) {
                totalWidth = listItem.getMeasuredWidth();
            }
        }
        return totalWidth;
    }

    /**
     * Uses the same steps as captureFirstItems over every adapter row, but into RGB_565, which
     * stores no alpha and uses two bytes per pixel instead of four; a null list returns null.
     */
    public static Bitmap captureAll(ListView listView) {
        if (listView == null) {
            return null;
        }
        Adapter adapter = listView.getAdapter();
        int totalHeight = 0;
        List<Bitmap> bitmaps = new ArrayList<>();

        int count = adapter.getCount();
        for (int itemNumber = 0; itemNumber < count; itemNumber++) {
            View listItem = adapter.getView(itemNumber, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                    , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            listItem.layout(0, 0, listItem.getMeasuredWidth(), listItem.getMeasuredHeight());
            listItem.setDrawingCacheEnabled(true);
            listItem.buildDrawingCache();
            bitmaps.add(listItem.getDrawingCache());
            totalHeight += listItem.getMeasuredHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), totalHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int iHeight = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bmp = bitmaps.get(i);
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
        }
        return bitmap;
    }

    /**
     * Captures rows at the given adapter positions in list order, so [4, 1] puts row 4 above row
     * 1, and a repeated index is drawn twice.
     */
    public static Bitmap captureSelected(ListView listView, List<Integer> selectedIndex) {
        if (listView == null || selectedIndex == null) {
            return null;
        }
        Adapter adapter = listView.getAdapter();
        int totalHeight = 0;
        List<Bitmap> bitmaps = new ArrayList<>();

        int count = selectedIndex.size();
        for (int i = 0; i < count; i++) {
            View listItem = adapter.getView(selectedIndex.get(i), null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                    , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            listItem.layout(0, 0, listItem.getMeasuredWidth(), listItem.getMeasuredHeight());
            listItem.setDrawingCacheEnabled(true);
            listItem.buildDrawingCache();
            Bitmap drawingCache = listItem.getDrawingCache();
            bitmaps.add(drawingCache);
            totalHeight += listItem.getMeasuredHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int iHeight = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bmp = bitmaps.get(i);
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
            // Each row's cache is recycled right after drawing, since the canvas has already
            // copied its pixels into the result.
            bmp.recycle();
        }
        return bitmap;
    }

}

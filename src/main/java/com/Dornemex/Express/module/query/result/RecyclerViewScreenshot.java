/*
 * Renders RecyclerView rows off-screen, without scrolling the view. For each row of an accepted
 * view type it creates a fresh holder, binds it, measures it at the view's width with unbounded
 * height, and lays it out. One method only counts how many positions fit in a height. The other
 * draws the rendered rows, in adapter order, onto one tall bitmap.
 */
package com.Dornemex.Express.module.query.result;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.utils.log.LogUtils;

/**
 * RecyclerView截屏工具
 */

public class RecyclerViewScreenshot {

    /**
     * 计算在高度 maxHeight 以内可以放到第几个item（返回的是位置，不只计算参与测量的类型）
     */
    public static int countItemsWithinHeight(RecyclerView recyclerView, int maxHeight) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemSizeCount = 0;
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            int totalHeight = 0;
            // Rows of view types 0, 2, 3, 5 and 6 add to the height; other types are skipped but
            // still count as positions.
            for (int i = 0; i < itemCount; i++) {
                LogUtils.logError("ViewScreenShot", "" + adapter.getItemViewType(i));
                if (adapter.getItemViewType(i) == 3 || adapter.getItemViewType(i) == 5|| adapter.getItemViewType(i) == 0|| adapter.getItemViewType(i) == 2|| adapter.getItemViewType(i) == 6) {
                    RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(viewHolder, i);
                    viewHolder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());
                    viewHolder.itemView.setDrawingCacheEnabled(true);
                    viewHolder.itemView.buildDrawingCache();
                    totalHeight = totalHeight + viewHolder.itemView.getMeasuredHeight();
                    // The count is the position where the height first overflows, otherwise one
                    // past the last measured row. For example, heights 100, 200 and 300 with
                    // maxHeight 350 give running totals 100, 300 and 600, so the method returns 2.
                    // Skipped rows after the last measured one are not counted.
                    if (totalHeight > maxHeight) {
                        itemSizeCount = i;
                        break;
                    }
                    itemSizeCount = i + 1;
                }
            }
        }
        LogUtils.logWarningMessage("itemSize:" + itemSizeCount);
        return itemSizeCount;
    }


    /**
     * 对RecyclerView所有的Item截屏，并返回一张长图
     */
    public static Bitmap captureRecyclerViewBitmap(RecyclerView view, int cacheItemSize) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            Bitmap bigBitmap = null;
            final Paint paint = new Paint();
            int totalHeight = 0;
            int itemIndex = 0;
            // LruCache's default sizeOf counts each entry as 1, so this limit is a number of
            // entries: maxMemory divided by 8192. It is not a size in kilobytes.
            int iMax = (int) (Runtime.getRuntime().maxMemory() / 1024);
            //Use 1/8th of the available memory for this memory cache.
            int cacheSize = iMax / 8;
            LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(cacheSize);
            for (int i = 0; i < itemCount; i++) {
                LogUtils.logError("ViewScreenShot", "" + adapter.getItemViewType(i));
                // Only view types 3 and 5 are drawn here; this is a narrower set than
                // countItemsWithinHeight measures.
                if (adapter.getItemViewType(i) == 3 || adapter.getItemViewType(i) == 5) {
                    RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(viewHolder, i);
                    viewHolder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());
                    viewHolder.itemView.setDrawingCacheEnabled(true);
                    viewHolder.itemView.buildDrawingCache();
                    Bitmap drawingCache = viewHolder.itemView.getDrawingCache();
                    // A row whose drawing cache is null still adds its height and uses up an
                    // index, but nothing is drawn for it.
                    if (drawingCache != null) {
                        cache.put(String.valueOf(itemIndex), drawingCache);
                    }
                    totalHeight = totalHeight + viewHolder.itemView.getMeasuredHeight();
                    itemIndex = itemIndex + 1;
                    // cache.size() counts stored bitmaps, so the loop stops once cacheItemSize of
                    // them exist. A value of 1 or less stops after the first one.
                    if (cache.size() >= cacheItemSize) {
                        break;
                    }
                }
            }
            // If no adapter exists or no accepted row has any height, the result is null.
            if (totalHeight == 0) {
                return null;
            }
            // The width is taken from the view's measured width, while the rows were measured with
            // getWidth().
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), totalHeight, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            // The canvas is filled with the background only when it is a plain ColorDrawable;
            // otherwise it stays transparent.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            int top = 0;
            for (int i = 0; i < itemIndex; i++) {
                Bitmap corresponding = cache.get(String.valueOf(i));
                if (corresponding == null) {
                    continue;
                }
                bigCanvas.drawBitmap(corresponding, 0f, top, paint);
                top += corresponding.getHeight();
                // Each row bitmap is recycled right after it is drawn, so the rendered rows cannot
                // be reused after this call.
                corresponding.recycle();

            }
            return bigBitmap;

        }
        return null;
    }


}

/*
 * Renders adapter items off-screen instead of capturing the RecyclerView's on-screen children. For
 * each item of selected view types, it creates a fresh ViewHolder, binds it, then measures and
 * lays it out at the RecyclerView's width. captureRecyclerScreenshot stacks the drawing caches of
 * view types 3 and 5 into one ARGB_8888 bitmap over a solid background. countVisibleItems measures
 * a wider set of view types to find where their running height passes a given height. The
 * RecyclerView should already be laid out, because item widths come from getWidth().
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

import com.eltara.util.log.LogHelper;

public class RecyclerScreenshot {
    /**
     * @param recyclerView RecyclerView 实例
     * @param size         最多截取的 item 视图数量
     */
    public static Bitmap captureRecyclerScreenshot(RecyclerView recyclerView, int size) {
        Bitmap bitmap = null;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            int totalHeight = 0;
            Paint paint = new Paint();
            // The limit is one eighth of the maximum heap in KiB; for example, 262144 KiB gives
            // 32768. Because this LruCache does not override sizeOf, each bitmap counts as 1, so
            // the limit caps the number of entries rather than bytes.
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            int cnt = 0;
            for (int i = 0; i < itemCount; i++) {
                LogHelper.logError("ViewScreenShot", adapter.getItemViewType(i) + "");
                // Only view types 3 and 5 are captured; items of other types add nothing to the
                // height or the count.
                if ( adapter.getItemViewType(i) == 3
                        || adapter.getItemViewType(i) == 5) {
                    // Each item gets a new holder that is bound directly, so the views the
                    // RecyclerView is displaying are not rebound or moved.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);

                    // 测量布局
                    holder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    // 布局
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

                    // 获取View的快照Bitmap
                    holder.itemView.setDrawingCacheEnabled(true);
                    // A null drawing cache skips the item: it then adds no height and no key,
                    // which keeps cnt equal to the number of stored bitmaps.
                    holder.itemView.buildDrawingCache();
                    Bitmap itemBitmap = holder.itemView.getDrawingCache();
                    if (itemBitmap != null) {
                        // The keys "0", "1" and so on follow capture order, which lets the drawing
                        // loop fetch the bitmaps back by index.
                        bitmapCache.put(String.valueOf(cnt), itemBitmap);
                        totalHeight += holder.itemView.getMeasuredHeight();
                        cnt++;
                    }
                    // size() is an entry count here, so capture stops once size bitmaps are
                    // stored; the check runs only after an item of a captured type.
                    if (bitmapCache.size() >= size) {
                        break;
                    }
                }
            }
            // When nothing was captured, null is returned instead of a zero-height bitmap; a null
            // adapter also returns null.
            if (totalHeight == 0) {
                return null;
            }
            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), totalHeight, Bitmap.Config.ARGB_8888);

            // 将所有子View的Bitmap绘制到一个Bitmap上
            Canvas canvas = new Canvas(bitmap);

            // Only a ColorDrawable background is painted; with any other background, the gaps stay
            // transparent.
            Drawable backgroundDrawable = recyclerView.getBackground();
            if (backgroundDrawable instanceof ColorDrawable) {
                int backgroundColor = ((ColorDrawable) backgroundDrawable).getColor();
                canvas.drawColor(backgroundColor);
            }
            int top = 0;
            // Items are drawn top to bottom, each starting where the previous one's height ended,
            // and each item bitmap is recycled once it has been drawn.
            for (int i = 0; i < cnt; i++) {
                Bitmap itemBitmap = bitmapCache.get(String.valueOf(i));
                canvas.drawBitmap(itemBitmap, 0, top, paint);
                top += itemBitmap.getHeight();
                itemBitmap.recycle();
            }

        }

        return bitmap;
    }

    /***
     * @return 根据一个view的高度计算出当前在该布局下展示了多少个view
     */
    public static int countVisibleItems(RecyclerView recyclerView, int height) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int  k= 0;
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            int totalHeight = 0;

            // View types 0, 2, 3, 5 and 6 are measured and add to the running height; other types
            // are skipped.
            for (int i = 0; i < itemCount; i++) {
                LogHelper.logError("ViewScreenShot", adapter.getItemViewType(i) + "");
                if (adapter.getItemViewType(i) == 3
                        || adapter.getItemViewType(i) == 5
                        || adapter.getItemViewType(i) == 0
                        || adapter.getItemViewType(i) == 2
                        || adapter.getItemViewType(i) == 6) {
                    // 创建新的View，并将其绑定到RecyclerView的适配器上
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);

                    // 测量布局
                    holder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    // 布局
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

                    // 生成View的绘制缓存
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();

                    // For example, with height 1000 and counted items at indexes 0, 1 and 2 of 400
                    // px each, the totals go 400 (k=1), then 800 (k=2), then 1200, which exceeds
                    // 1000, so k = i = 2. If the total never exceeds the height, k ends as the
                    // last counted index plus one.
                    totalHeight += holder.itemView.getMeasuredHeight();
                    if (totalHeight > height) {
                        k = i;
                        break;
                    }
                    k=i+1;
                }
            }

        }
        LogHelper.logError("itemSize:"+ k);
        return  k;
    }
}

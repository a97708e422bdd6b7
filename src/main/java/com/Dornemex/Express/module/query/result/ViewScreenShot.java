/*
 * Renders RecyclerView rows off screen by creating and binding a fresh view holder per adapter
 * position, measuring it at the list's width with unbounded height, laying it out and building its
 * drawing cache. shareQueryResult stacks the cached images of view types 3 and 5 into one bitmap.
 * getRecyclerViewHeight uses the same measuring to count how many leading positions fit within a
 * pixel limit. Both read the list's current width, so it must already be laid out.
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

public class ViewScreenShot {
    public static Bitmap shareQueryResult(RecyclerView recyclerView, int maxImageCount) {
        Bitmap bitmap = null;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // LruCache用来保存各item的截图
            LruCache<String, Bitmap> lruCache;
            // 所截item的总高度
            int itemHeightTotal = 0;
            // 初始化画笔
            Paint paint = new Paint();
            int itemCount = adapter.getItemCount();
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            // 初始化LruCache，容量取最大内存(KB)的1/8
            lruCache = new LruCache<>(cacheSize);
            /**
             * 对每个holder进行遍历，根据不同类型的items，创建对应的viewHolder在对其进行初始化操作！
             */
            int count = 0;
            for (int i = 0; i < itemCount; i++) {
                LogUtils.e("ViewScreenShot", adapter.getItemViewType(i) + "");
                if (adapter.getItemViewType(i) == 3 || adapter.getItemViewType(i) == 5) {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                    // 拿到数据
                    adapter.onBindViewHolder(holder, i);
                    //进行测量
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    //根据传入的参数位置进行绘制相应的宽高
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    // Keys are the running count as a string, letting the draw loop fetch images
                    // back in adapter order; count advances even when no cache is built, and the
                    // draw loop skips those missing keys.
                    if (drawingCache != null) {
                        //将生成的截图保存至LruCache，方便后续取出
                        lruCache.put(String.valueOf(count), drawingCache);
                    }
                    itemHeightTotal += holder.itemView.getMeasuredHeight();
                    count++;

                    // 截图数量达到上限即停止
                    if (lruCache.size() >= maxImageCount) {
                        break;
                    }

                }
            }

            // When the adapter is empty or holds no type 3 or 5 row, null is returned instead of
            // creating a zero-height bitmap.
            if (itemHeightTotal == 0) {
                return bitmap;
            }
            // 创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), itemHeightTotal, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            // 填充背景色
            Drawable bgDrawable = recyclerView.getBackground();
            // Only a plain color background is copied; any other drawable leaves transparent ARGB
            // pixels behind the rows.
            if (bgDrawable instanceof ColorDrawable) {
                ColorDrawable lp = (ColorDrawable) bgDrawable;
                int bgColor = lp.getColor();
                canvas.drawColor(bgColor);
            }

            int top = 0;
            for (int i = 0; i < count; i++) {
                // 从lruCache中取出
                Bitmap cacheBitmap = lruCache.get(String.valueOf(i));
                if (cacheBitmap == null) {
                    continue;
                }
                // 画到画布上
                canvas.drawBitmap(cacheBitmap, 0, top, paint);
                // Rows are stacked by each captured bitmap's own height, and each image is
                // recycled once copied onto the canvas.
                top += cacheBitmap.getHeight();
                cacheBitmap.recycle();
            }
        }
        return bitmap;
    }

    /**
     * Returns a count of adapter positions, not a height: rows of types 0, 2, 3, 5 and 6 are
     * measured in order and their heights summed until the sum passes maxHeight.
     */
    public static int getRecyclerViewHeight(RecyclerView recyclerView,int maxHeight) {
        int itemSize = 0;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int viewHeight = 0;
            // adapter中item的总数
            int itemCount = adapter.getItemCount();
            /**
             * 对每个holder进行遍历，根据不同类型的items，创建对应的viewHolder在对其进行初始化操作！
             */
            for (int i = 0; i < itemCount; i++) {
                LogUtils.e("ViewScreenShot", adapter.getItemViewType(i) + "");
                if (adapter.getItemViewType(i) == 3 || adapter.getItemViewType(i) == 5 || adapter.getItemViewType(i) == 0||adapter.getItemViewType(i) == 2 ||adapter.getItemViewType(i) == 6) {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                    // 拿到数据
                    adapter.onBindViewHolder(holder, i);
                    //进行测量
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    //根据传入的参数位置进行绘制相应的宽高
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    viewHeight += holder.itemView.getMeasuredHeight();
                    // On overflow the result is the index of the row that crossed the limit, which
                    // is the number of positions before it. With maxHeight 1000 and three 400 px
                    // rows, the sums are 400, 800 and 1200, so 2 is returned. Positions of other
                    // types still advance the index but add no height.
                    if (viewHeight > maxHeight){
                        itemSize = i;
                        break;
                    }
                    itemSize = i + 1;
                }
            }
        }
        LogUtils.e("itemSize:"+itemSize);
        return itemSize;
    }

}

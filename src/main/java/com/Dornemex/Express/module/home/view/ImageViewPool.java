/*
 * Pools ImageViews under rising integer keys, so recycle adds at the end and getFirst takes the
 * oldest, giving first-in-first-out reuse.
 */
package com.Dornemex.Express.module.home.view;

import android.util.SparseArray;
import android.widget.ImageView;

//此类为线程不安全类，仅用于主线程循环管理
public class ImageViewPool {

    //精灵图片缓存池
    private final SparseArray<ImageView> sPoolImage = new SparseArray<>(1);

    public void clear() {
        sPoolImage.clear();
    }

    public void recycle(ImageView image) {

        if (image == null) {
            return;
        }
        //清除动画
        image.clearAnimation();
        image.setImageDrawable(null);
        image.setTranslationX(0);

        //追加到最后一个之后，避免覆盖已有的
        int key = sPoolImage.size() == 0 ? 0 : sPoolImage.keyAt(sPoolImage.size() - 1) + 1;
        sPoolImage.put(key, image);
    }

    public ImageView getFirst() {
        if (sPoolImage.size() > 0) {
            ImageView image = sPoolImage.valueAt(0);
            //移除第一个
            sPoolImage.removeAt(0);
            return image;
        }
        return null;
    }
}

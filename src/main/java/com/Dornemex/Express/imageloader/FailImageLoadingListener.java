package com.Dornemex.Express.imageloader;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Universal-Image-Loader listener that shows the given drawable when a load fails.
 */
public class FailImageLoadingListener extends SimpleImageLoadingListener {

    @DrawableRes
    private final int failResId;

    public FailImageLoadingListener(@DrawableRes int failResId) {
        this.failResId = failResId;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(failResId);
        }
    }
}

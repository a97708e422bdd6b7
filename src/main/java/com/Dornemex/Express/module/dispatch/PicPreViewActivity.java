/*
 * Shows one picture, whose URL comes from the "data" extra, in a zoomable PhotoView. A tap on the
 * picture or the surrounding layout closes the screen.
 */
package com.Dornemex.Express.module.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.eltara.util.screen.DensityUtils;

/**
 * 包裹情况预览查看
 * 
 */
public class PicPreViewActivity extends TitleBaseFragmentActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        PhotoView photoView = (PhotoView) findViewById(R.id.pv_photo_view);

        ConstraintLayout rootLoutout = (ConstraintLayout) findViewById(R.id.root_layout);

        // Both listeners call finish(), so a tap anywhere closes the preview.
        rootLoutout.setOnClickListener(v -> {
            finish();
        });

        photoView.setOnClickListener(v -> {
            finish();
        });

        if (getIntent() != null) {
            String url = getIntent().getStringExtra("data");
            // The request is sized to the full screen width and half the screen height. The same
            // failure drawable serves as placeholder and error image.
            ImageLoader.load(DefaultOptions.emptyOptions().setWidth(DensityUtils.getScreenWidth((Context) activity)).setHeight(DensityUtils.getScreenHeight(activity) / 2).setErrorId(R.drawable.kd100_loading_fail)
                    .setPlaceholderId(R.drawable.kd100_loading_fail).setImageView(photoView).setUrl(url).setContext(activity).build());
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_photo_review;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}

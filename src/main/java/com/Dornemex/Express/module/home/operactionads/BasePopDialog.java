/*
 * Skeleton for image popups whose content and behaviour subclasses supply: readArguments pulls
 * their data in onCreate, createImageRequest describes the image, and initView adds the image view
 * and app context before loading it. Close and image taps only forward to onCloseClicked and
 * onImageClicked, so any dismissing is up to the subclass.
 */
package com.Dornemex.Express.module.home.operactionads;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadOptions;
import com.Dornemex.Express.interfaces.SingleClickListener;

public abstract class BasePopDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_operate_ads;
    }

    @Override
    public void initView(View view, Bundle args) {
        ImageView adImageView = view.findViewById(R.id.iv_image_ads);

        ImageButton colseDailog = view.findViewById(R.id.iv_close_dialog);
        colseDailog.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BasePopDialog.this.onCloseClicked();
            }
        });

        // The subclass builder is completed here with the image view as target and the app
        // context, then built and loaded.
        ImageLoader2.load(createImageRequest().target(adImageView)
                .context(appContext)
                .build());

        adImageView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BasePopDialog.this.onImageClicked();
            }
        });

    }

    protected abstract void readArguments(Bundle arguments);

    protected abstract ImageLoadOptions.Builder createImageRequest();

    public abstract void onCloseClicked();

    public abstract void onImageClicked();

    @Override
    public void setupDialogWindow() {
        super.setupDialogWindow();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }
}

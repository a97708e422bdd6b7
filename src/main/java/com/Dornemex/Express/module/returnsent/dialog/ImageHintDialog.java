/*
 * Full-screen dialog that shows a hint image loaded from a URL. newInstance stores the URL under
 * imgUrl. initView reads the URL, loads it with Glide into hintImage, then binds the dismiss
 * listeners. The image is fetched at 300 by 375 dp with 10dp rounded corners, and tapping the
 * image, the close icon or the user icon dismisses the dialog.
 */
package com.Dornemex.Express.module.returnsent.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.eltara.util.screen.DensityUtils;

public class ImageHintDialog extends BaseDialogFragment {

    private ImageView hintImage, closeImage, userImage;
    /**
     * Set from the imgUrl argument; it stays null when there are no arguments and becomes an empty
     * string when the key is missing.
     */
    private String imageUrl;


    public static ImageHintDialog newInstance(String imgUrl) {
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        ImageHintDialog bottomSheetDialog = new ImageHintDialog();
        bottomSheetDialog.setArguments(args);
        return bottomSheetDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_return_sent_hint_layout;
    }

    @Override
    protected float getWidthRatio() {
        return 1;
    }

    @Override
    public void initView(View mContentView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            imageUrl = getArguments().getString("imgUrl", "");
        }
        hintImage = mContentView.findViewById(R.id.iv_return_sent_hint);
        closeImage = mContentView.findViewById(R.id.iv_close_dialog);
        userImage = mContentView.findViewById(R.id.iv_user);
        // Glide.with(activity) ties the request to the host activity's lifecycle. The custom
        // target sets the drawable itself, so the loaded size comes from override rather than from
        // the ImageView.
        Glide
                .with(activity)
                .load(imageUrl)
                .override(DensityUtils.dp2px(300), DensityUtils.dp2px(375))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(10))))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        hintImage.setImageDrawable(resource);
                    }

                    // Nothing happens when the load is cleared, so hintImage keeps whatever
                    // drawable was already set.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        bindClickListeners();
    }

    /**
     * Stretches the window height to MATCH_PARENT and lets a touch outside the content cancel the
     * dialog.
     */
    @Override
    protected int getDialogHeight() {
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        window.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * All three views lead to the same dismissal, and no result is reported to the caller.
     */
    public void bindClickListeners() {
        hintImage.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        closeImage.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        userImage.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}

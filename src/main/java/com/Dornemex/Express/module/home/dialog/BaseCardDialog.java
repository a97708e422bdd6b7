package com.Dornemex.Express.module.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.LoadConfig;
import com.eltara.util.screen.DensityUtils;

/**
 * 卡券推荐弹窗的基类：整张卡券图片可点，点图片购买（onPayClick），点下方关闭按钮放弃（onCancelClick）。
 * Subclasses read their arguments in readArguments and give the picture's load options in
 * buildImageLoadConfig; the image view is set here.
 */
public abstract class BaseCardDialog extends BaseDialogFragment {

    protected ImageView cardImage;

    protected ImageView closeButton;

    protected abstract void readArguments(Bundle args);

    protected abstract LoadConfig.Builder buildImageLoadConfig();

    public abstract void onPayClick();

    public abstract void onCancelClick();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initWindow();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        cardImage = new ImageView(inflater.getContext());
        cardImage.setAdjustViewBounds(true);
        root.addView(cardImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        closeButton = new ImageView(inflater.getContext());
        closeButton.setImageResource(R.drawable.dialog_ico_close);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(32), DensityUtils.dp2px(32));
        closeParams.topMargin = DensityUtils.dp2px(20);
        root.addView(closeButton, closeParams);

        initView(root, savedInstanceState);
        return root;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            readArguments(getArguments());
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageLoader.load(buildImageLoadConfig()
                .setFragment(this)
                .setImageView(cardImage)
                .build());
        cardImage.setOnClickListener(v -> onPayClick());
        closeButton.setOnClickListener(v -> onCancelClick());
        super.setupViews(view, savedInstanceState);
    }
}

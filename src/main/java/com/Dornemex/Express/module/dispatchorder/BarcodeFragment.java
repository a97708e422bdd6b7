/*
 * Shows a barcode string passed in through the fragment arguments, both as letter-spaced text and
 * as an image drawn by QrCodeEncoder, over a transparent background with no title bar. newInstance
 * stores the string under "data", initViews reads it back and draws it, and a tap anywhere on the
 * page closes it. On Lollipop and later the page enters with a move transition for shared
 * elements.
 */
package com.Dornemex.Express.module.dispatchorder;

import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.module.scan.QrCodeEncoder;
import com.google.zxing.WriterException;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.tv.LetterSpaceTextView;

/**
 * 显示防伪标记条形码的页面
 */
public class BarcodeFragment extends BaseTitleFragment {

    public static BarcodeFragment newInstance(String barcode) {
        Bundle args = new Bundle();
        args.putString("data", barcode);
        BarcodeFragment fragment = new BarcodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //5.0以上,设置共享元素的动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The framework move transition resource needs API 21, so older platforms open the
            // page without the shared element animation.
            setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        }
    }

    @Override
    protected void initViews(View view) {
        // Starts empty for when no arguments were set; getString can still give null if the "data"
        // key is absent.
        String barcode = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            barcode = getArguments().getString("data");
        }
        LetterSpaceTextView tvBarcode = view.findViewById(R.id.tv_barcode);
        ImageView ivBarcodeImage = view.findViewById(R.id.iv_barcode_img);
        tvBarcode.setText(barcode);
        //生成条形码图片
        try {
            // Width and height are converted from dp, 350 by 48, so the image keeps its physical
            // size across screen densities; if encoding throws, the stack trace is printed and the
            // image view gets no bitmap.
            ivBarcodeImage.setImageBitmap(QrCodeEncoder.encodeAsBitmap(barcode, DensityUtils.dp2px(350.0F), DensityUtils.dp2px(48.0F)));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        //点击关闭此Fragment页面
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere on the root view closes the page.
                        closePage();
                    }
                });
    }

    @Override
    protected int getBackgroundColor() {
        return 0;//设置透明背景
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_show_barcode;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}

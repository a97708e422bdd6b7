/*
 * Shows a string as a barcode image with the same text beneath it, taking the string from the
 * "data" argument set by newInstance. Tapping anywhere on the root view goes back to the previous
 * page. onCreate sets the platform move transition as the shared-element enter transition, so a
 * shared view can animate into this screen.
 */
package com.Dornemex.Express.module.dispatchorder;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.module.scan.QrCodeEncoder;
import com.google.zxing.WriterException;
import com.eltara.widgets.tv.LetterSpaceTextView;

import com.eltara.util.screen.DensityUtils;

public class ShowBarCodeFragment extends TitleBaseFragment {

    public static ShowBarCodeFragment newInstance(String data) {

        Bundle bundle = new Bundle();

        bundle.putString("data", data);

        ShowBarCodeFragment fragment = new ShowBarCodeFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getBackgroundColorRes() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_barcode;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void setupViews(View view) {

        String data = "";

        // The argument is read only when arguments exist; otherwise data keeps its initial value.
        if (null != getArguments()) {
            data = getArguments().getString("data");
        }

        LetterSpaceTextView barCodeText = (LetterSpaceTextView) view.findViewById(R.id.tv_barcode);

        ImageView barCodeImage = (ImageView) view.findViewById(R.id.iv_barcode_img);

        barCodeText.setText(data);

        try {
            // The barcode is drawn at 350 by 48 dp, converted to pixels for the current screen
            // density. If encoding throws WriterException, the stack trace is printed and the
            // image stays unset while the text still shows.
            Bitmap bitmap = QrCodeEncoder.createBarcode(data, DensityUtils.dp2px(350.0F), DensityUtils.dp2px(48.0F));

            barCodeImage.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        //点击返回前一个页面
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set in onCreate so the transition is in place before this fragment's views enter.
        setSharedElementEnterTransition(TransitionInflater.from(
                getContext()
        ).inflateTransition(
                android.R.transition.move
        ));
    }
}

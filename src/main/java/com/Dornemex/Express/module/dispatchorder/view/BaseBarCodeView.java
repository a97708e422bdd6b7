/*
 * Wraps a layout that shows a barcode number and a help icon. It looks both views up once, then
 * offers chainable calls to set the number text and the help click handler.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.view.View;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.eltara.widgets.tv.LetterSpaceTextView;

/**
 * 描述       展示一维码 view
 */
public class BaseBarCodeView extends BaseOrderView{

    protected LetterSpaceTextView tv_barcode;
    protected ImageView iv_barcode_help;

    public BaseBarCodeView(View view) {
        super(view);
        tv_barcode = view.findViewById(R.id.tv_barcode);
        iv_barcode_help = view.findViewById(R.id.iv_barcode_help);
        // The spacing is applied once here, so every text later passed to showBarCodeText uses it.
        tv_barcode.setLetterSpacing(0.5f);
    }


    public BaseBarCodeView showBarCodeText(String text) {
        tv_barcode.setText(text);
        return BaseBarCodeView.this;
    }

    public BaseBarCodeView setOnHelper(View.OnClickListener l) {
        iv_barcode_help.setOnClickListener(l);
        return BaseBarCodeView.this;
    }

}

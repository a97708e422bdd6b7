/*
 * Binds a barcode text view and its help icon from a row view, and its setters return the holder
 * so the text and the help handler can be chained in one expression.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.view.View;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.eltara.widgets.tv.LetterSpaceTextView;

/**
 * BarcodeHolder - 条码信息ViewHolder
 */
public class BarcodeHolder extends BaseHolder {

    protected LetterSpaceTextView barcodeText;
    protected ImageView helpIcon;

    public BarcodeHolder(View itemView) {
        super(itemView);
        barcodeText = itemView.findViewById(R.id.tv_barcode);
        helpIcon = itemView.findViewById(R.id.iv_barcode_help);
        // The spacing is set once here, and setBarcode later changes only the text.
        barcodeText.setLetterSpacing(0.5f);
    }

    public BarcodeHolder setBarcode(String text) {
        barcodeText.setText(text);
        return this;
    }

    public BarcodeHolder setHelpClickListener(View.OnClickListener listener) {
        helpIcon.setOnClickListener(listener);
        return this;
    }
}

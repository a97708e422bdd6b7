/*
 * Error-state page built on ResourceStatePage. After inflate2 loads the layout, the whole view
 * becomes a click target that calls onRetry, and the text and image views are found so that
 * setErrorText and setErrorImage can fill them. Before inflate2 runs, both setters do nothing
 * because the fields are still null. onRetry is empty here, so a subclass that overrides it
 * decides what a tap does.
 */
package com.eltara.widgets.loadinglayout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.eltara.widgets.R;

public class DefaultErrorPage extends ResourceStatePage implements ErrorPage {

    @LayoutRes
    private static final int DEFAULT_LAYOUT_RES = 0;
    private ImageView errorImageView;
    private TextView errorTextView;

    public DefaultErrorPage(Context context) {
        super(context, DEFAULT_LAYOUT_RES);
    }

    @Override
    public void inflate2() {
        super.inflate2();
        if (getView() != null) {
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
        // These lookups use the view inflated by super.inflate2. A field stays null if the layout
        // lacks that id, and the matching setter then skips it.
        errorTextView = getView().findViewById(R.id.tv_error_text);
        errorImageView = getView().findViewById(R.id.iv_error_image);
    }

    @Override
    public void setErrorImage(int resId){
        if (errorImageView != null) {
            errorImageView.setImageResource(resId);
        }
    }

    @Override
    public void setErrorText(String text) {
        if (errorTextView != null) {
            errorTextView.setText(text);
        }
    }

    public DefaultErrorPage(Context context,int errorViewResId){
        super(context, errorViewResId);
    }

    @Override
    public void onRetry(){

    }


}

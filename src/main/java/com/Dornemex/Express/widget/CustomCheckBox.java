package com.Dornemex.Express.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.Dornemex.Express.R;

public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        // The one- and two-argument constructors both end in the three-argument one; this one
        // passes null attributes.
        this(context, null, R.style.CustomCheckBoxAgreeProtocol);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A TextView that reports itself as focused at all times. TextView behaviour that depends on
 * focus, such as ellipsize="marquee" scrolling, therefore runs without the view really holding
 * focus. The constructors only pass through to AppCompatTextView.
 */
package com.eltara.widgets.tv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AlwaysMarqueeTextView extends AppCompatTextView {
    public AlwaysMarqueeTextView(@NonNull Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean isFocused() {

        return true;
    }

}

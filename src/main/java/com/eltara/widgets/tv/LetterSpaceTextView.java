/*
 * Fakes letter spacing by rebuilding the shown text. Each character is lowercased and given
 * leading spaces, the characters are joined by no-break spaces, and every odd-indexed character of
 * the result is narrowed with a ScaleXSpan. setText and setLetterSpacing store their input and
 * rebuild through applySpacing. getText and getLetterSpacing return those stored values, not the
 * spanned text on screen or the platform setting.
 */
package com.eltara.widgets.tv;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义LetterSpaceTextView，使用{@link ScaleXSpan}设置文字间距
 */

public class LetterSpaceTextView extends AppCompatTextView {


    /**
     * Preset amounts for setLetterSpacing. Through applySpacing they give scales of 0.1, 0.1025,
     * 0.105 and 0.12.
     */
    public class LetterSpacingValues {
        public final static float NONE = 0;
        public final static float SMALL = (float) 0.025;
        public final static float MEDIUM = (float) 0.05;
        public final static float LARGE = (float) 0.2;
    }

    private float letterSpacing = 0.2f;
    private CharSequence text;



    public LetterSpaceTextView(Context context) {
        super(context);
    }

    public LetterSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text field has no initializer, so the raw text stored by setText during super() is
        // kept. Spacing is applied again now that letterSpacing has its default value.
        text =  getText();
        applySpacing();
        invalidate();
    }

    public LetterSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers run only after super() returns, so any text built during super() used
        // a letterSpacing of 0. This rebuild uses the default of 0.2.
        applySpacing();

    }
    @Override
    public float getLetterSpacing() {
        return this.letterSpacing;
    }
    @Override
    public void setLetterSpacing(float letterSpacing) {

       this.letterSpacing = letterSpacing;
        applySpacing();

    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text == null ? "" : text;
        applySpacing();
    }
    @Override
    public CharSequence getText() {
        return this.text;
    }

    private void applySpacing() {
        if (this.text == null) return;
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < text.length(); i++) {
            builder.append(("    " + text.charAt(i)).toLowerCase());
            if(i+1 < text.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if(builder.toString().length() > 1) {
            for(int j = 1; j < builder.toString().length(); j+=2) {
                // The scale is (letterSpacing + 1) / 10, so the default 0.2 squeezes each spanned
                // character to 12% of its width.
                finalText.setSpan(new ScaleXSpan((letterSpacing+1)/10), j, j+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }

}

package com.eltara.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A verification-code field drawn as a row of boxes, one digit per box. It reports each edit and,
 * once every box is filled, the complete code.
 */
public class VerCodeEditText extends AppCompatEditText implements VerificationCodeInput {

    private static final int DEFAULT_LENGTH = 4;

    private final int codeLength = DEFAULT_LENGTH;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnVerificationCodeChangedListener listener;

    public VerCodeEditText(Context context) {
        this(context, null);
    }

    public VerCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        setLongClickable(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        digitPaint.setTextAlign(Paint.Align.CENTER);
        digitPaint.setColor(Color.parseColor("#333333"));
        digitPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (listener != null && s.length() == codeLength) {
                    listener.onCodeComplete(s);
                }
            }
        });
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        if (getMeasuredHeight() < minHeight && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), minHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = Math.min(height, (available - gap * (codeLength - 1)) / codeLength);
        float startX = getPaddingLeft() + (available - (size * codeLength + gap * (codeLength - 1))) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics metrics = digitPaint.getFontMetrics();
        for (int i = 0; i < codeLength; i++) {
            float left = startX + i * (size + gap);
            box.set(left, top, left + size, top + size);
            boxPaint.setColor(i == text.length() && isFocused() ? Color.parseColor("#317EE7") : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(box, size / 8f, size / 8f, boxPaint);
            if (i < text.length()) {
                float baseline = box.centerY() - (metrics.ascent + metrics.descent) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, digitPaint);
            }
        }
    }
}

// Stand-in for RollingText (com.yy.mobile.rollingtextview.RollingTextView), a library no registry here serves.
// Written from the project's call sites; its attributes are those of the R class kept in the project.
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Shows a short text; when the text changes, each character that differs rolls vertically from the old character
 * to the new one (characters aligned from the right, as for numbers).
 */
public class RollingTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence oldText = "";
    private CharSequence text = "";
    private float progress = 1f;
    private long animationDuration = 750;
    private int letterSpacingExtra;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private ValueAnimator animator;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        int textColor = Color.BLACK;
        int textStyle = Typeface.NORMAL;
        CharSequence initial = "";
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RollingTextView, defStyleAttr, 0);
            textSize = a.getDimension(R.styleable.RollingTextView_android_textSize, textSize);
            textColor = a.getColor(R.styleable.RollingTextView_android_textColor, textColor);
            textStyle = a.getInt(R.styleable.RollingTextView_android_textStyle, textStyle);
            gravity = a.getInt(R.styleable.RollingTextView_android_gravity, gravity);
            CharSequence attrText = a.getText(R.styleable.RollingTextView_android_text);
            if (attrText != null) {
                initial = attrText;
            }
            animationDuration = a.getInt(R.styleable.RollingTextView_duration, (int) animationDuration);
            float shadowRadius = a.getFloat(R.styleable.RollingTextView_android_shadowRadius, 0f);
            if (shadowRadius > 0) {
                paint.setShadowLayer(shadowRadius,
                        a.getFloat(R.styleable.RollingTextView_android_shadowDx, 0f),
                        a.getFloat(R.styleable.RollingTextView_android_shadowDy, 0f),
                        a.getColor(R.styleable.RollingTextView_android_shadowColor, 0));
            }
            a.recycle();
        }
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.defaultFromStyle(textStyle));
        oldText = initial;
        text = initial;
    }

    /** Shows the text, rolling the changed characters. */
    public void setText(CharSequence text) {
        setText(text, !isEmpty(this.text) && isLaidOut());
    }

    public void setText(CharSequence newText, boolean animate) {
        CharSequence value = newText == null ? "" : newText;
        if (animator != null) {
            animator.cancel();
        }
        oldText = this.text;
        this.text = value;
        if (!animate || value.toString().contentEquals(oldText)) {
            progress = 1f;
            requestLayout();
            invalidate();
            return;
        }
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        requestLayout();
        animator.start();
    }

    public CharSequence getText() {
        return text;
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    /** Extra space (px) between characters. */
    public void setLetterSpacingExtra(int space) {
        this.letterSpacingExtra = space;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(float sizeSp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    private static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    private int columns() {
        return Math.max(text.length(), oldText.length());
    }

    /** Character of {@code s} in column {@code column} counted from the left of a right-aligned block of n columns. */
    private static String charAt(CharSequence s, int column, int columns) {
        int index = column - (columns - s.length());
        return index >= 0 && index < s.length() ? String.valueOf(s.charAt(index)) : "";
    }

    private float columnWidth(int column, int columns) {
        float oldWidth = paint.measureText(charAt(oldText, column, columns));
        float newWidth = paint.measureText(charAt(text, column, columns));
        return oldWidth + (newWidth - oldWidth) * progress;
    }

    private float textWidth() {
        int columns = columns();
        float width = 0;
        for (int i = 0; i < columns; i++) {
            width += Math.max(paint.measureText(charAt(oldText, i, columns)), paint.measureText(charAt(text, i, columns)));
        }
        return width + Math.max(0, columns - 1) * letterSpacingExtra;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) Math.ceil(textWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.bottom - fm.top;
        int columns = columns();
        float total = 0;
        for (int i = 0; i < columns; i++) {
            total += columnWidth(i, columns);
        }
        total += Math.max(0, columns - 1) * letterSpacingExtra;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft();
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (contentWidth - total) / 2;
        } else if (horizontal == Gravity.RIGHT) {
            x += contentWidth - total;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float top = getPaddingTop();
        if (vertical == Gravity.CENTER_VERTICAL) {
            top += (contentHeight - lineHeight) / 2;
        } else if (vertical == Gravity.BOTTOM) {
            top += contentHeight - lineHeight;
        }
        float baseline = top - fm.top;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + lineHeight);
        for (int i = 0; i < columns; i++) {
            String from = charAt(oldText, i, columns);
            String to = charAt(text, i, columns);
            float width = columnWidth(i, columns);
            if (from.equals(to) || progress >= 1f) {
                canvas.drawText(to, x + (width - paint.measureText(to)) / 2, baseline, paint);
            } else {
                float shift = lineHeight * progress;
                canvas.drawText(from, x + (width - paint.measureText(from)) / 2, baseline - shift, paint);
                canvas.drawText(to, x + (width - paint.measureText(to)) / 2, baseline + lineHeight - shift, paint);
            }
            x += width + letterSpacingExtra;
        }
        canvas.restore();
    }
}

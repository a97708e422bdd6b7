/*
 * An EditText that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties the text when a touch is released over that icon. The focus and text-change
 * callbacks both recompute visibility through setClearIconVisible. That method keeps the left, top
 * and bottom drawables and swaps only the right one. clearDrawable holds the icon between those
 * swaps.
 */
package com.eltara.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带有一键清除按钮EditText
 */
public class DJEditText extends AppCompatEditText {
    private static final int DRAWABLE_LEFT = 0;
    private static final int DRAWABLE_TOP = 1;
    private static final int DRAWABLE_RIGHT = 2;
    private static final int DRAWABLE_BOTTOM = 3;
    /**
     * 一键清除按钮的图标
     */
    private Drawable clearDrawable;

    public DJEditText(Context context) {
        super(context);
        initClearDrawable();
    }

    public DJEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearDrawable();
    }

    public DJEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearDrawable();
    }

    /**
     * 初始化设置默认的一键清除按钮
     */
    private void initClearDrawable() {
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ico_clear);
    }

    /**
     * 是否设置清除按钮的显示，以达到当获得焦点时并且当不为空的话，显示一键清除按钮
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
    {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The setText("") call in onTouchEvent comes back through here with length 0, which hides
        // the icon.
        setClearIconVisible(hasFocus() && length() > 0);
    }

    /**
     * 处理删除事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // 判断抬起的位置是否在右侧清除按钮范围内
                Drawable drawable = getCompoundDrawables()[DRAWABLE_RIGHT];

                // The hit area is a strip as wide as the drawable, just inside the right padding;
                // for example, width 300, right padding 10 and a 40-pixel icon accept x from 250
                // to 290. The vertical position is not checked.
                if (drawable != null
                        && event.getX() <= (getWidth() - getPaddingRight())
                        && event.getX() >= (getWidth()
                        - getPaddingRight() - drawable.getBounds()
                        .width())) {
                    // 当按钮被点击时，将EditText的文本设置为空值
                    setText("");
                }

            default:
                break;
        }
        // The event still reaches the superclass, so normal touch handling runs after the text is
        // cleared.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标
     */
    public void setClearDrawable(Drawable clearDrawable) {
        // The new icon appears at the next visibility change; it does not replace an icon already
        // shown.
        this.clearDrawable = clearDrawable;
    }

    /**
     * 是否显示删除图标
     */
    public void setClearIconVisible(boolean visible) {
        // setCompoundDrawablesWithIntrinsicBounds sets the icon's bounds to its intrinsic size,
        // and onTouchEvent reads those bounds through getBounds for its hit test.
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[DRAWABLE_LEFT],
                getCompoundDrawables()[DRAWABLE_TOP], right,
                getCompoundDrawables()[DRAWABLE_BOTTOM]);
    }





}

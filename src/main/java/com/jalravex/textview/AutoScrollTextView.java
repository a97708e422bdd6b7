package com.jalravex.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Draws its own text, scrolling right to left. setupText must run before startScrolling, because
 * onDraw uses the paint set there.
 */
public class AutoScrollTextView extends TextView {

    /**  Width of text to scroll */
    private float textWidth = 0;

    /**  Width of view for text to scroll within */
    private float viewWidth = 0;

    /**  Current scroll position of text */
    private float scrollPosition = 0;

    /**  Y coordinate of text inside view */
    private float baselineY = 0;

    /**  Width for one cycle of scroll */
    private float cycleWidth = 0;

    /**  Scroll position at which the text wraps around */
    private float wrapPosition = 15;

    private boolean scrolling = false;

    private Paint paint = null;
    private String text = "";

    public AutoScrollTextView(Context context, AttributeSet aSet) {
        super(context, aSet);
    }

    public void setupText(WindowManager wm, String scrollText ) {

        paint = getPaint();
        text = scrollText;

        // Find the width of the text to scroll, and width of view to scroll within
        textWidth = paint.measureText(scrollText);
        viewWidth = getWidth();
        // Before layout getWidth returns 0, so the display width is used instead.
        if (viewWidth == 0 && wm != null) {
            viewWidth = wm.getDefaultDisplay().getWidth();
        }

        // Set start position for text
        scrollPosition = textWidth;

        // Set width of one scroll cycle
        cycleWidth = textWidth + viewWidth;

        // Set wrap position to restart drawing
        wrapPosition = viewWidth + (textWidth * 2);

        // Get baselineY for text
        baselineY = ((getTextSize() + getPaddingTop()));
    }

    public void startScrolling () {
        scrolling = true;
        invalidate();
    }

    public void stopScrolling () {
        scrolling = false;
        invalidate();
    }

    @Override protected void onDraw(Canvas c) {
        if (scrolling) {
            paint.setARGB(0xff, 200, 200, 200);

            // Draw text at its current position
            c.drawText(text, (cycleWidth - scrollPosition), baselineY, paint);

            // Shift position for next onDraw call
            scrollPosition+=.4;

            // Restart scroll once we run out of text
            if (scrollPosition >= wrapPosition) {
                // Example with text 100 and view 300: x = 400 - position runs from 300 down to
                // -100. At that point position reaches 500 and resets to 100, putting x back at
                // 300.
                scrollPosition = cycleWidth - viewWidth;
            }

            // Requests the next frame, so the text moves 0.4 px per frame until stopScrolling.
            invalidate();
        }
        super.onDraw(c);
    }
}

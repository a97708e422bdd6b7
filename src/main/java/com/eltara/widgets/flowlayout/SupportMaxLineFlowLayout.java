package com.eltara.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link FlowLayout} that can be limited to a number of lines and can line its rows up at both
 * edges.
 */
public class SupportMaxLineFlowLayout extends FlowLayout {

    private int maxLines = Integer.MAX_VALUE;

    public SupportMaxLineFlowLayout(Context context) {
        super(context);
    }

    public SupportMaxLineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportMaxLineFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getMaxLines() {
        return maxLines;
    }

    /**
     * Shows at most the given number of lines; 0 or less removes the limit.
     */
    public void setMaxLine(int lines) {
        this.maxLines = lines > 0 ? lines : Integer.MAX_VALUE;
        refresh();
    }

    /**
     * Same as {@link #setMaxLine(int)}.
     */
    public void specifyLines(int lines) {
        setMaxLine(lines);
    }

    public int getMaxLine() {
        return maxLines;
    }

    /**
     * Shares the spare width of every full line among its children, so the rows end flush at the
     * right edge.
     */
    public void relayoutToAlign() {
        alignLines = true;
        refresh();
    }

    /**
     * Measures and lays the children out again, e.g. after they were added or changed.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void refreshLayout() {
        refresh();
    }

    public void refreshLines() {
        refresh();
    }

    public void updateLayout() {
        refresh();
    }
}

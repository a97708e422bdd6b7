package com.Dornemex.Express.widgets.calender;

/**
 * One cell of the month grid of DateSearchView. A blank cell (before the first of the month) has
 * an empty label and date. state: 0 not chosen, 1 start of the range, 2 end of the range.
 */
public class DayData {
    private String label;
    private String date;
    private boolean enabled;
    private boolean inRange;
    private int state;
    private boolean firstOfMonth;
    private boolean lastOfMonth;
    private boolean rowStart;
    private boolean rowEnd;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * y-M-d without zero padding, e.g. "2024-3-5"; empty for a blank cell.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isInRange() {
        return inRange;
    }

    public void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setFirstOfMonth(boolean firstOfMonth) {
        this.firstOfMonth = firstOfMonth;
    }

    public void setLastOfMonth(boolean lastOfMonth) {
        this.lastOfMonth = lastOfMonth;
    }

    public void setRowStart(boolean rowStart) {
        this.rowStart = rowStart;
    }

    public void setRowEnd(boolean rowEnd) {
        this.rowEnd = rowEnd;
    }

    /**
     * The range strip begins on this cell: first column of a row or first day of a month.
     */
    public boolean isStartDay() {
        return rowStart || firstOfMonth;
    }

    /**
     * The range strip ends on this cell: last column of a row or last day of a month.
     */
    public boolean isEndDay() {
        return rowEnd || lastOfMonth;
    }

    /**
     * An end cell with nothing of the range to its left on the same row.
     */
    public boolean isSingleDay() {
        return rowStart || firstOfMonth;
    }
}

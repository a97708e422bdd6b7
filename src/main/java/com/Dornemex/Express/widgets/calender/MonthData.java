package com.Dornemex.Express.widgets.calender;

import java.util.List;

/**
 * One month of DateSearchView: its title ("2024年3月") and its grid cells.
 */
public class MonthData {
    private String title;
    private List<DayData> days;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DayData> getDays() {
        return days;
    }

    public void setDays(List<DayData> days) {
        this.days = days;
    }
}

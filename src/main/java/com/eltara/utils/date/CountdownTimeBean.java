package com.eltara.utils.date;

/**
 * A time span split into days, hours, minutes and seconds, as MyDateUtil.getDistanceDateTime
 * fills it.
 */
public class CountdownTimeBean {

    private long day;
    private long hour;
    private long minute;
    private long second;

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public long getHour() {
        return hour;
    }

    public void setHour(long hour) {
        this.hour = hour;
    }

    public long getMinute() {
        return minute;
    }

    public void setMinute(long minute) {
        this.minute = minute;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }
}

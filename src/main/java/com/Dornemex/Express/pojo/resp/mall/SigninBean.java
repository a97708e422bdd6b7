/*
 * Holds sign-in state as int counters, a tips string and a list of DatePointBean key-value pairs.
 * The outer class and its static nested DatePointBean are plain holders whose setters store values
 * unchanged. Unset ints read 0, and the list and strings read null.
 */
package com.Dornemex.Express.pojo.resp.mall;

import java.util.List;

public class SigninBean {

    private int credits;
    /**
     * The list reference is stored as given, so changes to the caller's list show through
     * getDayPointArray, and its order is whatever the setter received.
     */
    private List<DatePointBean> dayPointArray;
    private int days;
    private int nextcredits;
    private int signStatus;
    private String tips;

    public int getCredits() {
        return credits;
    }

    public List<DatePointBean> getDayPointArray() {
        return dayPointArray;
    }

    public int getDays() {
        return days;
    }

    public int getNextcredits() {
        return nextcredits;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getTips() {
        return tips;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setDayPointArray(List<DatePointBean> dayPointArray) {
        this.dayPointArray = dayPointArray;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setNextcredits(int nextcredits) {
        this.nextcredits = nextcredits;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public static class DatePointBean {

        /**
         * Both key and value are Strings, so any numeric meaning has to be parsed by the caller.
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

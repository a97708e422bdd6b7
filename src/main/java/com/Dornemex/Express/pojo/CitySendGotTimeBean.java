/*
 * Groups pickup booking time slots for three days (today, tomorrow and the day after), each as a
 * nested TimeBean of strings. The getters and setters only store and return references. No time is
 * parsed, compared or checked here, so the format and consistency of the values depend on whoever
 * fills the fields.
 */
package com.Dornemex.Express.pojo;

public class CitySendGotTimeBean {

    private TimeBean afterTomorrow;
    private TimeBean today;
    private TimeBean tomorrow;

    public TimeBean getAfterTomorrow() {
        return afterTomorrow;
    }

    public TimeBean getToday() {
        return today;
    }

    public TimeBean getTomorrow() {
        return tomorrow;
    }

    public void setAfterTomorrow(TimeBean afterTomorrow) {
        this.afterTomorrow = afterTomorrow;
    }

    public void setToday(TimeBean today) {
        this.today = today;
    }

    public void setTomorrow(TimeBean tomorrow) {
        this.tomorrow = tomorrow;
    }

    /**
     * Static nested, so it can be created without an outer CitySendGotTimeBean. All five times are
     * kept as raw strings, for example "12:30" in startTime, and any of them is null if never set.
     */
    public static class TimeBean{

        private String cutOffTime;//截止时间
        private String intervalTime; //预约时间
        private String originEndTime;//预约的截止时间
        private String originStartTime; //预约的开始时间
        private String startTime; //上门取件时间 （12:30）


        public String getCutOffTime() {
            return cutOffTime;
        }

        public String getIntervalTime() {
            return intervalTime;
        }

        public String getOriginEndTime() {
            return originEndTime;
        }

        public String getOriginStartTime() {
            return originStartTime;
        }

        public String getStartTime() {
            return startTime;
        }


        public void setCutOffTime(String cutOffTime) {
            this.cutOffTime = cutOffTime;
        }

        public void setIntervalTime(String intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setOriginEndTime(String originEndTime) {
            this.originEndTime = originEndTime;
        }

        public void setOriginStartTime(String originStartTime) {
            this.originStartTime = originStartTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

}

package com.Dornemex.Express.pojo.ai;


import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Delivery time forecast of a parcel: total_time is the predicted hours from now to arrival, route
 * the places on the way and routeInfo the route text the assistant shows (e.g. current place and
 * the next stops).
 */
public class AITime {

    private String total_time;
    private List<String> route;
    private String routeInfo;

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public List<String> getRoute() {
        return route;
    }

    public void setRoute(List<String> route) {
        this.route = route;
    }

    public String getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(String routeInfo) {
        this.routeInfo = routeInfo;
    }

    /**
     * Predicted arrival day, e.g. "12月16日"; "" without a positive total_time.
     */
    public String formatTime() {
        return format("MM月dd日");
    }

    /**
     * Predicted arrival date with the year, e.g. "2026-12-16"; "" without a positive total_time.
     */
    public String formatYMTime() {
        return format("yyyy-MM-dd");
    }

    private String format(String pattern) {
        double hours;
        try {
            hours = total_time == null ? 0 : Double.parseDouble(total_time.trim());
        } catch (NumberFormatException e) {
            hours = 0;
        }
        if (hours <= 0) {
            return "";
        }
        long arrival = System.currentTimeMillis() + (long) (hours * 60 * 60 * 1000);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(arrival);
    }
}

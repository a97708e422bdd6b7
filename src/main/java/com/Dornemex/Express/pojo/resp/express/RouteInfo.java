/*
 * Groups three RouteInfoDetail values, cur, from and to. Each is set on its own and is null until
 * set, and nothing checks that they agree.
 */
package com.Dornemex.Express.pojo.resp.express;

public class RouteInfo {
    private RouteInfoDetail cur;
    private RouteInfoDetail from;
    private RouteInfoDetail to;

    public RouteInfoDetail getCur() {
        return cur;
    }

    public RouteInfoDetail getFrom() {
        return from;
    }

    public RouteInfoDetail getTo() {
        return to;
    }

    public void setCur(RouteInfoDetail cur) {
        this.cur = cur;
    }

    public void setFrom(RouteInfoDetail from) {
        this.from = from;
    }

    public void setTo(RouteInfoDetail to) {
        this.to = to;
    }
}

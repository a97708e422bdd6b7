/*
 * Holds the nested per-placement settings shown in the field comment, such as delay, event,
 * factor, interval, page and an id. Every value is stored as given, with no range or format
 * checks.
 */
package com.Dornemex.Express.pojo.resp.ads;

public class ConfigBean {
    /**
     * delay : 100
     * event : show
     * factor : 2
     * interval : 3000
     * page : detail
     * id : 1111
     */

    private int delay;
    /**
     * Free-form string, for example show in the sample; it is not limited to a fixed set of
     * values.
     */
    private String event;
    private int factor;
    /**
     * The int fields default to 0, so delay, factor and interval read 0 when never set.
     */
    private int interval;
    private String page;
    //演示位id
    private String id;

    public int getDelay() {
        return delay;
    }

    public String getEvent() {
        return event;
    }

    public int getFactor() {
        return factor;
    }

    public String getId() {
        return id;
    }

    public int getInterval() {
        return interval;
    }

    public String getPage() {
        return page;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setPage(String page) {
        this.page = page;
    }

}

/*
 * Holds three long totals, each paired with a description string, and exposes only the totals
 * through getters; nothing here sets any field.
 */
package com.Dornemex.Express.pojo.resp.home;

public class StatData {
    private long sent_total;
    private String sent_desc;
    private long query_total;
    private String query_desc;
    private long insure_total;
    private String insure_desc;

    public long getSent_total() {
        return sent_total;
    }

    public long getQuery_total() {
        return query_total;
    }

    public long getInsure_total() {
        return insure_total;
    }
}

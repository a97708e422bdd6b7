/*
 * A mutable holder for a named on/off state with a long timestamp. The no-argument constructor
 * leaves name null, timestamp 0 and enabled false until the setters run.
 */
package com.Dornemex.Express.module.market.bean;

public class MarketSyncState {
    private String name;
    private long timestamp;
    private boolean enabled;

    public MarketSyncState() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

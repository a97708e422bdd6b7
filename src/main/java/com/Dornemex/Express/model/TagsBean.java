/*
 * Pairs a list of tag strings with a long timestamp through getters and setters.
 */
package com.Dornemex.Express.model;

import java.util.List;

/**
 * @description 带有时间戳的标签
 */
public class TagsBean {

    private List<String> tags;
    /**
     * This is a primitive long, so an unset timestamp reads as 0.
     */
    private long timestamp;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

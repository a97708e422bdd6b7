package com.eltara.widgets.indexBar.bean;

import app.indexable.IndexSuspension;

/**
 * Item of a list indexed by letter. {@link #getTarget()} is the text the index letter comes from;
 * the letter itself is kept as the index tag.
 */
public abstract class BaseIndexBean implements IndexSuspension {

    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    /**
     * Text the index letter is taken from, e.g. a city name.
     */
    public abstract String getTarget();

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}

/*
 * Holds one tag string that serves as both the index tag and the suspension tag, with the
 * suspension always shown.
 */
package app.index;

import app.indexable.IndexSuspension;

public abstract class BaseIndexBean implements IndexSuspension {
    //所属的分类
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    /**
     * Returns this for chaining.
     */
    public BaseIndexBean setBaseIndexTag(String str) {
        this.baseIndexTag = str;
        return this;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}

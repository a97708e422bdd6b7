package com.eltara.widgets.indexBar.bean;

/**
 * Indexed item whose target is Chinese text: the index letter is the first letter of its pinyin.
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * False for items whose index tag is set by hand (e.g. a "hot" header).
     */
    public boolean isNeedToPinyin() {
        return true;
    }
}

/*
 * Adds a pinyin string and an abstract target to the indexed bean, with pinyin conversion always
 * requested.
 */
package app.index;

public  abstract  class PinyinIndexBean extends BaseIndexBean {

    //所属的拼音字符串
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    /**
     * When chaining, call this before setBaseIndexTag, since that returns BaseIndexBean, which
     * lacks this setter.
     */
    public PinyinIndexBean setBaseIndexPinyin(String str) {
        this.baseIndexPinyin = str;
        return this;
    }

    /**
     * 需要转化成拼音的字段内容
     */
    public abstract String getTarget();

    /**
     * 是否需要将target转为拼音，来一起参与索引，直接返回true
     */
    public boolean isNeedToPinyin() {
        return true;
    }

}

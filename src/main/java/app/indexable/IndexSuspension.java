package app.indexable;

/**
 * 包含悬浮索引信息
 */
public interface IndexSuspension {

    /**
     * 如果为true，就会显示索引，默认为true
     */
    boolean isShowSuspension();

    /**
     * 返回一段文字用来作索引
     */
    String getSuspensionTag();
}

package com.Dornemex.Express.module.home.search;

/**
 * <pre>
 *     desc   : 历史搜索下面的对应的数据类说明
 * </pre>
 */
public class SearchDataType {

    /**
     * Item types for the search list. TITLE is negative so it never matches a data type from 0 to
     * 3.
     */
    public static final int TITLE = -1;
    //分割标题使用的数据放到这里,历史记录和搜索到的数据都会被转换为历史记录返回。
    //分割标题使用的数据,自动跟在说对应的历史数据后面

    public static final int HISTORY = 0;
    //这是历史记录的数据

    public static final int NET_SEARCH = 1;
    //历史记录更新之后出现的数据

    public static final int BEST_MATCH = 2;
    //选中最佳的对话框的信息

    public static final int NET_SEARCH_OTHER = 3;
    //历史记录更新之后出现的数据,标题是: 搜索结果（共？条）
}

/*
 * Maps the integer codes used by the waybill list to greenDAO sort properties and boolean checks.
 * Each method is static and stateless, so callers can use any of them in any order.
 */
package com.eltara.common.database.upgrade;

import com.eltara.common.database.gen.MyExpressDao;

import org.greenrobot.greendao.Property;

/**
 * 封装显示物流单列表的查询条件
 */
public class ExpressQueryHelper {

    private static final int SORT_BY_CITY = 1;
    private static final int SORT_BY_SENDER = 2;

    /**
     * 高级查询级别
     */
    private static final int ADVANCED_SEARCH_FREE = 0;
    private static final int ADVANCED_SEARCH_PLUTO = 2;

    /**
     * 根据排序方式获取要排序的列属性，未知的排序方式返回 null
     *
     * @param sortBy 排序方式
     */
    public static Property sortProperty(int sortBy) {
        // Code 0 has no named constant. For example, 0 sorts by add time, 2 sorts by sender
        // address, and 5 gives null, which the caller must handle.
        switch (sortBy) {
            case 0:
                return MyExpressDao.Properties.addTime;
            case SORT_BY_CITY:
                return MyExpressDao.Properties.companyNumber;
            case SORT_BY_SENDER:
                return MyExpressDao.Properties.sendAddr;
            default:
                return null;
        }
    }

    /**
     * Update time is used when no sort code applies.
     */
    public static Property defaultProperty() {
        return MyExpressDao.Properties.updateTime;
    }

    /**
     * 是否启用了快速搜索
     */
    public static boolean hasSelection(int level) {
        // Any level other than 0 counts, including 1 and negative values.
        return level != ADVANCED_SEARCH_FREE;
    }

    /**
     * 是否具备高级搜索功能
     */
    public static boolean isAdvancedLevel(int advancedSearchLevel) {
        // Levels 2 and above qualify, and level 1 does not.
        return advancedSearchLevel >= ADVANCED_SEARCH_PLUTO;
    }

    /**
     * 物流单是否在途中
     */
    public static boolean isInTransit(int status) {
        // Only status codes 3 and 4 count as in transit.
        return status == 3 || status == 4;
    }
}

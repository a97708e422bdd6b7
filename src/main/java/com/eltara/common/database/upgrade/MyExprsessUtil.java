/*
 * Maps small integer codes to MyExpress ordering columns and answers state checks on an integer
 * state. Because the checks overlap, state 3 is deleted, completely deleted and signed all at
 * once.
 */
package com.eltara.common.database.upgrade;

import com.eltara.common.database.gen.MyExpressDao;

import org.greenrobot.greendao.Property;

public class MyExprsessUtil {
    /**
     * Codes 0, 1 and 2 choose addTime, updateTime and sortIndex; any other code returns null,
     * which callers must check before ordering.
     */
    public static Property getOrderBy(int type) {
        switch (type) {
            case 0:
                return MyExpressDao.Properties.addTime;
            case 1:
                return MyExpressDao.Properties.updateTime;
            case 2:
                return MyExpressDao.Properties.sortIndex;
            default:
                return null;
        }
    }

    public static Property getOrderByTop() {
        return MyExpressDao.Properties.top;
    }

    /**
     * 是不是被删除了
     */
    public static boolean isDel(int state) {
        return state != 0;
    }

    /**
     * 是不是彻底删除了
     */
    public static boolean isDelCompletely(int state) {
        return state >= 2;
    }

    /**
     * 是不是已签收
     */
    public static boolean isSigned(int state) {
        // States 3 and 4 also pass isDel and isDelCompletely.
        return state == 3 || state == 4;
    }

}

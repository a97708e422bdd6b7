/*
 * Maps numeric sort modes and status codes for MyExpress rows to greenDAO properties and boolean
 * tests.
 */
package com.eltara.common.database.helper;

import com.eltara.common.database.gen.MyExpressDao;

import org.greenrobot.greendao.Property;

public class ExpressSortHelper {
    /**
     * Modes 0, 1 and 2 pick addTime, updateTime and sortIndex; any other mode returns null, which
     * callers must handle.
     */
    public static Property sortPropertyFor(int mode) {
        switch (mode) {
            case 0:
                return MyExpressDao.Properties.addTime;
            case 1:
                return MyExpressDao.Properties.updateTime;
            case 2:
                return MyExpressDao.Properties.sortIndex;
        }
        return null;
    }

    public static Property defaultSortProperty() {
        return MyExpressDao.Properties.top;
    }

    /**
     * Any nonzero code counts, negatives included.
     */
    public static boolean isActive(int transStatus) {
        return transStatus != 0;
    }

    public static boolean isCompleted(int transStatus) {
        return transStatus == 3 || transStatus == 4;
    }

    public static boolean isAtLeastStage(int stageCode) {
        return stageCode >= 2;
    }
}

package com.eltara.common.database.upgrade;

/**
 * Reads the stored state columns of the express table.
 */
public class DbUpgradeUtils {

    /**
     * isDel 0 is a live bill; 1 (in the recycle bin) and 2 (removed) are deleted.
     */
    public static boolean isDeleted(int isDel) {
        return isDel != 0;
    }
}

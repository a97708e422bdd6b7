/*
 * Groups Android manifest permission names into arrays so that read and write access to storage or
 * the calendar can be requested together.
 */
package com.eltara.utils.perm;

import android.Manifest;

public class PermissionGroup {
    /** 外部存储权限组 */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 日历权限组 */
    public static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
}

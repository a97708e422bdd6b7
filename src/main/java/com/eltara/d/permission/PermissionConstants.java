/*
 * Groups Android runtime permission names so phone-related or storage-related permissions can be
 * checked or requested together as one array.
 */
package com.eltara.d.permission;

import android.Manifest;

/**
 * Permission group constants
 */
public class PermissionConstants {
    public static final String[] PHONE_PERMISSIONS = {
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CALL_PHONE
    };

    public static final String[] STORAGE_PERMISSIONS = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}

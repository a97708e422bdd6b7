/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * MobadsPermissionSettings: which device data the SDK may read, as the app allows.
 */
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static volatile boolean readDeviceId;
    private static volatile boolean location;
    private static volatile boolean storage;
    private static volatile boolean appList;

    public static void setPermissionReadDeviceID(boolean allowed) { readDeviceId = allowed; }
    public static void setPermissionLocation(boolean allowed) { location = allowed; }
    public static void setPermissionStorage(boolean allowed) { storage = allowed; }
    public static void setPermissionAppList(boolean allowed) { appList = allowed; }

    public static boolean getPermissionReadDeviceID() { return readDeviceId; }
    public static boolean getPermissionLocation() { return location; }
    public static boolean getPermissionStorage() { return storage; }
    public static boolean getPermissionAppList() { return appList; }
}

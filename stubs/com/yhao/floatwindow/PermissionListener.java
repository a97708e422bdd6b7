// Stand-in for FloatWindow (com.yhao.floatwindow.PermissionListener), a library no registry here serves.
// Written from the project's call sites.
package com.yhao.floatwindow;

/** Told whether the app may draw over other apps when a float window is to be shown. */
public interface PermissionListener {
    void onSuccess();

    void onFail();
}

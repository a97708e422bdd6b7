// Stand-in for FloatWindow (com.yhao.floatwindow.ViewStateListener), a library no registry here serves.
// Written from the project's call sites.
package com.yhao.floatwindow;

/** Told about a float window's state changes. */
public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    void onBackToDesktop();
}

// Stand-in for FloatWindow (com.yhao.floatwindow.IFloatWindow), a library no registry here serves.
// Written from the project's call sites.
package com.yhao.floatwindow;

/** A floating window built by {@link FloatWindow}. */
public interface IFloatWindow {
    void show();

    void hide();

    boolean isShowing();

    /** Removes the window for good (FloatWindow.get(tag) returns null afterwards). */
    void dismiss();
}

/*
 * A single no-argument callback for a click on a quick-login item.
 */
package com.Dornemex.Express.module.login.quicklogin;

public interface QuickItemCallBack {
    void onItemClick();
}

// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.CustomTabEntity), a library no registry here serves.
// Written from the project's call sites, which implement its members under the one-letter names a/b/c.
package com.flyco.tablayout.listener;

import androidx.annotation.DrawableRes;

/** One tab of a {@link com.flyco.tablayout.CommonTabLayout}: title, selected icon, unselected icon (0 = none). */
public interface CustomTabEntity {
    /** The tab title. */
    String a();

    /** The icon shown while the tab is selected. */
    @DrawableRes
    int b();

    /** The icon shown while the tab is not selected. */
    @DrawableRes
    int c();
}

// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.OnTabSelectListener), a library no registry here
// serves. Written from the project's call sites.
package com.flyco.tablayout.listener;

/** Told when the user taps a tab: another tab (select) or the current one (reselect). */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}

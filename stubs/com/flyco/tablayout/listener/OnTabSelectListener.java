// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.OnTabSelectListener), a library no registry here
// serves. Written from the project's call sites: some override onTabSelect/onTabReselect, others the one-letter
// names a (select) / b (reselect); either form is called.
package com.flyco.tablayout.listener;

/** Told when the user taps a tab: another tab (select) or the current one (reselect). */
public interface OnTabSelectListener {

    default void onTabSelect(int position) {
        a(position);
    }

    default void onTabReselect(int position) {
        b(position);
    }

    /** Same as {@link #onTabSelect}. */
    default void a(int position) {
    }

    /** Same as {@link #onTabReselect}. */
    default void b(int position) {
    }
}

/*
 * Marker type for the loading state; it adds nothing to StatePage.
 */
package com.eltara.widgets.loadinglayout;

public interface LoadingPage extends StatePage {
}

/*
 * Marker type for the empty state; it adds nothing to StatePage.
 */
package com.eltara.widgets.loadinglayout;

public interface EmptyPage extends StatePage {
}

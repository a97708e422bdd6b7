/*
 * Marker type for the content state; it adds nothing to StatePage.
 */
package com.eltara.widgets.loadinglayout;

public interface ContentPage extends StatePage{

}

/*
 * Marker type for the content view given to Kd100LoadingLayout.setContentState.
 */
package com.eltara.widgets.loadinglayout;

public interface ContentState extends StateView {


}

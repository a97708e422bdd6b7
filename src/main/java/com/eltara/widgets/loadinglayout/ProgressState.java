/*
 * Marker type for the view that Kd100LoadingLayout shows through showProgress.
 */
package com.eltara.widgets.loadinglayout;

public interface ProgressState extends StateView {

}

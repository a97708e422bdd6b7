/*
 * Marker type for the view that Kd100LoadingLayout shows through showEmpty.
 */
package com.eltara.widgets.loadinglayout;

public interface EmptyState extends StateView {


}

/*
 * State view that also takes an error message, an icon resource and a retry action.
 */
package com.eltara.widgets.loadinglayout;

public interface ErrorState extends StateView {
    void setMessage(String message);
    void setIcon(int resId);
    void retry();
}

package com.Dornemex.Express.interfaces;

import android.view.View;

/**
 * Item click in the login-mode grid and the favourite company list: the clicked view and its
 * adapter position.
 */
public interface LoginModeClickListener {
    void onItemClick(View view, int position);
}

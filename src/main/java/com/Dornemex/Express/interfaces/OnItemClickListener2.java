/*
 * Item click callback that receives the clicked view and its position.
 */
package com.Dornemex.Express.interfaces;

import android.view.View;

public interface OnItemClickListener2 {
    void onItemClick(View view, int position);
}

/*
 * Click callback passing both the clicked View and its int position.
 */
package com.Dornemex.Express.interfaces;

import android.view.View;

/**
 * @description 自定义可传入属性的点击监听器
 */
public interface MyItemClickListener {
    void onItemClick(View view, int position);
}

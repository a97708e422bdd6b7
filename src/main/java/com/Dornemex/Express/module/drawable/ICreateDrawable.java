/*
 * Contract for objects that build and return a Drawable.
 */
package com.Dornemex.Express.module.drawable;

import android.graphics.drawable.Drawable;

public interface ICreateDrawable {

    /**
     * 创建一个Drawable
     */
    Drawable createDrawable();
}

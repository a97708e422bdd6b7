package com.eltara.utils.bitmap;

import android.graphics.Bitmap;

/**
 * Keeps a strong reference to the last bitmap handed to an asynchronous consumer (a share), so it
 * is not collected before that consumer has used it. Holding a new bitmap releases the previous one.
 */
public final class BitmapHolder {

    private static Bitmap held;

    private BitmapHolder() {
    }

    public static void hold(Bitmap bitmap) {
        held = bitmap;
    }
}

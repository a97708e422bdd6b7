/*
 * Stand-in for the BuLuo community SDK (com.maomao.buluosdk), a vendor library that no registry serves.
 * BuLuo: uploadImage takes the result of the image picker the SDK's community page opened and uploads the picked
 * image to that page. Without the SDK's page no pick is ever pending, so a result is only logged.
 */
package com.maomao.buluosdk;

import android.content.Intent;
import android.util.Log;

public class BuLuo {
    public static void uploadImage(int requestCode, int resultCode, Intent data) {
        Log.d("BuLuo", "no image upload pending (request " + requestCode + ", result " + resultCode + ")");
    }
}

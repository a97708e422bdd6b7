/*
 * Decodes a Base64 string into a Bitmap by turning the text into raw bytes and passing them to
 * BitmapFactory, which returns null when the bytes are not a readable image.
 */
package com.Dornemex.Express.module.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64BitmapDecoder {
    public static Bitmap decodeBase64Bitmap(String imageStr) {

        byte[] bytes = Base64.decode(imageStr, Base64.DEFAULT);
        for (int i = 0; i < bytes.length; ++i) {
            if (bytes[i] < 0) {// 调整异常数据
                bytes[i] += 256;
            }
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}

/*
 * Turns a Base64 string (default flags) into a Bitmap via BitmapFactory.
 */
package com.Dornemex.Express.module.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64ImgDecode {

    /**
     * @param base64 base64字符串
     * @return 图片
     * @description 将base64字符解码为图片
     */
    public static Bitmap decode(String base64) {
        // android.util.Base64 throws IllegalArgumentException on malformed input.
        byte[] decoderBytes = Base64.decode(base64, Base64.DEFAULT);

        for (int i = 0; i < decoderBytes.length; ++i) {
            if (decoderBytes[i] < 0) {
                decoderBytes[i] += 256;
            }
        }
        //生成bitmap
        Bitmap bitmap = BitmapFactory.decodeByteArray(decoderBytes, 0, decoderBytes.length);
        return bitmap;
    }
}

package com.Dornemex.Express.module.scan;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws codes with ZXing: encode gives a QR code (links, share codes), createBarcode and
 * encodeAsBitmap give a CODE_128 bar code (order and pickup numbers). Black on white, sized in
 * pixels.
 */
public class QrCodeEncoder {

    private QrCodeEncoder() {
    }

    public static Bitmap encode(String contents, int width, int height) throws WriterException {
        return toBitmap(contents, BarcodeFormat.QR_CODE, width, height);
    }

    public static Bitmap createBarcode(String contents, int width, int height) throws WriterException {
        return toBitmap(contents, BarcodeFormat.CODE_128, width, height);
    }

    public static Bitmap encodeAsBitmap(String contents, int width, int height) throws WriterException {
        return createBarcode(contents, width, height);
    }

    private static Bitmap toBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}

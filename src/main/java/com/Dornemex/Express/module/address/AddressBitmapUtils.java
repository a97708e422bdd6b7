/*
 * Decodes image files into downsampled bitmaps for the address module. Both decoders first read
 * only the bounds, derive an inSampleSize from them, then decode for real with the same Options.
 * decodeScaledFile also sets a density pair so that the decoder scales the result to the screen.
 * When FileUtils reports the path inaccessible on Android Q or later, decoding goes through a
 * media Uri from BitmapUtils instead of the raw path. The overloads without a Context use
 * AppContext.
 */
package com.Dornemex.Express.module.address;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.eltara.image.BitmapUtils;
import com.eltara.utils.files.FileUtils;
import com.eltara.util.AppContext;

public class AddressBitmapUtils {
    /**
     * 使用inSampleSize对加载的图片进行采样压缩，直到最长边不大于maxSize
     */
    public static Bitmap decodeSampledFile(String filePath, final int maxSize) {
        return decodeSampledFile(AppContext.getContext(),filePath,maxSize);
    }

    /**
     * 使用inSampleSize对加载的图片进行采样压缩，直到最长边不大于maxSize
     */
    public static Bitmap decodeSampledFile(Context context, String filePath, final int maxSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Sampling starts at 2, so the image is always at least halved even if it already fits.
        // For example, a 4000x3000 file with maxSize 1000 tries 4000/2=2000, then 4000/4=1000,
        // which is not above 1000, so inSampleSize is 4.
        final int max = Math.max(options.outWidth, options.outHeight);
        int inSampleSize = 2;
        while (max / inSampleSize > maxSize) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // Must be reset after the bounds pass, or the second decode would again return no pixels.
        options.inJustDecodeBounds = false;
        if (FileUtils.isFileAccessible(context,filePath)) {
            return BitmapFactory.decodeFile(filePath, options);
        } else {
            //如果直接解析失败，尝试对Android Q的文件访问方式兼容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The same options go with the Uri, so the sampling chosen from the bounds pass
                // still applies.
                Uri uri = BitmapUtils.findOrInsertMediaUri(context,filePath);
                return BitmapUtils.decodeUri(context, uri, options);
            } else {
                return BitmapFactory.decodeFile(filePath, options);
            }
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Returns 1 unless either side exceeds its target, and the loop stops as soon as one
        // halved side fits. For example, 4320x7680 against 1080x1920 halves to 2160x3840, doubles
        // once to 2, then stops because 3840/2=1920 is not above 1920.
        if (width > reqWidth || height > reqHeight) {
            //取实际宽高的一半，逐步翻倍采样率，直到宽或高不再大于目标尺寸
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            while ((heightRatio / inSampleSize) > reqHeight &&
                    (widthRatio / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeScaledFile(String file_path, DisplayMetrics dm) {
        return decodeScaledFile(AppContext.getContext(),file_path,dm);
    }

    /**
     * 按屏幕尺寸采样，并按宽高中较大的比率调整密度进行缩放解码
     */
    public static Bitmap decodeScaledFile(Context context, String file_path, DisplayMetrics dm) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file_path, options);
        final int targetDensity = dm.densityDpi;
        final int reqWidth = dm.widthPixels;
        final int reqHeight = dm.heightPixels;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        double ratio;
        double widthRatio = (double) options.outWidth / (double)reqWidth;
        double heightRatio = (double) options.outHeight / (double)reqHeight;
        double maxRatio = widthRatio > heightRatio ? widthRatio : heightRatio;
        // Dividing by inSampleSize leaves the scale still needed after sampling, and an inDensity
        // that much larger than inTargetDensity makes the decoder shrink by it. For example,
        // 4000x3000 on a 1080x1920, 480 dpi screen gives sample 1, ratio 4000/1080≈3.70 and
        // inDensity 1777, so the width becomes about 1080.
        ratio = maxRatio / options.inSampleSize;
        options.inScaled = true;
        options.inDensity = (int) (targetDensity * ratio);
        options.inTargetDensity = targetDensity;
        options.inJustDecodeBounds = false;
        if (FileUtils.isFileAccessible(context,file_path)) {
            return BitmapFactory.decodeFile(file_path, options);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = BitmapUtils.findOrInsertMediaUri(context,file_path);
                return BitmapUtils.decodeUri(context, uri, options);
            } else {
                return BitmapFactory.decodeFile(file_path, options);
            }
        }
    }
}

/*
 * Decodes image files into reduced-size Bitmaps in two ways: by a power-of-two sample size chosen
 * from a target edge length, or scaled through the density fields to fit the display size. Each
 * decode first reads only the bounds, then sets the sampling options, then decodes the pixels.
 * Files in the cache dir are decoded straight from the path; other files go through a content Uri
 * from BitmapUtils on Android Q and later, and through the path before that.
 */
package com.Dornemex.Express.module.address;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.eltara.image.BitmapUtils;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.files.FileUtils;

/**
 * 图片转Bitmap帮助类
 */
public class BitmapLoader{

    /**
     * 获得控制缩放比例最适合设定的inSampleSize
     */
    public static int computeSampleSize(BitmapFactory.Options options,
                                 int reqWidth,int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            // Keeps doubling while both halved edges still exceed the request, so the result never
            // falls below it; for a 4000x3000 image and a 1000x1000 request it stops at 2, giving
            // 2000x1500.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * 从路径获得指定大小（不是精确的）的Bitmap
     */
    public static Bitmap decodeSampledBitmap(Context context, String imagePath, int outWidth){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight.
        BitmapFactory.decodeFile(imagePath,options);
        int wh = Math.max(options.outWidth,options.outHeight);
        // Starting at 2 always at least halves the image; for a longest edge of 4000 and outWidth
        // 800 it goes 2, 4, 8 and ends with a longest edge of 500.
        int sampleSize = 2;
        while ((wh/sampleSize) > outWidth)
        {
            sampleSize *=2 ;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        if (FileUtils.isInCacheDir(context,imagePath)){
            return BitmapFactory.decodeFile(imagePath,options);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = BitmapUtils.getImageUriForPath(context,imagePath);
            return BitmapUtils.decodeUriDescriptor(context,uri,options);
        }else {
            return BitmapFactory.decodeFile(imagePath,options);
        }
    }


    /**
     * 从路径获得指定大小（不是精确的）的Bitmap
     */
    public static Bitmap decodeSampledBitmapAppContext(String imagePath, int outWidth){
        Context context = ContextUtils.getContext();
        return decodeSampledBitmap(context,imagePath,outWidth);
    }


    public static Bitmap decodeScaledBitmap(Context context,String imgPath,DisplayMetrics appDisplayMetrics){
        String path = imgPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);
        int dsetDensity = appDisplayMetrics.densityDpi;

        int srcWidth = appDisplayMetrics.widthPixels;
        int srcHeight = appDisplayMetrics.heightPixels;

        options.inSampleSize = computeSampleSize(options,srcWidth,srcHeight);

        // The larger image-to-display ratio wins, so the whole image fits the screen. For
        // 4000x3000 on 1080x1920 at 440 dpi, the sample size is 1 and the ratio is about 3.7. That
        // gives an inDensity of 1628, and the output width is 4000*440/1628, about 1081.
        double scaleHWidth = 1.0 * options.outWidth/srcWidth;
        double scaleHHeight = 1.0 * options.outHeight/srcHeight;
        double scale = 1.0;
        if (scaleHWidth > scaleHHeight) {
            scale = scaleHWidth;
        }else {
            scale = scaleHHeight;
        }
        // The sample size has already shrunk the image, so only the remaining ratio is left to the
        // density scaling.
        scale = scale / options.inSampleSize;

        int dstDensity = (int)(dsetDensity * scale);
        options.inScaled =true;
        options.inDensity = dstDensity;
        options.inTargetDensity = dsetDensity;
        options.inJustDecodeBounds = false;

        if (FileUtils.isInCacheDir(context,path)){
            return BitmapFactory.decodeFile(path,options);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only this Uri path asks for RGB_565.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Uri uri = BitmapUtils.getImageUriForPath(context,path);
            return BitmapUtils.decodeUriDescriptor(context,uri,options);
        }else {
            return BitmapFactory.decodeFile(path,options);
        }
    }


    public static Bitmap decodeScaledBitmapAppContext(String path,DisplayMetrics appDisplayMetrics){
        Context context = ContextUtils.getContext();
        return decodeScaledBitmap(context,path,appDisplayMetrics);
    }

}

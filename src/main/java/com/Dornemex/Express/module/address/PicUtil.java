/*
 * Decodes image files into downscaled Bitmaps so large photos fit in memory, either under a
 * maximum edge length or fitted to the screen size. Each method first decodes only the bounds to
 * learn the original size, sets sampling and density options from it, then decodes for real. The
 * real decode reads the file directly when FileUtils says no permission is needed; otherwise on
 * Android Q and later it goes through a MediaStore content Uri. The context-free overloads use the
 * application context from AppContext.
 */
package com.Dornemex.Express.module.address;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.eltara.util.AppContext;
import com.eltara.image.BitmapUtils;
import com.eltara.utils.files.FileUtils;

public class PicUtil {

    /**
     * 根据文件地址获取文件，并进行压缩操作
     *
     * @param imagePath 图片的地址
     * @return 压缩之后的图片
     */
    public static Bitmap getCompressImage(String imagePath, int widthAndHeigth) {
        return getCompressImage(AppContext.getContext(), imagePath, widthAndHeigth);
    }

    public static Bitmap getCompressImage(Context context, String imagePath, int widthAndHeigth) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        // The factor starts at 2 and doubles until the longer edge divided by it is at most the
        // limit; for a 4000 px edge and limit 1000, 2 gives 2000, 4 gives 1000, so 4 is used.
        int maxSize = Math.max(opts.outWidth, opts.outHeight);
        // Because the loop starts at 2, even an image already within the limit is decoded at half
        // size.
        int i = 2;
        while (true) {
            if ((maxSize / i) <= widthAndHeigth) {
                break;
            }
            i *= 2;
        }
        // 这里一定要将其设置回false，因为之前我们将其设置成了true
        opts.inSampleSize = i;
        opts.inJustDecodeBounds = false;
        Bitmap bitmapPic = null;
        // Direct file decode when allowed; on Q and later without that allowance the file is
        // resolved to a content Uri first, while older versions always decode the path.
        if (FileUtils.isReadFileNoNeedPermission(context, imagePath)) {
            bitmapPic = BitmapFactory.decodeFile(imagePath, opts);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = BitmapUtils.getImageContentUri(context, imagePath);
                bitmapPic = BitmapUtils.getBitmapFromUri(context, uri, opts);
            } else {
                bitmapPic = BitmapFactory.decodeFile(imagePath, opts);
            }
        }
        return bitmapPic;
    }


    /**
     * 计算缩放图片的宽高比
     *
     * @param options
     * @return 返回宽高比, 也是我们所说的 inSampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 图片原始大小
        int width = options.outWidth;
        int height = options.outHeight;

        int inSampleSize = 1;
        // ！！！ 需要注意int值的相除，不足1时舍为0 ！！！
        if (width > reqWidth || height > reqHeight) {
            int halfW = width / 2;
            int halfH = height / 2;
            // !!! inSampleSize 必须为2的指数, 即 1, 2, 4, 8, 16 ... n
            while ((halfH / inSampleSize) > reqHeight && (halfW / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 根据路径获取图片对象
     *
     * @param path 路径
     * @return 图片对象
     */
    public static Bitmap loadSampleBitmapFromFile(String path, DisplayMetrics displayMetrics) {
        return loadSampleBitmapFromFile(AppContext.getContext(), path, displayMetrics);
    }

    /**
     * 根据路径获取图片对象
     *
     * @param path 路径
     * @return 压缩后的图片对象
     */
    public static Bitmap loadSampleBitmapFromFile(Context context, String path, DisplayMetrics displayMetrics) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // true：只加载图片边界, 宽、高值 保存于 options.outWidth, options.outHeight 字段
        options.inJustDecodeBounds = true;
        // 只获取图片边界, 宽高尺寸
        BitmapFactory.decodeFile(path, options);

        //获取屏幕密度
        int densityDpi = displayMetrics.densityDpi;
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // 计算出一个缩放值(保存于inSimpleSize字段), 目的：按此缩放值 加载大图, 相对而言“节约内存”
        options.inSampleSize = calculateInSampleSize(options, width, height);
        // The larger ratio sets the final scale; for a 4000x3000 image, a 1080x1920 screen and 440
        // dpi, sampling is 1, scale is about 3.70 and inDensity becomes 1629.
        double scaleX = (double) options.outWidth / width;
        double scaleY = (double) options.outHeight / height;
        //比较保留大的，以免缩放后导致显示模糊
        double scale = (scaleX > scaleY ? scaleX : scaleY) / options.inSampleSize;

        //是否是倍密度进行缩放
        options.inScaled = true;
        //原始密度
        options.inDensity = (int) (densityDpi * scale);
        //目标密度
        options.inTargetDensity = densityDpi;

        // false：加载图片完整数据, 之前加载的只是图片边界，内容为空
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        //Android Q去MediaStore查询文件
        if (FileUtils.isReadFileNoNeedPermission(context, path)) {
            bitmap = BitmapFactory.decodeFile(path, options);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Only the content-Uri path uses RGB_565, which takes two bytes per pixel and
                // drops alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Uri uri = BitmapUtils.getImageContentUri(context, path);
                bitmap = BitmapUtils.getBitmapFromUri(context, uri, options);
            } else {
                bitmap = BitmapFactory.decodeFile(path, options);
            }
        }
        return bitmap;
    }
}

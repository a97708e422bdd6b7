package com.eltara.image;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: decoding files and content uris at a reduced size, EXIF rotation, circle crop,
 * Base64, saving as JPEG and fitting a picture to the screen width. The other names some callers
 * use for the same operation are listed next to it.
 */
public class BitmapUtils {

    // ---- decoding ----

    /**
     * Only the picture's size: outWidth/outHeight of the returned options are set.
     */
    public static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static BitmapFactory.Options getBitmapOptions(String path) {
        return decodeBounds(path);
    }

    /**
     * The largest power of two that keeps the picture at least reqWidth x reqHeight.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        return calculateSampleSize(options, reqWidth, reqHeight);
    }

    /**
     * The file decoded at a sample size that fits reqWidth x reqHeight; bounds are the options
     * decodeBounds gave for the file.
     */
    public static Bitmap decodeSampledFile(String path, BitmapFactory.Options bounds, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateSampleSize(bounds, reqWidth, reqHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The file decoded to fit reqWidth x reqHeight and turned by degree.
     */
    public static Bitmap decodeSampledFile(String path, int degree, int reqWidth, int reqHeight) {
        Bitmap bitmap = decodeSampledFile(path, decodeBounds(path), reqWidth, reqHeight);
        return degree == 0 || bitmap == null ? bitmap : rotateBitmap(degree, bitmap);
    }

    /**
     * Like decodeSampledFile(path, options, w, h); a file the app may not read directly (Android
     * 10 and later) is read through the media store.
     */
    public static Bitmap decodeSampledFile(Context context, String path, BitmapFactory.Options bounds, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateSampleSize(bounds, reqWidth, reqHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null && context != null) {
            Uri uri = findOrInsertMediaUri(context, path);
            BitmapFactory.Options uriBounds = new BitmapFactory.Options();
            uriBounds.inJustDecodeBounds = true;
            decodeUri(context, uri, uriBounds);
            options.inSampleSize = calculateSampleSize(uriBounds, reqWidth, reqHeight);
            bitmap = decodeUri(context, uri, options);
        }
        return bitmap;
    }

    public static Bitmap decodeSampledBitmap(Context context, String path, BitmapFactory.Options bounds, int reqWidth, int reqHeight)
            throws FileNotFoundException {
        if (path == null || !new File(path).exists() && findOrInsertMediaUri(context, path) == null) {
            throw new FileNotFoundException(path);
        }
        return decodeSampledFile(context, path, bounds, reqWidth, reqHeight);
    }

    /**
     * The file decoded so that its longer side is at most maxSize.
     */
    public static Bitmap decodeScaledBitmap(String path, int maxSize) {
        BitmapFactory.Options bounds = decodeBounds(path);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    // ---- content uris ----

    /**
     * The media store uri of an image file, adding the file to the media store when it is not
     * there yet; null when it cannot be had.
     */
    public static Uri findOrInsertMediaUri(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!new File(path).exists()) {
            return null;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Uri getImageContentUri(Context context, String path) {
        return findOrInsertMediaUri(context, path);
    }

    public static Uri getImageUriForPath(Context context, String path) {
        return findOrInsertMediaUri(context, path);
    }

    /**
     * A read-only descriptor of the image at path (through the media store); null when it cannot be
     * opened.
     */
    public static ParcelFileDescriptor openFileDescriptor(Context context, String path) {
        Uri uri = findOrInsertMediaUri(context, path);
        if (uri == null) {
            return null;
        }
        try {
            return context.getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeBitmap(Context context, ParcelFileDescriptor descriptor, BitmapFactory.Options options) {
        if (descriptor == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
        } finally {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static Bitmap decodeUri(Context context, Uri uri, BitmapFactory.Options options) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            return decodeBitmap(context, context.getContentResolver().openFileDescriptor(uri, "r"), options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri, BitmapFactory.Options options) {
        return decodeUri(context, uri, options);
    }

    public static Bitmap decodeUriDescriptor(Context context, Uri uri, BitmapFactory.Options options) {
        return decodeUri(context, uri, options);
    }

    // ---- rotation ----

    /**
     * The clockwise rotation (0, 90, 180 or 270) the picture's EXIF data asks for.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int readExifRotation(String path) {
        return readPictureDegree(path);
    }

    public static int readDegree(String path) {
        return readPictureDegree(path);
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // ---- shapes and views ----

    /**
     * The largest centred circle of the bitmap, outside transparent.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        return toCircle(bitmap);
    }

    public static Bitmap toCircularBitmap(Bitmap bitmap) {
        return toCircle(bitmap);
    }

    /**
     * What the view shows, drawn at its current size (measured first when it has none yet).
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Shows the bitmap in the image view at the screen width, its height following the picture's
     * proportions but not taller than the screen.
     */
    public static void fitImageView(int screenWidth, int screenHeight, ImageView imageView, Bitmap bitmap) {
        if (imageView == null || bitmap == null || bitmap.getWidth() == 0) {
            return;
        }
        int height = (int) ((long) screenWidth * bitmap.getHeight() / bitmap.getWidth());
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null) {
            lp.width = screenWidth;
            lp.height = Math.min(height, screenHeight);
            imageView.setLayoutParams(lp);
        }
        imageView.setImageBitmap(bitmap);
    }

    public static void showScaledBitmap(int screenWidth, int screenHeight, ImageView imageView, Bitmap bitmap) {
        fitImageView(screenWidth, screenHeight, imageView, bitmap);
    }

    public static void fitToScreen(int screenWidth, int screenHeight, ImageView imageView, Bitmap bitmap) {
        fitImageView(screenWidth, screenHeight, imageView, bitmap);
    }

    // ---- Base64 ----

    public static Bitmap decodeBase64(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap base64ToBitmap(String base64) {
        return decodeBase64(base64);
    }

    /**
     * The bitmap as Base64 text of a JPEG (quality 100).
     */
    public static String toBase64Jpeg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static String bitmapToString(Bitmap bitmap) {
        return toBase64Jpeg(bitmap);
    }

    // ---- saving ----

    /**
     * Writes the bitmap to the file as a JPEG of the given quality (0-100); false when it could not
     * be written.
     */
    public static boolean saveJpegQuality(Bitmap bitmap, File file, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveJpeg(Bitmap bitmap, File file) {
        return saveJpegQuality(bitmap, file, 100);
    }

    public static boolean saveBitmapWithQuality(Bitmap bitmap, File file, int quality) {
        return saveJpegQuality(bitmap, file, quality);
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        return saveJpegQuality(bitmap, file, quality);
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        return saveJpegQuality(bitmap, file, 100);
    }
}

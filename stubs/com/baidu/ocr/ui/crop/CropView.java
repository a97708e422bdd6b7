/*
 * Stand-in for the Baidu OCR UI library (com.baidu.ocr.ui / ocr.sdk), a vendor aar that no registry serves.
 * CropView: shows the picture of a file, fitted into the view and centred; rotate turns it by multiples of 90
 * degrees; crop cuts out the part of the picture under a rectangle given in view coordinates.
 */
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CropView extends View {
    private static final int MAX_SIDE = 2048;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFilePath(String path) {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (path != null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        fit();
        invalidate();
    }

    public void rotate(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix turn = new Matrix();
        turn.postRotate(degrees);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        bitmap = turned;
        fit();
        invalidate();
    }

    /** The part of the picture under the given view rectangle, or null when no picture is shown. */
    public Bitmap crop(Rect frame) {
        if (bitmap == null || frame == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return null;
        }
        RectF area = new RectF(frame);
        inverse.mapRect(area);
        Rect inPicture = new Rect(Math.max(0, (int) area.left), Math.max(0, (int) area.top),
                Math.min(bitmap.getWidth(), (int) area.right), Math.min(bitmap.getHeight(), (int) area.bottom));
        if (inPicture.width() <= 0 || inPicture.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, inPicture.left, inPicture.top, inPicture.width(), inPicture.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        matrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}

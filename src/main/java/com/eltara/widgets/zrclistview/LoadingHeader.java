/*
 * Draws a pull-to-refresh header on a canvas: six dots that close in toward the center while it is
 * pulled, circle in place while refreshing, then spread outward with a fading-in message after
 * success or failure. The caller sets the state and message through setState and calls draw with
 * the header's bounds on each frame. animationFrame is the counter shared between them: draw
 * advances it, and setState resets it when the state changes. An optional image is decoded lazily
 * and drawn at the top once the header is pulled past pullHeight. onStateChanged also shows a
 * toast when a failure state arrives.
 */
package com.eltara.widgets.zrclistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

import com.eltara.widgets.toast.ToastUtil;

public class LoadingHeader implements RefreshHeader2 {

    /**
     * Float approximation of pi, used to turn degree angles into radians for Math.cos and
     * Math.sin.
     */
    private float pi = 3.1415927F;
    private int state = ZrcListView.STATE_REST;
    /**
     * The angular gap between dots is 360 / dotCount, computed with integer division; six dots
     * give 60 degrees.
     */
    private int dotCount = 6;
    /**
     * Full header height in pixels, set to 65dp in the constructor; draw compares the current view
     * height against it to pick its layout branch, and getHeight reports it.
     */
    private int pullHeight = 0;
    /**
     * Frames drawn since the last state change; it drives the rotation and the success or failure
     * spread and fade.
     */
    private int animationFrame = 0;
    private float dotRadius = 0.0F;
    private float dotSpacing = 0.0F;
    private boolean clipEnabled = true;
    private int textSize = 30;
    /**
     * Offset added to a vertical center so that text drawn there is centered on it.
     */
    private float textBaseline;

    private Paint paint;

    private Bitmap bitmap = null;
    private String text;
    private Context context = null;
    private int textColor; //文字颜色
    private int dotColor;
    private int imageResId;

    public LoadingHeader(Context context) {
        this.context = context;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        textColor = Color.WHITE;
        dotColor = Color.WHITE;
        // Negating half of the font's top-plus-bottom metrics moves the baseline so the glyph box
        // is centered on a given y; it is computed from the 20sp size set just above.
        this.textBaseline = -(paint.getFontMetrics().top + paint.getFontMetrics()
                .bottom) / 2;
        this.pullHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65,
                context.getResources().getDisplayMetrics());
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f,
                context.getResources().getDisplayMetrics());
        // Radius of the dot ring at rest is 3.5 dot radii, for example 8.75dp for a 2.5dp dot.
        dotSpacing = dotRadius * 3.5f;
        // Size for the success or failure message, applied to the paint only when that text is
        // drawn.
        this.textSize = sp2px(context, 14);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setImageResource(int resId) {
        imageResId = resId;
    }

    /**
     * Decodes only when a positive resource id was set; otherwise bitmap stays null and draw tries
     * again on each over-pulled frame.
     */
    private void loadBitmap() {
        if (imageResId > 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), imageResId);
        }
    }

    public void setDotColor(int color) {
        dotColor = color;
    }

    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
    }

    @Override
    public void setState(int newState, String msg) {
        // The animation restarts only on a real transition, so repeating the same state keeps the
        // running animation but still replaces the message.
        if (this.state != newState) {
            this.animationFrame = 0;
        }
        this.state = newState;
        this.text = msg;
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public boolean draw(Canvas canvas, int l, int t, int r, int b) {
        int height = this.pullHeight;
        int viewHeight = b - t;
        int viewWidth = r - l;
        int centerX = viewWidth / 2;
        boolean flag = false;
        canvas.save();
        // The image appears only once the header is taller than pullHeight.
        if (viewHeight > height) {
            if (bitmap == null) {
                loadBitmap();
            }
            if (bitmap != null) {
                int bmpWidth = bitmap.getWidth();
                int bmpHeight = bitmap.getHeight();
                int bmpLeft = centerX - bmpWidth / 2;
                // This reduces to viewHeight minus pullHeight, the over-pull distance; for
                // example, pullHeight 195 and viewHeight 255 give 60.
                int imageHeight = viewHeight - bmpHeight - (height - bmpHeight);
                // The value is capped at the bitmap height; with bmpHeight 100 and a 60 pixel
                // over-pull, rows 40 to 100 of the image fill the top 60 pixels, so the image is
                // revealed from its bottom edge as the pull grows.
                if (imageHeight < bmpHeight) {
                } else {
                    imageHeight = bmpHeight;
                }
                canvas.drawBitmap(bitmap,
                        new Rect(0, bmpHeight - imageHeight, bmpWidth, bmpHeight),
                        new Rect(bmpLeft, t, bmpWidth + bmpLeft, imageHeight + t),
                        null);
            }
        }

        // The clip sits between save and restore, so it affects only this header's drawing.
        if (this.clipEnabled) {
            canvas.clipRect(l + 5, 1, r + 5, b - 1);
        }
        switch (state) {
            case ZrcListView.STATE_REFRESHING:
                // rotating dots while loading
                paint.setColor(dotColor);
                for (int i = 0; i < dotCount; i++) {
                    // Five degrees of rotation per frame, so the ring turns once every 72 frames.
                    int rate = animationFrame * 5;
                    // Dot i sits at i * 60 degrees (with six dots) minus the rotation, converted
                    // to radians.
                    float angle = -(360 / dotCount * i - rate) * pi / 180;
                    float x = (float) (centerX + dotSpacing * Math.cos(angle));
                    float y;
                    // Below pullHeight the center stays pullHeight / 2 above the bottom edge, so
                    // the ring slides up out of view instead of shrinking; otherwise it is
                    // centered vertically.
                    if (viewHeight < height) {
                        y = (float) ((viewHeight - height / 2) + dotSpacing * Math.sin(angle));
                    } else {
                        y = (float) ((viewHeight / 2) + dotSpacing * Math.sin(angle));
                    }
                    canvas.drawCircle(x, y + t, dotRadius, paint);
                }
                ++animationFrame;
                flag = true;
                break;
            case ZrcListView.STATE_PULL:
            case ZrcListView.STATE_RELEASE:
                // Below 10 pixels of height nothing is drawn.
                if (viewHeight >= 10) {
                    paint.setColor(dotColor);
                    for (int i = 0; i < dotCount; i++) {
                        int times;
                        // Rotation grows slowly over the first three quarters of pullHeight and
                        // fast after that; with pullHeight 195, a 97 pixel pull gives 97*16/195-3
                        // = 4 degrees, 146 gives 224-217 = 7, and 195 gives 83.
                        if (viewHeight < height * 3 / 4) {
                            times = viewHeight * 16 / height - 3;
                        } else {
                            times = viewHeight * 300 / height - 217;
                        }
                        float angle = -(360 / dotCount * i - times) * pi / 180;
                        float factor = 1.0f;
                        // factor eases from 0 with no pull to 1 at full pull as 1 - (1 - p)^2;
                        // beyond pullHeight it stays 1.
                        if (viewHeight <= height) {
                            float one_factor = 1 - ((float) viewHeight / (float) height);
                            factor = 1 - one_factor * one_factor;
                        }
                        // The ring radius moves from centerX at factor 0 down to dotSpacing at
                        // factor 1, so the dots fly in from the sides; a half pull gives factor
                        // 0.75, three quarters of the way in.
                        double spacing = centerX - factor * (centerX - dotSpacing);
                        float x = (float) (centerX + spacing * Math.cos(angle));
                        float y = (float) ((viewHeight / 2) + spacing * Math.sin
                                (angle));
                        canvas.drawCircle(x, y + t, dotRadius, paint);
                    }
                }
                break;
            case ZrcListView.STATE_FAIL:
            case ZrcListView.STATE_SUCCESS:
                // Only the first 30 frames after success or failure animate; after that only the
                // message is drawn.
                if (animationFrame < 30) {
                    flag = true;
                    paint.setColor(dotColor);
                    for (int i = 0; i < dotCount; ++i) {
                        // Ten degrees per frame and a radius of dotSpacing * (frame + 1), so the
                        // ring spins outward, reaching 30 times dotSpacing on the last animated
                        // frame.
                        int rate = animationFrame * 10;
                        float angle = -(360 / dotCount * i - rate) * pi / 180;
                        double spacing = dotSpacing + animationFrame * dotSpacing;
                        float x = (float) (centerX + spacing * Math.cos(angle));
                        float y;
                        if (viewHeight < height) {
                            y = (float) ((viewHeight - height / 2) + spacing * Math.sin(angle));
                        } else {
                            y = (float) ((viewHeight / 2) + spacing * Math.sin(angle));
                        }
                        canvas.drawCircle(x, y + t, dotRadius, paint);
                    }
                    paint.setColor(textColor);
                    paint.setTextSize(textSize);
                    // The message fades in with the frames: frame 15 gives alpha 127 and frame 29
                    // gives 246.
                    paint.setAlpha(animationFrame * 255 / 30);
                    float textY = 0;
                    if (viewHeight < height) {
                        textY = viewHeight - height / 2;
                    } else {
                        textY = viewHeight / 2;
                    }
                    String textTemp = text;
                    // With no message from setState, a fixed success or failure text is chosen by
                    // state.
                    if (textTemp == null) {
                        textTemp = (state == ZrcListView.STATE_SUCCESS) ? "加载成功" : "加载失败";
                    }
                    canvas.drawText(textTemp, centerX, textY + t + textBaseline, paint);
                } else {
                    paint.setColor(textColor);
                    float textY = 0;
                    String textTemp = text;
                    if (textTemp == null) {
                        textTemp = (state == ZrcListView.STATE_SUCCESS) ? "加载成功" : "加载失败";
                    }
                    if (viewHeight < height) {
                        textY = viewHeight - height / 2;
                        // While collapsing below pullHeight, the message fades with the remaining
                        // height, for example 255 * 97 / 195 = 126.
                        paint.setAlpha(255 * viewHeight / height);
                    } else {
                        textY = viewHeight / 2;
                    }
                    canvas.drawText(textTemp, centerX, textY + t + textBaseline, paint);
                }
                // Frames keep counting past 30, so the static branch is used from then on.
                ++animationFrame;
                flag = true;
        }
        canvas.restore();

        // Returns true for refreshing, success and failure, the states whose drawing advances
        // animationFrame, and false for pull, release and any other state.
        return flag;
    }

    @Override
    public void onStateChanged(Context context, int state) {
        // Only the failure state shows a toast, with the message or the fixed failure text when
        // none was set.
        if (state == ZrcListView.STATE_FAIL) {
            String textTemp = text;
            if (textTemp == null) {
                textTemp = (state == ZrcListView.STATE_SUCCESS) ? "加载成功" : "加载失败";
            }
            ToastUtil.show(textTemp);
        }
    }

    @Override
    public int getHeight() {
        return pullHeight;
    }

    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel: 14sp at scaledDensity 2.75
        // gives 38.5 + 0.5, which is 39.
        return (int) (spValue * fontScale + 0.5f);
    }
}

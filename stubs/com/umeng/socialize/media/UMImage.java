/*
 * Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves; the social apps and their SDKs are absent here, so sharing and third-party sign-in report the platform unavailable.
 * UMImage: an image to share, from a URL/path, a resource, a bitmap or a file.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final String url;
    private final int resourceId;
    private final Bitmap bitmap;
    private final File file;

    public UMImage(Context context, String url) {
        this(url, 0, null, null);
    }

    public UMImage(Context context, int resourceId) {
        this(null, resourceId, null, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, 0, bitmap, null);
    }

    public UMImage(Context context, File file) {
        this(null, 0, null, file);
    }

    private UMImage(String url, int resourceId, Bitmap bitmap, File file) {
        this.url = url;
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.file = file;
    }

    public String toUrl() { return url; }
    public int getResourceId() { return resourceId; }
    public Bitmap getBitmap() { return bitmap; }
    public File asFileImage() { return file; }
}

package com.Dornemex.Express.imageloader.config;

/**
 * Entry points of the image-load builder under the names some screens use; the builder is
 * ImageLoadConfig.Builder.
 */
public class ImageLoaderConfig {

    public static ImageLoadConfig.Builder newBuilder() {
        return ImageLoadConfig.newBuilder();
    }

    public static ImageLoadConfig.Builder simpleBuilder() {
        return ImageLoadConfig.newBuilder();
    }
}

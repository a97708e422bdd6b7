package com.Dornemex.Express.imageloader.config;

/**
 * Image-load options as built with new ImageLoadOptions.Builder(); the result is an
 * ImageLoadConfig.
 */
public class ImageLoadOptions {

    public static class Builder extends ImageLoadConfig.Builder {
    }
}

package com.eltara.utils.files;

/**
 * Names of the app's own directories, as FileUtils creates them under the app's files or cache
 * directory.
 */
public class FileDirectory {

    public static final String IMAGE = "image";
    public static final String IMAGE_DIR = IMAGE;
    public static final String PICTURE = "picture";
    public static final String PHOTO = "photo";
    public static final String TEMP_PHOTO = "temp_photo";
    public static final String LOGO_DIR = "logo";
    public static final String logoDirName = LOGO_DIR;
    public static final String cacheDir = "cache";
}

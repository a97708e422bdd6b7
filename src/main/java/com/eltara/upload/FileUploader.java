/*
 * Uploader bound to java.io.File, for use as an UploadClient<File>.
 */
package com.eltara.upload;

import java.io.File;
import java.util.List;

public class FileUploader implements Uploader<File> {
    @Override
    public void upload(File t) {

    }

    @Override
    public void upload(List<File> tList) {

    }
}

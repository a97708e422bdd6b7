/*
 * Forwards single-item and list uploads to the Uploader given at construction.
 */
package com.eltara.upload;

import java.util.List;

public class UploadClient<T> {

    private Uploader<T> uploader;

    public UploadClient(Uploader<T> uploader) {
        this.uploader = uploader;
    }

    public void upload(T t) {
        checkInitialized();
        uploader.upload(t);
    }

    public void upload(List<T> tList) {
        checkInitialized();
        uploader.upload(tList);
    }

    /**
     * The constructor accepts a null uploader, which fails only here, with a NullPointerException
     * on each upload call.
     */
    private void checkInitialized() {
        if (uploader == null) throw new NullPointerException("you should init IUpload");
    }

}

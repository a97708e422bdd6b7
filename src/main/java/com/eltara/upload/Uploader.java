/*
 * Upload contract for single items and for lists, which UploadClient forwards calls to.
 */
package com.eltara.upload;

import java.util.List;

public interface Uploader<T> {
    void upload(T t);
    void upload(List<T> tList);
}

/*
 * Callback that receives the file-system path of a captured or picked image.
 */
package com.Dornemex.Express.module.permission.takephoto;

public interface ImageCallBack {

    void onImageCallBack(String imagePath);
}

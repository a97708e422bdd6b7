/*
 * Lets photo-picking code hand a resulting file path back to its requester.
 */
package com.Dornemex.Express.module.permission.takephoto;

/**
 * 路径回调：相册选中图片的文件路径，或拍照保存后的文件路径
 */
public interface PhotoCallback {
    void onPathChosen(String path);
}

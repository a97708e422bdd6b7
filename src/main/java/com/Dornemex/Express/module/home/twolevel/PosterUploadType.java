package com.Dornemex.Express.module.home.twolevel;

/**
 * Describe：上报类型
 */
public @interface PosterUploadType {
    /**
     * 分享
     */
    String SHARE = "share";
    /**
     * 保存
     */
    String SAVE = "save";
    /**
     * 展示
     */
    String SHOW = "show";
    /**
     * 喜欢
     */
    String LIKE = "like";
    /**
     * 取消喜欢
     */
    String UNLIKE = "unlike";
}

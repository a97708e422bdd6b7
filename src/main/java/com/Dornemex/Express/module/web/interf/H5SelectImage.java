package com.Dornemex.Express.module.web.interf;

/**
 * H5选择图片
 *
 */
public interface H5SelectImage {


    /**
     * 图片选择器
     */
    void selectImage();

    /***
     * H5页面处理完选择的图片之后，将文件名称传递给App
     *
     * */
    void getAppImgUrl(String s);
}

package com.Dornemex.Express.module.web.interf;

/**
 * 新年祝福页面的分享功能
 */
public interface Blessing {

    /***
     * H5页面回调该方法，将图片和文字提供给app去分享
     *
     * @param   imgBase64   分享图片的Bas64字符串
     * @param   imgName     分享图片的名字
     * @param   type        分享图片的类型
     * @param   content     分享的文字
     * */
    void callBack(String imgBase64, String imgName, String type, String content);
}

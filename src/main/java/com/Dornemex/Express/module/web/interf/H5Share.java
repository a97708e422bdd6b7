package com.Dornemex.Express.module.web.interf;

import com.Dornemex.Express.module.web.WebShareBean;

/**
 * H5页面分享
 *
 */
public interface H5Share {
    /**
     * H5分享
     *
     * 目前提供给H5进行分享的平台有：QQ、微信好友、微信朋友圈、新浪、QQ空间
     * 分享类型有：文字、图片
     * 这些在 {@link com.Dornemex.Express.module.web.WebShareConstant} 中定义
     *
     * @param shareBean 分享所需要的实体
     */
    void callBack(WebShareBean shareBean);
}

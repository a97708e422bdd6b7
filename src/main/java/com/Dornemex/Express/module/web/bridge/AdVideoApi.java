/*
 * Contract for rewarded-video ad bridges: open an ad, read and write cached ad data, close the
 * page, and report rewards.
 */
package com.Dornemex.Express.module.web.bridge;

public interface AdVideoApi {
    void javaOpenADVideo(Object o);

    String javaGetADData(Object o);

    void javaSetADData(Object o);

    void javaCloseHtml(Object o);

    void notifyReward(int type);

    /**
     * 销毁广告相关资源
     */
    void destroy();
}

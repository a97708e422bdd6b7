/*
 * Calls a page script makes to fetch, send and play ad data, close the page and report game data.
 */
package com.Dornemex.Express.module.web.interf;

public interface GameApiForMeishu {
    String javaGetADData(Object o);//接受js请求，获取广告数据

    void javaSetADData(Object o);//js发送广告数据

    void javaOpenADVideo(Object o);//打开广告视频

    void javaCloseHtml(Object o);//关闭页面

    void destroy();

    void uploadGameData(int pageCount);
}

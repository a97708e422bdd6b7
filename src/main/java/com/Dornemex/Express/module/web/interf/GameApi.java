package com.Dornemex.Express.module.web.interf;

/**
 * 游戏JSAPI
 *
 */
public interface GameApi {

    /***
     * 展示广告
     *
     */
    void displayAD(Object data);



    /***
     * 打开一个新的webview
     *
     * */
    void openNewWebView(Object o);

    /***
     * 关闭整个游戏webview
     *
     * */
    void closeWebView(Object o);

    /***
     * 复制
     *
     * */
    void copy(Object o);


}

/*
 * Calls a game page makes into native code: show an ad, open or close web views, and copy text.
 */
package com.Dornemex.Express.module.web.bridge;

public interface GameApi {
    //显示广告
    void displayAD(Object id);

    void openNewWebView(Object o);

    void closeWebView(Object o);

    void copy(Object o);
}

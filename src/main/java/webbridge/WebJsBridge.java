package webbridge;

/**
 * H5 与 Java 的交互接口
 */
public interface WebJsBridge {
    /**
     * Payloads are typed Object, so each implementation decides what it accepts.
     */
    void copy(Object data);

    void openNewWebView(Object data);

    /**
     * 关闭当前的WebView
     */
    void closeWebView(Object data);


    /**
     * 展示广告
     */
    void displayAD(Object data);


}

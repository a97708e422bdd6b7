package webbridge;

/**
 * Java 调用 H5 页面中的 js 方法
 */
public interface JsCallback {

    /**
     * Calls the page's js function methodName with the json text as its argument.
     */
    void callJs(String methodName, String json);
}

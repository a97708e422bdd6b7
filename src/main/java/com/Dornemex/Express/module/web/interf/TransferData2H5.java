/*
 * Contract for passing a data string to a named page script function.
 */
package com.Dornemex.Express.module.web.interf;

/**
 * 使用webview的native的JSAPI的方式向H5传递数据
 *
 *
 * */
public interface TransferData2H5 {

    void transferData2H5(String functionName, String data);

}

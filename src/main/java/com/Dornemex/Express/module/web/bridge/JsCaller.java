/*
 * Single entry point for native code to call a named page script function with string data.
 */
package com.Dornemex.Express.module.web.bridge;

/**
 * @Description: 调用js脚本的java接口
 */
public interface JsCaller {

    void callJs(String function,String data);

}

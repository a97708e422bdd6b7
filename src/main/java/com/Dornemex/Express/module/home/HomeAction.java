/*
 * Keys and codes naming which bill-entry action to run: the action key carries the camera, voice
 * or camera-scanner code, and a separate key carries input text.
 */
package com.Dornemex.Express.module.home;

public class HomeAction {
    /**
     * 指定要执行的动作key
     */
    public static final String ACTION_KEY = "bill_action";

    /**
     * 需要输入的内容，输入框key
     */
    public static final String ACTION_INPUT_CONTENT = "input_content";
    /**
     * 拍照，结合ActionKey使用
     */
    public static final int ACTION_CAMERA = 0x00;
    /**
     * 语音录单，结合ActionKey使用
     */
    public static final int ACTION_VOICE = 0x02;
    /**
     * 拍照扫描枪，结合ActionKey使用
     */
    public static final int ACTION_CAMERA_GUN = 0x03;
}

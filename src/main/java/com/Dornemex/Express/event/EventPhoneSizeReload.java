package com.Dornemex.Express.event;

/**
 * 手机适配：重新加载当前界面
 *
 */
public class EventPhoneSizeReload {
}

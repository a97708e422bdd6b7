package com.Dornemex.Express.event;

/**
 * description: 清空主页搜索框内容事件
 */
public class ClearHomeSearchInputEvent {
}

package com.Dornemex.Express.pojo.ai

/**
 * 聊天中图片被点击时发出的事件。
 */
class PictViewType

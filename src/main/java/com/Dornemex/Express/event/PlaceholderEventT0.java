package com.Dornemex.Express.event;

/**
 * 占位事件，无任何内容
 */
public class PlaceholderEventT0 {
}

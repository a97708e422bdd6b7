package com.Dornemex.Express.interfaces;

/**
 * 防重复点击：onSingleClick 只在与上次被接受的点击相隔超过 DEBOUNCE_MS 时调用。
 * Same listener as DebouncedClickListener, under the name most screens use.
 */
public abstract class SingleClickListener extends DebouncedClickListener {
}

package com.Dornemex.Express.interfaces;

/**
 * 定时标签接口
 */
public interface TimingLabels {
    /**
     * Constant values are inlined into callers, so changing them needs users recompiled.
     */
    String BEFORE = "before"; // 之前
    String AFTER = "after";  // 之后
}

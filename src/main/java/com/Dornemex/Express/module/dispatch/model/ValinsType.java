package com.Dornemex.Express.module.dispatch.model;

/**
 * 保价选项：不保价、第一档、第二档、自定义金额
 */
public enum ValinsType {
    NO_VALINS,
    VALINS_ONE,
    VALINS_TWO,
    VALINS_CUSTOM
}

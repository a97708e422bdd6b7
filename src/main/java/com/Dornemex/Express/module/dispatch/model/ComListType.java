package com.Dornemex.Express.module.dispatch.model;

/**
 * 需要加注解的参数
 */
public @interface ComListType {
    //默认
    int DEFAULT = 0;

    //显示 专送 & 官方
    int DISPATCH_OFFICAL = 1;

    //只显示 专送
    int ONLY_DISPATCH = 2;

    //只显示官方
    int ONLY_OFFICAL = 3;


}

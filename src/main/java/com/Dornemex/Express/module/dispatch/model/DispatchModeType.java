package com.Dornemex.Express.module.dispatch.model;

/**
 * description:派单方式
 */
public @interface DispatchModeType {
    //未选择
    int MODE_0 = 0;

    //拍单
    int MODE_1 = 1;

    //小件代寄
    int MODE_3 = 3;

}

package com.Dornemex.Express.module.dispatch.model;

/**
 * description:派单表单项类型
 */
public @interface DispatchOptionType {

    //保价信息没有填写保价范围
    int TYPE_0 = 0;


    //填写保价范围后，输入保价金额
    int TYPE_1 = 1;

    //填写保价范围后，选择推荐金额
    int TYPE_2 = 2;

    //填写保价范围后，既可以输入保费信息，又可选择推荐金额
    int TYPE_3 = 3;


    //显示是否选择兑换服务的选项
    int TYPE_4 = 4;

    //价格类型
    int TYPE_5 = 5;

}

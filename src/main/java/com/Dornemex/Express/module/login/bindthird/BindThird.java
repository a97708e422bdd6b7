/*
 * Declares one operation that starts binding an account on the given platform.
 */
package com.Dornemex.Express.module.login.bindthird;

import com.Dornemex.Express.module.jiguang.EPlatform;

public interface BindThird {

    /**
     * 绑定第三方平台
     * @param platformBean
     */
    void bindThird(EPlatform platformBean);
}

/*
 * Wraps the MyExpress record passed to the constructor in a public field that receivers read
 * directly.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyExpress;

/**
 *
 * [在import界面，如果点击查询界面的订阅，则列表界面直接更新]
 *
 */

public class EventNotifyExpressChange {

    public MyExpress myExpress;

    public EventNotifyExpressChange(MyExpress myExpress){
        this.myExpress = myExpress;
    }
}

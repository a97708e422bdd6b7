/*
 * Wraps one MyExpress record in a public field set by the constructor.
 */
package com.Dornemex.Express.model;

import com.eltara.common.database.table.MyExpress;

public class ExpressHolder {
    public MyExpress express;

    public ExpressHolder(MyExpress express) {
        this.express = express;
    }
}

/*
 * Carries one MyExpress reference, set by the constructor and kept in a public field.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyExpress;

public class ExpressEvent {

    public MyExpress express;

    public ExpressEvent(MyExpress express){
        this.express = express;
    }
}

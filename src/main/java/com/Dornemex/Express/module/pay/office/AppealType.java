/*
 * Source-only IntDef that limits int values annotated with it to these four constants; the
 * annotation is dropped at compile time and only serves lint checks.
 */
package com.Dornemex.Express.module.pay.office;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        AppealType.DEFAULT_TYPE,
        AppealType.PAYED_OFFLINE_TYPE,
        AppealType.WEIGHT_INCORRECT,
        AppealType.NO_SEND_BUT_DEDUCTION
})

@Retention(RetentionPolicy.SOURCE)
public @interface AppealType {
    int DEFAULT_TYPE=0;
    int PAYED_OFFLINE_TYPE=1;
    int WEIGHT_INCORRECT=2;
    int NO_SEND_BUT_DEDUCTION=4;
}

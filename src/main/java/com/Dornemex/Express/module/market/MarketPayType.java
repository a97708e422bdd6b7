/*
 * Payment-party codes 0 to 3 as a source-retained IntDef; lint flags any int annotated with it
 * that holds another value.
 */
package com.Dornemex.Express.module.market;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({MarketPayType.PAY_TYPE_0, MarketPayType.PAY_TYPE_1, MarketPayType.PAY_TYPE_2, MarketPayType.PAY_TYPE_3})
@Retention(RetentionPolicy.SOURCE)
public @interface MarketPayType {
    int PAY_TYPE_0 = 0;//寄付  SHIPPER
    int PAY_TYPE_1 = 1;//收付  CONSIGNEE
    int PAY_TYPE_2 = 2;//第三方 THIRD
    int PAY_TYPE_3 = 3;//到付
}

/*
 * Integer codes for market item kinds, as a source-retained IntDef so lint accepts only the six
 * listed values where it annotates an int.
 */
package com.Dornemex.Express.module.market;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({MarketItemType.TEXT, MarketItemType.TAG_TEXT, MarketItemType.GOODS, MarketItemType.SEND_PEOPLE,
        MarketItemType.REC_PEOPLE_HEADER, MarketItemType.REALNAME_AUTH})
@Retention(RetentionPolicy.SOURCE)
public @interface MarketItemType {

    int TEXT = 0;
    int TAG_TEXT = 1;
    int GOODS = 2;
    int SEND_PEOPLE = 3;
    int REC_PEOPLE_HEADER = 4;
    // The codes are not contiguous, so 5 to 9 fail the IntDef check.
    int REALNAME_AUTH = 10;
}

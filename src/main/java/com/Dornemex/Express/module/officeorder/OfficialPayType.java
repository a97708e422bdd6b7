/*
 * Limits annotated ints to three payment modes valued 0, 1 and 3; lint flags any other value,
 * including 2.
 */
package com.Dornemex.Express.module.officeorder;

import androidx.annotation.IntDef;

@IntDef({
        OfficialPayType.PAY_NORMAL,
        OfficialPayType.PAY_OFFLINE,
        OfficialPayType.PAY_BY_WECHAT_SCORE_ONLY})
public @interface OfficialPayType {

    int PAY_NORMAL = 0; //正常电子支付流程
    int PAY_OFFLINE = 1; //线下支付
    int PAY_BY_WECHAT_SCORE_ONLY = 3; //仅允许微信先享后付


}

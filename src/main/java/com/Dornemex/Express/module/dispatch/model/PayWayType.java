package com.Dornemex.Express.module.dispatch.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 付款方式：-1 未选择；0、3 微信支付（3 为微信支付分）；1 寄付；2、5 到付；4 手动支付；6 支付宝代扣（先享后付）；7 微信直连。
 */
@IntDef({PayWayType.NONE, PayWayType.WECHAT, PayWayType.SHIPPER, PayWayType.CONSIGNEE, PayWayType.WECHAT_SCORE,
        PayWayType.MANUAL, PayWayType.CONSIGNEE_2, PayWayType.ALIPAY_DEDUCT, PayWayType.WECHAT_DIRECT})
@Retention(RetentionPolicy.SOURCE)
public @interface PayWayType {
    int NONE = -1;
    int WECHAT = 0;
    int SHIPPER = 1;
    int CONSIGNEE = 2;
    int WECHAT_SCORE = 3;
    int MANUAL = 4;
    int CONSIGNEE_2 = 5;
    int ALIPAY_DEDUCT = 6;
    int WECHAT_DIRECT = 7;
}

/*
 * Carries a cash-out result: the payout record as one raw JSON string, as the sample shows,
 * alongside the recipient openid.
 */
package com.Dornemex.Express.pojo.resp.cashout;

import com.Dornemex.Express.pojo.resp.BaseData;

public class CashOutBean extends BaseData {

    /**
     * data : {"mch_billno":"BILL_NO_PLACEHOLDER","mch_id":"MCH_ID_PLACEHOLDER","wxappid":"WX_APP_ID_PLACEHOLDER","reopenid":"1","total_amount":10,"re_time":"...","status":"0"}
     * openid : OPENID_PLACEHOLDER
     */

    private String data;
    private String openid;

    /**
     * Returns the string unparsed, so callers must parse it to reach fields such as total_amount
     * or status.
     */
    public String getData() {
        return data;
    }

    public String getOpenid() {
        return openid;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

}

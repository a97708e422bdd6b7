/*
 * Result flag that is fixed by the constructor and can only be read back, because there is no
 * setter.
 */
package com.Dornemex.Express.event;

/**
 *
 * [支付宝在线签约结果]
 *
 */
public class EventAliOnlinePayResult {

    private boolean success;

    public EventAliOnlinePayResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

}

/*
 * Holds an express detail response and judges success from its status alone.
 */
package com.Dornemex.Express.pojo.resp.express;

public class ExpressDetailResp {
    private String courierMobile;
    private LastResultResp lastResult;
    private String status;

    /**
     * The literal is on the left, so a null status gives false rather than throwing.
     */
    public boolean isSuccess() {
        return "200".equals(status);
    }
}

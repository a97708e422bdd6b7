/*
 * Plain data holder pairing two public strings, set and read directly with no validation.
 */
package com.Dornemex.Express.pojo.resp.order.market;

public class CourierInviteBean {
    public String inviteContent;
    public String inviteUrl;
}

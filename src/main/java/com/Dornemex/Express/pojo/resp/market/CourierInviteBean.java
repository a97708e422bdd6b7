/*
 * Plain holder of two public strings: an invite title and an invite page address.
 */
package com.Dornemex.Express.pojo.resp.market;

public class CourierInviteBean {
    /**
     * 邀请标题
     */
    public String inviteContent;
    /**
     * 邀请H5页面
     */
    public String inviteUrl;
}

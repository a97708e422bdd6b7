/*
 * Two public string fields, set and read directly, with no accessors.
 */
package com.eltara.kd100app.pojo.resp.market;

public class CourierInviteBean {

    public String inviteContent;
    public String inviteUrl;
}

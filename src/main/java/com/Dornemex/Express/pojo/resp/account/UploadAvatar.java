/*
 * Carries the avatar string returned for an avatar upload, on top of whatever BaseData provides.
 */
package com.Dornemex.Express.pojo.resp.account;

import com.Dornemex.Express.pojo.resp.BaseData;

public class UploadAvatar extends BaseData {
    String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

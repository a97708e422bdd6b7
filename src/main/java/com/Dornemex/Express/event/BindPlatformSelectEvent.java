/*
 * A single BindPlatformBean slot, initially null, overwritten by each setPlatform call and read
 * back unchanged by getPlatform.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;

public class BindPlatformSelectEvent {

    private BindPlatformBean platform;

    public BindPlatformBean getPlatform() {
        return platform;
    }

    public void setPlatform(BindPlatformBean platform) {
        this.platform = platform;
    }
}

package com.Dornemex.Express.pojo.req.orderimport;

/**
 * Request body of a wish for another e-shop platform.
 */
public class MorePlatformBean extends BaseOrderImport {
    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}

/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * AdPlatformError: an error reported by one of the ad platforms the SDK mediates.
 */
package com.meishu.sdk.core.loader;

public class AdPlatformError {
    private final String message;
    private final Integer code;
    private final String platform;

    public AdPlatformError(String message, Integer code, String platform) {
        this.message = message;
        this.code = code;
        this.platform = platform;
    }

    public String getMessage() { return message; }
    public Integer getCode() { return code; }
    public String getPlatform() { return platform; }
}

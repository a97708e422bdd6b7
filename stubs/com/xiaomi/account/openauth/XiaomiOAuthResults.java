/*
 * Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), a vendor jar that no registry serves; Xiaomi accounts and servers are not reachable here, so sign-in reports itself unavailable.
 * XiaomiOAuthResults: the tokens of a granted sign-in (never produced here, since sign-in is unavailable).
 */
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    private final String accessToken;
    private final String expiresIn;
    private final String macKey;
    private final String macAlgorithm;

    public XiaomiOAuthResults(String accessToken, String expiresIn, String macKey, String macAlgorithm) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.macKey = macKey;
        this.macAlgorithm = macAlgorithm;
    }

    public String getAccessToken() { return accessToken; }
    public String getExpiresIn() { return expiresIn; }
    public String getMacKey() { return macKey; }
    public String getMacAlgorithm() { return macAlgorithm; }
}

/*
 * Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), a vendor jar that no registry serves; Xiaomi accounts and servers are not reachable here, so sign-in reports itself unavailable.
 * e: obfuscated name of XiaomiOAuthResults: b() access token, c() expires-in, g() MAC key, h() MAC algorithm.
 */
package com.xiaomi.account.openauth;

public class e extends XiaomiOAuthResults {
    public e(String accessToken, String expiresIn, String macKey, String macAlgorithm) {
        super(accessToken, expiresIn, macKey, macAlgorithm);
    }

    public String b() { return getAccessToken(); }
    public String c() { return getExpiresIn(); }
    public String g() { return getMacKey(); }
    public String h() { return getMacAlgorithm(); }
}

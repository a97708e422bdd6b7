/*
 * Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), a vendor jar that no registry serves; Xiaomi accounts and servers are not reachable here, so sign-in reports itself unavailable.
 * b: obfuscated name of XMAuthericationException as one caller catches it.
 */
package com.xiaomi.account.openauth;

public class b extends XMAuthericationException {
    public b(String message) {
        super(message);
    }
}

/*
 * Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), a vendor jar that no registry serves; Xiaomi accounts and servers are not reachable here, so sign-in reports itself unavailable.
 * XMAuthericationException: the SDK's sign-in failure (the SDK's own spelling).
 */
package com.xiaomi.account.openauth;

public class XMAuthericationException extends Exception {
    public XMAuthericationException(String message) {
        super(message);
    }
}

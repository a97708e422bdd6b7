/*
 * Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), a vendor jar that no registry serves; Xiaomi accounts and servers are not reachable here, so sign-in reports itself unavailable.
 * XiaomiOAuthFuture: the pending answer of a sign-in or open-API call; getResult() blocks for it. Here every
 * answer is the failure "Xiaomi account sign-in is not available".
 */
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public class XiaomiOAuthFuture<V> {
    private final String failure;

    XiaomiOAuthFuture(String failure) {
        this.failure = failure;
    }

    public V getResult() throws OperationCanceledException, IOException, XMAuthericationException {
        throw new b(failure);
    }
}

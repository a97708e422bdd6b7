/*
 * Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), a vendor jar that no registry serves; Xiaomi accounts and servers are not reachable here, so sign-in reports itself unavailable.
 * d: obfuscated name of XiaomiOAuthFuture: b() is getResult().
 */
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public class d<V> extends XiaomiOAuthFuture<V> {
    d(String failure) {
        super(failure);
    }

    public V b() throws OperationCanceledException, IOException, b {
        try {
            return getResult();
        } catch (b e) {
            throw e;
        } catch (XMAuthericationException e) {
            throw new b(e.getMessage());
        }
    }
}

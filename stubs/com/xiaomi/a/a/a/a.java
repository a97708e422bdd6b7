/*
 * Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a vendor jar that no registry serves and whose push service runs only on MIUI with Xiaomi's servers.
 * com.xiaomi.a.a.a.a: obfuscated name of the SDK's logger interface: a(msg, error), b(msg) log; a(msg) traces.
 */
package com.xiaomi.a.a.a;

public interface a {
    void a(String content, Throwable t);

    void b(String content);

    void a(String content);
}

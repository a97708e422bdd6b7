/*
 * Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a vendor jar that no registry serves and whose push service runs only on MIUI with Xiaomi's servers.
 * a_2: a second obfuscated form of the SDK's logger interface: b(msg, error), log(msg) log; a(msg) traces.
 */
package com.xiaomi.channel.commonutils.logger;

public interface a_2 {
    void b(String content, Throwable t);

    void log(String content);

    void a(String content);
}

/*
 * Chooses a PushChannel implementation and returns one instance of it. Each implementation is
 * loaded by fully qualified name with Class.forName and built through its accessible no-argument
 * constructor via newInstance. A class that is absent or cannot be instantiated only prints a
 * stack trace and leaves that attempt null instead of aborting. createByBrand maps a brand key
 * straight to one class, while createAvailable probes classes in a fixed order and asks each
 * channel's isSupported before accepting it. Both methods may return null, so callers must check
 * the result.
 */
package com.eltara.pushsdk.push;

import com.eltara.pushsdk.push.a.PushChannel;
import com.eltara.pushsdk.push.b.PushLog;

public class PushFactory {
    private static final String TAG = "RegisterPushFactory";

    /**
     * createByBrand 指定厂商
     */
    public static PushChannel createByBrand(String brand) {

        PushChannel channel = null;

        // brand must not be null: a switch on a null String throws NullPointerException before any
        // case runs.
        switch (brand) {
            case "oppo":
                try {
                    channel  = (PushChannel) Class.forName("com.eltara.pushsdk.push.oppo.OppoPushChannel").newInstance();
                    PushLog.logError("createPushFactory: oppo");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            case "miui":
                try {
                    channel  = (PushChannel) Class.forName("com.eltara.pushsdk.push.miui.MiPushChannel").newInstance();
                    PushLog.logError("createPushFactory: miui");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            case "huawei":
                try {
                    channel  = (PushChannel) Class.forName("com.eltara.pushsdk.push.huawei.HuaweiPushChannel").newInstance();
                    PushLog.logError("createPushFactory: huawei");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            case "vivo":
                try {
                    channel  = (PushChannel) Class.forName("com.eltara.pushsdk.push.vivo.VivoPushProvider").newInstance();
                    PushLog.logError("createPushFactory: vivo");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
                // Any unrecognised brand, including an empty string, loads the same class as one
                // of the named cases; unlike them, it logs nothing.
                default:
                    try {
                        channel  = (PushChannel) Class.forName("com.eltara.pushsdk.push.miui.MiPushChannel").newInstance();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                    break;
        }
        // Null when the chosen class failed to load or instantiate.
        return channel;
    }

    /**
     * 顺序检查，返回可用的通道
     */
    public static PushChannel createAvailable() {

        PushChannel channel = null;

        // Only the three reflective exceptions are caught; a ClassCastException from a class that
        // is not a PushChannel, or an unchecked exception from its constructor, reaches the
        // caller.
        try {
            channel = (PushChannel) Class.forName("com.eltara.pushsdk.push.oppo.OppoPushChannel").newInstance();
            // A channel that loads but reports itself unsupported is dropped, and the next class
            // is tried.
            if (channel.isSupported()) {
                PushLog.logError("createPushFactory: oppo");
                return channel;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        try {
            channel = (PushChannel) Class.forName("com.eltara.pushsdk.push.vivo.VivoPushProvider").newInstance();
            if (channel.isSupported()) {
                PushLog.logError("createPushFactory: vivo");
                return channel;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        try {
            channel = (PushChannel) Class.forName("com.eltara.pushsdk.push.huawei.HuaweiPushChannel").newInstance();
            if (channel.isSupported()) {
                PushLog.logError("createPushFactory: huawei");
                return channel;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        // Resetting here means that, if the final load fails, the result is null rather than an
        // unsupported channel left over from an earlier probe.
        channel = null;
        try {
            // The last candidate is returned without an isSupported check; it is the fallback when
            // no probed channel qualifies.
            channel = (PushChannel) Class.forName("com.eltara.pushsdk.push.miui.MiPushChannel").newInstance();
            PushLog.logError("createPushFactory: miui");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return channel;
    }

}

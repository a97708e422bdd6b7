/*
 * Chooses a PushService implementation from OppoPushService, VivoPushChannel, HuaweiPushService
 * and MiPushService. createPushFactory probes the first three in that order, returns the first
 * whose isSupport() is true and otherwise falls back to MiPushService. createPushFactoryByName
 * skips the probing and maps a fixed key to one class. Both create instances through
 * Class.newInstance, print the two reflective exceptions they catch and can return null.
 */
package com.eltara.pushsdk.push;

import com.eltara.pushsdk.push.base.PushService;
import com.eltara.pushsdk.push.huawei.HuaweiPushService;
import com.eltara.pushsdk.push.miui.MiPushService;
import com.eltara.pushsdk.push.oppo.OppoPushService;
import com.eltara.pushsdk.push.vivo.VivoPushChannel;

import push.util.PushLogger;

public class PushFactoryLoader {

    private static final String TAG = "RegisterPushFactory";

    /**
     * Probe order decides the result: if two candidates both report support, the earlier one wins.
     * MiPushService is returned without an isSupport() call, so it is the result whenever none of
     * the three earlier candidates reports support.
     */
    public static PushService createPushFactory() {
        PushService mPushService = null;
        // 反射相关厂商类
        Class mPushServiceClass = null;

        // 获取OPPO厂商对象
        do {
            // The do { } while (false) body runs once, so each break jumps straight to the return
            // as soon as a candidate is chosen.
            try {
                mPushServiceClass = OppoPushService.class;
                mPushService = (PushService) mPushServiceClass.newInstance();
                if (mPushService.isSupport()) {
                    PushLogger.error("createPushFactory: oppo");
                    break;
                }
            } catch (IllegalAccessException e2) {
                // A failed instantiation is only printed, and the search moves on to the next
                // candidate with mPushService still holding its previous value.
                e2.printStackTrace();
            } catch (InstantiationException e3) {
                e3.printStackTrace();
            }

            // 获取VIVO厂商对象
            try {
                mPushServiceClass = VivoPushChannel.class;
                mPushService = (PushService) mPushServiceClass.newInstance();
                if (mPushService.isSupport()) {
                    PushLogger.error("createPushFactory: vivo");
                    break;
                }
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InstantiationException e3) {
                e3.printStackTrace();
            }

            // 获取华为厂商对象
            try {
                mPushServiceClass = HuaweiPushService.class;
                mPushService = (PushService) mPushServiceClass.newInstance();
                if (mPushService.isSupport()) {
                    PushLogger.error("createPushFactory: huawei");
                    break;
                }
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InstantiationException e3) {
                e3.printStackTrace();
            }

            // 获取小米厂商对象
            mPushService = null;
            // mPushService was cleared just before, so an unsupported OppoPushService,
            // VivoPushChannel or HuaweiPushService instance from the probes above is never
            // returned.
            try {
                // If this instantiation fails, the result is null.
                mPushServiceClass = MiPushService.class;
                mPushService = (PushService) mPushServiceClass.newInstance();
                PushLogger.error("createPushFactory: miui");
                break;
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InstantiationException e3) {
                e3.printStackTrace();
            }

        } while (false);

        return mPushService;
    }

    /**
     * Matching is exact and case-sensitive. "oppo", "vivo", "huawei" and "miui" select their
     * classes, while any other key, such as "Huawei" or "xiaomi", goes to default and gets
     * MiPushService without a log line. No isSupport() check is made, and a null argument makes
     * the string switch throw NullPointerException.
     */
    public static PushService createPushFactoryByName(String pushService) {
        PushService mPushService = null;
        // 反射相关厂商类
        Class mPushServiceClass = null;
        switch (pushService) {
            // 获取OPPO厂商对象
            case "oppo":
                try {
                    mPushServiceClass = OppoPushService.class;
                    mPushService = (PushService) mPushServiceClass.newInstance();
                    PushLogger.error("createPushFactory: oppo");
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                } catch (InstantiationException e3) {
                    e3.printStackTrace();
                }
                break;
            case "vivo":
                // 获取VIVO厂商对象
                try {
                    mPushServiceClass = VivoPushChannel.class;
                    mPushService = (PushService) mPushServiceClass.newInstance();
                    PushLogger.error("createPushFactory: vivo");
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                } catch (InstantiationException e3) {
                    e3.printStackTrace();
                }
                break;
            case "huawei":
                // 获取华为厂商对象
                try {
                    mPushServiceClass = HuaweiPushService.class;
                    mPushService = (PushService) mPushServiceClass.newInstance();
                    PushLogger.error("createPushFactory: huawei");
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                } catch (InstantiationException e3) {
                    e3.printStackTrace();
                }
                break;
            // 获取小米厂商对象
            case "miui":
                try {
                    mPushServiceClass = MiPushService.class;
                    mPushService = (PushService) mPushServiceClass.newInstance();
                    PushLogger.error("createPushFactory: miui");
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                } catch (InstantiationException e3) {
                    e3.printStackTrace();
                }
                break;
            default:
                try {
                    mPushServiceClass = MiPushService.class;
                    mPushService = (PushService) mPushServiceClass.newInstance();
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                } catch (InstantiationException e3) {
                    e3.printStackTrace();
                }
                break;
        }

        // null only when the chosen class failed to instantiate.
        return mPushService;
    }
}

/*
 * Implements StatTracker on top of the Umeng MobclickAgent and exposes one lazily created
 * instance. Pause and resume go straight to MobclickAgent. Events also go to MobclickAgent, with
 * any Properties first copied into a String map. Page events only trigger UmengInitializer.init,
 * and only when the privacy prompt need not be shown again; onEventSimple does nothing.
 */
package com.Dornemex.Express.module.track;

import android.content.Context;

import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.share.UmengInitializer;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 统计操作类
 */
public class UmengStatTracker implements StatTracker {

    private static final String tag = "Kd100StatInterfaceImpl";

    public static StatTracker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Class initialisation runs once under the JVM's own lock on the first getInstance call, so
     * concurrent first calls still receive the same single instance.
     */
    private static class InstanceHolder {
        private final static StatTracker instance = new UmengStatTracker();
    }

    @Override
    public void onPageEvent(Context context, String path, String name) {
        // Initialisation is gated on the privacy check, so until it passes, page events start no
        // Umeng init.
        if (!AppSpUtils.getInstance().shouldShowPrivacyAgain()) {
            UmengInitializer.getInstance().init();
        }

    }

    @Override
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onEvent(Context context, String eventId, Properties properties) {
        if (properties != null) {
            // stringPropertyNames includes keys from the Properties defaults but only entries
            // whose key and value are both Strings; for example, a property stored with put("k",
            // 5) is left out of the map.
            Set<String> keySet = properties.stringPropertyNames();
            if (keySet != null) {
                Iterator<String> iterator = keySet.iterator();
                String key;
                Map<String, String> propertyMap = new HashMap<String, String>(keySet.size());
                while (iterator.hasNext()) {
                    key = iterator.next();
                    propertyMap.put(key, properties.getProperty(key));
                }
                MobclickAgent.onEvent(context, eventId, propertyMap);
            } else {
                MobclickAgent.onEvent(context, eventId);
            }
        } else {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    @Override
    public void onEventSimple(Context context, String eventId) {
    }
}

/*
 * Registers with MiPush only on a MIUI ROM, using an app id and key from manifest meta-data that
 * must each start with "KD_", which is stripped; setDebugMode turns the SDK logging on with a
 * logger writing to Log under "MiPush", or off. isSupported always returns true, so the ROM check
 * is the only gate.
 */
package com.eltara.pushsdk.push.miui;

import android.content.pm.PackageManager;
import android.util.Log;

import com.eltara.pushsdk.push.a.BasePushChannel;
import com.eltara.pushsdk.push.b.AppContext;
import com.eltara.pushsdk.push.b.MetaDataReader;
import push.util.RomChecker;
import com.xiaomi.mipush.sdk.h;
import com.xiaomi.mipush.sdk.i;

public class MiPushChannel extends BasePushChannel {

    @Override
    public void register2() {
        try {
            if (RomChecker.isMiuiRom(AppContext.getContext())) {
                String idtag = MetaDataReader.readMetaData(AppContext.getContext(), "MI_PUSH_APPID");
                String keytag = MetaDataReader.readMetaData(AppContext.getContext(), "MI_PUSH_APPKEY");
                String appId = null;
                // For example, meta-data "KD_12345" gives appId "12345"; a missing value or one
                // without the prefix throws IllegalArgumentException, which the catch-all below
                // prints, so register2 returns normally.
                if (idtag != null && idtag.startsWith("KD_")) {
                    appId = idtag.substring(3);
                } else {
                    throw new IllegalArgumentException("请在AndroidManifest.xml配置MI_PUSH_APPID,以KD_开始");
                }
                String appKey = null;
                if (keytag != null && keytag.startsWith("KD_")) {
                    appKey = keytag.substring(3);
                } else {
                    throw new IllegalArgumentException("请在AndroidManifest.xml配置MI_PUSH_APPKEY,以KD_开始");
                }
                i.a(AppContext.getContext(), appId, appKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only this catch reaches the caller; any other exception, including the prefix errors
            // above, is printed and swallowed by the next catch.
            throw new IllegalArgumentException("请在AndroidManifest.xml配置MI_PUSH_APPID,MI_PUSH_APPKEY");
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    @Override
    public void setDebugMode(boolean debug) {
        if (debug) {
            // Its two-argument a and its b forward to Log.d under tag "MiPush", while the
            // one-argument a discards its message.
            com.xiaomi.a.a.a.a logger = new com.xiaomi.a.a.a.a() {

                @Override
                public void a(String content, Throwable t) {
                    Log.d("MiPush", content, t);
                }

                @Override
                public void b(String content) {
                    Log.d("MiPush", content);
                }

                @Override
                public void a(String content) {

                }
            };
            //打开Log
            h.a(AppContext.getContext(), logger);
            h.b(AppContext.getContext());

        } else {
            //关闭LOG
            h.a(AppContext.getContext());
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}

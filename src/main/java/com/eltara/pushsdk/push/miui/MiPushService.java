/*
 * Xiaomi channel: when RomChecker.isMiuiRom accepts the context, register reads the app id and key
 * from manifest meta-data, strips the KD_ prefix and passes both to o_2.Q. When enabled,
 * setEnabled builds a logger that writes to Logcat and then calls h_2.f and h_2.b; when disabled
 * it calls h_2.a.
 */
package com.eltara.pushsdk.push.miui;

import android.content.pm.PackageManager;
import android.util.Log;

import com.xiaomi.mipush.sdk.h_2;
import com.xiaomi.mipush.sdk.o_2;

import com.eltara.pushsdk.push.base.BasePushService;
import push.util.AppContextHolder;
import com.eltara.pushsdk.push.b.MetaDataReader;
import push.util.RomChecker;

public class MiPushService extends BasePushService {
    @Override
    public void register() {
        try {
            // On other ROMs register returns without reading any meta-data.
            if (RomChecker.isMiuiRom(AppContextHolder.getContext())) {
                String appid = MetaDataReader.readMetaData(AppContextHolder.getContext(), "MI_PUSH_APPID");
                String appkey = MetaDataReader.readMetaData(AppContextHolder.getContext(), "MI_PUSH_APPKEY");

                // 配置值以KD_开头，去掉前缀后才是真正的值
                if (appid != null && appid.startsWith("KD_")) {
                    appid = appid.substring("KD_".length());
                } else {
                    throw new IllegalArgumentException("请在AndroidManifest.xml配置MI_PUSH_APPID,以KD_开始");
                }

                if (appkey != null && appkey.startsWith("KD_")) {
                    appkey = appkey.substring("KD_".length());
                } else {
                    throw new IllegalArgumentException("请在AndroidManifest.xml配置MI_PUSH_APPKEY,以KD_开始");
                }

                o_2.Q(AppContextHolder.getContext(), appid, appkey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException("请在AndroidManifest.xml配置MI_PUSH_APPID,MI_PUSH_APPKEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            // The logger sends the content, with any throwable, to Log.d under tag MiPush; calls
            // to a are discarded.
            com.xiaomi.channel.commonutils.logger.a_2 logger = new com.xiaomi.channel.commonutils.logger.a_2() {

                @Override
                public void b(String content, Throwable t) {
                    Log.d("MiPush", content, t);
                }

                @Override
                public void log(String content) {
                    Log.d("MiPush", content);
                }

                @Override
                public void a(String content) {

                }
            };

            h_2.f(AppContextHolder.getContext(), logger);
            h_2.b(AppContextHolder.getContext());
        } else {
            h_2.a(AppContextHolder.getContext());
        }

    }

    @Override
    public boolean isSupport() {
        // Returns true on every device, while register itself skips non-MIUI ROMs.
        return true;
    }


}

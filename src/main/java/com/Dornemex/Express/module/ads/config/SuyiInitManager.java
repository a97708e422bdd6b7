/*
 * Singleton that initialises the ADSuyi ad SDK after first trying to obtain the device OAID. init
 * calls initOaid, which loads the msaoaidsec native library, reads a PEM certificate from the
 * assets, registers it and starts the identifier SDK; its listener stores the OAID in mOaid only
 * when the device supports it and it is not limited. The SDK config then supplies a device-info
 * controller whose getOaid returns mOaid when non-empty and otherwise the controller's default.
 * Init outcomes and OAID errors are only logged.
 */
package com.Dornemex.Express.module.ads.config;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.config.CustomDeviceInfoController;
import cn.zalretro.adsuyi.listener.ADSuyiInitListener;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.eltara.util.AppContext;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.string.StringUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SuyiInitManager {

    public static final String CenterPosId = "3e5c16eba5fcaa7c0c";
    public static final String SplashPosId = "6e97e565638c0b951a";
    public static final String TabMyPosId = "03bd6453f0b8be58c5";
    public static final String QueryPosId = "f574302e2c165eb6c1"; // 查快递轮播位

    public static String Log_Tag = "SuyiAdLog";

    private static final String AppId = "YOUR_ADSUYI_APP_ID";
    /**
     * Asset file name opened by loadPemFromAssetFile.
     */
    private static final String CertString = "com.Dornemex.Express.cert.pem";

    private static volatile SuyiInitManager instance;

    public static SuyiInitManager getInstance() {
        if (instance == null) {
            synchronized (SuyiInitManager.class) {
                if (instance == null) {
                    instance = new SuyiInitManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    /**
     * Stays empty until the OAID listener delivers a supported, unlimited id; getOaid treats empty
     * as not available.
     */
    private String mOaid = "";

    private void initOaid() {
        try {
            // 加载OAID证书
            System.loadLibrary("msaoaidsec");
            // An unreadable asset yields an empty string, which is still passed to InitCert.
            String cert = loadPemFromAssetFile();
            MdidSdkHelper.InitCert(AppContext.getContext(), cert);
            // 开启OAID获取
            MdidSdkHelper.InitSdk(AppContext.getContext(), false, true, false, false,
                    new IIdentifierListener() {
                        @Override
                        public void onSupport(final IdSupplier idSupplier) {
                            // A null supplier leaves mOaid empty, so getOaid falls back to the
                            // default.
                            if (idSupplier == null) {
                                return;
                            }
                            boolean isSupport = idSupplier.isSupported();
                            boolean isLimit = idSupplier.isLimited();

                            // Devices that support OAID but limit it also keep mOaid empty.
                            if (isSupport && !isLimit) {
                                mOaid = idSupplier.getOAID();
                                LogUtils.d("MdidSdkHelper", String.format("OAID:%s", mOaid));
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions from certificate or identifier setup are logged and swallowed, so init
            // still goes on to initialise the ad SDK without an OAID.
            LogUtils.e("MdidSdkHelper", "initOaid error: " + e.getMessage());
        }
    }

    /**
     * 读取长 cert 字符串
     *
     * @return String
     */
    private String loadPemFromAssetFile() {
        // try-with-resources closes the reader and the stream on both success and failure.
        try (InputStream is = AppContext.getContext().getAssets().open(CertString);
             BufferedReader in = new BufferedReader(new InputStreamReader(is))) {
            String res;
            StringBuilder pem = new StringBuilder();
            while ((res = in.readLine()) != null) {
                pem.append(res);
                // Each line is re-terminated with '\n', so the two lines A and B become "A\nB\n".
                pem.append('\n');
            }
            return pem.toString();
        } catch (Exception e) {
            LogUtils.d("MdidSdkHelper", "loadPemFromAssetFile failed：" + e.getMessage());
            // Any read failure is reported as an empty certificate rather than thrown.
            return "";
        }
    }

    /**
     * Suyi初始化
     */
    public void init() {

        // 初始化 OAID
        initOaid();
        // 初始化SDK
        ADSuyiSdk.getInstance().init(AppContext.getContext(),
                new ADSuyiInitConfig.Builder()
                        .appId(AppId)
                        .debug(false)
                        .agreePrivacyStrategy(true)
                        .isCanUseLocation(true)
                        .isCanUsePhoneState(true)
                        .isCanReadInstallList(false)
                        .isCanUseReadWriteExternal(true)
                        .setCustomDeviceInfoController(new CustomDeviceInfoController() {
                            /**
                             * 已获取到OAID时优先提供给SDK
                             */
                            @Override
                            public String getOaid() {
                                // Prefers the OAID from initOaid; if the identifier callback has
                                // not filled it in yet, the controller's own value is used.
                                if (StringUtils.isNotEmpty(mOaid)) {
                                    return mOaid;
                                }
                                return super.getOaid();
                            }
                        })
                        .filterThirdQuestion(true)
                        .build(), new ADSuyiInitListener() {
            // Success and failure are only logged; callers of init are not told the outcome.
            @Override
            public void onSuccess() {
                LogUtils.d("SuyiInitManager", "苏伊士SDK初始化成功");
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.d("SuyiInitManager", String.format("苏伊士SDK初始化失败，原因：%s", msg));
            }
        });
    }

}

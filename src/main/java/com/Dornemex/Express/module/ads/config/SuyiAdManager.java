/*
 * Starts the ADSuyi ad SDK after first trying to obtain the device OAID. init2 calls initOaid,
 * which loads the native library, installs a certificate read from assets and registers a
 * listener; the listener writes the oaid field when the ID is supported and not limited. The SDK
 * is then configured with a custom device-info controller that reads that shared field each time
 * the SDK asks, so the OAID is used if the asynchronous lookup has finished and the SDK's own
 * value otherwise.
 */
package com.Dornemex.Express.module.ads.config;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.config.CustomDeviceInfoController;
import cn.zalretro.adsuyi.listener.ADSuyiInitListener;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.eltara.utils.ContextUtils;

import com.eltara.utils.log.LogUtils;
import app.util.StringUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SuyiAdManager {
    private static volatile SuyiAdManager instance;
    public static final String APP_KEY_E = "YOUR_ADSUYI_KEY_E";
    public static final String APP_KEY_F = "YOUR_ADSUYI_KEY_F";
    public static final String APP_KEY_G = "YOUR_ADSUYI_KEY_G";
    public static final String APP_KEY_H = "YOUR_ADSUYI_KEY_H";
    private static final String APP_ID = "YOUR_ADSUYI_APP_ID";

    /**
     * Asset file name read by loadCertPem and passed as the certificate to MdidSdkHelper.InitCert.
     */
    private static final String CERT_ASSET_NAME="com.Dornemex.Express.cert.pem";
    /**
     * Written from the OAID listener and read by the device-info controller; stays blank until a
     * supported, unlimited ID arrives.
     */
    private String oaid = "";

    public static String LOG_TAG="SuyiAdLog";

    public static SuyiAdManager getInstance() {
        if (instance == null) {
            synchronized (SuyiAdManager.class) {
                if (instance == null) {
                    instance = new SuyiAdManager();
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * 初始化OAID配置
     */
    private void initOaid() {
        try {
            // The native library is loaded before the MdidSdkHelper calls that follow; any
            // Exception thrown on this path is logged and leaves oaid blank.
            System.loadLibrary("msaoaidsec");
            MdidSdkHelper.InitCert(ContextUtils.getContext(), loadCertPem());
            IIdentifierListener iIdentifierListener = new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    if (idSupplier == null) {
                        return;
                    }
                    // An ID is kept only when it is supported and not limited; for example a
                    // supported but limited ID leaves oaid unchanged.
                    boolean isSupport = idSupplier.isSupported();
                    boolean isLimit = idSupplier.isLimited();
                    if (isSupport && !isLimit) {
                        oaid = idSupplier.getOAID();
                        LogUtils.logTagged("MdidSdkHelper", String.format("OAID:%s", oaid));
                    }
                }
            };
            MdidSdkHelper.InitSdk(ContextUtils.getContext(), false, true,
                    false, false, iIdentifierListener);
        } catch (Exception e) {
            LogUtils.logError("MdidSdkHelper", "initOaid error: " + e.getMessage());
        }
    }

    /**
     * Reads the asset line by line and rejoins the lines with '\n', so CRLF line ends become LF
     * and each line ends in a newline; e.g. lines "A" and "B" give "A\nB\n". Returns an empty
     * string if the asset cannot be opened or read.
     */
    private String loadCertPem() {
        try (InputStream inputStream = ContextUtils.getContext().getAssets().open(CERT_ASSET_NAME);
             BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (Exception e) {
            LogUtils.logTagged("MdidSdkHelper", "loadPemFromAssetFile failed：" + e.getMessage());
        }

        return "";
    }

    public void init2(){

        // Runs first so the OAID lookup starts before the SDK is configured; its result may arrive
        // later and is picked up by getOaid below.
        initOaid();

        ADSuyiSdk.getInstance().init(
                ContextUtils.getContext(),
                new ADSuyiInitConfig.Builder()
                        // 媒体ID
                        .appId(APP_ID)
                        // 测试模式
                        .debug(false)
                        // 同意隐私化策略
                        .agreePrivacyStrategy(true)
                        // 是否可以获取精准定位
                        .isCanUseLocation(true)
                        // 是否可以读取手机设备信息
                        .isCanUsePhoneState(true)
                        // 是否可以读取应用安装列表信息
                        .isCanReadInstallList(false)
                        // 是否申请外部存储权限
                        .isCanUseReadWriteExternal(true)
                        // 已获取到OAID时优先使用
                        .setCustomDeviceInfoController(new CustomDeviceInfoController(){
                            @Override
                            public String getOaid() {
                                // Falls back to the SDK's default value while oaid is still blank.
                                if(StringUtils.notBlank(oaid)){
                                    return oaid;
                                }
                                return super.getOaid();
                            }
                        })
                        .filterThirdQuestion(true)
                        .build(),
                new ADSuyiInitListener() {
                    @Override
                    public void onFailed(String msg) {
                        LogUtils.logTagged("SuyiInitManager", String.format("苏伊士SDK初始化失败，原因：%s", msg));
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.logTagged("SuyiInitManager", "苏伊士SDK初始化成功");
                    }
                });


    }

}

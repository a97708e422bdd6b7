package com.Dornemex.Express;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.config.AppUrlConfigs;
import com.Dornemex.Express.api.config.BaseUrlConfig;
import com.Dornemex.Express.api.header.FilterHeaderInterceptor;
import com.Dornemex.Express.module.splash.SplashActivity;
import com.Dornemex.Express.module.splash.SplashForBack2FrontActivity;
import com.Dornemex.Express.module.startup.InitTasks;
import com.Dornemex.Express.service.TinkerPatchLoadService;
import com.android.volley.toolbox.Volley;
import com.eltara.util.AppContext;
import com.eltara.utils.ContextUtils;
import com.eltara.pushsdk.push.PushFactoryLoader;
import com.eltara.pushsdk.push.base.PushService;
import com.jalravex.httplib.OkHttpInitParams;
import com.tencent.tinker.entry.DefaultApplicationLike;

import java.lang.ref.WeakReference;
import java.util.List;

import app.constant.DispatchMode;
import app.foreground.AppForegroundUtils;
import push.util.AppContextHolder;
import scene.PayScene;

/**
 * The application's delegate: Express100Application hands the process over to it through Tinker's loader.
 * It holds the app's Context, its Volley request queue, the activity in front, the region caches and the
 * flags that the screens share.
 */
public class ExpressApplication extends DefaultApplicationLike {

    private static final String DEFAULT_REQUEST_TAG = "ExpressApplication";

    private static ExpressApplication instance;

    /** Debug builds talk to the test hosts over plain http. */
    public static boolean mIsDebug = BuildConfig.DEBUG;
    public static boolean isTestEnv = BuildConfig.DEBUG;
    /** The user agreed to the privacy protocol; nothing that collects data runs before. */
    public static boolean privacyAgreed;
    public static boolean isInitialized;
    /** The province and city of the last location fix. */
    public static String mProvince;
    public static String mCity;
    public static DispatchMode dispatchMode;
    public static PayScene payScene;
    public static boolean batchHintShown;
    public static boolean useMainMiniProgram = true;

    public boolean initialized;
    public boolean courierAdShown;

    private RequestQueue requestQueue;
    private WeakReference<Activity> currentActivity;
    private List<?> provinces;
    private List<?> cities;
    private List<?> hotcitys;
    private List<?> regionItems;

    public ExpressApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                              long applicationStartElapsedTime, long applicationStartMillisTime,
                              Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    public static ExpressApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplication();
    }

    public static Context getContext() {
        return instance.getApplication();
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        instance = this;
        // Tinker.with() (patch version, patch loading) needs the installed instance; it lives as long as the process.
        if (!com.tencent.tinker.lib.tinker.Tinker.isTinkerInstalled()) {
            com.tencent.tinker.lib.tinker.TinkerInstaller.install(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Application application = getApplication();
        AppContext.init(application);
        ContextUtils.setContext(application);
        AppContextHolder.setContext(application);
        com.eltara.pushsdk.push.b.AppContext.setContext(application);
        // the HTTP library builds its client from these on first use
        OkHttpInitParams.getInstance()
                .setBaseUrl(AppUrlConfigs.P.getBaseUrl())
                .addMoreBaseUrlInterceptor(new BaseUrlConfig())
                .addInterceptor(new FilterHeaderInterceptor());
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * The start-up work that needs the user's consent; SplashPresenter calls it once the privacy
     * protocol is agreed.
     */
    public void initComponents() {
        privacyAgreed = true;
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        initialized = true;
        InitTasks.runStartupTasks();
        PushService pushService = PushFactoryLoader.createPushFactory();
        if (pushService != null) {
            pushService.setListener(ExpressApi::bindPushDevice);
            pushService.register();
        }
        getApplication().startService(new Intent(getApplication(), TinkerPatchLoadService.class));
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplication());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(TextUtils.isEmpty(tag) ? DEFAULT_REQUEST_TAG : tag);
        getRequestQueue().add(request);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        addToRequestQueue(request, DEFAULT_REQUEST_TAG);
    }

    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null && tag != null) {
            requestQueue.cancelAll(tag);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getProvinces() {
        return (List<T>) provinces;
    }

    public void setProvinces(List<?> provinces) {
        this.provinces = provinces;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getCities() {
        return (List<T>) cities;
    }

    public void setCities(List<?> cities) {
        this.cities = cities;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getHotcitys() {
        return (List<T>) hotcitys;
    }

    public void setHotcitys(List<?> hotcitys) {
        this.hotcitys = hotcitys;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRegionItems() {
        return (List<T>) regionItems;
    }

    public void setRegionItems(List<?> regionItems) {
        this.regionItems = regionItems;
    }

    // The Context calls that the screens make on the application object.

    public SharedPreferences getSharedPreferences(String name, int mode) {
        return getApplication().getSharedPreferences(name, mode);
    }

    public String getString(int resId) {
        return getApplication().getString(resId);
    }

    public Resources getResources() {
        return getApplication().getResources();
    }

    public void sendBroadcast(Intent intent) {
        getApplication().sendBroadcast(intent);
    }

    public Object getSystemService(String name) {
        return getApplication().getSystemService(name);
    }

    private final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /** The app's activities between start and stop; the first to start brings the app to the front. */
        private int started;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The base screens save on stop whether the app stayed in front; a return from the
            // background opens the splash for it, which closes itself.
            if (started++ == 0 && !(activity instanceof SplashActivity)
                    && !AppForegroundUtils.readForegroundFlag(activity)) {
                activity.startActivity(new Intent(activity, SplashForBack2FrontActivity.class));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (getCurrentActivity() == activity) {
                currentActivity = null;
            }
        }
    }
}

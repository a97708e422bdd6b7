/*
 * Client-side entry point that connects an app to the location collection service through a bound
 * service and relays the service's callbacks to registered listeners. initialization creates the
 * single instance, and the constructor starts the service when running in the main process. Each
 * register call stores its listener, then either registers a binder stub at once when already
 * bound, or binds so that onServiceConnected registers every stored listener. The stubs receive
 * calls from the service on binder threads and forward them to the listeners, directly or through
 * a main-looper handler or a caller-supplied handler. Each unregister call clears its listener and
 * unbinds once no listener, interpolater or intercepter is left.
 */
package com.melvarex.x.collect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.shuwei.logcollection.log.DebugLogPrinter;
import com.shuwei.logcollection.log.SWLog;
import com.melvarex.x.base.BaseLocationService;
import com.melvarex.x.collect.core.CollectConfig;
import com.melvarex.x.collect.entities.CollectData;
import com.melvarex.x.collect.entities.LocationData;
import com.melvarex.x.collect.entities.WifiItem2;
import com.melvarex.x.collect.intercepters.wifi.WifiIntercepter;
import com.melvarex.x.collect.interpolaters.wifi.WifiInterpolater;
import com.melvarex.x.collect.service.ISWLocationService;
import com.melvarex.x.collect.service.ISWLocationServiceCollectCallback;
import com.melvarex.x.collect.service.ISWLocationServiceCycleCallback;
import com.melvarex.x.collect.service.ISWLocationServicePassiveCallback;
import com.melvarex.x.collect.service.SWLocationService;
import com.melvarex.x.collect.utils.CollectHelper;
import com.melvarex.x.collect.utils.LogPrinter;
import com.melvarex.x.collect.utils.ProcessUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SW定位收集服务
 * <p>
 * 功能：使用者在使用定位服务前可先设置对应参数,
 * 如自定义业务参数等。
 * 定位服务的全局唯一入口，所有交由该类进行对外交互。
 * 1、首先需要在启动Application时调用initialization进行初始化（上下文信息）
 * 2、其次通常情况下使用此单例即可。调用getInstance()即可获得。
 * 3、根据需要注册监听（见registerLocationListener、registerCycleLocationListener）
 * 4、Wifi拦截器见addWifiIntercepter方法
 *
 *
 */

public class SWLocationClient implements ServiceConnection {

    /**
     * Application context, so binding and unbinding are not tied to the lifetime of the component
     * that called initialization.
     */
    private final Context appContext;
    /**
     * Computed once in the constructor; only the main process starts the service there.
     */
    private final boolean isMainProcess;

    /**
     * Volatile so the double-checked locking in initialization never lets another thread see a
     * partly built instance.
     */
    private static volatile SWLocationClient instance;
    /**
     * Set true only by onServiceConnected and false only by unbindIfIdle; register calls use it to
     * choose between registering a stub now and binding first.
     */
    private AtomicBoolean bound = new AtomicBoolean(false);

    private LocationListener locationListener;
    private CycleLocationListener cycleListener;
    /**
     * Keyed by each intercepter's getName(), so adding a second intercepter with the same name
     * replaces the first.
     */
    private Map<String, WifiIntercepter> intercepters;
    private CollectListener collectListener;

    /**
     * Static and read on every cycle callback, so changing it through setIsCycleUI affects the
     * next callback without re-registering.
     */
    public static boolean cycleUI = true;

    /**
     * Null until onServiceConnected and again after unbindIfIdle; most calls check it and return
     * or skip the binder call when it is null.
     */
    private ISWLocationService service;
    /**
     * Shared by passive and collect callbacks: sceneRecognize replaces it with the caller's
     * handler and submitCollectDataUI fills it only when empty, so a custom handler from
     * sceneRecognize also delivers collect results.
     */
    private Handler callbackHandler;
    private WifiInterpolater wifiInterpolater;

    /**
     * Weak reference, so get() can return null after garbage collection; every reader recreates a
     * main-looper handler in that case.
     */
    private static WeakReference<Handler> handlerRef;

    /**
     * Private; the only path to an instance is initialization, which calls this once under the
     * class lock.
     */
    private SWLocationClient(Context context) {
        this.appContext = context.getApplicationContext();
        CollectHelper.init(context.getApplicationContext());
        CollectHelper.setStartTime(System.currentTimeMillis());
        if (CollectConfig.enabledLog) {
            SWLog.addPrinter(new DebugLogPrinter());
        }
        SWLog.addPrinter(LogPrinter.getInstance());

        // Sub-processes skip startService and rely only on the later bindService with
        // BIND_AUTO_CREATE.
        isMainProcess = ProcessUtils.isMainProcess(context);

        if (isMainProcess) {
            Intent intent = new Intent(context, SWLocationService.class);
            // The intent is prepared before startService so the service sees the same start extras
            // it expects from this entry point.
            BaseLocationService.prepareStartIntent(intent);
            try {
                // Failures are logged and swallowed, so the client is still created and a later
                // bind can still create the service.
                context.startService(intent);//主进程启动服务
            } catch (Exception e) {
                SWLog.error(e, "startService failed");
            }

            SWLog.info("Main-Process initialization.", new Object[0]);
        } else {
            SWLog.info("Sub-Process initialization.",new Object[0]);
        }

        intercepters = CollectHelper.createMap(String.class, WifiIntercepter.class, 3);
    }

    /**
     * Binding is asynchronous: the connection arrives later in onServiceConnected, which registers
     * every listener stored by then.
     */
    private void bindService() {
        Intent intent = new Intent(appContext, SWLocationService.class);
        appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }


    /**
     * True only when every kind of registration is gone: cycle, passive and collect listeners, the
     * interpolater, and the intercepter map being null or empty.
     */
    private boolean hasNoListeners() {
        return cycleListener == null && locationListener == null && collectListener == null && wifiInterpolater == null && (null == intercepters || intercepters.isEmpty());
    }

    /**
     * Called after each unregister; returns early when not bound, because unbinding a connection
     * that was never bound would fail.
     */
    private void unbindIfIdle() {
        if (!bound.get()) {
            // not bound
            return;
        }

        // Once the passive listener is gone no passive callback needs the handler, so dropping it
        // stops holding a caller handler and lets collectHandler fall back to a fresh main-looper
        // handler.
        if (locationListener == null) {
            callbackHandler = null;
        }

        if (hasNoListeners()) {
            // After unbinding, service is nulled and bound cleared, so the next register call
            // binds again instead of calling a stale binder.
            appContext.unbindService(this);
            SWLog.info("unbind Service",new Object[0]);
            service = null;
            bound.set(false);
        }
    }

    /**
     * Main-looper handler held weakly; used for cycle callbacks and sceneRecognizeUI.
     */
    private static WeakReference<Handler> createHandlerRef() {
        Handler handler = new Handler(Looper.getMainLooper());
        return new WeakReference<Handler>(handler);
    }

    /**
     * Collect results go to callbackHandler when set, else to a new main-looper handler, so
     * collect callbacks always run through a handler, never on the binder thread.
     */
    private Handler collectHandler() {
        Handler handler = callbackHandler;
        return handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    /**
     * Fails fast with a RuntimeException when initialization has not run, instead of returning
     * null.
     */
    public static SWLocationClient getInstance() {
        if (instance == null) {
            throw new RuntimeException("Have you ever call SWLocationClient#initialization first?");
        }
        return instance;
    }

    /**
     * 初始化方法
     *
     * @param context
     */
    public static void initialization(Context context) {
        initialization(context, false);
    }

    /**
     * Defaults cycle callbacks to the UI thread.
     */
    public static void initialization(Context context, boolean enabledLog) {
        initialization(context, enabledLog, true);
    }

    /**
     * 初始化收集服务
     *
     * @param context
     * @param enabledLog 日志开关
     * @param isCycleUI  是否需要在UI线程回调 只对 CycleLocationListener 得到对方法生效 默认true
     */
    public static void initialization(Context context, boolean enabledLog, boolean isCycleUI) {
        // Defaults extended location parameters to off.
        initialization(context, enabledLog, isCycleUI, false);
    }

    /**
     * 初始化收集服务
     *
     * @param context
     * @param enabledLog        日志开关
     * @param isCycleUI         是否需要在UI线程回调 只对 CycleLocationListener 得到对方法生效 默认true
     * @param extendedParameter 是否扩充定位描述参数
     */
    public static void initialization(Context context, boolean enabledLog, boolean isCycleUI, boolean extendedParameter) {
        // Only the first call applies its arguments; later calls find instance set and ignore the
        // flags entirely, including a different log switch.
        if (instance == null) {
            synchronized (SWLocationClient.class) {
                if (instance == null) {
                    // Config flags are set before the constructor runs because the constructor
                    // reads CollectConfig.enabledLog to decide on the debug printer.
                    CollectConfig.enabledLog = enabledLog;
                    CollectConfig.extendedParameter = extendedParameter;
                    cycleUI = isCycleUI;
                    if (cycleUI) {
                        // Created only when cycle callbacks go to the UI thread; otherwise it
                        // stays null until a reader creates it lazily.
                        handlerRef = createHandlerRef();
                    }
                    instance = new SWLocationClient(context);
                }
            }
        }
    }

    /**
     * Takes effect on the next cycle callback; when switching to true with no handler, the
     * callback creates one lazily.
     */
    public static void setIsCycleUI(boolean isCycleUI) {
        cycleUI = isCycleUI;
    }

    //==============类似广播接收器，注册监听，解注册监听=====================//
    public void addWifiIntercepter(WifiIntercepter intercepter) {
        // Null is rejected with an IllegalArgumentException rather than being stored in the map.
        if (intercepter == null) {
            throw new IllegalArgumentException(String.format("请传入非空的 %s !",
                    WifiIntercepter.class.getSimpleName()));
        }
        // When bound, the service gets a single WifiIntercepterStub that fans out to every
        // intercepter in the map; when not bound, onServiceConnected registers that stub because
        // the map is no longer empty.
        if (bound.get()) {
            try {
                SWLog.info("addWifiIntercepter start",new Object[0]);
                service.registerWifiIntercepter(new WifiIntercepterStub());
                SWLog.info("addWifiIntercepter succ",new Object[0]);
            } catch (RemoteException e) {
                SWLog.error(e, "failed with RemoteException");
            }
        } else {
            bindService();
        }
        try {
            SWLog.debug("getIntercepterName start");
            // getName() is declared to throw RemoteException, hence the catch; if it throws, the
            // intercepter is not stored.
            intercepters.put(intercepter.getName(), intercepter);
            SWLog.debug("getIntercepterName succ");
        } catch (RemoteException e) {
            SWLog.error(e, "failed with RemoteException");
        }
    }

    public void removeWifiIntercepter(WifiIntercepter intercepter) {
        if (intercepter == null) {
            throw new IllegalArgumentException(String.format("请传入非空的 %s !",
                    WifiIntercepter.class.getSimpleName()));
        }
        // Removal is by name, so any intercepter sharing that name is removed, not only the
        // instance passed in.
        if (!intercepters.isEmpty()) {
            try {
                SWLog.debug("getIntercepterName start");
                intercepters.remove(intercepter.getName());
                SWLog.debug("getIntercepterName succ");
            } catch (RemoteException e) {
                SWLog.error(e, "failed with RemoteException");
            }
        }
        // The service-side stub is unregistered only when the map has become empty, since one stub
        // serves all stored intercepters.
        if (intercepters.isEmpty() && service != null) {
            try {
                SWLog.info("removeWifiIntercepter start",new Object[0]);
                service.unregisterWifiIntercepter();
                SWLog.info("removeWifiIntercepter succ",new Object[0]);
            } catch (RemoteException e) {
                SWLog.error(e, "failed with RemoteException");
            }
            unbindIfIdle();
        }
    }

    /**
     * Only tells the service to drop its intercepters; the local map is left as is, so
     * hasNoListeners still counts them and onServiceConnected would register the stub again.
     */
    public void clearIntercepters() {
        if (service != null) {
            try {
                SWLog.info("clearIntercepters start",new Object[0]);
                service.clearIntercepters();
                SWLog.info("clearIntercepters succ",new Object[0]);
            } catch (RemoteException e) {
                SWLog.error(e, "failed with RemoteException");
            }
        }
    }


    /**
     * 设置 CycleLocationListener
     *
     * @param listener CycleLocationListener
     */
    public void registerCycleLocationListener(CycleLocationListener listener) {
        // Rejects null with IllegalArgumentException; the listener is stored before registering so
        // onServiceConnected sees it if binding is still pending.
        if (listener == null) {
            throw new IllegalArgumentException(String.format("请传入非空的 %s !",
                    CycleLocationListener.class.getSimpleName()));
        }
        SWLog.info("registerCycle start",new Object[0]);
        this.cycleListener = listener;
        if (bound.get()) {
            try {
                // A fresh stub per registration; the callbacks read cycleListener at call time, so
                // replacing the listener needs no new stub.
                service.registerCycle(new CycleCallbackStub());
                SWLog.info("registerCycle succ",new Object[0]);
            } catch (RemoteException e) {
                SWLog.error(e, "failed with RemoteException");
            }
        } else {
            bindService();
        }
    }

    /**
     * Safe to call when never registered: the binder call is skipped if service is null, and
     * unbindIfIdle returns early when not bound.
     */
    public void unregisterCycleLocationListener() {
        if (service != null) {
            try {
                SWLog.info("unregisterCycle start",new Object[0]);
                service.unRegisterCycle();
                SWLog.info("unregisterCycle succ",new Object[0]);
            } catch (RemoteException e) {
                SWLog.error(e, "failed with RemoteException");
            }
        }
        cycleListener = null;
        unbindIfIdle();
    }

    /**
     * A second registration replaces the stored listener; callbacks always read the current field.
     */
    public void registerLocationListener(LocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException(String.format("请传入非空的 %s !",
                    LocationListener.class.getSimpleName()));
        }
        SWLog.info("registerPassive start",new Object[0]);
        this.locationListener = listener;
        if (bound.get()) {
            try {
                service.registerPassive(new PassiveCallbackStub());
                SWLog.info("registerPassive succ",new Object[0]);
            } catch (RemoteException e) {
                SWLog.error(e, "failed with RemoteException");
            }
        } else {
            bindService();
        }
    }

    public void unregisterLocationListener() {
        if (service != null) {
            try {
                SWLog.info("unregisterPassive start",new Object[0]);
                service.unRegisterPassive();
                SWLog.info("unregisterPassive succ",new Object[0]);
            } catch (RemoteException e) {
                SWLog.error(e, "failed with RemoteException");
            }
        }
        locationListener = null;
        unbindIfIdle();
    }


    /**
     * Rejects null; when bound, the caller's object is passed to the service as is, while
     * onServiceConnected passes a WifiInterpolaterStub that reads the field on each call.
     */
    public void registerWifiInterpolater(WifiInterpolater listener) {
        if (listener == null) {
            throw new IllegalArgumentException(String.format("请传入非空的 %s !",
                    WifiInterpolater.class.getSimpleName()));
        }
        this.wifiInterpolater = listener;
        if (bound.get()) {
            if (service != null) {
                try {
                    SWLog.info("registerinterpolater start",new Object[0]);
                    service.registerWifiInterpolater(listener);
                    SWLog.info("registerinterpolater succ",new Object[0]);
                } catch (RemoteException e) {
                    SWLog.error(e, "failed with RemoteException");
                }
            }
        } else {
            bindService();
        }
    }

    /**
     * Clears the field even when the service is absent, so a later connection does not register it
     * again.
     */
    public void unregisterWifiInterpolater() {
        if (service != null) {
            try {
                SWLog.info("unregisterinterpolater start",new Object[0]);
                service.unregisterWifiInterpolater();
                SWLog.info("unregisterinterpolater succ",new Object[0]);
            } catch (RemoteException e) {
                SWLog.error(e, "failed with RemoteException");
            }
        }
        wifiInterpolater = null;
        unbindIfIdle();
    }

    /**
     * Kept for older callers; both deprecated forms route to sceneRecognizeUI, so results arrive
     * on the main thread.
     */
    @Deprecated
    public synchronized boolean requestLocationData() {
        return requestLocationData(null);
    }

    @Deprecated
    public synchronized boolean requestLocationData(String reason) {
        return sceneRecognizeUI(reason);
    }

    /**
     * Passes no reason, which reaches the service as a null byte array.
     */
    public synchronized boolean sceneRecognize() {
        return sceneRecognize(null, null);
    }

    public synchronized boolean sceneRecognize(String reason) {
        return sceneRecognize(null, reason);
    }

    public synchronized boolean sceneRecognizeUI() {
        return sceneRecognizeUI(null);
    }

    /**
     * Reuses the weakly held main-looper handler, recreating it when null or collected, so passive
     * results of this call are posted to the UI thread.
     */
    public synchronized boolean sceneRecognizeUI(String reason) {
        Handler ref = handlerRef == null ? null : handlerRef.get();
        if (ref == null) {
            ref = new Handler(Looper.getMainLooper());
            handlerRef = new WeakReference<Handler>(ref);
        }
        return sceneRecognize(ref, reason);
    }

    /**
     * 被动调用
     *
     * @param custom 回调所用的Handler
     * @param reason 定位原因
     * @return 是否调用成功
     */
    public synchronized boolean sceneRecognize(Handler custom, String reason) {
        // Returns false without calling the service unless a passive listener is set and the
        // service is connected; a call made right after registering can fail until binding
        // completes.
        if (locationListener == null) {
            SWLog.info("Need to register relevant listener first.",new Object[0]);
            return false;
        }
        if (service == null) {
            SWLog.info("Service not ready yet", new Object[0]);
            return false;
        }
        // The reason crosses the binder as UTF-8 bytes, for example "abc" becomes three bytes; an
        // encoding failure is logged and a null array is sent.
        byte[] reasonBytes = null;
        if (reason != null) {
            try {
                reasonBytes = reason.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                SWLog.error(e,"failed with UnsupportedEncodingException");
            }
        }
        boolean result = false;
        // The handler is swapped in before the call because a passive callback may reach
        // PassiveCallbackStub on a binder thread before passiveCall returns, and it reads the
        // field at that moment.
        Handler previous = this.callbackHandler;
        this.callbackHandler = custom;
        try {
            result = service.passiveCall(reasonBytes);
            SWLog.debug("Binder Passive call %s", result);
        } catch (RemoteException e) {
            SWLog.error(e, "Binder Passive call %s", false);
        }
        // The handler is stored before the binder call and restored when the call fails, so a failed call keeps
        // the handler of the last successful one. A null custom handler makes the passive
        // callbacks run directly on the binder thread.
        if (!result) {
            this.callbackHandler = previous;
        }
        SWLog.info("Passive call %s", result);
        return result;
    }

    /**
     * 设置周期调用的定位原因
     *
     * @param reason
     */
    public void setExtendParameterCycle(String reason) {
        // Returns silently when not connected, so a reason set before binding completes is not
        // stored for later.
        if (service == null) {
            SWLog.info("Service not ready yet",new Object[0]);
            return;
        }
        try {
            service.setExtendParameterCycle(reason);
        } catch (RemoteException e) {
            SWLog.error(e, "setExtendParameterCycle %s.", false);
        }
    }


    /**
     * 设置 CollectListener
     *
     * @param listener CollectListener
     */
    public void registerCollectListener(CollectListener listener) {
        // Null is rejected; otherwise the listener is stored, then registered now or after the
        // bind completes.
        if (listener == null) {
            throw new IllegalArgumentException(String.format("请传入非空的 %s !",
                    CollectListener.class.getSimpleName()));
        }
        SWLog.info("registerCollect start",new Object[0]);
        this.collectListener = listener;
        if (bound.get()) {
            try {
                service.registerCollect(new CollectCallbackStub());
                SWLog.info("registerCollect succ",new Object[0]);
            } catch (RemoteException e) {
                SWLog.error(e, "failed with RemoteException");
            }
        } else {
            bindService();
        }
    }

    /**
     * 提交收集信息
     *
     * @param data CollectData 收集信息实体
     * @return 是否提交成功
     */
    public synchronized boolean submitCollectDataUI(CollectData data) {
        // Rejects data whose name is null or empty; a null data object itself throws at getName.
        if (TextUtils.isEmpty(data.getName())) {
            return false;
        }

        if (collectListener == null) {
            SWLog.info("Need to register relevant listener first.",new Object[0]);
            return false;
        }
        if (service == null) {
            SWLog.info("Service not ready yet",new Object[0]);
            return false;
        }
        // Ensures a handler exists before the call so results go to the main thread, but keeps one
        // already installed by sceneRecognize.
        if (callbackHandler == null) {
            callbackHandler = new Handler(Looper.getMainLooper());
        }

        boolean ret = false;
        try {
            ret = service.submitCollectData(data);
            SWLog.debug("Binder Collect call %s", ret);
        } catch (RemoteException e) {
            SWLog.error(e, "Binder Collect call %s", false);
        }
        return ret;
    }

    public void unregisterCollectListener() {
        if (service != null) {
            try {
                SWLog.info("unregisterCollect start",new Object[0]);
                service.unRegisterCollect();
                SWLog.info("unregisterCollect succ",new Object[0]);
            } catch (RemoteException e) {
                SWLog.error(e, "failed with RemoteException");
            }
        }
        collectListener = null;
        unbindIfIdle();
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface may return null, in which case bound stays false and nothing is registered.
        this.service = ISWLocationService.Stub.asInterface(service);
        if (this.service != null) {
            bound.set(true);
            SWLog.info("Service start success.",new Object[0]);

            // Every listener stored while binding was pending is registered here, each in its own
            // try so one failing registration does not stop the others.
            if (locationListener != null) {
                try {
                    this.service.registerPassive(new PassiveCallbackStub());
                    SWLog.info("registerPassive succ",new Object[0]);
                } catch (RemoteException e) {
                    SWLog.error(e, "failed with RemoteException");
                }
            }

            if (cycleListener != null) {
                try {
                    this.service.registerCycle(new CycleCallbackStub());
                    SWLog.info("registerCycle succ",new Object[0]);
                } catch (RemoteException e) {
                    SWLog.error(e, "failed with RemoteException");
                }
            }

            if (collectListener != null) {
                try {
                    this.service.registerCollect(new CollectCallbackStub());
                    SWLog.info("registerCollect succ",new Object[0]);
                } catch (RemoteException e) {
                    SWLog.error(e, "failed with RemoteException");
                }
            }

            // Only one WifiIntercepterStub is registered regardless of how many intercepters the
            // map holds.
            if (intercepters.size() > 0) {
                try {
                    SWLog.info("addWifiIntercepter start",new Object[0]);
                    this.service.registerWifiIntercepter(new WifiIntercepterStub());
                    SWLog.info("addWifiIntercepter succ",new Object[0]);
                } catch (RemoteException e) {
                    SWLog.error(e, "failed with RemoteException");
                }
            }

            if (wifiInterpolater != null) {
                try {
                    SWLog.info("interpolater start",new Object[0]);
                    this.service.registerWifiInterpolater(new WifiInterpolaterStub());
                    SWLog.info("interpolater succ",new Object[0]);
                } catch (RemoteException e) {
                    SWLog.error(e, "failed with RemoteException");
                }
            }
            // Covers listeners removed while the bind was pending: bound is already true here, so
            // unbindIfIdle really unbinds.
            if (hasNoListeners()) {
                unbindIfIdle();
            }
        }
    }

    /**
     * Nothing is reset on disconnect, so bound stays true and service keeps the old proxy; later
     * binder calls then fail with RemoteException and are logged.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        //ignore
    }

    //==============Stub类=====================//

    private class CollectCallbackStub extends ISWLocationServiceCollectCallback.Stub {

        @Override
        public void callbackCollectFail(final int code, final String msg) throws RemoteException {
            // Called on a binder thread; the listener is checked again inside the runnable because
            // it may be unregistered before the posted task runs.
            if (collectListener != null) {
                collectHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (collectListener != null) {
                            collectListener.onCollectError(code, msg);
                        }
                    }
                });
            }
        }

        @Override
        public void callbackCollectSuccess(final int code, final String msg) throws RemoteException {
            if (collectListener != null) {
                collectHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (collectListener != null) {
                            collectListener.onCollectSuccess(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Delivers periodic results either directly on the binder thread when cycleUI is false, or by
     * posting to the main-looper handler.
     */
    private class CycleCallbackStub extends ISWLocationServiceCycleCallback.Stub {

        @Override
        public void callbackCycleFail(final int retCode, final String msg) throws RemoteException {
            SWLog.debug("Cycle callbackFail failType:%s failMsg:%s", retCode, msg);
            if (cycleListener != null) {
                // With cycleUI false, the listener runs on the binder thread and must not touch
                // views.
                if (!cycleUI) {
                    cycleListener.onCycleError(retCode, msg);
                } else {
                    // Same lazy recreation as in sceneRecognizeUI, since the weak reference may
                    // have been cleared.
                    Handler ref = handlerRef == null ? null : handlerRef.get();
                    if (ref == null) {
                        ref = new Handler(Looper.getMainLooper());
                        handlerRef = new WeakReference<Handler>(ref);
                    }
                    ref.post(new Runnable() {
                        @Override
                        public void run() {
                            // Read into a local so the null check and the call use the same
                            // listener even if another thread unregisters meanwhile.
                            CycleLocationListener listener = cycleListener;
                            if (listener != null) {
                                listener.onCycleError(retCode, msg);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void callbackCycleSuccess(final int retCode, final String msg, final LocationData locationData) throws RemoteException {
            SWLog.debug("Cycle callbackSuccess retCode:%s msg:%s LocationData:%s", retCode, msg, locationData);
            if (cycleListener != null) {
                if (!cycleUI) {
                    cycleListener.onCycleLocationSuccess(retCode, msg, locationData);
                } else {
                    Handler ref = handlerRef == null ? null : handlerRef.get();
                    if (ref == null) {
                        ref = new Handler(Looper.getMainLooper());
                        handlerRef = new WeakReference<Handler>(ref);
                    }
                    ref.post(new Runnable() {
                        @Override
                        public void run() {
                            CycleLocationListener listener = cycleListener;
                            if (listener != null) {
                                listener.onCycleLocationSuccess(retCode, msg, locationData);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Delivers results of sceneRecognize calls through callbackHandler, which holds the handler of
     * the last accepted call.
     */
    private class PassiveCallbackStub extends ISWLocationServicePassiveCallback.Stub {
        @Override
        public void callbackPassiveFail(final int failType, final String failMsg) throws RemoteException {
            SWLog.debug("Passive callbackFail failType:%s failMsg:%s", failType, failMsg);
            // The early check avoids building a task when the listener is gone; the task checks
            // again when it runs.
            if (locationListener != null) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        LocationListener listener = locationListener;
                        if (listener != null) {
                            listener.onError(failType, failMsg);
                        }
                    }
                };
                // without a handler (sceneRecognize with null Handler) deliver on the binder thread
                Handler handler = callbackHandler;
                if (handler != null) {
                    handler.post(task);
                } else {
                    task.run();
                }
            }
        }

        @Override
        public void callbackPassiveSuccess(final int retCode, final String msg, final LocationData locationData) throws RemoteException {
            SWLog.debug("Passive callbackSuccess retCode:%s msg:%s isPassiveCall:%s LocationData:%s", retCode, msg, true, locationData);
            if (locationListener != null) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        LocationListener listener = locationListener;
                        if (listener != null) {
                            listener.onLocationSuccess(retCode, msg, locationData);
                        }
                    }
                };
                // without a handler (sceneRecognize with null Handler) deliver on the binder thread
                Handler handler = callbackHandler;
                if (handler != null) {
                    handler.post(task);
                } else {
                    task.run();
                }
            }
        }
    }

    /**
     * The single binder-side intercepter the service calls; it runs every locally stored
     * intercepter in turn on the same list.
     */
    private class WifiIntercepterStub extends WifiIntercepter.Stub {
        private void handleIntercept(List<WifiItem2> originList, Map<String, WifiIntercepter> intercepterMap) {
            // Both SDK branches iterate the map in the same way and only the error log text
            // differs.
            int sdkVersion = Build.VERSION.SDK_INT;
            Iterator<Map.Entry<String, WifiIntercepter>> iterator = intercepterMap.entrySet().iterator();
            if (sdkVersion >= Build.VERSION_CODES.N) {
                while (iterator.hasNext()) {
                    WifiIntercepter wifiIntercepter = iterator.next().getValue();
                    try {
                        SWLog.info("intercept start",new Object[0]);
                        // Each intercepter receives the list after earlier ones have run on it, so
                        // map iteration order decides the order of changes; a failing intercepter
                        // is logged and the next still runs.
                        wifiIntercepter.intercept(originList);
                        SWLog.info("intercept succ",new Object[0]);
                    } catch (RemoteException e) {
                        SWLog.error(e, "failed with RemoteException");
                    }
                }
            } else {
                while (iterator.hasNext()) {
                    WifiIntercepter wifiIntercepter = iterator.next().getValue();
                    try {
                        SWLog.info("intercept start",new Object[0]);
                        wifiIntercepter.intercept(originList);
                        SWLog.info("intercept succ",new Object[0]);
                    } catch (RemoteException e) {
                        SWLog.error(e, "handleIntercept failed");
                    }
                }
            }
        }

        @Override
        public String getName() throws RemoteException {
            // Fixed name for the aggregate stub, independent of the names of the stored
            // intercepters.
            return WifiIntercepterStub.class.getSimpleName();
        }

        @Override
        public void intercept(List<WifiItem2> originList) throws RemoteException {
            // Reads the live map, so intercepters added or removed after registration take part in
            // the next call without re-registering.
            handleIntercept(originList, intercepters);
        }
    }

    /**
     * Registered by onServiceConnected; it forwards each service request to whichever interpolater
     * is stored at that moment.
     */
    class WifiInterpolaterStub extends WifiInterpolater.Stub {
        @Override
        public List<WifiItem2> interpolate() throws RemoteException {
            // Reads the field at call time; after unregisterWifiInterpolater clears it, a call
            // that still arrives here would dereference null.
            return wifiInterpolater.interpolate();
        }
    }
}

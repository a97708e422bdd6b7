/*
 * Loads native notification and floating ads for a key on the calling thread, then reports the
 * outcome on the main thread by posting small Runnable tasks to a Handler. Each load waits briefly
 * for initialization and builds a request from a server-configured or default endpoint. It posts
 * that request, checks the JSON reply step by step, decrypts and parses the data, stamps item
 * update times, and stores the result in preferences. It then reads the stored copy back through
 * the same cache filter before reporting. When a check fails and a listener is given, the stored
 * copy for that ad type is tried first, so a still-valid earlier ad is reported as success. Both
 * load methods are synchronized on the one shared instance, so they run one at a time.
 */
package com.xyz.newad.hudong.loader;

import android.content.Context;
import android.os.Handler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLoader {
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed loader.
     */
    private static volatile AdLoader instance;

    public static HashSet pendingKeys = new HashSet();

    private Context appContext;
    /**
     * Bound to the main looper in the constructor; every listener callback in this class is posted
     * through it, so callbacks run on the main thread.
     */
    private Handler mainHandler;

    private AdLoader(Context context) {
        // Only the application context is kept, since this object lives as long as the static
        // instance does.
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(appContext.getMainLooper());
    }

    /**
     * Returns the single shared loader; only the context from the first call is used, and later
     * contexts are ignored.
     */
    public static AdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored copy for NATIVE_NOTIFICATION or NATIVE_FLOAT (case-insensitive) from
     * preferences, decrypts and parses it, then filters its items in place. It returns null for
     * any other key, a blank stored or decrypted string, a null parse result or a null item list.
     * Otherwise it returns the same response object holding only the items still usable, or null
     * when none remain.
     */
    private model.AdResponse fetchCachedAd(String secretKey) {
        AdConfigStore store = AdConfigStore.getInstance(appContext);
        // The config store is loaded lazily on first use; the snapshot and server config read
        // below may still be null.
        if (!store.isReady()) {
            store.load();
        }
        ConfigSnapshot snapshot = store.getSnapshot();
        ServerConfig serverConfig = store.getServerConfig();
        model.AdResponse response = null;
        if ("NATIVE_NOTIFICATION".equalsIgnoreCase(secretKey)) {
            String cache = com.xyz.newad.hudong.util.AdPrefs.getInstance(appContext).getNotificationKey();
            com.xyz.newad.hudong.util.AdLog.logRequest();
            if (model.AdResponse.isBlank(cache)) {
                return null;
            }
            cache = model.AdResponse.decrypt(cache);
            com.xyz.newad.hudong.util.AdLog.logRequest();
            if (model.AdResponse.isBlank(cache)) {
                return null;
            }
            response = model.AdResponse.parse(cache);
        } else if ("NATIVE_FLOAT".equalsIgnoreCase(secretKey)) {
            String cache = com.xyz.newad.hudong.util.AdPrefs.getInstance(appContext).getFloatKey();
            com.xyz.newad.hudong.util.AdLog.logRequest();
            if (model.AdResponse.isBlank(cache)) {
                return null;
            }
            cache = model.AdResponse.decrypt(cache);
            com.xyz.newad.hudong.util.AdLog.logRequest();
            if (model.AdResponse.isBlank(cache)) {
                return null;
            }
            response = model.AdResponse.parse(cache);
        }
        if (response == null) {
            return null;
        }
        List<model.AdItem> items = response.getItems();
        if (items == null) {
            return null;
        }
        // drop null items, expired items and items whose target app is missing while a target URL is set
        Iterator<model.AdItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            model.AdItem info = iterator.next();
            if (info == null) {
                iterator.remove();
                continue;
            }
            long start = info.getStartTime();
            long duration = info.getDuration();
            String targetPackage = info.getPackageName();
            String targetUrl = info.getTargetUrl();
            // All three conditions must hold, so an item naming an app that is not installed is
            // kept when it has no target URL.
            if (targetPackage != null
                    && !com.xyz.newad.hudong.util.AppInstallChecker.isInstalled(appContext, targetPackage)
                    && targetUrl != null) {
                iterator.remove();
                continue;
            }
            // The server validity window is applied only when both the server config and the
            // snapshot are present, and it is measured from the item start, not from its duration.
            // Example: validity 3,600,000, start 1,000,000, now 5,000,000 gives 4,600,000 <
            // 5,000,000, so the item is removed.
            if (serverConfig != null && snapshot != null) {
                if (serverConfig.getValidityMillis() + start < System.currentTimeMillis()) {
                    iterator.remove();
                    continue;
                }
            }
            // Example: start 1,000,000 and duration 60,000 give 1,060,000; at now 1,070,000 the
            // item is removed, and at now 1,050,000 it is kept. An item survives only if it passes
            // both windows.
            if (duration + start < System.currentTimeMillis()) {
                iterator.remove();
                continue;
            }
        }
        items.size();
        com.xyz.newad.hudong.util.AdLog.logRequest();
        // Items were removed from the list the response already holds, so setItems writes back
        // that same filtered list.
        if (items.size() > 0) {
            response.setItems(items);
            return response;
        }
        return null;
    }

    /**
     * Makes sure the shared executor exists, then runs initialization for the key off the calling
     * thread through PrefetchRunTask.
     */
    private void initAsync(Context context, String secretKey) {
        com.xyz.newad.hudong.executor.TaskExecutor.init();
        com.xyz.newad.hudong.executor.TaskExecutor.getExecutor().execute(new PrefetchRunTask(this, context, secretKey));
    }

    /**
     * A code other than 200 falls back to the stored ad for the type. The listener gets the cached
     * copy as a success if one survives filtering, and a failure otherwise. Returns true when a
     * callback was posted and the caller must stop; with a null listener nothing is posted and
     * false is returned. The other handle methods follow the same pattern, each with its own
     * condition.
     */
    private boolean handleErrorCode(String secretKey, int code, AdListener2 listener) {
        if (code != 200) {
            model.AdResponse cached = fetchCachedAd(secretKey);
            if (cached != null && listener != null) {
                mainHandler.post(new ErrorCodeCachedTask(this, listener, cached));
                return true;
            }
            if (listener != null) {
                mainHandler.post(new ErrorCodeFailTask(this, listener, code));
                return true;
            }
        }
        return false;
    }

    /**
     * An endpoint without a query part cannot be split into a base URL and parameters, so it gets
     * the same cached-or-failure treatment.
     */
    private boolean handleInvalidUrl(String secretKey, String url, AdListener2 listener) {
        if (!url.contains("?")) {
            model.AdResponse cached = fetchCachedAd(secretKey);
            if (cached != null && listener != null) {
                mainHandler.post(new UrlCachedTask(this, listener, cached));
                return true;
            }
            if (listener != null) {
                mainHandler.post(new UrlFailTask(this, listener));
                return true;
            }
        }
        return false;
    }

    /**
     * Covers a parse that produced no response object at all.
     */
    private boolean handleEmptyAd(String secretKey, model.AdResponse info, AdListener2 listener) {
        if (info == null) {
            model.AdResponse cached = fetchCachedAd(secretKey);
            if (cached != null && listener != null) {
                mainHandler.post(new EmptyAdCachedTask(this, listener, cached));
                return true;
            }
            if (listener != null) {
                mainHandler.post(new EmptyAdFailTask(this, listener));
                return true;
            }
        }
        return false;
    }

    /**
     * Covers a reply with no "data" key, even when its code was 200.
     */
    private boolean handleMissingData(String secretKey, JSONObject json, AdListener2 listener) {
        if (!json.has("data")) {
            model.AdResponse cached = fetchCachedAd(secretKey);
            if (cached != null && listener != null) {
                mainHandler.post(new MissingDataCachedTask(this, listener, cached));
                return true;
            }
            if (listener != null) {
                mainHandler.post(new MissingDataFailTask(this, listener));
                return true;
            }
        }
        return false;
    }

    // starts initialization if needed and waits for it for about 100 ms
    private void waitForInit(String secretKey) {
        if (!com.xyz.newad.hudong.util.AdInitState.isInitialized(secretKey)) {
            Context context = appcontext.AppContextProvider.get();
            initAsync(context, secretKey);
            int currentWaitInitTime = 0;
            while (true) {
                if (com.xyz.newad.hudong.util.AdInitState.isInitialized(secretKey) || currentWaitInitTime >= 100) {
                    break;
                }
                com.xyz.newad.hudong.util.AdInitState.log("currentWaitInitTime = " + currentWaitInitTime);
                try {
                    Thread.sleep(5);
                    // The counter advances only after a full sleep, so an interrupted sleep does
                    // not count toward the 100 ms.
                    currentWaitInitTime += 5;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Covers a request builder that produced a blank payload.
     */
    private boolean handleBlankPayload(String secretKey, String payload, AdListener2 listener) {
        if (model.AdResponse.isBlank(payload)) {
            model.AdResponse cached = fetchCachedAd(secretKey);
            if (cached != null && listener != null) {
                mainHandler.post(new BlankPayloadCachedTask(this, listener, cached));
                return true;
            }
            if (listener != null) {
                mainHandler.post(new BlankPayloadFailTask(this, listener));
                return true;
            }
        }
        return false;
    }

    /**
     * Covers a blank token extracted from the payload; posting needs a non-blank token as the
     * body.
     */
    private boolean handleBlankToken(String secretKey, String token, AdListener2 listener) {
        if (model.AdResponse.isBlank(token)) {
            model.AdResponse cached = fetchCachedAd(secretKey);
            if (cached != null && listener != null) {
                mainHandler.post(new BlankTokenCachedTask(this, listener, cached));
                return true;
            }
            if (listener != null) {
                mainHandler.post(new BlankTokenFailTask(this, listener));
                return true;
            }
        }
        return false;
    }

    /**
     * Covers a reply whose data field is present but blank.
     */
    private boolean handleBlankData(String secretKey, String data, AdListener2 listener) {
        if (model.AdResponse.isBlank(data)) {
            model.AdResponse cached = fetchCachedAd(secretKey);
            if (cached != null && listener != null) {
                mainHandler.post(new BlankDataCachedTask(this, listener, cached));
                return true;
            }
            if (listener != null) {
                mainHandler.post(new BlankDataFailTask(this, listener));
                return true;
            }
        }
        return false;
    }

    /**
     * Covers data that decrypts to a blank string.
     */
    private boolean handleBlankDecoded(String secretKey, String decoded, AdListener2 listener) {
        if (model.AdResponse.isBlank(decoded)) {
            model.AdResponse cached = fetchCachedAd(secretKey);
            if (cached != null && listener != null) {
                mainHandler.post(new BlankDecodedCachedTask(this, listener, cached));
                return true;
            }
            if (listener != null) {
                mainHandler.post(new BlankDecodedFailTask(this, listener));
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the whole notification request on the calling thread, blocking for the init wait and
     * the network call, and reports through the listener on the main thread. It shares its lock
     * with loadFloatAd.
     */
    public final synchronized void loadNotificationAd(String secretKey, AdListener2 listener) {
        waitForInit(secretKey);
        // The request is recorded before any network work, so early failures still count as
        // requests. Success is recorded only after the code and data-key checks pass, and failure
        // only in the catch blocks.
        model.AdResponse.recordRequest(appContext, "NATIVE_NOTIFICATION", secretKey, false);

        {
            AdConfigStore store = AdConfigStore.getInstance(appContext);
            if (!store.isReady()) {
                store.load();
            }
            ServerConfig config = store.getServerConfig();
            String endpoint = null;
            // The server URL is used only when it is non-blank and starts with "http"; otherwise
            // the built-in placeholder template is used.
            if (config != null && !model.AdResponse.isBlank(config.getUrl()) && config.getUrl().startsWith("http")) {
                endpoint = config.getUrl();
            }
            if (model.AdResponse.isBlank(endpoint)) {
                endpoint = "https://sdk.service-host.example/v1/api/sdk/ad/p?appId=__APPID__&packageName=__PACKAGENAME__&installTime=__INSTALLTIME__&updateTime=__UPDATETIME__&nowTime=__NOWTIME__&appVersion=__APPVERSION__&appVersionCode=__APPVERSIONCODE__&sdkVersion=__SDKVERSION__&OAID=__OAID__&GAID=__GAID__&sdkUID=__SDKUID__&SDKUIDORIG=__SDKUIDORIG__&adVertisingId=__ADVERTISINGID__&idfa=__IDFA__&idfv=__IDFV__&os=__OS__&platform=__PLATFORM__&devType=__DEVTYPE__&brand=__BRAND__&model=__MODEL__&resolution=__RESOLUTION__&screenSize=__SCREENSIZE__&language=__LANGUAGE__&density=__DENSITY__&root=__ROOT__&net=__NET__&isp=__ISP__&battery=__BATTERY__&developerMode=__DEVELOPERMODE__&configVersion=__CONFIGVERSION__&heartbeatVersion=__CONFIGURATORCONFIGVERSION__&eventVersion=__MESSENGERCONFIGVERSION__&rankId=__MANAGERCONFIGVERSION__&sessionID=__SESSIONID__&eventID=__EVENTID__&eventCode=__EVENTCODE__&uploadtime=__UPLOADTIME__&eventTime=__EVENTTIME__&adType=__ADTYPE__&reserveTime=__RESERVETIME__&adxID=__ADXID__&adPositionId=__ADPOSITIONID__&errInfo=__ERRINFO__&extra=__EXTRA__&platformAppId=__PLATFORMAPPID__&platformSpaceId=__PLATFORMPACEID__&buyerId=__BUYERID__&buyerAppId=__BUYERAPPID__&buyerSpaceId=__BUYERSPACEID__&appStart=__APPSTART__&appInit=__APPSDKINIT__&appSplashRequest=__APPSPLASHREQUEST__&forwardId=__FORWARDID__&parentForwardId=__PARENTFORWARDID__&forwardLevel=__FORWARDLEVEL__&spaceId=__SPACEID__";
            }
            if (handleInvalidUrl("NATIVE_NOTIFICATION", endpoint, listener)) {
                return;
            }
            String query = endpoint.substring(endpoint.indexOf("?") + 1);
            endpoint = endpoint.substring(0, endpoint.indexOf("?"));

            // Differs from the float path only in the ninth argument, which is
            // ResultCodes.emptyKey here and null there.
            String payload = model.AdResponse.request(appContext, query, null, new com.xyz.newad.hudong.util.AdRequestParams(null, null, null, null, null, null, "NATIVE_NOTIFICATION", null, app.result.ResultCodes.emptyKey, secretKey));
            if (handleBlankPayload("NATIVE_NOTIFICATION", payload, listener)) {
                return;
            }
            String token = model.AdResponse.extractPayload(payload);
            if (handleBlankToken("NATIVE_NOTIFICATION", token, listener)) {
                return;
            }
            // The body is the token bytes in the platform default charset. A null reply posts
            // failure directly, without consulting the stored copy as the handle methods do.
            String response = model.AdResponse.post(endpoint, token.getBytes());
            com.xyz.newad.hudong.util.AdLog.logResponse();
            if (response == null) {
                mainHandler.post(new NotificationNoResponseTask(this, listener));
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                // optInt gives 0 when "code" is missing, which is not 200, so such a reply takes
                // the error-code fallback.
                int code = json.optInt("code");
                if (handleErrorCode("NATIVE_NOTIFICATION", code, listener)) {
                    return;
                }
                if (handleMissingData("NATIVE_NOTIFICATION", json, listener)) {
                    return;
                }
                model.AdResponse.recordSuccess(appContext, "NATIVE_NOTIFICATION", secretKey, false);
                String encoded = json.optString("data");
                if (handleBlankData("NATIVE_NOTIFICATION", encoded, listener)) {
                    return;
                }
                String decoded = model.AdResponse.decrypt(encoded);
                com.xyz.newad.hudong.util.AdLog.logResponse();
                if (handleBlankDecoded("NATIVE_NOTIFICATION", decoded, listener)) {
                    return;
                }
                model.AdResponse info = model.AdResponse.parse(decoded);
                model.AdResponse.serialize(info);
                com.xyz.newad.hudong.util.AdLog.logResponse();
                if (handleEmptyAd("NATIVE_NOTIFICATION", info, listener)) {
                    return;
                }
                {
                    // Each item is stamped with the current time before storing; null items are
                    // skipped here and dropped later by fetchCachedAd.
                    List<model.AdItem> items = info.getItems();
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            model.AdItem item = items.get(i);
                            if (item == null) continue;
                            item.setUpdateTime(System.currentTimeMillis());
                        }
                    }
                }
                // Serializes the stamped response and stores the extracted token under the
                // notification key. The previous stored copy is replaced only when both
                // serialization and extraction are non-blank.
                encoded = model.AdResponse.serialize(info);
                com.xyz.newad.hudong.util.AdLog.logResponse();
                if (!model.AdResponse.isBlank(encoded)) {
                    token = model.AdResponse.extractPayload(encoded);
                    if (!model.AdResponse.isBlank(token)) {
                        com.xyz.newad.hudong.util.AdPrefs.getInstance(appContext).saveNotificationKey(token);
                    }
                }
                // The result delivered is re-read from storage through fetchCachedAd, so the
                // listener gets only items that pass the install and expiry filters. If storing
                // failed above, this returns the previous stored copy, or null; failure is posted
                // when nothing survives.
                model.AdResponse cached = fetchCachedAd("NATIVE_NOTIFICATION");
                model.AdResponse.serialize(cached);
                com.xyz.newad.hudong.util.AdLog.logResponse();
                if (cached == null) {
                    mainHandler.post(new NotificationNoAdTask(this, listener));
                    return;
                }
                mainHandler.post(new NotificationAdTask(this, listener, cached));
            } catch (JSONException e) {
                model.AdResponse.recordFailure(appContext, "NATIVE_NOTIFICATION", secretKey, false);
                mainHandler.post(new NotificationNoResponseTask(this, listener));
            } catch (Exception e) {
                model.AdResponse.recordFailure(appContext, "NATIVE_NOTIFICATION", secretKey, false);
                mainHandler.post(new NotificationNoResponseTask(this, listener));
            }
        }
    }

    /**
     * Registers the listener with AdInitState under the key before scheduling, so it is in place
     * when PrefetchTask runs on the executor; the method returns immediately.
     */
    public final void prefetchAd(String secretKey, com.xyz.newad.hudong.util.AdRequestListener listener) {
        com.xyz.newad.hudong.util.AdInitState.register(secretKey, listener);
        com.xyz.newad.hudong.executor.TaskExecutor.init();
        com.xyz.newad.hudong.executor.TaskExecutor.getExecutor().execute(new PrefetchTask(this, secretKey, listener));
    }

    /**
     * Follows the same pipeline as loadNotificationAd for NATIVE_FLOAT. It differs in passing null
     * as the ninth request parameter, in storing under the float preference key, and in posting
     * the Float tasks for its outcomes.
     */
    public final synchronized void loadFloatAd(String secretKey, AdListener2 listener) {
        waitForInit(secretKey);
        model.AdResponse.recordRequest(appContext, "NATIVE_FLOAT", secretKey, false);
        {
            AdConfigStore store = AdConfigStore.getInstance(appContext);
            if (!store.isReady()) {
                store.load();
            }
            ServerConfig config = store.getServerConfig();
            String endpoint = null;
            if (config != null && !model.AdResponse.isBlank(config.getUrl()) && config.getUrl().startsWith("http")) {
                endpoint = config.getUrl();
            }
            if (model.AdResponse.isBlank(endpoint)) {
                endpoint = "https://sdk.service-host.example/v1/api/sdk/ad/p?appId=__APPID__&packageName=__PACKAGENAME__&installTime=__INSTALLTIME__&updateTime=__UPDATETIME__&nowTime=__NOWTIME__&appVersion=__APPVERSION__&appVersionCode=__APPVERSIONCODE__&sdkVersion=__SDKVERSION__&OAID=__OAID__&GAID=__GAID__&sdkUID=__SDKUID__&SDKUIDORIG=__SDKUIDORIG__&adVertisingId=__ADVERTISINGID__&idfa=__IDFA__&idfv=__IDFV__&os=__OS__&platform=__PLATFORM__&devType=__DEVTYPE__&brand=__BRAND__&model=__MODEL__&resolution=__RESOLUTION__&screenSize=__SCREENSIZE__&language=__LANGUAGE__&density=__DENSITY__&root=__ROOT__&net=__NET__&isp=__ISP__&battery=__BATTERY__&developerMode=__DEVELOPERMODE__&configVersion=__CONFIGVERSION__&heartbeatVersion=__CONFIGURATORCONFIGVERSION__&eventVersion=__MESSENGERCONFIGVERSION__&rankId=__MANAGERCONFIGVERSION__&sessionID=__SESSIONID__&eventID=__EVENTID__&eventCode=__EVENTCODE__&uploadtime=__UPLOADTIME__&eventTime=__EVENTTIME__&adType=__ADTYPE__&reserveTime=__RESERVETIME__&adxID=__ADXID__&adPositionId=__ADPOSITIONID__&errInfo=__ERRINFO__&extra=__EXTRA__&platformAppId=__PLATFORMAPPID__&platformSpaceId=__PLATFORMPACEID__&buyerId=__BUYERID__&buyerAppId=__BUYERAPPID__&buyerSpaceId=__BUYERSPACEID__&appStart=__APPSTART__&appInit=__APPSDKINIT__&appSplashRequest=__APPSPLASHREQUEST__&forwardId=__FORWARDID__&parentForwardId=__PARENTFORWARDID__&forwardLevel=__FORWARDLEVEL__&spaceId=__SPACEID__";
            }
            if (handleInvalidUrl("NATIVE_FLOAT", endpoint, listener)) {
                return;
            }
            String query = endpoint.substring(endpoint.indexOf("?") + 1);
            endpoint = endpoint.substring(0, endpoint.indexOf("?"));

            String payload = model.AdResponse.request(appContext, query, null, new com.xyz.newad.hudong.util.AdRequestParams(null, null, null, null, null, null, "NATIVE_FLOAT", null, null, secretKey));
            if (handleBlankPayload("NATIVE_FLOAT", payload, listener)) {
                return;
            }
            String token = model.AdResponse.extractPayload(payload);
            if (handleBlankToken("NATIVE_FLOAT", token, listener)) {
                return;
            }
            String response = model.AdResponse.post(endpoint, token.getBytes());
            com.xyz.newad.hudong.util.AdLog.logResponse();
            if (response == null) {
                mainHandler.post(new FloatNoResponseTask(this, listener));
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                int code = json.optInt("code");
                if (handleErrorCode("NATIVE_FLOAT", code, listener)) {
                    return;
                }
                if (handleMissingData("NATIVE_FLOAT", json, listener)) {
                    return;
                }
                model.AdResponse.recordSuccess(appContext, "NATIVE_FLOAT", secretKey, false);
                String encoded = json.optString("data");
                if (handleBlankData("NATIVE_FLOAT", encoded, listener)) {
                    return;
                }
                String decoded = model.AdResponse.decrypt(encoded);
                com.xyz.newad.hudong.util.AdLog.logResponse();
                if (handleBlankDecoded("NATIVE_FLOAT", decoded, listener)) {
                    return;
                }
                model.AdResponse info = model.AdResponse.parse(decoded);
                model.AdResponse.serialize(info);
                com.xyz.newad.hudong.util.AdLog.logResponse();
                if (handleEmptyAd("NATIVE_FLOAT", info, listener)) {
                    return;
                }
                {
                    List<model.AdItem> items = info.getItems();
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            model.AdItem item = items.get(i);
                            if (item == null) continue;
                            item.setUpdateTime(System.currentTimeMillis());
                        }
                    }
                }
                encoded = model.AdResponse.serialize(info);
                com.xyz.newad.hudong.util.AdLog.logResponse();
                if (!model.AdResponse.isBlank(encoded)) {
                    token = model.AdResponse.extractPayload(encoded);
                    if (!model.AdResponse.isBlank(token)) {
                        // Stored under the float key, which is the key fetchCachedAd reads for
                        // NATIVE_FLOAT.
                        com.xyz.newad.hudong.util.AdPrefs.getInstance(appContext).saveFloatKey(token);
                    }
                }
                model.AdResponse cached = fetchCachedAd("NATIVE_FLOAT");
                model.AdResponse.serialize(cached);
                com.xyz.newad.hudong.util.AdLog.logResponse();
                if (cached == null) {
                    mainHandler.post(new FloatNoAdTask(this, listener));
                    return;
                }
                mainHandler.post(new FloatAdTask(this, listener, cached));
            } catch (JSONException e) {
                model.AdResponse.recordFailure(appContext, "NATIVE_FLOAT", secretKey, false);
                mainHandler.post(new FloatNoResponseTask(this, listener));
            } catch (Exception e) {
                model.AdResponse.recordFailure(appContext, "NATIVE_FLOAT", secretKey, false);
                mainHandler.post(new FloatNoResponseTask(this, listener));
            }
        }
    }
}

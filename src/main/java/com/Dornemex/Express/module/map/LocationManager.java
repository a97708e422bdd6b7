package com.Dornemex.Express.module.map;

import com.Dornemex.Express.callback.LocationCallback;
import com.Dornemex.Express.interfaces.LocationCallBack;
import com.Dornemex.Express.module.main.state.MainState;
import com.amap.api.location.AMapLocation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens' entry to a one-shot location fix. The fix itself is made by LocationService; this
 * class keeps the screens' callbacks (of either callback type) and hands each result to all of
 * them: a good fix to onLocationSuccess / onLocation, a failure to onLocationFailed / onLocationStart
 * (the callers' "no fix" branch). A good fix is also kept as MainState.lastLocation, the fix the
 * screens read through LandMarkHelper.getCurrentLandMark.
 */
public class LocationManager {

    private static volatile LocationManager instance;

    private final List<Object> callbacks = new CopyOnWriteArrayList<>();

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    // ---- callbacks ----

    public void setCallback(LocationCallback callback) {
        replace(callback);
    }

    public void setCallback(com.Dornemex.Express.interfaces.LocationCallback callback) {
        replace(callback);
    }

    public void setLocationCallback(LocationCallback callback) {
        replace(callback);
    }

    public void setLocationCallback(com.Dornemex.Express.interfaces.LocationCallback callback) {
        replace(callback);
    }

    public void addLocationCallback(LocationCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void addLocationCallback(com.Dornemex.Express.interfaces.LocationCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    private void replace(Object callback) {
        callbacks.clear();
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /**
     * Sets the callback and starts a fix.
     */
    public void requestLocation(LocationCallback callback) {
        setCallback(callback);
        startLocation();
    }

    public void requestLocation(com.Dornemex.Express.interfaces.LocationCallback callback) {
        setCallback(callback);
        startLocation();
    }

    // ---- locating ----

    public void startLocation() {
        LocationService.getInstance().setCallBack(new LocationCallBack() {
            @Override
            public void onLocateSuccess(AMapLocation location) {
                deliver(location, true);
            }

            @Override
            public void onLocateFail() {
                deliver(LocationService.mAmapLocation, false);
            }
        }).start();
    }

    public void start() {
        startLocation();
    }

    public void stopLocation() {
        LocationService.getInstance().stop();
    }

    public void stop() {
        stopLocation();
    }

    /**
     * Stops locating, frees the location client and forgets the callbacks.
     */
    public void release() {
        callbacks.clear();
        LocationService.getInstance().destory();
    }

    public void destroy() {
        release();
    }

    private void deliver(AMapLocation location, boolean success) {
        if (success) {
            MainState.lastLocation = location;
        }
        for (Object callback : callbacks) {
            if (callback instanceof LocationCallback && success) {
                ((LocationCallback) callback).onLocation(location);
            } else if (callback instanceof LocationCallback) {
                ((LocationCallback) callback).onLocationStart();
            } else if (callback instanceof com.Dornemex.Express.interfaces.LocationCallback) {
                com.Dornemex.Express.interfaces.LocationCallback c = (com.Dornemex.Express.interfaces.LocationCallback) callback;
                if (success) {
                    c.onLocationSuccess(location);
                } else {
                    c.onLocationFailed();
                }
            }
        }
    }
}

/*
 * Collects a snapshot of device details: a device id from DeviceInfo2, brand and model, OS version
 * and screen size, with the rest of the fields left at empty or false defaults. Field initializers
 * run top to bottom, so the id is stored first and then copied into the other id fields.
 * setScreenSize can later replace the screen size with values measured from an activity.
 */
package com.Dornemex.Express.module.web.pluosi.bean;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.Dornemex.Express.channel.DeviceInfo2;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

public class DeviceInfo {
    String device_id;
    /**
     * Assigns device_id and idfv from one call. It must stay above the fields that copy device_id,
     * or they would read null.
     */
    String idfv = this.device_id = DeviceInfo2.getDeviceId(AppContext.getContext());
    String device_info = Build.BRAND + " " + Build.MODEL;
    String os_type = "Android";
    String os_version = Build.VERSION.RELEASE;
    String unuse_storage = "";

    boolean wifi = false;
    String bettary = "";
    boolean is_simulator = false;

    /**
     * These copies take whatever device_id holds at this point, so later changes to device_id do
     * not reach them.
     */
    String android_id = device_id;
    String udid = device_id;
    String uuid = device_id;

    String memory = "";
    String storage = "";
    boolean is_root = false;
    String dns = "";
    String carrier = "";
    String tele_num = "";
    String pic_count = "";
    String IMSI = "";
    String mac = "";
    String IMEI = device_id;
    /**
     * Measured from the application context when the object is built. setScreenSize overwrites
     * both values.
     */
    Integer screenWidth = DensityUtils.getScreenWidth(AppContext.getContext());
    Integer screenHeight = DensityUtils.getScreenHeight(AppContext.getContext());

    public void setScreenSize(Activity activity) {
        screenWidth = DensityUtils.getScreenWidth((Context) activity);
        screenHeight = DensityUtils.getScreenHeight(activity);
    }
}

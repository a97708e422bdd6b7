/*
 * Gathers one launch event into a single record and turns it into compact JSON. The constructor
 * fills the device and app fields from CollectHelper and android.os.Build. The caller then sets
 * the event fields (timestamp, action, deviceInfo, connectType) and the remaining optional fields
 * through setters before calling toJson. toJson dereferences deviceInfo without a null check, so
 * setDeviceInfo must be called first, or it throws a NullPointerException. Stored log entries are
 * attached as a nested array, and buildKey derives a string key from the action and timestamp.
 */
package com.melvarex.x.collect.core;

import android.os.Build;
import android.text.TextUtils;

import com.melvarex.x.collect.common.CollectHelper;
import com.melvarex.x.collect.entities.LogEntity;
import com.melvarex.x.info.bean.DeviceInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchLog {

    /**
     * These four event fields stay null until their setters are called. deviceInfo is the only one
     * toJson cannot tolerate being null.
     */
    private DeviceInfo deviceInfo;
    private Integer connectType;
    private Long timestamp;
    private String action;

    /**
     * Filled in the constructor from CollectHelper.loadLogEntities and serialized by toJson under
     * "li".
     */
    private List<LogEntity> logEntities;


    /**
     * Set only through setters. A null value here simply leaves its key out of the JSON.
     */
    private Integer background;
    private Long appUpdateTime;
    private String appName;

    /**
     * Reads the device and app details once, at construction time, so a later change on the device
     * is not reflected in an existing instance. The repeated CollectHelper.getContext() calls all
     * have to return a usable context.
     */
    public LaunchLog() {
        setLogEntities(CollectHelper.loadLogEntities(CollectHelper.getContext()));
        setPackageName(CollectHelper.getContext().getPackageName());
        setAppVersion(CollectHelper.getAppVersion(CollectHelper.getContext()));
        setDevice(Build.BRAND + "/" + Build.MODEL);
        setOsVersion(Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT);
        // Encoded as width/height in pixels, for example "1080/2400" for a display 1080 wide and
        // 2400 high.
        setResolution(CollectHelper.getContext().getResources().getDisplayMetrics().widthPixels + "/"
                + CollectHelper.getContext().getResources().getDisplayMetrics().heightPixels);
        setCpuAbi(Build.CPU_ABI);
        // The root check is stored as an Integer flag, 1 when CollectHelper.isRooted() returns
        // true and 0 otherwise.
        setIsRoot(CollectHelper.isRooted() ? 1 : 0);
        setSystemVersion(CollectHelper.getSystemVersion());
        // startType and processType are always 1 for instances built here. Only their setters can
        // change them afterwards.
        setStartType(1);
        setProcessType(1);
    }

    /**
     * Apart from those set in the constructor, these fields are null until set. channel, isGrant,
     * arch, appType, adId, countryCode and provider are filled only by callers.
     */
    private Integer channel;
    private String packageName;
    private Integer isGrant;
    private String appVersion;
    private Integer isRoot;
    private String buildModel;
    private Integer startType;
    private String device;
    private Integer processType;
    private String osVersion;
    private String resolution;
    private String cpuAbi;
    private String systemVersion;
    private String arch;
    private String appType;
    private String adId;
    private String countryCode;
    private String provider;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public Integer getConnectType() {
        return connectType;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getAction() {
        return action;
    }


    /**
     * Serializes the instance passed in, not this, so log.toJson(log) is the usual form. With
     * Android's org.json, putting a null value removes the key, so unset fields are left out
     * instead of appearing as JSON null. Only operator and operatorType are read from deviceInfo.
     */
    public String toJson(LaunchLog launchLog) throws JSONException {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("t", launchLog.timestamp);
        jsonObject.put("a", launchLog.action);

        jsonObject.put("o", launchLog.deviceInfo.getOperator());
        jsonObject.put("ot", launchLog.deviceInfo.getOperatorType());
        jsonObject.put("ct", launchLog.connectType);

        jsonObject.put("n", launchLog.appName);
        jsonObject.put("p", launchLog.packageName);
        jsonObject.put("av", launchLog.appVersion);
        jsonObject.put("au", launchLog.appUpdateTime);
        jsonObject.put("ib", launchLog.background);
        jsonObject.put("d", launchLog.device);
        jsonObject.put("ov", launchLog.osVersion);
        jsonObject.put("c", launchLog.channel);
        jsonObject.put("ri", launchLog.resolution);
        jsonObject.put("ca", launchLog.cpuAbi);
        jsonObject.put("ig", launchLog.isGrant);
        jsonObject.put("ir", launchLog.isRoot);
        jsonObject.put("sv", launchLog.systemVersion);
        jsonObject.put("ar", launchLog.arch);
        jsonObject.put("at", launchLog.appType);
        jsonObject.put("ad", launchLog.adId);
        jsonObject.put("st", launchLog.startType);
        jsonObject.put("pt", launchLog.processType);
        jsonObject.put("cc", launchLog.countryCode);
        jsonObject.put("pr", launchLog.provider);

        // The "li" key appears only when at least one entry exists. A null or empty list leaves it
        // out entirely rather than writing an empty array.
        if (launchLog.logEntities != null && !launchLog.logEntities.isEmpty()) {
            JSONArray array = new JSONArray();
            for (LogEntity entity : launchLog.logEntities) {
                array.put(entityToJson(entity));
            }
            jsonObject.put("li", array);
        }

        return jsonObject.toString();
    }

    /**
     * Writes each entity field only when it holds a value. Strings are skipped when null or empty,
     * and numbers when null. Example: tag "net", message "", time 1000, level null gives
     * {"lt":"net","t":1000}.
     */
    public static JSONObject entityToJson(LogEntity entity) throws JSONException {
        JSONObject entityJson = new JSONObject();
        String v = entity.getLogTag();
        if (!TextUtils.isEmpty(v)) {
            entityJson.put("lt", v);
        }

        v = entity.getLogMsg();
        if (!TextUtils.isEmpty(v)) {
            entityJson.put("m", v);
        }

        Long time = entity.getOccurTime();
        if (time != null) {
            entityJson.put("t", time);
        }

        Integer logLevel = entity.getLogLevel();
        if (logLevel != null) {
            entityJson.put("l", logLevel);
        }

        return entityJson;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect what toJson later
     * writes.
     */
    public List<LogEntity> getLogEntities() {
        return logEntities;
    }

    // Does nothing.
    public void reset() {
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setConnectType(Integer connectType) {
        this.connectType = connectType;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLogEntities(List<LogEntity> logEntities) {
        this.logEntities = logEntities;
    }

    public Integer getBackground() {
        return background;
    }

    public Long getAppUpdateTime() {
        return appUpdateTime;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Builds "a=<action>;t=<timestamp>;" from the log argument, for example "a=open;t=1700;".
     * StringBuilder renders a null action or timestamp as the text "null", so unset events still
     * produce a key.
     */
    public String buildKey(LaunchLog log) {
        StringBuilder builder = new StringBuilder();
        builder.append("a").append("=").append(log.getAction()).append(";");
        builder.append("t").append("=").append(log.getTimestamp()).append(";");
        return builder.toString();
    }

    public void setBackground(Integer background) {
        this.background = background;
    }

    public void setAppUpdateTime(Long appUpdateTime) {
        this.appUpdateTime = appUpdateTime;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public Integer getIsGrant() {
        return isGrant;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setIsGrant(Integer isGrant) {
        this.isGrant = isGrant;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Integer getIsRoot() {
        return isRoot;
    }

    public String getBuildModel() {
        return buildModel;
    }

    public void setIsRoot(Integer isRoot) {
        this.isRoot = isRoot;
    }

    public void setBuildModel(String buildModel) {
        this.buildModel = buildModel;
    }

    public Integer getStartType() {
        return startType;
    }

    public String getDevice() {
        return device;
    }

    public void setStartType(Integer startType) {
        this.startType = startType;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public Integer getProcessType() {
        return processType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getArch() {
        return arch;
    }

    public void setArch(String arch) {
        this.arch = arch;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}

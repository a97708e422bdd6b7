/*
 * Adds platform type, application type and version number to the BaseParams request fields. The
 * setters take typed objects, while the getters return their String form.
 */
package com.Dornemex.Express.pojo.req.msg;

import com.Dornemex.Express.pojo.req.BaseParams;

public class BaseMessageParams extends BaseParams {
    /**
     * 平台类型，安卓还是ios
     */
    private PlatformType platformType;
    /**
     * 应用类型
     */
    private ApplicationType applicationType;
    /**
     * 版本号
     */
    private int version;

    /**
     * Dereferences platformType, so a NullPointerException is thrown if setPlatformType was never
     * called.
     */
    public String getPlatformType() {
        return platformType.getPlatformType();
    }
    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }
    /**
     * Throws a NullPointerException if setApplicationType was never called.
     */
    public String getApplicationType() {
        return applicationType.getApplicationType();
    }
    public void setApplicationType(ApplicationType applicationType) {
        this.applicationType = applicationType;
    }
    public int getVersion() {
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }
}

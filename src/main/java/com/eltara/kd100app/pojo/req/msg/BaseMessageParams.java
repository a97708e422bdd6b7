/*
 * Message request parameters that add an application type, a platform type and an int version to
 * BaseParams. The getters return the string form held by each enum, not the enum itself.
 */
package com.eltara.kd100app.pojo.req.msg;

import com.Dornemex.Express.pojo.req.BaseParams;
import com.Dornemex.Express.pojo.req.msg.ApplicationType;

/**
 * 消息请求的基础参数
 */

public class BaseMessageParams extends BaseParams {

    private ApplicationType applicationType;
    private PlatformType platformType;

    private int version;

    /**
     * Dereferences the field directly, so it throws NullPointerException unless setApplicationType
     * was called with a non-null value first.
     */
    public String getApplicationType() {
        return applicationType.getApplicationType();
    }

    /**
     * Same precondition: setPlatformType must be given a non-null value before this is called.
     */
    public String getPlatformType() {
        return platformType.getPlatformType();
    }

    public int getVersion() {
        return version;
    }

    public void setApplicationType(ApplicationType applicationType) {
        this.applicationType = applicationType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

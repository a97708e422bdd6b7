package com.Dornemex.Express.pojo.req.msg;

/**
 * Application a message request comes from. Like PlatformType, the string sent is kept apart from
 * name().
 */
public enum ApplicationType {

    KUAIDI100("KUAIDI100");

    private String applicationType;

    ApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public String getApplicationType() {
        return applicationType;
    }
}

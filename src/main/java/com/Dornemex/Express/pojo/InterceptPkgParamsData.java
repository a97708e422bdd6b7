package com.Dornemex.Express.pojo;

import java.io.Serializable;

/**
 * Whether a parcel can be intercepted and how far an intercept went; expId is set by the app.
 */
public class InterceptPkgParamsData implements Serializable {
    private String expId;
    private boolean showIntercept;
    private boolean interceptInitiated;
    private boolean interceptSuccess;

    public String getExpId() {
        return expId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public boolean isShowIntercept() {
        return showIntercept;
    }

    public boolean isInterceptInitiated() {
        return interceptInitiated;
    }

    public boolean isInterceptSuccess() {
        return interceptSuccess;
    }

    public boolean getShowIntercept() {
        return showIntercept;
    }

    public boolean hasInterceptInitiated() {
        return interceptInitiated;
    }

    public boolean hasInterceptSuccess() {
        return interceptSuccess;
    }
}

package com.Dornemex.Express.pojo.login.req;

/**
 * Request body changing one user field (key) to val.
 */
public class ModifyUserInfoReq {
    private String key;
    private String val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}

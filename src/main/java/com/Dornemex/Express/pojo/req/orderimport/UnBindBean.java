/*
 * Carries a single platform_id on top of BaseOrderImport, through a plain getter and setter.
 */
package com.Dornemex.Express.pojo.req.orderimport;

public class UnBindBean extends BaseOrderImport {

    private String platform_id;

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }
}

/*
 * Fixes one enabled flag at construction and exposes only a getter, so the flag cannot change
 * later.
 */
package com.Dornemex.Express.model;

/**
 * @desription 是否只读
 */
public class ReadonlyFlagBean {

    private boolean enabled;

    public ReadonlyFlagBean(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}

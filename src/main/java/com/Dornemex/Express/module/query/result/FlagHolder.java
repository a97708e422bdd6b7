/*
 * Wraps one mutable boolean, false until set.
 */
package com.Dornemex.Express.module.query.result;

public class FlagHolder {
    private boolean flag;

    public boolean isFlag() {
        return this.flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}

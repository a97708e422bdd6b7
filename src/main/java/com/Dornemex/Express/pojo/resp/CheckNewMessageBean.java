/*
 * Holds a single int newestflag, which reads 0 until it is set.
 */
package com.Dornemex.Express.pojo.resp;

public class CheckNewMessageBean {

    private int newestflag;

    public int getNewestflag() {
        return newestflag;
    }

    public void setNewestflag(int newestflag) {
        this.newestflag = newestflag;
    }
}

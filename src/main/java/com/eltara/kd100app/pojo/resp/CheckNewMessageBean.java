/*
 * Carries a single int flag, newestflag, through a plain getter and setter; unset, it stays 0.
 */
package com.eltara.kd100app.pojo.resp;

/**
 * 检查是否有新消息
 */
public class CheckNewMessageBean {
    private int newestflag;

    public int getNewestflag() {
        return newestflag;
    }

    public void setNewestflag(int newestflag) {
        this.newestflag = newestflag;
    }
}

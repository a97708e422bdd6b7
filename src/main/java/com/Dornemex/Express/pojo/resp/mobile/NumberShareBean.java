package com.Dornemex.Express.pojo.resp.mobile;

/**
 * Reply of sharing a list of tracking numbers: the id of the shared list.
 */
public class NumberShareBean {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}

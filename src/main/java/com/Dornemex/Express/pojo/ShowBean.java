package com.Dornemex.Express.pojo;

/**
 * Reply telling whether an entry is shown.
 */
public class ShowBean {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}

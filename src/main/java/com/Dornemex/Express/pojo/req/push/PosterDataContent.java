/*
 * Content of a push payload naming a poster by id, plus an active value kept as a string, both
 * with plain accessors.
 */
package com.Dornemex.Express.pojo.req.push;

public class PosterDataContent {
    private String posterId;
    private String active;

    public String getPosterId() {
        return posterId;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}

package com.Dornemex.Express.pojo.backgoods;

import java.io.Serializable;

/**
 * Picture found on the clipboard for a return: its url.
 */
public class ClipImageParamsData implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

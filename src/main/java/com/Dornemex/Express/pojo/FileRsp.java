package com.Dornemex.Express.pojo;

/**
 * Reply of a file upload: the url of the stored file.
 */
public class FileRsp {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

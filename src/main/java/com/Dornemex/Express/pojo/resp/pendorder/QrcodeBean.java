package com.Dornemex.Express.pojo.resp.pendorder;

/**
 * Reply with the url of a send QR code.
 */
public class QrcodeBean {
    private String status;
    private String url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

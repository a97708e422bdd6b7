package com.Dornemex.Express.pojo;

/**
 * Reply of uploading a goods picture: the picture url and the goods name read from it.
 */
public class ParsePicCargoBean {
    private String url;
    private String cargo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }
}

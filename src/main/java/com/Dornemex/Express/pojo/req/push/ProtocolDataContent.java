package com.Dornemex.Express.pojo.req.push;

/**
 * Content of a protocol report: the protocol id ("protocol", "order_protocol") and its version.
 */
public class ProtocolDataContent {
    private String id;
    private int version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

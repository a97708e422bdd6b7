package com.Dornemex.Express.pojo;

/**
 * One line of a parcel trace as shown in the result list, and the parcel it belongs to.
 */
public class ExpressInfo implements java.io.Serializable {
    private String comCode;
    private String expNumber;
    private String status;
    private String time;
    private String content;
    private int code;
    private int information;

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getExpNumber() {
        return expNumber;
    }

    public void setExpNumber(String expNumber) {
        this.expNumber = expNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getInformation() {
        return information;
    }

    public void setInformation(int information) {
        this.information = information;
    }
}

/*
 * Carries one appeal result record as eight mutable fields with matching getters and setters.
 * Nothing here is validated or derived, so every value is exactly what a caller or a deserializer
 * stored, and the string fields stay null until set.
 */
package com.Dornemex.Express.pojo;

public class OfficialOrderAppealResultBean {

    private String content;
    private String handleResult;
    private String id;
    private String kuaidiNum;
    /**
     * Status is a primitive int, so an unset status reads as 0 rather than null, unlike
     * statusDesc.
     */
    private int status;
    private String statusDesc;
    /**
     * Kept as a raw string; no parsing or format check of the time happens here.
     */
    private String submitTime;
    private String type;

    public String getContent() {
        return content;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public String getId() {
        return id;
    }

    public String getKuaidiNum() {
        return kuaidiNum;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKuaidiNum(String kuaidiNum) {
        this.kuaidiNum = kuaidiNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}

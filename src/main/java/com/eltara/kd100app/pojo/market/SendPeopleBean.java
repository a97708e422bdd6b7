/*
 * Sender record with a name, address, phone, postal code, guid, numeric id and sentXzqName. It is
 * reached only through getters and setters that store and return values without any checks or
 * conversion.
 */
package com.eltara.kd100app.pojo.market;

public class SendPeopleBean {

    private String addresser;
    private String guid;
    /**
     * Being a primitive long, an unset id reads as 0, while every String field stays null until it
     * is set.
     */
    private long id;
    private String postCode;
    private String sentAddress;
    private String sentPhone;
    private String sentXzqName;

    public String getAddresser() {
        return addresser;
    }

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getSentAddress() {
        return sentAddress;
    }

    public String getSentPhone() {
        return sentPhone;
    }

    public String getSentXzqName() {
        return sentXzqName;
    }

    public void setAddresser(String addresser) {
        this.addresser = addresser;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setSentAddress(String sentAddress) {
        this.sentAddress = sentAddress;
    }

    public void setSentPhone(String sentPhone) {
        this.sentPhone = sentPhone;
    }

    public void setSentXzqName(String sentXzqName) {
        this.sentXzqName = sentXzqName;
    }
}

/*
 * A plain holder for one sender contact: name, phone, detailed address, region text, address guid,
 * postcode and a numeric id, with no logic beyond getters and setters.
 */
package com.Dornemex.Express.pojo.market;

/*
 * 有寄件人，寄件号码，寄件地址
 */
public class SendPeopleBean {
    /**
     * A primitive long, so it reads 0 until set, whereas every String field here reads null; guid
     * is a separate String identifier.
     */
    private long id;
    //联系人姓名
    private String addresser;
    //联系人电话
    private String sentPhone;
    //详细地址
    private String sentAddress;
    //省市区等
    private String sentXzqName;
    //地址Id
    private String guid;
    //邮政编码
    private String postCode;

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getSentXzqName() {
        return sentXzqName;
    }

    public void setSentXzqName(String sentXzqName) {
        this.sentXzqName = sentXzqName;
    }

    public String getAddresser() {
        return addresser;
    }

    public void setAddresser(String addresser) {
        this.addresser = addresser;
    }

    public String getSentAddress() {
        return sentAddress;
    }

    public void setSentAddress(String sentAddress) {
        this.sentAddress = sentAddress;
    }

    public String getSentPhone() {
        return sentPhone;
    }

    public void setSentPhone(String sentPhone) {
        this.sentPhone = sentPhone;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}

package com.eltara.common.database.table;

/**
 * Row of the pick_up_code_sms table: a parcel pick-up code read from a text message.
 */
public class PickUpCodeSms {

    private Long id;
    private String messageId;
    private String text;
    private String time;
    private boolean isPicked;
    private String pickUpCode;
    private String phone;
    private String kuaidiComName;
    private String pickUpCodeTime;
    private boolean isDelete;
    private String kuaidiComLogo;
    private String postStationAddress;

    public PickUpCodeSms() {
    }

    public PickUpCodeSms(Long id, String messageId, String text, String time, boolean isPicked, String pickUpCode, String phone, String kuaidiComName, String pickUpCodeTime, boolean isDelete, String kuaidiComLogo, String postStationAddress) {
        this.id = id;
        this.messageId = messageId;
        this.text = text;
        this.time = time;
        this.isPicked = isPicked;
        this.pickUpCode = pickUpCode;
        this.phone = phone;
        this.kuaidiComName = kuaidiComName;
        this.pickUpCodeTime = pickUpCodeTime;
        this.isDelete = isDelete;
        this.kuaidiComLogo = kuaidiComLogo;
        this.postStationAddress = postStationAddress;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getIsPicked() {
        return this.isPicked;
    }

    public void setIsPicked(boolean isPicked) {
        this.isPicked = isPicked;
    }

    public String getPickUpCode() {
        return this.pickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getKuaidiComName() {
        return this.kuaidiComName;
    }

    public void setKuaidiComName(String kuaidiComName) {
        this.kuaidiComName = kuaidiComName;
    }

    public String getPickUpCodeTime() {
        return this.pickUpCodeTime;
    }

    public void setPickUpCodeTime(String pickUpCodeTime) {
        this.pickUpCodeTime = pickUpCodeTime;
    }

    public boolean getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getKuaidiComLogo() {
        return this.kuaidiComLogo;
    }

    public void setKuaidiComLogo(String kuaidiComLogo) {
        this.kuaidiComLogo = kuaidiComLogo;
    }

    public String getPostStationAddress() {
        return this.postStationAddress;
    }

    public void setPostStationAddress(String postStationAddress) {
        this.postStationAddress = postStationAddress;
    }
}

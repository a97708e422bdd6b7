/*
 * Holds one delivery order as a plain mutable data object: order and courier identity, sender and
 * recipient contact details, timestamps, status, tracking number, two scores, customer details and
 * two int flags. An instance is filled in one of two ways: through the 32-argument constructor,
 * whose parameter order differs from the field order, or through the no-argument constructor
 * followed by setters. Each field has one getter and one setter that read or write only that
 * field, with no validation or conversion. Because the class implements Serializable with a fixed
 * version id, instances can go through standard Java serialization.
 */
package com.eltara.common.database.table;

import java.io.Serializable;

/**
 * 快递吧订单
 */
public class MyOrder implements Serializable {

    /**
     * Pinned version id for Java serialization. Changing it makes data serialized under the old
     * value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 2198766793656470171l;
    /**
     * This is a boxed Long, unlike the other numeric fields, so it can hold null. The no-argument
     * constructor leaves it null, every primitive field at 0 or 0.0, and every String at null.
     */
    private Long id;

    //订单id
    private long orderId;

    //快递员id
    private long courierId;

    //快递员guid
    private String courierGuid;

    //快递员电话
    private String courierPhone;

    //快递员名字
    private String courierName;

    //发件人名字
    private String sendName;

    //发件人地址
    private String sendAddress;

    //发件人电话
    private String sendTel;

    //收件人名字
    private String recName;

    //收件人地址
    private String recAddress;

    //收件人电话
    private String recTel;

    //创建时间
    private long createTime;

    //最近修改时间
    private long lastModify;

    //订单状态
    private String status;

    //快递单号
    private String number;

    /**
     * score1 and score2 are plain doubles with no range check or rounding. Both read 0.0 when the
     * no-argument constructor is used and nothing sets them.
     */
    private double score1;

    private double score2;

    //快递员接单时间
    private long acceptTime;

    //快递员揽件时间
    private long gotTime;

    //用户id
    private String userId;

    //评论备注
    private String remark;

    //预期揽件时间
    private String time;

    //订单所属快递公司编码
    private String comCode;

    //推送token
    private String pushToken;

    //快递评论提交时间
    private long commentTime;

    //是否修改过
    private int isModified;

    /**
     * Stored as a raw long with no unit conversion. It stays 0 until the constructor or
     * setCallTime assigns it.
     */
    private long callTime;

    //是否删除
    private int isDelete;

    /**
     * Free text kept exactly as given. It is null until assigned.
     */
    private String msgContent;

    //客户名
    private String userName;

    //客户头像
    private String userAvatar;

    /**
     * Assigns all 32 fields from positional arguments, but not in declaration order. pushToken
     * comes right after time, comCode is placed after isModified, and isDelete precedes callTime.
     * Adjacent String parameters such as pushToken and comCode share a type, so an argument passed
     * in the other's slot compiles and is silently stored in the wrong field.
     */
    public MyOrder(Long id, long orderId, long courierId, String courierGuid, String courierPhone, String courierName, String sendName, String sendAddress, String sendTel, String recName, String recAddress, String recTel, long createTime, long lastModify, String status, String number, double score1, double score2, long acceptTime, long gotTime, String userId, String remark, String time, String pushToken, long commentTime, int isModified, String comCode, int isDelete, long callTime, String msgContent, String userName, String userAvatar) {
        this.id = id;
        this.orderId = orderId;
        this.courierId = courierId;
        this.courierGuid = courierGuid;
        this.courierPhone = courierPhone;
        this.courierName = courierName;
        this.sendName = sendName;
        this.sendAddress = sendAddress;
        this.sendTel = sendTel;
        this.recName = recName;
        this.recAddress = recAddress;
        this.recTel = recTel;
        this.createTime = createTime;
        this.lastModify = lastModify;
        this.status = status;
        this.number = number;
        this.score1 = score1;
        this.score2 = score2;
        this.acceptTime = acceptTime;
        this.gotTime = gotTime;
        this.userId = userId;
        this.remark = remark;
        this.time = time;
        this.pushToken = pushToken;
        this.commentTime = commentTime;
        this.isModified = isModified;
        this.comCode = comCode;
        this.isDelete = isDelete;
        this.callTime = callTime;
        this.msgContent = msgContent;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }

    /**
     * Leaves every field at its Java default. A caller building an order this way must call a
     * setter for each value it needs.
     */
    public MyOrder() {
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public long getCallTime() {
        return callTime;
    }

    public String getComCode() {
        return comCode;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public String getCourierGuid() {
        return courierGuid;
    }

    public long getCourierId() {
        return courierId;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getGotTime() {
        return gotTime;
    }

    /**
     * Can return null, for example after the no-argument constructor. Unboxing the result into a
     * long without a check throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    /**
     * Returns whatever int was stored. Nothing limits the constructor or setIsDelete to two
     * values, so any int comes back unchanged, and the same holds for getIsModified.
     */
    public int getIsDelete() {
        return isDelete;
    }

    public int getIsModified() {
        return isModified;
    }

    public long getLastModify() {
        return lastModify;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getNumber() {
        return number;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecTel() {
        return recTel;
    }

    public String getRemark() {
        return remark;
    }

    public double getScore1() {
        return score1;
    }

    public double getScore2() {
        return score2;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendTel() {
        return sendTel;
    }

    /**
     * A free-form String with no set of allowed states enforced here. Any comparison against it
     * must match the stored text exactly.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Kept as a String, unlike the long-valued time fields. No parsing or format check happens on
     * get or set.
     */
    public String getTime() {
        return time;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public void setCourierGuid(String courierGuid) {
        this.courierGuid = courierGuid;
    }

    public void setCourierId(long courierId) {
        this.courierId = courierId;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGotTime(long gotTime) {
        this.gotTime = gotTime;
    }

    /**
     * Accepts null, which puts the boxed id back into its unset state.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsModified(int isModified) {
        this.isModified = isModified;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecTel(String recTel) {
        this.recTel = recTel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore1(double score1) {
        this.score1 = score1;
    }

    public void setScore2(double score2) {
        this.score2 = score2;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendTel(String sendTel) {
        this.sendTel = sendTel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Like every setter in this class, it stores the argument directly, null included. It does no
     * validation and touches no other field.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}

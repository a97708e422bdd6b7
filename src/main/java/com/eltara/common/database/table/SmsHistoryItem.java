/*
 * Holds one SMS send-history entry as a mutable data object: owner, group, template id, message
 * text, a numeric send result, company fields, remark, and read, seq and phone values. It is built
 * either through the 17-argument constructor, whose parameters follow the field declaration order,
 * or through the no-argument constructor plus setters. Each field has one getter and one setter
 * that touch only that field. The class does not implement Serializable, unlike MyOrder.
 */
package com.eltara.common.database.table;

//短信历史记录
public class SmsHistoryItem {

    /**
     * id and groupId are boxed Longs, so they can be null. templateId is a primitive long and
     * reads 0 when never set.
     */
    private Long id;
    private String userId;
    private Long groupId;

      /**
       * 实际创建时间 服务器和本地都应该是发送的时间戳
       */
    private long createTime;
      /**
       * 对应服务器上该行（记录）被改变的日期！服务器和本地都应该是改变时的时间戳
       */
    private long lastModify;
    private long templateId;
    private boolean isDelete;
    private String sms;     // 短信内容
    /**
     * The constructor and setSuccess accept any int. A code outside the listed ones is stored as
     * is, with no mapping or rejection.
     */
    private int success;    // 0 发送失败、1 发送成功、2信息没有发送、3余额不足、4手机号有误、5流量控制、6已经在黑名单了、10错误提示
    private String comName;
    private String comCode;
    private String num;
    private String remark;
    private String tsms;    // 快递信息

    /**
     * read and seq are plain ints with no range checks. Both read 0 after the no-argument
     * constructor.
     */
    private int read;
    private int seq;
    private String phone;

    /**
     * comName, comCode, num, remark and tsms are five consecutive String parameters. Swapping two
     * of them compiles and silently stores each value in the other's field.
     */
    public SmsHistoryItem(Long id, String userId, Long groupId, long createTime, long lastModify, long templateId, boolean isDelete, String sms, int success, String comName, String comCode, String num, String remark, String tsms, int read, int seq, String phone) {
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.createTime = createTime;
        this.lastModify = lastModify;
        this.templateId = templateId;
        this.isDelete = isDelete;
        this.sms = sms;
        this.success = success;
        this.comName = comName;
        this.comCode = comCode;
        this.num = num;
        this.remark = remark;
        this.tsms = tsms;
        this.read = read;
        this.seq = seq;
        this.phone = phone;
    }

    public SmsHistoryItem() {
    }

    public String getComCode() {
        return comCode;
    }

    public String getComName() {
        return comName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public long getLastModify() {
        return lastModify;
    }

    public String getNum() {
        return num;
    }

    public String getPhone() {
        return phone;
    }

    public int getRead() {
        return read;
    }

    public String getRemark() {
        return remark;
    }

    public int getSeq() {
        return seq;
    }

    public String getSms() {
        return sms;
    }

    public int getSuccess() {
        return success;
    }

    public long getTemplateId() {
        return templateId;
    }

    public String getTsms() {
        return tsms;
    }

    public String getUserId() {
        return userId;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Unlike SmsTemplate and MyOrder, which hold their delete flag as an int, this flag is a
     * boolean. Copying between them needs an explicit conversion.
     */
    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setTsms(String tsms) {
        this.tsms = tsms;
    }

    /**
     * Stores the reference as passed, and null is accepted.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}

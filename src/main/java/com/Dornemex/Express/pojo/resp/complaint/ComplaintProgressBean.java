/*
 * Holds the progress details of one complaint as a plain mutable record: the complaint itself, the
 * shipment it concerns with sender and recipient data, and who handled it and how. Each field has
 * a getter and a setter that only read or assign it, with no validation, conversion or cross-field
 * rule. Callers therefore build an instance with the no-argument constructor and fill it field by
 * field. Times and addresses stay as strings exactly as supplied, and status and review values
 * stay as raw ints.
 */
package com.Dornemex.Express.pojo.resp.complaint;

/*** 投诉进度详情 ****/
public class ComplaintProgressBean {

    /**
     * The three ids here are primitive longs, so an id that was never set reads as 0 rather than
     * null, and callers cannot tell a missing id from a zero one.
     */
    private long id;//投诉id
    private long expId;//订单id
    private String expStatus;//快递状态
    /**
     * optStatus is a raw int code, unlike expStatus above, which is a string. Nothing in this
     * class maps either value to a meaning, and an unset value reads as 0.
     */
    private int optStatus;//投诉状态
    private String optResultDesc;//处理结果描述
    private String complaintContent;//投诉内容
    /**
     * complaintUserId and complaintUserName are independent fields, so setting one never updates
     * or checks the other.
     */
    private long complaintUserId;//用户ID
    /**
     * Timestamps such as this one, expDateTime, complaintTime and updateTime are kept as strings.
     * No format is checked, so comparing or ordering them means parsing them outside this class.
     */
    private String createTime;//创建时间
    private long flag;
    private String optUserName;//修改人
    private long optUserId;//修改人id
    private int optReview;//审核意见
    private String sendName;//寄件人
    private String expDateTime;//物品揽件时间
    private String recName;//收件人
    private String visitResult;//回访结果
    private String sendAddr;//寄件地址
    private String gotAddr;//签收地址
    /**
     * expOptStatus is a separate int from optStatus. The two are stored and returned
     * independently, and no code here keeps them in step.
     */
    private int expOptStatus;
    private String questionType;//问题类型
    private String complaintType;//理赔方式
    private String complaintTime;//投诉时间
    private String sendMobile;//寄件电话
    private String recMobile;//收件电话
    private String recAddr;//收件地址
    private String recxzq;//收件行政区
    private String complaintUserName;//投诉人
    private String updateTime;//更新时间
    private String sentUnit;//发件人所属网点

    /**
     * Every reference field starts null and every numeric field starts 0, so any getter may return
     * null until its setter has run.
     */
    public ComplaintProgressBean() {
    }

    /**
     * Getters return the stored reference directly and setters overwrite it, null included. No
     * getter in this class substitutes a default value the way OrderImportBean.getCircle_logo
     * does.
     */
    public String getOptResultDesc() {
        return optResultDesc;
    }

    public void setOptResultDesc(String optResultDesc) {
        this.optResultDesc = optResultDesc;
    }

    public int getOptStatus() {
        return optStatus;
    }

    public void setOptStatus(int optStatus) {
        this.optStatus = optStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecxzq() {
        return recxzq;
    }

    public void setRecxzq(String recxzq) {
        this.recxzq = recxzq;
    }

    public String getExpDateTime() {
        return expDateTime;
    }

    public void setExpDateTime(String expDateTime) {
        this.expDateTime = expDateTime;
    }

    public long getExpId() {
        return expId;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    public String getVisitResult() {
        return visitResult;
    }

    public void setVisitResult(String visitResult) {
        this.visitResult = visitResult;
    }

    public String getGotAddr() {
        return gotAddr;
    }

    public void setGotAddr(String gotAddr) {
        this.gotAddr = gotAddr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOptReview() {
        return optReview;
    }

    public void setOptReview(int optReview) {
        this.optReview = optReview;
    }

    public long getComplaintUserId() {
        return complaintUserId;
    }

    public void setComplaintUserId(long complaintUserId) {
        this.complaintUserId = complaintUserId;
    }

    public String getOptUserName() {
        return optUserName;
    }

    public void setOptUserName(String optUserName) {
        this.optUserName = optUserName;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getComplaintType() {
        return complaintType;
    }

    public void setComplaintType(String complaintType) {
        this.complaintType = complaintType;
    }

    public String getComplaintUserName() {
        return complaintUserName;
    }

    public void setComplaintUserName(String complaintUserName) {
        this.complaintUserName = complaintUserName;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getOptUserId() {
        return optUserId;
    }

    public void setOptUserId(long optUserId) {
        this.optUserId = optUserId;
    }

    public int getExpOptStatus() {
        return expOptStatus;
    }

    public void setExpOptStatus(int expOptStatus) {
        this.expOptStatus = expOptStatus;
    }

    public String getSentUnit() {
        return sentUnit;
    }

    public void setSentUnit(String sentUnit) {
        this.sentUnit = sentUnit;
    }

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public String getExpStatus() {
        return expStatus;
    }

    public void setExpStatus(String expStatus) {
        this.expStatus = expStatus;
    }

    public String getComplaintTime() {
        return complaintTime;
    }

    public void setComplaintTime(String complaintTime) {
        this.complaintTime = complaintTime;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public String getRecAddr() {
        return recAddr;
    }

    public void setRecAddr(String recAddr) {
        this.recAddr = recAddr;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setComplaintContent(String complaintContent) {
        this.complaintContent = complaintContent;
    }

    public String getComplaintContent() {
        return complaintContent;
    }

}

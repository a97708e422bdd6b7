/*
 * Holds one SMS template as a mutable data object: id, timestamps, sharing, delete and selection
 * flags, message text, sort position, colour, a local-change flag, type, tid, ttitle, tcontent,
 * title, an edit flag and a checked value. The no-argument constructor keeps the declared default
 * of 1 for unedit and Java defaults everywhere else. The 18-argument constructor takes parameters
 * in field order and overwrites every field. Each field has a getter and setter that read or write
 * only that field.
 */
package com.eltara.common.database.table;

//短信模板
public class SmsTemplate {

    private Long id;

      /**
       * 实际创建时间 服务器和本地都应该是发送的时间戳
       */
    private long createTime;
      /**
       * 对应服务器上该行（记录）被改变的日期！服务器和本地都应该是改变时的时间戳
       */
    private long lastModify;
    /**
     * Flags use mixed types: shared and isModified are booleans, while isDelete, isSelected, type,
     * unedit and checked are ints. Those ints accept any value, not only the listed 0 and 1.
     */
    private boolean shared;
    private int isDelete;  // 0 未删除， 1 已删除
    private int isSelected; //  0 未选择， 1 已选择（常用模板）
    private String userId;
    private String sms;
    /**
     * A sort position stored as a long. Templates built with the no-argument constructor all share
     * 0 until a value is set.
     */
    private long sort_index;
    private String color;

      /**
       * 表明本地版数据有更改
       */
    private boolean isModified;

    private int type;       //是否自定义 0:标准 1:自定义
    private String tid;     //短信编码
    private String ttitle;  //短信标签
    private String tcontent;//短信内容
    private String title;
    /**
     * This initializer runs for both constructors, but the full constructor then overwrites it
     * with its unedit argument. Only the no-argument constructor leaves the value at 1.
     */
    private int unedit = 1; //是否可编辑 0:可以 1:不可以

    /**
     * A plain int with no listed meaning or range. It is 0 until set.
     */
    private int checked;

    public SmsTemplate() {
    }

    /**
     * tid, ttitle, tcontent and title are four consecutive String parameters. A misordered call
     * compiles and stores text in the wrong fields.
     */
    public SmsTemplate(Long id, long createTime, long lastModify, boolean shared, int isDelete, int isSelected, String userId, String sms,  long sort_index, String color, boolean isModified, int type, String tid, String ttitle, String tcontent, String title, int unedit, int checked) {
        this.id = id;
        this.createTime = createTime;
        this.lastModify = lastModify;
        this.shared = shared;
        this.isDelete = isDelete;
        this.isSelected = isSelected;
        this.userId = userId;
        this.sms = sms;
        this.sort_index = sort_index;
        this.color = color;
        this.isModified = isModified;
        this.type = type;
        this.tid = tid;
        this.ttitle = ttitle;
        this.tcontent = tcontent;
        this.title = title;
        this.unedit = unedit;
        this.checked = checked;
    }

    public int getChecked() {
        return checked;
    }

    public String getColor() {
        return color;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Can return null, since id is boxed and the no-argument constructor never assigns it.
     */
    public Long getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public boolean getIsModified() {
        return isModified;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public long getLastModify() {
        return lastModify;
    }

    public boolean getShared() {
        return shared;
    }

    public String getSms() {
        return sms;
    }

    public long getSort_index() {
        return sort_index;
    }

    public String getTcontent() {
        return tcontent;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getTtitle() {
        return ttitle;
    }

    public int getType() {
        return type;
    }

    public int getUnedit() {
        return unedit;
    }

    public String getUserId() {
        return userId;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsModified(boolean isModified) {
        this.isModified = isModified;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setSort_index(long sort_index) {
        this.sort_index = sort_index;
    }

    public void setTcontent(String tcontent) {
        this.tcontent = tcontent;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTtitle(String ttitle) {
        this.ttitle = ttitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Accepts any int, so values other than 0 and 1 are stored unchanged. Calling it replaces the
     * default of 1 from the field initializer.
     */
    public void setUnedit(int unedit) {
        this.unedit = unedit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

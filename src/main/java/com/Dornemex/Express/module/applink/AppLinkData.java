/*
 * Holds what was parsed from one incoming app link. A link has one of two forms: a path route,
 * whose query values are copied into typed fields and an extras Bundle, or an action-only route
 * that carries no path. AppLinkParser fills it through the setters and reads the key constants to
 * find query parameters. Each route sets only its own fields, so the others keep their defaults:
 * null for objects and 0 for numbers, apart from status, which setStatus may change.
 */
package com.Dornemex.Express.module.applink;

import android.os.Bundle;

import com.eltara.text.StringUtils;

public class AppLinkData {

    //-----------------------------------路由的运行时数据---------------------------------------------
    private String path = null;
    private String action;                   //兼容 action 命令启动 app
    private String num;
    private String com;
    private String from;
    private String data;
    private String userName;//用户登录账号
    private String pwd;//用户登录密码
    private String tag;//消息中心标签
    /**
     * Boxed, so it stays null until setTagId is called; the parser sets it only on the message
     * center path.
     */
    private Long tagId;//消息标签id
    private String guid;
    private int status; //0 全部，1 待签收，2 已签收，3 有问题，-1 secondfloor
    /**
     * Filled from the "scene" query parameter on near paths.
     */
    private int type;      //跳转类型（scene）
    private String dealType;  //处理类型
    private String source;   //来源
    private String manaType; //下单类型
    private String remark;   //备注 带下去用于页面填充
    private String phone;   //电话
    private String sign;     //签名
    private long expId;      //订单id
    /**
     * The parser reads this from "dispatchid" and falls back to "dispatchId" when the first gives
     * zero or less.
     */
    private long dispatchId; //派单id
    private String url;      //app内h5页打开的地址
    /**
     * On path links this holds the intent's own extras plus every query parameter of the URI.
     */
    private Bundle extras;   //从applink入口传进来的信息数据集合
    //-----------------------------------路由的运行时数据---end---------------------------------------

    //-----------------------------------路由的属性key-----------------------------------------------
    public static final String ACTION_KEY = "action";
    public static final String SUBSCRIBE_KEY = "subscribe";
    public static final String SAVE_KEY = "save";
    public static final String SCAN_KEY = "scan";
    public static final String VOICE_KEY = "voice";
    public static final String SCANGUN_KEY = "scangun";
    public static final String DETAIL_KEY = "detail";
    public static final String QUERY_KEY = "query";
    public static final String COURIER_DETAIL_KEY = "courierdetail";
    public static final String COMPANY_KEY = "company";
    public static final String COURIER_AROUND_KEY = "courieraround";
    public static final String MY_BILL_KEY = "mybill";

    /**
     * Same text as TAG_LEGACY_KEY; the parser reads it on the index path to set status, and reads
     * the legacy key on the message center path to set tag.
     */
    public static final String TAG_KEY = "tag";
    public static final String NUM_KEY = "num";
    public static final String COM_KEY = "com";
    public static final String FROM_KEY = "from";
    public static final String GUID_KEY = "guid";
    public static final String PHONE_KEY = "phone";
    public static final String MANATYPE_KEY = "manatype";
    public static final String SIGN_KEY = "sign";
    public static final String REMARK_KEY = "remark";
    public static final String EXPID_KEY = "expid";
    public static final String DISPATCHID_KEY = "dispatchid";
    public static final String DEALTYPE_KEY = "dealtype";
    public static final String URL_KEY = "url";
    public static final String TAG_LEGACY_KEY = "tag";
    public static final String TAG_ID_KEY = "tagId";
    public static final String DATA_KEY = "data";

    /**
     * Read, together with PWD_KEY, only on the login password path.
     */
    public static final String USER_NAME_KEY = "userName";
    public static final String PWD_KEY = "pwd";
    public static final String SOURCE_KEY = "source";
    //-----------------------------------路由的属性key-----------------------------------------------


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Creates an empty Bundle on first use and keeps it, so callers never get null and later puts
     * on the returned Bundle stay in this object.
     */
    public Bundle getExtras() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDealType() {
        return dealType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Matching ignores case, so "Signed" gives 2. Null or empty text gives 1, the same as
     * "unsigned". Any other unknown text leaves status unchanged, which is 0 on a new object.
     */
    public void setStatus(String status) {
        if (StringUtils.isNullOrEmpty(status)) {
            this.status = 1;
        } else if ("all".equalsIgnoreCase(status)) {
            this.status = 0;
        } else if ("unsigned".equalsIgnoreCase(status)) {
            this.status = 1;
        } else if ("signed".equalsIgnoreCase(status)) {
            this.status = 2;
        } else if ("problem".equalsIgnoreCase(status)) {
            this.status = 3;
        } else if ("secondfloor".equalsIgnoreCase(status)) {
            this.status = -1;
        }
    }

    public String getManaType() {
        return manaType;
    }

    public void setManaType(String manaType) {
        this.manaType = manaType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCom() {
        return com;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getExpId() {
        return expId;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * True only for the action form: action is set and path is null or empty. parseActionUri
     * builds this form, while the parser's path branch sets action to null, so it gives false
     * there.
     */
    public boolean isActionOnly() {
        if (!StringUtils.isNullOrEmpty(this.action) && StringUtils.isNullOrEmpty(this.path)) {
            return true;
        }
        return false;
    }
}

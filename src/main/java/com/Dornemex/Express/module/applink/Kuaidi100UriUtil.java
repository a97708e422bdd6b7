/*
 * Carries the values parsed from one app link; ILoveGirlFormatter creates it and fills it through
 * the setters. The public constants are the query-parameter keys the formatter looks up, plus a
 * set of FIELD_ACTION_* text values. An object holds either the old action-based form or the new
 * path-based form, and isOldAppLink tells the two apart from action and mUriPath. setHomeTopBarTag
 * turns tag text into a numeric tab index, and getBundle never returns null.
 */
package com.Dornemex.Express.module.applink;

import android.os.Bundle;

import com.eltara.utils.string.StringUtils;

public class Kuaidi100UriUtil {

    /**
     * 传递的标记
     */
    public static final String FIELD_ACTION = "action";
    /**
     * The FIELD_ACTION_* values below are not compared anywhere in the old-link parser, which
     * accepts any non-empty action that is not the text null.
     */
    public static final String FIELD_ACTION_SCAN = "scan";
    public static final String FIELD_ACTION_SCANGUN = "scangun";
    public static final String FIELD_ACTION_VOICE = "voice";
    /**
     * Named SEARCH but its value is query.
     */
    public static final String FIELD_ACTION_SEARCH = "query";
    public static final String FIELD_ACTION_COMPANY = "company";
    public static final String FIELD_ACTION_SAVE = "save";
    public static final String FIELD_ACTION_DETAIL = "detail";
    public static final String FIELD_ACTION_MYBILL = "mybill";

    public static final String FIEDL_ACTION_COURIERDETAIL = "courierdetail";
    public static final String FIELD_ACTION_COURIERAROUND = "courieraround";
    public static final String FIELD_ACTION_DING_YUE = "subscribe";
    /**
     * Same key as FIELD_MESSAGE_TAG; the formatter reads it as a home tag or a message tag
     * depending on the path.
     */
    public static final String FIELD_HOME_TOP_BAR_TAG = "tag";
    /**
     * 搜索，订阅，分享，保存用
     */
    public static final String FIELD_COMPANY = "com";
    /**
     * num and com are read both by the old parser and by the new query branch.
     */
    public static final String FIELD_NUMBER = "num";
    public static final String FIELD_REMARK = "remark";

    public static final String FIELD_MESSAGE_TAG = "tag";
    /**
     * tagId is parsed to a long by the formatter before setMessageId.
     */
    public static final String FIELD_MESSAGE_ID = "tagId";


    public static final String FIELD_FROM = "from";
    public static final String FIELD_GUID = "guid";
    /**
     * 快递员详情
     */
    public static final String FIELD_PHONE = "phone";
    /**
     * 下单类型
     */
    public static final String FIELD_MANATYPE = "manatype";
    /**
     * sign is read by the place-order, order-detail and complaint paths and by the five order-type
     * paths.
     */
    public static final String FIELD_SIGN = "sign";
    /**
     * 官方订单详情相关拓展
     */
    public static final String FIELD_EXPID = "expid";
    public static final String FIELD_DETAIL_TYPE = "dealtype";

    /**
     * web页面
     */
    public static final String FIELD_URL = "url";

    /*
     * 回头件中的派件预测
     */
    public static final String FIELD_EXPRESS_DATA = "data";
    /**
     * Lowercase key; the formatter falls back to the camel-case dispatchId when this one yields no
     * positive number.
     */
    public static final String FIELD_DISPATCHID = "dispatchid";

    /**
     * source
     */
    public static final String FIELD_SOURCE = "source";

    /**
     * Query keys are case-sensitive, so links must spell userName with a capital N.
     */
    public static final String FIELD_USERNAME = "userName";
    public static final String FIELD_PWD = "pwd";


    /**
     * 逻辑相关
     */
    private String action;
    /**
     * Holds the Intent extras merged with every query parameter of a path-based link; null until
     * set, see getBundle.
     */
    private Bundle bundle;
    /**
     * Raw text of the data query parameter; the formatter does not parse it.
     */
    private String data;
    /**
     * Stays 0 for every link outside the /near branch, the only one that sets it.
     */
    private int scene;
    /**
     * source is set only by /near links.
     */
    private String source;
    /**
     * 0 unless a dispatch branch sets it.
     */
    private long dispatchId;
    /**
     * 首页顶部栏标签
     */
    private int mHomeTopBarTag;
    /**
     * 新版本的Applink规则，UriPath
     */
    private String mUriPath = null;
    /**
     * 消息中心
     */
    private String messageTag;
    /**
     * Boxed, so getMessageId returns null unless a message-center link set it, and unboxing that
     * null throws.
     */
    private Long messageId;

    /**
     * 下单相关
     */
    private String sign;
    /**
     * 下单的类型
     */
    private String manatype;
    /**
     * 订单详情
     */
    private long expId;
    /**
     * Kept as text; only order-detail links set it.
     */
    private String dealtype;

    /**
     * These stay null for links that do not carry them; old links set only action, guid, num, com
     * and from.
     */
    private String mPhone;
    private String guid;
    private String num;
    private String com;
    private String from;
    private String webUrl;
    private String remark;
    private String userName;
    private String password;

    /**
     * 获取Action
     *
     * @return
     */
    public String getAction() {
        return action;
    }

    /**
	 * 设置Action
     *
     * @param action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public String getUserName() {
        return userName;
    }

    /**
	 * 设置用户名
     *
     * @param userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 获取密码
     *
     * @return
     */
    public String getPassword() {
        return password;
    }

    /**
	 * 设置密码
     *
     * @param password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 获取数据
     *
     * @return
     */
    public String getData() {
        return data;
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(String data) {
        this.data = data;
    }

    public String getMessageTag() {
        return messageTag;
    }

    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    /**
     * Lazily creates an empty Bundle, so callers never get null even after setBundle(null); the
     * created Bundle is kept and returned again.
     */
    public Bundle getBundle() {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
    }

    /**
     * 获取签名
     *
     * @return
     */
    public String getSign() {
        return sign;
    }

    /**
     * 设置签名
     *
     * @param sign
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 下单类型
     *
     * @return
     */
    public String getManatype() {
        return manatype;
    }

    /**
     * 设置下单类型
     *
     * @param manatype
     */
    public void setManatype(String manatype) {
        this.manatype = manatype;
    }

    /**
     * 设置电话
     * @param mPhone
     */
    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    /**
	 * 获取电话
     *
     * @return
     */
    public String getPhone() {
        return this.mPhone;
    }

    /**
     * 获取补充说明
     *
     * @return
     */
    public String getRemark() {
        return remark;
    }

    /**
	 * 设置补充说明
     *
     * @param remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * 根据tag设置首页顶部栏标签，为空时默认未签收
     *
     * @param mHomeTopBarTag
     */
    public void setHomeTopBarTag(@androidx.annotation.Nullable String mHomeTopBarTag) {
        // Matching ignores case, e.g. "Signed" gives 2 and "secondfloor" gives -1; empty gives 1,
        // the same as unsigned, and any other text leaves the previous value, which is 0 on a new
        // object.
        if (StringUtils.isEmpty(mHomeTopBarTag)) {
            this.mHomeTopBarTag = 1;
        } else if ("all".equalsIgnoreCase(mHomeTopBarTag)) {
            this.mHomeTopBarTag = 0;
        } else if ("unsigned".equalsIgnoreCase(mHomeTopBarTag)) {
            this.mHomeTopBarTag = 1;
        } else if ("signed".equalsIgnoreCase(mHomeTopBarTag)) {
            this.mHomeTopBarTag = 2;
        } else if ("problem".equalsIgnoreCase(mHomeTopBarTag)) {
            this.mHomeTopBarTag = 3;
        } else if ("secondfloor".equalsIgnoreCase(mHomeTopBarTag)) {
            this.mHomeTopBarTag = -1;
        }
    }

    /**
     * 获取首页顶部栏标签
     * @return
     */
    public int getHomeTOpBarTag() {
        // Returns the index set by setHomeTopBarTag, or 0 if it was never called.
        return mHomeTopBarTag;
    }

    /**
	 * 通过uriPath来判断是否为新规则，注意旧的Uri没有Path
     *
     * @param uriPath
     */
    public void setUriPath(String uriPath) {
        // formatData passes null here for old links and the non-empty path for new ones.
        this.mUriPath = uriPath;
    }

    /**
     * getUriPath
     *
     * @return
     */
    public String getUriPath() {
        return mUriPath;
    }

    /**
     * guid
     *
     * @return
     */
    public String getGuid() {
        return guid;
    }

    /**
     * setGuid
     *
     * @param guid
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * num
     *
     * @return
     */
    public String getNum() {
        return num;
    }

    /**
     * setNum
     *
     * @param num
     */
    public void setNum(String num) {
        this.num = num;
    }

    /**
     * com
     *
     * @return
     */
    public String getCom() {
        return com;
    }

    /**
     * setCom
     *
     * @param com
     */
    public void setCom(String com) {
        this.com = com;
    }

    /**
     * from
     *
     * @return
     */
    public String getFrom() {
        return from;
    }

    /**
     * setFrom
     *
     * @param from
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * 获取ID值
     * @return
     */
    public long getExpId() {
        return expId;
    }

    /**
     * 设置ID值
     *
     * @param expId
     */
    public void setExpId(long expId) {
        this.expId = expId;
    }

    /**
     * 获取Dealtype
     *
     * @return
     */
    public String getDealtype() {
        return dealtype;
    }

    /**
     * 设置Dealtype
     *
     * @param dealtype
     */
    public void setDealtype(String dealtype) {
        this.dealtype = dealtype;
    }

    /**
     * 获取WebUrl
     *
     * @return
     */
    public String getWebUrl() {
        return webUrl;
    }

    /**
     * 设置WebUrl
     *
     * @param webUrl
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
	 * 判断是否为旧版本的AppLink
     *
     * @return true,is old version Applink
     */
    public boolean isOldAppLink() {
        // True only with a non-empty action and an empty path; formatData clears one of the two,
        // so its old-protocol objects give true and its path-based ones give false.
        return !StringUtils.isEmpty(action) && StringUtils.isEmpty(mUriPath);
    }

}

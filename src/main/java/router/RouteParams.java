/*
 * Mutable holder for one parsed route, as DeepLinkParser fills it. It holds either a path with
 * page-specific fields and an extras Bundle, or an action with a few query values. The public KEY_
 * constants are the query parameter names the parser reads. Fields the parser does not set keep
 * Java defaults: null for strings and tagId, 0 for the other numbers, and tabIndex 0 unless setTab
 * changes it.
 */
package router;

import android.os.Bundle;

import app.util.StringUtils;

public class RouteParams{
    //------------------------公共参数--------------------------
    public static final String KEY_COM = "com";
    /**
     * KEY_NUM and KEY_COM are read by both the path parser and the action parser.
     */
    public static final String KEY_NUM = "num";
    public static final String KEY_REMARK = "remark";
    public static final String KEY_PHONE = "phone";

    public static final String KEY_SOURCE = "source";
    //action参数
    public static final String KEY_ACTION = "action";
    //扫码
    public static final String TYPE_SCAN = "scan";
    //语音
    public static final String TYPE_VOICE = "voice";
    //扫码枪
    public static final String TYPE_SCAN_GUN = "scangun";

    public static final String TYPE_DETAIL = "detail";
    public static final String TYPE_QUERY = "query";
    public static final String TYPE_COURIER_DETAIL = "courierdetail";
    public static final String TYPE_COMPANY = "company";
    public static final String TYPE_COURIER_AROUND = "courieraround";
    //账单
    public static final String TYPE_MY_BILL = "mybill";

    /**
     * Same "tag" text as KEY_TAG_TEXT. The index route reads it as a tab name and the message
     * center route reads it as a message tag.
     */
    public static final String KEY_TAG = "tag";
    //tag 参数的字段解析
    private int tabIndex;
    //快递公司
    private String com;
    //运单号
    private String num;
    //手机号
    private String phone;
    //备注
    private String remark;
    //场景
    private int scene;
    private String source;

    //------------------下单页-----------------------
    public static final String KEY_MANA_TYPE = "manatype";
    /**
     * sign is read for the place-order, order detail, complaint and send-order paths.
     */
    public static final String KEY_SIGN = "sign";
    private String manaType;
    private String sign;

    //--------------------订单详情--------------------
    public static final String KEY_EXP_ID ="expid";
    /**
     * Parsed from lowercase dispatchid, with DeepLinkParser falling back to camel-case dispatchId.
     */
    public static final String KEY_DISPATCH_ID ="dispatchid";
    public static final String KEY_DEAL_TYPE ="dealtype";
    private long expId;
    private long dispatchId;
    private String dealType;

    //---------------------分享--------------------
    public static final String KEY_GUID ="guid";
    public static final String KEY_FROM ="from";
    private String guid;
    private String from;

    //-------------------------H5页面-------------------
    public static final String KEY_URL ="url"; //H5地址

    private String url;
    //--------------------消息盒子---------------------
    public static final String KEY_TAG_TEXT ="tag";
    /**
     * Camel case, like KEY_USER_NAME. Query lookups match names exactly, so links must use this
     * exact spelling.
     */
    public static final String KEY_TAG_ID ="tagId";
    private String messageTag;
    /**
     * A boxed Long, so it stays null until setTagId runs, unlike expId and dispatchId, which
     * default to 0.
     */
    private Long tagId;

    //-------------------数据-----------------------------------
    public static final String KEY_DATA ="data";
    private String data;

    //--------------------------登录相关-----------------
    public static final String KEY_USER_NAME ="userName";
    public static final String KEY_PWD ="pwd";
    private String userName;
    private String pwd;

    /**
     * Kept null for action-only routes, because isActionOnly depends on it being blank.
     */
    private String path = null;  //注意path为null
    private String action;
    private Bundle extras;

    public RouteParams() {
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setData(String data) {
        this.data = data;
    }


    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void setDispatchId(long id){
        this.dispatchId = id;
    }

    public void setExpId(long id){
        this.expId = id;
    }

    public void setFrom(String str){
        this.from = str;
    }


    public void setGuid(String g){
        this.guid = g;
    }

    /**
     * Maps tag text, ignoring case, to a tab index: all 0, unsigned 1, signed 2, problem 3,
     * secondfloor -1, and blank also 1. Any other text leaves tabIndex unchanged, which is 0 on a
     * new object. So tag=Signed gives 2 and tag=foo gives 0.
     */
    public void setTab(String tag){
        if(StringUtils.isBlank(tag)){
            tabIndex = 1;
        }else if ("all".equalsIgnoreCase(tag)) {
            tabIndex = 0;
        }else if("unsigned".equalsIgnoreCase(tag)){
            tabIndex = 1;
        }else if("signed".equalsIgnoreCase(tag)){
            tabIndex = 2;
        }else if("problem".equalsIgnoreCase(tag)){
            tabIndex = 3;
        }else if("secondfloor".equalsIgnoreCase(tag)){
            tabIndex = -1;
        }

    }

    public void setManaType(String b){
        this.manaType = b;
    }


    public void setTagId(Long id){
        this.tagId = id;
    }

    public void setMessageTag(String m){
        this.messageTag = m;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSign(String sign)
    {
        this.sign = sign;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    /**
     * Creates and keeps an empty Bundle on first use, so callers never get null and anything they
     * put in it stays with this object.
     */
    public Bundle getExtras() {
        if (extras == null)
            extras = new Bundle();
        return extras;
    }

    public String getCom() {
        return com;
    }

    public String getData() {
        return data;
    }

    public String getDealType() {
        return dealType;
    }

    public long getDispatchId() {
        return dispatchId;
    }

    public long getExpId() {
        return expId;
    }

    public String getFrom() {
        return from;
    }

    public String getGuid() {
        return guid;
    }

    public int getTab() {
        return tabIndex;
    }

    public String getManaType() {
        return manaType;
    }

    public Long getTagId() {
        return tagId;
    }

    public String getMessageTag() {
        return messageTag;
    }

    public String getNum() {
        return num;
    }

    public String getPwd() {
        return pwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public int getScene() {
        return scene;
    }

    public String getSign(){
        return sign;
    }

    public String getSource() {
        return source;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only for action routes without a path, as built by DeepLinkParser.parseActionUri. Path
     * routes have their action cleared, so they return false.
     */
    public boolean isActionOnly(){
        return !StringUtils.isBlank(action)&&StringUtils.isBlank(path);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public static final String TYPE_SUBSCRIBE = "subscribe";
    public static final String TYPE_SAVE = "save";

}

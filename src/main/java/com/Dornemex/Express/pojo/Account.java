/*
 * Keeps the signed-in account as static fields mirrored into SharedPreferences. A static
 * initializer loads the fields from the auto_update_tag file, and most setters update a field and
 * then write or remove its key through save. Login time is instead stored in a preferences file
 * named after the user id. The user type and the last login name and password live in the
 * setting_last_user file, which clear leaves untouched. paraseUserInfo is the login entry point:
 * it takes the token, resets third-party bindings from the response, then calls setters in an
 * order where user id and token come before the setters that depend on them.
 */
package com.Dornemex.Express.pojo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.token.TokenManager;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.image.BitmapUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账户信息管理
 *
 */
public class Account {
    public static final String ACCOUNT_DEFAULT = "default_user";
    public static final String ACCOUNT_KEY_FAV = "fav";
    public static final String ACCOUNT_KEY_FAV_IS_DIRTY = "ACCOUNT_KEY_FAV_IS_DIRTY";

    public static final String FIELD_USERNAME = "username";
    public static final String FIELD_PHONE = "telephone";
    public static final String FIELD_TIME = "time";
    public static final String FIELD_USER_ID = "userid";
    public static final String FIELD_TOKEN = "token";
    public static final String FIELD_NICK_NAME = "nickname";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_USER_TYPE = "userType";

    /**
     * Default user type: getUsertype returns it when nothing is stored and setUsertype substitutes
     * it for null or empty input, so the stored type is never empty.
     */
    public static final String USER_TYPE_KUAIDI100 = "kuaidi100";    //账号注册
    public static final String USER_TYPE_VERIFY_CODE = "verify_code";    //验证码登录
    public static final String USER_TYPE_YUNZHIJIA = "yunzhijia";

    /**
     * Preferences file holding the signed-in account's fields; init reads it, save writes to it,
     * and clear empties it completely.
     */
    private static SharedPreferences getAutoUpdateSp() {
        return ExpressApplication.getInstance().getSharedPreferences("auto_update_tag", Context.MODE_PRIVATE);
    }

    /**
     * Separate preferences file for the user type and the last login name and password; clear does
     * not touch it, so these values outlast a sign-out.
     */
    private static SharedPreferences getLastUserSp() {
        return ExpressApplication.getInstance().getSharedPreferences("setting_last_user", Context.MODE_PRIVATE);
    }

    // 用户id
    private static String userId;
    // 用户姓名
    private static String userName;
    // 用户密码
    private static String passWord;
    // 用户手机号
    private static String phone;
    // 用户身份证
    private static String idCard;
    // 用户nickName
    private static String nickname;
    // 用户登录返回的Token
    private static String token;
    // 用户登录的时间
    private static long loginTime;

    //用户注册的时间
    private static long registerTime;

    //用户的上门取件地址id
    private static String address_recieve_uuid;

    //第三方账号openid
    private static String bindQQopenId, bindQQNickName;
    /**
     * Open ids and nicknames for each bound third-party account; clearBindThirdData sets them to
     * empty strings rather than null, so an unbound account reads as empty.
     */
    private static String bindWechatOpenId, bindWechatNickName;
    private static String bindSinaOpenId, bindSinaNickName;
    private static String bindXiaoMiOpenId, bindXiaoMiNickName;

    //头像信息
    private static String avatar_base64;
    //头像URL
    private static String avatarUrl;
    /**
     * Stored as the raw code from the server; getGender maps only m or f, in either case, to a
     * label.
     */
    private static String gender;

    //地址信息
    private static String address;

    //出生年月
    private static String birdaty;
    //广告过期时间
    private static long adtime = 0;

    //自己的应用分享码
    private static String appShareId;
    //自己的邀请码
    private static String inviteFriendCode;
    //邀请的好友个数
    private static String inviteFriendCount;

    static {
        // Runs once when the class is first used, so every getter sees the persisted values
        // without an explicit load call; loginTime is not loaded here because it lives in the
        // per-user file.
        init();
    }

    //保存第三方账号的信息
    public static String getBindQQopenId() {
        return bindQQopenId;
    }

    /**
     * Like the other binding setters, a null argument removes the key through save, while an empty
     * string is stored as empty.
     */
    public static void setBindQQopenId(String bindQQopenId) {
        Account.bindQQopenId = bindQQopenId;
        save("qq_openid", bindQQopenId);
    }

    public static String getBindWechatOpenId() {
        return bindWechatOpenId;
    }

    public static void setBindWechatOpenId(String bindWechatOpenId) {
        Account.bindWechatOpenId = bindWechatOpenId;
        save("wechat_openid", bindWechatOpenId);
    }

    public static String getBindSinaOpenId() {
        return bindSinaOpenId;
    }

    public static void setBindSinaOpenId(String bindSinaOpenId) {
        Account.bindSinaOpenId = bindSinaOpenId;
        save("sina_openid", bindSinaOpenId);
    }

    public static String getBindXiaoMiOpenId() {
        return bindXiaoMiOpenId;
    }

    public static void setBindXiaoMiOpenId(String bindXiaoMiOpenId) {
        Account.bindXiaoMiOpenId = bindXiaoMiOpenId;
        save("xiaomi_openid", bindXiaoMiOpenId);
    }

    public static String getBindXiaoMiNickName() {
        return bindXiaoMiNickName;
    }

    public static void setBindXiaoMiNickName(String bindXiaoMiNickName) {
        Account.bindXiaoMiNickName = bindXiaoMiNickName;
        save("xiaomi_nickname", bindXiaoMiNickName);
    }

    public static String getBindSinaNickName() {
        return bindSinaNickName;
    }

    public static void setBindSinaNickName(String bindSinaNickName) {
        Account.bindSinaNickName = bindSinaNickName;
        save("sina_nickname", bindSinaNickName);
    }

    public static String getBindWechatNickName() {
        return bindWechatNickName;
    }

    public static void setBindWechatNickName(String bindWechatNickName) {
        Account.bindWechatNickName = bindWechatNickName;
        save("wechat_nickname", bindWechatNickName);
    }

    public static String getBindQQNickName() {
        return bindQQNickName;
    }

    public static void setBindQQNickName(String bindQQNickName) {
        Account.bindQQNickName = bindQQNickName;
        save("qq_nickname", bindQQNickName);
    }

    /**
     * 判定用户是否是vip会员，就是判定广告过期时间和当前时间的差值是否大于0
     *
     * @return 是否是vip
     */
    public static boolean isVip() {
        // adtime is compared against the epoch-millisecond clock: an expiry one minute ahead gives
        // 60000 and true, while the cleared value 0 always gives a negative difference and false.
        long seconds = getAdtime() - System.currentTimeMillis();
        return seconds > 0;
    }

    private static long getAdtime() {
        return adtime;
    }

    public static void setAdtime(long adtime) {
        // Zero is ignored, so a response without an ad time cannot wipe a stored expiry; only
        // clear resets it to 0.
        if (adtime == 0) return;
        Account.adtime = adtime;
        save("adtime", adtime);
    }

    public static String getAddress_recieve_uuid() {
        return address_recieve_uuid;
    }

    public static String getNickName() {
        return nickname;
    }

    public static void setNickName(String n) {
        nickname = n;
        save("user_nick_name", n);
    }

    public static void setGender(String gender) {
        Account.gender = gender;
        save("user_gender", gender);
    }

    public static void setAddress(String address) {
        Account.address = address;
        save("user_address", address);
    }

    public static String getAddress() {
        //省份为空的地址视为无效
        if (address != null && address.startsWith(",")) return null;
        return Account.address;
    }

    public static String getGender() {
        // Returns null for an empty value and for any code other than m or f, so callers must
        // treat null as unknown.
        if (StringUtils.isNullOrEmpty(gender)) return null;
        if ("m".equalsIgnoreCase(gender)) {
            return "男";
        } else if ("f".equalsIgnoreCase(gender)) {
            return "女";
        }
        return null;
    }

    /**
     * 设置出生年月
     *
     * @param birdaty
     */
    public static void setBirdaty(String birdaty) {
        Account.birdaty = birdaty;
        save("user_birth", birdaty);
    }

    /**
     * 获取出生年月，yyyy-MM-dd格式转换为yyyy/MM/dd
     *
     * @return
     */
    public static String getBirdaty() {
        // Values containing a dash are taken as yyyy-MM-dd and reformatted with slashes; anything
        // else, including a value that already uses slashes, is returned as stored.
        if (birdaty == null) return birdaty;
        if (birdaty.contains("-")) {
            return DateTimeUtils.convertDateFormat(Account.birdaty, "yyyy-MM-dd", "yyyy/MM/dd");
        } else {
            return Account.birdaty;
        }
    }

    public static String getPassWord() {
        return passWord;
    }

    public static void setPassWord(String p) {
        // Without a user id the password is neither held nor saved, so setUserId must run first,
        // as it does in paraseUserInfo.
        if (TextUtils.isEmpty(userId)) return;//登陆用户id为空，set则无意义
        passWord = p;
        save("user_pwd", p);
        //顺便也把上次登录的密码保存一份
        setLastLoginPassword(p);
    }

    public static String getAvatar_base64() {
        return avatar_base64;
    }

    public static void setAvatar_base64(String base64) {
        // Same user-id guard as setPassWord; getAccountAvatar decodes whatever base64 text is held
        // here.
        if (TextUtils.isEmpty(userId)) return;//登陆用户id为空，set则无意义
        avatar_base64 = base64;
        save("user_avatar", base64);
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getPhone() {
        return phone;
    }

    public static String getToken() {
        // The TokenManager token takes priority whenever it is non-empty; the field cached from
        // preferences is only a fallback, so isLoggedOut follows whichever of the two is present.
        if (StringUtils.isNotEmpty(TokenManager.getInstance().getToken()))
            return TokenManager.getInstance().getToken();
        else
            return token;
    }

    public static long getLoginTime() {
        // loginTime is loaded lazily from the per-user file on first call; it stays 0 if no user
        // id is set or that file has no LOGIN_TIME.
        if (loginTime == 0) initUserInfos();
        return loginTime;
    }

    public static String getUsertype() {
        return getLastUserSp().getString("user_type", USER_TYPE_KUAIDI100);
    }

    public static void setUserId(String id) {
        // Empty ids are ignored rather than clearing the value; only clear removes the user id.
        if (TextUtils.isEmpty(id)) return;//不能把userid置空
        userId = id;
        save("user_id", id);
    }

    public static void setUserName(String name) {
        // Besides the account file, the name is also written to the last-user file, which survives
        // clear.
        if (TextUtils.isEmpty(name)) return;//不能把username置空
        userName = name;
        save("user_name", name);
        //记录本次登陆的账号名
        setLastLoginUserName(name);
    }

    public static void setPhone(String p) {
        if (TextUtils.isEmpty(p)) return;//不能把phone置空
        phone = p;
        save("user_phone", p);
    }

    public static void setToken(String t) {
        if (TextUtils.isEmpty(t)) return;//不能把token置空
        token = t;
        save("user_token", t);
    }

    public static void setLoginTime(long time) {
        // Stored through saveUserInfos in the file named by the current user id, so it is silently
        // dropped when no user id is set yet.
        if (time == 0) return;//登录时间为0不保存
        loginTime = time;
        saveUserInfos("LOGIN_TIME", time);
    }

    public static void setUsertype(String type) {
        if (StringUtils.isNullOrEmpty(type)) {
            type = USER_TYPE_KUAIDI100;
        }
        //保存在非用户个人的sp文件中
        getLastUserSp().edit().putString("user_type", type).apply();
    }

    /**
     * 从sp中读取保存的帐户信息
     */
    private static void init() {
        SharedPreferences sp = getAutoUpdateSp();
        // Each key is read only if present, so fields without a stored value keep their defaults
        // of null or 0.
        if (sp.contains("user_id")) userId = sp.getString("user_id", null);
        if (sp.contains("user_nick_name")) nickname = sp.getString("user_nick_name", null);
        if (sp.contains("user_token")) token = sp.getString("user_token", null);
        if (sp.contains("user_name")) userName = sp.getString("user_name", null);
        if (sp.contains("user_phone")) phone = sp.getString("user_phone", null);
        if (sp.contains("user_avatar")) avatar_base64 = sp.getString("user_avatar", null);
        if (sp.contains("user_pwd")) passWord = sp.getString("user_pwd", null);
        if (sp.contains("uuid_recieve")) address_recieve_uuid = sp.getString("uuid_recieve", null);
        if (sp.contains("user_avatar_url")) avatarUrl = sp.getString("user_avatar_url", null);
        if (sp.contains("adtime")) adtime = sp.getLong("adtime", 0);
        if (sp.contains("wechat_openid")) bindWechatOpenId = sp.getString("wechat_openid", null);
        if (sp.contains("wechat_nickname")) bindWechatNickName = sp.getString("wechat_nickname", null);
        if (sp.contains("sina_nickname")) bindSinaNickName = sp.getString("sina_nickname", null);
        if (sp.contains("sina_openid")) bindSinaOpenId = sp.getString("sina_openid", null);
        if (sp.contains("qq_openid")) bindQQopenId = sp.getString("qq_openid", null);
        if (sp.contains("qq_nickname")) bindQQNickName = sp.getString("qq_nickname", null);
        if (sp.contains("xiaomi_openid")) bindXiaoMiOpenId = sp.getString("xiaomi_openid", null);
        if (sp.contains("xiaomi_nickname")) bindXiaoMiNickName = sp.getString("xiaomi_nickname", null);
        if (sp.contains("idcard")) idCard = sp.getString("idcard", null);
        if (sp.contains("appshareuserid")) appShareId = sp.getString("appshareuserid", null);
        if (sp.contains("invitecode")) inviteFriendCode = sp.getString("invitecode", null);
        if (sp.contains("invitecount")) inviteFriendCount = sp.getString("invitecount", null);
        if (sp.contains("user_gender")) gender = sp.getString("user_gender", null);
        if (sp.contains("user_address")) address = sp.getString("user_address", null);
        if (sp.contains("user_birth")) birdaty = sp.getString("user_birth", null);
        if (sp.contains("registerTime")) registerTime = sp.getLong("registerTime", 0);
    }

    private static void save(String key, Object value) {
        SharedPreferences sp = getAutoUpdateSp();
        // A null value removes the key, so setting a field to null also erases it from storage;
        // values that are neither String nor Long are ignored.
        if (value == null) {
            sp.edit().remove(key).apply();
        } else if (value instanceof String) {
            sp.edit().putString(key, (String) value).apply();
        } else if (value instanceof Long) {
            sp.edit().putLong(key, (Long) value).apply();
        }
    }

    /**
     * 初始化用户信息
     */
    private static void initUserInfos() {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) return;
        // The file name is the user id, giving each account its own file that clear does not
        // empty.
        SharedPreferences sp = ExpressApplication.getInstance().getSharedPreferences(userId, Context.MODE_PRIVATE);
        if (sp.contains("LOGIN_TIME")) loginTime = sp.getLong("LOGIN_TIME", 0);
    }

    /**
     * 保存用户信息
     */
    private static void saveUserInfos(String key, Object value) {
        String userId = getUserId();
        // Like initUserInfos this does nothing without a user id; unlike save, a null value is
        // ignored instead of removing the key.
        if (TextUtils.isEmpty(userId)) return;
        SharedPreferences sp = ExpressApplication.getInstance().getSharedPreferences(userId, Context.MODE_PRIVATE);
        if (value instanceof String) {
            sp.edit().putString(key, value.toString()).apply();
        } else if (value instanceof Long) {
            sp.edit().putLong(key, (Long) value).apply();
        }
    }

    /**
     * 清空登陆帐户信息
     */
    public static void clear() {
        // Resets every in-memory field and empties the account file, but the per-user login-time
        // files and the last-user file are kept, so getUsertype still reports the previous type.
        address_recieve_uuid = null;

        avatar_base64 = null;
        token = null;
        phone = null;
        userName = null;
        userId = null;

        avatarUrl = null;
        adtime = 0;

        idCard = null;

        nickname = null;
        loginTime = 0;
        registerTime = 0;
        gender = null;
        address = null;
        birdaty = null;
        passWord = null;
        appShareId = null;
        inviteFriendCode = null;
        inviteFriendCount = null;

        //清除第三方的，nickname，openid
        bindQQNickName = null;
        bindWechatNickName = null;
        bindSinaNickName = null;
        bindXiaoMiNickName = null;
        bindQQopenId = null;
        bindWechatOpenId = null;
        bindSinaOpenId = null;
        bindXiaoMiOpenId = null;

        getAutoUpdateSp().edit().clear().apply();


    }

    /**
     * 非自动登录时清除保存的密码
     */
    public static void clearButPassword(boolean isAuto) {
        // Only a non-automatic login drops the password, both in memory and in the last-user file;
        // the user_pwd entry in the account file is left as it is.
        if (!isAuto) {//非自动登录，将密码清除
            passWord = null;
            getLastUserSp().edit().remove("setting_last_user_password").apply();
        }
    }

    /**
     * 获得内存中保存的账户头像信息
     */
    public static Bitmap getAccountAvatar() {
        // Decodes the stored base64 text on each call; no bitmap is kept.
        return BitmapUtils.decodeBase64(getAvatar_base64());
    }

    public static String getAvatarUrl() {
        return avatarUrl;
    }

    public static void setAvatarUrl(String avatarUrl) {
        Account.avatarUrl = avatarUrl;
        save("user_avatar_url", avatarUrl);
    }

    /**
     * 最近一次登录的帐户名
     *
     * @param name
     */
    private static void setLastLoginUserName(String name) {
        getLastUserSp().edit().putString("setting_last_user", name).apply();
    }

    public static String getLastLoginUserName() {
        // Returns an empty string, not null, when no login name has been recorded;
        // getLastLoginPassword does the same.
        return getLastUserSp().getString("setting_last_user", "");
    }


    /**
     * 上次登陆的密码
     *
     * @param password
     */
    private static void setLastLoginPassword(String password) {
        getLastUserSp().edit().putString("setting_last_user_password", password).apply();
    }

    public static String getLastLoginPassword() {
        return getLastUserSp().getString("setting_last_user_password", "");
    }


    /**
     * 解析用户的信息
     *
     * @param bean
     * @param password
     * @param userName
     * @param userType
     */
    public static void paraseUserInfo(UserInfoBeanRsp bean, String password, String userName, String userType) {
        if (bean == null) return;
        // The token comes from getToken rather than the bean, so it must already be in
        // TokenManager or the cached field; if neither has one, a failure toast is shown below and
        // nothing is saved.
        String _token = getToken();
        String _nickname = bean.getNickname();
        String _userid = String.valueOf(bean.getUserid());
        String _telephone = bean.getTelephone();
        long _time = bean.getTime();//登录时间
        String _avatar = bean.getAvatar();//头像
        long _adtime = bean.getAdtime();//广告时间
        String _gender = bean.getGender();//性别
        String _birdaty = bean.getBirth();//出生年月
        String _idcard = bean.getId_card();

        String _province = bean.getProvince();//省
        String _city = bean.getCity();//城市

        long _registerTime = NumberUtils.parseLongSafe(bean.getRegister_time());

        if (StringUtils.isNullOrEmpty(_token)) { //失败
            ToastUtil.showToast(ExpressApplication.getAppContext(), R.string.error_login_failed);
            return;
        }
        //sp中没有token时重置历史数据
        if (!getAutoUpdateSp().contains("user_token")) {
            ExpressDao.getInstance().deleteByNumber(_userid);
        }
        //解析当前登录用户的第三方账号
        parseThirds(bean.getUser_thirds());
        // Order matters here: setUserId precedes setLoginTime and setPassWord, which need a user
        // id, and setToken precedes setAppShareId, which checks the token field; setUsertype runs
        // after parseThirds, so the caller's type replaces any type set from the bindings.
        setRegisterTime(_registerTime);
        setUserId(_userid);
        setIdCard(_idcard);
        setUserName(userName);
        setPhone(_telephone);
        setToken(_token);
        setNickName(_nickname);
        setAvatarUrl(_avatar);
        // A zero time from the server is replaced by the current clock, since setLoginTime would
        // otherwise ignore it.
        setLoginTime(_time != 0 ? _time : System.currentTimeMillis());//如果返回的time为0取当前时间替代
        setPassWord(password);
        setAdtime(_adtime);
        setUsertype(userType);
        setGender(_gender);//性别
        setBirdaty(_birdaty);//年月
        setAppShareId(bean.getApp_shareid());//分享码
        // Nulls become empty parts, so the stored value always contains the comma that getAddress
        // checks; with both parts missing it is ",", which reads back as null.
        setAddress((_province == null ? "" : _province) + "," + (_city == null ? "" : _city));//城市
    }

    /**
     * 设置身份证号
     *
     * @param idCard
     */
    public static void setIdCard(String idCard) {
        Account.idCard = idCard;
        save("idcard", idCard);
    }

    public static String getIdCard() {
        return idCard;
    }

    /**
     * 解析登录返回的json数据中userThirds字段
     *
     * @param userThirds
     */
    public static void paraseUserThirds(JSONObject userThirds) {
        // A null object clears every binding, but a missing userThirds array returns early and
        // leaves existing bindings unchanged.
        if (userThirds == null) {
            clearBindThirdData();
            return;
        }
        JSONArray json = userThirds.optJSONArray("userThirds");
        if (json == null) return;
        for (int i = 0; i < json.length(); i++) {
            JSONObject obj = json.optJSONObject(i);
            // optString yields an empty string for a missing key, so an entry without appName
            // matches no branch and is skipped.
            String appName = obj.optString("appName"); //weixin | weibo | qq | xiaomi
            String nickName = obj.optString("appNickName"); //昵称
            String openId = obj.optString("appUid"); //第三方账号的openid

            if ("qq".equals(appName)) {
                setBindQQNickName(nickName);
                setBindQQopenId(openId);
                // Every matched entry overwrites the user type, so with several bindings the last
                // matching one in the array wins.
                setUsertype("qq");
            } else if ("weibo".equals(appName)) {
                setBindSinaNickName(nickName);
                setBindSinaOpenId(openId);
                setUsertype("weibo");
            } else if ("weixin".equals(appName)) {
                setBindWechatNickName(nickName);
                setBindWechatOpenId(openId);
                setUsertype("weixin");
            } else if ("xiaomi".equals(appName)) {
                setBindXiaoMiNickName(nickName);
                setBindXiaoMiOpenId(openId);
                setUsertype("xiaomi");
            }
        }
    }

    /**
     * 给每个第三方登录账号赋空值
     */
    private static void clearBindThirdData() {
        // Empty strings are saved rather than removed, and each setUsertype call with an empty
        // string stores the default type, so the result is the default type with all four bindings
        // empty.
        setBindQQNickName("");
        setBindQQopenId("");
        setUsertype("");

        setBindSinaNickName("");
        setBindSinaOpenId("");
        setUsertype("");

        setBindWechatNickName("");
        setBindWechatOpenId("");
        setUsertype("");

        setBindXiaoMiNickName("");
        setBindXiaoMiOpenId("");
        setUsertype("");
    }


    /**
     * 解析第三方绑定信息
     *
     * @param thirdUsers
     */
    public static void parseThirds(List<UserInfoBeanRsp.ThirdUser> thirdUsers) {
        //初始化第三方账号绑定信息,后续本地更新
        clearBindThirdData();

        // Because the bindings were already cleared above, a null list leaves all four empty, and
        // any kind absent from a non-null list also ends up empty.
        if (thirdUsers == null) return;//为null 说明没有绑定任何第三方

        for (UserInfoBeanRsp.ThirdUser bind : thirdUsers) {
            String appName = bind.getApp_name(); //weixin | weibo | qq | xiaomi
            String nickName = bind.getApp_nickname(); //昵称
            String openId = bind.getApp_uid(); //第三方账号的openid

            if ("qq".equals(appName)) {
                setBindQQNickName(nickName);
                setBindQQopenId(openId);
                setUsertype("qq");
            } else if ("weibo".equals(appName)) {
                setBindSinaNickName(nickName);
                setBindSinaOpenId(openId);
                setUsertype("weibo");
            } else if ("weixin".equals(appName)) {
                setBindWechatNickName(nickName);
                setBindWechatOpenId(openId);
                setUsertype("weixin");
            } else if ("xiaomi".equals(appName)) {
                setBindXiaoMiNickName(nickName);
                setBindXiaoMiOpenId(openId);
                setUsertype("xiaomi");
            }
        }
    }

    /**
     * 解析第三方绑定信息
     *
     * @param thirds
     */
    public static void paraseUserThirds(List<MobileUserBean.UserThird> thirds) {
        // Unlike parseThirds, a non-null list is applied without clearing first, so kinds missing
        // from it keep their previous values.
        if (thirds == null) {
            clearBindThirdData();
            return;
        }

        for (MobileUserBean.UserThird bind : thirds) {
            String appName = bind.getAppName(); //weixin | weibo | qq | xiaomi
            String nickName = bind.getAppNickName(); //昵称
            String openId = bind.getAppUid(); //第三方账号的openid

            if ("qq".equals(appName)) {
                setBindQQNickName(nickName);
                setBindQQopenId(openId);
                setUsertype("qq");
            } else if ("weibo".equals(appName)) {
                setBindSinaNickName(nickName);
                setBindSinaOpenId(openId);
                setUsertype("weibo");
            } else if ("weixin".equals(appName)) {
                setBindWechatNickName(nickName);
                setBindWechatOpenId(openId);
                setUsertype("weixin");
            } else if ("xiaomi".equals(appName)) {
                setBindXiaoMiNickName(nickName);
                setBindXiaoMiOpenId(openId);
                setUsertype("xiaomi");
            }
        }
    }


    /**
     * 第三方登录
     *
     * @return
     */
    public static boolean isThirdPlatformLogin() {
        // Reads the stored type from the last-user file, which clear keeps, so this can stay true
        // after sign-out until setUsertype changes it.
        return "qq".equals(getUsertype())
                || "weixin".equals(getUsertype())
                || "xiaomi".equals(getUsertype())
                || "weibo".equals(getUsertype());

    }


    /**
     * 是否登出
     *
     * @return
     */
    public static boolean isLoggedOut() {
        // Only the token decides this; other fields may still hold values after the token is gone.
        return StringUtils.isNullOrEmpty(getToken());
    }

    public static String getAppShareId() {
        return appShareId;
    }

    public static void setAppShareId(String appShareId) {
        // Checks the token field directly rather than getToken, so a token held only by
        // TokenManager does not let the share id be saved; paraseUserInfo calls setToken before
        // this setter, which fills the field.
        if (TextUtils.isEmpty(token)) return;
        Account.appShareId = appShareId;
        save("appshareuserid", appShareId);
    }

    public static void setInviteFriendCode(String inviteFriendCode) {
        Account.inviteFriendCode = inviteFriendCode;
        save("invitecode", inviteFriendCode);
    }

    public static String getInviteFriendCode() {
        return inviteFriendCode;
    }

    public static void setInviteFriendCount(String inviteFriendCount) {
        Account.inviteFriendCount = inviteFriendCount;
        save("invitecount", inviteFriendCount);
    }

    public static String getInviteFriendCount() {
        return inviteFriendCount;
    }

    public static long getRegisterTime() {
        return registerTime;
    }

    public static void setRegisterTime(long registerTime) {
        // Saved as a Long and restored by init; clear resets it to 0.
        Account.registerTime = registerTime;
        save("registerTime", registerTime);
    }
}

/*
 * The bridge contract for a web page host: reload, cache clearing, a login payload listener and a
 * user info request.
 */
package webbridge;

import com.Dornemex.Express.module.web.LoginPayload;

/**
 * H5 与 Java 的交互接口
 */
public interface WebAppBridge {

    void reload();

    void clearCache();

    void setListener(LoginPayload listener);
    /**
     * 获取用户的登录信息
     */
    void getUserInfo();

}

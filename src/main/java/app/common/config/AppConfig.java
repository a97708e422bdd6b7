/*
 * Release-build constants; as static final literals they are inlined wherever read.
 */
package app.common.config;

/**
 * 功能:构建配置常量。
 */
public final class AppConfig {

    public static final String APPLICATION_ID = "com.eltara.common";

    //是否开启调试
    public static final boolean DEBUG_ENABLED = false;
    //当前构建类型
    public static final String BUILD_TYPE = "release";
}

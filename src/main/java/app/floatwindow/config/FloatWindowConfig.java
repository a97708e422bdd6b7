/*
 * Release-type build constants with debugging off; as static final literals they compile inline
 * into readers.
 */
package app.floatwindow.config;

/**
 * 功能:构建配置常量。
 */
public final class FloatWindowConfig {

    public static final String APPLICATION_ID = "com.example.fixedfloatwindow";

    //是否开启调试
    public static final boolean DEBUG_ENABLED = false;
    //当前构建类型
    public static final String BUILD_TYPE = "release";
}

/*
 * Compile-time constants for the statistics code; isDebug switches SDK logging during init.
 */
package app.statistics;

/**
 * 统计SDK相关配置参数
 */
public final class StatisticsConfig {

    public static final boolean isDebug=false;

    public static final String packageName="com.example.statisticssdk";

    public static final String buildType="release";



}

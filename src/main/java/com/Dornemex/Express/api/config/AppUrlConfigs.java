package com.Dornemex.Express.api.config;

/**
 * 需要配置的url的枚举类
 *
 */
public enum AppUrlConfigs {
    //接口的baseUrl配置
    P("https://p.eltara.com/", "P"),
    SSO("https://sso.eltara.com/", "SSO"),
    VADD("https://vadd.eltara.com/", "VADD"),

    DATA_REPORT("http://test.data-report.eltara.com/", "DATA-REPORT"),
    ;


    private String baseUrl;
    private String tag;

    /**
     * BaseUrlConfig looks entries up by constant name through valueOf, with hyphens in the tag
     * read as underscores, so the tag "DATA-REPORT" matches DATA_REPORT.
     */
    AppUrlConfigs(String baseUrl, String tag) {
        this.baseUrl = baseUrl;
        this.tag = tag;
    }

    public String getBaseUrl() {
        // The host is replaced when express.api.base is set (see ApiBase).
        return ApiBase.resolve(baseUrl);
    }

    public String getTag() {
        return tag;
    }
}

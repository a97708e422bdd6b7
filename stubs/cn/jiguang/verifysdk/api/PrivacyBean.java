/*
 * Stand-in for JiGuang JVerification one-tap login (cn.jiguang.verifysdk), not served by any registry here; it needs a SIM and the carriers' servers, so one-tap login is reported unavailable.
 * PrivacyBean: one agreement link on the authorisation page (name, URL, text before it, text after it).
 */
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private String name;
    private String url;
    private String separator;
    private String suffix;

    public PrivacyBean(String name, String url, String separator) {
        this(name, url, separator, "");
    }

    public PrivacyBean(String name, String url, String separator, String suffix) {
        this.name = name;
        this.url = url;
        this.separator = separator;
        this.suffix = suffix;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getSeparator() { return separator; }
    public void setSeparator(String separator) { this.separator = separator; }
    public String getSuffix() { return suffix; }
    public void setSuffix(String suffix) { this.suffix = suffix; }
}

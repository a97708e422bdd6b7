/*
 * Lists the backend hosts, each pairing a base URL with a tag whose hyphens stand where the
 * constant name has underscores.
 */
package api;

public enum ApiHost {

    P("https://p.parcel.example/", "P"),

    SSO("https://sso.parcel.example/", "SSO"),

    DATA_REPORT("http://test.data-report.parcel.example/", "DATA-REPORT");

    private String url;
    private String tag;

    ApiHost(String url, String tag) {
        this.url = url;
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }


    public String getTag() {
        return tag;
    }
}

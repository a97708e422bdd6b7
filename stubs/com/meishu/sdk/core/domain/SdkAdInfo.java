/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * SdkAdInfo: what the SDK's server says about one ad (texts, icon, app, size, click-report URL).
 */
package com.meishu.sdk.core.domain;

public class SdkAdInfo {
    private String posId;
    private String content;
    private String appName;
    private String iconTitle;
    private String from;
    private String iconUrl;
    private String fromLogo;
    private String actionText;
    private String packageName;
    private int width;
    private int height;
    private String clk;

    public String getPosId() { return posId; }
    public void setPosId(String posId) { this.posId = posId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getIconTitle() { return iconTitle; }
    public void setIconTitle(String iconTitle) { this.iconTitle = iconTitle; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getFromLogo() { return fromLogo; }
    public void setFromLogo(String fromLogo) { this.fromLogo = fromLogo; }
    public String getActionText() { return actionText; }
    public void setActionText(String actionText) { this.actionText = actionText; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public String getClk() { return clk; }
    public void setClk(String clk) { this.clk = clk; }
}

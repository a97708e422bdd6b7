/*
 * Holds the five values that ShortcutHelper turns into a launcher shortcut: id, short label, long
 * label, icon resource and URI. It is a mutable bean with no validation, so strings stay null and
 * the icon id stays 0 until set, and toShortcutInfo reads every field.
 */
package com.Dornemex.Express.module.shortcut;

public class ShortcutItem {
    private String shortLabel;
    private String longLabel;
    private String shortcutId;
    private int iconResId;
    private String uri;

    public ShortcutItem() {
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public void setShortLabel(String shortLabel) {
        this.shortLabel = shortLabel;
    }

    public String getLongLabel() {
        return longLabel;
    }

    public void setLongLabel(String longLabel) {
        this.longLabel = longLabel;
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public void setShortcutId(String shortcutId) {
        this.shortcutId = shortcutId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}

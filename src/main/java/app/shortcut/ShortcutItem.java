/*
 * Plain mutable holder for one launcher shortcut, filled by setters and read by ShortcutHelper.
 * Its strings stay null until set.
 */
package app.shortcut;

import androidx.annotation.DrawableRes;

public class ShortcutItem {
    /**
     * Must name a drawable resource, and it is 0 until set.
     */
    @DrawableRes
    private int iconRes;
    private String longLabel;
    private String shortcutId;
    private String shortLabel;
    private String uri;

    public int getIconRes() {
        return iconRes;
    }

    public String getLongLabel() {
        return longLabel;
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public String getUri() {
        return uri;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setLongLabel(String longLabel) {
        this.longLabel = longLabel;
    }

    public void setShortcutId(String shortcutId) {
        this.shortcutId = shortcutId;
    }

    public void setShortLabel(String shortLabel) {
        this.shortLabel = shortLabel;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}

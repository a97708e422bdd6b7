/*
 * Mutable holder describing one bottom-menu entry, with its texts, icon, code, display style and
 * click handler, filled through setters or the four-argument constructor.
 */
package bottommenu;

public class BottomMenuItem {
    /**
     * Integer identifier with no uniqueness check; duplicates are accepted.
     */
    private int code;
    private int iconRes;
    private String title;
    private String subtitle;
    private Style style;
    private BottomMenuItemClickListener clickListener;

    public BottomMenuItem() {
    }

    public int getCode() {
        return code;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public BottomMenuItemClickListener getClickListener() {
        return clickListener;
    }

    public Style getStyle() {
        return style;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClickListener(BottomMenuItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Sets only the texts, style and listener; code and iconRes stay 0 until their setters run.
     */
    public BottomMenuItem(String title, String subtitle, Style style, BottomMenuItemClickListener clickListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.clickListener = clickListener;
    }

    /**
     * Names the display variants only; nothing in this class decides how each one is drawn.
     */
    public enum Style {
        COMMON,
        STRESS,
        BLACK,
        RED,
        GREY,
        BLACK_BOLD
    }

}

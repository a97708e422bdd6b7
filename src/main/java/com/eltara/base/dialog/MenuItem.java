package com.eltara.base.dialog;

/**
 * One entry of a bottom menu: title, optional value and icon, text colour and click listener.
 */
public class MenuItem {

    /**
     * Text colour of an entry.
     */
    public enum MenuItemColor {
        COMMON, BLACK, STRESS, RED, GREY
    }

    /**
     * The same colours under the name some menus use.
     */
    public enum Style {
        COMMON, BLACK, STRESS, RED, GREY
    }

    private String title;
    private String value;
    private int iconRes;
    private MenuItemColor color = MenuItemColor.COMMON;
    private MenuItemClickListener clickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public MenuItemColor getColor() {
        return color;
    }

    public void setColor(MenuItemColor color) {
        this.color = color;
    }

    public void setStyle(Style style) {
        this.color = style == null ? MenuItemColor.COMMON : MenuItemColor.valueOf(style.name());
    }

    public MenuItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MenuItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnMenuClickListener(MenuItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

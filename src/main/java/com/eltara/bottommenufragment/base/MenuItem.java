/*
 * Mutable holder for one menu entry: a name, display text, a style constant, an optional drawable
 * id and a click listener, each read and written through its own getter and setter.
 */
package com.eltara.bottommenufragment.base;

/**
 * Class to describe one MenuItem
 */
public class MenuItem {
    private String itemName;

    private String text;

    // 自定义图片资源 id
    private int drawableId;

    private MenuItemStyle style;

    private MenuItemOnClickListener menuItemOnClickListener;

    /**
     * Leaves every field at its default, so the reference fields stay null and drawableId stays 0
     * until the setters are called.
     */
    public MenuItem() {
    }

    /**
     * Takes no drawable id, so drawableId keeps its default of 0 until setDrawableId is called.
     */
    public MenuItem(String itemName, String text, MenuItemStyle style, MenuItemOnClickListener clickListener) {
        this.itemName = itemName;
        this.text = text;
        this.style = style;
        this.menuItemOnClickListener = clickListener;
    }

    public String getItemName() {
        return itemName;
    }

    public String getText() {
        return text;
    }

    public MenuItemStyle getStyle() {
        return style;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStyle(MenuItemStyle style) {
        this.style = style;
    }

    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListener menuItemOnClickListener) {
        this.menuItemOnClickListener = menuItemOnClickListener;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    /**
     * Six style constants; this class only stores the chosen one and does not map it to any
     * appearance.
     */
    public enum MenuItemStyle {
        COMMON,
        STRESS,
        BLACK,
        RED,
        GREY,
        BLACK_BOLD
    }
}

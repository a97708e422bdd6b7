/*
 * Plain holder for one login option in a list: its display name, text, icon resource id, and the
 * click listener that runs when the option is tapped.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.view.View;

import com.eltara.bottommenufragment.base.MenuItemOnClickListener;

public class LoginItem {
    private String itemName;
    private String text;
    private int drawableId;
    private View.OnClickListener onClickListener;
    private MenuItemOnClickListener menuItemOnClickListener;

    public LoginItem() {

    }

    /**
     * This constructor leaves drawableId at 0 until setDrawableId is called.
     */
    public LoginItem(String itemName, String text, View.OnClickListener onClickListener) {
        this.itemName = itemName;
        this.text = text;
        this.onClickListener = onClickListener;
    }

    public String getItemName() {
        return itemName;
    }

    public String getText() {
        return text;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * getOnItemClick and setOnItemClick read and write onClickListener, the same field that the
     * constructor argument sets.
     */
    public View.OnClickListener getOnItemClick() {
        return onClickListener;
    }

    public void setOnItemClick(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}

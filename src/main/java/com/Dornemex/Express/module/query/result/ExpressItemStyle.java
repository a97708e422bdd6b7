/*
 * Holds one logistics trace entry with its time, content text, and optional status, description
 * and remark strings. It also records where the entry sits in a displayed list. The position field
 * holds one of the five POSITION_ constants, and the is...Item predicates compare against them so
 * a view can pick a per-slot style. index and count are set separately by callers through their
 * setters. clone returns a shallow field-by-field copy, so the copy shares the same String
 * references.
 */
package com.Dornemex.Express.module.query.result;

import androidx.annotation.NonNull;

/**
 * 快递物流数据实体
 */
public class ExpressItemStyle implements Cloneable {

    public static final String POSITION_ONLY_ONE = "ONLY_ONE_ITEM";
    public static final String POSITION_FIRST = "FIRST_ITEM";
    public static final String POSITION_CENTER = "CENTER_ITEM";
    public static final String POSITION_LAST = "LAST_ITEM";
    public static final String POSITION_EXPAND_LAST = "EXPAND_LAST_ITEM";

    private String time;
    /*内容*/
    private String content;
    private String status;
    private String description;
    private String remark;
    /*条目在列表中的位置类型*/
    private String position = POSITION_CENTER;
    private int index;
    private int count;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    @NonNull
    @Override
    protected Object clone() throws CloneNotSupportedException {
        ExpressItemStyle itemStyle = null;
        try {
            // Object.clone copies every field, including position, index and count, into a new
            // instance of this class.
            itemStyle = (ExpressItemStyle) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return itemStyle;
    }

    public String getTime() {
        return time;
    }

    public String getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public boolean isCenterItem() {
        return POSITION_CENTER.equals(position);
    }

    public boolean isExpandLastItem() {
        return POSITION_EXPAND_LAST.equals(position);
    }

    public boolean isFirstItem() {
        return POSITION_FIRST.equals(position);
    }

    public boolean isLastItem() {
        return POSITION_LAST.equals(position);
    }

    public boolean isOnlyOneItem() {
        // Unlike the other position checks this one ignores case, so a lower-case "only_one_item"
        // also matches.
        return POSITION_ONLY_ONE.equalsIgnoreCase(position);
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Short form used when only time and content are known: the other three strings become empty
     * rather than null, index and count are zero, and position keeps its center default.
     */
    public ExpressItemStyle(String time, String content) {
        this.time = time;
        this.content = content;
        this.status = "";
        this.description = "";
        this.remark = "";
        this.count = 0;
        this.index = 0;
    }

    /**
     * index and count keep the int default of zero and position stays center; status, description
     * and remark are stored as given, so they may be null.
     */
    public ExpressItemStyle(String time, String content, String status, String description, String remark) {
        this.time = time;
        this.content = content;
        this.status = status;
        this.description = description;
        this.remark = remark;
    }
}

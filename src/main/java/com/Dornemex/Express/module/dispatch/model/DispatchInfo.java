/*
 * Mutable holder for one courier's display and identity data, all as strings, plus a selection
 * flag that starts false. Setters store whatever they are given, null included, and nothing is
 * checked or derived, so callers must fill every field they later read.
 */
package com.Dornemex.Express.module.dispatch.model;

public class DispatchInfo {
    /* 收件员姓名 */
    private String courierName;
    /**
     * Company name, kept apart from the courier's own name and code so each can be shown on its
     * own.
     */
    private String courierCompany;
    /**
     * Level is kept as free text, not as a number, so any ordering or comparison must be done by
     * the caller.
     */
    private String courierLevel;

    /**
     * Phone number as a string, with no format check, so leading zeros or separators are kept as
     * given.
     */
    private String courierPhone;

    /* 收件员编码 */
    private String courierCode;
    /**
     * A second identifier next to courierCode; the two are set separately and nothing keeps them
     * in step.
     */
    private String courierId;
    /* 收件员标签 */
    private String courierTag;

    /**
     * Service area as plain text; nothing here matches it against a location.
     */
    private String courierArea;
    /* 收件员头像 */
    private String courierAvatar;

    /* 是否选中*/
    private boolean selected = false;

    public String getCourierName() {
        return courierName;
    }

    public String getCourierCompany() {
        return courierCompany;
    }

    public String getCourierCode() {
        return courierCode;
    }

    public String getCourierId() {
        return courierId;
    }

    public String getCourierTag() {
        return courierTag;
    }

    public String getCourierArea() {
        return courierArea;
    }

    public String getCourierAvatar() {
        return courierAvatar;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public String getCourierLevel() {
        return courierLevel;
    }

    /**
     * Reflects only what setSelected last stored, or false if it was never called.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public void setCourierCompany(String courierCompany) {
        this.courierCompany = courierCompany;
    }

    public void setCourierCode(String courierCode) {
        this.courierCode = courierCode;
    }

    public void setCourierId(String courierId) {
        this.courierId = courierId;
    }

    public void setCourierTag(String courierTag) {
        this.courierTag = courierTag;
    }

    public void setCourierArea(String courierArea) {
        this.courierArea = courierArea;
    }

    public void setCourierAvatar(String courierAvatar) {
        this.courierAvatar = courierAvatar;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }

    public void setCourierLevel(String courierLevel) {
        this.courierLevel = courierLevel;
    }
}

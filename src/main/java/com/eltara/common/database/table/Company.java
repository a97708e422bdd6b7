/*
 * Holds one company record as a mutable, serializable value object. Each field is private and is
 * read or written only through its own getter and setter, with no validation, defaults or derived
 * values. Instances are either built empty by the no-argument constructor and then filled by
 * setters, or built in one step by the all-fields constructor, which takes every field except the
 * favourite flag. No method depends on another or on the order of calls.
 */
package com.eltara.common.database.table;

import java.io.Serializable;

public class Company implements Serializable {
    /**
     * The fixed serialVersionUID lets serialized instances be read back after this class is
     * rebuilt, but changing a field's type still makes older streams unreadable even when this
     * value stays the same.
     */
    private static final long serialVersionUID = 0x20000060;

    /**
     * Boxed Long, so unlike the other numeric fields it can be null, and it is null after the
     * no-argument constructor.
     */
    private Long id;

    private String name;

    private String number;

    private int tipcolor;

    private String shortName;

    private String logo;

    private String contact;

    private long version;

    private boolean available;

    private String idxChar;

    private long topIdx;

    private long idxCharId;

    private String queryurl;

    private String notify;

    private String notifyUrl;

    private String logoMd5;

    private String url;

    private String contactUrl;

    /**
     * Leaves id and every String null, the numeric fields 0 and both booleans false, so callers
     * must fill the object through setters.
     */
    public Company() {
    }

    /**
     * Arguments are assigned by position, so swapping two arguments of the same type, such as any
     * of the many String or long ones, compiles without error but fills the wrong fields; isFav is
     * not a parameter and stays false.
     */
    public Company(Long id, String name, String number, int tipcolor, String shortName, String logo, String contact, long version, boolean available, String idxChar, long topIdx, long idxCharId, String queryurl, String notify, String notifyUrl, String logoMd5, String url, String contactUrl) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.tipcolor = tipcolor;
        this.shortName = shortName;
        this.logo = logo;
        this.contact = contact;
        this.version = version;
        this.available = available;
        this.idxChar = idxChar;
        this.topIdx = topIdx;
        this.idxCharId = idxCharId;
        this.queryurl = queryurl;
        this.notify = notify;
        this.notifyUrl = notifyUrl;
        this.logoMd5 = logoMd5;
        this.url = url;
        this.contactUrl = contactUrl;
    }

    public boolean getAvailable() {
        return this.available;
    }

    public String getContact() {
        return this.contact;
    }

    public String getContactUrl() {
        return this.contactUrl;
    }

    public Long getId() {
        return this.id;
    }

    public String getIdxChar() {
        return this.idxChar;
    }

    public long getIdxCharId() {
        return this.idxCharId;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getLogoMd5() {
        return this.logoMd5;
    }

    public String getName() {
        return this.name;
    }

    public String getNotify() {
        return this.notify;
    }

    public String getNotifyUrl() {
        return this.notifyUrl;
    }

    public String getNumber() {
        return this.number;
    }

    public String getQueryurl() {
        return this.queryurl;
    }

    public String getShortName() {
        return this.shortName;
    }

    public int getTipcolor() {
        return this.tipcolor;
    }

    public long getTopIdx() {
        return this.topIdx;
    }

    public String getUrl() {
        return this.url;
    }

    public long getVersion() {
        return this.version;
    }

    /**
     * Reads the isFav field declared at the end of the class, which only setFav changes.
     */
    public boolean isFav() {
        return this.isFav;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public void setFav(boolean fav) {
        this.isFav = fav;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdxChar(String idxChar) {
        this.idxChar = idxChar;
    }

    public void setIdxCharId(long idxCharId) {
        this.idxCharId = idxCharId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoMd5(String logoMd5) {
        this.logoMd5 = logoMd5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQueryurl(String queryurl) {
        this.queryurl = queryurl;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTipcolor(int tipcolor) {
        this.tipcolor = tipcolor;
    }

    public void setTopIdx(long topIdx) {
        this.topIdx = topIdx;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Declared after the methods, which Java allows; since it is not transient it is serialized
     * with the other fields, and because no constructor sets it, it starts false.
     */
    private boolean isFav;
}

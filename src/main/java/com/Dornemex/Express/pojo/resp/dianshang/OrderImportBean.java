/*
 * Carries the configuration for importing orders from one external platform, namely its name,
 * login URL, logo images, script strings and key names, together with per-user state such as a
 * count, a binding value and an account name. The class is Parcelable. writeToParcel and the
 * protected Parcel constructor handle all nineteen fields in the same fixed order, and CREATOR
 * lets Android rebuild instances from that stream. Most accessors only read or assign a field, and
 * getCircle_logo alone reduces its list to a single string.
 */
package com.Dornemex.Express.pojo.resp.dianshang;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderImportBean implements Parcelable{

    //id
    private String id;
    //导入代码
    private String import_js;
    //	平台名称
    private String name;
    //	平台登陆地址
    private String login_url;
    private String logo;
    /**
     * circle_logo is the only list field. It is parcelled with writeStringList and rebuilt as an
     * ArrayList by createStringArrayList, and a null list comes back as null.
     */
    private List<String> circle_logo;
    private String protocol_logo;
    private String loading_logo;
    private String success_logo;
    private String fail_logo;
    //加载脚本
    private String load_js;
    //关键字
    private String keys;
    //	用户名称KEY
    private String name_key;
    //弹出信息KEY
    private String pop_msg;
    private int count;
    private String accountName;
    /**
     * needframe is a boolean that is parcelled as a single byte rather than through an int or
     * string method.
     */
    private boolean needframe;
    private int binded;
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getBinded() {
        return binded;
    }

    public void setBinded(int binded) {
        this.binded = binded;
    }

    public boolean isNeedframe() {
        return needframe;
    }

    public void setNeedframe(boolean needframe) {
        this.needframe = needframe;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImport_js() {
        return import_js;
    }

    public void setImport_js(String import_js) {
        this.import_js = import_js;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogin_url() {
        return login_url;
    }

    public void setLogin_url(String login_url) {
        this.login_url = login_url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * The setter takes the whole list, but this getter exposes only the first entry, or an empty
     * string when the list is null or empty, so it never returns null. For example, [a, b] gives
     * a, and [] or null gives an empty string.
     */
    public String getCircle_logo() {
        if (null != circle_logo && circle_logo.size() > 0) {
            return circle_logo.get(0);
        }
        return "";
    }

    public void setCircle_logo(List<String> circle_logo) {
        this.circle_logo = circle_logo;
    }

    public String getProtocol_logo() {
        return protocol_logo;
    }

    public void setProtocol_logo(String protocol_logo) {
        this.protocol_logo = protocol_logo;
    }

    public String getLoading_logo() {
        return loading_logo;
    }

    public void setLoading_logo(String loading_logo) {
        this.loading_logo = loading_logo;
    }

    public String getSuccess_logo() {
        return success_logo;
    }

    public void setSuccess_logo(String success_logo) {
        this.success_logo = success_logo;
    }

    public String getFail_logo() {
        return fail_logo;
    }

    public void setFail_logo(String fail_logo) {
        this.fail_logo = fail_logo;
    }

    /**
     * These accessors, like getPopmsg and setPopmsg, are named differently from their fields, so
     * the bean-style property names derived from them are loadjs and popmsg, not load_js and
     * pop_msg.
     */
    public String getLoadjs() {
        return load_js;
    }

    public void setLoadjs(String load_js) {
        this.load_js = load_js;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getName_key() {
        return name_key;
    }

    public void setName_key(String name_key) {
        this.name_key = name_key;
    }

    public String getPopmsg() {
        return pop_msg;
    }

    public void setPopmsg(String pop_msg) {
        this.pop_msg = pop_msg;
    }

    public static final Creator<OrderImportBean> CREATOR = new Creator<OrderImportBean>() {
        @Override
        public OrderImportBean createFromParcel(Parcel parcel) {
            return new OrderImportBean(parcel);
        }

        @Override
        public OrderImportBean[] newArray(int size) {
            return new OrderImportBean[size];
        }
    };

    /**
     * This constructor leaves the strings and the list null, the ints 0 and needframe false.
     */
    public OrderImportBean() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(import_js);
        parcel.writeString(name);
        parcel.writeString(login_url);
        parcel.writeString(logo);
        parcel.writeStringList(circle_logo);
        parcel.writeString(protocol_logo);
        parcel.writeString(loading_logo);
        parcel.writeString(success_logo);
        parcel.writeString(fail_logo);
        parcel.writeString(load_js);
        parcel.writeString(keys);
        parcel.writeString(name_key);
        parcel.writeString(pop_msg);
        parcel.writeInt(count);
        // needframe is written as the byte 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (needframe ? 1 : 0));
        parcel.writeInt(binded);
        parcel.writeInt(state);
        parcel.writeString(accountName);
    }

    protected OrderImportBean(Parcel parcel) {
        id = parcel.readString();
        import_js = parcel.readString();
        name = parcel.readString();
        login_url = parcel.readString();
        logo = parcel.readString();
        circle_logo = parcel.createStringArrayList();
        protocol_logo = parcel.readString();
        loading_logo = parcel.readString();
        success_logo = parcel.readString();
        fail_logo = parcel.readString();
        load_js = parcel.readString();
        keys = parcel.readString();
        name_key = parcel.readString();
        pop_msg = parcel.readString();
        count = parcel.readInt();
        needframe = parcel.readByte() != 0;
        binded = parcel.readInt();
        state = parcel.readInt();
        accountName = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }


}

/*
 * Holds one named entry with a logo and several string attributes for a list built on
 * BaseIndexBean. Gson fills it from JSON, and it passes between Android components as a
 * Parcelable. The six @Expose String fields come from JSON, while selected is local state.
 * writeToParcel and the Parcel constructor must handle the same seven values in the same order,
 * because a Parcel is read back purely by position.
 */
package com.Dornemex.Express.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltara.widgets.indexBar.bean.BaseIndexBean;

public class MoreComBean extends BaseIndexBean implements Parcelable {

    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("kuaidiCom")
    private String kuaidiCom;
    @Expose
    @SerializedName("servicetype")
    private String servicetype;
    @Expose
    @SerializedName("field")
    private String field;

    @Expose
    @SerializedName("tag")
    private String tag;

    private int selected = 0;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * mixes up the values.
     */
    protected MoreComBean(Parcel in) {
        logo = in.readString();
        name = in.readString();
        kuaidiCom = in.readString();
        servicetype = in.readString();
        field = in.readString();
        tag = in.readString();
        selected = in.readInt();
    }

    public MoreComBean() {
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates the typed array.
     */
    public static final Creator<MoreComBean> CREATOR = new Creator<MoreComBean>() {
        @Override
        public MoreComBean createFromParcel(Parcel in) {
            return new MoreComBean(in);
        }

        @Override
        public MoreComBean[] newArray(int size) {
            return new MoreComBean[size];
        }
    };

    /**
     * Supplies name as the target string that BaseIndexBean asks for.
     */
    @Override
    public String getTarget() {
        return this.name;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(logo);
        parcel.writeString(name);
        parcel.writeString(kuaidiCom);
        parcel.writeString(servicetype);
        parcel.writeString(field);
        parcel.writeString(tag);
        parcel.writeInt(selected);
    }
}

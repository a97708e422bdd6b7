/*
 * Describes one market entry point, held in eighteen fields. Seventeen are strings, among them
 * sign, name, logo, messages, role type, page path, enable flag, tips, service time, phone, app
 * id, statistics property and description; the remaining field is a list of Long market ids. The
 * object is Parcelable: writeToParcel writes the seventeen strings and the one list in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR hands Parcel
 * restoration to that constructor, so the order in both places is the class's one invariant.
 */
package com.Dornemex.Express.pojo.resp.order.market;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MarketIndexInfo implements Parcelable {

    /**
     * sign : 社区团购
     * needDeclare : 1
     * logo :
     * name : 社区团购
     * mktmsg : 送到家，超便宜
     * roletype : 1070
     * pagePath : page/component/goodDetail/goodDetail?product_id=3333&goods_type=1
     * enAble : true
     * tips : 敬请期待
     * serviceTime : 10:00-18:00
     * serviceTips :
     * mktids : [1]
     * phone :
     * more : 订单
     * unablemsg : 订单和电子面单
     * appId : YOUR_APP_ID
     * statProperty : PDD_SENT
     * desc : sdfa
     */

    private String sign;
    /**
     * needDeclare is a String that holds a flag-like value, so checks compare text, for example
     * "1".equals(needDeclare), rather than numbers.
     */
    private String needDeclare;
    private String logo;
    private String name;
    private String mktmsg;
    private String roletype;
    /**
     * pagePath is stored as supplied, including any query part, and nothing in this class splits
     * or validates it.
     */
    private String pagePath;
    /**
     * enAble is a String, not a boolean. Callers need "true".equals(enAble) or
     * Boolean.parseBoolean, and either one treats null as false.
     */
    private String enAble;
    private String tips;
    private String serviceTime;
    private String serviceTips;
    /**
     * mktids is the only non-string field, and a Parcel round trip does not preserve null for it.
     * See the constructor.
     */
    private List<Long> mktids;
    private String phone;
    private String more;
    private String unablemsg;
    private String appId;
    private String statProperty;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatProperty() {
        return statProperty;
    }

    public void setStatProperty(String statProperty) {
        this.statProperty = statProperty;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnablemsg() {
        return unablemsg;
    }

    public void setUnablemsg(String unablemsg) {
        this.unablemsg = unablemsg;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNeedDeclare() {
        return needDeclare;
    }

    public void setNeedDeclare(String needDeclare) {
        this.needDeclare = needDeclare;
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

    public String getMktmsg() {
        return mktmsg;
    }

    public void setMktmsg(String mktmsg) {
        this.mktmsg = mktmsg;
    }

    public String getRoletype() {
        return roletype;
    }

    public void setRoletype(String roletype) {
        this.roletype = roletype;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getEnAble() {
        return enAble;
    }

    public void setEnAble(String enAble) {
        this.enAble = enAble;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceTips() {
        return serviceTips;
    }

    public void setServiceTips(String serviceTips) {
        this.serviceTips = serviceTips;
    }

    public List<Long> getMktids() {
        return mktids;
    }

    public void setMktids(List<Long> mktids) {
        this.mktids = mktids;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public MarketIndexInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sign);
        dest.writeString(this.needDeclare);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        dest.writeString(this.mktmsg);
        dest.writeString(this.roletype);
        dest.writeString(this.pagePath);
        dest.writeString(this.enAble);
        dest.writeString(this.tips);
        dest.writeString(this.serviceTime);
        dest.writeString(this.serviceTips);
        // writeList writes the list size, then each element through Parcel's value encoding. A
        // null list is written as size -1.
        dest.writeList(this.mktids);
        dest.writeString(this.phone);
        dest.writeString(this.more);
        dest.writeString(this.unablemsg);
        dest.writeString(this.appId);
        dest.writeString(this.statProperty);
        // desc must stay the last write so it lines up with the last read in the constructor.
        dest.writeString(this.desc);
    }

    protected MarketIndexInfo(Parcel in) {
        this.sign = in.readString();
        this.needDeclare = in.readString();
        this.logo = in.readString();
        this.name = in.readString();
        this.mktmsg = in.readString();
        this.roletype = in.readString();
        this.pagePath = in.readString();
        this.enAble = in.readString();
        this.tips = in.readString();
        this.serviceTime = in.readString();
        this.serviceTips = in.readString();
        // A fresh ArrayList is created first because readList fills an existing list. If the
        // writer sent a null list (size -1), no element is read, so a null mktids arrives as an
        // empty list rather than null.
        this.mktids = new ArrayList<>();
        // Long.class.getClassLoader() is the bootstrap loader and yields null. Parcel reads boxed
        // Long values itself, so no custom loader is needed for these elements.
        in.readList(this.mktids, Long.class.getClassLoader());
        this.phone = in.readString();
        this.more = in.readString();
        this.unablemsg = in.readString();
        this.appId = in.readString();
        this.statProperty = in.readString();
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<MarketIndexInfo> CREATOR = new Parcelable.Creator<MarketIndexInfo>() {
        @Override
        public MarketIndexInfo createFromParcel(Parcel source) {
            return new MarketIndexInfo(source);
        }

        @Override
        public MarketIndexInfo[] newArray(int size) {
            return new MarketIndexInfo[size];
        }
    };
}

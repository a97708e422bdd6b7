/*
 * Bundles the payment details of one outlet, meaning its order payment info and its company card
 * entity, into an Android Parcelable so it can be passed between components. The parcel carries
 * only the two Parcelable fields, written and read in the same fixed order, so a copy rebuilt
 * through CREATOR has supportCompanyList null.
 */
package com.Dornemex.Express.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 包含一个网点的支付需要的信息
 */
public class CompanyPayBean implements Parcelable {

    private List<ComBean> supportCompanyList;//这个网点所代表的公司列表
    private MarketOrderPayInfo marketOrderPayInfo = null;//这个网点的支付信息
    private MarketCompanyEntity marketCompanyEntity = null;//这个网点对应的名片信息

    public List<ComBean> getSupportCompanyList() {
        return supportCompanyList;
    }

    public void setSupportCompanyList(List<ComBean> supportCompanyList) {
        this.supportCompanyList = supportCompanyList;
    }

    public MarketOrderPayInfo getMarketOrderPayInfo() {
        return marketOrderPayInfo;
    }

    public void setMarketOrderPayInfo(MarketOrderPayInfo marketOrderPayInfo) {
        this.marketOrderPayInfo = marketOrderPayInfo;
    }

    public MarketCompanyEntity getMarketCompanyEntity() {
        return marketCompanyEntity;
    }

    public void setMarketCompanyEntity(MarketCompanyEntity marketCompanyEntity) {
        this.marketCompanyEntity = marketCompanyEntity;
    }

    public CompanyPayBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, payment info first and card
     * entity second; swapping either side would hand each type the other's bytes. Each read passes
     * the class loader of its declared type so the nested Parcelable can be resolved, and a null
     * written on the other side comes back as null.
     */
    protected CompanyPayBean(Parcel in) {
        this.marketOrderPayInfo = in.readParcelable(MarketOrderPayInfo.class.getClassLoader());
        this.marketCompanyEntity = in.readParcelable(MarketCompanyEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.marketOrderPayInfo, flags);
        dest.writeParcelable(this.marketCompanyEntity, flags);
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances and arrays from
     * a parcel.
     */
    public static final Creator<CompanyPayBean> CREATOR = new Creator<CompanyPayBean>() {
        @Override
        public CompanyPayBean createFromParcel(Parcel source) {
            return new CompanyPayBean(source);
        }

        @Override
        public CompanyPayBean[] newArray(int size) {
            return new CompanyPayBean[size];
        }
    };
}

/*
 * Groups the payment info and the chosen courier company entity for a market order with a list of
 * supported companies, and can be passed in a Parcel. writeToParcel writes the two nested
 * Parcelables in a fixed order. The Parcel constructor reads them back in that same order, using
 * each class's loader.
 */
package com.eltara.kd100app.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.Dornemex.Express.pojo.market.ComBean;

import java.util.List;

public class CompanyPayBean implements Parcelable {

    /**
     * Both fields start null and stay null until a setter runs; writeParcelable accepts null, and
     * readParcelable then gives null back.
     */
    private MarketOrderPayInfo marketOrderPayInfo = null;
    private MarketCompanyEntity marketCompanyEntity = null;
    private List<ComBean> supportCompanyList;

    public CompanyPayBean() {
    }

    public MarketCompanyEntity getMarketCompanyEntity() {
        return marketCompanyEntity;
    }

    public MarketOrderPayInfo getMarketOrderPayInfo() {
        return marketOrderPayInfo;
    }

    public List<ComBean> getSupportCompanyList() {
        return supportCompanyList;
    }

    public void setMarketCompanyEntity(MarketCompanyEntity marketCompanyEntity) {
        this.marketCompanyEntity = marketCompanyEntity;
    }

    public void setMarketOrderPayInfo(MarketOrderPayInfo marketOrderPayInfo) {
        this.marketOrderPayInfo = marketOrderPayInfo;
    }

    public void setSupportCompanyList(List<ComBean> supportCompanyList) {
        this.supportCompanyList = supportCompanyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(marketOrderPayInfo, flags);
        dest.writeParcelable(marketCompanyEntity, flags);
    }


    protected CompanyPayBean(Parcel in) {
        // Each nested type's class loader is passed so the platform can find its CREATOR, and the
        // read order matches writeToParcel.
        marketOrderPayInfo = in.readParcelable(MarketOrderPayInfo.class.getClassLoader());
        marketCompanyEntity = in.readParcelable(MarketCompanyEntity.class.getClassLoader());
    }

    public static final Creator<CompanyPayBean> CREATOR = new Creator<CompanyPayBean>() {
        @Override
        public CompanyPayBean createFromParcel(Parcel in) {
            return new CompanyPayBean(in);
        }

        @Override
        public CompanyPayBean[] newArray(int size) {
            return new CompanyPayBean[size];
        }
    };
}

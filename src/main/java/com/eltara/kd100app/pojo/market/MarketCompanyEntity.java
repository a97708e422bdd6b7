/*
 * Describes one courier company offered for a market order: code, logo, first-weight and
 * extra-weight pricing, average delivery time, fastest and cheapest flags, insured-value limits
 * and accepted payment ways. getPriceAndTimeText joins the pricing and time fields into one
 * display line. The Parcelable members copy all fourteen fields in a fixed order.
 */
package com.eltara.kd100app.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.Dornemex.Express.pojo.market.ComBean;
import com.eltara.session.EmptyChecker;
import com.eltara.session.Checker;

public class MarketCompanyEntity implements Parcelable {
    private String name;

    private String com; //快递简码
    private String logo;
    /**
     * Prices and units are kept as strings and appended to the display text as received, with no
     * numeric parsing.
     */
    private String firstPrice; //首重价格
    private String avgTime;

    private String overWeightUnit;
    private String overPriceUnit;

    /**
     * The flag is stored as an int; only the value 1 makes isLeastTime or isLeastPrice true, and
     * any other number counts as not set.
     */
    private int leastTime;  //是否最快，1是最快
    private int leastPrice; //1最便宜
    private String servicetype;
    private String num;

    /**
     * valinsmax and valinsrate are only passed through accessors and the Parcel; nothing in this
     * class computes with them.
     */
    private int valinsmax;
    private double valinsrate;
    private String payway;//支持的支付方式



    public MarketCompanyEntity() {
    }

    public String getAvgTime() {
        return avgTime;
    }

    public String getCom() {
        return com;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getOverPriceUnit() {
        return overPriceUnit;
    }

    public String getOverWeightUnit() {
        return overWeightUnit;
    }

    public String getPayway() {
        return payway;
    }

    /**
     * Builds up to three parts, each added only when EmptyChecker.check returns false for its
     * fields, with a full-width comma between parts. For example, firstPrice "12", overPriceUnit
     * "2", overWeightUnit "1" and avgTime "3" give "首重12元，续2元/1kg，约3天". With only avgTime "3" the
     * result is "约3天", and with no field set it is an empty string.
     */
    public String getPriceAndTimeText() {
        StringBuilder stringBuilder = new StringBuilder();
        Checker checker = new EmptyChecker();
        //如果全都为null，则不显示
        boolean appendDunhao = false;
        //首重价格
        if (!checker.check(firstPrice)) {
            stringBuilder.append("首重");
            stringBuilder.append(firstPrice);
            stringBuilder.append("元");
            appendDunhao = true;
        }
        //续重价格
        if (!checker.check(overPriceUnit) && !checker.check(overWeightUnit)) {
            if (appendDunhao) {
                stringBuilder.append("，");
            }
            stringBuilder.append("续");
            stringBuilder.append(overPriceUnit);
            stringBuilder.append("元/");
            stringBuilder.append(overWeightUnit);
            stringBuilder.append("kg");
            appendDunhao = true;
        }
        //时效
        if (!checker.check(avgTime)) {
            if (appendDunhao) {
                stringBuilder.append("，");
            }
            stringBuilder.append("约");
            stringBuilder.append(avgTime);
            stringBuilder.append("天");
        }
        return stringBuilder.toString();
    }

    public String getServicetype() {
        return servicetype;
    }

    public int getValinsmax() {
        return valinsmax;
    }

    public double getValinsrate() {
        return valinsrate;
    }

    /**
     * Applies the same EmptyChecker test that decides whether getPriceAndTimeText writes the
     * first-weight part, so callers can tell in advance whether that part will appear.
     */
    public boolean isFirstPriceNull() {
        Checker checker = new EmptyChecker();
        return checker.check(firstPrice);
    }

    public boolean isLeastPrice() {
        return leastPrice == 1;
    }

    public boolean isLeastTime() {
        return leastTime == 1;
    }

    public void setAvgTime(String avgTime) {
        this.avgTime = avgTime;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public void setLeastPrice(int leastPrice) {
        this.leastPrice = leastPrice;
    }

    public void setLeastTime(int leastTime) {
        this.leastTime = leastTime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOverPriceUnit(String overPriceUnit) {
        this.overPriceUnit = overPriceUnit;
    }

    public void setOverWeightUnit(String overWeightUnit) {
        this.overWeightUnit = overWeightUnit;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public void setValinsmax(int valinsmax) {
        this.valinsmax = valinsmax;
    }

    public void setValinsrate(double valinsrate) {
        this.valinsrate = valinsrate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field, including the int and
        // double positions; a mismatch misreads every later field.
        dest.writeString(this.name);
        dest.writeString(this.com);
        dest.writeString(this.logo);
        dest.writeString(this.firstPrice);
        dest.writeString(this.avgTime);
        dest.writeString(this.overWeightUnit);
        dest.writeString(this.overPriceUnit);
        dest.writeInt(this.leastTime);
        dest.writeInt(this.leastPrice);
        dest.writeString(this.servicetype);
        dest.writeString(this.num);
        dest.writeInt(this.valinsmax);
        dest.writeDouble(this.valinsrate);
        dest.writeString(this.payway);
    }


    protected MarketCompanyEntity(Parcel in) {
        this.name = in.readString();
        this.com = in.readString();
        this.logo = in.readString();
        this.firstPrice = in.readString();
        this.avgTime = in.readString();
        this.overWeightUnit = in.readString();
        this.overPriceUnit = in.readString();
        this.leastTime = in.readInt();
        this.leastPrice = in.readInt();
        this.servicetype = in.readString();
        this.num = in.readString();
        this.valinsmax = in.readInt();
        this.valinsrate = in.readDouble();
        this.payway = in.readString();
    }

    public static final Creator<MarketCompanyEntity> CREATOR = new Creator<MarketCompanyEntity>() {
        @Override
        public MarketCompanyEntity createFromParcel(Parcel in) {
            return new MarketCompanyEntity(in);
        }

        @Override
        public MarketCompanyEntity[] newArray(int size) {
            return new MarketCompanyEntity[size];
        }
    };
}

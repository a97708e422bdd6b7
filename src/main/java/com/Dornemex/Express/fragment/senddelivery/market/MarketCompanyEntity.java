/*
 * Holds one express company's listing for the market screens: names, phone, price fields, flags,
 * code, rank, distance and address. It is moved between components as a Parcelable. getTarget
 * gives the company name to the pinyin index base class. describePrice joins whichever price and
 * time fields are filled into one display line. The two int flags read as true only when they
 * equal 1.
 */
package com.Dornemex.Express.fragment.senddelivery.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltara.text.StringUtils;

/**
 * Company entry that can be passed in a Parcel. getTarget() returns the company name.
 */
public class MarketCompanyEntity extends com.eltara.widgets.indexBar.bean.BaseIndexPinyinBean implements Parcelable {

    private String companyName;
    private String shortName;
    private String phone;
    // 首重
    private String firstWeight;
    // 预估时效（天）
    private String estimatedDays;
    // 标签
    private String tag;
    private String extraWeightStep;// 续重KG
    private String extraPrice;//续重价格
    /**
     * Kept as ints and written to the parcel as ints. isFeatured and isReservable treat only 1 as
     * true, so 0, 2 or any other value reads as false.
     */
    private int featured;//0.否 1.是
    private int reservable;//0.否 1.是
    private String code;
    private int rank;
    private double distance;
    private String address;



	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setFeatured(int featured) {
		this.featured = featured;
	}

	public void setReservable(int reservable) {
		this.reservable = reservable;
	}

	public boolean isFeatured() {
    	return this.featured == 1;
    }

    public boolean isReservable() {
    	return this.reservable == 1;
    }

    /**
     * True when firstWeight is non-empty, the same test describePrice uses before writing the
     * first-weight part.
     */
    public boolean hasFirstWeight() {
    	return StringUtils.isNotEmpty(this.firstWeight);
    }

    /**
     * Each part is added only when its fields are non-empty, and a full-width comma goes before a
     * part only if an earlier part was written. With firstWeight 12, extraPrice 2, extraWeightStep
     * 1 and estimatedDays 3 this gives 首重12元，续2元/1kg，约3天. With only estimatedDays 3 it gives 约3天,
     * and with nothing filled it returns an empty string.
     */
    public String describePrice() {
    	StringBuilder sb = new StringBuilder();
    	boolean has = false;
    	if(StringUtils.isNotEmpty(this.firstWeight)) {
    		sb.append("首重").append(this.firstWeight).append("元");
    		has = true;
    	}
    	// The extra-weight part needs both the price and the step; either one alone is left out.
    	if(StringUtils.isNotEmpty(extraPrice) && StringUtils.isNotEmpty(extraWeightStep)) {
    		if(has) sb.append("，");
    		sb.append("续").append(extraPrice).append("元/").append(extraWeightStep).append("kg");
    		has = true;
    	}
    	if(StringUtils.isNotEmpty(estimatedDays)) {
    		if(has) sb.append("，");
    		sb.append("约").append(estimatedDays).append("天");
    	}
    	return sb.toString();
    }



	public String getExtraWeightStep() {
		return extraWeightStep;
	}

	public void setExtraWeightStep(String extraWeightStep) {
		this.extraWeightStep = extraWeightStep;
	}

	public String getExtraPrice() {
		return extraPrice;
	}

	public void setExtraPrice(String extraPrice) {
		this.extraPrice = extraPrice;
	}

	/**
	 * Supplies the company name as the value the pinyin index base class works from.
	 */
	@Override
    public String getTarget() {
        return companyName;
    }

    public MarketCompanyEntity() {
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstWeight() {
        return firstWeight;
    }

    public void setFirstWeight(String firstWeight) {
        this.firstWeight = firstWeight;
    }

    public String getEstimatedDays() {
        return estimatedDays;
    }

    public void setEstimatedDays(String estimatedDays) {
        this.estimatedDays = estimatedDays;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back in the same
     * order. A new field must go at the same position in both, or every later value is read into
     * the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeString(this.shortName);
        dest.writeString(this.phone);
        dest.writeString(this.firstWeight);
        dest.writeString(this.estimatedDays);
        dest.writeString(this.extraWeightStep);
        dest.writeString(this.extraPrice);
        dest.writeInt(this.featured);
        dest.writeInt(this.reservable);
        dest.writeString(this.tag);
        dest.writeString(this.code);
        dest.writeInt(this.rank);
        dest.writeDouble(this.distance);
        dest.writeString(this.address);
    }

    protected MarketCompanyEntity(Parcel in) {
        this.companyName = in.readString();
        this.shortName = in.readString();
        this.phone = in.readString();
        this.firstWeight = in.readString();
        this.estimatedDays = in.readString();
        this.extraWeightStep = in.readString();
        this.extraPrice = in.readString();
        this.featured = in.readInt();
        this.reservable = in.readInt();
        this.tag = in.readString();
        this.code = in.readString();
        this.rank = in.readInt();
        this.distance = in.readDouble();
        this.address = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor and sizes arrays for
     * them.
     */
    public static final Creator<MarketCompanyEntity> CREATOR = new Creator<MarketCompanyEntity>() {
        @Override
        public MarketCompanyEntity createFromParcel(Parcel source) {
            return new MarketCompanyEntity(source);
        }

        @Override
        public MarketCompanyEntity[] newArray(int size) {
            return new MarketCompanyEntity[size];
        }
    };

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * 距离
	 */
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
}

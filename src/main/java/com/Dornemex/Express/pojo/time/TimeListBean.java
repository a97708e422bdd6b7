/*
 * Carries one price-estimate entry in public fields and implements Parcelable so Android
 * components can pass it to each other. writeToParcel flattens the fields in a fixed order, and
 * CREATOR rebuilds an object through the Parcel constructor, which reads them back in that same
 * order.
 */
package com.Dornemex.Express.pojo.time;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 限时速达 费用估价列表
 * <p>
 *      "totalprice": "33",//总价
 * 		"totalAvg":"",//总均价
 * 		"logo": "https://img.example/logo.jpg",//快递公司logo
 * 		"kuaidiCom": "ytkd",//快递公司编号
 * 		"sign": "KIV7LFF",//专递员标识
 * 		"label": [//标签
 * 			"3333",
 * 			"555"
 *      ],
 * 		"orderType": "17",//订单类型
 * 		"subType": "1",//子订单类型
 * 		"name": "运通快递",//快递名称
 * 		"tips": "上门揽件、预估",
 *      "totalWeight":1 //总重量
 * </p>
 */
public class TimeListBean implements Parcelable {

    public String totalprice;
    public String totalAvg;
    public String logo;
    public String kuaidiCom;
    public String sign;
    public String kdbest;
    /**
     * Written with writeStringList and read with createStringArrayList, so a null list comes back
     * as null and an empty list comes back empty.
     */
    public List<String> label;
    public String orderType;
    public String subType;
    public String name;
    public String tips;
    public String totalWeight;

    public TimeListBean() {
    }

    /**
     * Reads must follow the same sequence as writeToParcel; reordering or adding a field on only
     * one side shifts every later value into the wrong field.
     */
    protected TimeListBean(Parcel in) {
        totalprice = in.readString();
        totalAvg = in.readString();
        logo = in.readString();
        kuaidiCom = in.readString();
        sign = in.readString();
        kdbest = in.readString();
        label = in.createStringArrayList();
        orderType = in.readString();
        subType = in.readString();
        name = in.readString();
        tips = in.readString();
        totalWeight = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalprice);
        dest.writeString(totalAvg);
        dest.writeString(logo);
        dest.writeString(kuaidiCom);
        dest.writeString(sign);
        dest.writeString(kdbest);
        dest.writeStringList(label);
        dest.writeString(orderType);
        dest.writeString(subType);
        dest.writeString(name);
        dest.writeString(tips);
        dest.writeString(totalWeight);
    }

    /**
     * Parcelable needs this public static CREATOR to unmarshal instances, and newArray supplies
     * correctly typed arrays.
     */
    public static final Creator<TimeListBean> CREATOR = new Creator<TimeListBean>() {
        @Override
        public TimeListBean createFromParcel(Parcel source) {
            return new TimeListBean(source);
        }

        @Override
        public TimeListBean[] newArray(int size) {
            return new TimeListBean[size];
        }
    };
}

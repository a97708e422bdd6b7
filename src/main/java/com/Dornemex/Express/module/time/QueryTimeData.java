package com.Dornemex.Express.module.time;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 时效查询条件：列表页保存的寄收地址、重量、寄件时间和坐标，加上点击的公司条目（sign、orderType、
 * kuaidiCom、subType、label），传给详情页查询时效路径。
 */
public class QueryTimeData implements Parcelable {

    public String weight;
    public String startTime;
    public String startXzq;
    public String destXzq;
    public String sendXzqName;
    public String recXzqName;
    public double latitude;
    public double longitude;

    public String sign;
    public String orderType;
    public String kuaidiCom;
    public String subType;
    public List<String> label;
    /**
     * 进入时效页的来源，"1" 表示从下单页选择快递公司进入
     */
    public String source;

    public QueryTimeData() {
    }

    protected QueryTimeData(Parcel in) {
        weight = in.readString();
        startTime = in.readString();
        startXzq = in.readString();
        destXzq = in.readString();
        sendXzqName = in.readString();
        recXzqName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        sign = in.readString();
        orderType = in.readString();
        kuaidiCom = in.readString();
        subType = in.readString();
        label = in.createStringArrayList();
        source = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(weight);
        dest.writeString(startTime);
        dest.writeString(startXzq);
        dest.writeString(destXzq);
        dest.writeString(sendXzqName);
        dest.writeString(recXzqName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(sign);
        dest.writeString(orderType);
        dest.writeString(kuaidiCom);
        dest.writeString(subType);
        dest.writeStringList(label);
        dest.writeString(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QueryTimeData> CREATOR = new Creator<QueryTimeData>() {
        @Override
        public QueryTimeData createFromParcel(Parcel in) {
            return new QueryTimeData(in);
        }

        @Override
        public QueryTimeData[] newArray(int size) {
            return new QueryTimeData[size];
        }
    };
}

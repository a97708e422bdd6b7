/*
 * Holds a batch market-order response: success and error counts, a status code string, a message
 * and a list of MarketDataBean items. isSuccess, isServerError and isTokenInvalide each test
 * status against one constant, and the bean moves between Android components as a Parcelable.
 */
package com.Dornemex.Express.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BatchMarketOrderBean implements Parcelable {
   
    /**
     * Status codes are matched exactly as strings; any other status, such as "404", makes all
     * three checks false.
     */
    private static final String TOKEN_INVALIDE = "403";
    private static final String SUCCESS = "200";
    private static final String SERVER_ERROR = "500";

    private int succount;
    private int errcount;
    private String status;
    private String message;
    private List<MarketDataBean> data;

    public List<MarketDataBean> getData() {
        return data;
    }

    public void setData(List<MarketDataBean> data) {
        this.data = data;
    }

    public int getSuccount() {
        return succount;
    }

    public void setSuccount(int succount) {
        this.succount = succount;
    }

    public int getErrcount() {
        return errcount;
    }

    public void setErrcount(int errcount) {
        this.errcount = errcount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess(){
        // The constant is the receiver, so a null status returns false rather than throwing.
        return SUCCESS.equals(status);
    }

    public boolean isServerError(){
        return  SERVER_ERROR.equals(status);
    }

    public boolean isTokenInvalide(){
        return  TOKEN_INVALIDE.equals(status);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status and message go first, then the two counts, then the list; this differs from the
        // field declarations, and the Parcel constructor must follow the same order.
        dest.writeString(this.status);
        dest.writeString(this.message);
        dest.writeInt(this.succount);
        dest.writeInt(this.errcount);
        // writeTypedList accepts a null list, and createTypedArrayList reads it back as null.
        dest.writeTypedList(this.data);
    }

    protected BatchMarketOrderBean(Parcel in) {
        this.status = in.readString();
        this.message = in.readString();
        this.succount = in.readInt();
        this.errcount = in.readInt();
        this.data = in.createTypedArrayList(MarketDataBean.CREATOR);
    }

    public static final Creator<BatchMarketOrderBean> CREATOR = new Creator<BatchMarketOrderBean>() {
        @Override
        public BatchMarketOrderBean createFromParcel(Parcel source) {
            return new BatchMarketOrderBean(source);
        }

        @Override
        public BatchMarketOrderBean[] newArray(int size) {
            return new BatchMarketOrderBean[size];
        }
    };


}

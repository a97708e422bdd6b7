/*
 * Carries the result of a batch market order request (a status code string, a message, success and
 * error counts, and one MarketDataBean per entry) and moves it between Android components as a
 * Parcel. The is* checks compare status with fixed code strings. The Parcel constructor reads
 * fields back in exactly the order writeToParcel writes them.
 */
package com.eltara.kd100app.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BatchMarketOrderBean implements Parcelable {

    private String status;
    private String message;
    private int succount;
    private int errcount;
    private List<MarketDataBean> data;

    /**
     * Status is compared by String.equals against these codes, so a null or unlisted status such
     * as "404" makes isSuccess, isTokenInvalide and isServerError all return false.
     */
    private static final String SUCCESS = "200";
    private static final String TOKEN_INVALIDE = "403";
    private static final String SERVER_ERROR = "500";

    public static final Creator<BatchMarketOrderBean> CREATOR = new Creator<BatchMarketOrderBean>() {
        @Override
        public BatchMarketOrderBean createFromParcel(Parcel in) {
            return new BatchMarketOrderBean(in);
        }

        @Override
        public BatchMarketOrderBean[] newArray(int size) {
            return new BatchMarketOrderBean[size];
        }
    };

    public List<MarketDataBean> getData() {
        return data;
    }

    public int getErrcount() {
        return errcount;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getSuccount() {
        return succount;
    }

    public boolean isServerError() {
        return SERVER_ERROR.equals(status);
    }

    public boolean isSuccess() {
        return SUCCESS.equals(status);
    }

    public boolean isTokenInvalide() {
        return TOKEN_INVALIDE.equals(status);
    }

    public void setData(List<MarketDataBean> data) {
        this.data = data;
    }

    public void setErrcount(int errcount) {
        this.errcount = errcount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccount(int succount) {
        this.succount = succount;
    }

    protected BatchMarketOrderBean(Parcel in) {
        status = in.readString();
        message = in.readString();
        succount = in.readInt();
        errcount = in.readInt();
        // Entries are rebuilt with MarketDataBean.CREATOR, pairing with writeTypedList in
        // writeToParcel; the layout of each element is set by MarketDataBean.writeToParcel.
        data = in.createTypedArrayList(MarketDataBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay identical to the Parcel constructor, because a field inserted in
        // only one place shifts every later read.
        dest.writeString(status);
        dest.writeString(message);
        dest.writeInt(succount);
        dest.writeInt(errcount);
        dest.writeTypedList(data);
    }

}

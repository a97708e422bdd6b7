/*
 * Holds the result of a batch order placement: a batch number, success and failure counts, and one
 * BatchPlaceDataBean per order with sender, receiver and outcome strings. It extends BaseData and
 * moves between Android components as a Parcelable, with the nested items parceled through their
 * own CREATOR inside the outer list.
 */
package com.Dornemex.Express.pojo.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.Dornemex.Express.pojo.resp.BaseData;

import java.util.List;

public class BatchPlaceOrderResultBean extends BaseData implements Parcelable {
    private String batchNo;
    /**
     * The counts are longs and the parcel code uses writeLong and readLong; changing either to int
     * means changing both sides.
     */
    private long successCount;
    private long failcount;
    private List<BatchPlaceDataBean> data;

    public long getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(long successCount) {
        this.successCount = successCount;
    }

    public long getFailcount() {
        return failcount;
    }

    public void setFailcount(long failcount) {
        this.failcount = failcount;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public List<BatchPlaceDataBean> getData() {
        return data;
    }

    public void setData(List<BatchPlaceDataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the batch result; all seven fields are Strings, null until set, and success is
     * kept as text rather than a boolean.
     */
    public static class BatchPlaceDataBean implements Parcelable {
        private String expId;
        private String sendCity;
        private String recCity;
        private String recName;
        private String sendName;
        private String success;
        private String failMsg;

        public String getExpId() {
            return expId;
        }

        public void setExpId(String expId) {
            this.expId = expId;
        }

        public String getSendCity() {
            return sendCity;
        }

        public void setSendCity(String sendCity) {
            this.sendCity = sendCity;
        }

        public String getRecCity() {
            return recCity;
        }

        public void setRecCity(String recCity) {
            this.recCity = recCity;
        }

        public String getRecName() {
            return recName;
        }

        public void setRecName(String recName) {
            this.recName = recName;
        }

        public String getSendName() {
            return sendName;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public String getFailMsg() {
            return failMsg;
        }

        public void setFailMsg(String failMsg) {
            this.failMsg = failMsg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven strings in declaration order; the Parcel constructor reads them in the same
            // order, so reordering one side shifts every later value.
            dest.writeString(this.expId);
            dest.writeString(this.sendCity);
            dest.writeString(this.recCity);
            dest.writeString(this.recName);
            dest.writeString(this.sendName);
            dest.writeString(this.success);
            dest.writeString(this.failMsg);
        }

        /**
         * A public no-argument constructor next to the protected Parcel one, so an item can also
         * be built and filled through setters.
         */
        public BatchPlaceDataBean() {
        }

        protected BatchPlaceDataBean(Parcel in) {
            this.expId = in.readString();
            this.sendCity = in.readString();
            this.recCity = in.readString();
            this.recName = in.readString();
            this.sendName = in.readString();
            this.success = in.readString();
            this.failMsg = in.readString();
        }

        public static final Creator<BatchPlaceDataBean> CREATOR = new Creator<BatchPlaceDataBean>() {
            @Override
            public BatchPlaceDataBean createFromParcel(Parcel source) {
                return new BatchPlaceDataBean(source);
            }

            @Override
            public BatchPlaceDataBean[] newArray(int size) {
                return new BatchPlaceDataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes successCount, failcount, batchNo, then the list, which is not the declaration
        // order. Only these four fields are written, so nothing held by the BaseData part is
        // carried by this method.
        dest.writeLong(this.successCount);
        dest.writeLong(this.failcount);
        dest.writeString(this.batchNo);
        // writeTypedList calls writeToParcel on each BatchPlaceDataBean; a null list is written as
        // a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.data);
    }

    public BatchPlaceOrderResultBean() {
    }

    protected BatchPlaceOrderResultBean(Parcel in) {
        this.successCount = in.readLong();
        this.failcount = in.readLong();
        this.batchNo = in.readString();
        // Rebuilds the list with the nested CREATOR, which must match the element type written
        // above.
        this.data = in.createTypedArrayList(BatchPlaceDataBean.CREATOR);
    }

    /**
     * Outer CREATOR that Android uses to rebuild a result, or an array of results, from a Parcel.
     */
    public static final Parcelable.Creator<BatchPlaceOrderResultBean> CREATOR = new Parcelable.Creator<BatchPlaceOrderResultBean>() {
        @Override
        public BatchPlaceOrderResultBean createFromParcel(Parcel source) {
            return new BatchPlaceOrderResultBean(source);
        }

        @Override
        public BatchPlaceOrderResultBean[] newArray(int size) {
            return new BatchPlaceOrderResultBean[size];
        }
    };
}

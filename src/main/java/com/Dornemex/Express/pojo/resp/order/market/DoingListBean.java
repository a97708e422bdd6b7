/*
 * Wraps a list response of in-progress entries: a total count, a status and message, and a list of
 * DataBean rows. Each row names a sign, two ids, a message text, a get code, a tab id and label,
 * and an order type. Both wrapper and row are Parcelable. The wrapper passes its rows to the
 * Parcel as a typed list, so its parceling depends on DataBean.writeToParcel and DataBean.CREATOR.
 * In each class, the write order must match its Parcel constructor's read order.
 */
package com.Dornemex.Express.pojo.resp.order.market;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoingListBean implements Parcelable {

    /**
     * total : 1
     * status : 200
     * message :
     * data : [{"sign":"intSentCity","expid":54101,"dispatchid":1060175526315233281,"msg":"2019-08-18 00:06"}]
     */

    private long total;
    /**
     * status is a String even when its value is numeric, so success checks compare text, for
     * example "200".equals(status).
     */
    private String status;
    private String message;
    private List<DataBean> data;


    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.total);
        dest.writeString(this.status);
        dest.writeString(this.message);
        // writeTypedList writes the list length, then each row through DataBean.writeToParcel. A
        // null list is recorded as length -1 and read back as null, while an empty list comes back
        // empty.
        dest.writeTypedList(this.data);
    }

    public DoingListBean() {
    }

    protected DoingListBean(Parcel in) {
        this.total = in.readLong();
        this.status = in.readString();
        this.message = in.readString();
        // createTypedArrayList uses DataBean.CREATOR to rebuild each row. This read must stay
        // fourth, matching the fourth write.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Parcelable.Creator<DoingListBean> CREATOR = new Parcelable.Creator<DoingListBean>() {
        @Override
        public DoingListBean createFromParcel(Parcel source) {
            return new DoingListBean(source);
        }

        @Override
        public DoingListBean[] newArray(int size) {
            return new DoingListBean[size];
        }
    };

    /**
     * One row of the list. Its fields travel in the order sign, expid, dispatchid, msg, getCode,
     * tabId, tabIdName, orderType, and both writeToParcel and the Parcel constructor below must
     * keep that order.
     */
    public static class DataBean implements Parcelable {
        /**
         * sign : intSentCity
         * expid : 54101
         * dispatchid : 1060175526315233281
         * msg : 2019-08-18 00:06
         */

        private String sign;
        private long expid;
        /**
         * dispatchid must be a long. A value like 1060175526315233281 is far above the int maximum
         * of 2147483647 but below the long maximum of 9223372036854775807.
         */
        private long dispatchid;
        private String msg;
        /**
         * getCode is the field's own name, so its accessors come out as getGetCode and setGetCode.
         */
        private String getCode;
        private String tabId;//展示页面标识
        private String tabIdName;//展示页面标识文案
        /**
         * orderType is an int, and what each number means is left to the caller. Unset, it reads
         * 0.
         */
        private int orderType;//是否是半托管订单

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public long getExpid() {
            return expid;
        }

        public void setExpid(long expid) {
            this.expid = expid;
        }

        public long getDispatchid() {
            return dispatchid;
        }

        public void setDispatchid(long dispatchid) {
            this.dispatchid = dispatchid;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getGetCode() {
            return getCode;
        }

        public void setGetCode(String getCode) {
            this.getCode = getCode;
        }

        public String getTabId() {
            return tabId;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public String getTabIdName() {
            return tabIdName;
        }

        public void setTabIdName(String tabIdName) {
            this.tabIdName = tabIdName;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sign);
            dest.writeLong(this.expid);
            dest.writeLong(this.dispatchid);
            dest.writeString(this.msg);
            dest.writeString(this.getCode);
            dest.writeString(this.tabId);
            dest.writeString(this.tabIdName);
            // orderType is the only int and is written last. The constructor must read it with
            // readInt as its final step, or the row goes out of step with the next row in the
            // list.
            dest.writeInt(this.orderType);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.sign = in.readString();
            this.expid = in.readLong();
            this.dispatchid = in.readLong();
            this.msg = in.readString();
            this.getCode = in.readString();
            this.tabId = in.readString();
            this.tabIdName = in.readString();
            this.orderType = in.readInt();
        }

        /**
         * Creator is usable here without the Parcelable prefix because DataBean implements
         * Parcelable and so inherits that nested type.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}

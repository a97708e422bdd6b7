/*
 * Holds a recognition response: count and total as longs, a result string and a list of ResultBean
 * entries. Each ResultBean carries parsed contact and address text plus a nested ResultXzq region
 * object, and it serves as an IAddress so it can be used where addresses are expected. Both nested
 * classes are Parcelable: writeToParcel and the protected Parcel constructor must write and read
 * fields in exactly the same order. Some state is not written to the parcel, so an entry rebuilt
 * from a parcel does not fully match the one that was written.
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.eltara.common.database.table.IAddress;

import java.util.List;
import java.util.UUID;

public class RecognizeBean extends BaseData {
    private long count;
    private long total;
    private String result;
    /**
     * Stays null until setData is called; getData returns this same list reference, so changes
     * made through it change this bean.
     */
    private List<ResultBean> data;

    public long getCount() {
        return this.count;
    }

    public List<ResultBean> getData() {
        return this.data;
    }

    public String getResult() {
        return this.result;
    }

    public long getTotal() {
        return this.total;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setData(List<ResultBean> data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public static class ResultBean implements Parcelable, IAddress {
        /**
         * Android uses this creator to rebuild entries and arrays from a Parcel; createFromParcel
         * delegates to the protected constructor, which reads fields in write order.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel parcel) {
                return new ResultBean(parcel);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
        private String content;
        private List<String> mobile;
        private ResultXzq xzq;
        private String name;
        private String id;
        private String company;
        private String zipCode;
        private String addr;
        private String address;
        /**
         * Starts true and is not parcelled, so a new or unparcelled entry reports
         * desensitizedState() as true until changeDesensitizedState(false) is called.
         */
        private boolean showDesensitized = true;

        @Override
        public void changeDesensitizedState(boolean showDesensitized) {
            this.showDesensitized = showDesensitized;
        }

        @Override
        public boolean desensitizedState() {
            return this.showDesensitized;
        }

        /**
         * The IAddress members here return fixed values: cloud id 0, no source phone data and
         * never desensitized data, and setSourcePhoneData discards its argument.
         */
        @Override
        public long getCouldId() {
            return 0;
        }

        @Override
        public String getSourcePhoneData() {
            return null;
        }

        @Override
        public boolean isDataDesensitized() {
            return false;
        }

        @Override
        public void setSourcePhoneData(String sourcePhoneData) {
        }

        public ResultBean() {
        }

        public String getAddr() {
            return this.addr;
        }

        public String getAddress() {
            return this.address;
        }

        public String getCompany() {
            return this.company;
        }

        public String getContent() {
            return this.content;
        }

        /**
         * Creates a random UUID on the first call when no id is set and keeps it, so repeated
         * calls on one instance agree; writeToParcel omits id, so a copy rebuilt from a parcel
         * gets a different UUID.
         */
        public String getId() {
            if (this.id == null) {
                this.id = UUID.randomUUID().toString();
            }

            return this.id;
        }

        public List<String> getMobile() {
            return this.mobile;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Lazily creates an empty ResultXzq, so this getter never returns null, even after
         * setXzq(null).
         */
        public ResultXzq getXzq() {
            if (this.xzq == null) {
                this.xzq = new ResultXzq();
            }

            return this.xzq;
        }

        public String getZipCode() {
            return this.zipCode;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(List<String> mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setXzq(ResultXzq xzq) {
            this.xzq = xzq;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        /**
         * Always false; nothing in this class records location data.
         */
        @Override
        public boolean isLocated() {
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order content, mobile, xzq, name, company, zipCode, addr, address must match the
         * constructor's reads; swapping two writeString calls would silently move text into the
         * wrong fields.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.content);
            // A null mobile list is written as a null marker, and createStringArrayList reads it
            // back as null, not as an empty list.
            parcel.writeStringList(this.mobile);
            // Writes the field directly rather than calling getXzq, so a null xzq stays null in
            // the parcel and is only filled in later by getXzq.
            parcel.writeParcelable(this.xzq, flags);
            parcel.writeString(this.name);
            parcel.writeString(this.company);
            parcel.writeString(this.zipCode);
            parcel.writeString(this.addr);
            parcel.writeString(this.address);
        }

        protected ResultBean(Parcel parcel) {
            this.content = parcel.readString();
            this.mobile = parcel.createStringArrayList();
            // The class loader lets readParcelable find ResultXzq's CREATOR when unmarshalling.
            this.xzq = (ResultXzq) parcel.readParcelable(ResultXzq.class.getClassLoader());
            this.name = parcel.readString();
            this.company = parcel.readString();
            this.zipCode = parcel.readString();
            this.addr = parcel.readString();
            this.address = parcel.readString();
        }
    }

    /**
     * Region parts of an address (province, city, district, subarea, full name, name), all strings
     * that stay null until set.
     */
    public static class ResultXzq implements Parcelable {
        public static final Creator<ResultXzq> CREATOR = new Creator<ResultXzq>() {
            @Override
            public ResultXzq createFromParcel(Parcel parcel) {
                return new ResultXzq(parcel);
            }

            @Override
            public ResultXzq[] newArray(int size) {
                return new ResultXzq[size];
            }
        };
        private String city;
        private String district;
        private String fullName;
        private String name;
        private String province;
        private String subarea;

        public ResultXzq() {
        }

        public String getCity() {
            return this.city;
        }

        public String getDistrict() {
            return this.district;
        }

        public String getFullName() {
            return this.fullName;
        }

        public String getName() {
            return this.name;
        }

        public String getProvince() {
            return this.province;
        }

        public String getSubarea() {
            return this.subarea;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setSubarea(String subarea) {
            this.subarea = subarea;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Order is province, city, district, subarea, fullName, name, and must match the reads
            // in the Parcel constructor.
            parcel.writeString(this.province);
            parcel.writeString(this.city);
            parcel.writeString(this.district);
            parcel.writeString(this.subarea);
            parcel.writeString(this.fullName);
            parcel.writeString(this.name);
        }

        protected ResultXzq(Parcel parcel) {
            this.province = parcel.readString();
            this.city = parcel.readString();
            this.district = parcel.readString();
            this.subarea = parcel.readString();
            this.fullName = parcel.readString();
            this.name = parcel.readString();
        }
    }
}

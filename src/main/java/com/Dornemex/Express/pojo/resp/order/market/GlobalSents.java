/*
 * Carries the sign, service time, marketing message and a must-fill-declaration flag for a global
 * sending service. It is parceled as three strings followed by one byte. The static
 * DEFAULT_GLOBAL_SENTS_SIGN is shared by every instance in the process and is not part of the
 * parceled state.
 */
package com.Dornemex.Express.pojo.resp.order.market;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalSents implements Parcelable {
    private String sign;
    private String serviceTime;
    private String mktmsg;
    private boolean isMustFillDeclaration;//是否强制填写申报信息

    public boolean isMustFillDeclaration() {
        return isMustFillDeclaration;
    }

    public void setMustFillDeclaration(boolean mustFillDeclaration) {
        isMustFillDeclaration = mustFillDeclaration;
    }

    public String getMktmsg() {
        return mktmsg;
    }

    public void setMktmsg(String mktmsg) {
        this.mktmsg = mktmsg;
    }



    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }


    public GlobalSents() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sign);
        dest.writeString(this.serviceTime);
        dest.writeString(this.mktmsg);
        // The flag is written as byte 1 for true and 0 for false. The constructor treats any
        // non-zero byte as true, and this byte must stay last to line up with that read.
        dest.writeByte(this.isMustFillDeclaration ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the three strings in their written order before the flag byte. Null strings come back
     * as null.
     */
    protected GlobalSents(Parcel in) {
        this.sign = in.readString();
        this.serviceTime = in.readString();
        this.mktmsg = in.readString();
        this.isMustFillDeclaration = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GlobalSents> CREATOR = new Parcelable.Creator<GlobalSents>() {
        @Override
        public GlobalSents createFromParcel(Parcel source) {
            return new GlobalSents(source);
        }

        @Override
        public GlobalSents[] newArray(int size) {
            return new GlobalSents[size];
        }
    };

    /**
     * Being static, this value is never written by writeToParcel or restored by the Parcel
     * constructor. It is not final, so an assignment to it changes what every reader in the
     * process sees.
     */
    public static String DEFAULT_GLOBAL_SENTS_SIGN = "intSentMarket";
}

/*
 * Carries the texts and the cancel flag for CommonDialog through a Bundle by implementing
 * Parcelable. Its setters return the bean, so a caller can chain them.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonDialogBean implements Parcelable {
    private String title;
    private String body;
    private String button1Text;
    private String button2Text;
    /**
     * Defaults to true, so a bean built without setCancelable gives a dialog the user can cancel.
     */
    private boolean cancelable = true;

    public CommonDialogBean() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other shifts every value.
     */
    protected CommonDialogBean(Parcel in) {
        title = in.readString();
        body = in.readString();
        button1Text = in.readString();
        button2Text = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        cancelable = in.readByte() != 0;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public static final Creator<CommonDialogBean> CREATOR = new Creator<CommonDialogBean>() {
        @Override
        public CommonDialogBean createFromParcel(Parcel source) {
            return new CommonDialogBean(source);
        }

        @Override
        public CommonDialogBean[] newArray(int size) {
            return new CommonDialogBean[size];
        }
    };

    /**
     * Returns the same CREATOR instance that rebuilds beans from a parcel.
     */
    public static Parcelable.Creator<CommonDialogBean> getCreator() {
        return CREATOR;
    }

    public String getTitle() {
        return title;
    }

    public CommonDialogBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getBody() {
        return body;
    }

    public CommonDialogBean setBody(String body) {
        this.body = body;
        return this;
    }

    public String getButton1Text() {
        return button1Text;
    }

    public CommonDialogBean setButton1Text(String button1Text) {
        this.button1Text = button1Text;
        return this;
    }

    public String getButton2Text() {
        return button2Text;
    }

    public CommonDialogBean setButton2Text(String button2Text) {
        this.button2Text = button2Text;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.button1Text);
        dest.writeString(this.button2Text);
        dest.writeByte((byte) (this.cancelable ? 1 : 0));
    }
}

/*
 * Carries one poster entry, optionally with a nested ad-info record, and lets both pass between
 * Android components through a Parcel. writeToParcel and the protected Parcel constructor work as
 * a pair: the constructor reads each field back in exactly the sequence it was written. The nested
 * AdsInfoBean repeats that pattern for its own ten strings. Plain getters and setters expose each
 * field, except the like flag, which is stored as a string and read back as a boolean.
 */
package com.Dornemex.Express.pojo.resp.home;

import android.os.Parcel;
import android.os.Parcelable;

public class PosterBean implements Parcelable {
    private String id;
    private String type;
    private String picture;
    private String downloadPicture;
    private String backgroundColor;
    private long likeCount;
    private AdsInfoBean adsInfo;
    /**
     * Kept as the raw string, so the setter takes a String while getIslike returns a boolean
     * derived from it.
     */
    private String islike;

    /**
     * Leaves every reference field null and likeCount at 0, so getIslike reports false and
     * getAdsInfo returns null until the setters run.
     */
    public PosterBean() {
    }


    /**
     * Reads fields in the order writeToParcel writes them, not in declaration order: islike comes
     * before adsInfo here. Reordering only one side shifts every later read onto the wrong value.
     */
    protected PosterBean(Parcel in) {
        id = in.readString();
        type = in.readString();
        picture = in.readString();
        downloadPicture = in.readString();
        backgroundColor = in.readString();
        likeCount = in.readLong();
        islike = in.readString();
        // Uses AdsInfoBean's class loader so its CREATOR can be found; a null written by
        // writeParcelable comes back as null.
        adsInfo = in.readParcelable(AdsInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances; newArray
     * only allocates, so every slot starts null.
     */
    public static final Creator<PosterBean> CREATOR = new Creator<PosterBean>() {
        @Override
        public PosterBean createFromParcel(Parcel in) {
            return new PosterBean(in);
        }

        @Override
        public PosterBean[] newArray(int size) {
            return new PosterBean[size];
        }
    };

    /**
     * Must stay in lockstep with the Parcel constructor: a new field has to be written and read at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(picture);
        dest.writeString(downloadPicture);
        dest.writeString(backgroundColor);
        dest.writeLong(likeCount);
        dest.writeString(islike);
        // Passes flags through to the nested object; a null adsInfo is written as a null marker
        // rather than failing.
        dest.writeParcelable(adsInfo, flags);
    }

    /**
     * Zero means no file descriptors or other special objects are flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 海报类型
     */
    public @interface PosterType {
        /**
         * Members of an annotation type are implicitly public static final, so these work as plain
         * string constants; nothing in this class compares type against them.
         */
        String POSTER = "poster";
        String ADS = "ads";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDownloadPicture() {
        return downloadPicture;
    }

    public void setDownloadPicture(String downloadPicture) {
        this.downloadPicture = downloadPicture;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Only the exact, case-sensitive string "Y" counts: "Y" gives true, while "y", "N", an empty
     * string or null all give false. The null case cannot throw because equals is called on the
     * literal.
     */
    public boolean getIslike() {
        return "Y".equals(islike);
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public AdsInfoBean getAdsInfo() {
        return adsInfo;
    }

    public void setAdsInfo(AdsInfoBean adsInfo) {
        this.adsInfo = adsInfo;
    }




    /**
     * Static nested, so it can be created and parcelled without a PosterBean instance; its parcel
     * layout is ten consecutive string entries.
     */
    public static class AdsInfoBean implements Parcelable {
        private String _id;
        private String pos;
        private String androidLinkUrl;
        private String type;
        private String miniId;
        private String miniPath;
        private String androidImg;
        private String showType;
        private String appConfigType;
        private String customProtocol;

        public AdsInfoBean() {
        }

        /**
         * Reads the ten strings in the same order writeToParcel writes them, which here also
         * matches the field declaration order; both sides must change together.
         */
        protected AdsInfoBean(Parcel in) {
            _id = in.readString();
            pos = in.readString();
            androidLinkUrl = in.readString();
            type = in.readString();
            miniId = in.readString();
            miniPath = in.readString();
            androidImg = in.readString();
            showType = in.readString();
            appConfigType = in.readString();
            customProtocol = in.readString();
        }

        public static final Creator<AdsInfoBean> CREATOR = new Creator<AdsInfoBean>() {
            @Override
            public AdsInfoBean createFromParcel(Parcel in) {
                return new AdsInfoBean(in);
            }

            @Override
            public AdsInfoBean[] newArray(int size) {
                return new AdsInfoBean[size];
            }
        };

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public String getAndroidLinkUrl() {
            return androidLinkUrl;
        }

        public void setAndroidLinkUrl(String androidLinkUrl) {
            this.androidLinkUrl = androidLinkUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMiniId() {
            return miniId;
        }

        public void setMiniId(String miniId) {
            this.miniId = miniId;
        }

        public String getMiniPath() {
            return miniPath;
        }

        public void setMiniPath(String miniPath) {
            this.miniPath = miniPath;
        }

        public String getAndroidImg() {
            return androidImg;
        }

        public void setAndroidImg(String androidImg) {
            this.androidImg = androidImg;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public String getAppConfigType() {
            return appConfigType;
        }

        public void setAppConfigType(String appConfigType) {
            this.appConfigType = appConfigType;
        }

        public String getCustomProtocol() {
            return customProtocol;
        }

        public void setCustomProtocol(String customProtocol) {
            this.customProtocol = customProtocol;
        }

        /**
         * flags goes unused here because every field is a plain string with nothing nested to pass
         * it on to.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_id);
            dest.writeString(pos);
            dest.writeString(androidLinkUrl);
            dest.writeString(type);
            dest.writeString(miniId);
            dest.writeString(miniPath);
            dest.writeString(androidImg);
            dest.writeString(showType);
            dest.writeString(appConfigType);
            dest.writeString(customProtocol);
        }

        @Override
        public int describeContents() {
            return 0;
        }


    }
}

/*
 * Carries a card page's display data (title, prices, images, notes, tags) plus a list of nested
 * CardBean entries, and lets it pass between Android components as a Parcelable. writeToParcel
 * flattens it, and CREATOR rebuilds it through the protected Parcel constructor, which must read
 * values in exactly the order they were written. The nested list goes through CardBean's own
 * writer, constructor and CREATOR in the same way. Otherwise instances are plain mutable holders,
 * filled through the no-arg constructor and setters.
 */
package com.Dornemex.Express.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FetchCardPageBean implements Parcelable {
     /**
      * Kept as a List so it can be written with writeTypedList and rebuilt with
      * createTypedArrayList; a null list is written as a negative count and comes back null, not
      * empty.
      */
     private List<CardBean> cardList;
         private double costPrice;
         private long id;
         private String image;
         private String imageBanner;
         private String imagePop;
         private String notes;
         private String tags;
         private String title;
         private double totalFee;
        private String valIdityDesc;
    public List<CardBean> getCardList() {
        return cardList;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageBanner() {
        return imageBanner;
    }

    public String getImagePop() {
        return imagePop;
    }

    public String getNotes() {
        return notes;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public String getValIdityDesc() {
        return valIdityDesc;
    }

    public void setCardList(List<CardBean> cardList) {
        this.cardList = cardList;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageBanner(String imageBanner) {
        this.imageBanner = imageBanner;
    }

    public void setImagePop(String imagePop) {
        this.imagePop = imagePop;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public void setValIdityDesc(String valIdityDesc) {
        this.valIdityDesc = valIdityDesc;
    }

    @Override
    public int describeContents() {
        // Zero means no flattened content, such as a file descriptor, needs special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this sequence (tags, costPrice, title, imagePop,
        // imageBanner, image, notes, totalFee, cardList) is the format. Reordering or adding a
        // write without the same change in the Parcel constructor shifts every later read, for
        // example reading a string where a double was written.
        dest.writeString(this.tags);
        dest.writeDouble(this.costPrice);
        dest.writeString(this.title);
        dest.writeString(this.imagePop);
        dest.writeString(this.imageBanner);
        dest.writeString(this.image);
        dest.writeString(this.notes);
        dest.writeDouble(this.totalFee);
        // Writes a count prefix, then flattens each element with CardBean.writeToParcel.
        dest.writeTypedList(this.cardList);
    }

    /**
     * Needed to build instances through setters, since the other constructor requires a Parcel.
     */
    public FetchCardPageBean() {
    }

    protected FetchCardPageBean(Parcel in) {
        // These reads mirror writeToParcel one for one, so keep the two in step.
        this.tags = in.readString();
        this.costPrice = in.readDouble();
        this.title = in.readString();
        this.imagePop = in.readString();
        this.imageBanner = in.readString();
        this.image = in.readString();
        this.notes = in.readString();
        this.totalFee = in.readDouble();
        // Uses CardBean.CREATOR to rebuild each element into an ArrayList.
        this.cardList = in.createTypedArrayList(CardBean.CREATOR);
    }

    /**
     * Android looks up this public static field by name when unparceling, so it must keep the name
     * CREATOR.
     */
    public static final Creator<FetchCardPageBean> CREATOR = new Creator<FetchCardPageBean>() {
        @Override
        public FetchCardPageBean createFromParcel(Parcel source) {
            return new FetchCardPageBean(source);
        }

        @Override
        public FetchCardPageBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the caller to fill.
            return new FetchCardPageBean[size];
        }
    };

    /**
     * One card in the page's list; its parcel format is independent of the outer class and is
     * nested inside it by writeTypedList.
     */
    public static class CardBean implements Parcelable {
        private String cardType;
        private int count;
        private String description;
        private long id;
        private String notice;
        private String title;

        public String getCardType() {
            return cardType;
        }

        public int getCount() {
            return count;
        }

        public String getDescription() {
            return description;
        }

        public long getId() {
            return id;
        }

        public String getNotice() {
            return notice;
        }

        public String getTitle() {
            return title;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All six fields are written, in the order id, title, count, description, notice,
            // cardType, which the Parcel constructor below follows.
            dest.writeLong(this.id);
            dest.writeString(this.title);
            dest.writeInt(this.count);
            dest.writeString(this.description);
            dest.writeString(this.notice);
            dest.writeString(this.cardType);
        }

        public CardBean() {
        }

        /**
         * Must read in the same order writeToParcel writes, since a mismatch between same-typed
         * fields silently swaps values.
         */
        protected CardBean(Parcel in) {
            this.id = in.readLong();
            this.title = in.readString();
            this.count = in.readInt();
            this.description = in.readString();
            this.notice = in.readString();
            this.cardType = in.readString();
        }

        /**
         * The outer Parcel constructor uses this to rebuild cardList.
         */
        public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
            @Override
            public CardBean createFromParcel(Parcel source) {
                return new CardBean(source);
            }

            @Override
            public CardBean[] newArray(int size) {
                return new CardBean[size];
            }
        };
    }
}

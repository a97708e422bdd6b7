/*
 * Serializable line item of an order with a name, a count and a unit price. The three fields are
 * boxed so that a value missing from the JSON stays null rather than becoming 0. isEmpty treats an
 * item as blank only when all three are absent, and the *Value getters give zero defaults for
 * arithmetic. Equality and hashing depend on the name alone.
 */
package com.Dornemex.Express.module.globalsentsorder.model;

import com.google.gson.annotations.SerializedName;
import com.eltara.text.StringUtils;

import java.io.Serializable;

public class GoodsItem implements Serializable {
    private static final long serialVersionUID = 8154412936533795710L;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "count")
    private Long count;

    @SerializedName(value = "price")
    private Double price;

    /**
     * An item with only a price, or only a count, is not empty.
     */
    public boolean isEmpty() {
        return StringUtils.isNullOrEmpty(name) && count == null && price == null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCount() {
        return count;
    }

    /**
     * Unboxes with a default of 0, so callers can multiply without a null check.
     */
    public long getCountValue() {
        return count != null ? count : 0;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Double getPrice() {
        return price;
    }

    /**
     * Still returns a boxed Double, but never null, because null becomes 0.0.
     */
    public Double getPriceValue() {
        return price != null ? price : 0d;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * Two items are equal when their names match, even if counts or prices differ. Two distinct
     * items whose names are both null are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GoodsItem goodsItem = (GoodsItem) obj;
        return goodsItem.getName() != null && goodsItem.getName().equals(name);
    }

    @Override
    public int hashCode() {
        // Uses only the name, which keeps it consistent with equals; all null-named items hash to
        // 0.
        return name != null ? name.hashCode() : 0;
    }
}

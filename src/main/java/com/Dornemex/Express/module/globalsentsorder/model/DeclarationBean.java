/*
 * One declaration line item with a name, count and price, serializable through both Gson and Java
 * serialization. Its helpers turn a null count or price into zero, and equality depends on the
 * name alone.
 */
package com.Dornemex.Express.module.globalsentsorder.model;

import com.google.gson.annotations.SerializedName;
import com.eltara.utils.string.StringUtils;

import java.io.Serializable;

public class DeclarationBean implements Serializable {

    private static final long serialVersionUID = 8154412936533795710L;

    @SerializedName("name")
    private String name;
    @SerializedName("count")
    private Long count;
    @SerializedName("price")
    private Double price;

    /**
     * True only when StringUtils.isEmpty accepts the name and both count and price are null, so a
     * count of 0 still counts as filled in.
     */
    public boolean isEmpty(){
        return StringUtils.isEmpty(name) && count==null && price == null;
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
     * Stays boxed but is never null, because a missing price becomes 0.0.
     */
    public Double getPriceValue() {
        return price != null ? price : 0;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * Ignores count and price and returns true when the other bean has a non-null name equal to
     * this one, which matches hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeclarationBean bean= (DeclarationBean) o;
        if (bean.getName()==null){
            return false;
        }
        return bean.getName().equals(name);
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}

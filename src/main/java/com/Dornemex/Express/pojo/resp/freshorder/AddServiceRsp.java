/*
 * Describes one add-on service. Its type code drives the display name, and a selection flag starts
 * false until a caller sets it.
 */
package com.Dornemex.Express.pojo.resp.freshorder;

import java.io.Serializable;

public class AddServiceRsp implements Serializable {

    private String price;
    private String type;
    private boolean isSelected = false;

    /**
     * The type is matched case-insensitively against "1", "2" and "3", each giving a fixed Chinese
     * label. Any other value, null included, gives "" rather than null, so callers can show the
     * result directly.
     */
    public String getName() {
        if ("1".equalsIgnoreCase(type)) {
            return "包装服务";
        } else if ("2".equalsIgnoreCase(type)) {
            return "送货上门";
        } else if ("3".equalsIgnoreCase(type)) {
            return "签单返还";
        } else {
            return "";
        }
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }
}

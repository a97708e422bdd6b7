package com.Dornemex.Express.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * One goods type of the dispatch goods picker: its name, its type code ("file", "food", "other" ...) and its sub items.
 */
public class GoodsBean implements Serializable {
    private String name;
    private String type;
    private List<String> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}

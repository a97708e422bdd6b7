package com.Dornemex.Express.pojo;

import java.io.Serializable;

/**
 * One tab of the send page: its id ("jkd", "dsth" ...), position id, name and label (badge text).
 */
public class SendLabelBean implements Serializable {
    private String id;
    private int posId;
    private String name;
    private String label;

    public SendLabelBean() {
    }

    public SendLabelBean(int posId, String name, String label) {
        this.posId = posId;
        this.name = name;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

package com.Dornemex.Express.pojo;

/**
 * One reason a courier could not pick up, as offered in the list.
 */
public class MyFailureReason {
    private int id;
    private int type;
    private String label;
    private boolean enable;

    public MyFailureReason(int id, int type, String label, boolean enable) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.enable = enable;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnable() {
        return enable;
    }
}

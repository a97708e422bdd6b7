/*
 * Carries one goods type option as a label, a code and an int type; the nested Flag annotation
 * only holds the int constants FIRST (1) and SECOND (2).
 */
package com.Dornemex.Express.module.globalsents.model;

public class GlobalGoodType {
    private String label;
    private String code;
    private int type;

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public @interface Flag {
        int FIRST = 1;
        int SECOND = 2;
    }
}

/*
 * Pairs a long code with a name string; code reads 0 and name null until their setters run.
 */
package com.Dornemex.Express.event;

public class CodeNameEvent {

    private long code;
    private String name;

    public long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.jalravex.httplib.http;

/**
 * <请求的 Content-Type>
 */
public enum ContentType {

    FORM_URLENCODED("application/x-www-form-urlencoded");

    private final String value;

    ContentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

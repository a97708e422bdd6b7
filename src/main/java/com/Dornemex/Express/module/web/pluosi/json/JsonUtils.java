/*
 * Converts between JSON and objects through one shared Gson instance. Any error is swallowed:
 * parsing then returns null and serializing returns an empty string.
 */
package com.Dornemex.Express.module.web.pluosi.json;

import com.google.gson.Gson;

public class JsonUtils {
    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Throwable ignore) {

        }

        return null;
    }

    public static String toJson(Object object) {
        try {
            return gson.toJson(object);
        } catch (Throwable ignore) {

        }

        return "";
    }
}

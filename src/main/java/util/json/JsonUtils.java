/*
 * Wraps one shared Gson instance so that conversions never throw. fromJson yields null and toJson
 * yields an empty string whenever Gson throws anything, including Errors.
 */
package util.json;

import com.google.gson.Gson;

public class JsonUtils {

    private static Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        T ret = null;
        try {
            ret = GSON.fromJson(json, clazz);
        } catch (Throwable e) {
            //do nothing
        }
        return ret;
    }


    public static String toJson(Object src) {
        String ret = "";
        try {
            ret = GSON.toJson(src);
        } catch (Throwable e) {
            //do nothing
        }
        return ret;
    }

}

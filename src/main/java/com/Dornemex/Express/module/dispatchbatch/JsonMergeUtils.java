/*
 * Copies every key of source into dest as an optString value, overwriting existing keys, and
 * returns dest.
 */
package com.Dornemex.Express.module.dispatchbatch;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMergeUtils {

    public static JSONObject merge(JSONObject dest, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            dest.put(key, source.optString(key));
        }
        return dest;
    }
}

/*
 * Single-method callback that hands an org.json JSONObject to its receiver.
 */
package com.Dornemex.Express.callback;

import org.json.JSONObject;

/**
 * JSON 回调
 */
public interface JsonCallback {
    void onJson(JSONObject jsonObject);
}

package com.Dornemex.Express.interfaces;

import org.json.JSONObject;

/**
 * JSON 数据回调接口
 */
public interface JsonCallback {
    /**
     * 回调 JSON 数据
     *
     * @param jsonData JSON 数据对象
     */
    void onJsonResult(JSONObject jsonData);
}

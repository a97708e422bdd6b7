package com.Dornemex.Express.module.voice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析讯飞听写的 json 结果：{"sn":1,"ls":true,"ws":[{"cw":[{"w":"今天"}]},...]}，
 * 把每个词（ws）的第一个候选（cw[0].w）按顺序拼成文本。
 */
public class RecognizerResultParser {

    public static String parseText(String json) {
        StringBuilder text = new StringBuilder();
        if (json == null) {
            return text.toString();
        }
        try {
            JSONObject result = new JSONObject(json);
            JSONArray words = result.optJSONArray("ws");
            if (words == null) {
                return text.toString();
            }
            for (int i = 0; i < words.length(); i++) {
                JSONObject word = words.optJSONObject(i);
                JSONArray candidates = word == null ? null : word.optJSONArray("cw");
                if (candidates == null || candidates.length() == 0) {
                    continue;
                }
                JSONObject first = candidates.optJSONObject(0);
                if (first != null) {
                    text.append(first.optString("w"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}

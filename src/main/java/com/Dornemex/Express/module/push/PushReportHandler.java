/*
 * Reports the receipt of a push whose content is an app-scheme link. The link's "json" query
 * parameter is parsed, and its type, subType, id, templateCode and thirdType fields are sent as a
 * "push_received" event. The return value tells the caller whether the content was of this form.
 */
package com.Dornemex.Express.module.push;

import android.net.Uri;

import com.Dornemex.Express.api.DataReportApi;

import org.json.JSONObject;

public class PushReportHandler {

    public static boolean reportPushReceived(String content) {

        if (content != null && content.startsWith("kuaidi100://")) {
            try {
                Uri uri = Uri.parse(content);
                // getQueryParameter decodes the value, so the payload can be URL-encoded in the
                // link.
                String json = uri.getQueryParameter("json");
                JSONObject dataJson = new JSONObject(json);
                String type = dataJson.optString("type");
                String subType = dataJson.optString("subType");
                String id = dataJson.optString("id");

                String templateCode = dataJson.optString("templateCode");
                String thirdType = dataJson.optString("thirdType");
                DataReportApi.uploadPushData("MainActivity", "push_received", type, subType, id, templateCode, thirdType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True for every scheme link, whether or not the report went out.
            return true;
        }
        // False means the content is not a scheme link, so it was not reported here.
        return false;
    }
}

/*
 * Downloads the signed-in user's SMS send history page by page from the user endpoint and upserts
 * each entry through SmsHistoryHelper. The last entry's groupId is the cursor for the next page,
 * and paging stops once it falls to lastModefied or below.
 */
package com.Dornemex.Express.sync;

import android.content.Context;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.module.notifice.SmsHistoryHelper;
import com.Dornemex.Express.pojo.Account;
import com.eltara.text.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步短信发送记录
 */
public class SmsHistorySync {
    /**
     * Returns false only when no user is signed in; a failed or empty reply still returns true.
     */
    public static boolean syncSmsHistory(Context context, long lastModefied) {
        if (StringUtils.isNullOrEmpty(Account.getUserId())) {
            return false;
        }
        long groupId = 0;
        int count = 0;
        JSONObject requestJson = new JSONObject();

        do {
            try {
                // The same request object is reused, so put replaces the previous groupId.
                requestJson.put("groupId", groupId);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            String url = "https://j.service.example/user.do";
            JSONObject smsJo = KuaidiApi.postApi(url, "smssendhistory", requestJson);
            // A null reply ends paging at once.
            if (smsJo == null)
                break;
            JSONArray smsList = KuaidiApi.isSuccess(smsJo) ? smsJo.optJSONArray("list") : null;

            if (smsList != null && smsList.length() > 0)
            {
                count = smsList.length();
                for (int i = 0; i < count; i++)
                {
                    SmsHistoryHelper.upsertHistory(smsList.optJSONObject(i), Account.getUserId());
                }
                // The last item's groupId becomes the next request's cursor.
                groupId = smsList.optJSONObject(smsList.length() - 1).optLong("groupId");
            }
            else
            {
                count = 0;
            }

        } while (count > 0 && groupId > lastModefied);

        return true;
    }
}

/*
 * Downloads the account's sent-SMS history page by page and passes each record to
 * SmsHistoryItemDao. The groupId of a page's last record becomes the cursor for the next request.
 */
package com.Dornemex.Express.sync;

import android.content.Context;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.module.notifice.SmsHistoryItemDao;
import com.Dornemex.Express.pojo.Account;
import com.eltara.utils.string.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步已经发送的短信记录
 */
public class SyncSmsMessageHistory {

    /**
     * Returns false only when no user id is set; failed or empty responses just end paging and
     * still return true.
     */
    public static boolean sysMessagHistory(Context context ,long lastLocalGroupId){
        if(StringUtils.isEmpty(Account.getUserId())){
            return false;
        }

        long groupId = 0;

        JSONObject jsonObject = new JSONObject();
        int length = 0;
        // Starts from groupId 0 and continues while a page is non-empty and its last groupId is
        // above lastLocalGroupId; for example, with lastLocalGroupId 500, a page ending at 480
        // stops further requests.
        do{

            try {
                jsonObject.put("groupId",groupId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject json = KuaidiApi.callApi("https://api.parcel-sync.example/user.do", "smssendhistory", jsonObject);
            if (json != null &&KuaidiApi.isSuccess(json)) {
                JSONArray array = json.optJSONArray("list");
                if (array != null &&array.length() > 0) {
                    length = array.length();
                    for(int i=0;i<length;i++){
                        JSONObject data = array.optJSONObject(i);
                        SmsHistoryItemDao.saveSmsHistoryItem(data, Account.getUserId());
                    }
                    groupId = array.optJSONObject(array.length()-1).optLong("groupId");
                }else {
                    length = 0;
                }
            }else {
                length = 0;
            }

        }while(length>0&&groupId>lastLocalGroupId);


        return true;
    }
}

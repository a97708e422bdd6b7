/*
 * Background worker that refreshes stored SMS history for the current account. It collects the
 * distinct group ids of all locally saved messages, posts them in a signed request under
 * "smshistorystatus", and upserts each returned item locally. A run fails without sending any
 * request when no ids are found. It also fails when the login check on the response does not pass.
 */
package com.Dornemex.Express.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Dornemex.Express.module.notifice.SmsHistoryUtils;
import com.Dornemex.Express.pojo.Account;

import java.util.List;

import com.Dornemex.Express.api.http.KuaidiApi;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 短信状态同步
 */

public class SmsStatusSyncWorker extends Worker {
    public SmsStatusSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Linear scan that returns 1 when the id is present and -1 otherwise, including for a null
     * array.
     */
    public int containsGroupId(JSONArray groupIds, long id) {
        if (groupIds == null) {
            return -1;
        }
        for (int i = 0; i < groupIds.length(); i++) {
            if (id == groupIds.optLong(i)) return 1;
        }
        return -1;
    }

    @NonNull
    @Override
    public Result doWork() {
        JSONObject param = new JSONObject();
        List<JSONObject> sms = SmsHistoryUtils.listAllSms(Account.getUserId());
        JSONArray groupIds = new JSONArray();
        try {
            for (int i = 0; i < sms.size(); i++) {
                JSONObject sm = sms.get(i);
                // optLong yields 0 for a message with no groupId, so 0 is then sent as an id.
                long group = sm.optLong("groupId");
                // Keeps the ids distinct: groups 7, 7, 9 produce [7, 9].
                if (containsGroupId(groupIds, group) == -1) {
                    groupIds.put(group);
                }
                param.put("groupIds", groupIds);
            }
        } catch (Exception e) {
        }

        if(groupIds.length()==0){
            return Result.failure();
        }

        JSONObject response = KuaidiApi.doSignedPost("https://api.parcel-service.example/user.do", "smshistorystatus", param);
        if (KuaidiApi.checkLoginStatus(response)) {
            JSONArray list = response.optJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    SmsHistoryUtils.upsertSms(item, Account.getUserId());
                }
            }
            return Result.success();
        } else {
            return Result.failure();
        }
    }
}

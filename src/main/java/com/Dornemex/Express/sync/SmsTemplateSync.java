/*
 * Synchronizes SMS templates in two blocking phases. First it uploads local templates from
 * queryTemplateList in batches of up to 50 as "savesmstemplate", then flags or deletes each
 * template sent. Then it downloads templates with "getsmstemplate", sending the countTemplates
 * result as "ut", and saves each one with isModified 0. Any failed reply returns false, so a
 * failed upload skips the download.
 */
package com.Dornemex.Express.sync;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.module.notifice.SmsTemplateHelper;
import com.Dornemex.Express.pojo.Account;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步短信模板
 */
public class SmsTemplateSync {

    public static boolean syncSmsTemplates() {
        boolean isSuccess;
        ExpressApplication.getInstance();
        // Capped at 3000 batches, each of up to 50 templates.
        for (int i = 0; i < 3000; i++) {
            List<JSONObject> list = SmsTemplateHelper.queryTemplateList(Account.getUserId(), 50);
            if (list == null || list.size() == 0) {
                break;
            }
            JSONObject personalJo = new JSONObject();
            JSONArray personalArray = new JSONArray();
            for (JSONObject tempJo : list) {
                personalArray.put(tempJo);
            }
            try {
                personalJo.put("list", personalArray);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            boolean success;
            String url = "https://j.service.example/user.do";
            JSONObject jo = KuaidiApi.postApi(url, "savesmstemplate", personalJo);

            success = KuaidiApi.isSuccess(jo);
            // A failed upload returns false at once and skips the download phase.
            if (!success)
                return false;

            for (JSONObject tempJo : list) {
                int isDelete = tempJo.optInt("isDelete");
                long templateId = tempJo.optLong("id");

                // isDelete 1 keeps the row and passes it to updateTemplateFlag; every other value
                // deletes the local template after the server accepted it.
                if (isDelete == 1) {
                    SmsTemplateHelper.updateTemplateFlag(Account.getUserId(), templateId);
                } else {
                    SmsTemplateHelper.deleteTemplate(Account.getUserId(), templateId);
                }
            }
        }
        // Also capped at 3000 pages; reaching the cap returns true.
        for (int i = 0; i < 3000; i++) {
            JSONObject json = new JSONObject();
            // The countTemplates result for the user is sent as "ut" on each page.
            long getSize = SmsTemplateHelper.countTemplates(Account.getUserId());
            try {
                json.remove("ut");
                json.put("ut", getSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = "https://j.service.example/user.do";
            JSONObject jo = KuaidiApi.postApi(url, "getsmstemplate", json);

            isSuccess = KuaidiApi.isSuccess(jo);
            if (!isSuccess) {
                return false;
            }

            JSONArray array = jo.optJSONArray("list");

            if (array != null && array.length() != 0) {
                for (int idx = 0; idx < array.length(); idx++) {
                    JSONObject obj = array.optJSONObject(idx);
                    // Each downloaded template is stored with isModified forced to 0.
                    obj.remove("isModified");
                    try {
                        obj.put("isModified", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SmsTemplateHelper.saveTemplate(obj);
                }
            } else {
                // An empty or missing list ends the download with true.
                return true;
            }

            int maxinlist = jo.optInt("maxinlist");
            // A page smaller than maxinlist is the last one: maxinlist 50 with 30 items returns
            // true, and 50 items asks again.
            if (maxinlist > array.length()) {
                return true;
            }

        }
        return true;
    }
}

package com.Dornemex.Express.module.notifice;

import android.content.Context;

import app.util.StringUtils;
import com.eltara.common.database.interfaces.impl.SmsHistoryItemDbImpl;
import com.eltara.common.database.table.SmsHistoryItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts SMS history rows to and from JSONObject using the KEY_* names. Most methods catch
 * exceptions and print them, returning null, an empty or partial list, or nothing.
 */
public class SmsHistoryUtils {

    public static final String KEY_ID = "id";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_GROUP_ID = "groupId";
    public static final String KEY_LAST_MODIFY = "lastModify";
    public static final String KEY_CREATE_TIME = "createTime";
    public static final String KEY_TEMPLATE_ID = "templateId";
    public static final String KEY_IS_DELETE = "isDelete";
    public static final String KEY_SMS = "sms";
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_SEQ = "seq";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_COM_NAME = "comName";
    public static final String KEY_COM_CODE = "comCode";
    public static final String KEY_NUM = "num";
    public static final String KEY_REMARK = "remark";
    public static final String KEY_TSMS = "tsms";
    public static final String KEY_READ = "read";

    public static long countItems(String index) {
        return SmsHistoryItemDbImpl.getInstance().countByPhone(index);
    }



    public static List<Long> listIds(String index) {
        return SmsHistoryItemDbImpl.getInstance().findIdsByPhone(index);
    }


    /**
     * context is not used. Read-state flag 1 is passed through to queryPage.
     */
    public static List<JSONObject> listReadSms(Context context, String index) {
        return listSmsByRead(1, index);
    }

    /**
     * A null item throws inside the try and this returns null. Callers may therefore add null
     * entries to their lists or arrays.
     */
    public static JSONObject toJson(SmsHistoryItem smsHistoryItem) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_ID, smsHistoryItem.getId());
            json.put(KEY_USER_ID, smsHistoryItem.getUserId());
            json.put(KEY_GROUP_ID, smsHistoryItem.getGroupId());
            json.put(KEY_TEMPLATE_ID, smsHistoryItem.getTemplateId());
            json.put(KEY_SMS, smsHistoryItem.getSms());
            json.put(KEY_CREATE_TIME, smsHistoryItem.getCreateTime());
            // The boolean is written as 1/0 to match the optInt(...) != 0 read in insert and
            // update.
            json.put(KEY_IS_DELETE, smsHistoryItem.getIsDelete() ? 1 : 0);
            json.put(KEY_COM_CODE, smsHistoryItem.getComCode());
            json.put(KEY_COM_NAME, smsHistoryItem.getComName());
            json.put(KEY_NUM, smsHistoryItem.getNum());
            json.put(KEY_REMARK, smsHistoryItem.getRemark());
            json.put(KEY_PHONE, smsHistoryItem.getPhone());
            json.put(KEY_SUCCESS, smsHistoryItem.getSuccess());
            json.put(KEY_LAST_MODIFY, smsHistoryItem.getLastModify());
            json.put(KEY_SEQ, smsHistoryItem.getSeq());
            json.put(KEY_TSMS, smsHistoryItem.getTsms());
            json.put(KEY_READ, smsHistoryItem.getRead());
            return json;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static JSONArray toJsonArray(long groupId, String index) {
        JSONArray arr2 = new JSONArray();
        try {
            List<SmsHistoryItem> list = SmsHistoryItemDbImpl.getInstance().findByTimestamp(index, groupId);
            for (SmsHistoryItem sms : list) {
                arr2.put(toJson(sms));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr2;
    }

    public static List<JSONObject> listSmsByRead(int flag, String phone) {
        List<JSONObject> arr2 = new ArrayList<>();
        try {
            List<SmsHistoryItem> list = SmsHistoryItemDbImpl.getInstance().queryPage(phone, flag);
            for (SmsHistoryItem sms : list) {
                arr2.add(toJson(sms));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr2;
    }


    /**
     * Flag -1 is the value this class passes to list every SMS regardless of read state.
     */
    public static List<JSONObject> listAllSms(String phone) {
        return listSmsByRead(-1, phone);
    }

    public static long countUnreadSms(String phone) {
        // A blank phone returns 0 without querying.
        if(StringUtils.isBlank(phone)){
            return 0;
        }
        return SmsHistoryItemDbImpl.getInstance().countByTemplate(phone);
    }


    public static void insertSms(JSONObject json) {
        // New messages are stored with read = 0. Any read value in the JSON is ignored.
        insertSmsWithRead(json, 0);
    }

    public static void insertSmsWithRead(JSONObject json, int read) {
        if (json == null) {
            return;
        }
        try {
            SmsHistoryItem sms = new SmsHistoryItem();
            sms.setId(json.optLong(KEY_ID));
            // A missing or non-numeric userId is stored as "0". A present one is stored as the
            // decimal text of the long.
            sms.setUserId("" + json.optLong(KEY_USER_ID));
            sms.setGroupId(json.optLong(KEY_GROUP_ID));
            sms.setTemplateId(json.optLong(KEY_TEMPLATE_ID));
            sms.setSms(json.optString(KEY_SMS));
            sms.setIsDelete(json.optInt(KEY_IS_DELETE) != 0);
            sms.setPhone(json.optString(KEY_PHONE));
            sms.setComCode(json.optString(KEY_COM_CODE));
            sms.setComName(json.optString(KEY_COM_NAME));
            sms.setNum(json.optString(KEY_NUM));
            sms.setRemark(json.optString(KEY_REMARK));
            sms.setSuccess(json.optInt(KEY_SUCCESS));
            sms.setLastModify(json.optLong(KEY_LAST_MODIFY));
            sms.setCreateTime(json.optLong(KEY_CREATE_TIME));
            sms.setSeq(json.optInt(KEY_SEQ));
            sms.setTsms(json.optString(KEY_TSMS));
            sms.setRead(read);
            SmsHistoryItemDbImpl.getInstance().insert(sms);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An existing row keeps its stored read flag instead of taking one from the incoming JSON. The
     * flag is written into the caller's json object before updating.
     */
    public static void upsertSms(JSONObject json, String phone) {
        try {
            SmsHistoryItem oldSms = SmsHistoryItemDbImpl.getInstance().findByIdAndPhone(phone, json.optLong(KEY_ID));
            if (oldSms != null) {
                json.put(KEY_READ, oldSms.getRead());
                updateSms(json);
            } else {
                insertSms(json);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Unlike insert, the read flag comes from the JSON. A missing key gives 0.
     */
    public static void updateSms(JSONObject json) {
        try {
            SmsHistoryItem sms = new SmsHistoryItem();
            sms.setId(json.optLong(KEY_ID));
            sms.setUserId("" + json.optLong(KEY_USER_ID));
            sms.setGroupId(json.optLong(KEY_GROUP_ID));
            sms.setTemplateId(json.optLong(KEY_TEMPLATE_ID));
            sms.setSms(json.optString(KEY_SMS));
            sms.setIsDelete(json.optInt(KEY_IS_DELETE) != 0);
            sms.setPhone(json.optString(KEY_PHONE));
            sms.setComCode(json.optString(KEY_COM_CODE));
            sms.setComName(json.optString(KEY_COM_NAME));
            sms.setNum(json.optString(KEY_NUM));
            sms.setRemark(json.optString(KEY_REMARK));
            sms.setSuccess(json.optInt(KEY_SUCCESS));
            sms.setLastModify(json.optLong(KEY_LAST_MODIFY));
            sms.setCreateTime(json.optLong(KEY_CREATE_TIME));
            sms.setSeq(json.optInt(KEY_SEQ));
            sms.setTsms(json.optString(KEY_TSMS));
            sms.setRead(json.optInt(KEY_READ));
            SmsHistoryItemDbImpl.getInstance().update(sms);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void markAllRead(JSONArray arr) {
        if (arr == null) {
            return;
        }
        try {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject json = arr.optJSONObject(i);
                // Writes 0 into each element in place before updating that row.
                json.put(KEY_READ, 0);
                updateSms(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Converts SMS history records between org.json objects and SmsHistoryItem rows in
 * SmsHistoryItemRepository, using the KEY_* constants as field names in both directions.
 * updateHistory saves a row whose read flag comes from the JSON, while insertHistory inserts one
 * whose read flag comes from its argument. upsertHistory looks the record up by user and id to
 * pick between them, keeping the stored read flag on update. Reads turn rows back into JSON
 * through toJson. Most methods print and swallow exceptions, returning what they have collected or
 * null.
 */
package com.Dornemex.Express.module.notifice;

import android.content.Context;

import com.eltara.common.database.express.SmsHistoryItemRepository;
import com.eltara.common.database.table.SmsHistoryItem;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsHistoryHelper {

    public static final String KEY_CREATE_TIME = "createTime";
    public static final String KEY_TEMPLATE_ID = "templateId";
    public static final String KEY_IS_DELETE = "isDelete";
    public static final String KEY_GROUP_ID = "groupId";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_SMS = "sms";
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_SEQ = "seq";
    public static final String KEY_ID = "id";
    public static final String KEY_LAST_MODIFY = "lastModify";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_COM_NAME = "comName";
    public static final String KEY_COM_CODE = "comCode";
    public static final String KEY_NUM = "num";
    public static final String KEY_REMARK = "remark";
    public static final String KEY_TSMS = "tsms";
    public static final String KEY_READ = "read";

    /**
     * Sets read to 0 on each object and saves it; a JSONException stops the loop, leaving the
     * objects before it saved.
     */
    public static void updateAllUnread(JSONArray array) {
        if (array == null)
            return;
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.optJSONObject(i);
                jo.put(KEY_READ, 0);
                updateHistory(jo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void updateHistory(JSONObject jo) {
        try {
            SmsHistoryItem item = new SmsHistoryItem();
            // Missing keys fall back to 0 for numbers and "" for strings; userId is stored as the
            // text of the long, so 12345 becomes "12345" and a missing id becomes "0".
            item.setId(jo.optLong(KEY_ID));
            item.setUserId("" + jo.optLong(KEY_USER_ID));
            item.setGroupId(jo.optLong(KEY_GROUP_ID));
            item.setTemplateId(jo.optLong(KEY_TEMPLATE_ID));
            item.setSms(jo.optString(KEY_SMS));
            // Any non-zero isDelete value counts as deleted.
            item.setIsDelete(jo.optInt(KEY_IS_DELETE) != 0);
            item.setPhone(jo.optString(KEY_PHONE));
            item.setComCode(jo.optString(KEY_COM_CODE));
            item.setComName(jo.optString(KEY_COM_NAME));
            item.setNum(jo.optString(KEY_NUM));
            item.setRemark(jo.optString(KEY_REMARK));
            item.setSuccess(jo.optInt(KEY_SUCCESS));
            item.setLastModify(jo.optLong(KEY_LAST_MODIFY));
            item.setCreateTime(jo.optLong(KEY_CREATE_TIME));
            item.setSeq(jo.optInt(KEY_SEQ));
            item.setTsms(jo.optString(KEY_TSMS));
            item.setRead(jo.optInt(KEY_READ));
            SmsHistoryItemRepository.getInstance().saveItem(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void upsertHistory(JSONObject jo, String userId) {
        try {
            // The stored row's read value is copied into jo, which the caller also sees, so
            // refreshing a record does not change its read state; an unknown id is inserted as
            // unread.
            SmsHistoryItem item = SmsHistoryItemRepository.getInstance().findByUserAndId(userId, jo.optLong(KEY_ID));
            if (item != null) {
                jo.put(KEY_READ, item.getRead());
                updateHistory(jo);
            } else {
                insertUnread(jo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void insertUnread(JSONObject jo) {
        insertHistory(jo, 0);
    }

    /**
     * A null jo is ignored; unlike updateHistory, the read flag comes from isRead, not from the
     * JSON.
     */
    public static void insertHistory(JSONObject jo, int isRead) {
        if (jo == null)
            return;
        try {
            SmsHistoryItem item = new SmsHistoryItem();
            item.setId(jo.optLong(KEY_ID));
            item.setUserId("" + jo.optLong(KEY_USER_ID));
            item.setGroupId(jo.optLong(KEY_GROUP_ID));
            item.setTemplateId(jo.optLong(KEY_TEMPLATE_ID));
            item.setSms(jo.optString(KEY_SMS));
            item.setIsDelete(jo.optInt(KEY_IS_DELETE) != 0);
            item.setPhone(jo.optString(KEY_PHONE));
            item.setComCode(jo.optString(KEY_COM_CODE));
            item.setComName(jo.optString(KEY_COM_NAME));
            item.setNum(jo.optString(KEY_NUM));
            item.setRemark(jo.optString(KEY_REMARK));
            item.setSuccess(jo.optInt(KEY_SUCCESS));
            item.setLastModify(jo.optLong(KEY_LAST_MODIFY));
            item.setCreateTime(jo.optLong(KEY_CREATE_TIME));
            item.setSeq(jo.optInt(KEY_SEQ));
            item.setTsms(jo.optString(KEY_TSMS));
            item.setRead(isRead);
            SmsHistoryItemRepository.getInstance().insertItem(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors updateHistory's fields, with isDelete written back as 1 or 0; returns null only if a
     * put throws.
     */
    public static JSONObject toJson(SmsHistoryItem item) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_ID, item.getId());
            jo.put(KEY_USER_ID, item.getUserId());
            jo.put(KEY_GROUP_ID, item.getGroupId());
            jo.put(KEY_TEMPLATE_ID, item.getTemplateId());
            jo.put(KEY_SMS, item.getSms());
            jo.put(KEY_CREATE_TIME, item.getCreateTime());
            jo.put(KEY_IS_DELETE, item.getIsDelete() ? 1 : 0);
            jo.put(KEY_COM_CODE, item.getComCode());
            jo.put(KEY_COM_NAME, item.getComName());
            jo.put(KEY_NUM, item.getNum());
            jo.put(KEY_REMARK, item.getRemark());
            jo.put(KEY_PHONE, item.getPhone());
            jo.put(KEY_SUCCESS, item.getSuccess());
            jo.put(KEY_LAST_MODIFY, item.getLastModify());
            jo.put(KEY_SEQ, item.getSeq());
            jo.put(KEY_TSMS, item.getTsms());
            jo.put(KEY_READ, item.getRead());
            return jo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static List<JSONObject> loadReadHistory(Context ctx, String userId) {
        return loadHistory(1, userId);
    }

    public static List<JSONObject> loadAllHistory(String userId) {
        return loadHistory(-1, userId);
    }

    /**
     * read is passed straight to listByUserPage: loadReadHistory passes 1 and loadAllHistory -1.
     * If an exception occurs, the rows converted so far are returned.
     */
    public static List<JSONObject> loadHistory(int read, String userId) {
        List<JSONObject> result = new ArrayList<>();
        try {
            List<SmsHistoryItem> qts = SmsHistoryItemRepository.getInstance().listByUserPage(userId, read);
            for (SmsHistoryItem item : qts) {
                result.add(toJson(item));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONArray loadHistorySince(long createMk, String userId) {
        JSONArray result = new JSONArray();
        try {
            // Rows come from listSince for this user and createMk; each is converted with toJson
            // into a JSONArray.
            List<SmsHistoryItem> qts = SmsHistoryItemRepository.getInstance().listSince(userId, createMk);
            for (SmsHistoryItem item : qts) {
                result.put(toJson(item));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<Long> listIds(String userId) {
        return SmsHistoryItemRepository.getInstance().listIdsByUser(userId);
    }

    public static long countHistory(String userId) {
        return SmsHistoryItemRepository.getInstance().countSmsByUser(userId);
    }

    public static long countUserHistory(String phone) {
        // An empty or null phone returns 0 without querying the repository.
        if (StringUtils.isNullOrEmpty(phone))
            return 0;
        return SmsHistoryItemRepository.getInstance().countByStatus(phone);
    }

}

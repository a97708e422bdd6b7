/*
 * Converts SMS history records between JSON objects and SmsHistoryItem rows, and passes the rows
 * to the SmsHistoryItemServiceImpl singleton for storage and queries. The FIELD_ constants serve
 * as the JSON keys in both directions, so a JSON object read back through getSmsHistoryItem can be
 * fed straight into insertSmsHistoryItem or updateSmsHistoryItem. saveSmsHistoryItem is an upsert
 * keyed on the given user id and the record's id, and it keeps the read value already stored
 * locally. The conversion and write methods catch exceptions and print them instead of throwing,
 * so callers see failures only as null entries, empty results or rows that were never written.
 */
package com.Dornemex.Express.module.notifice;

import android.content.Context;

import com.eltara.common.database.interfaces.impl.SmsHistoryItemServiceImpl;
import com.eltara.common.database.table.SmsHistoryItem;
import com.eltara.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsHistoryItemDao {

    //smsHistoryItem 中的字段

    //历史短信主键
    public static final String FIELD_SMS_HIS_ITEM_ID = "id";
    //历史短信所属用户id
    public static final String FIELD_SMS_HIS_ITEM_USERID = "userId";
    //历史短信所属分组id
    public static final String FIELD_SMS_HIS_ITEM_GROUPID = "groupId";
    //历史短信所属模板id
    public static final String FIELD_SMS_HIS_ITEM_TEMID = "templateId";
    //短信内容
    public static final String FIELD_SMS_HIS_ITEM_SMS = "sms";
    //短信创建时间
    public static final String FIELD_SMS_HIS_ITEM_CREATE_TIME = "createTime";
    //短信是否已删除(0未删除，非0删除)
    public static final String FIELD_SMS_HIS_ITEM_DELETE = "isDelete";
    //短信中的快递公司code
    public static final String FIELD_SMS_HIS_ITEM_COMCODE = "comCode";
    //短信中的快递公司名称
    public static final String FIELD_SMS_HIS_ITEM_COMNAME = "comName";
    //短信中的运单号
    public static final String FIELD_SMS_HIS_ITEM_NUM = "num";
    //短信中的备注
    public static final String FIELD_SMS_HIS_ITEM_REMARK = "remark";
    //短信发送状态值(-1发送中，1发送失败)
    public static final String FIELD_SMS_HIS_ITEM_STATUS = "success";
    //短信的发送时间
    public static final String FIELD_SMS_HIS_ITEM_TIME = "lastModify";
    //短信中的收件人号码
    public static final String FIELD_SMS_HIS_ITEM_PHONE = "phone";
    //阅读状态
    public static final String FIELD_SMS_HIS_ITEM_READ = "read";
    //发送次数
    public static final String FIELD_SMS_HIS_ITEM_SEQ = "seq";
    //是否是填充的短信内容
    public static final String FIELD_SMS_HIS_ITEM_TSMS = "tsms";

    /**
     * 向数据库写入一条历史短信，阅读状态使用传入的read值
     */
    public static void insertSmsHistoryItem(JSONObject smsHistoryItem, int read) {
        // A null object returns at once, with nothing written.
        if (smsHistoryItem == null) {
            return;
        }
        try {
            SmsHistoryItem item = new SmsHistoryItem();
            // Missing keys fall back to the org.json defaults: 0 for numbers and an empty string
            // for text. An object with no id is therefore stored with id 0.
            item.setId(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_ID));
            // The user id is read as a number and turned into text. For example, 42 or "42"
            // becomes "42", and a missing or non-numeric value becomes "0".
            item.setUserId(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_USERID) + "");
            item.setGroupId(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_GROUPID));
            item.setTemplateId(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_TEMID));
            item.setSms(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_SMS));
            // Any non-zero value counts as deleted. For example, 2 is stored as true and comes
            // back as 1 from getSmsHistoryItem.
            item.setIsDelete(smsHistoryItem.optInt(FIELD_SMS_HIS_ITEM_DELETE) != 0);
            item.setPhone(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_PHONE));
            item.setComCode(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_COMCODE));
            item.setComName(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_COMNAME));
            item.setNum(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_NUM));
            item.setRemark(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_REMARK));
            item.setSuccess(smsHistoryItem.optInt(FIELD_SMS_HIS_ITEM_STATUS));
            item.setLastModify(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_TIME));
            item.setCreateTime(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_CREATE_TIME));
            item.setSeq(smsHistoryItem.optInt(FIELD_SMS_HIS_ITEM_SEQ));
            item.setTsms(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_TSMS));
            // The read state comes from the argument, and any read key in the JSON is ignored on
            // insert.
            item.setRead(read);

            SmsHistoryItemServiceImpl.getInstance().insert(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向数据库写入一条历史短信，read值为0
     */
    public static void insertSmsHistoryItem(JSONObject smsHistoryItem) {
        // New records start with read set to 0.
        insertSmsHistoryItem(smsHistoryItem, 0);
    }

    /**
     * 将历史短信的read字段置为0并更新
     */
    public static void updateSmsHistoryItemReadState(JSONArray smsHistoryItemArray) {
        // A null array is ignored.
        if (smsHistoryItemArray == null) return;
        try {
            for (int i = 0; i < smsHistoryItemArray.length(); i++) {
                JSONObject jsonObject = smsHistoryItemArray.optJSONObject(i);
                // The read flag is written into the caller's JSON objects themselves, so the array
                // changes as well. Each object is then rebuilt into a full row by
                // updateSmsHistoryItem. A JSONException ends the loop, and later entries are left
                // as they were.
                jsonObject.put(FIELD_SMS_HIS_ITEM_READ, 0);
                updateSmsHistoryItem(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改一条历史短信
     */
    public static void updateSmsHistoryItem(JSONObject smsHistoryItem) {
        try {
            // The whole row is rebuilt from the JSON. The row handed to update carries 0 or an
            // empty string for any key the JSON lacks, so callers should pass complete records.
            SmsHistoryItem item = new SmsHistoryItem();
            item.setId(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_ID));
            item.setUserId(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_USERID) + "");
            item.setGroupId(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_GROUPID));
            item.setTemplateId(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_TEMID));
            item.setSms(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_SMS));
            item.setIsDelete(smsHistoryItem.optInt(FIELD_SMS_HIS_ITEM_DELETE) != 0);
            item.setPhone(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_PHONE));
            item.setComCode(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_COMCODE));
            item.setComName(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_COMNAME));
            item.setNum(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_NUM));
            item.setRemark(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_REMARK));
            item.setSuccess(smsHistoryItem.optInt(FIELD_SMS_HIS_ITEM_STATUS));
            item.setLastModify(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_TIME));
            item.setCreateTime(smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_CREATE_TIME));
            item.setSeq(smsHistoryItem.optInt(FIELD_SMS_HIS_ITEM_SEQ));
            item.setTsms(smsHistoryItem.optString(FIELD_SMS_HIS_ITEM_TSMS));
            // Unlike insert, the read state comes from the JSON here. For this reason
            // saveSmsHistoryItem copies the stored value into the object before it calls this
            // method.
            item.setRead(smsHistoryItem.optInt(FIELD_SMS_HIS_ITEM_READ));

            SmsHistoryItemServiceImpl.getInstance().update(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将一条历史短信转换为JSON，失败时返回null
     */
    public static JSONObject getSmsHistoryItem(SmsHistoryItem item) {
        JSONObject smsHistoryItem = new JSONObject();
        try {
            // If item is null, the NullPointerException is caught below and the method returns
            // null.
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_ID, item.getId());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_USERID, item.getUserId());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_GROUPID, item.getGroupId());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_TEMID, item.getTemplateId());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_SMS, item.getSms());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_CREATE_TIME, item.getCreateTime());
            // The boolean is written as 1 or 0, which matches the != 0 test used when reading.
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_DELETE, item.getIsDelete() ? 1 : 0);
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_COMCODE, item.getComCode());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_COMNAME, item.getComName());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_NUM, item.getNum());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_REMARK, item.getRemark());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_PHONE, item.getPhone());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_STATUS, item.getSuccess());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_TIME, item.getLastModify());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_SEQ, item.getSeq());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_TSMS, item.getTsms());
            smsHistoryItem.put(FIELD_SMS_HIS_ITEM_READ, item.getRead());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return smsHistoryItem;
    }

    /**
     * 根据短信历史id获取短信是否在本地存在
     * ，存在则更新（保留本地read值），不存在则写入
     */
    public static void saveSmsHistoryItem(JSONObject smsHistoryItem, String userId) {
        try {
            // The lookup uses the userId argument together with the JSON id. Any userId inside the
            // JSON plays no part in the lookup.
            SmsHistoryItem item = SmsHistoryItemServiceImpl.getInstance().getSmsHistoryItem(userId, smsHistoryItem.optLong(FIELD_SMS_HIS_ITEM_ID));
            if (item != null) {
                // Copying the stored read value into the incoming object keeps an updated record
                // from resetting its local read state. The caller's JSON is modified as a result.
                smsHistoryItem.put(FIELD_SMS_HIS_ITEM_READ, item.getRead());
                updateSmsHistoryItem(smsHistoryItem);
            } else {
                // A record not found locally is inserted with read 0.
                insertSmsHistoryItem(smsHistoryItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取发送失败的短信
     */
    public static List<JSONObject> getSmsHistoryFailItem(Context context, String userId) {
        // Status 1 selects failed sends, following the comment on FIELD_SMS_HIS_ITEM_STATUS.
        return getSmsHistoryItemByStatus(1, userId);
    }

    /**
     * 获取发送中的短信
     */
    public static List<JSONObject> getSmsHistorySendingItem(String userId) {
        // Status -1 selects messages still being sent.
        return getSmsHistoryItemByStatus(-1, userId);
    }

    /**
     * 获取本地中所有历史短信分组的id
     */
    public static List<Long> getSmsGroupIds(String userId) {
        return SmsHistoryItemServiceImpl.getInstance().getSmsGroupIds(userId);
    }


    /**
     * Converts each stored row with the given status to JSON. A row whose conversion fails adds a
     * null entry. If an exception is thrown, the rows collected so far are returned, or an empty
     * list if the query itself failed.
     */
    public static List<JSONObject> getSmsHistoryItemByStatus(int status, String userId) {
        List<JSONObject> list = new ArrayList<>();

        try {
            List<SmsHistoryItem> query = SmsHistoryItemServiceImpl.getInstance().getSmsHistoryItemByStatus(userId, status);
            for (SmsHistoryItem item : query) {
                list.add(getSmsHistoryItem(item));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 获取一个分组中所有的历史短信
     */
    public static JSONArray getSmsHistoryItemByHisId(long groupId, String userId) {
        JSONArray array = new JSONArray();
        try {

            List<SmsHistoryItem> query = SmsHistoryItemServiceImpl.getInstance().getSmsHistoryItemByHisId(userId, groupId);
            for (SmsHistoryItem item : query) {
                // Same pattern as getSmsHistoryItemByStatus, but the result is a JSONArray.
                array.put(getSmsHistoryItem(item));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    public static long getMaxGroupId(String userId) {
        return SmsHistoryItemServiceImpl.getInstance().getMaxGroupId(userId);
    }

    public static long getUnReadAndFailNumber(String uid) {
        // An empty uid short-circuits to 0 without a database query.
        if (StringUtils.isEmpty(uid)) {
            return 0;
        }
        return SmsHistoryItemServiceImpl.getInstance().getUnReadAndFailNumber(uid);
    }

}

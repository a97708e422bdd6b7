package com.Dornemex.Express.module.notifice;

import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.SmsTemplateDbImpl;
import com.eltara.common.database.table.SmsTemplate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Converts SMS templates to and from JSONObject. KEY_ID and KEY_TEMPLATE_ID are both "id", so
 * toJson output can be passed back to insert and update.
 */
public class SmsTemplateUtils {

    public static final String TABLE_NAME = "sms_template";
    public static final String KEY_ID = "id";

    public static final String KEY_TEMPLATE_ID = "id";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_SORT_INDEX = "sort_index";
    public static final String KEY_CHECKED = "checked";
    public static final String KEY_SHARED = "shared";
    public static final String KEY_IS_SELECTED = "isSelected";
    public static final String KEY_IS_MODIFIED = "isModified";
    public static final String KEY_SMS = "sms";
    public static final String KEY_COLOR = "color";
    public static final String KEY_LAST_MODIFY = "lastModify";
    public static final String KEY_CREATE_TIME = "createTime";
    public static final String KEY_IS_DELETE = "isDelete";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TID = "tid";
    public static final String KEY_TTITLE = "ttitle";
    public static final String KEY_TCONTENT = "tcontent";
    public static final String KEY_TITLE = "title";
    /**
     * Only exactly 1 means not editable. A missing key reads as 0, which counts as editable.
     */
    public static final String KEY_UNEDIT = "unedit";//1:不可编辑，其他值可编辑


    public static void removeTemplate(String userId, long id) {
        SmsTemplateDbImpl.getInstance().updateByName(userId, id);
    }

    /**
     * 查询模板列表。
     */
    public static List<JSONObject> listTemplates(int limit, String userId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        try {
            // limit is passed straight to queryRecent. Rows that fail conversion are dropped by
            // the catch, and what was collected so far is returned.
            List<SmsTemplate> tlist = SmsTemplateDbImpl.getInstance().queryRecent(userId, limit);
            for (SmsTemplate t : tlist) {
                list.add(toJson(t));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns countByName for the user. insertTemplate places a new template at this value plus
     * one.
     */
    public static long maxSortIndex(String userId) {
        return SmsTemplateDbImpl.getInstance().countByName(userId);
    }

    public static long countTemplates(String userId) {
        return SmsTemplateDbImpl.getInstance().countByCode(userId);
    }

    public static List<JSONObject> listTemplatesByStatus(String userId, int isSelected) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        try {
            List<SmsTemplate> tlist = SmsTemplateDbImpl.getInstance().queryPage(userId, isSelected);
            for (SmsTemplate t : tlist) {
                list.add(toJsonForSelect(t));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }




    /**
     * If the lookup finds nothing, toJson gets null and returns null.
     */
    public static JSONObject getTemplate(String userId) {
        return toJson(SmsTemplateDbImpl.getInstance().findByName(userId));
    }

    public static JSONObject getTemplateById(long templateId, String index) {
        return toJson(SmsTemplateDbImpl.getInstance().findByIdAndName(index, templateId));
    }

    /**
     * Any exception, including a null template, makes this return null rather than a partly filled
     * object.
     */
    public static JSONObject toJson(SmsTemplate t) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_TEMPLATE_ID, t.getId());
            json.put(KEY_CHECKED, t.getChecked());
            json.put(KEY_USER_ID, t.getUserId());
            json.put(KEY_CREATE_TIME, t.getCreateTime());
            json.put(KEY_COLOR, t.getColor());
            json.put(KEY_IS_DELETE, t.getIsDelete());
            json.put(KEY_LAST_MODIFY, t.getLastModify());
            json.put(KEY_SMS, t.getSms());
            json.put(KEY_IS_MODIFIED, t.getIsModified());
            json.put(KEY_SORT_INDEX, t.getSort_index());
            json.put(KEY_SHARED, t.getShared());
            json.put(KEY_IS_SELECTED, t.getIsSelected());

            json.put(KEY_TYPE, t.getType());
            json.put(KEY_TID, t.getTid());
            json.put(KEY_TTITLE, t.getTtitle());
            json.put(KEY_TCONTENT, t.getTcontent());
            json.put(KEY_TITLE, t.getTitle());
            json.put(KEY_UNEDIT, t.getUnedit());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }


    public static List<JSONObject> listTemplatesOf(String phone, String userId) {
        List<JSONObject> list = new ArrayList<JSONObject>();

        try {
            List<SmsTemplate> tlist = SmsTemplateDbImpl.getInstance().findByNameAndPhone(userId, phone);
            for (SmsTemplate t : tlist) {
                list.add(toJson(t));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static JSONObject getTemplateByTid(String userId, String tid) {
        return toJson(SmsTemplateDbImpl.getInstance().findByNameAndContent(userId, tid));
    }

    /**
     * Same as toJson but without isSelected. A null from toJson is passed on.
     */
    public static JSONObject toJsonForSelect(SmsTemplate t) {
        JSONObject json = toJson(t);
        if (json == null) {
            return null;
        }
        json.remove(KEY_IS_SELECTED);
        return json;
    }

    public static void insertTemplate(JSONObject json) {
        if (json == null) {
            return;
        }
        // The sort index is taken from the signed-in account, not from the json's userId. For
        // example, a result of 4 gives the new template sort index 5.
        long sortIndex = maxSortIndex(Account.getUserId());
        try {

            SmsTemplate t = new SmsTemplate();
            t.setId(json.optLong(KEY_ID));
            t.setChecked(json.optInt(KEY_CHECKED));
            t.setColor(json.optString(KEY_COLOR));
            t.setUserId(json.optString(KEY_USER_ID));
            t.setCreateTime(json.optLong(KEY_CREATE_TIME));
            t.setLastModify(json.optLong(KEY_LAST_MODIFY));
            t.setIsDelete(json.optInt(KEY_IS_DELETE));
            t.setSms(json.optString(KEY_SMS));
            // isModified and shared count as true when they are true or exactly 1.
            t.setIsModified(optFlag(json, KEY_IS_MODIFIED));
            t.setShared(optFlag(json, KEY_SHARED));
            t.setIsSelected(json.optInt(KEY_IS_SELECTED));
            t.setSort_index(sortIndex + 1);

            t.setType(json.optInt(KEY_TYPE));
            t.setTid(json.optString(KEY_TID));
            t.setTtitle(json.optString(KEY_TTITLE));
            t.setTcontent(json.optString(KEY_TCONTENT));
            t.setTitle(json.optString(KEY_TITLE));
            t.setUnedit(json.optInt(KEY_UNEDIT));
            SmsTemplateDbImpl.getInstance().insert(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null template counts as not editable.
     */
    public static boolean isEditable(JSONObject json) {
        if (json == null) {
            return false;
        }
        return json.optInt(KEY_UNEDIT) != 1;
    }


    public static void saveTemplate(JSONObject json) {
        try {
            // A missing or zero id saves nothing.
            if (json.optInt(KEY_TEMPLATE_ID) == 0) {
                return;
            }
            // Looks up the template under the signed-in account. If found, the row is updated;
            // otherwise it is inserted with a fresh sort index.
            JSONObject t = getTemplateById(json.optLong(KEY_TEMPLATE_ID), Account.getUserId());
            if (t != null) {
                // Keeps the stored sort index when the incoming json has none, so an update
                // doesn't reset it to 0.
                if (!json.has(KEY_SORT_INDEX)){
                    json.put(KEY_SORT_INDEX, t.optInt(KEY_SORT_INDEX));
                }
                updateTemplate(json);
            } else {
                insertTemplate(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void markDeleted(String userId, long tid) {
        SmsTemplateDbImpl.getInstance().updateTimestamp(userId, tid);
    }

    private static boolean optFlag(JSONObject json, String key) {
        Object v = json.opt(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return json.optLong(key) == 1;
    }

    public static void updateTemplate(JSONObject json) {

        try {
            SmsTemplate t = new SmsTemplate();
            t.setId(json.optLong(KEY_ID));
            t.setChecked(json.optInt(KEY_CHECKED));
            t.setColor(json.optString(KEY_COLOR));
            t.setUserId(json.optString(KEY_USER_ID));
            t.setCreateTime(json.optLong(KEY_CREATE_TIME));
            t.setLastModify(json.optLong(KEY_LAST_MODIFY));
            t.setIsDelete(json.optInt(KEY_IS_DELETE));
            t.setSms(json.optString(KEY_SMS));
            t.setIsModified(optFlag(json, KEY_IS_MODIFIED));
            t.setShared(optFlag(json, KEY_SHARED));
            t.setIsSelected(json.optInt(KEY_IS_SELECTED));
            // Unlike insert, the sort index comes from the json as is. A missing key gives 0.
            t.setSort_index(json.optLong(KEY_SORT_INDEX));

            t.setType(json.optInt(KEY_TYPE));
            t.setTid(json.optString(KEY_TID));
            t.setTtitle(json.optString(KEY_TTITLE));
            t.setTcontent(json.optString(KEY_TCONTENT));
            t.setTitle(json.optString(KEY_TITLE));
            t.setUnedit(json.optInt(KEY_UNEDIT));
            SmsTemplateDbImpl.getInstance().update(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

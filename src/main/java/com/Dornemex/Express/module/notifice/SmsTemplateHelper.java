/*
 * Converts SMS templates between JSON objects and SmsTemplate rows in SmsTemplateRepository, and
 * wraps that repository's queries. saveTemplate is the write entry point: it skips id 0 and looks
 * the template up for the current Account user. It then updates the row, keeping the stored
 * sort_index when the JSON lacks one, or inserts it with a sort index one above getMaxSortIndex.
 * Reads convert rows with templateToJson, or with templateToJsonNoSelect, which drops isSelected.
 * KEY_ID and KEY_ID2 name the same "id" field.
 */
package com.Dornemex.Express.module.notifice;

import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.SmsTemplateRepository;
import com.eltara.common.database.table.SmsTemplate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SmsTemplateHelper {
    public static final String KEY_CHECKED = "checked";
    public static final String KEY_COLOR = "color";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_CREATE_TIME = "createTime";
    public static final String KEY_LAST_MODIFY = "lastModify";
    public static final String KEY_IS_DELETE = "isDelete";
    public static final String KEY_SMS = "sms";
    public static final String KEY_IS_MODIFIED = "isModified";
    public static final String KEY_SORT_INDEX = "sort_index";
    public static final String KEY_SHARED = "shared";
    public static final String KEY_IS_SELECTED = "isSelected";
    public static final String TABLE_NAME = "sms_template";

    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID2 = "id";
    public static final String KEY_TID = "tid";
    public static final String KEY_TTITLE = "ttitle";
    public static final String KEY_TCONTENT = "tcontent";
    public static final String KEY_TITLE = "title";
    public static final String KEY_UNEDIT = "unedit";

    public static List<JSONObject> loadTemplates(String type, String userId) {
        List<JSONObject> result = new ArrayList<>();
        try {
            List<SmsTemplate> qts = SmsTemplateRepository.getInstance()
                    .listByType(userId, type);
            for (SmsTemplate item : qts) {
                JSONObject jo = templateToJson(item);
                result.add(jo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static void insertTemplate(JSONObject jo) {
        if (jo == null)
            return;
        // Computed outside the try, so a repository failure here reaches the caller; if it returns
        // 4, the new template gets sort index 5.
        long maxSortIndex = getMaxSortIndex(Account.getUserId());
        try {
            SmsTemplate item = new SmsTemplate();
            // Missing keys default to 0 for numbers and "" for strings.
            item.setId(jo.optLong(KEY_ID));
            item.setChecked(jo.optInt(KEY_CHECKED));
            item.setColor(jo.optString(KEY_COLOR));
            item.setUserId(jo.optString(KEY_USER_ID));
            item.setCreateTime(jo.optLong(KEY_CREATE_TIME));
            item.setLastModify(jo.optLong(KEY_LAST_MODIFY));
            item.setIsDelete(jo.optInt(KEY_IS_DELETE));
            item.setSms(jo.optString(KEY_SMS));
            // isModified and shared are true when the value is true or exactly 1.
            item.setIsModified(SmsTemplateDao.optFlag(jo, KEY_IS_MODIFIED));
            item.setShared(SmsTemplateDao.optFlag(jo, KEY_SHARED));
            item.setIsSelected(jo.optInt(KEY_IS_SELECTED));
            item.setSort_index(maxSortIndex + 1);
            item.setType(jo.optInt(KEY_TYPE));
            item.setTid(jo.optString(KEY_TID));
            item.setTtitle(jo.optString(KEY_TTITLE));
            item.setTcontent(jo.optString(KEY_TCONTENT));
            item.setTitle(jo.optString(KEY_TITLE));
            item.setUnedit(jo.optInt(KEY_UNEDIT));
            SmsTemplateRepository.getInstance().insertTemplate(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateTemplate(JSONObject jo) {
        try {
            SmsTemplate item = new SmsTemplate();
            item.setId(jo.optLong(KEY_ID));
            item.setChecked(jo.optInt(KEY_CHECKED));
            item.setColor(jo.optString(KEY_COLOR));
            item.setUserId(jo.optString(KEY_USER_ID));
            item.setCreateTime(jo.optLong(KEY_CREATE_TIME));
            item.setLastModify(jo.optLong(KEY_LAST_MODIFY));
            item.setIsDelete(jo.optInt(KEY_IS_DELETE));
            item.setSms(jo.optString(KEY_SMS));
            item.setIsModified(SmsTemplateDao.optFlag(jo, KEY_IS_MODIFIED));
            item.setShared(SmsTemplateDao.optFlag(jo, KEY_SHARED));
            item.setIsSelected(jo.optInt(KEY_IS_SELECTED));
            // Unlike insertTemplate, the sort index comes from the JSON, and a missing key gives
            // 0; saveTemplate fills it in beforehand.
            item.setSort_index(jo.optLong(KEY_SORT_INDEX));
            item.setType(jo.optInt(KEY_TYPE));
            item.setTid(jo.optString(KEY_TID));
            item.setTtitle(jo.optString(KEY_TTITLE));
            item.setTcontent(jo.optString(KEY_TCONTENT));
            item.setTitle(jo.optString(KEY_TITLE));
            item.setUnedit(jo.optInt(KEY_UNEDIT));
            SmsTemplateRepository.getInstance().saveTemplate(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveTemplate(JSONObject jo) {
        try {
            long id = jo.optInt(KEY_ID);
            // An id of 0, whether absent or not numeric, means nothing is saved.
            if (id == 0) return;
            JSONObject temp = getTemplateById(jo.optLong(KEY_ID), Account.getUserId());
            if (temp != null) {
                int index = temp.optInt(KEY_SORT_INDEX);
                // Keeps the stored sort_index when the caller's JSON has none, so an update does
                // not drop the template's order to 0.
                if (!jo.has(KEY_SORT_INDEX))
                    jo.put(KEY_SORT_INDEX, index);
                updateTemplate(jo);
            } else {
                insertTemplate(jo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static List<JSONObject> listTemplates(int max, String type) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        try {
            // Passes type and max to listByTypePage and converts each row with templateToJson.
            List<SmsTemplate> qts = SmsTemplateRepository.getInstance()
                    .listByTypePage(type, max);
            for (SmsTemplate item : qts) {
                JSONObject jo = templateToJson(item);
                result.add(jo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject getTemplateByTid(String userId, String tid) {
        // tid is passed to findByNameAndType; a lookup that finds nothing gives null, as explained
        // for templateToJson.
        return templateToJson(SmsTemplateRepository.getInstance().findByNameAndType(userId, tid));
    }

    public static JSONObject templateToJson(SmsTemplate item) {
        JSONObject jo = new JSONObject();
        // A null item makes the first getter throw; the exception is caught and null is returned,
        // so lookups that find nothing yield null.
        try {
            jo.put(KEY_ID, item.getId());
            jo.put(KEY_CHECKED, item.getChecked());
            jo.put(KEY_USER_ID, item.getUserId());
            jo.put(KEY_CREATE_TIME, item.getCreateTime());
            jo.put(KEY_COLOR, item.getColor());
            jo.put(KEY_IS_DELETE, item.getIsDelete());
            jo.put(KEY_LAST_MODIFY, item.getLastModify());
            jo.put(KEY_SMS, item.getSms());
            jo.put(KEY_IS_MODIFIED, item.getIsModified());
            jo.put(KEY_SORT_INDEX, item.getSort_index());
            jo.put(KEY_SHARED, item.getShared());
            jo.put(KEY_IS_SELECTED, item.getIsSelected());
            jo.put(KEY_TYPE, item.getType());
            jo.put(KEY_TID, item.getTid());
            jo.put(KEY_TTITLE, item.getTtitle());
            jo.put(KEY_TCONTENT, item.getTcontent());
            jo.put(KEY_TITLE, item.getTitle());
            jo.put(KEY_UNEDIT, item.getUnedit());
            return jo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject templateToJsonNoSelect(SmsTemplate item) {
        JSONObject jo = templateToJson(item);
        // A null result passes through unchanged.
        if (jo != null)
            jo.remove(KEY_IS_SELECTED);
        return jo;
    }


    public static JSONObject getTemplateById(long id, String userId) {
        SmsTemplate item = SmsTemplateRepository.getInstance()
                .findByNameAndId(userId, id);
        return templateToJson(item);
    }

    public static List<JSONObject> queryTemplateList(String type, int maxId) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        try {
            List<SmsTemplate> qts = SmsTemplateRepository.getInstance()
                    .listByTypeAndPage(type, maxId);
            for (SmsTemplate item : qts) {
                JSONObject jo = templateToJsonNoSelect(item);
                result.add(jo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject getTemplateByKey(String userId) {
        SmsTemplate item = SmsTemplateRepository.getInstance().findByName(userId);
        return templateToJson(item);
    }


    public static void deleteTemplate(String userId, long tid) {
        // Delegates to the repository's updateContent with the user and template id.
        SmsTemplateRepository.getInstance().updateContent(userId, tid);
    }

    public static void updateTemplateFlag(String userId, long tid) {
        SmsTemplateRepository.getInstance().markDefault(userId, tid);
    }

    public static long countTemplates(String type) {
        return SmsTemplateRepository.getInstance().countByType(type);
    }

    public static long getMaxSortIndex(String userId) {
        // Returns countByName's value for the user; insertTemplate adds 1 to it to get a new
        // template's sort index.
        return SmsTemplateRepository.getInstance().countByName(userId);
    }


    public static boolean isEditable(JSONObject jo) {
        // A null object is not editable; a missing unedit reads as 0, so the template is editable
        // unless unedit is exactly 1.
        return jo != null && jo.optInt(KEY_UNEDIT) != 1;
    }

}

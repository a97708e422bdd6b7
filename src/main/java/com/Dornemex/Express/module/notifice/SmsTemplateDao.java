/*
 * Converts SMS templates between JSON objects and SmsTemplate rows, and passes them to the
 * SmsTemplateServiceImpl singleton. Writes copy each FIELD_ key into a new SmsTemplate, and reads
 * convert rows back with getSmsTemplate; getSysDataSmsTemplate also drops isSelected for uploads.
 * saveSmsTemplate is the upsert path. It looks a template up by id under the current account and
 * keeps the stored sort index when the incoming JSON has none, then either updates the row or
 * inserts it after the highest existing sort index. optFlag lets isModified and shared arrive as
 * either booleans or numbers.
 */
package com.Dornemex.Express.module.notifice;

import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.SmsTemplateServiceImpl;
import com.eltara.common.database.table.SmsTemplate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * FIELD_ORDER_ID and FIELD_MSG_TEMPLATE_ID are both "id", so either one addresses the same JSON
 * key.
 */
public class SmsTemplateDao {
    /**
     * 短信模板表名
     */
    public static final String TABLE_MSG_TEMPLATE = "sms_template";

    /**
     * id字段
     */
    public static final String FIELD_ORDER_ID = "id";

    /**
     * 短信列表某一条短信的类型色值。
     */
    public static final String FIELD_MSG_TEMPLATE_COLOR = "color";

    //user id
    public static final String FIELD_MSG_TEMPLATE_USER_ID = "userId";

    //创建时间
    public static final String FIELD_MSG_TEMPLATE_CREATE_TIME = "createTime";

    //最后更新时间
    public static final String FIELD_MSG_TEMPLATE_LAST_MODIFY = "lastModify";

    //是否已删除
    public static final String FIELD_MSG_TEMPLATE_IS_DELETE = "isDelete";

    //是否已修改
    public static final String FIELD_MSG_TEMPLATE_ISMODIFIED = "isModified";

    //模板ID
    public static final String FIELD_MSG_TEMPLATE_ID = "id";

    //短信内容
    public static final String FIELD_MSG_TEMPLATE_SMS = "sms";

    //是否选中
    public static final String FIELD_MSG_TEMPLATE_CHECKED = "checked";

    //是否共享
    public static final String FIELD_MSG_TEMPLATE_SHARE = "shared";

    //短信模板是否被选中
    public static final String FIELD_MSG_TEMPLATE_SELECTED = "isSelected";

    //短信模板的编号
    public static final String FIELD_MSG_TEMPLATE_INDEX = "sort_index";

    //短信模板的title
    public static final String FIELD_MSG_TEMPLATE_TITLE = "title";

    //短信模板的类型
    public static final String FIELD_MSG_TEMPLATE_TYPE = "type";

    //对已下发的模板的唯一标识
    public static final String FIELD_MSG_TEMPLATE_TID = "tid";

    //远程服务的模板标题
    public static final String FIELD_MSG_TEMPLATE_TTITLE = "ttitle";

    //远程服务的模板正文
    public static final String FIELD_MSG_TEMPLATE_TCONTENT = "tcontent";

    //是否可编辑的
    public static final String FIELD_MSG_TEMPLATE_UNEDIT = "unedit";

    /**
     * 在本地数据库中通过内容查询对应的短信模板。
     */
    public static List<JSONObject> getSmsTemplateByContent(String content, String userId) {
        // Each matching row is converted to JSON. On an exception, the rows gathered so far are
        // returned, or an empty list if the query itself failed.
        List<JSONObject> list = new ArrayList<JSONObject>();

        try {
            List<SmsTemplate> query = SmsTemplateServiceImpl.getInstance().getSmsTemplateByContent(userId, content);
            for (SmsTemplate template : query) {
                list.add(getSmsTemplate(template));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 向数据库写入一条模板
     */
    public static void insertSmsTemplate(JSONObject msgTemplate) {
        // A null object returns without touching the database.
        if (msgTemplate == null) return;
        // The highest sort index is read for the logged-in account, not for the userId in the
        // JSON. This call runs outside the try, so a failure here reaches the caller instead of
        // being printed.
        long maxIndexTemplate = getMaxIndexTemplate(Account.getUserId());
        try {
            SmsTemplate smsTemplate = new SmsTemplate();
            // Missing keys become 0 or an empty string, following the org.json opt defaults.
            smsTemplate.setId(msgTemplate.optLong(FIELD_MSG_TEMPLATE_ID));
            smsTemplate.setChecked(msgTemplate.optInt(FIELD_MSG_TEMPLATE_CHECKED));
            smsTemplate.setColor(msgTemplate.optString(FIELD_MSG_TEMPLATE_COLOR));
            // Unlike SMS history, the user id is kept as text exactly as it appears in the JSON.
            smsTemplate.setUserId(msgTemplate.optString(FIELD_MSG_TEMPLATE_USER_ID));
            smsTemplate.setCreateTime(msgTemplate.optLong(FIELD_MSG_TEMPLATE_CREATE_TIME));
            smsTemplate.setLastModify(msgTemplate.optLong(FIELD_MSG_TEMPLATE_LAST_MODIFY));
            smsTemplate.setIsDelete(msgTemplate.optInt(FIELD_MSG_TEMPLATE_IS_DELETE));
            smsTemplate.setSms(msgTemplate.optString(FIELD_MSG_TEMPLATE_SMS));
            // true or the number 1 marks a template as modified. Any other value or a missing
            // field gives false.
            smsTemplate.setIsModified(optFlag(msgTemplate, FIELD_MSG_TEMPLATE_ISMODIFIED));
            // As with isModified, true or the number 1 marks the template as shared.
            smsTemplate.setShared(optFlag(msgTemplate, FIELD_MSG_TEMPLATE_SHARE));
            smsTemplate.setIsSelected(msgTemplate.optInt(FIELD_MSG_TEMPLATE_SELECTED));
            // Any sort_index in the JSON is ignored on insert, so a new template always goes after
            // the current maximum. For example, with a maximum of 4 the new template gets 5.
            smsTemplate.setSort_index(maxIndexTemplate + 1);
            smsTemplate.setType(msgTemplate.optInt(FIELD_MSG_TEMPLATE_TYPE));
            smsTemplate.setTid(msgTemplate.optString(FIELD_MSG_TEMPLATE_TID));
            smsTemplate.setTtitle(msgTemplate.optString(FIELD_MSG_TEMPLATE_TTITLE));
            smsTemplate.setTcontent(msgTemplate.optString(FIELD_MSG_TEMPLATE_TCONTENT));
            smsTemplate.setTitle(msgTemplate.optString(FIELD_MSG_TEMPLATE_TITLE));
            smsTemplate.setUnedit(msgTemplate.optInt(FIELD_MSG_TEMPLATE_UNEDIT));

            SmsTemplateServiceImpl.getInstance().insert(smsTemplate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改一条模板
     */
    public static void updateSmsTemplate(JSONObject smsTemplate) {
        try {
            SmsTemplate template = new SmsTemplate();
            // A null argument throws a NullPointerException here, which the catch below prints.
            template.setId(smsTemplate.optLong(FIELD_MSG_TEMPLATE_ID));
            template.setChecked(smsTemplate.optInt(FIELD_MSG_TEMPLATE_CHECKED));
            template.setColor(smsTemplate.optString(FIELD_MSG_TEMPLATE_COLOR));
            template.setUserId(smsTemplate.optString(FIELD_MSG_TEMPLATE_USER_ID));
            template.setCreateTime(smsTemplate.optLong(FIELD_MSG_TEMPLATE_CREATE_TIME));
            template.setLastModify(smsTemplate.optLong(FIELD_MSG_TEMPLATE_LAST_MODIFY));
            template.setIsDelete(smsTemplate.optInt(FIELD_MSG_TEMPLATE_IS_DELETE));
            template.setSms(smsTemplate.optString(FIELD_MSG_TEMPLATE_SMS));
            template.setIsModified(optFlag(smsTemplate, FIELD_MSG_TEMPLATE_ISMODIFIED));
            template.setShared(optFlag(smsTemplate, FIELD_MSG_TEMPLATE_SHARE));
            template.setIsSelected(smsTemplate.optInt(FIELD_MSG_TEMPLATE_SELECTED));
            // The sort index comes from the JSON and falls back to 0 when missing. That is why
            // saveSmsTemplate fills it in before calling this method.
            template.setSort_index(smsTemplate.optLong(FIELD_MSG_TEMPLATE_INDEX));
            template.setType(smsTemplate.optInt(FIELD_MSG_TEMPLATE_TYPE));
            template.setTid(smsTemplate.optString(FIELD_MSG_TEMPLATE_TID));
            template.setTtitle(smsTemplate.optString(FIELD_MSG_TEMPLATE_TTITLE));
            template.setTcontent(smsTemplate.optString(FIELD_MSG_TEMPLATE_TCONTENT));
            template.setTitle(smsTemplate.optString(FIELD_MSG_TEMPLATE_TITLE));
            template.setUnedit(smsTemplate.optInt(FIELD_MSG_TEMPLATE_UNEDIT));

            SmsTemplateServiceImpl.getInstance().update(template);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取短信模板是否已经存在，存在则更新，不存在则写入
     */
    public static void saveSmsTemplate(JSONObject smsTemplate) {
        try {
            // A missing or zero id skips the save entirely, so templates without an id are never
            // stored through this path.
            if (smsTemplate.optInt(FIELD_MSG_TEMPLATE_ID) == 0) return;
            // A null row from the lookup makes the conversion return null, which sends control to
            // the insert branch.
            JSONObject temp = getSmsTemplate(smsTemplate.optLong(FIELD_MSG_TEMPLATE_ID), Account.getUserId());
            if (temp != null) {
                if (!smsTemplate.has(FIELD_MSG_TEMPLATE_INDEX)) {
                    // Copying the stored index in keeps the template's position when the incoming
                    // data has no sort_index. Without it, updateSmsTemplate would write 0.
                    smsTemplate.put(FIELD_MSG_TEMPLATE_INDEX, temp.optInt(FIELD_MSG_TEMPLATE_INDEX));
                }
                updateSmsTemplate(smsTemplate);
            } else {
                // Insert ignores any incoming sort_index and assigns the next free position.
                insertSmsTemplate(smsTemplate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取指定类型的未删除模板，需要参数:userId
     */
    public static List<JSONObject> getAllSmsTemplateNotDelete(int type, String uid) {
        List<JSONObject> list = new ArrayList<JSONObject>();

        try {
            List<SmsTemplate> templates = SmsTemplateServiceImpl.getInstance().getAllSmsTemplateNotDelete(uid, type);
            for (SmsTemplate template : templates) {
                list.add(getSmsTemplate(template));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * There is no null check on the query result; getSmsTemplate turns a null row into a null
     * result.
     */
    public static JSONObject getSpecialSmsTemplateWithTitle(String userId, String title) {
        SmsTemplate item = SmsTemplateServiceImpl.getInstance().getSpecialSmsTemplateWithTitle(userId, title);

        return getSmsTemplate(item);
    }


    /**
     * A null row makes getId throw, and the catch returns null. Every caller of this method can
     * therefore receive null.
     */
    public static JSONObject getSmsTemplate(SmsTemplate smsTemplate) {
        JSONObject msgTemplate = new JSONObject();
        try {

            msgTemplate.put(FIELD_MSG_TEMPLATE_ID, smsTemplate.getId());
            msgTemplate.put(FIELD_MSG_TEMPLATE_CHECKED, smsTemplate.getChecked());
            msgTemplate.put(FIELD_MSG_TEMPLATE_USER_ID, smsTemplate.getUserId());
            msgTemplate.put(FIELD_MSG_TEMPLATE_CREATE_TIME, smsTemplate.getCreateTime());
            msgTemplate.put(FIELD_MSG_TEMPLATE_COLOR, smsTemplate.getColor());
            msgTemplate.put(FIELD_MSG_TEMPLATE_IS_DELETE, smsTemplate.getIsDelete());
            msgTemplate.put(FIELD_MSG_TEMPLATE_LAST_MODIFY, smsTemplate.getLastModify());
            msgTemplate.put(FIELD_MSG_TEMPLATE_SMS, smsTemplate.getSms());
            // isModified and shared are written as the getters return them, and optFlag accepts
            // either form when they are read back.
            msgTemplate.put(FIELD_MSG_TEMPLATE_ISMODIFIED, smsTemplate.getIsModified());
            msgTemplate.put(FIELD_MSG_TEMPLATE_INDEX, smsTemplate.getSort_index());
            msgTemplate.put(FIELD_MSG_TEMPLATE_SHARE, smsTemplate.getShared());
            msgTemplate.put(FIELD_MSG_TEMPLATE_SELECTED, smsTemplate.getIsSelected());
            msgTemplate.put(FIELD_MSG_TEMPLATE_TYPE, smsTemplate.getType());
            msgTemplate.put(FIELD_MSG_TEMPLATE_TID, smsTemplate.getTid());
            msgTemplate.put(FIELD_MSG_TEMPLATE_TTITLE, smsTemplate.getTtitle());
            msgTemplate.put(FIELD_MSG_TEMPLATE_TCONTENT, smsTemplate.getTcontent());
            msgTemplate.put(FIELD_MSG_TEMPLATE_TITLE, smsTemplate.getTitle());
            msgTemplate.put(FIELD_MSG_TEMPLATE_UNEDIT, smsTemplate.getUnedit());

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return msgTemplate;
    }

    /**
     * 这是专用于上传短信模板的，因为上传时是不需要上传isSelected的字段的
     */
    public static JSONObject getSysDataSmsTemplate(SmsTemplate smsTemplate) {
        JSONObject jsonObject = getSmsTemplate(smsTemplate);
        // The null check is needed because getSmsTemplate returns null for a null row or a failed
        // conversion.
        if (jsonObject != null) {
            jsonObject.remove(FIELD_MSG_TEMPLATE_SELECTED);
        }
        return jsonObject;
    }

    public static JSONObject getSmsTemplate(long smsTemplateId, String uid) {
        SmsTemplate query = SmsTemplateServiceImpl.getInstance().getSmsTemplate(uid, smsTemplateId);
        return getSmsTemplate(query);
    }

    /**
     * 获取所有修改过的短信模板
     */
    public static List<JSONObject> getModifiedSmsTemplate(String userId, int isDelete) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        try {
            // Each modified row goes through getSysDataSmsTemplate, so the entries have no
            // isSelected key and are ready to upload.
            List<SmsTemplate> query = SmsTemplateServiceImpl.getInstance().getModifiedSmsTemplate(userId, isDelete);
            for (SmsTemplate smsTemplate : query) {
                list.add(getSysDataSmsTemplate(smsTemplate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 获取当前选中的模板
     */
    public static JSONObject getSelectedSmsTemplate(String userId) {
        SmsTemplate query = SmsTemplateServiceImpl.getInstance().getSelectedSmsTemplate(userId);
        return getSmsTemplate(query);
    }

    /**
     * 标记对应的模板为没有被修改的。
     */
    public static void unModifySmsTemplate(String uid, long id) {
        SmsTemplateServiceImpl.getInstance().unModifySmsTemplate(uid, id);
    }


    /**
     * 删除一条模板
     */
    public static void deleteSmsTemplate(String shareuid, long id) {
        SmsTemplateServiceImpl.getInstance().deleteById(shareuid, id);

    }

    /**
     * 获取最大远程数据tid
     */
    public static long getMaxUtSmsTemplate(String userId) {
        return SmsTemplateServiceImpl.getInstance().getMaxUtSmsTemplate(userId);
    }

    public static long getMaxIndexTemplate(String userId) {
        return SmsTemplateServiceImpl.getInstance().getMaxIndexTemplate(userId);
    }

    /**
     * A Boolean value is returned as is. Any other value counts only if optLong reads it as
     * exactly 1: 1 or "1" gives true, while 2, "true" or a missing key gives false.
     */
    static boolean optFlag(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Boolean) return (Boolean) value;
        return json.optLong(key) == 1;
    }

    public static boolean isSmsEditable(JSONObject smsTemplate) {
        // A null template is treated as not editable.
        if (smsTemplate == null) return false;
        int unedit = smsTemplate.optInt(SmsTemplateDao.FIELD_MSG_TEMPLATE_UNEDIT);
        // Only unedit equal to exactly 1 locks a template. A missing key (0) or a value such as 2
        // leaves it editable.
        return unedit != 1;
    }
}

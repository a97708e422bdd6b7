/*
 * Declares SmsTemplate storage on top of BaseService. Every method takes a userId first, and
 * templates are read by id, title, content, use type or selection.
 */
package com.eltara.common.database.interfaces;

import com.eltara.common.database.table.SmsTemplate;
import com.eltara.utils.filter.EmptyCheck;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public interface SmsTemplateService extends BaseService<SmsTemplate> {

    void delAllSmsTemplateByUserId(String userId);

    void deleteById(String userId, long id);

    /**
     * This method and getModifiedSmsTemplate both filter by an int useType alongside the user.
     */
    List<SmsTemplate> getAllSmsTemplateNotDelete(String userId, int useType);

    long getMaxIndexTemplate(String userId);

    long getMaxUtSmsTemplate(String userId);

    List<SmsTemplate> getModifiedSmsTemplate(String userId, int useType);

    QueryBuilder<SmsTemplate> getQueryBuilder(String userId, EmptyCheck emptyCheck);

    /**
     * Takes the same userId and id pair as deleteById and getSmsTemplate.
     */
    void unModifySmsTemplate(String userId, long id);

    SmsTemplate getSmsTemplate(String userId, long id);

    SmsTemplate getSpecialSmsTemplateWithTitle(String userId, String title);

    SmsTemplate getSelectedSmsTemplate(String userId);

    List<SmsTemplate> getSmsTemplateByContent(String userId, String content);
}

/*
 * Declares SmsTemplate lookups, paged listings, counts and writes, most scoped by a user id, plus
 * calls that change content or mark a default, beside GenericDao's bulk list writes.
 */
package com.eltara.common.database.dao;

import com.eltara.common.database.table.SmsTemplate;
import com.eltara.session.EmptyChecker;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * SMSTemplateDao 2
 */

public interface SmsTemplateDao2 extends GenericDao<SmsTemplate> {
    SmsTemplate findByNameAndId(String userId, long type);

    SmsTemplate findByName(String type);

    List<SmsTemplate> listByType(String userId, String type);

    List<SmsTemplate> listByTypePage(String userId, int pageNo);

    List<SmsTemplate> listByTypeAndPage(String userId, int pageNo);

    /**
     * Returns a greenDAO QueryBuilder, not results, and rows appear only when list(), unique() or
     * count() is called on it.
     */
    QueryBuilder<SmsTemplate> buildQuery(String userId, EmptyChecker emptyChecker);

    long countByName(String userId);

    long countByType(String userId);

    SmsTemplate findByNameAndType(String name, String template);

    void deleteByName(String userId);

    void updateContent(String id, long version);

    /**
     * Returns void, so the call itself cannot tell the caller whether any row was marked.
     */
    void markDefault(String userId, long type);

    /**
     * Inserts the row; true when it was written.
     */
    boolean insertTemplate(SmsTemplate template);

    /**
     * Deletes the row.
     */
    boolean updateTemplate(SmsTemplate template);

    /**
     * Updates the row.
     */
    boolean saveTemplate(SmsTemplate template);

    /**
     * Updates the row when it exists, else inserts it.
     */
    boolean removeTemplate(SmsTemplate template);
}

/*
 * Declares SmsTemplate data access beyond BaseDao: lookups, deletes, updates and counts keyed by
 * name or code, timestamp updates, paged and recent queries with a limit, and an unexecuted
 * greenDAO QueryBuilder for filtered reads.
 */
package app.db.dao;

import app.validate.EmptyValidator;

import com.eltara.common.database.table.SmsTemplate;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public interface SmsTemplateDao2 extends BaseDao<SmsTemplate>{
    SmsTemplate findByName(String labelType);

    void deleteByName(String smsTemplateName);

    /**
     * Takes a long addTime alongside the text key, as updateTimestamp does further down.
     */
    void updateByName(String labelText, long addTime);

    long countByCode(String labelText);

    /**
     * 构建查询sql
     *
     * @param comOrderId 用户id
     * @param params     查询条件
     */
    QueryBuilder<SmsTemplate> buildQuery(String comOrderId, EmptyValidator params);

    long countByName(String companyCode);

    List<SmsTemplate> queryPage(String keyword, int page);

    SmsTemplate findByNameAndContent(String companyCode, String content);

    List<SmsTemplate> findByNameAndPhone(String phone, String companyCode);

    /**
     * 获取短信模板记录
     */
    List<SmsTemplate> queryRecent(String accountNumber, int limit);

    void updateTimestamp(String companyCode, long addTime);

    SmsTemplate findByIdAndName(String accountNumber, long data);
}

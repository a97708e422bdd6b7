package app.db.dao;

import com.eltara.common.database.table.Company;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Company table access on top of BaseDao, keyed mostly by company code.
 */
public interface CompanyDao2 extends BaseDao<Company>{
    Company findByCode(String code);

    /**
     * Updates the row with the same company number, else inserts it; true when it was written.
     */
    boolean upsert(Company company);

    void updateInfo(String code, String info);

    void updateCache(String currentCode, String cache);

    long countEnabled();

    long count();

    /**
     * The type is passed separately from the companies, which arrive keyed in a Map.
     */
    void insertMap(String type, Map<String, Company> companies);

    List<Company> findAll();
    /**
     * 根据type查询快递公司
     * @param type 查询条件
     */
    List<Company> findByType(String type);

    boolean existsByCodeAndName(String code, String name);

    List<Company> findByPrefix(String suggestion);

    void updateStatus(String code, String status);

    /**
     * Takes a list of codes, while findByCodesArray takes an array.
     */
    List<Company> findByCodes(List<String> oversea);

    List<Company> findByCodesArray(String[] splitString);

    List<Company> findAllSorted();

    /**
     * 查询快递公司
     * @return jsonArray
     */
    JSONArray queryAsJson(String filterType);
}

package com.eltara.common.database.dao;

import com.eltara.common.database.table.Company;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Company2
 */
public interface CompanyDao2 extends GenericDao<Company> {
    Company findByCode(String code);

    List<Company> listByCategory(String companyType);

    List<Company> findByCodes(String[] codes);

    List<Company> listAll();

    List<Company> listAllSorted();

    List<Company> listByPrefix(String prefix);


    long countAll();

    long countCompanies();

    void storeValue(String key, String value);

    void storeIcon(String key, String value);

    void storeLabel(String key, String value);

    void storeCompanies(String key, Map<String, Company> map);


    List<Company> findByNames(List<String> nameList);

    JSONArray exportJson(String category);

    boolean existsByCodeAndName(String code, String name);

    /**
     * Inserts the row; true when it was written.
     */
    boolean insertCompany(Company company);

    /**
     * Deletes the row.
     */
    boolean saveCompany(Company company);

    /**
     * Updates the row.
     */
    boolean updateCompany(Company company);

    /**
     * Updates the row when it exists, else inserts it.
     */
    boolean upsertCompany(Company company);
}

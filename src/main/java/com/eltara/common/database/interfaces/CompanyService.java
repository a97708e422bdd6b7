/*
 * Declares Company lookups and favourite-company storage on top of BaseService. Lookups go by
 * keyword or by company number, singly or as a list or array, and favourites are stored and read
 * per userId.
 */
package com.eltara.common.database.interfaces;

import com.eltara.common.database.table.Company;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public interface CompanyService extends BaseService<Company> {

    public List<Company> searchCompany(String keyWord);

    public List<Company> getCompanysByNumber(List<String> comNos);

    public List<Company> getCompanysByNumber(String[] comNos);

    public Company getCompanyByNumber(String comNO);

    /**
     * Favourites can be saved from a Map of companies or from a single String, and read back
     * either as Company objects or as a JSONArray.
     */
    public void saveFavCompanyList(String userId, Map<String, Company> companys);

    public void saveFavCompanyList(String userId, String companyList);

    public List<Company> getFavCompany(String userId);

    public JSONArray getFavComJSONArray(String userId);

    public void saveFavCom(String userId, String numberComNumber);

    public boolean isFav(String userId, String comNumber);

    public void removeFavCom(String userId, String comNumber);

    public List<Company> getAllAvailableCompanys();

    public long getAllAvailableCompanysCount();

    public List<Company> getTopIdxCompanys();

    public long getMaxVersion();
}

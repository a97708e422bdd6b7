package com.eltara.common.database.interfaces.impl;

import com.eltara.common.database.interfaces.CompanyService;
import com.eltara.common.database.table.Company;

import java.util.List;

/**
 * 快递公司 DB lookups by company code (the company number), through CompanyServiceImpl.
 */
public class CompanyDao {
    private final CompanyService service;

    public static CompanyDao getInstance() {
        return CompanyDaoHolder.instance;
    }

    private static class CompanyDaoHolder {
        private static CompanyDao instance = new CompanyDao();
    }

    private CompanyDao() {
        service = CompanyServiceImpl.getInstance();
    }

    /**
     * The company of this code, null when the code is empty or unknown.
     */
    public Company findByCode(String code) {
        return service.getCompanyByNumber(code);
    }

    public Company findCompanyByCode(String code) {
        return service.getCompanyByNumber(code);
    }

    public Company findByNumber(String code) {
        return service.getCompanyByNumber(code);
    }

    public Company getCompanyByNumber(String code) {
        return service.getCompanyByNumber(code);
    }

    public Company getCompanyByCode(String code) {
        return service.getCompanyByNumber(code);
    }

    public Company getCompany(String code) {
        return service.getCompanyByNumber(code);
    }

    public Company getByNumber(String code) {
        return service.getCompanyByNumber(code);
    }

    public Company getByCode(String code) {
        return service.getCompanyByNumber(code);
    }

    /**
     * Companies whose name, short name or code matches the keyword.
     */
    public List<Company> queryCompanies(String keyword) {
        return service.searchCompany(keyword);
    }
}

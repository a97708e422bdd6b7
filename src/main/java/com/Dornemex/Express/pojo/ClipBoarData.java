/*
 * Serializable holder for an expNumber string, a comCode string and a Company, filled only through
 * its setters; it does no lookup, so it does not keep comCode and the Company consistent.
 */
package com.Dornemex.Express.pojo;

import com.eltara.common.database.table.Company;

import java.io.Serializable;

/**
 * 记录剪切板的物流单号和物流公司Code
 */
public class ClipBoarData implements Serializable{
    /**
     * A fixed id keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String expNumber;
    private String comCode;
    private Company company;

    public String getExpNumber() {
        return expNumber;
    }

    public void setExpNumber(String expNumber) {
        this.expNumber = expNumber;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }
}

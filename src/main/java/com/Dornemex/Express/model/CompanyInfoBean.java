/*
 * Pairs a display name with a Company record; both fields start null.
 */
package com.Dornemex.Express.model;

import com.eltara.common.database.table.Company;

public class CompanyInfoBean {

    public String name = null;//公司名字
    public Company company = null;//公司对象

}

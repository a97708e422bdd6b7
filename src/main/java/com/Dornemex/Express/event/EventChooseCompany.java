/*
 * Public fields, both null by default, that can carry a company number, a Company record, or both.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.Company;

public class EventChooseCompany {
    public String companyNumber = null;
    public Company company = null;

}

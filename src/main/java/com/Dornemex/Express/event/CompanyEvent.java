/*
 * Two public fields, a text and a Company, both explicitly starting null.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.Company;

public class CompanyEvent {

    public String text = null;
    public Company company = null;
}

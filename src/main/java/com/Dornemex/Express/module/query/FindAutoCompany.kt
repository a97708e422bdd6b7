/*
 * Looks up the company whose code is the first entry of the given code list.
 */
package com.Dornemex.Express.module.query

import com.eltara.common.database.interfaces.impl.CompanyDao
import com.eltara.common.database.table.Company

internal object FindAutoCompany : (List<String>) -> Company?{
    override fun invoke(autoComList: List<String>): Company? {
        // An empty list throws IndexOutOfBoundsException, and any later entries are ignored.
        return  CompanyDao.getInstance().findCompanyByCode(autoComList[0])
    }
}

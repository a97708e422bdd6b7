/*
 * Header entry for an indexed company list: it holds a company, a suspension tag and a base index
 * tag, reports item type 1 and opts out of pinyin conversion.
 */
package com.Dornemex.Express.module.company;

import com.eltara.common.database.table.Company;

public class CompanyBeanHeader extends CompanyItem {

    private String suspensionTag;

    public CompanyBeanHeader() {
    }

    public CompanyBeanHeader(Company company, String suspensionTag, String baseIndexTag) {
        this.company = company;
        this.suspensionTag = suspensionTag;

        setBaseIndexTag(baseIndexTag);

    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }

    /**
     * Returns this so the call can be chained.
     */
    public CompanyBeanHeader setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;

        return this;
    }


    @Override
    public boolean isNeedToPinyin() {
        return false;
    }


    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public String getTarget() {
        return null;
    }
}

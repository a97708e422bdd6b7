/*
 * A company row placed in a fixed section such as recommended or favourites. It sets its section
 * title and index letter directly instead of deriving them from pinyin, and reports item type 1
 * with no index target.
 */
package com.Dornemex.Express.module.company;

import com.eltara.common.database.table.Company;

public class CompanyTagItem extends CompanyItem {

    private String suspensionTag;

    public CompanyTagItem() {
    }

    public CompanyTagItem(Company company, String tag, String baseIndexTag) {
        this.company = company;
        this.suspensionTag = tag;
        // The index letter is set explicitly because this row opts out of pinyin conversion.
        setBaseIndexTag(baseIndexTag);
    }

    @Override
    public String getSuspensionTag() {
        // This title is returned for the section header instead of one derived from the company
        // name.
        return suspensionTag;
    }

    public CompanyTagItem setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
        return this;
    }

    /**
     * Returns 1, unlike the 0 that CompanyItem reports, marking this as a tagged row.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }
}

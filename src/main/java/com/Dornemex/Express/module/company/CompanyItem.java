/*
 * A list row wrapping a Company whose short name is the pinyin index target. hideSuspension turns
 * off both pinyin conversion and the section header for this row.
 */
package com.Dornemex.Express.module.company;

import com.eltara.common.database.table.Company;

public class CompanyItem extends CompanyBaseItem {

    private boolean hideSuspension;

    public boolean getHideSuspension() {
        return hideSuspension;
    }

    /**
     * Returns this so the call can be chained while the item is being built.
     */
    public CompanyItem setHideSuspension(boolean hideSuspension) {
        this.hideSuspension = hideSuspension;
        return this;
    }

    /**
     * Must be set before the index reads getTarget; otherwise the short-name lookup throws
     * NullPointerException.
     */
    public Company company;

    @Override
    public int getItemType() {
        return TYPE_COMPANY;
    }

    @Override
    public String getTarget() {
        return company.getShortName();
    }

    @Override
    public boolean isNeedToPinyin() {
        return hideSuspension ? false : true;
    }

    @Override
    public boolean isShowSuspension() {
        return hideSuspension ? false : true;
    }

}

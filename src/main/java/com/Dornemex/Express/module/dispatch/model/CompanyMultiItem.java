/*
 * Wraps one list row for a multi-type adapter. The row is either a company quote row or a "more"
 * row. getItemType returns the stored itemType, which starts at 0 and so equals Company_Item
 * unless it is set.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Description :公司、更多
 */
public class CompanyMultiItem implements MultiItemEntity {
    /**
     * These two values are the only item types defined here, and itemType should hold one of them.
     */
    public static final int Company_Item = 0;
    public static final int More_Item = 1;
    private int itemType;
    private CompanyBean companyBean;
    private List<String> leftCompanyLogos;
    /**
     * A selection flag kept on the row itself, separate from any field inside the bean.
     */
    private boolean isChecked;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CompanyBean getCompanyBean() {
        return companyBean;
    }

    public void setCompanyBean(CompanyBean companyBean) {
        this.companyBean = companyBean;
    }

    public List<String> getLeftCompanyLogos() {
        return leftCompanyLogos;
    }

    public void setLeftCompanyLogos(List<String> leftCompanyLogos) {
        this.leftCompanyLogos = leftCompanyLogos;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

}

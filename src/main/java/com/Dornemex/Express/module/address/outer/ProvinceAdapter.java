/*
 * Adapter that binds each index bean's getTarget text into the name view of a layout_outer_address
 * row. The region lists use it for their RegionItem2 rows.
 */
package com.Dornemex.Express.module.address.outer;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.Company;
import com.eltara.widgets.indexBar.bean.BaseIndexBean;

import java.util.List;
import java.util.Map;

public class ProvinceAdapter extends BaseQuickAdapter<BaseIndexBean, BaseViewHolder> {

    private Map<String, Company> companies;
    private boolean selectMode;

    public boolean getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @SuppressWarnings("unchecked")
    public ProvinceAdapter(List<? extends BaseIndexBean> mData) {
        // The unchecked cast lets a list of any BaseIndexBean subtype be passed.
        // RegionListFragment passes its own regions list, refills that list in place and calls
        // notifyDataSetChanged.
        super(R.layout.layout_outer_address, (List<BaseIndexBean>) mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseIndexBean item) {
        bindRegion(helper, item);
    }

    protected void bindRegion(BaseViewHolder helper, BaseIndexBean region) {
        helper.setText(R.id.tv_outer_address_name, region.getTarget());
    }
}

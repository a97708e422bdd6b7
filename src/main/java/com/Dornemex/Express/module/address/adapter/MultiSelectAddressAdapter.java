/*
 * Adds position-based multi-selection on top of InnerAddressAdapter. selectedPositions holds
 * adapter positions, which callers change directly or through clearSelection and deselectPosition.
 * bindView checks a row's box when its position is in that list.
 */
package com.Dornemex.Express.module.address.adapter;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.IAddress;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectAddressAdapter extends InnerAddressAdapter {

    public boolean hideCheckBox = false;

    /**
     * Holds positions, not items, so inserting or removing rows changes which records appear
     * checked unless callers update this list.
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    public MultiSelectAddressAdapter(List<AddressBook> data) {
        super(data);
    }

    public void clearSelection() {
        selectedPositions.clear();
    }

    public void deselectPosition(int position) {
        if (selectedPositions == null || selectedPositions.size() == 0) return;
        for (int i = 0; i < selectedPositions.size(); i++) {
            if (position == selectedPositions.get(i)) {
                // remove(int) removes by index, not by the Integer value being matched.
                selectedPositions.remove(i);
            }
        }
    }

    @Override
    protected void bindView(BaseViewHolder holder, IAddress item) {
        super.bindView(holder, item);
        //是否隐藏复选框
        holder.setGone(R.id.cb_select_address,hideCheckBox);
        //绑定选中状态
        holder.setChecked(R.id.cb_select_address,selectedPositions.contains(holder.getPosition()));
    }
}

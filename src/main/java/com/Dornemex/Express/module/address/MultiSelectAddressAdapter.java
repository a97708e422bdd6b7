/*
 * Extends the inner address row binding with a checkbox for multi-selection. selectionMode shows
 * or hides the checkbox on every row, and selectedPositions holds the adapter positions that
 * appear checked. Both are public fields that callers change, and the changes take effect the next
 * time rows are bound.
 */
package com.Dornemex.Express.module.address;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.adapter.InnerAddressAdapter;
import com.eltara.common.database.table.IAddress;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：多选的adapter
 */
public class MultiSelectAddressAdapter extends InnerAddressAdapter {

    public boolean selectionMode = false;
    public List<Integer> selectedPositions = new ArrayList<>();

    MultiSelectAddressAdapter(List<AddressBook> data) {
        super(data);

    }

    public void clearSelection() {
        selectedPositions.clear();
    }

    public void removeSelectedPosition(int p) {
        if (selectedPositions == null || selectedPositions.size() == 0) return;
        for (int i = 0; i < selectedPositions.size(); i++) {
            // p is compared with the unboxed Integer, and remove(i) removes by index because i is
            // an int.
            if (p == selectedPositions.get(i)) {
                selectedPositions.remove(i);
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, IAddress address) {
        super.convert(holder, address);
        holder.setVisible(R.id.cb_select_address, selectionMode);
        // The checked state comes from the row's current position, so stored entries refer to
        // places in the list, not to address records.
        holder.setChecked(R.id.cb_select_address, selectedPositions.contains(holder.getPosition()));
    }

}

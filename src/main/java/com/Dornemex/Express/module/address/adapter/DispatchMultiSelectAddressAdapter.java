/*
 * Adds a selection checkbox to each row of the dispatch address list. The checked state comes from
 * a map of selected addresses keyed by guid. Callers add entries with getDisplayPhone, remove them
 * with deselectAddress, or replace the whole selection with setAddressList. bindView reads the map
 * for each row, and getSelectedAddresses copies the entries out in insertion order.
 */
package com.Dornemex.Express.module.address.adapter;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单时选择地址的适配器
 */
public class DispatchMultiSelectAddressAdapter extends DispatchAddressListAdapter {


    private List<AddressBook> addressList;
    //选中的需要展示隐私号的地址
    private Map<String,AddressBook> selectedMap = new LinkedHashMap<>();

    //是否隐藏复选框
    public boolean hideCheckBox = false;

    public DispatchMultiSelectAddressAdapter(List<AddressBook> data,int dispatchCompanynumber) {
        super(data,dispatchCompanynumber);
    }

    public Map<String, AddressBook> getSelectedMap() {
        return selectedMap;
    }

    public void getDisplayPhone(AddressBook addressBook) {
        // Returns early when the guid is already present, so a repeat add keeps the first object
        // and its place in the order.
        if(null!=selectedMap.get(addressBook.getGuid())){
            return;
        }
        selectedMap.put(addressBook.getGuid(), addressBook);
    }

    public void deselectAddress(AddressBook addressBook) {
        selectedMap.remove(addressBook.getGuid());
       
    }

    @Override
    protected void bindView(BaseViewHolder holder, AddressBook item) {
        super.bindView(holder, item);

        //是否隐藏复选框
        holder.setGone(R.id.cb_select_address,hideCheckBox);

        // Checked only when the map holds an entry for this row's guid, so the selection follows
        // the record rather than the row position.
        holder.setChecked(R.id.cb_select_address,selectedMap.get(item.getGuid())!=null);

    }

    public void setAddressList(List<AddressBook> addressList) {
        this.addressList = addressList;
        // Clearing first makes the given list replace the selection instead of extending it; a
        // null or empty list leaves nothing selected.
        selectedMap.clear();

        if(addressList!=null && !addressList.isEmpty()){
            for (AddressBook addressBook : addressList){
                // Duplicate guids collapse to one entry: the later object is stored, but the key
                // keeps its first position in the order.
                selectedMap.put(addressBook.getGuid(),addressBook);
            }
        }

    }

    public List<AddressBook> getSelectedAddresses(){
        ArrayList<AddressBook> selectedList = new ArrayList<>();
        for (String guid : selectedMap.keySet()){
            selectedList.add(selectedMap.get(guid));
        }

        return selectedList;
    }


}

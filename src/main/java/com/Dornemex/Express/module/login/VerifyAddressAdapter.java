/*
 * Binds AddressList items to item_address_list rows. Each row shows a checkbox image, the name and
 * phone joined by a space, and the address. The text is dark when the item is checked and grey
 * when it is not.
 */
package com.Dornemex.Express.module.login;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.login.AddressList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

import java.util.List;

public class VerifyAddressAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw-typed, so each item is cast, and an item that is not an AddressList
        // throws ClassCastException.
        bindAddress(helper, (AddressList)item);
    }

    public VerifyAddressAdapter(List data) {
        super(R.layout.item_address_list,data);
    }


    protected void bindAddress(BaseViewHolder holder, AddressList addressList) {
        holder.setImageResource(R.id.item_address_check,addressList.isChecked() ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        holder.setText(R.id.item_address_name_and_phone,addressList.getName() + " " + addressList.getPhone());
        holder.setText(R.id.item_address_content,addressList.getAddress());
        // Both text views use the same checked or unchecked colour, so the whole row dims
        // together.
        holder.setTextColor(R.id.item_address_name_and_phone,addressList.isChecked() ? AppContext.getColor(R.color.black_333) : AppContext.getColor(R.color.grey_888888));
        holder.setTextColor(R.id.item_address_content,addressList.isChecked() ? AppContext.getColor(R.color.black_333) : AppContext.getColor(R.color.grey_888888));
    }
}

/*
 * Binds rows of layout_my_address_item_new for any item type, and four menu buttons are registered
 * as child clicks. Name and phone visibility, the address text and the edit button's tag all come
 * from the abstract getters. The phone's text is not set here; DispatchAddressListAdapter sets it.
 */
package com.Dornemex.Express.module.address.adapter;

import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.text.StringUtils;

import java.util.List;

public abstract class BaseNewAddressAdapter<T> extends
        BaseQuickAdapter<T, BaseViewHolder> {

    public BaseNewAddressAdapter(List<T> data) {
        super(R.layout.layout_my_address_item_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setGone(R.id.tv_name, StringUtils.isNotEmpty(getName(item)));
        helper.setText(R.id.tv_name, getName(item));
        helper.setGone(R.id.tv_phone, StringUtils.isNotEmpty(getPhone(item)));
        helper.setText(R.id.tv_addr, getAddress(item));
        ((ImageView) helper.getView(R.id.btn_edit)).setTag(getItemTag(item));
        // Clicks on these ids reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.menu_share);
        helper.addOnClickListener(R.id.menu_edit);
        helper.addOnClickListener(R.id.menu_copy);
        helper.addOnClickListener(R.id.menu_delete);
    }

    abstract String getName(T address);

    abstract String getPhone(T address);

    abstract String getAddress(T address);

    abstract String getItemTag(T address);
}

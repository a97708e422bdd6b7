/*
 * Hosts the add-or-edit address form without a title bar. initViews builds the AddressBook to edit
 * from the intent, either as a new record from separate extras or as a serialized object. It then
 * shows the overseas form when the region name starts with the same text CityWheel gives its
 * foreign entries, and the domestic edit form otherwise.
 */
package com.Dornemex.Express.module.address;

import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.module.address.add.AddressEditFragment;
import com.Dornemex.Express.module.address.outer.AddOuterAddressFragment;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.table.AddressBook;

import com.eltara.d.validate.PhoneUtils;

import java.util.UUID;

/**
 * 修改或新建地址界面
 */
public class MyAddressAdd extends TitleBaseFragmentActivity {

    private boolean showRightTitle;
    private String addressType;
    private boolean needLocate;
    private AddressBook addressBook;

    @Override
    protected void initViews(Bundle savedInstance) {
        Intent intent = getIntent();
        // With no intent, no fragment is loaded.
        if (intent == null) return;

        showRightTitle = intent.getBooleanExtra("showTitleBarTextRight", true);
        addressType = intent.getStringExtra("addressType");
        // needLocate and showTitleBarTextRight default to true when absent; MyAddressList sends
        // only showTitleBarTextRight, set to false.
        needLocate = intent.getBooleanExtra("needLocate", true);

        // 带有name字段时，用传入的各字段新建地址
        if (intent.hasExtra("name")) {
            // A new record gets the current user id and a random GUID.
            addressBook = new AddressBook();
            addressBook.setUserId(Account.getUserId());
            addressBook.setGuid(UUID.randomUUID().toString());
            addressBook.setAddress(intent.getStringExtra("address"));
            addressBook.setXzqName(intent.getStringExtra("xzqName"));
            String t = intent.getStringExtra("phone");
            // A mobile number goes to phone, a landline-like one goes to fixedPhone, and anything
            // else is dropped.
            if (PhoneUtils.isMobileNumber(t)) {
                addressBook.setPhone(t);
            } else if (PhoneUtils.isPhoneLike(t)) {
                addressBook.setFixedPhone(t);
            }
            addressBook.setName(intent.getStringExtra("name"));
        } else {
            // Without this extra the value is null, which isOverseasAddress treats as domestic.
            addressBook = (AddressBook) intent.getSerializableExtra("address_book");
        }

        //根据是否是国外地址，加载不同Fragment
        if (isOverseasAddress(addressBook)) {
            replaceFragment(R.id.content_frame, AddOuterAddressFragment.newInstance(addressBook), false);
        } else {
            replaceFragment(R.id.content_frame, AddressEditFragment.newInstance(addressBook, showRightTitle, addressType, needLocate, false), false);
        }

    }

    private boolean isOverseasAddress(AddressBook book) {
        if (book == null) return false;
        String xzqName = book.getXzqName();
        return xzqName != null && xzqName.startsWith("境外地址");
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }


}

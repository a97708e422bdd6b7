/*
 * Hosts the address editing screen as one fragment in the content frame, chosen from the launching
 * Intent. initViews reads option flags, then either builds a new AddressBook from separate extras
 * or takes a serialized one. It shows the overseas form when the region name starts with a fixed
 * prefix, and otherwise the domestic edit form with the option flags. Activity results are
 * forwarded to that fragment, and the shared region cache is cleared when the screen is destroyed.
 */
package com.Dornemex.Express.module.address.add;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.module.address.outer.AddOuterAddressFragment;
import com.Dornemex.Express.module.xzq.RegionCache;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.table.AddressBook;
import com.eltara.d.validate.PhoneUtils;

import java.util.UUID;

public class MyAddressAdd extends TitleBaseFragmentActivity {

    /**
     * Set only in initViews; it stays null when there is no Intent, and then results are not
     * forwarded.
     */
    private Fragment contentFragment;
    private boolean showTitleBarRight;
    private String addressType;
    private boolean needLocate;
    private boolean needCheckOnMap;
    private boolean needCheckPhonePattern;

    // 当前实体
    private AddressBook addressBook;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an Intent nothing is read and no fragment is added, so the frame stays empty.
        if (intent != null) {
            // Defaults when an extra is absent: title bar text and locating on, map check and
            // phone pattern check off.
            showTitleBarRight = intent.getBooleanExtra("showTitleBarTextRight", true);
            addressType = intent.getStringExtra("addressType");
            needLocate = intent.getBooleanExtra("needLocate", true);
            needCheckOnMap = intent.getBooleanExtra("needCheckOnMap", false);
            needCheckPhonePattern = intent.getBooleanExtra("needcheckphonepattern", false);
            // These two values go only to the edit form; the region stored in a newly built record
            // comes from the separate xzqName extra.
            String xzqName = intent.getStringExtra("xzq_name");
            String locationAddressName = intent.getStringExtra("locate_address");
            // 由传入的字段组装新地址
            if (intent.hasExtra("name")) {
                addressBook = new AddressBook();
                addressBook.setUserId(Account.getUserId());
                // A random UUID gives the new record its own guid.
                addressBook.setGuid(UUID.randomUUID().toString());
                addressBook.setAddress(intent.getStringExtra("address"));
                addressBook.setXzqName(intent.getStringExtra("xzqName"));
                String phone = intent.getStringExtra("phone");
                // Mobile numbers go to phone and other phone-like strings to fixed phone. Anything
                // else is dropped, leaving both fields empty.
                if (PhoneUtils.isMobileNumber(phone)) {
                    addressBook.setPhone(phone);
                } else if (PhoneUtils.isPhoneLike(phone)) {
                    addressBook.setFixedPhone(phone);
                }
                addressBook.setName(intent.getStringExtra("name"));
            } else {
                addressBook = (AddressBook) intent.getSerializableExtra("address_book");
            }
            // A null record counts as domestic, so the edit form then receives null.
            if (isOverseasAddress(addressBook)) {
                contentFragment = AddOuterAddressFragment.newInstance(addressBook);
                replaceFragment(R.id.content_frame, contentFragment, false);
            } else {
                contentFragment =
                        AddressEditFragment.newInstanceWithArea(addressBook, showTitleBarRight, addressType, needLocate,
                                needCheckOnMap, needCheckPhonePattern, xzqName, locationAddressName);
                replaceFragment(R.id.content_frame, contentFragment, false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (contentFragment != null) {
            // Every result is passed on to the fragment as well, whatever its request code.
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean isOverseasAddress(AddressBook addressBook) {
        if (addressBook == null) {
            return false;
        }
        String xzqName = addressBook.getXzqName();
        // A null region name counts as domestic; otherwise the test is a plain prefix match on the
        // region text.
        return xzqName != null && xzqName.startsWith("境外地址");
    }

    @Override
    protected void onDestroy() {
        //页面销毁的时候清除地址缓存
        RegionCache.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}

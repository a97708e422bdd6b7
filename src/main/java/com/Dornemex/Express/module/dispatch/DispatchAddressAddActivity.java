/*
 * Address entry screen for the dispatch flow. It reads the launching intent's options and either
 * builds a new AddressBook from loose extras or takes a serialized one. An address whose region
 * name starts with "境外地址" opens AddOuterAddressFragment; every other case, including a null
 * address, opens AddAddressFragment with all the options. Activity results are passed on to
 * whichever fragment is shown, and RegionCache is cleared when the screen is destroyed.
 */
package com.Dornemex.Express.module.dispatch;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.module.xzq.RegionCache;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.table.AddressBook;
import com.eltara.d.validate.PhoneUtils;

import java.util.UUID;

/**
 * 派件流程填写地址
 * 
 */
public class DispatchAddressAddActivity extends TitleBaseFragmentActivity {
    private boolean showTitleBarText;
    private String addressType;
    private boolean needLocate;
    private AddressBook addressBook;
    private boolean needCheckOnMap;
    private boolean needCheckPhonePattern;
    private Fragment currentFragment;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to true when the extra is absent.
            showTitleBarText = intent.getBooleanExtra("showTitleBarTextRight",
                    true);
            addressType = intent.getStringExtra("addressType");
            needLocate = intent.getBooleanExtra("needLocate", true);
            needCheckOnMap = intent.getBooleanExtra("needCheckOnMap",
                    false);// 验证地址是否在地图边框内
            // The key is all lowercase, so senders must use exactly "needcheckphonepattern".
            needCheckPhonePattern = intent.getBooleanExtra(
                    "needcheckphonepattern", false);// 验证电话的规范性

            String defaultSearchText = intent.getStringExtra("locate_address");
            // "xzq_name" is passed to AddAddressFragment, while the "xzqName" extra read below
            // goes into a newly built AddressBook. They are separate extras.
            String xzqName = intent.getStringExtra("xzq_name");

            // The presence of "name" decides the source. With it, a fresh AddressBook gets the
            // current user id and a random GUID. Without it, "address_book" is used, which may be
            // null.
            if (intent.hasExtra("name")) {
                addressBook = new AddressBook();
                addressBook.setUserId(Account.getUserId());
                addressBook.setGuid(UUID.randomUUID().toString());
                addressBook.setAddress(intent.getStringExtra("address"));
                addressBook.setXzqName(intent.getStringExtra("xzqName"));
                String phone = intent.getStringExtra("phone");
                // Mobile numbers are checked first and go to phone; other phone-like values go to
                // fixedPhone. A value matching neither leaves both unset.
                if(PhoneUtils.isMobileNumber(phone)) {
                    addressBook.setPhone(phone);
                } else if(PhoneUtils.isPhoneLike(phone)){
                    addressBook.setFixedPhone(phone);
                }
                addressBook.setName(intent.getStringExtra("name"));
            } else {
                addressBook = (AddressBook) intent
                        .getSerializableExtra("address_book");
            }
            // Only the overseas check picks the fragment. A null addressBook fails it and gets the
            // domestic form.
            if(isOverseasAddress(addressBook)){
                currentFragment = AddOuterAddressFragment.newInstance(addressBook);
                replaceFragment(R.id.content_frame, currentFragment,false);
            }else {
                currentFragment = AddAddressFragment.newInstance(addressBook, showTitleBarText, addressType, needLocate,
                        needCheckOnMap, needCheckPhonePattern, xzqName, defaultSearchText);
                replaceFragment(R.id.content_frame, currentFragment,false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the hosted fragment receives them even when they arrive at this
        // activity.
        if(currentFragment!=null){
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 是否是国外地址
     */
    private boolean isOverseasAddress(AddressBook addressBook) {
        if (addressBook==null) {
            return false;
        }
        final String xzqName = addressBook.getXzqName();
        // Null-safe prefix test on the region name.
        if(xzqName != null && xzqName.startsWith("境外地址")) {
            return true;
        }
        else{
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        //销毁区域缓存
        RegionCache.getInstance().clear();
        super.onDestroy();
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
    public boolean canGoBack() {
        return false;
    }

}

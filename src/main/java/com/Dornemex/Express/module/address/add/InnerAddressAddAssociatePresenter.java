/*
 * Turns the dialog's form and the located address from the associate editor into an AddressBook.
 * It stores the record through AddressBookDao and triggers an address sync. The presenter's
 * addressBook is reused, or created when null, so later saves update the same record. After
 * storing, it shows a toast, passes the record to the view callback and dismisses the dialog.
 */
package com.Dornemex.Express.module.address.add;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.AddressResultEvent;
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressAssociateContract;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.sync.SyncManager;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;

import java.util.UUID;

import com.eltara.text.StringUtils;

/**
 * 保存带关联地址信息的地址
 */
public class InnerAddressAddAssociatePresenter extends InnerAddressAddPresenter implements AddressAssociateContract.AddressAssociatePresenter {

    public InnerAddressAddAssociatePresenter(InnerAddressContract.AddressAddView view,
                                             AddressBook addressBook,
                                             String addressType,
                                             boolean needCheckFixedPhone,
                                             String tag) {
        super(view, addressBook, addressType, needCheckFixedPhone, tag);
    }

    @Override
    public void saveAssociatedAddress(AddressResultEvent addressResultEvent) {
        String phone = "";
        String tel = "";
        // Mobile numbers go into phone with dashes removed silently, and the fixed-line field is
        // cleared. Any other tag stores the text as given in the fixed-line field and clears
        // phone.
        if ("mobile".equals(view.getPhoneTag())) {
            // 手机号才将"-"替换掉，但是不提示用户
            tel = "";
            phone = StringUtils.removeDash(view.getPhone());
        } else {
            tel = view.getPhone();
            phone = "";
        }
        String name = view.getName();

        // Trims, then removes newlines before formatAddress, e.g. ' Road 1\nRoom 2 ' becomes 'Road
        // 1Room 2'.
        String address = view.getDetailAddress().trim().replaceAll("\n", "");

        AddressBook addressBookEdit = addressBook;
        // Assigning the new book back to the field makes a second save update this record instead
        // of creating another.
        if (addressBookEdit == null) {
            addressBookEdit = new AddressBook();
            addressBook = addressBookEdit;
        }

        // A guid is generated only when the record has none, so an edited record keeps its
        // identity.
        if (addressBookEdit.getGuid() == null) {
            addressBookEdit.setGuid(UUID.randomUUID().toString());
        }
        addressBookEdit.setUserId(Account.getUserId());
        addressBookEdit.setXzqName(view.getArea());
        address = StringUtils.formatAddress(address);
        addressBookEdit.setAddress(address);
        addressBookEdit.setPhone(phone);
        addressBookEdit.setFixedPhone(tel);
        addressBookEdit.setName(StringUtils.formatName(name));
        // Flagged as modified and timestamped before insertOrUpdate; notifySyncAddress runs only
        // after the write.
        addressBookEdit.setIsModified(1);
        addressBookEdit.setLastModify(System.currentTimeMillis());
        addressBookEdit.setTag(getAddressTag());

        // Coordinates from the view's address tag fill latitude and longitude, while the associate
        // landmark below fills lat and lon; both pairs can end up set.
        Object lng = view.getAddressTag();
        if (lng instanceof LandMark) {
            addressBookEdit.setLatitude(((LandMark) lng).getGpsLat());
            addressBookEdit.setLongitude(((LandMark) lng).getGpsLng());
        }

        // A null event or landmark leaves lat, lon, business area and refer fields unchanged, so
        // an edited record keeps its earlier location.
        if (addressResultEvent != null && addressResultEvent.getLandMark() != null) {
           LandMark landMark = addressResultEvent.getLandMark();
            addressBookEdit.setLat(landMark.getGpsLat());
            addressBookEdit.setLon(landMark.getGpsLng());
            addressBookEdit.setBusinessArea(landMark.getBusinessArea());
            addressBookEdit.setReferAddress(landMark.getStreetInfo());
            addressBookEdit.setReferName(landMark.getName());
            addressBookEdit.setBusinessArea(landMark.getBusinessArea());
        }

        // The view's save switch sets the default flag.
        addressBookEdit.setIsDefault(view.isSaveChecked() ? 1 : 0);
        AddressBookDao.getInstance().insertOrUpdate(addressBookEdit);
        view.showToast(AppContext.getString(R.string.toast_save_addr_succes));
        SyncManager.notifySyncAddress();

        // Set only after insertOrUpdate has run, just before the record goes to notifyCallback.
        addressBookEdit.setSaved2Db(view.shouldSaveAddress());
        view.notifyCallback(addressBookEdit);
        view.dismissDialog();
    }
}

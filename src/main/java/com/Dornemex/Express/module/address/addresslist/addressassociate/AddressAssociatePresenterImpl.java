/*
 * Searches points of interest within one city, either for a given street or for the view's current
 * keyword, and hands the results to the view. It also writes a chosen landmark's coordinates and
 * reference details into the current user's address book record, then starts a sync. The
 * constructor creates a PoiSearchService and registers callBack with it, so the search service and
 * the view are connected from construction on.
 */
package com.Dornemex.Express.module.address.addresslist.addressassociate;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.map.PoiSearchService;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.sync.SyncTrigger;
import com.eltara.common.database.interfaces.impl.AddressBookDbImpl;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

/**
 * The presenter is also the search callback. Results from both poiSearch methods end in
 * view.showPoiItemList.
 */
public class AddressAssociatePresenterImpl implements AddressAssociateContract.Presenter, SuccessCallback<List<LandMark>> {

    private PoiSearchService searchModel;
    private AddressAssociateContract.View view;
    private String city,guid;

    /**
     * city scopes every search. guid selects the address book record that updateAddress updates.
     */
    public AddressAssociatePresenterImpl(AddressAssociateContract.View view, String city,String guid) {
        this.view = view;
        this.searchModel = new PoiSearchService();
        this.city = city;
        this.guid = guid;
        // Without this registration, search results would never reach callBack or the view.
        searchModel.registerCallBack(this::callBack);
    }

    @Override
    public void poiSearch(String street) {
        // Searches with the street text passed in rather than reading the keyword from the view.
        searchModel.searchPoisInCity(view.getAct(), street, "", city);
    }

    @Override
    public void callBack(List<LandMark> landMarks) {
        view.showPoiItemList(landMarks);
    }

    @Override
    public void updateAddress(LandMark landMark) {
        // A null landmark leaves the address book and sync untouched.
        if (landMark == null) {
            return;
        }
        AddressBookDbImpl addressBookDb = AddressBookDbImpl.getInstance();
        // The record is looked up by the current user's id together with guid.
        AddressBook addressBook = addressBookDb.findByPhoneAndName(Account.getUserId(), guid);
        addressBook.setLat(landMark.getGpsLat());
        addressBook.setLon(landMark.getGpsLng());
        addressBook.setBusinessArea(landMark.getBusinessArea());
        addressBook.setReferAddress(landMark.getStreetInfo());
        addressBook.setReferName(landMark.getName());
        addressBook.setBusinessArea(landMark.getBusinessArea());
        // Sets the modified flag to 1 and the modification time to the current epoch milliseconds.
        addressBook.setIsModified(1);
        addressBook.setReferType(landMark.getType());
        addressBook.setLastModify(System.currentTimeMillis());
        addressBook.setCoverType("1");
        addressBook.setXzqName(landMark.getXzqName());
        // The changed record is saved before syncAll is called.
        addressBookDb.update(addressBook);
        // 触发同步
        SyncTrigger.syncAll();
    }

    @Override
    public void poiSearch() {
        // Same search as poiSearch(String), but the text comes from the view's current keyword.
        searchModel.searchPoisInCity(view.getAct(),view.getKeyWord(),"",city);
    }

    @Override
    public boolean isExceedDistance(String candidate, double latitude, double longitude) {
        // Returns false for every candidate and coordinate.
        return false;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}

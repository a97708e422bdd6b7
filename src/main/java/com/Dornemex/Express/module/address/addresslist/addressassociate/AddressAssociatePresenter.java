/*
 * Searches map points (POIs) by keyword within one region and writes a chosen point onto an
 * address-book entry. The constructor registers callBack with its own PoiSearchService, so results
 * of either poiSearch overload reach the view through showPoiItemList. updateAddress loads the
 * current user's entry by the guid given at construction and copies coordinates, business area,
 * street, name, type and region from the LandMark. It then marks the row modified, saves it and
 * asks SyncManager to sync the address book.
 */
package com.Dornemex.Express.module.address.addresslist.addressassociate;

import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.map.PoiSearchService;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.sync.SyncManager;
import com.eltara.common.database.interfaces.impl.AddressBookServiceImpl;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

public class AddressAssociatePresenter implements AddressAssociateContract.Presenter, RequestCallBack<List<LandMark>> {
    private AddressAssociateContract.View mView;
    private PoiSearchService poiSearchService;
    private String xzqName;//行政区域的关键字
    private String guid;//地址簿id
    /**
     * The region given as its parts; the search is kept to the city.
     */
    public AddressAssociatePresenter(AddressAssociateContract.View mView, String province, String city, String district, String guid) {
        this(mView, city, guid);
    }

    public AddressAssociatePresenter(AddressAssociateContract.View mView, String xzqName, String guid) {
        this.mView = mView;
        poiSearchService = new PoiSearchService();
        this.xzqName = xzqName;
        this.guid = guid;
        // The callback is registered once here, so every search started later reports to the same
        // view.
        poiSearchService.registerCallBack(this::callBack);
    }

    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void callBack(List<LandMark> landMarks) {
        mView.showPoiItemList(landMarks);
    }

    @Override
    public void poiSearch() {
        // The keyword is read from the view when the search starts, and the search is bounded by
        // the stored region name.
        poiSearchService.searchPoisInCity(mView.getAct(), mView.getKeyWord(), "", xzqName);
    }

    @Override
    public void poiSearch(String keyWord) {
        poiSearchService.searchPoisInCity(mView.getAct(), keyWord, "", xzqName);
    }

    //更新数据
    @Override
    public void updateAddress(LandMark landMark) {
        // A null point leaves the entry untouched and starts no sync.
        if (landMark == null) return;
        AddressBook addressBook = AddressBookServiceImpl.getInstance().getAddressBookByUUID(Account.getUserId(), guid);
        addressBook.setLat(landMark.getGpsLat());
        addressBook.setLon(landMark.getGpsLng());
        addressBook.setBusinessArea(landMark.getBusinessArea());
        addressBook.setReferAddress(landMark.getStreetInfo());
        addressBook.setReferName(landMark.getName());
        addressBook.setBusinessArea(landMark.getBusinessArea());
        // The modified flag and timestamp are the same pair that delete in ProxyAddressList sets
        // before notifying sync.
        addressBook.setIsModified(1);
        addressBook.setReferType(landMark.getType());
        addressBook.setLastModify(System.currentTimeMillis());
        addressBook.setCoverType("1");
        addressBook.setXzqName(landMark.getXzqName());

        AddressBookServiceImpl.getInstance().update(addressBook);
        //同步地址簿
        SyncManager.notifySyncAddress();
    }

    @Override
    public boolean isExceedDistance(String fromRegion, double toLatitude, double toLongitude) {

        return false;
    }

}

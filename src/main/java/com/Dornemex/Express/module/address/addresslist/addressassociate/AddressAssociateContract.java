/*
 * Groups the interfaces for attaching a map point (LandMark) to an existing address-book entry.
 * View supplies an activity and the typed keyword and shows the points found, while Presenter
 * searches for points and stores the chosen one. Three single-method interfaces carry the location
 * and save callbacks.
 */
package com.Dornemex.Express.module.address.addresslist.addressassociate;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.event.AddressResultEvent;
import com.Dornemex.Express.event.EventEditAddressAssociateSuccess;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.location.AMapLocation;

import java.util.List;

public interface AddressAssociateContract {
    interface AssociateAddressView {
        void initLocationInfo(AMapLocation aMapLocation);
    }

    interface View extends BaseView<Presenter> {

        FragmentActivity getAct();

        String getKeyWord();

        void showPoiItemList(List<LandMark> landMarks);
    }

    interface Presenter extends BasePresenter {
        /**
         * 查询poi
         */
        void poiSearch();

        /**
         * 查询poi
         */
        void poiSearch(String keyword);

        /**
         * In AddressAssociatePresenter a null LandMark is ignored; otherwise its point and
         * reference data overwrite the stored entry.
         */
        void updateAddress(LandMark landMark);

        boolean isExceedDistance(String fromRegion, double toLatitude, double toLongitude);

    }

    interface AssociatePresenter {
        void addressAssociateSave(EventEditAddressAssociateSuccess address);
    }

    /**
     * Saves the address of an add dialog together with the map point associated with it.
     */
    interface AddressAssociatePresenter {
        void saveAssociatedAddress(AddressResultEvent addressResultEvent);
    }
}

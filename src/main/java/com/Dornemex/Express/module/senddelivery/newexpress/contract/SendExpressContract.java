/*
 * Defines the MVP contract for the send-express home screen. Presenter lists the actions the
 * screen triggers: locating, loading the service grid, in-progress orders and ads, choosing a
 * landmark, and passing in addresses and activity results. View2 lists the display callbacks the
 * presenter drives. It also exposes its host FragmentActivity and Fragment, so the presenter can
 * check permissions, start activities and receive results.
 */
package com.Dornemex.Express.module.senddelivery.newexpress.contract;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.DialogActions;
import com.Dornemex.Express.base.mvp.ResultCallback;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.order.market.MarketIndexInfo;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

public interface SendExpressContract {

    interface Presenter extends DialogActions {

        void queryIndexInfo();

        void locate();

        void queryDoingList();

        void onServiceClick(int position, MarketIndexInfo data);

        void loadAds();

        void onAdsShow(NativeAds data);

        void onAdsClick(NativeAds data);

        void selectLand();

        /**
         * The host forwards results here. The presenter acts only on its own landmark request
         * code.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void setType(int type);

        void setReceiveAddress(AddressBook selectedSendAddress);

        void setSendAddress(AddressBook selectedReceiveAddress);

        void onDoingClick();
    }

    /**
     * The presenter registers itself through setPresenter in its constructor, before its model
     * exists.
     */
    interface View2 extends ResultCallback<Presenter> {

        void showLandName(String name);

        void showIndexInfo();
        void onCancelAll();
        void setPayVisible(boolean loaded);

        void onLocateFailed();

        void showEmptyLayout();

        void onLandChanged();

        void showServiceList(List<MarketIndexInfo> items);

        void showEmptyInfo(int imageRes, String message, String buttonText);

        void showDoingBar();

        void showDoingTip(String top, String bottom);

        void hideDoingBar();

        void showAds(List<NativeAdBanner> list);

        void showNoDoing();

        FragmentActivity getFragmentActivity();

        Fragment getFragment();

        void showDoingNotice();
    }

}

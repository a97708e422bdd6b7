/*
 * Defines the MVP contract for the send-express screen. The presenter loads the grid of service
 * entries, the in-progress order header and ads, and routes service, ad and header clicks. The
 * view renders that state and supplies its activity and fragment for navigation. Address and scene
 * updates flow from view to presenter so later navigation carries them.
 */
package com.Dornemex.Express.module.senddelivery.newexpress.contract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.order.market.MarketIndexInfo;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

public interface SenExpressContract {

    interface View extends BaseView<Presenter> {

        //end refrsh
        void endRefresh(boolean isSucc);

        //设置错误视图
        void setErrView(int code, String title, String msg);

        //获取当前FrgmentActivity
        FragmentActivity getAct();

        Fragment getCurrFragment();

        //刷新
        void onRefresh();

        //展示顶部九宫格
        void showNineSquare(List<MarketIndexInfo> gridlist);

        void showContent();

        void showLoading();

        void showOrderTools();

        void addDoingListHeader();

        /**
         * Both texts arrive already formatted; getCode may be an empty string when there is no
         * pickup code.
         */
        void updateDoingListHeader(String totalNum, String getCode);

        void removeDoingListHeader();

        void showAds(List<NativeAdBanner> ads);

    }

    interface Presenter extends BasePresenter {

        void queryIndexInfo();

        void init();

        void queryDoingList();

        void clickService(int position, MarketIndexInfo marketIndexInfo);

        void getAds();

        /**
         * scene is stored as the model's type and kept for later requests.
         */
        void updateScene(int scene);

        void updateSendBook(AddressBook book);

        void updateRecBook(AddressBook book);

        void clickAds(NativeAds bannerData);

        void closeAds(NativeAds bannerData);

        void clickDoingListItem();
    }
}

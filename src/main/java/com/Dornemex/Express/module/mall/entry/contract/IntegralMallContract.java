/*
 * Pairs the points mall screen's view and presenter interfaces for an MVP setup. The presenter
 * fetches goods, notice, banner and lottery data and pushes each result back through the view's
 * show, hide and error callbacks. The view also hands out its FragmentActivity through getAct,
 * which the presenter shown here uses to host dialogs, so it must return a live activity.
 */
package com.Dornemex.Express.module.mall.entry.contract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryBean;

import java.util.List;

public interface IntegralMallContract {
    /**
     * Every method here is a callback the presenter drives; none of them starts a request on its
     * own.
     */
    interface View extends BaseView<Presenter> {

        Fragment getCurrentFragment();

        void startLottery();

        void startRefresh();

        /**
         * The presenter calls this before it inspects the response body, so a response with status
         * 403 still reports true here just before the error view is set.
         */
        void endRequest(boolean isSuccess);

        void setErrView(int id, String msg, String tip);

        void setLotteryGoodList(List<LotteryBean.LotteryGoodBean> goodList);

        FragmentActivity getAct();

        /**
         * For a draw with no prize the presenter passes a null good and a message; for a win it
         * passes the good and a null message.
         */
        void lotteryResult(LotteryBean.LotteryGoodBean winLotteryGood, String resultMsg);

        void removePosition(int position);

        void updatePosition(int position);

        void showDataList(List<IntegralDataBean> datas);

        void showEmptyView();

        void showLoading();

        void showLogo(String url);

        void showContent();

        void showToast(String info);

        void showUseablePoints(String points);

        void showLotteryLeftCount(int leftCount);

        void hideXBanner();

        void showBanner(List<NativeAdBanner> banners);

        void showNotice(String content);

        void hideNotice();
    }

    /**
     * Each fetch method reports back only through the View callbacks, so results arrive
     * asynchronously, never as return values.
     */
    interface Presenter extends BasePresenter {
        void initData();

        //获取积分商城商品列表
        void getIntegralMallData();

        //广告位
        void getBannerAds();

        void getNotice();

        //兑换商品
        void exchangeGood(String id);

        void getLotteryGoodList();

        void getLotteryLeftCount();

        void lottery();

        void go2WebPage();

        void share(String channel);
    }
}

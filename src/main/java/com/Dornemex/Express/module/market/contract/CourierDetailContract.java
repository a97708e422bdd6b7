/*
 * Pairs the presenter and view of the courier detail screen. The presenter is asked to open the
 * partner-company list or to reload market information. The view receives results as notices,
 * market details, company names, and opening-hour and permission states.
 */
package com.Dornemex.Express.module.market.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.market.MarketInfo;

import java.util.List;

public interface CourierDetailContract {

    interface Presenter extends BasePresenter {
        //跳转至合作公司
        void go2SupportCom();

        //刷新市场信息
        void getMarketInfo();
    }

    /**
     * Typed on this contract's Presenter through BaseView, which ties the view to its own
     * presenter.
     */
    interface View extends BaseView<Presenter> {
        //无权限提示
        void showNoAuthWarning();

        //营业时间提示
        void showOffice(boolean isBusinessHour);

        //市场通知
        void addNotice(String notice);

        //市场描述
        void showMarketInfo(MarketInfo marketInfo);

        //显示合作公司
        void showSupportCom(List<String> listCom);

        //实名认证检查
        void realNameAuthView(boolean show);

        //揽件权限检查
        void courierAuthView(boolean isAuth);

        //获取Activity
        FragmentActivity getAct();
    }
}

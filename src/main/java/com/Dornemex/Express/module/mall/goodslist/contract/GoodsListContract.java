/*
 * Pairs the goods-list view with its presenter. The presenter drives loading through
 * startDelayedLoad and loadGoodsList and reports results back through showGoods, showPlaceholder
 * or showEmpty. setPresenter comes from ResultCallback, and the lifecycle hooks come from
 * DialogActions.
 */
package com.Dornemex.Express.module.mall.goodslist.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;

import java.util.List;

public interface GoodsListContract {

    interface GoodsListView extends ResultCallback<GoodsListPresenter> {
        void showEmpty();

        /**
         * 占位提示
         *
         * @param err_info_img   图片资源Id
         * @param err_info_title 主标题
         * @param err_info_desc  副标题
         */
        void showPlaceholder(int err_info_img, String err_info_title, String err_info_desc);

        /**
         * 显示积分商品列表
         */
        void showGoods(List<IntegralDataBean> itemContent);

        /**
         * 加载过程显示&隐藏
         */
        void setLoadingState(boolean show);

        /**
         * 显示加载框
         */
        void showLoadingPage();

        /**
         * Called by the presenter just before showGoods when a non-empty list arrives.
         */
        void onSubmit();

        /**
         * Activity the presenter uses to host its loading, tip and exchange dialogs.
         */
        FragmentActivity getHostActivity();
    }

    interface GoodsListPresenter extends DialogActions {
        /**
         * 启动延迟加载
         */
        void startDelayedLoad();
        /**
         * 加载列表
         */
        void loadGoodsList();

        /**
         * 兑换商品
         */
        void exchangeGood2(String itemId);
    }
}

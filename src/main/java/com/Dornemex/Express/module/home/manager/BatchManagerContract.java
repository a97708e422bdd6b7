/*
 * Pairs a batch-management view, which switches between a loading state and content and receives a
 * list of bill entries, with a presenter that loads that data when asked.
 */
package com.Dornemex.Express.module.home.manager;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.home.adapter.BillListMultiEntity;

import java.util.List;

/**
 * 批量管理约束类
 */
public interface BatchManagerContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void showContent();

        void showDataList(List<BillListMultiEntity> dataList);

    }

    interface Presenter extends BasePresenter {
        void getData();
    }
}

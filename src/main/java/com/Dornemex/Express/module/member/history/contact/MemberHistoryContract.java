/*
 * Declares the view and presenter pair for the member purchase history screen. The presenter
 * fetches the records and drives the view, which renders rows, ends its refresh state and shows an
 * error or empty placeholder.
 */
package com.Dornemex.Express.module.member.history.contact;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.MemberHistoryBean;

import java.util.List;

public interface MemberHistoryContract {


    interface View extends BaseView<Presenter> {

        /**
         * Activity the presenter uses when it has to start the login flow.
         */
        FragmentActivity getAct();

        void endRefresh(boolean isSuccess);

        /**
         * 展示会员购买记录
         */
        void showMemberHistory(List<MemberHistoryBean> list);

        /**
         * 展示错误或空数据视图
         */
        void setErrView(int errImg, String errTips, String errDesc);
    }


    interface Presenter extends BasePresenter {

        /**
         * 获取会员购买记录
         */
        void getMemberHistory();

    }
}

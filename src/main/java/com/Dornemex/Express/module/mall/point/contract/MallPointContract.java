/*
 * Defines the view and presenter pair for the points page. The presenter loads sign-in state,
 * signs in, loads missions and acts on them, then pushes each result to the view. The view also
 * supplies the activity that requests and ads need. The two are bound through setPresenter from
 * BaseView.
 */
package com.Dornemex.Express.module.mall.point.contract;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;

import java.util.List;

public interface MallPointContract {

    interface View extends BaseView<Presenter> {

        void showSign(int day,boolean todaySigned);

        void showUseablePoints(String points);

        /**
         * 根据获取的签到天数更新
         */
        void updateSign(int days);

        void showToast(String msg);

        void showMissionLayout(List<MissionBean> missions);

        /**
         * The flag overload toggles the mission area's visibility, and the list overload fills it.
         */
        void showMissionLayout(boolean show);

        void showSignResultDialog(SigninBean data);

        void showDatePoints(List<SigninBean.DatePointBean> datePointArray);

        /**
         * Activity handed to PointsManager, app links and reward ads as their context.
         */
        FragmentActivity getAct();

        void setErrView(@DrawableRes int icon,String firstText,String secText);

        void showContent();
        void showEmptyView();
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取签到天数
         */
        void getSignDays();

        /**
         * 执行签到
         */
        void signIn();

        /**
         * 获取任务列表
         */
        void getMissions();

        /**
         * 获取任务积分
         */
        void getMissionPoints(MissionBean contents, int pos);


        void doMission(MissionBean contents, int pos);
    }
}

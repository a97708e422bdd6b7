package com.Dornemex.Express.module.mall.entry.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.mall.model.MallHomeItem;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;

import java.util.List;

/**
 * Contract between the sign-in and mall page and its presenter. The view only renders, and the
 * presenter drives loading and actions.
 */
public interface SigninContract {
    interface View2 extends ResultCallback<Presenter> {

        void setLoading(boolean loading);

        void showSuccess(String msg);

        void refreshView();

        void showEmptyView();

        void showWarning(String msg);

        void showFailure(String msg);

        void showTip(String msg);

        /**
         * The presenter takes its context from these two methods rather than holding them.
         */
        FragmentActivity getHostActivity();

        Fragment getHostFragment();

        void showPlaceholder(int type, String msg, String button);

        /**
         * consecutiveDays is the count shown in the sign-in state.
         */
        void setSignInState(int consecutiveDays, boolean isDon2day);

        void showSignInInfo(SigninBean bean);

        void showToast(String msg);

        void showMallItems(List<MallHomeItem> mallHomeItems);

        void showGoodsList(List<NativeAdBanner> list);

        void showDatePoints(List<SigninBean.DatePointBean> datePoints);

        void onSubmit();

        void showCount(int count);

        void showPoints(int points);

        void showSignInSuccess();

        void loadBanner2(String url);

        void showPointsDetail();

        void showLoadingPage();
    }

    interface Presenter extends DialogActions {
        void loadSignIn();

        void startCountdown();

        void loadGoods(String url);

        void loadPoints(String url);

        /**
         * The adapter position identifies which row the mission was tapped in.
         */
        void doMission(MissionBean towerBean, boolean ischecked, int adapterPosition);

        void onCouponChecked();

        void signIn();

        void onCouponUnchecked();


        void refresh();

        void exchangeGoods(String itemId);

        void loadBanner2(String s);

        void loadMissions();

        void exchangeMission();

        /**
         * Same arguments as doMission: the mission, the checked flag and the row position.
         */
        void doMissionReward(MissionBean tower, boolean checked, int position);
    }

}

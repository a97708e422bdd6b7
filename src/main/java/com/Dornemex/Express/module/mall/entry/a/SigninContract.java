/*
 * Defines the view and presenter contract for the sign-in and points mall screen. View2 is what
 * the presenter drives: loading and placeholder states, score, sign-in state, notices, banners,
 * date points, mall items, refresh or removal of a single row, and access to the host activity and
 * fragment. Presenter is what the view calls for actions and loads: signing in, loading missions,
 * points, notices and account info, claiming mission rewards, exchanging goods, opening links and
 * showing rules. View2 extends ResultCallback typed on Presenter, and Presenter extends
 * DialogActions.
 */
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

public interface SigninContract {
    interface View2 extends ResultCallback<Presenter> {

        void setLoading(boolean loading);

        void showSignStateTips(String msg);

        void hideNotice();

        void hideBanner();

        void showWarning(String msg);

        void showNotice(String msg);

        void showScore(String score);

        FragmentActivity getHostActivity();

        Fragment getHostFragment();

        void showPlaceholder(int type, String msg, String button);

        void setSignInState(int consecutiveDays, boolean isDon2day);

        void showSignInInfo(SigninBean bean);

        void showUserName(String name);

        void showMallItems(List<MallHomeItem> mallHomeItems);

        void showBanners(List<NativeAdBanner> banners);

        void showDatePoints(List<SigninBean.DatePointBean> datePoints);

        void showContent();

        void refreshItem(int position);

        void removeItem(int position);

        void reloadAll();

        void showAvatar(String url);

        void leavePage();

        void showLoadingPage();
    }

    interface Presenter extends DialogActions {
        void loadUserInfo();

        void openNotice();

        void exchangeGood(String goodsId);

        void loadPoints(String url);

        void claimMissionPoints(MissionBean towerBean, boolean ischecked, int adapterPosition);

        void showBannerAds();

        void signIn();

        void loadNotice();


        void loadAccountInfo();

        void openLink(String link);

        void showMissionRule(String imageUrl);

        void loadMissions();

        void showSignRule();

        /**
         * Same arguments as claimMissionPoints: the mission, the checked flag and the row position.
         */
        void doMissionReward(MissionBean tower, boolean checked, int position);
    }

}

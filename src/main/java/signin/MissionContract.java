/*
 * MVP contract for the sign-in and mission screen. MissionView shows sign-in state, date points,
 * missions, an integral value, banners, loading and errors, exposes its FragmentActivity, and
 * extends ValueCallback2 typed with MissionPresenter. MissionPresenter handles sign-in, refreshes
 * and mission actions.
 */
package signin;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;

import java.util.List;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

public interface MissionContract {

    interface MissionView extends ValueCallback2<MissionPresenter> {

        /**
         *  刷新签到状态
         */
        void updateSignState(int day, boolean force);

        void showMessage(String message);

        void showLoading();

        void hideLoading();

        void showSigninInfo(SigninBean signinBean);

        void showSigninDates(List<SigninBean.DatePointBean> datePoints);

        void showMissions(List<MissionBean> tasks);

        void showIntegral(int val);

        FragmentActivity getActivity();

        void showError(String msg);

        void showBanner(@DrawableRes int drawable, String title, String content);

        void setSigninEnabled(boolean enable);
    }

    interface MissionPresenter extends BasePresenter {

        void onSignIn();

        void onSignInRefresh();

        /**
         * 任务行为
         */
        void onMissionAction(MissionBean task, int pos);

        /**
         * Like onMissionAction, this receives the mission along with its position in the list.
         */
        void onMissionDetail(MissionBean task, int pos);
        /**
         * 刷新任务数据
         */
        void onRefresh();
    }
}

/*
 * Declares the two sides of a lottery page. The presenter interface lists what the page can
 * request: a draw, the notice, points, goods, code redemption, address submission and a prize
 * refresh. The view interface lists the calls that render the outcome: spin start, prize index,
 * lists, dialogs and loading, error and empty states. The view's generic parameter binds it to
 * this presenter type.
 */
package app.mall.lottery;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryBean;

import java.util.List;

public interface LotteryContract {

    /**
     * Presenter 抽奖页面表现层
     */
    interface LotteryPresenter extends BasePresenter {
        /**
         * 抽奖
         */
        void startLottery();
        /**
         * 获取公告
         */
        void getNotice();
        /**
         * 获取积分
         */
        void loadIntegral();
        void loadGoods();
        /**
         * Takes the code exactly as given; the contract sets no rule on its format or on empty
         * input.
         */
        void redeemCode(String code);

        /**
         * The single argument is a good's id as a string.
         */
        void submitAddress(String goodId);

        void refreshPrizes();
        /**
         * 页面初始化
         */
        void onCreatePresenter();

        void onStart();

        void onDestroy();

    }

    /**
     * View 抽奖页面视图
     */
    interface LotteryView extends ValueCallback2<LotteryPresenter> {
        /**
         * 页面标题
         * @param title
         */
        void showTitle(String title);

        /**
         * 开始抽奖
         */
        void startSpin();

        void setButtonEnabled(boolean enable);

        /**
         * @param index 奖品序号
         */
        void showPrize(int index);

        /**
         * The points list, a progress value and a count of chances are each handed over as plain
         * data to show.
         */
        void showIntegralList(List<IntegralDataBean> data);
        void showProgress(int price);
        void showChances(int chances);
        /**
         * The list received holds NativeAdBanner entries.
         */
        void showAddressList(List<NativeAdBanner> goodList);

        void showGoodsList(List<LotteryBean.LotteryGoodBean> goodList);
        /**
         * @param icon  对话框使用的icon
         * @param title  对话框标题
         * @param message 对话框提示消息
         */
        void showIntegralDialog(@DrawableRes int icon, String title, String message);

        /**
         * The award type is a free string, so the caller and the view must agree on its values.
         */
        void showWinningGood(LotteryBean.LotteryGoodBean goodBean,String awardType);
        /**
         * 显示抽奖结果窗口
         */
        void showResultDialog();
        /**
         * Message, warning and error each take display text, while retry has no arguments.
         */
        void showMessage(String message);
        void showWarning(String warning);

        void showError(String message);
        void showRetry();
        void showLoading();
        void hideLoading();
        /**
         * 页面仅无数据情况下的显示
         */
        void showEmptyState();
        /**
         * 完成当前视图
         */
        void finishView();

        /**
         * Expose the hosting activity and fragment of the view.
         */
        FragmentActivity getActivity();

        Fragment getFragment();
    }
}

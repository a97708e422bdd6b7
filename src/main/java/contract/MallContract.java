package contract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryBean;
import java.util.List;

/**
 * View and presenter contracts of the screens that name MallContract; the members are the ones those
 * screens implement and call.
 */
public interface MallContract {
    interface AddressView {
        Fragment asFragment();
        FragmentActivity getHostActivity();
        void hideBanner();
        void hideNotice();
        void onDrawResult(LotteryBean.LotteryGoodBean good, String message);
        void onLoadSuccess();
        void onMessage(String text);
        void refreshAll();
        void refreshItem(int position);
        void removeItem(int position);
        void setLotteryGoods(List<LotteryBean.LotteryGoodBean> goods);
        void setPresenter(MallContract.MallPresenter presenter);
        void setRefreshEnabled(boolean enable);
        void showBanners(List<NativeAdBanner> entries);
        void showData(List<IntegralDataBean> dataBeans);
        void showIntegration(String integration);
        void showLotteryCount(int count);
        void showNotice(String notice);
        void startLottery();
    }

    interface MallPresenter {
        void drawLottery();
        void exchangeGood(String arg);
        void getNotice();
        void loadBanners();
        void loadGoodsList();
        void openNotice();
        void refreshLotteryCount();
        void refreshUserInfo();
        void start();
    }
}

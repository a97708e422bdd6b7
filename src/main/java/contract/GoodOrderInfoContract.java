package contract;

import androidx.fragment.app.FragmentActivity;

/**
 * View and presenter contracts of the screens that name GoodOrderInfoContract; the members are the ones those
 * screens implement and call.
 */
public interface GoodOrderInfoContract {
    interface OrderInfoView {
        FragmentActivity getHostActivity();
        void loadGoodImage(String image);
        void setCreateTime(String date);
        void setCredits(String credits);
        void setDescription(String description);
        void setGoodName(String name);
        void setPresenter(GoodOrderInfoContract.Presenter presenter);
        void setRedeemCode(String code);
        void setRedeemInfo(String miniUserName, String miniPath);
        void setUseButton(String btnMessage);
        void setUseButtonVisible(boolean isUsed);
        void setUseIntroduce(String introduce);
        void showServerError();
    }

    interface Presenter {
        void loadOrderInfo(String arg);
    }
}

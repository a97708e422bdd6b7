package contract;

import androidx.fragment.app.FragmentActivity;

/**
 * View and presenter contracts of the screens that name GoodDetailContract; the members are the ones those
 * screens implement and call.
 */
public interface GoodDetailContract {
    interface DetailView {
        FragmentActivity getHostActivity();
        void loadDetailImage(String detailImage);
        void loadHeadImage(String icon);
        void setDescription(String introduce);
        void setExpiryDate(String date);
        void setGoodName(String name);
        void setPresenter(GoodDetailContract.Presenter presenter);
        void setUseIntroduce(String introduce);
        void showServerError();
        void updateExchangeButton(String points, String status, String isFree);
    }

    interface Presenter {
        void exchangeGood(String arg);
        void loadGoodDetail(String arg);
    }
}

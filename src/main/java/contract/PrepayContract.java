package contract;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.order.citysend.CitySendOrderInfoBean;

/**
 * View and presenter contracts of the screens that name PrepayContract; the members are the ones those
 * screens implement and call.
 */
public interface PrepayContract {
    interface Presenter {
    }

    interface View {
        void bindPresenter(PrepayContract.Presenter presenter);
        void clearFooters();
        void clearHeaders();
        Fragment getFragment();
        FragmentActivity getHostActivity();
        void hideCountDown();
        void hideDetailHint();
        void hidePrepayDetail();
        void initViewAndData(android.view.View contentView);
        void notifyListChanged();
        void onDataLoaded();
        void resetMenu();
        void resetViews();
        void showAdsDialog(NativeAds nativeAds);
        void showBarcode(String code, Bitmap bitmap);
        void showCancelAndServiceMenu();
        void showCancelServiceCourierMenu();
        void showCancelView(String orderType, String cancelType, SpannableStringBuilder text);
        void showComplaintMenu(boolean isProgress);
        void showContactCourierMenu();
        void showContactCourierMenuAlt();
        void showContactServiceMenu();
        void showCountDown(String countTimeText);
        void showCourierGet();
        void showCourierInfo(String courierName, String courierPhone, String courierInfo);
        void showDetailHint();
        void showError(String error);
        void showExpNumber(SpannableStringBuilder builder);
        void showExpNumberText(String expCode, String number);
        void showFinalPay(SpannableStringBuilder builder);
        void showOrderDetail(CitySendOrderInfoBean orderInfo);
        void showPayNowMenu();
        void showPrepayDetail(CitySendOrderInfoBean prePayOrderBean);
        void showPrepayInfo(SpannableStringBuilder builder);
        void showReorderMenu();
        void showReorderNextMenu();
        void updateCancelInfo(String price, SpannableStringBuilder cancelPrice, SpannableStringBuilder
                    cancelPriceHint);
        void updateCancelReason(SpannableStringBuilder builder);
        void updateCourierStatus(String statusText, SpannableStringBuilder builder);
    }
}

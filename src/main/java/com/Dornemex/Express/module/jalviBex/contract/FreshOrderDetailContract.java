package com.Dornemex.Express.module.jalviBex.contract;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;

/**
 * 生鲜寄件订单详情：view/DispatchOrderFragment 与 order/OrderDetailPresenter 之间的约定，
 * 只含双方互相调用且已实现的方法
 */
public interface FreshOrderDetailContract {

    interface View {

        void setPresenter(Presenter presenter);

        FragmentActivity getHostActivity();

        Fragment asFragment();

        void loadData();

        void setPayVisible(boolean success);

        void showEmptyState(String reason);

        void refreshOrderList();

        void showCourierGet();

        void updateCourierGet(String title, SpannableStringBuilder stringBuilder);

        void updateCourierGetDetail(String title, SpannableStringBuilder tip, SpannableStringBuilder thirdLine);

        void showMarketInfo(MarketInfo marketInfo);

        void showOrderAddress(OrderInfoBean bean);

        void showOrderInfo(OrderInfoBean bean);

        void hideOrderInfo();

        void setDetailTag(String detail);

        void showOrderDetail(OrderInfoBean bean);

        void hideOrderDetail();

        void showPrepayFooter();

        void hidePrepayFooter();

        void showExpNumber(String title, String value);

        void hideOrderMenu();

        void showCancelButtonOnly();

        void showCancelOrderButtons();

        void showPayButtons();

        void showPayActionButtons();

        void showPayFinal(SpannableStringBuilder span);

        void setPayFinalText(String payStatusText);

        void setPayFinalInfo(int drawableId, String infoText, int textColor);

        void showNoticeWarning(String content);

        void showWarningText(SpannableString text);

        void hideWarning();

        void setBottomWarning(String warning);

        void showCourierActionsWith(boolean showWallet);

        void hideCourierActions();

        void updateCourierInfo(SpannableStringBuilder span);

        void setShareOrderText(String text, int startDrawable);

        void hideShareOrder();

        void showShareOrderPop(String title, String content, int level);

        void showOrderSuccessPop();

        void showFooterAd(NativeAds ad);

        void hideFooterAd();

        void showHeaderAd(NativeAds ad);

        void hideHeaderAd();

        void showAdDialog(NativeAds ads);
    }

    interface Presenter {

        void loadOrderDetail();

        void onDetach();

        void showPaySuccess();

        void contactService();

        void trackShareClick(String btnType);

        void shareOrder();

        void goPay();

        void showHurryItem();

        void hideHurryItem();

        void openPriceDetail();

        void toggleMoreInfo(String state);

        void callCourier();

        void cancelOrder();

        void queryExpress();

        void onPayHelpClick();

        void onPayClick();

        void commentCourier();

        void showComment();

        void sendAgain(boolean withReceiver);

        void complain();

        void cashOut();

        void openElectronicStub();

        void trackEvent(String eventName);
    }
}

package com.Dornemex.Express.module.wishsent.contract;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.eltara.widgets.popup.PopupItem;

import java.util.List;

/**
 * Contract between the wish-send order detail page (OrderDetailFragment) and its presenter
 * (OrderDetailPresenterImpl): the view methods the page writes and the actions it forwards.
 */
public interface OrderDetailContract {

    interface View {
        void setPresenter(Presenter presenter);

        FragmentActivity getHostActivity();

        Fragment getFragment();

        /**
         * Ends the pull-down refresh; true after a successful load.
         */
        void setPayVisible(boolean success);

        void showLoginDialog();

        void showLoadError(String message);

        void refreshList();

        void hideBottomMenu();

        void clearHeaderViews();

        void clearFooterViews();

        void resetViews();

        void showOrderDetail(OrderInfoBean orderInfo);

        void showWarning(String content);

        void hideWarning();

        void showAdDialog(NativeAds nativeAds);

        void showPrepayInfo(SpannableStringBuilder prepayState, String prepayTips, String prepayDetail);

        void showPrepayCountDown(String text);

        void showDetailFooter();

        void hideDetailFooter();

        void showPrepayDetail(OrderInfoBean orderInfo);

        void hidePrepayDetail();

        void expandOrderDetail(OrderInfoBean orderInfo);

        void collapseOrderDetail();

        void setDetailToggleTag(String state);

        void showDesignateCourier(String courierText, String tipsText, SpannableStringBuilder spannableStringBuilder);

        void showDesignateCourierFull(String courierText, String tipsText, SpannableStringBuilder waitText, String logoUrl, SpannableStringBuilder couriername);

        void setDesignateWaitText(SpannableStringBuilder spannableStringBuilder);

        void showCancelView(String courierText, String tipsText, SpannableStringBuilder waitText);

        void hideCancelView();

        void showCourierGet();

        void hideCourierGet();

        void setCourierState(String state, SpannableStringBuilder tips);

        void setCourierStateWithTips(String state, SpannableStringBuilder tips, SpannableStringBuilder stateWithTips);

        void setMarketInfo(MarketInfo marketInfo);

        void showBarcode(String barcode, Bitmap bitmap);

        void hideBarcode();

        void hideMarketing();

        void showContactCourierButton();

        void showOrderNumber(String bottomMenuTipText, String marketNum);

        void hideExpNumber();

        void showExpNumberText(SpannableStringBuilder spannableStringBuilder);

        void showPayFinal(SpannableStringBuilder spannableStringBuilder);

        void showComment(SpannableString commentTitle, SpannableString commentRightText, boolean enableComment);

        void showTips(String tips, int type);

        void showBannerAd(NativeAds nativeAds);

        void showNativeAd(NativeAds nativeAds);

        void showNextOrderButton();

        void showPopupMenu(List<PopupItem> list);

        void showReorderButton();

        void showComplaintButtons(boolean hasComplaintRecord);

        void showTicketButtons(boolean hasComplaintRecord);
    }

    interface Presenter {
        void loadOrderStatus();

        void pay();

        void showDetail();

        void refreshView();

        void showPaySuccess();

        void callCourier();

        void openBillingDetails();

        void openBillingActivity();

        void openShareOrder();

        void showRedispatch(boolean isShowBtn);

        void toggleDetail(String state);

        void urgeOrder();

        void confirm();

        void cancel();

        void onMessage(String msg);

        void openComplaint();

        void feeComplaint();

        void showMenu();

        void openTrack();

        void openHelp();

        void showFeeDialog();

        void queryExpress();

        void onDestroy();

        void showEvaluate();

        void onResume();

        void shareTrack(String vaueName);
    }
}

package com.Dornemex.Express.module.dispatchorder.mvp.contract;

import android.graphics.Bitmap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import java.util.List;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.module.dispatchorder.mvp.contract.OrderActionView;
import com.eltara.widgets.popup.PopupItem;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

/**
 * View of the international order detail (ZalvaLixOrderFragment) as its OrderDetailPresenter drives it.
 */
public interface GlobalOrderView {

    void onDataEmpty();

    void onStatusUpdate(String status, int ordersource);

    void onImageLoaded(String url, Bitmap bitmap);

    void onPrepare();

    void notifyListChanged();

    void hideBottomBar();

    void showPrePayInfo(SpannableStringBuilder highlightText, String alipayText, String wechatText);

    void showPrePayCountDown(String time);

    void showPayDetailFooter();

    void hidePayDetailFooter();

    void showOrderDetail(GlobalOrderInfoBean orderInfo);

    void clearHeaderViews();

    void clearFooterViews();

    void resetViews();

    void fillOrderInfo(GlobalOrderInfoBean orderInfo);

    void collapseOrderInfo();

    void showDeclaration();

    void hideDeclaration();

    void showInternationalFlag();

    void showDomesticFlag();

    void showOrderActions();

    void hideOrderActions();

    void setDetailToggleState(String status);

    void showDesignateCourier(String title, String notice, SpannableStringBuilder waitInfo);

    void showCancelView(String title, String notice, SpannableStringBuilder waitInfo);

    void setDesignateCourierInfo(SpannableStringBuilder detail);

    void showCourierGet();

    void setCourierGetInfo(String courierGetTitle, SpannableStringBuilder courierGetInfo);

    void setCourierGetDetail(String courierGetTitle, SpannableStringBuilder courierGetInfo, SpannableStringBuilder courierGetDetail);

    void showMarketInfo(MarketInfo marketInfo);

    void showContactCourierButton();

    void showExpNumber(String comName, String expNumber);

    void hideExpNumber();

    void showExpNumberTips(SpannableStringBuilder tips);

    void showPayFinal(SpannableStringBuilder payText);

    void showPayFinalWithTips(SpannableStringBuilder payText);

    void showComment(SpannableString leftText, SpannableString rightText, boolean canComment);

    FragmentActivity getHostActivity();

    void showAgainOrderButton();

    void showReorderButton();

    void showMorePopup(List<PopupItem> popupList);

    void showComplaintButtons(boolean hasComplaint);

    void showInquiryButtons(boolean hasInquired);

    void showErrorView(String errorInfo);

    void showWarningView(String warning);

    void hideWarning();

    void showAdDialog(NativeAds ads);

    void showFooterAd(NativeAds ads);

    void hideFooterAd();

    void showBannerAd(NativeAds ads);

    void hideBannerAd();

    Fragment asFragment();

    void setPresenter(OrderActionView presenter);

    /** Ends the pull-to-refresh, success or not (the list fragment's setPayVisible). */
    void setPayVisible(boolean success);

    /** Asks the user to log in again when the token is no longer valid (the title fragment's showLoginDialog). */
    void showLoginDialog();

    // The presenter's names for four of the calls above.

    /** Status header with the product's logo and name (showWishSentInfo). */
    default void showStatusWithProduct(String title, String tips, SpannableStringBuilder waitInfo, String logo, SpannableStringBuilder productName) {
        showWishSentInfo(title, tips, waitInfo, logo, productName);
    }

    /** Status header without product (showDesignateCourier). */
    default void showStatus(String title, String tips, SpannableStringBuilder waitInfo) {
        showDesignateCourier(title, tips, waitInfo);
    }

    /** The wait is over: the header offers the call button (showCallButton). */
    default void hideCountdown() {
        showCallButton();
    }

    default Fragment getHostFragment() {
        return asFragment();
    }

    void showWishSentInfo(String title, String additionalTips, SpannableStringBuilder hot, String courierLogo, SpannableStringBuilder courierName);

    void setWishSentRemark(String remark);

    void showCallButton();

    void hideCallButton();

    }

package com.Dornemex.Express.module.dispatchorder.contract;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.DialogActions;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.eltara.widgets.popup.PopupItem;

import java.util.List;

/**
 * Contract between the order detail page opened by sign (detail2.OrderDetailFragment) and its
 * presenter (orderdetail.presenter.OrderDetailPresenter): the view methods the page writes, the
 * steps the presenter calls under its own names (forwarded to the page's), and the actions the
 * page calls on the presenter.
 */
public interface OrderDetailContract {

    interface View {

        void setPresenter(Presenter presenter);

        FragmentActivity getHostActivity();

        Fragment getFragment();

        void setPayVisible(boolean success);

        void showLoginDialog(boolean hasToast);

        void showLoadError(String message);

        void hideButtons();

        void clearHeaders();

        void clearFooters();

        void resetViews();

        void hideBottomWarning();

        void showOrderDetail(OrderInfoBean orderBean);

        void showPreAd(NativeAds ads);

        void hidePreAd();

        void showBottomAd(NativeAds ads);

        void hideBottomAd();

        void showAdDialog(NativeAds adinfo);

        void showShareCard(ShareOrderParams shareOrderParams);

        void hideSpecialTips();

        void showCourierGet();

        void showMarketInfo(MarketInfo marketInfo);

        void setCourierGetText(String state, SpannableStringBuilder thirdLineText);

        void setCourierGetLink(String state, SpannableString spannableString);

        void setCourierGetTips(String stateTips, SpannableStringBuilder timeTips, SpannableStringBuilder retry);

        void showEditAndCallButtons();

        void showSingleSendButtonAlt();

        void showPayButtons();

        void showExpNumber(String expressNumber, String needCopyWords);

        void hideExpNumber();

        void refreshList();

        void showCashOutMoney(boolean cashable);

        void hideCashOut();

        void setCourierTipsText(SpannableStringBuilder trackNumberText);

        void showNotificationText(String tipsText);

        void showNotificationText(SpannableString tipsText);

        void hideNotificationText();

        void showPayFinal(SpannableStringBuilder payFinalTitle);

        void setPayFinalText(String showText);

        void setPayFinalWithIcon(int resId, String text, int color);

        void showBottomWarning(String warning);

        void hideShareOrder();

        void showPrePayFooter();

        void hidePrePayFooter();

        void showPrepayDetail(OrderInfoBean orderBean);

        void hidePrepayDetail();

        void showOrderInfo(OrderInfoBean orderBean);

        void hideOrderInfo();

        void setShowDetailTag(String show);

        void showMoreMenu(List<PopupItem> items);

        /* Steps of the presenter, as this page names them. */
        default Fragment getHostFragment() { return getFragment(); }

        default void onLoadFinished(boolean success) { setPayVisible(success); }

        default void onTokenInvalid() { showLoginDialog(true); }

        default void showServerError(String message) { showLoadError(message); }

        default void showDetailLayout() { hideButtons(); }

        default void bindOrderHeader() { clearHeaders(); }

        default void bindOrderAddress() { clearFooters(); }

        default void bindOrderGoods() { resetViews(); }

        default void bindOrderButtons() { hideBottomWarning(); }

        default void showExtraInfo(OrderInfoBean orderBean) { showOrderDetail(orderBean); }

        default void showBannerAdLayout() { hidePreAd(); }

        default void bindBannerNativeAds(NativeAds ads) { showPreAd(ads); }

        default void showImageAdLayout() { hideBottomAd(); }

        default void bindImageNativeAd(NativeAds ads) { showBottomAd(ads); }

        default void showDetailPopAd(NativeAds ads) { showAdDialog(ads); }

        default void showPendingInfo(ShareOrderParams params) { showShareCard(params); }

        default void resetStatusLayout() { hideSpecialTips(); }

        default void showStatusLayout() { showCourierGet(); }

        default void showProgressInfo(MarketInfo marketInfo) { showMarketInfo(marketInfo); }

        default void showStatusDesc(String state, SpannableStringBuilder desc) { setCourierGetText(state, desc); }

        default void showStatusDesc(String state, SpannableString link) { setCourierGetLink(state, link); }

        default void showCancelDesc(String state, SpannableStringBuilder cancelTime, SpannableStringBuilder reason) { setCourierGetTips(state, cancelTime, reason); }

        default void showActionLayout() { showEditAndCallButtons(); }

        default void showCanceledLayout() { showSingleSendButtonAlt(); }

        default void showExpressInfo(String comName, String expressNumber) { showExpNumber(comName, expressNumber); }

        default void showEmptyTrackView() { hideExpNumber(); }

        default void notifyContentChanged() { refreshList(); }

        default void setCashOutEnabled(boolean enabled) { showCashOutMoney(enabled); }

        default void showRebateTip(SpannableStringBuilder tip) { setCourierTipsText(tip); }

        default void showRebateFinished() { hideCashOut(); }

        default void showRebateExpired() { hideCashOut(); }

        default void showNotice(String notice) { showNotificationText(notice); }

        default void showPayNotice(SpannableString notice) { showNotificationText(notice); }

        default void hideNotice() { hideNotificationText(); }

        default void showPrice(SpannableStringBuilder price) { showPayFinal(price); }

        default void showPayHelpEntry(int iconRes, String text, int color) { setPayFinalWithIcon(iconRes, text, color); }

        default void showPriceTip(String tip) { showBottomWarning(tip); }

        default void showPayButton(String text) { setPayFinalText(text); }

        default void showPaidState() { showPayButtons(); }

        default void hidePayState() { hideShareOrder(); }

        default void showErrorView() { showPrePayFooter(); }

        default void hideErrorView() { hidePrePayFooter(); }

        default void showMoreInfo(OrderInfoBean orderBean) { showOrderInfo(orderBean); }

        default void hideMoreInfo() { hideOrderInfo(); }

        default void setMoreFlag(String flag) { setShowDetailTag(flag); }

        default void showMenuPopup(List<PopupItem> items) { showMoreMenu(items); }
    }

    interface Presenter extends DialogActions {

        void loadDetail();

        void onResume();

        void onPause();

        void pay();

        void refreshContent();

        void showErrorState();

        void showPaySuccess();

        void callCourier();

        void openPriceDetail();

        void showPayHelp();

        void openShareOrder();

        void openSendOrder(boolean withReceiver);

        void toggleMore(String currentFlag);

        void urgeOrder();

        void openComplaint();

        void showMoreMenu();

        void openOrderEdit();

        void openHelpCenter();

        void showCourierDialog();

        void openExpressInfo();

        void showEvaluate();

        void flushPendingDisplay();

        void trackShareButton(String btnType);

        void trackEvent(String eventName);

        void openRebateList();

        void openCashOut();

        void showEmptyTrack();
    }
}

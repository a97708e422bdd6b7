package contract;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.eltara.widgets.popup.PopupItem;
import java.util.List;

/**
 * View and presenter contracts of the screens that name DispatchContract; the members are the ones those
 * screens implement and call. Screens of different kinds implement the same nested type, so a
 * method only some of them implement has an empty default.
 */
public interface DispatchContract {
    interface DispatchActions {
        void cancelOrder();
        void comment();
        void complain();
        void contactCourier();
        void expandOrderDetail();
        void feeAppeal();
        void loadOrder();
        void onCourierActionClick();
        void onCourierOptionClick();
        void onDestroy();
        void onDissatisfiedClick();
        void onExpIdClick();
        void onExpNumberOperationClick();
        void onPayResult();
        void openElectronicReceipt();
        void openHelpCenter();
        void orderAgain(boolean arg);
        void payFinal();
        void prepay();
        void reload();
        void setShareType(Object arg);
        void share();
        void toggleOrderDetail(Object arg);
        void togglePrepayDetail();
        void track(String arg);
    }

    interface DispatchPresenter {
    }

    interface DispatchView {
        void clearViews();
        Fragment getFragment();
        void hideCourierButton();
        void hideMenu();
        void hideSecondWarning();
        void hideShareOrder();
        void onImageReady(String key, Bitmap bitmap);
        void removeAdsView();
        void removeAllFooters();
        void removeDetailFooter();
        void removeExpNumberHeader();
        void removeFooterAds();
        void removePrepayDetailFooter();
        void removeSpecialTips();
        void setDetailToggleTag(String tag);
        void setPresenter(DispatchContract.DispatchPresenter presenter);
        void showCancelOrderButtons();
        void showCashOutHelp();
        void showComplaintButtons(boolean inProgress);
        void showComplaintMenu(boolean inProgress);
        void showCourierButton();
        void showElectronicReceipt();
        void showExpNumberCard(String waybillNo, String brandImg);
        void showExpNumberText(SpannableStringBuilder expNumber);
        void showFooterAds(NativeAds nativeAds);
        void showHeaderAds(NativeAds nativeAds);
        void showLoadError(String errorDesc);
        void showNextAndNotifyButtons();
        void showNextOrderButton();
        void showOperationAdsDialog(NativeAds nativeAds);
        void showOrderInfo(OrderInfoBean orderInfoBean);
        void showPayFinal(SpannableStringBuilder tip);
        void showPopupMenu(List<PopupItem> items);
        void showReorderButton();
        void showShareOrderDialog(String siteName, String phone, int priceType);
        void showShareOrderForDispatchDialog(ShareOrderParams params);
        void showShareOrderNumber(String orderNumberText, int drawableId);
        void showSpecialTips(SpannableString tips);
        void showWarning(String title);
        void updateListTip(String tip);
    }

    interface GlobalOrderView {
        void addDetailFooter();
        void clearViews();
        Fragment getFragment();
        int getTitleBarRightIcon();
        void hideCourierGetView();
        void hideDesignateCourier();
        void hideExpNumberView();
        void onNoticeClick(String s, int i);
        void onPermissionGranted();
        void reloadPresenter();
        void removeDetailFooter();
        void setPresenter(DispatchContract.Presenter presenter);
        void showCancelOrderBar();
        void showCancelView(String title, String more, SpannableStringBuilder content);
        void showCommentItem(SpannableString text, SpannableString text2, boolean canClick);
        void showContactBar();
        void showCourierGet();
        void showCourierMessage();
        void showDeclaration();
        void showDesignateCourier(String title, String content, SpannableStringBuilder distance, String tag, SpannableStringBuilder tag_distance);
        void showDesignateCourierInfo(String name, String phone, SpannableStringBuilder distance);
        void showDesignateCourierView();
        void showExpNumber(SpannableStringBuilder expNumber);
        void showExpNumberAndCopy(String expNumberText, String copyText);
        void showLoadError(String errMsg);
        void showLogisticsInfo(String info);
        void showOrderDetail(GlobalOrderInfoBean bean);
        void showPayActions(boolean isMarketOrder);
        void showPayFinal(SpannableStringBuilder btn);
        void showPayFinalWithHelp(SpannableStringBuilder btn);
        void showPrePayCountDown(String countDown);
        void showPrePayView(SpannableStringBuilder prepay, String title, String subTitle);
        void showRefreshBar();
        void showRetryPayBar(boolean isMarketOrder);
        void updateCourierGetDetail(String info, SpannableStringBuilder phone, SpannableStringBuilder msg);
        void updateCourierGetInfo(String info, SpannableStringBuilder phone);
        void updateDesignateCourier(String title);
        void updateDesignateCourierDetail(SpannableStringBuilder distance);
        void updateMarketInfo(MarketInfo marketInfo);
        // Written by YTZalvaLixOrderFragment (or its base classes) and called by GlobalOrderDetailPresenter.
        FragmentActivity getHostActivity();
        void finishRefresh(boolean success);
        void showLoginExpiredDialog();
        void hideMenuBar();
        void removeAllHeaders();
        void removeAllFooters();
        void refreshList();
        void showWarningMessage(String msg);
        void hideWarning();
        void showGlobalOrderInfo(GlobalOrderInfoBean bean);
        void showOperationAdsDialog(NativeAds ads);
        void removeDeclaration();
        void showNotLoginBar();
        void setExpandTag(String tag);
        void collapseOrderDetail();
        void showPopupMenu(List<PopupItem> items);
        void showSecondNumberEntry();
        void hideGlobalLoading();
        void onRetryClicked();
        void removeExpNumberHeader();
        void removeFloatingAd();
        void showFooterAds(NativeAds ads);
        void showFloatingAd(NativeAds ads);
        void removeFooterAds();
        void onImageLoaded(String url, Bitmap bitmap);
        void hideOrderInfoSection();
        void bindOrderInfoAction();
    }

    interface OrderPresenter {
        void cancelOrder();
        void comment();
        void complain();
        void contactCourier();
        void feeAppeal();
        void loadOrderDetail();
        void onCourierActionClick();
        void onCourierContactClick();
        void onDestroy();
        void onDissatisfiedClick();
        void onExpNumberClick();
        void onPayResult();
        void openHelpCenter();
        void orderAgain(boolean arg);
        void payFinal();
        void prepay();
        void reportEvent(String arg);
        void setShareType(Object arg);
        void shareOrder();
        void showElectronicStub();
        void showFinalPayDetail();
        void showOrderDetail();
        void showPayDetail();
        void toggleOrderInfo(Object arg);
        void togglePrepayDetail();
    }

    interface OrderView {
        default void addPrepayFooter() {}
        void clearViews();
        default void expandOrderInfo(OrderInfoBean orderInfoBean) {}
        FragmentActivity getHostActivity();
        default Fragment getHostFragment() { return null; }
        default void hideShareButton() {}
        void hideWarning();
        default void notifyDataChanged() {}
        void removeAllFooters();
        void removeAllHeaders();
        default void removeExpNumberHeader() {}
        default void removeFooterAd() {}
        default void removePrepayDetail() {}
        default void removePrepayFooter() {}
        default void removeSpecialTips() {}
        default void setCourierInfo(SpannableStringBuilder content) {}
        void setPresenter(DispatchContract.DispatchPresenter presenter);
        default void setToggleTag(String text) {}
        default void showBottomWarning(String content) {}
        default void showCancelInfo(String content1, String content2, SpannableStringBuilder num) {}
        default void showComment(SpannableString content, SpannableString content1, boolean canComment) {}
        default void showComplainMenu(boolean needProgress) {}
        default void showCourierStatus(String expNumber, SpannableStringBuilder content1) {}
        default void showCourierStatusDetail(String expNumber, SpannableStringBuilder content1, SpannableStringBuilder content2) {}
        default void showDesignateCourier(String expNumber, String content1, SpannableStringBuilder content2) {}
        void showError(String errorInfo);
        void showExpNumber(String expName, String expNumber);
        default void showExpNumberText(SpannableStringBuilder expNumber) {}
        default void showFeeAppealMenu(boolean needProgress) {}
        default void showOperationAdsDialog(NativeAds nativeAds) {}
        default void showOrderSuccessDialog() {}
        void showPayFinal(SpannableStringBuilder titleAppend);
        void showPrepayCountDown(String countDown);
        void showPrepayDetail(OrderInfoBean orderInfoBean);
        default void showQrCode(String expNumber, Bitmap qrImg) {}
        default void showShareButton(String text, int drawableLeftResId) {}
        default void showShareOrderDialog(String no, String content, int claredNum) {}
        default void showSpecialTips(SpannableString content) {}
        void showWarning(String warningContent);
        void updateDesignateCourier(SpannableStringBuilder titleAppendDesc);
    }

    interface Presenter {
    }
}

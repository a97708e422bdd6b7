/*
 * Declares the MVP contracts for order screens: view interfaces a presenter drives to show data,
 * progress, errors and dialogs, and presenter interfaces a view calls for user actions and
 * lifecycle events. BaseOrderView and BaseOrderPresenter hold the shared members, and every other
 * nested interface extends one of them, directly or through OrderInfoView, which adds
 * OrderInfoBean display. Only declarations live here, so an implementation must supply every
 * inherited method too.
 */
package contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderType;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.popup.MenuItem;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

import java.util.List;

public interface OrderContract {

    /**
     * Clipboard actions on the order numbers plus paste and clear; as a BaseOrderPresenter it also
     * carries that whole lifecycle set.
     */
    interface ClipboardPresenter extends BaseOrderPresenter {
        void clearClipboard();
        void copyExpressNo();
        void copyOrderNo();
        void pasteText();
    }

    /**
     * Extends OrderInfoView rather than BaseOrderPresenter, so an implementer takes on every view
     * method of BaseOrderView and OrderInfoView besides these two global-order members.
     */
    interface GlobalOrderPresenter extends OrderInfoView {
        void refreshGlobalOrder();
        /**
         * Takes two plain strings and two styled builders; the builders are spannable so callers
         * can pass text with spans already applied.
         */
        void loadGlobalDetails(String details, String subtitle, SpannableStringBuilder content,
                               String caption, SpannableStringBuilder text);
    }

    /**
     * Share-settings screen on top of OrderInfoView; most members come in show/hide pairs for one
     * UI part, such as progress, retry, warning and dialog.
     */
    interface ShareSettingsView extends OrderInfoView {
        void setSettingsEnabled(boolean enabled);
        void hideSettingsWarning();
        void showSettingsFee(double fee);
        /**
         * Same status, mail and order parameter shape as the status methods of the detail, share
         * and edit views.
         */
        void showSettingsStatus(int status, String mail, int order);
        void showSettingsNote(SpannableString note);
        void showSettingsUpdated();
        void setSettingsChecked(boolean root);
        void showSettingsTitle(String tab, SpannableString code);
        void showSettingsError();
        void hideSettingsDialog();
        void showSettingsProgress();
        void showSettingsParams(ShareOrderParams params);
        void showSettingsWarning();
        void clearSettingsInput();
        void showSettingsLabel(String email);
        void showSettingsLink(String code);
        void showSettingsDetailNote(SpannableString note);
        void showSettingsColorText(String tab, String label, @ColorInt int error);
        void showSettingsRetry();
        void showSettingsCode(String pertinent);
        void hideSettingsRetry();
        /**
         * dispatch is constrained by the DispatchOrderType annotation, so only the values it
         * allows should be passed.
         */
        void showDispatchType(@DispatchOrderType int dispatch);
        void hideSettingsDetail();
        void showSettingsDialog();
        void showSettingsDetailHint(SpannableStringBuilder settings);
        void showSettingsEmpty();
        void showSettingsSaved();
        void hideSettingsProgress();
    }

    /**
     * Search lifecycle of load, refresh and cancel, on top of the shared presenter members.
     */
    interface SearchPresenter extends BaseOrderPresenter {
        void cancelSearch();
        void loadSearch();
        void refreshSearch();
    }

    /**
     * Extends BaseOrderView directly, skipping OrderInfoView, so the order arrives as
     * GlobalOrderInfoBean through showGlobalOrder and showGlobalOrderUpdate instead of
     * OrderInfoBean.
     */
    interface GlobalOrderView extends BaseOrderView {
        void hideGlobalEmpty();
        void showGlobalOrder(GlobalOrderInfoBean order);
        void clearGlobalInput();
        void showGlobalRetry();
        void showGlobalDetails(String subtitle, String gift, SpannableStringBuilder order2,
                               String caption, SpannableStringBuilder content);
        void showGlobalOrderUpdate(GlobalOrderInfoBean order);
        void hideGlobalLoading();
        void showGlobalEmpty();
        void showGlobalStatus();
        void showGlobalNo(String no);
        void showGlobalLoading();
        void showGlobalNote();
        void hideGlobalRetry();
        void showGlobalTitle(SpannableStringBuilder details);
        void showGlobalPrice();
    }

    /**
     * Payment flow of load, refresh, confirm, cancel and retry, with a paired show and hide for
     * the detail panel and setters for text and a long value.
     */
    interface PaymentPresenter extends BaseOrderPresenter {
        void refreshPayment();
        void loadPayment();
        void confirmPayment();
        void cancelPayment();
        void showPaymentDetail();
        void hidePaymentDetail();
        void retryPayment();
        void setPaymentText(String text);
        void setPaymentValue(long value);
    }

    /**
     * Express lookup flow that loads, refreshes, cancels and shows the result.
     */
    interface ExpressPresenter extends BaseOrderPresenter {
        void refreshExpress();
        void showExpressResult();
        void cancelExpress();
        void loadExpress();
    }

    /**
     * Order-detail screen on top of OrderInfoView, mirroring the share-settings members under a
     * Detail prefix with fewer entries.
     */
    interface OrderDetailView extends OrderInfoView {
        void showDetailCode(String it);
        void clearDetailInput();
        void showDetailUpdated();
        void showDetailTitle(String label, SpannableString pertinent);
        void showDetailLink(String onName);
        void showDetailNote(SpannableString note);
        void hideDetailDialog();
        void showDetailParams(ShareOrderParams params);
        void showDetailSubNote(SpannableString settings);
        void setDetailEnabled(boolean enabled);
        void hideDetailProgress();
        void showDetailColorText(String tab, String caption, @ColorInt int error);
        void showDetailWarning();
        void showDetailStatus(int status, String mail, int order);
        void showDetailProgress();
        void hideDetailWarning();
        void showDetailHint(SpannableStringBuilder subtitle);
    }

    /**
     * Share-order screen; sender and receiver picks arrive as an AddressBook plus a tab string,
     * and the view itself declares onRefresh.
     */
    interface ShareOrderView extends OrderInfoView {
        void showShareTexts(String country, String code);
        void showAddressSelected(AddressBook address);
        void showShareStatus(int status, String mail, int order);
        void showOrderId(long checked);
        void hideShareDialog();
        void showShareCode(String pertinent);
        void showReceiverPicked(AddressBook address, String tab);
        void showShareParams(ShareOrderParams params);
        void showShareFailure();
        void showShareSuccess();
        void clearShareInput();
        void showShareEmpty();
        void showShareTitle(String tab, SpannableString code);
        void showShareDialog();
        void showSenderPicked(AddressBook address, String tab);
        void showShareError();
        void showShareLink(String code);
        void onRefresh();
    }

    /**
     * Adds OrderInfoBean display to BaseOrderView; info, status and detail all take the same bean,
     * and the empty and error states take none.
     */
    interface OrderInfoView extends BaseOrderView {
        void showOrderInfo(OrderInfoBean info);
        void showOrderStatus(OrderInfoBean info);
        void showOrderEmpty();
        void showOrderError();
        void showOrderDetail(OrderInfoBean info);
    }

    /**
     * Root view contract, typed on ValueCallback2 with BaseOrderPresenter; getHostActivity and
     * getHostFragment give callers the Android host, and the remaining members cover content,
     * empty, progress, retry, warning, popup, ad and text display.
     */
    interface BaseOrderView extends ValueCallback2<BaseOrderPresenter> {
        void setRefreshing(boolean enabled);
        void showHint(SpannableStringBuilder it);
        void hideEmptyState();
        FragmentActivity getHostActivity();
        void showPopupMenu(List<MenuItem> menu);
        void showQrCode(String code, Bitmap bitmap);
        void showRetry();
        void showNative(NativeAds splash);
        void showPriceRange(SpannableString low, SpannableString high, boolean mail);
        void showContent();
        void showMessage(SpannableStringBuilder hint);
        void showMarket(MarketInfo it);
        void scrollToTop();
        void showPromptText(String date, SpannableStringBuilder address);
        void showWarning();
        void showTwoText(String totalQty, String c);
        void showBanner(NativeAds splash);
        void showColoredTip(String price, int companyId);
        void showNote(SpannableStringBuilder dateStr);
        void showSwipeHint();
        void hideProgressBar();
        void showSuccessDialog();
        void hideRetry();
        void hideProgress();
        void setVisible(boolean visible);
        void showThreePartText(String scanQrcodeAddressRecord, SpannableStringBuilder first,
                               SpannableStringBuilder trackingNo);
        void showLoadingDialog();
        void setButtonEnabled(boolean enabled);
        void showCard(String distance, String text, SpannableStringBuilder week);
        void showSplash(NativeAds splash);
        void showJumpTip(String weightStr);
        void clearInput();
        void showKeyboard();
        void showError(String errorMsg);
        void dismissPopup();
        void hideContent();
        void hideWarning();
        Fragment getHostFragment();
        void showDetail(SpannableStringBuilder color, String first, String second);
        void showCaption(String labelName, String text, SpannableStringBuilder color);
        void showSubtitle(String statusDesc);
        void showEmptyState();
        void showToast(String it);
    }

    /**
     * Root presenter contract on BasePresenter, covering lifecycle (start, stop, onResume,
     * onPause, onDestroy), loading and refresh, navigation and input callbacks. Each interface
     * that extends it must implement all of these as well.
     */
    interface BaseOrderPresenter extends BasePresenter {

        void onTapMore();
        void onConfirm();
        void onEnter();
        void onPause();
        void onDestroy();
        void handleBack();
        void retry();
        void onShow();
        void start();
        void reset();
        void onClose();
        void loadData();
        void stop();
        void onRefreshData();
        void onTextChanged(String content);
        void onCancel();
        void onBack();
        void onScroll();
        void onResume();
        void onSelect(String itemId);
        void onInput(String it);
        void onReload();
        void submit();
        void setLoading(boolean loading);
    }

    /**
     * Address screen contract; though a presenter, it declares show and hide methods and receives
     * the Android activity result triple of request code, result code and data Intent.
     */
    interface AddressPresenter extends BaseOrderPresenter {
        void showAddressAdded(AddressBook address);
        void showAddressDeleted(AddressBook address);
        void showAddressUpdated(AddressBook address);
        void showEmptyAddress();
        void showCompanies(List<AllCompanyBean> allCompanyList);
        void hideLoading();
        void showNoNetwork();
        void showLoading();
        void refreshAddresses();
        void clearSelection();
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Order-edit screen on top of OrderInfoView, with the same Edit-prefixed show, hide and
     * progress pattern as the detail and settings views.
     */
    interface OrderEditView extends OrderInfoView {
        void showEditCode(String realNameInfo);
        void showEditSaved();
        void showEditNote(SpannableString settings);
        void hideEditError();
        void showEditLink(String courierName);
        void showEditHint(SpannableStringBuilder content);
        void hideEditDialog();
        void showEditStatus(int status, String mail, int order);
        void showEditTitle(SpannableString spannableString);
        void clearEditInput();
        void setEditEnabled(boolean enabled);
        void showEditProgress();
        void hideEditProgress();
        void showEditCleared();
        void showEditError();
        void showEditColorText(String tab, String label, @ColorInt int error);
    }
}

/*
 * Declares the view contracts that the dispatch-order screens implement, as nested interfaces with
 * no code of their own. There are two families. OrderBaseView, through DialogActions, carries
 * generic UI state: progress, messages, network errors, keyboard, scrolling and submit enablement.
 * MenuView, SimpleMenuView, OrderActionView and AddressPickView build on it. ExtendedOrderView,
 * through ResultCallback typed to OrderBaseView, carries the order page itself. OrderInfoView and
 * GlobalOrderView build on ExtendedOrderView, and the edit, detail, company-list and share views
 * build in turn on OrderInfoView. The interfaces fix no call order.
 */
package com.Dornemex.Express.module.dispatchorder.contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.DialogActions;
import com.Dornemex.Express.base.mvp.ResultCallback;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.popup.PopupItem;

import java.util.List;

public interface OrderContracts {
    /**
     * Root of the generic UI family. Paired states such as show and hide, lock and unlock, or
     * start and stop loading are separate methods, so whoever drives the view must issue both
     * halves itself.
     */
    interface OrderBaseView extends DialogActions {

        void showProgress();

        void hideProgress();

        void showToast(String text);

        void setBusy(boolean busy);

        void showErrorMessage(String message);

        void showSuccessMessage(String message);

        void showContent();

        void hideContent();

        void showNetworkError();

        void hideNetworkError();

        void showRetry();

        void hideRetry();

        void showDialog();

        void dismissDialog();

        void lockScreen();

        void unlockScreen();

        void startLoading();

        void stopLoading();

        void showKeyboard();

        void hideKeyboard();

        void scrollToTop();

        void scrollToBottom();

        void enableSubmit();

        void disableSubmit();
    }

    /**
     * MenuView and SimpleMenuView each extend OrderBaseView directly. They share no menu methods
     * with each other, or with showMenu and hideMenu in ExtendedOrderView.
     */
    interface MenuView extends OrderBaseView {

        void showMenuItems();

        void hideMenuItems();

        void enableMenu();

        void disableMenu();
    }

    interface SimpleMenuView extends OrderBaseView {

        void showSimpleMenu();

        void hideSimpleMenu();

        void toggleSimpleMenu();
    }

    /**
     * Despite their on prefix, these four are ordinary methods the implementer must supply;
     * nothing in the contract ties them to click events.
     */
    interface OrderActionView extends OrderBaseView {

        void onConfirm();

        void onCancel();

        void onRetry();

        void onClose();
    }

    /**
     * OrderInfoView reaches the shared page methods only through ExtendedOrderView and does not
     * extend OrderBaseView itself. Each of its three bind methods takes the whole OrderInfoBean,
     * so each implementation picks out the order, sender or recipient fields it shows.
     */
    interface OrderInfoView extends ExtendedOrderView {

        void showSummary();

        void hideSummary();

        void bindOrderInfo(OrderInfoBean order);

        void bindSenderInfo(OrderInfoBean order);

        void bindRecInfo(OrderInfoBean order);
    }

    /**
     * Keyed setters such as setLabelText and setText let one method fill many slots. The key picks
     * the slot, and these interfaces do not list which keys exist.
     */
    interface OrderEditView extends OrderInfoView {

        void refreshInfo();

        /**
         * The field is addressed by an int id and styled by a colorStyle int; the contract fixes
         * neither range.
         */
        void updateField(int fieldId, String value, int colorStyle);

        void setExpressId(long id);

        void shareOrder(ShareOrderParams params);

        /**
         * Both address setters take an AddressBook entry; setAddressWithName also takes a separate
         * display name.
         */
        void setAddress(AddressBook address);

        void setAddressWithName(AddressBook address, String name);

        void setLabelText(String key, SpannableString text);

        void setText(String key, String text);

        void showPrice();

        void showWeight();

        void showPayType();

        void showInsurance();

        void showRemark();

        void showTime();

        void setRecAddress(AddressBook address, String name);

        void setSendName(String name);

        void setRecName(String name);

        void clearInfo();
    }

    interface DispatchDetailView extends OrderInfoView {

        void showDetail(int selectedIndex, String title, int visibility);

        /**
         * Title and note take an immutable SpannableString, while setDetailSummary takes a
         * SpannableStringBuilder whose markup can still be changed.
         */
        void setDetailTitle(SpannableString text);

        void setDetailText(String text);

        void setDetailRow(String key, String value, int colorStyle);

        void showFee();

        void showCourier();

        void showStatus();

        void showTrack();

        void showTimeline();

        void hideDetail();

        void setDetailNote(SpannableString text);

        void setDetailCode(String code);

        void refreshDetail();

        void setDetailVisible(boolean visible);

        void clearDetail();

        void setDetailSummary(SpannableStringBuilder text);
    }

    /**
     * onCompanyAdded, onCompanyRemoved and onCompanySelected carry no arguments, so an implementer
     * must read the changed company from its own state.
     */
    interface CompanyListView extends OrderInfoView {

        void showCompanyPicker();

        void setCompanyItem(int index, String title, int colorStyle);

        void setCompanyTitle(SpannableString text);

        void shareCompany(ShareOrderParams params);

        void setCompanyName(String name);

        void setCompanyLabel(String key, SpannableString text);

        void setCompanyRow(String key, String value, int colorStyle);

        void setCompanyLoading(boolean loading);

        void onCompanyAdded();

        void onCompanyRemoved();

        void onCompanySelected();

        void clearCompanies();

        void setCompanyNote(SpannableString text);

        void setCompanyCode(String code);

        void refreshCompanies();

        void hideCompanies();

        void setCompanySummary(SpannableStringBuilder text);
    }

    interface ShareBusinessView extends OrderInfoView {

        void onShare();

        /**
         * Takes three strings and two SpannableStringBuilders in the same order as
         * GlobalOrderView.setGlobalDetail.
         */
        void showShareContent(String type, String subType, SpannableStringBuilder content, String footer, SpannableStringBuilder style);
    }

    /**
     * Works with GlobalOrderInfoBean rather than OrderInfoBean and extends ExtendedOrderView
     * directly, so it lacks the bind methods of OrderInfoView. bindGlobalInfo and updateGlobalInfo
     * take the same bean type.
     */
    interface GlobalOrderView extends ExtendedOrderView {

        void onGlobalStart();

        void bindGlobalInfo(GlobalOrderInfoBean order);

        void setGlobalText(String text);

        void setGlobalDetail(String title, String desc, SpannableStringBuilder content, String footer, SpannableStringBuilder style);

        void showGlobalTop();

        void showGlobalBottom();

        void showGlobalFee();

        void showGlobalTips();

        void onGlobalEnd();

        void updateGlobalInfo(GlobalOrderInfoBean order);

        void showGlobalForm();

        void hideGlobalForm();

        void setGlobalSummary(SpannableStringBuilder text);

        void showGlobalDialog();

        void hideGlobalDialog();
    }

    /**
     * Shared page contract for the order screens. Many of its setters take a String key and differ
     * only in payload: one builder, two builders, a name, a title, a count or a Bitmap.
     */
    interface ExtendedOrderView extends ResultCallback<OrderBaseView> {

        void hideGuide();

        void showMenu();

        void hideMenu();

        void showOrderDetail();

        void hideOrderDetail();

        void showCompanyList();

        void hideCompanyList();

        void showShare();

        void hideShare();

        void showAd();

        void hideAd();

        void showBanner();

        /**
         * Fee and weight fee arrive as two separate spans, together with the isUpdating flag, in a
         * single call, so both amounts are set together.
         */
        void setOrderPrice(SpannableString fee, SpannableString weightFee, boolean isUpdating);

        void setSummary(SpannableStringBuilder summary);

        void setRouteInfo(SpannableStringBuilder text, String orderId, String courier);

        /**
         * showNativeAd, hideNativeAd and removeNativeAd each take the NativeAds object, so an
         * implementation can tell several ads apart.
         */
        void showNativeAd(NativeAds ad);

        void showMarketInfo(MarketInfo marketInfo);

        void setCount(String key, int count);

        void setImage(String key, Bitmap bitmap);

        void setInfoText(String key, SpannableStringBuilder text);

        void setDualInfo(String key, SpannableStringBuilder first, SpannableStringBuilder second);

        void setNamedInfo(String key, String name, SpannableStringBuilder info);

        void showPopupItems(List<PopupItem> items);

        void showLoading();

        void hideLoading();

        /**
         * getHostActivity and getHostFragment let code that holds only this interface reach the
         * hosting FragmentActivity or Fragment.
         */
        FragmentActivity getHostActivity();

        Fragment getHostFragment();

        void refreshPage();

        void showEmpty();

        void hideEmpty();

        void setHint(SpannableStringBuilder hint);

        void hideNativeAd(NativeAds ad);

        void setSubtitle(String key, String value);

        void setTitledInfo(String key, String title, SpannableStringBuilder desc);

        void setLoadingVisible(boolean visible);

        void setFooter(SpannableStringBuilder footer);

        void removeNativeAd(NativeAds ad);

        void showTip(String title);

        void showWarning(String message);

        void showInfo(String message);

        void setExpanded(boolean expanded);

        void setStatusText(String status);

        void setEditable(boolean editable);
    }

    interface AddressPickView extends OrderBaseView {

        /**
         * The signature matches Fragment's own onActivityResult, so a Fragment implementing this
         * view satisfies it with its usual override.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Picked addresses arrive as AddressBook entries through three methods: a general one,
         * plus separate ones for recipient and sender.
         */
        void onAddressPicked(AddressBook address);

        void showCompanies(List<AllCompanyBean> companies);

        void onRecipientPicked(AddressBook address);

        void showAddressBook();

        void onSenderPicked(AddressBook address);

        void openContactPicker();

        void showSendAddress();

        void showRecAddress();

        void clearAddress();

        void refreshAddress();
    }
}

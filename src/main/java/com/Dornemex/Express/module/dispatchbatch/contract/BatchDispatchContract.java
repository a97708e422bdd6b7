/*
 * Declares the two sides of the batch dispatch screen, a presenter and a view, as nested
 * interfaces with no logic of their own. The presenter receives user actions, activity results and
 * list callbacks. The view exposes setters, show/hide pairs for loading, empty and dialog states,
 * and getters the presenter reads back. The view is a ResultCallback typed on the presenter.
 * Default methods are no-ops, or return null or false, so an implementation only has to override
 * what its screen uses.
 */
package com.Dornemex.Express.module.dispatchbatch.contract;

import com.eltara.widgets.toast.ToastUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.model.TagsBean;
import com.Dornemex.Express.module.dispatch.model.DispatchDraft;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderBean;
import com.Dornemex.Express.module.dispatch.model.PriceDetailBean2;
import com.eltara.common.database.table.AddressBook;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public interface BatchDispatchContract {
    /**
     * Presenter side. It also extends DialogActions, so the same object handles dialog callbacks.
     */
    interface BatchDispatchPresenter extends DialogActions {
        void loadCompanies();

        void loadMoreCompanies();

        void refreshCompanies();

        void loadFeeDetail();

        void loadAddress();

        void loadCoupons();

        void showLoading();

        void onSelectAll();

        void onCancelAll();

        void onSubmit();

        void onPay();

        void onBack();

        void onSelectCompany();

        void onSelectAddress();

        void onSelectCoupon();

        void onSelectValins();

        void onToggleFee();

        /**
         * A no-op default, so implementations that never show goods selection can omit it.
         */
        default void onSelectGoods() {}

        void onToggleValins();

        void onEditRemark();

        void onEditGoods();

        void onEditService();

        void onEditTime();

        boolean isBatchEnabled();

        /**
         * Receives the host's activity result unchanged, so request-code matching happens in the
         * implementation.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onFeeItemClick(DispatchOrderBean entity, int position);

        void onCompanyClick(DispatchDraft entity, int position);

        /**
         * By default a parsed recipient array is ignored. onRecPeopleChanged, which is abstract,
         * carries the recipient list as a string instead.
         */
        default void onRecPeopleParsed(JSONArray array) {}

        void onRecPeopleChanged(String recPeopleList);

        void onCompanyLongClick(DispatchDraft entity, int position);

        void onCompanyChecked();

        void queryPriceDetail();

        void queryAvailableCoupons();

        void onAddressUnchecked();

        void selectSendAddress();

        void selectRecAddress();

        void addRecPeople();

        void importRecPeople();

        void selectSendAddressFromBook();

        void selectRecAddressFromBook();

        void showGoodsInfoDialog();

        void uploadGoodsImage();

        void showCompanyDialog();

        void onDialogDismissed();

        default void onRetry() {}

        /**
         * The batch screen opens no confirm dialog of its own through these.
         */
        @Override
        default void onViewResumed() {}

        /**
         * Like onViewResumed, this overrides the DialogActions hook with an empty body.
         */
        @Override
        default void onViewPaused() {}

        void startIdCardAuth();

        void showCostDetail();

        void onClearSend();

        void showCoupons();

        void showCouponSelectDialog();

        void showRealNameDialog();

        void loadSpecialCourier();

        void openBatchDispatch();

        void onCompanyFilter();

        void onRemarkClick();

        void onPayModeChecked();

        void onPayModeUnchecked();

        void onDbpPageOpen();

        /**
         * Accepts the company list as a raw JSONArray, separate from the string-based company
         * methods above.
         */
        void setComList(JSONArray array);

    }

    /**
     * 批量下单View
     */
    interface BatchDispatchView extends ResultCallback<BatchDispatchPresenter> {
        /**
         * These view callbacks share names with presenter methods but are separate declarations.
         * An object implementing both interfaces needs one body that serves both.
         */
        void onSelectCompany();

        void onSelectAddress();

        default void onSelectCoupon() {}

        void onSelectValins();

        void onToggleFee();

        default void onSelectGoods() {}

        void onToggleValins();

        void onEditRemark();

        void onEditGoods();

        void onEditService();

        default void onEditTime() {}

        default void refreshView() {}

        void setCompanyNames(List<String> names);

        void setSelectedCompanies(List<DispatchDraft> list);

        void setRecAddress(AddressBook addrBook);

        void setCouponText(String text);

        void setCouponAmount(double amount);

        void showCouponTips();

        void hideCouponTips();

        void setValinsFee(double fee);

        void setValinsRange(int min, int max);

        void setPaidText(SpannableString text);

        void setPaidTextBuilder(SpannableStringBuilder text);

        void setBalanceText(String text);

        void setPriceText(SpannableString text);

        void setTotalText(SpannableStringBuilder text);

        void setTotalTextWithUnit(SpannableStringBuilder text, String unit);

        void showPayDialog(TagsBean payData);

        void setNoteText(String note);

        void setCargoText(String cargo);

        void setWeightText(String weight);

        void setTimeText(String time);

        void setRemarkText(String remark);

        void setServiceType(String type);

        void setGoodsName(String name);

        void setSendAddress(String address);

        void setSendPhone(String phone);

        void setSendName(String name);

        void setRecDetail(String detail);

        void setRecPhone(String phone);

        void setRecName(String name);

        void onDialogDismissed();

        void setGoodsInfo(DispatchGoodBean goodsBean);

        void setCostDetail(PriceDetailBean2 bean);

        void setSenderAddress(AddressBook addressBook);

        void setOrderInfo(String orderNO, long orderTime);

        void setFeeDetailList(List<DispatchOrderBean> list);

        void setPriceTip(boolean visible, String text);

        List<DispatchDraft> getSelectedCompanies();

        void setExpanded(boolean feeExpanded);

        void setImageRes(int imgRes);

        default void setTextColorRes(int colorRes) {}

        default void refreshAdapter() {}

        void setVisibilityFlag(int visibility);

        /**
         * By default, warnings go straight to a toast through ToastUtil, with no dialog.
         */
        default void showWarning(String msg) { ToastUtil.show(msg); }

        void showNoCompanyTip();

        void hideNoCompanyTip();

        ArrayList<String> getCompanyNames();

        /**
         * These defaults return null, so callers must handle a null list or text from views that
         * don't override them.
         */
        default ArrayList<AddressBook> getAddressList() { return null; }

        default String getRecPeopleText() { return null; }

        void setSwitchOn(boolean isOn);

        default void setSelectedIndex(int selectItem) {}

        void setButtonEnabled(boolean isEnabled);

        void showBatchDialog();

        void dismissBatchDialog();

        void showCouponDialog();

        void dismissCouponDialog();

        void showFeeLoading();

        void hideFeeLoading();

        void showFeeEmpty();

        void hideFeeEmpty();

        void showAddressLoading();

        void hideAddressLoading();

        void showAddressEmpty();

        void hideAddressEmpty();

        void showSubmitLoading();

        void hideSubmitLoading();

        FragmentActivity getHostActivity();

        /**
         * Returns null unless overridden, whereas getFragment below has no default and must be
         * implemented.
         */
        default Fragment getHostFragment() { return null; }

        void reloadCompanies();

        /**
         * A view that doesn't override this reports batch as unsupported.
         */
        default boolean isSupportBatch() { return false; }

        AlertDialog getAlertDialog();

        void showSelectAllTip();

        default void hideSelectAllTip() {}

        void showCheckAll();

        void hideCheckAll();

        boolean isAllSelected();

        void resetSelection();

        void refreshFeeList();

        default void setCheckAll(boolean checked) {}

        void hideValinsLayout();

        void setProtocolChecked(boolean checked);

        boolean isProtocolChecked();

        void setTimeRange(int timeRequestType);

        void selectConsigneePayWay();

        void onToggleInsure();

        Fragment getFragment();

        /**
         * Java treats this as a separate method from setSelectedIndex above because the case
         * differs. Only this one is abstract.
         */
        void setselectedIndex(int selectedIndex);

        void onSelectAll();

        String getSelectedCompanyName();

        ArrayList<AddressBook> getRecAddressList();

        /**
         * In the view this returns void, while the presenter's method of the same name returns
         * boolean.
         */
        void isBatchEnabled();

    }
}

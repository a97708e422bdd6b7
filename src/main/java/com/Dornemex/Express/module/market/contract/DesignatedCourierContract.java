/*
 * Declares the presenter and view pair for the designated-courier order screen. The view sends
 * user actions to Presenter, which covers choosing receivers, address-book entries, courier
 * company, goods, remarks, value-added services and payment, and also submitting the order.
 * Presenter pushes state back through View2, which shows lists of MarketListItem, dialogs, tips
 * and warnings and can start activities. Presenter extends DialogActions, and View2 extends
 * ResultCallback typed on this Presenter.
 */
package com.Dornemex.Express.module.market.contract;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.DialogActions;
import com.Dornemex.Express.base.mvp.ResultCallback;
import com.Dornemex.Express.model.AddressDraftBean;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.market.MarketSpecialTips;
import com.Dornemex.Express.pojo.market.NewMarketGoodsBean;
import com.Dornemex.Express.pojo.market.RecPeopleBean;
import com.eltara.common.database.table.AddressBook;

import java.util.List;
import java.util.Map;

public interface DesignatedCourierContract {
    /**
     * Every method here is called from the view side; the results of that work come back through
     * View2.
     */
    interface Presenter extends DialogActions {

        void openReceiverSelector();

        void openAddressBook();

        void openCompanyChooser();

        void openValueAddedDialog();

        void onItemClick(MarketListItem item);

        void loadMarketInfo();

        /**
         * Returns a boolean verdict for an address string checked against a MarketInfo.
         */
        boolean checkMarket(String address, MarketInfo marketInfo);

        void resetAll();

        void onTabSelected(int i);

        void openPayDialog();

        void openRemarkEditor();

        void setPayType(int i);

        void onWeightRemarkChanged(WeightCountRemarkBean weightCountRemarkBean);

        void openGoodsChooser();

        void loadCompanies();

        void showCompanyList();

        /**
         * Takes the MarketCompanyEntity and MarketOrderPayInfo types that the company-info row of
         * DesignatedCourierOrderMultiAdapter displays, where a null company shows the
         * choose-company prompt.
         */
        void submitOrder(String str, MarketOrderAddress marketOrderAddress, MarketCompanyEntity marketCompanyEntity, MarketOrderPayInfo marketOrderPayInfo);

        void onServiceSelected(int i);

        void onRecipientPicked(AddressBook addressBook);

        /**
         * RecPeopleBean is the bean the adapter's receiver rows render, name, masked phone and
         * region path.
         */
        void onReceiverChanged(RecPeopleBean recPeopleBean);

        void onAddressBookResult(String type, AddressBook oldAddress, AddressBook newAddress);

        /**
         * A null company here would match the adapter's "not chosen" state in bindCompany.
         */
        void onCompanyChanged(MarketCompanyEntity marketCompanyEntity);

        /**
         * Reports the outcome of payment with the order number and an amount as a long.
         */
        void onPayResult(boolean success, String orderNo, long amount);

        boolean isRealNameAuthed();

        boolean isPayReady();

        void checkRealName();

        void refreshPrice();

        void submit();

        void onTextChanged(String text);

        void onAddressPicked(AddressBook book);

        void onRemarkChanged(String remark);

        void onAddressListLoaded(List<AddressBook> addressList);

        void onAddressDraftPicked(AddressDraftBean addressDraftBean);

        void onGoodsChanged(NewMarketGoodsBean goodsBean);

        void saveSender(String name, String phone);

        void saveSenderLocation(String name, String address, double lat, double lng);

        void onLocationPicked(String aoiName, String address, double lat, double lng);

        void saveReceiver(String name, String phone, double lat, double lng);

        void saveAddress(String province, String city, String district);

        void saveRemark(String size, String weight, String quantity, boolean showTime);

        void onParamsReady(Map<String, String> params);

        void onCouponResult(boolean used, String couponType, long balance);
    }

    /**
     * Implemented by the screen; Presenter drives it.
     */
    interface View2 extends ResultCallback<Presenter> {
        /**
         * Suffixed with 2 so it stays apart from the same-named framework method.
         */
        void startActivityForResult2(Intent intent, int requestCode);

        void hideSpecialTips();

        void refreshList();

        void showPickupAddressDialog(String address);

        void showProtocol(String buttonText);

        void hideWishSentTips();

        void setSwitchChecked(boolean checked);

        void showWishSentTips(String text);

        void showContinueOrderDialog(String message);

        /**
         * Takes an int index, unlike refreshList, which takes no argument.
         */
        void refreshItem(int index);

        String getRemark();

        void showOrderTipDialog(String content);

        void setPayVisible(boolean visible);

        void showWeightRemark(WeightCountRemarkBean weightCountRemarkBean);

        void showText(String text);

        void showFragment(Fragment fragment);

        void showAddressSummary(String phone, String address, String remark);

        void showMarketInfo(MarketInfo marketInfo);

        void setMultiSelect(boolean multiSelect);

        /**
         * Takes the pay type, order type and value-added text as ready strings plus a
         * ConfirmDialog listener to call back on confirmation.
         */
        void showPayDialog(String title, String payType, String orderType, String valueAdded, ConfirmDialog.ConfirmListener listener);

        void showGoodsNameDialog(NewMarketGoodsBean goodsBean);

        void showSpecialTips(MarketSpecialTips marketSpecialTips);

        /**
         * Replaces the whole list. batchMode switches the list and the title to batch ordering.
         */
        void showItems(List<MarketListItem> items, boolean batchMode);

        /**
         * Takes the warning text to show.
         */
        void showWarning(String text);

        void launchLogin();

        void showInactiveCourierDialog();

        void showSenderNameAlert();

        /**
         * Returns a FragmentActivity, the same type MarketContract's view returns from
         * getActivity.
         */
        FragmentActivity getActivity();
    }
}

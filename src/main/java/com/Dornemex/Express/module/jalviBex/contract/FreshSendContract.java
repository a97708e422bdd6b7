package com.Dornemex.Express.module.jalviBex.contract;

import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.module.jalviBex.model.FreshSendServiceSelection;
import com.Dornemex.Express.pojo.resp.freshorder.AddServiceRsp;
import com.Dornemex.Express.pojo.resp.freshorder.CompanyListRsp;
import com.Dornemex.Express.pojo.resp.freshorder.FreshPreFeedRsp;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

/**
 * View and presenter contract for the fresh send screen.
 */
public interface FreshSendContract {

    /**
     * Implemented by the screen. The presenter calls these to read input and to push addresses,
     * prices, companies and dialogs to the UI.
     */
    interface FreshSendView extends ResultCallback<FreshSendPresenter> {
        /**
         * Host activity and fragment let the presenter reach the screen's context.
         */
        FragmentActivity getHostActivity();

        Fragment getHostFragment();

        boolean hasPermission();

        boolean isValid();

        String getInputText();


        void refresh();

        default void confirm() {}


        void clearInput();

        void showReceiverAddress(AddressBook receiverRecord);

        void showSenderAddress(AddressBook senderRecord);

        void showServiceFee(SpannableStringBuilder text);

        void showPreFeed(FreshPreFeedRsp rsp);

        void showMessage(String message);

        void setVisible(boolean visible);

        void onRefreshDone();

        void showCompanyFilter(List<CompanyListRsp> list);

        void showDialog();

        void dismissDialog();

        void showTipText(SpannableString tipText);

        void setCheckedState(boolean checked);

        void setSubmitEnabled(boolean enabled);

        void showAddServices(List<AddServiceRsp> list);
        
        void showCompanyDialog(List<CompanyListRsp> list);

        void showTime(String time);

        void showCount(int count);

        void showCompanyList(List<CompanyListRsp> companies);

        void showPrice(double price);

        void showPhone(String phone);

        void showTitle(String service);

        void showPriceText(SpannableStringBuilder builder);

        void showError(String message);


        /**
         * Takes two separate texts, the price range and the fee.
         */
        void showPriceRange(SpannableStringBuilder builder, SpannableStringBuilder feeBuilder);

        void setLoadingState(boolean isLoading);

        default void updateUi() {}

        default void refreshPrice() {}


        void resetExpectFee();

        void initHeaderView();

        void finishPage();

        void onStart();

        void onResume();

    }


    /**
     * Drives the fresh send screen. It also takes the dialog actions from DialogActions.
     */
    interface FreshSendPresenter extends DialogActions {

        void loadData();

        void saveDraft();

        /**
         * Takes the same three values the host receives in onActivityResult.
         */
        void onPickResult(int requestCode, int resultCode, Intent data);

        void onAddressChanged();

        default void onServiceChanged() {}

        void onTimeChanged();

        void onCompanyChanged();

        void onPhoneEdit();

        void requestPrice();

        void queryPrice();

        void submitOrder();

        /**
         * Reports whether an order may be submitted now.
         */
        boolean canSubmit();

        void showDetails();

        default void reset() {}

        void onRefresh();

        default SpannableStringBuilder getPriceText() { return null; }

        default SpannableStringBuilder getFeeText() { return null; }

        default boolean isReady() { return false; }

        /**
         * Receives the service choice as a FreshSendServiceSelection.
         */
        default void onServiceSelected(FreshSendServiceSelection selection) {}

        default void selectSender() {}

        default void selectReceiver() {}

        void selectTime();

        void selectCompany();

        default void selectAddService() {}

        default void openAgreement() {}

        void toggleAgreement();

        void loadCompanies();

        default void clearPrice() {}

        void showRemarkDialog();

        void loadServices();

        void loadAddresses();

        void agreeAndSubmit();

        void onBackPressed();

        SpannableStringBuilder buildPriceText();

        SpannableStringBuilder buildFeeText();

        boolean isAgreed();

        void setModel(FreshSendServiceSelection serviceSelection);

        void selectService();

        void selectAddress();

    }
}

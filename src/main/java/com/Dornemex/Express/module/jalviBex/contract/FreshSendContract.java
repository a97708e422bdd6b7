/*
 * Defines the view and presenter contract for the fresh send page, splitting the screen's display
 * duties from its actions. FreshSendView exposes the host activity and fragment, user input state,
 * and many show or set methods that render addresses, prices, coupons, companies, services and
 * dialogs. FreshSendPresenter holds the user actions, such as picking sender and receiver,
 * choosing services and coupons, and submitting the order. Several methods have default bodies, so
 * implementers only need to supply the abstract ones.
 */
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

public interface FreshSendContract {

    interface FreshSendView extends ResultCallback<FreshSendPresenter> {
        FragmentActivity getHostActivity();

        Fragment getHostFragment();

        boolean hasPermission();

        boolean isProtocolChecked();

        String getInputText();


        void addCompanyItem();

        /**
         * Default no-op bodies here and below let a view skip confirm, updateUi and refreshPrice.
         */
        default void confirm() {}


        void initFooterView();

        void showReceiverAddress(AddressBook receiverRecord);

        void showSenderAddress(AddressBook senderRecord);

        void showCouponUseInfo(SpannableStringBuilder text);

        void showPreFeed(FreshPreFeedRsp rsp);

        void showRemark(String message);

        void setPrepayChecked(boolean checked);

        void hideWechatPaymentRow();

        void fillCompanyList(List<CompanyListRsp> list);

        void clearCompanies();

        void showWechatPaymentRow();

        void showPrivacyMessage(SpannableString tipText);

        void showWechatScoreDialog(boolean checked);

        void setAddServiceHidden(boolean hidden);

        void showAddServices(List<AddServiceRsp> list);
        
        void setCompanyLogos(List<CompanyListRsp> list);

        void showNotice(String notice);

        void showCouponCount(int count);

        void setCompanyList(List<CompanyListRsp> companies);

        void applyCoupon(double price);

        void showTipDialog(String message);

        void showGoodsInfo(String goodsInfo);

        void showGotTime(SpannableStringBuilder builder);

        void showProtocolDialog(String tag);


        void showPriceRange(SpannableStringBuilder builder, SpannableStringBuilder feeBuilder);

        void setProtocolChecked(boolean checked);

        default void updateUi() {}

        default void refreshPrice() {}


        void resetExpectFee();

        void initHeaderView();

        void finishPage();

        void onStart();

        void onResume();

    }


    interface FreshSendPresenter extends DialogActions {

        void selectSender();

        void openMyOrders();

        /**
         * Takes the same request code, result code and Intent as an activity result, so picker
         * results can be routed here.
         */
        void onPickResult(int requestCode, int resultCode, Intent data);

        void showCouponDialog();

        default void onServiceChanged() {}

        void queryWechatPayState();

        void selectAddService();

        void authorizeWechatPay();

        void selectGotTime();

        void editSender();

        void selectReceiver();

        boolean canSubmit();

        void submitOrder();

        default void reset() {}

        void showCouponSelectDialog();

        /**
         * Without an override, the price and fee texts are null, so callers of these defaults must
         * handle null.
         */
        default SpannableStringBuilder getPriceText() { return null; }

        default SpannableStringBuilder getFeeText() { return null; }

        /**
         * Defaults to false, so a presenter that does not override it never reports ready.
         */
        default boolean isReady() { return false; }




        void initPage();

        void editReceiver();


        default void openAgreement() {}

        void selectGoodsInfo();

        void loadNotice();

        default void clearPrice() {}

        void showRemarkDialog();

        void acceptAgreement();

        void acceptAgreementAndSubmit();

        void agreeAndSubmit();

        void loadCouponCount();

        /**
         * Both builders return styled text, matching showCouponUseInfo on the view, which takes a
         * SpannableStringBuilder.
         */
        SpannableStringBuilder buildCouponText();

        SpannableStringBuilder buildMaxCouponText();

        boolean isShunfeng();

        /**
         * Receives a FreshSendServiceSelection, while the argument-less onServiceChanged default
         * does nothing unless overridden.
         */
        void onServiceSelected(FreshSendServiceSelection serviceSelection);

        void reloadExpressBrands();

        void preloadExpressBrands();

    }
}

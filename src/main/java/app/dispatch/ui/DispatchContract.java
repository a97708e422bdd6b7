package app.dispatch.ui;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.module.dispatch.model.PriceInfoBean;
import com.Dornemex.Express.pojo.backgoods.ClipImageParamsData;
import com.eltara.common.database.table.AddressBook;

/**
 * View and presenter contracts of the screens that name DispatchContract; the members are the ones those
 * screens implement and call.
 */
public interface DispatchContract {
    interface DispatchPresenter {
        void agreeAndSubmit();
        void agreeProtocol();
        void checkUnfinishedWechatPay();
        void checkWechatScoreStatus();
        void editGoodsInfo();
        void editReceiverAddress();
        void editSendAddress();
        Pair<ClipImageParamsData, AddressBook> getClipImageParams();
        void getNotice();
        void goIdCardAuth();
        void jumpToDispatchOrder();
        void loadSpecialCourier();
        void onDestroyView();
        void onHide();
        void onLoad();
        void onReceiverAddressResult(ActivityResult result);
        void onRetry();
        void onSenderAddressResult(ActivityResult result);
        void onStop();
        void onWechatScoreAuthReturn();
        void openMyOrders();
        void openPlaceOrderWebPage();
        void openWechatScore();
        void pasteAddress();
        void pickReceiverAddress();
        void pickSendAddress();
        void placeOrderWithoutWechatScore();
        void queryBillingDetail(boolean refresh);
        void resetCompanyAndPrice(boolean force);
        void selectCompany();
        void selectGotTime();
        void selectPayWay();
        void setPredictArriveDay(String predictArriveDay);
        void showPriceDetail();
        void showRealNameDialog();
        void showReturnImage();
        void showValinsDialog();
        void start();
        void submitOrder();
    }

    interface DispatchView {
        void clearGotTime();
        void clearPrice();
        FragmentActivity getActivity();
        Fragment getFragment();
        void hideKeyboard();
        void hideNightFee();
        void hideRealNameStatus();
        void hideValinsFee();
        void hideWeightTip();
        boolean isProtocolChecked();
        void onResult(Object arg);
        void resetPayTypeView();
        void setAddressBook(AddressBook arg);
        void setChecked(boolean arg);
        void setClipImage(Object arg);
        void setFirstWeightLabel(String arg);
        void setGotTime(Object arg);
        void setPayWay(Object arg);
        void setPhone(Object arg);
        void setPickupAddress(Object arg);
        void showAgreementText(Object arg);
        void showClipImage(Object arg);
        void showConsigneePay();
        void showCouponInfo(boolean arg0, Object arg1);
        void showError();
        void showHintText(Object arg);
        void showNightFee(Object arg);
        void showNoticeText(Object arg);
        void showOrderFailed(Object arg);
        void showPermissionTip();
        void showPriceDetailDialog(PriceInfoBean arg);
        void showProtocolDialog(String arg);
        void showRealNameStatus(String arg);
        void showShipperPay();
        void showTimePicker();
        void showTitle();
        void showUnfinishedWechatPay(Object arg);
        void showValinsFee(Object arg);
        void startReceiverAddressPage(Intent arg);
        void startSendAddressPage(Intent arg);
    }
}

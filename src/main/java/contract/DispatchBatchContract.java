package contract;

import com.Dornemex.Express.module.dispatch.model.OrderDetailBean;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.event.InsureHelpEvent;
import com.Dornemex.Express.event.InsureTotalEvent;
import com.Dornemex.Express.module.dispatch.model.RecPeopleData;
import com.Dornemex.Express.module.dispatch.model.CompanyMultiItem;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean4Batch;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderHolder;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompBean;
import com.eltara.common.database.table.AddressBook;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

/**
 * View and presenter contracts of the screens that name DispatchBatchContract; the members are the ones those
 * screens implement and call.
 */
public interface DispatchBatchContract {
    interface DispatchBatchPresenter {
        void addReceiver();
        void agreeAndSubmit();
        void agreeProtocol();
        void applyAvailableCompany(AvailableBatchCompBean arg);
        void changeSendAddress(AddressBook arg0, AddressBook arg1);
        void collapseFeedDetail();
        void confirmCompany();
        void expandFeedDetail();
        void importReceivers();
        void modifySendPeople();
        void onActivityResult(int requestCode, int resultCode, Bundle data);
        void onAliPaid();
        void onDestroy();
        void onGoodsContentClick(Bundle arg0, int arg1);
        void onGoodsInfoClick(Bundle arg0, int arg1);
        void onGoodsListChanged();
        void onGoodsRemoved();
        void onLoginSuccess();
        void onResume();
        void onTimeCompanyUpdated(Object arg);
        void onVisibleChanged();
        void onWechatPaid();
        void openAuth();
        void openSendAddressBook();
        void refreshData();
        void reloadAfterLogin();
        void selectCompany(int arg);
        void selectExpectTime();
        void selectPayWay();
        void selectPayWayRole(String arg);
        void showCompensateHelp();
        void skipOrderAlert();
        void submitOrder();
        void viewOrder();
    }

    interface DispatchBatchView {
        void addBatchRecFooter();
        void addGoods(List<RecPeopleData> list);
        void addSendPeopleHeader();
        void addSpecialTips(SpannableString spannableString);
        void applyGoodsTemplate(DispatchGoodBean goodBean);
        void clearGoods();
        void clearPayWaySelected();
        Fragment getFragment();
        String getGoodsJson();
        List<RecPeopleData> getGoodsList();
        FragmentActivity getHostActivity();
        ArrayList<String> getOrderGuids();
        ArrayList<AddressBook> getSendAddressBooks();
        void hideCouponTip();
        void hideSubmitButton();
        void notifyItemChangedAt(int position);
        void onEmptyAction();
        void onInsureHelpEvent(InsureHelpEvent event);
        void onLoadMoreEmpty();
        void onPayTabChanged(boolean isChecked);
        void refreshGoodsList();
        void removeSpecialTips();
        void scrollCompanyListToStart();
        void selectPayWayConsignee();
        void selectPayWayShipper();
        void setAgreeChecked(boolean checked);
        void setChecked(boolean b);
        void setCompanyList(List<CompanyMultiItem> list, boolean isNeedShow);
        void setFeeText(SpannableStringBuilder spannable);
        void setPayFeeText(SpannableStringBuilder spannableStringBuilder);
        void showContentState();
        void showCoupon(String s);
        void showEmptyState();
        void showErrorState();
        void showLoadingState();
        void showNotice(String notice);
        void showSubmitButton();
        void showWarningTips(String s);
        void startQuickLogin();
        void updateGoodsInfo(List<DispatchFeedBean4Batch> companyPriceDetails);
    }

    interface Presenter {
        void checkDispatchAuth();
        void checkInsureSwitch();
        void checkWechatPayNotFinish();
        void getNotice();
        void loadCardPopup();
        void loadWechatPayStatus();
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void onAddSender();
        void onAgreeAndSubmit();
        void onAgreeChecked();
        void onDestroy();
        void onEditGoods(DispatchOrderHolder holder, int position);
        void onEditReceiver(DispatchOrderHolder holder, int position);
        void onLoginThirdPlatform();
        void onOpenMyOrder();
        void onOpenNearby();
        void onOpenOrderList();
        void onOpenPlaceOrderHelp();
        void onPayModeChanged();
        void onPayOnlyConfirm();
        void onPayerChanged(String selection);
        void onRecognizeAddresses();
        void onResumeCheckWechatPay();
        void onSelectAvailableComp(AvailableBatchCompBean capacity);
        void onSelectCompany();
        void onSelectGotTime();
        void onSelectMultiAddress();
        void onSelectSender();
        void onSenderChanged(AddressBook sender, AddressBook recipient);
        void onStop();
        void onSubmit();
        void postInsureTotal();
        void refreshBatchCapacity();
        void refreshBatchPrice();
        void refreshRecipients();
        void showRealNameDialog();
        void start();
        void startIdCardAuth();
        void updateComList(JSONArray comList);
        void updatePayerTabs();
    }

    interface View {
        void clearPayTips();
        FragmentActivity getHostActivity();
        Fragment getHostFragment();
        List<DispatchOrderHolder> getReceiverList();
        String getRecipientList();
        ArrayList<AddressBook> getSelectableAddresses();
        boolean isAgreeProtocolChecked();
        boolean isCodSelected();
        void navigateToLogin();
        void notifyReceiverChanged();
        void refreshIdCardStatus();
        void refreshItem(int arg);
        void refreshPayOptions();
        void setChecked(boolean arg);
        void setCompanyName(Object arg);
        void setPayOnly(boolean arg);
        void setPayerLabel(String arg);
        void setPresenter(Object arg);
        void setReceiverList(Object arg);
        void showCapacityHint(Object arg);
        void showCashPayment();
        void showConsigneePayTip();
        void showEmptyRecipients();
        void showErrorMessage(Object arg);
        void showInsureOff();
        void showInsureOn();
        void showInsureTotal(InsureTotalEvent arg);
        void showNotice(Object arg);
        void showPayPending(Object arg);
        void showPayerAll();
        void showPayerOptions(Object arg);
        void showPayerShipper();
        void showPriceSpan(Object arg);
        void showPriceText(Object arg);
        void showProtocolAction(String arg);
        void showRealNameStatus(String arg);
        void showRecipients(List<OrderDetailBean> arg);
        void showSenderAddress(AddressBook arg);
        void showShipperPayTip();
        void updateGoodBean(DispatchGoodBean arg);
    }
}

package contract;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.bigsent.view.BigSendCompanyInfo;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.ValinsType;
import com.Dornemex.Express.module.mall.detail.adapter.IntegralDetailItem;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.ValinsPriceRspBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.eltara.common.database.table.AddressBook;
import java.util.List;

/**
 * View and presenter contracts of the screens that name AddressContract; the members are the ones those
 * screens implement and call. Screens of different kinds implement the same nested type, so a
 * method only some of them implement has an empty default.
 */
public interface AddressContract {
    interface AddressPresenter {
        void chooseCoupon();
        void choosePayWay();
        void chooseReceiver();
        void chooseSender();
        void collapseFeeDetail();
        void confirmProtocol(String arg);
        void editDeclaredValue();
        void editGoodsInfo();
        void expandFeeDetail();
        String getCouponText();
        boolean getModel();
        String getPresetWeightType();
        Object getVolumeDivisor();
        void hideFeeDetail();
        void inputCustomValins();
        void loadData();
        void modifySendInfo();
        void onActivityResult(int requestCode, int resultCode, Object data);
        void onAliPayResult();
        void onCompanySelected(Object arg0, int arg1);
        void onContentClick();
        void onProtocolAgreed();
        void onProtocolAgreedAndSubmit();
        void onWechatPayResult();
        void openReceiveAddressBook();
        void openReceiverAddressBook();
        void openSendAddressBook();
        void openSenderAddressBook();
        void refresh();
        void reloadPrice();
        void selectCompany(AddressBook arg);
        void selectCoupon();
        void setReceiveAddress(CitySendAddress arg);
        void setSendAddress(CitySendAddress arg);
        void setVolumeWeight(Object arg);
        void showFeeDetail();
        void showMoreCompanies();
        void start();
        void submitOrder();
        void updatePrice(boolean arg);
    }

    interface AddressView {
        default void addFooter() {}
        default void clearDeclaredValue() {}
        default void dismissCompanyInfo() {}
        default BigSendCompanyInfo getCompanyInfo() { return null; }
        default Fragment getFragment() { return null; }
        default FragmentActivity getHostActivity() { return null; }
        default AlertDialog getLoadingDialog() { return null; }
        default FragmentActivity getSupportActivity() { return null; }
        default ValinsType getValinsType() { return null; }
        default void hideFeeDetails() {}
        default void hideValinsPrice() {}
        default void hideVolumeWeight() {}
        default void hideWeightTypeGroup() {}
        default boolean isChecked() { return false; }
        default boolean isVolumeChecked() { return false; }
        default void onActivityResult(int requestCode, int resultCode, Intent data) {}
        default void onPresenterReady() {}
        default void openLogin() {}
        default void refreshCompanyInfo() {}
        default void removeSenderHeader() {}
        default void scheduleHideHints() {}
        default void setChecked(boolean checked) {}
        default void setPeopleHints(String senderText, String recText) {}
        void setPresenter(AddressContract.AddressPresenter presenter);
        default void setPriceTip(String tip, boolean isSmsOrder) {}
        default void setTipText(SpannableString text) {}
        default void setWeightTip(String text) {}
        default boolean shouldShowTitle() { return false; }
        default void showDeclaredAmount(String money) {}
        default void showNotice(String content) {}
        default void showOfflineCompanies(List<ExpressBrandBean> selectableList2) {}
        default void showSenderPeople() {}
        default void showSpecialTips(SpannableString text) {}
        default void showValinsPrices(List<ValinsPriceRspBean> beans, boolean isSdk) {}
        default void showVolumeWeight(DispatchGoodBean dispatchGoodBean) {}
        default void updateValinsChecks(ValinsType type) {}
    }

    interface Presenter {
        void loadMoreIntegralDetail(int offset, int limit);
        void loadMoreMyOrders(int offset, int limit);
        void pause();
        void refreshIntegralDetail(int offset, int limit);
        void refreshMyOrders(int offset, int limit);
        void resume();
    }

    interface Ui {
        String getDetailAddress();
        Fragment getFragment();
        FragmentActivity getHostActivity();
        String getHouseNumber();
        String getName();
        String getPhone();
        boolean isSaveToAddressBook();
        void setDetailAddress(String detailAddress);
        void setHouseNumber(String houseNumber);
        void setName(String name);
        void setPhone(String phone);
        void setPresenter(AddressContract.AddressView presenter);
    }

    interface View {
        void appendItems(List<IntegralDetailItem> items);
        void appendMoreItems(List<IntegralDetailItem> items);
        Fragment getFragment();
        FragmentActivity getHostActivity();
        void replaceItems(List<IntegralDetailItem> items);
        void setItems(List<IntegralDetailItem> items);
        void setPresenter(AddressContract.Presenter presenter);
        void showEmptyView();
    }
}

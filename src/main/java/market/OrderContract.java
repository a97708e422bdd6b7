/*
 * Defines the two sides of a multi-step order screen. The view forwards each user action to the
 * presenter through an on-prefixed method, such as a step change, a goods, company or coupon
 * choice, an address pick or a text edit. The presenter answers through the view's show, set and
 * dialog methods. The view extends ValueCallback2 parameterized with this presenter type, so each
 * view is tied to an OrderPresenter. Payment and order outcomes reach the presenter as a success
 * flag, an order id and a long value.
 */
package market;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.event.FiveStringEvent;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.adapter.MarketItem;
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

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

public interface OrderContract {
    interface OrderPresenter extends BasePresenter {
        void onPageStart();

        /**
         * The step is a plain int, the same form the view accepts in setStep.
         */
        void onStepChanged(int step);

        void onGoodsSelected(NewMarketGoodsBean goodsInfo);

        void onPhoneChanged(String phone);

        void onInputChanged(String input);

        void onCountChanged(int count);

        void onTypeChanged(int type);

        void onCompanyChanged(MarketCompanyEntity company);
        void onCouponSelected(MarketItem item);

        void onCancel();

        void onCreateOrder();

        void onReset();

        void onPickAddress();

        void onConfirm();

        void onRefresh();

        void onSubmit();

        void onRetry();

        void loadData();

        void onBack();

        void onViewReady();

        /**
         * Both checks take no arguments, so their answers come from state held by the
         * implementation; they pair naturally with the view's setSubmitEnabled.
         */
        boolean canSubmit();

        boolean isOrderReady();

        void onExtraParamsReady(Map<String, String> extraParams);

        /**
         * All three location methods share the order name, address, latitude, longitude, with both
         * coordinates as doubles, so swapped coordinates still compile without complaint.
         */
        void onSenderLocation(String name, String address, double latitude, double longitude);

        void onReceiverLocation(String name, String address, double latitude, double longitude);

        void onLocationResolved(String name, String address, double latitude, double longitude);

        void onOrderInfoChanged(String first, String second, String third, boolean checked);

        void onContactChanged(String name, String phone);

        void onWeightRemarkChanged(WeightCountRemarkBean bean);

        void onReceiverSelected(RecPeopleBean bean);

        void onRouteChosen(String routeType,
                AddressBook senderAddress,
                AddressBook receiverAddress);

        void onCheckPrice(String orderId,
                String packageType,
                String companyCode);

        /**
         * Takes both the city code and the sender's market info and returns only a boolean, so a
         * caller can check it before submitting.
         */
        boolean isMarketValid(String cityCode, MarketInfo senderInfo);

        /**
         * Carries the whole order in one call: the order id, the combined address, the chosen
         * company and the pay info.
         */
        void submitFullOrder(String orderId,
                MarketOrderAddress fullAddress,
                MarketCompanyEntity company,
                MarketOrderPayInfo payInfo);

        void onAddressListLoaded(java.util.List<AddressBook> list);

        void onAddressSelected(AddressBook addressBook);

        void onAddressEdited(AddressBook addressBook);

        void onAddressDeselected();

        void onEventReceived(com.Dornemex.Express.event.FiveStringEvent event);

        /**
         * The amount is a long, so prices travel as whole numbers rather than floating values;
         * onOrderResult uses the same shape of flag, id and long.
         */
        void onPayResult(boolean success, String orderId, long priceFen);

        void onOrderResult(boolean success, String orderId, long value);

        void clear();
    }

    interface OrderView extends ValueCallback2<OrderPresenter> {
        FragmentActivity getActivity();

        void setStep(int step);

        void setProgressVisible(boolean visible);

        void showTitle(String title);

        void showMarketDetail(MarketInfo marketInfo);

        void showCompany(String companyName);

        void setAgreementChecked(boolean checked);

        void showPhone(String phone);

        void showCouponList(List<MarketItem> couponItems, boolean show);

        void showNote(String startPoint);

        void showSpecialTips(MarketSpecialTips tips);

        void setSubmitEnabled(boolean enabled);

        void showToast(String message);

        void showWeightRemark(WeightCountRemarkBean data);

        void showLoading();

        void dismissDialog();

        void showPrice(String price);

        void showError(String message);

        void showGoods(NewMarketGoodsBean goodsInfo);

        void showFragment(Fragment fragment);

        void showSuccess();

        /**
         * Mirrors the Android activity method, where the caller picks the request code so the
         * matching result can be recognised later.
         */
        void startActivityForResult(Intent intent, int requestCode);

        /**
         * 隐藏软键盘
         */
        void hideKeyboard();

        /**
         * 关闭当前页面
         */
        void finishPage();

        /**
         * 显示确认弹窗
         */
        void showConfirmDialog(String title, String subtitle, String confirmText,
                String cancelText,
                ConfirmDialog.ConfirmDialogListener listener);

        /**
         * Sender details arrive as three plain strings rather than as an AddressBook.
         */
        void showSenderInfo(String name, String phone, String address);

        void showAddressPicker();

        /**
         * 获取当前输入框文字
         */
        String getInputText();
    }
}

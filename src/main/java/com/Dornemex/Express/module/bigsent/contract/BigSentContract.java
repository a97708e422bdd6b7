/*
 * Declares two view/presenter contracts for sending a big parcel: View2 paired with Presenter, and
 * View paired with SendPresenter. View2 extends ResultCallback and View extends BaseView, and each
 * is typed on its own presenter. The views render state (addresses, courier brands, fees,
 * insurance, volume weight) and open pickers. The presenters load data, react to clicks and
 * activity results, compute prices and submit orders. No behaviour lives here, so the order of
 * calls is set by the implementing classes.
 */
package com.Dornemex.Express.module.bigsent.contract;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.bigsent.model.BigSendModel;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.citysend.model.ChargeDetail;
import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

public interface BigSentContract {
    interface View2 extends ResultCallback<Presenter> {
        /**
         * Both the fragment and its activity are exposed, so a presenter written against View2 can
         * use either one as its Android host.
         */
        Fragment getHostFragment();
        FragmentActivity getHostActivity();
    
    
        void showError(String content);
        void showNote(String content);
    
    
        void showTitle(String content);
    
        void setSubmitEnabled(boolean enabled);
    
        void showPrice(String priceText);
        void showDiscountText(SpannableString discountText);
        void showTime(String time);
    
        void showCourier(DispatchService dispatchService);
        void showAddress(AddressBook data);
        void showReceiverAddress(AddressBook data);
        void showCourierOptions(List<DispatchService> couriers);
        void showRecommendedCouriers(List<DispatchService> couriers);
    
        //支付信息详情，可以查看
        void showChargeDetails(List<ChargeDetail> chargeDetails, int customPriceIndex);
    
        void showPriceText(SpannableString price);

        /**
         * The view answers isInputValid itself, while the presenter reads the text through
         * getInputText.
         */
        boolean isInputValid();
        void clearInput();
        
        AlertDialog createConfirmDialog();
        
        void showProgressDialog();
        void hideProgressDialog();
        
        void showMessage(String message);
        void showMessageRes(int messageRes);
        void showTip(String tips);
        
        void showPriceDetail(SpannableStringBuilder builder, SpannableStringBuilder p_price);
    
    
        //---事件发生---
        void showTimePicker();
        void showAddressPicker();
        void showGoodsPicker();
        void showInsurancePicker();
        void showCityPicker();
        void showCouponPicker();
        void refreshData();
        void submitOrder();
        void cancelOrder();
        void showSendAddress();
        void showReceiveAddress();
        void clearSendAddress();
    }

    interface Presenter extends DialogActions{
        String getInputText();
        
        /**
         * Takes the same parameters as Activity.onActivityResult, so the host has to forward its
         * results here for them to reach the presenter.
         */
        void handleActivityResult(int requestCode, int resultCode, Intent data);
        
        //---初始化，准备数据---
        void loadData();
        void releaseResources();
    
        
        //---主要交互---
        void confirmOrder();
        void onCancelClick();
    
        
        //---二次交互----
        void onSubmitClick();
        void onPayClick();
        
        
        
        //---事件发生---
        //输入内容发生变化
        void onInputChanged(String text);
        
        void onSwitchChanged(boolean open);
        
        void onAddressClick();
        
        void onReceiverClick();
        
        void onTimeClick();
        
        void onCouponClick();
    
        void onSenderClick();
        
        void onGoodsClick();
    
    
        //---业务交互、开始刷新数据---
    
    
        //确认支付方式
        void onInsuranceClick();
        
        //选择时效通道
        void selectCourier(DispatchService data, int position);
        //更新价格
        void calculatePrice();
        void queryPrice();
    }

    /**
     * View side of the big-parcel send form (BigSentFragment) driven by BigSendPresenter.
     */
    interface View extends BaseView<SendPresenter> {
        /**
         * These are the host accessors for View, matching getHostActivity and getHostFragment on
         * View2.
         */
        FragmentActivity getAct();

        Fragment getCurrentFragment();

        void addSendAndRecHeader();//添加收寄件人头部

        void addOtherFooter();//添加底部（快递品牌、物品、支付方式、保价）

        void addTipsHeader(SpannableString spannableString);

        void removeTipsHeader();

        void showCheckProtocol(SpannableString spannableString);//显示协议勾选区域

        boolean isChecked();

        void setChecked(boolean checked);

        void showLogin();

        void showToast(String message);

        void showNotice(String notice);

        void showSendInfo(AddressBook sendPeople);

        void showRecInfo(AddressBook recPeople);

        void showReturnSendAndRecCity(String sendCity, String recCity);

        void showGoodsInfo(String goodsInfo);

        void showPayWay(int payWay);

        //快递品牌列表
        void companyListShowLoading();

        void companyListShowContent();

        void noAvailableCompany();

        /**
         * The brand list arrives together with an isFirstOrder flag, and the view decides how to
         * render it.
         */
        void showExpressBrand(List<ExpressBrandBean> list, boolean isFirstOrder);

        /**
         * The selection can be moved either by bean or by list index, so implementers must keep
         * both overloads consistent.
         */
        void updatePosition(ExpressBrandBean bean);

        void updatePosition(int position);

        void hideCompanyFilterTag();

        void showBrandDetailView();

        void hideSupportExpressBrandLogo();

        void showExpresBrandTips(String tips);

        void hideExpressBrandTips();

        void showActivity(String discountDesc);

        void hideActivity();

        void showOfflineCompanyDialog(List<ExpressBrandBean> list);

        //费用
        void showFeed(SpannableStringBuilder feed, SpannableStringBuilder couponFeed);

        void showFeedDetailBtn();

        void hideFeedDetailBtn();

        void hideFeedDetailTips();

        /**
         * Along with the charge lines, the view receives the coupon count and whether this is a
         * preview.
         */
        void showFeedDetail(List<ChargeDetail> chargeDetails, int couponSize, boolean isPreview);

        void hideFeedDetail();

        /**
         * hasCouponPrice is passed alongside the label because the label text alone does not say
         * whether a coupon price applies.
         */
        void setCouponLabel(String couponLabel, boolean hasCouponPrice);

        //保价
        void showValins(boolean isAiyue);

        void setValinsPrice(String valinsPrice);

        void clearValinsPrice();

        //体积重量
        boolean isVolumeWeightDialogShowing();

        void showVolumeWeightDialog(BigSentGoodBean goodBean);

        boolean isVolumeWeightDialogRuleChecked();

        void showVolumeWeightRuleDialog();

        /**
         * Only the volume weight comes back as an int; length, width and height are returned as
         * raw strings.
         */
        int getVolumeWeight();

        String getVolumeLength();

        String getVolumeWidth();

        String getVolumeHeight();
    }

    /**
     * Presenter of the big-parcel send form (BigSendPresenter).
     */
    interface SendPresenter extends BasePresenter {
        void initData();

        BigSendModel getModel();

        /**
         * The weight is passed as text, with a flag that chooses whether it is used to filter the
         * list.
         */
        void getDefaultComList(String weight, boolean useWeightFilter);

        void startCitySendProtocol(String title);

        void queryWechaPayEnableAfterUserCallback();

        /**
         * Two submit paths are declared on the same presenter: a city-send order and a big-parcel
         * order.
         */
        void submitCitySendOrder();

        void go2CompanyListFragment();

        void submitBigSentOrder();

        /**
         * Mirrors Activity.onActivityResult, so the host must forward its results here for them to
         * reach this presenter.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * The sender and the receiver each have an edit path and an address-book path, declared
         * below.
         */
        void modifySendPeople();

        void modifyRecPeople();

        void getSendPeopleFromBookList();

        void getRecPeopleFromBookList();

        void setGoodsInfo();

        void setPayWay();

        void showFeedDetail();

        void hideFeedDetail();

        /**
         * checkedToTop is shared by both brand loaders, and expressBrand also takes needToast.
         */
        void expressBrand(boolean needToast, boolean checkedToTop);

        void actionExpressBrand(boolean checkedToTop);

        boolean checkOne(ExpressBrandBean expressBrandBean);

        void chooseValins();

        void go2GetCompensateHelp();

        String getCurrentPkgWeight();

        void updateExpressBrand(int maxVolumeWeight);

        int getCoefficient();

        void clearVolumeWeightInfoAndReComputeWeight();

        void wechatAndAliPayUserStateAfterOpen();

        void clickBrand(ExpressBrandBean expressBrandBean, int position);

        /**
         * Returns the coupon text for the fee detail, separate from the showFeedDetail and
         * hideFeedDetail calls above.
         */
        String getFeedDetailCouponString();

        void showCouponChoosed();

        void showCouponList();

        void getCouponData();

        void remark2Courier();

        /**
         * On the view side, showNotice(String) is the method that displays notice text.
         */
        void getNotice();
    }
}

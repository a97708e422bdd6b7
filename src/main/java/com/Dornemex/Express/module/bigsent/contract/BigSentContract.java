package com.Dornemex.Express.module.bigsent.contract;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.module.citysend.model.ChargeDetail;
import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

/**
 * Contract between the big-item send order screen and its presenter.
 */
public interface BigSentContract {
    /**
     * View side; the presenter drives the screen through these calls.
     */
    interface View2 extends ResultCallback<Presenter> {
        Fragment getHostFragment();
        FragmentActivity getHostActivity();
    
    
        void showError(String content);
        void showWarning(String content);
        void showNote(String content);
    
    
        void showTitle(String content);
    
        void setSubmitEnabled(boolean enabled);
    
        void showPrice(String priceText);
        void showDiscount(String discountText);
        void showTime(String time);
        void updateState(int state);
    
        void showCourier(DispatchService dispatchService);
        void showSender(AddressBook data);
        void showReceiver(AddressBook data);
        void showCourierList(List<DispatchService> couriers);
        void updateCourierList(List<DispatchService> couriers);
    
        //支付信息详情，可以查看
        void showChargeDetails(List<ChargeDetail> chargeDetails, int customPriceIndex);
        //优惠券信息
        void showCoupon(SpannableString priceText);
    
        void showPriceMessage(SpannableString price);

        boolean checkInput();
        void clearInput();
        
        AlertDialog createConfirmDialog();
        
        void showProgressDialog();
        void hideProgressDialog();
        
        void showMessage(String message);
        
        void showPriceDetail(SpannableStringBuilder builder, SpannableStringBuilder p_price);
    
    
        //---事件发生---
        void showTimePicker();
        void showSelectAddress();
        void showAddressSelectAddress();
        void showGoodsInfoDialog();
        void showInsuranceDialog();
        void showCityPicker();
        void showCouponDialog();
        void notifyPayData();
        void refreshViews();
        void onOrderSubmitted();
        void showPayDialog();
        void finishPage();
    }

    /**
     * Presenter side; it also takes the dialog callbacks declared in DialogActions.
     */
    interface Presenter extends DialogActions{
        String getMobile();
        
        /**
         * Activity results are handed to the presenter rather than handled by the view.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
        
        //---初始化，准备数据---
        void prepareData();
        /**
         * Called at teardown, pairing with prepareData.
         */
        void destroy();
    
        
        //---主要交互---
        void confirm();
        void cancel();
    
        
        //---二次交互----
        void commitOrder();
        void pay();
        
        
        
        //---事件发生---
        //输入内容发生变化
        void inputTextChanged(String text);
        
        void changeInsurance(boolean open);
        
        void selectAddress();
        
        void selectedCity();
        
        void selectTimeItem();
        
        void selectChargeItem();
    
        void searchAddress();
        
        void selectGoodsInfoPopItem();
    
    
        //---业务交互、开始刷新数据---
    
    
        //确认支付方式
        void selectPayChannel();
        
        //选择时效通道
        void selectCourier(DispatchService data, int position);
        //更新价格
        void refreshPrice();
        void refreshData();
    }
}

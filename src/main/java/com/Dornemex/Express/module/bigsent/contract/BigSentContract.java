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

    /**
     * Presenter side; it also takes the dialog callbacks declared in DialogActions.
     */
    interface Presenter extends DialogActions{
        String getInputText();
        
        /**
         * Activity results are handed to the presenter rather than handled by the view.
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
}

/*
 * Declares the two halves of a model-view-presenter split for the order detail screen. View lists
 * what can be shown or updated: header text, order fields, price and time rows, sender, receiver
 * and courier sections, menus, barcode, error and empty states, and a login dialog. Presenter
 * lists what can be asked for: loading the order, countdown and pause handling, calling, opening
 * related pages, paying and complaints. The two types are tied together because View extends
 * ResultCallback parameterized by Presenter and Presenter extends DialogActions. No state or call
 * order is fixed here; that is left to the implementations.
 */
package com.Dornemex.Express.module.citysendorder.contract;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.order.citysend.CitySendOrderInfoBean;
import com.eltara.widgets.popup.PopupItem;

import java.util.List;

public interface CitySendOrderContract {

    /**
     * Display side. Each screen section has its own show or set calls, so an implementation can
     * reveal sections one at a time. getHostActivity and getHostFragment expose the hosting
     * Android components.
     */
    interface View extends ResultCallback<Presenter> {

        /**
         * 显示header区域的文本
         * @param subTitle
         */
        public void updateCancelDescription(SpannableStringBuilder description);

        /**
         * 设置header区域文本
         * @param headerText
         */
        public void setHeaderText(SpannableStringBuilder headerText);

        /**
         * 更新头部状态信息
         * @param bean 订单详情
         */
        public void updateOrderInfo(CitySendOrderInfoBean bean);

        public void showOrderInfo(CitySendOrderInfoBean bean);

        public void showActionMenu();

        public void showAds(NativeAds ads);

        public void hideOrderMenu();

        public FragmentActivity getHostActivity();

        public void showError();

        public void showEmpty();

        public void setTitle(String titleText);

        public void showPopupMenu(List<PopupItem> itemList);

        public void showBarcode(String code, Bitmap bitmap);

        public void setLabelValue(String label, String value);

        public void setCourierGetInfo(String title, SpannableStringBuilder description);

        public void setCourierGetInfoWithDetail(String title, SpannableStringBuilder description,SpannableStringBuilder detail);

        /**
         * Takes its own title and subtitle along with the styled description, unlike
         * updateCancelDescription, which takes only the description.
         */
        public void showCancelInfo(String title, String subtitle, SpannableStringBuilder description);
        public void setCourierDetail(String name, String company,String logo);

        public void refreshPage();

        public void setPayVisible(boolean isShow);
        public void setCourierVisible(boolean isShow);

        public void refreshOrder();

        public Fragment getHostFragment();

        public void showCallButton();
        public void hideCallButton();

        public void showCancelableMenu();

        public void setPriceText(SpannableStringBuilder priceText);
        public void setTimeText(SpannableStringBuilder timeText);

        public void showSingleActionMenu();
        public void showDoubleActionMenu();

        void setHint(String text);

        void showHeader();

        void showPriceInfo();

        void showTimeInfo();

        void showSenderInfo();

        void showReceiverInfo();

        void showCourierGetView();

        void showCourierInfo();

        void showFullActionMenu();

        void showLoginDialog();
    }

    /**
     * Action side, extending DialogActions. Each method is a user action or lifecycle step, such
     * as loading, countdown control, calling, opening related pages, paying or filing a complaint.
     */
    public interface Presenter extends DialogActions{

        /**
         * 电话联系上门快递员
         */
        public void callCourier();

        public void callOrSendCourier();

        //呼叫寄件人
        void callSender();

        public void showHelpMenu();

        /**
         * 更新订单信息
         */
        public void showOrderDetail();

        /**
         * Loading, rendering (showOrderDetail) and failure handling (onLoadError) are separate
         * calls, so each can be triggered on its own.
         */
        public void loadOrderDetail();

        public void stopCountdown();

        public void onPause();

        public void showPaySuccess();

        public void loadDispatchInfo(boolean includeMarket);

        public void onLoadError();


        public void openOrderProgress();

        public void openExpressTrack();

        public void openHelpCenter();

        public void openShareOrder();

        public void openPriceDetail();


        public void openPayPage();

        public void openComplaint();

        //收费标准投诉
        public void submitFeeComplaint();

        void goToPay();

    }

}

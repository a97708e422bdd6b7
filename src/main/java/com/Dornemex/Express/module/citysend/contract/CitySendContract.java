/*
 * Declares the presenter and view contracts for the city-send order screen. The presenter covers
 * sender and receiver addresses, brand choice, pickup time, goods info, remarks, notice, fee
 * detail, the protocol page and order submission, and the view has a display hook for each. The
 * presenter reaches the UI only through View methods, and uses getHostActivity, getFragment and
 * getLoadingDialog to get the Android objects it needs to launch screens and show progress.
 * Address pickers are started through launchReceiveAddress and launchSendAddress, and their
 * results come back through onActivityResult.
 */
package com.Dornemex.Express.module.citysend.contract;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.citysend.model.ChargeDetail;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;

import java.util.List;

public interface CitySendContract {

    interface Presenter extends BasePresenter {
        void initData();

        void checkIpCityAvailable();//根据ip判断同城配是否有可用配送公司

        void submitCitySendOrder();

        void getNotice();

        void modifyRecPeople();//修改收件人

        void modifySendPeople();//修改寄件人

        void getRecPeopleFromBookList();

        void getSendPeopleFromBookList();

        /**
         * Takes both the bean and its list position, so the view can refresh that single item
         * through refreshBrandItem or refreshBrand.
         */
        void clickBrand(ExpressBrandBean bean,int position);//选择品牌

        void expressBrand();

        void showAddressCheckDialog();//显示地址判定

        void sendCityChangedAndResetInfo();//同城配直接修改寄件地址

        void remark2Courier();//添加订单备注

        void setGotTime();//设置预约揽件时间

        void setGoodsInfo();//设置物品信息

        void startCitySendProtocol(String sign);//开启协议页

        void updateSendInfo(CitySendAddress sendInfo);

        void updateRecInfo(CitySendAddress recInfo);

        /**
         * hideFeedDetail and showFeedDetail let the presenter toggle the fee breakdown that the
         * view draws with showFeeDetail and hideFeeDetail.
         */
        void hideFeedDetail();

        void showFeedDetail();

        //ActivityResult
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface View extends BaseView<Presenter> {
        void showSupportCompanies(List<ExpressBrandBean> result);
        void hideSupportCompany();
        void setExpectTimeText(String expectTime);
        void updateGoodsBackground(boolean show);//显示预约揽件时间
        void onNotify(String remark2Courier);
        void showBrands(List<ExpressBrandBean> expressBrandBeanList);
        void refreshBrand(ExpressBrandBean bean);
        void refreshBrandItem(int msg_what);
        void showNoticeContent(String notice);
        void showToast(String msg);

        void showSendAddress(CitySendAddress sendInfo);

        void setReceiveAddress(CitySendAddress recInfo);

        //选择或修改收件人信息
        void launchReceiveAddress(Intent intent);

        //选择或修改寄件人信息
        void launchSendAddress(Intent intent);

        /**
         * 回收【寄件人】信息
         */
        void clearSendAddress();

        /**
         * 回收【收件人】信息
         */
        void clearReceiveAddress();

        //同城配是否已经不可用，若不可用需要显示相关图片
        void showNoCompany();
        void hideNoCompany();

        void setWeightText(String goodsInfo);//物品信息

        void removeExpectTimeTip();

        void showExpectTime(String text);

        /**
         * The price arrives already styled as a SpannableStringBuilder, and the fee detail comes
         * as a separate plain string.
         */
        void setPriceText(SpannableStringBuilder spannableString,String feeDetail);

        /**
         * setChecked and isChecked let the presenter both set and read back a check state that the
         * view holds.
         */
        void setChecked(boolean check);

        boolean isChecked();

        void setProtocol(SpannableString spannableString);//显示协议选择区域

        void goToQuickLogin();

        void addAddressHeader();//添加标头收寄件信息

        void addFooter();//添加其他

        void showTopWarning(SpannableString spannableString);

        void removeTopWarning();

        FragmentActivity getHostActivity();

        //获取当前页面
        Fragment getFragment();

        AlertDialog getLoadingDialog();

        void showDetailToggle();

        void hideDetailToggle();

        void showFeeDetail(List<ChargeDetail> detail, String desc);

        void hideFeeDetail();

        void hideCouponView();

        void showCouponView();

        void hideCompanyTips();

        void showCompanyTips(String tips);

        void showBrandList();

        void hideBrandList();
    }
}

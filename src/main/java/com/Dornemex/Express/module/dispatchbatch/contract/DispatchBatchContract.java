package com.Dornemex.Express.module.dispatchbatch.contract;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.event.EvenHomeStatData;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean4Batch;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.RecPeopleData;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompBean;
import com.eltara.common.database.table.AddressBook;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 批量下单契约类
 */
public interface DispatchBatchContract {

    /**
     * View of the batch order screen. Besides showing data, it owns the receiver list and protocol
     * state, which the presenter reads back through the getters below.
     */
    interface View extends BaseView<Presenter>{


        FragmentActivity getAct();

        Fragment getCurrentFragment();

        void removeTipsHeader();

        void showLogin();

        /**
         * 显示寄件人信息
         * */
        void showSendInfo(AddressBook addressBook);

        /**
         * 将收件人信息回显到列表Item
         * */
        void addRecPeopleData(List<RecPeopleData> recPeopleList);

        /**
         * 绑定列表头部提醒列表
         *
         * ps:会在列表头部生成一个布局说明如何批量下单包含列表的隐藏显示
         * */
        void addTipsHeader(SpannableString spannableString);

        /**
         * 绑定列表发件人和收件人分割线
         */
        void addSendAndRecHeader();

        /**
         * 绑定下方地址选择模块中的添加收件头部
         * */
        void addAddRecViewFooter();

        /**
         * 绑定下方的下单相关数据模块,Footer
         * */
        void addOtherFooter();

        /**
         * 显示费用信息
         * */
        void showFeed(SpannableStringBuilder spannableStringBuilder);

        /**
         * 显示预约上门时间
         * */
        void showExpectTimeView(SpannableStringBuilder spannableStringBuilder);

        /**
         * 显示批量物品信息
         * */
        void batchGoodsInfo(DispatchGoodBean data);

        /**
         * 显示发件人身份认证
         * */
        void showIdCardAuthView(String idCardAuthText);

        void setChecked(boolean checked);


        /**
         * 隐藏身份认证
         * */
        void hideIdCardAuthView();

        /**
         * 显示保险开关
         * */
        void showInsureSwitch();

        /**
         * 不显示保险开关
         * */
        void hideInsureSwitch();

        /**
         * 展示保险数据
         * */
        void showInsureData(EvenHomeStatData insureData);


        /**
         * 隐藏费用明细
         * */
        void hideFeedDetail();

        /**
         * 隐藏收件人下单价格和查看单个流程的入口
         */
        void hideFeedDetailBtn();


        /**
         * 显示多公司信息
         * */
        void showCompany(String companyLogo);


        /**
         * 显示到付按钮
         * */
        void showPayConsigneeBtn();


        /**
         * 选中效果切换
         * */
        void selectPayShipperBtn();
        /**
         * With selectPayShipperBtn, these set which pay-way button looks selected.
         * resetSelectPayWayBtn leaves neither selected.
         */
        void selectPayConsigneeBtn();
        void resetSelectPayWayBtn();


        /**
         * 隐藏到付按钮
         * */
        void hidePayConsigneeBtn();

        /**
         * Sets the protocol agreement state that isProtocolAggree later reports.
         */
        void agreeProtocol(boolean agree);


        void notifyRecDataAdapterDataSetChanged();

        void showHintDialog();

        void showBatchFeedDetail(List<DispatchFeedBean4Batch> dispatchFeedBean4Batches);

        void setWechatPayCheck(boolean checked);

        void haveNoFinishDialog(String message);

        /**
         * Refreshes one receiver row by adapter position, unlike
         * notifyRecDataAdapterDataSetChanged, which refreshes the whole list.
         */
        void notifyItemChanged(int position);

        void showProtocolDialog(String content);

        void showFeedDetailBtn(String num);

        void showCheckProtocol(SpannableString content);

        void showNotice(String notice);

        void showCardPurchaseDialog(String content, long expressConsumerId);

        void showWarningView(String warning);

        boolean isProtocolAggree();

        //从批量联系人获取
        ArrayList<AddressBook> getRecAddressList();

        ArrayList<String> getDataList();

        List<RecPeopleData> getRecPeopleDataList();

        void showToast(String toast);

        void hideWarningView();

        AlertDialog getLoadingDialog();

        void setMoreDiscountTips(SpannableString content);

        /**
         * Takes the same per-receiver fee beans as showBatchFeedDetail, but writes the prices into
         * the receiver rows instead of a detail view.
         */
        void updateRecPeopleItemPriceInfo(List<DispatchFeedBean4Batch> dispatchFeedBeans);

        void clearRecInfo();

        void showPayWay(int payWay);

        void hideWechatPayMent();

        void showWechatPayment();

        /**
         * Returns the receiver data as one String, unlike getRecPeopleDataList, which returns the
         * row objects.
         */
        String getRecPeopleDataListData();
    }

    /**
     * Presenter of the batch order screen. The numbered steps give the order: initData first, then
     * getSendPeopleFromBookList.
     */
    interface Presenter extends BasePresenter{

        void updateComList(JSONArray jsonArray);

        /**
         * Step1、初始化数据不分批量和单发件人单收件人
         * */
        void initData();

        /**
         * 点击批量导入收件人
         */
        void batchImport();

        /**
         * 解析完成地址薄Model添加
         * */
        void setAddrFromDispatch(AddressBook shipperAddr, AddressBook consigneeAddr);

        /**
         * Step2、获取发件人信息
         * */
        void getSendPeopleFromBookList();

        /**
         * 修改发件人
         * */
        void modifySendPeople();

        /**
         * 跳转理赔尽快页面
         * */
        void go2GetCompensateHelp();


        /**
         * 修改物品信息
         * */
        void changeGoodsInfo(RecPeopleData recPeopleData, int position);

        /**
         * 选择快递公司
         * */
        void chooseCompany();

        /**
         * 修改收件人
         * */
        void modifyRecPeople(RecPeopleData oldRecPeople, int position);


        /**
         * 点击下方下单按钮
         * */
        void submitDispatchOrder();

        /**
         * 设置接单时间
         * */
        void setGotTime();

        void showFeedDetail();

        /**
         * 显示订单详情后，选择支付信息
         * */
        void choosePayWay(String payWay);

        /**
         * agreeOnly records agreement alone. agreeAndOrder also carries on with placing the order,
         * so the two must stay distinct.
         */
        void agreeOnly();

        void agreeAndOrder();

        void go2OrderDetail();

        void jump2OrderList();

        /**
         * 跳转门店列表主动点单
         * */
        void jumpCourierAround();


        void fetchCardPackageList();

        /**
         * 隐藏费用明细
         */
        void hideFeedDetail();

        void computeMoreDiscount();

        /**
         *
         * 返回将收件人地址薄加入列表
         */
        void batchAddRec();

        /**
         * 仅用于获取微信支付授权结果，因为现在有微信服务分；
         * */
        void queryWechaPayEnableAfterUserCancel();

        /**
         * 微信、支付宝用户开通支付后
         * */
        void wechatAndAliPayUserStateAfterOpen();

        /**
         * Only fetches price and coupon. getPriceInfoSuccessThenSubmitOrder submits, and only
         * after a price is obtained.
         */
        void getPriceAndCoupon();

        /**
         * 选择公司，先去获取价格，获取到价格后，在提交订单
         */
        void getPriceInfoSuccessThenSubmitOrder();

        /**
         * Activity results reach the presenter only through this call, forwarded by the view.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onDestroy();

        void wechatPayment();

        void skipWechaScore();

        void hintDialogSelectedCompany(AvailableBatchCompBean feeOrderBean);

        void queryWechatPayMentOrder();

        void getNotice();

        void queryAuthView();

        void idCardAuth();

        /**
         * 显示身份认证对话框
         * */
        void showAuthDialog();

        /**
         * 查询发件人保险开关状态
         * */
        void getInsureSwitchState();


        /**
         * 获取发件人保险余量
         * */
        void getInsureData();
    }
}

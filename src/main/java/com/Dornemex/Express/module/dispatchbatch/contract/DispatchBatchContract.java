/*
 * Declares the MVP contract for the batch-order screen: a View that the screen implements and a
 * Presenter that drives it. Most default methods in View only forward to an abstract method of
 * View under another name, for example addRecPeopleData calls addGoods, so an implementer supplies
 * only the abstract methods. Several defaults have empty bodies (the insurance switch and data
 * methods, showCompany, setWechatPayCheck) and do nothing unless overridden. The Presenter's own
 * comments order setup as initData first, then getSendPeopleFromBookList.
 */
package com.Dornemex.Express.module.dispatchbatch.contract;

import com.eltara.widgets.toast.ToastUtil;

import com.Dornemex.Express.module.dispatch.model.CompanyMultiItem;
import com.Dornemex.Express.event.InsureHelpEvent;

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
     * Defaults here are aliases; the implementation work sits in the abstract methods below them.
     */
    interface View extends BaseView<Presenter>{


        /**
         * getAct and getHostActivity return the same activity; getCurrentFragment likewise returns
         * getFragment.
         */
        default FragmentActivity getAct() { return getHostActivity(); }

        default Fragment getCurrentFragment() { return getFragment(); }

        /**
         * Pairs with addTipsHeader; both go through the special-tips methods, removeSpecialTips
         * and addSpecialTips.
         */
        default void removeTipsHeader() { removeSpecialTips(); }

        /**
         * Login is shown by starting the quick-login flow through startQuickLogin.
         */
        default void showLogin() { startQuickLogin(); }

        /**
         * 显示寄件人信息
         * */
        default void showSendInfo(AddressBook addressBook) { showSendAddress(addressBook); }

        /**
         * 将收件人信息回显到列表Item
         * */
        default void addRecPeopleData(List<RecPeopleData> recPeopleList) { addGoods(recPeopleList); }

        /**
         * 绑定列表头部提醒列表
         *
         * ps:会在列表头部生成一个布局说明如何批量下单包含列表的隐藏显示
         * */
        default void addTipsHeader(SpannableString spannableString) { addSpecialTips(spannableString); }

        /**
         * 绑定列表发件人和收件人分割线
         */
        default void addSendAndRecHeader() { addSendPeopleHeader(); }

        /**
         * 绑定下方地址选择模块中的添加收件头部
         * */
        default void addAddRecViewFooter() { addBatchRecFooter(); }

        /**
         * 绑定下方的下单相关数据模块,Footer
         * */
        default void addOtherFooter() { addFooter(); }

        /**
         * 显示费用信息
         * */
        default void showFeed(SpannableStringBuilder spannableStringBuilder) { setFeeText(spannableStringBuilder); }

        /**
         * 显示预约上门时间
         * */
        default void showExpectTimeView(SpannableStringBuilder spannableStringBuilder) { setPayFeeText(spannableStringBuilder); }

        /**
         * 显示批量物品信息
         * */
        default void batchGoodsInfo(DispatchGoodBean data) { applyGoodsTemplate(data); }

        /**
         * 显示发件人身份认证
         * */
        default void showIdCardAuthView(String idCardAuthText) { showCoupon(idCardAuthText); }

        /**
         * No default, so every View implementation must provide it.
         */
        void setChecked(boolean checked);


        /**
         * 隐藏身份认证
         * */
        default void hideIdCardAuthView() { hideCouponTip(); }

        /**
         * 显示保险开关
         * */
        default void showInsureSwitch() {}

        /**
         * 不显示保险开关
         * */
        default void hideInsureSwitch() {}

        /**
         * 展示保险数据
         * */
        default void showInsureData(EvenHomeStatData insureData) {}


        /**
         * 隐藏费用明细
         * */
        void hideFeedDetail();

        /**
         * 隐藏收件人下单价格和查看单个流程的入口
         */
        default void hideFeedDetailBtn() { hideFeedDetailText(); }


        /**
         * 显示多公司信息
         * */
        default void showCompany(String companyLogo) {}


        /**
         * 显示到付按钮
         * */
        default void showPayConsigneeBtn() { showPayWayConsignee(); }


        /**
         * 选中效果切换
         * */
        default void selectPayShipperBtn() { selectPayWayShipper(); }
        /**
         * Shipper and consignee selection each have their own hook; resetSelectPayWayBtn clears
         * the selection through clearPayWaySelected.
         */
        default void selectPayConsigneeBtn() { selectPayWayConsignee(); }
        default void resetSelectPayWayBtn() { clearPayWaySelected(); }


        /**
         * 隐藏到付按钮
         * */
        default void hidePayConsigneeBtn() { hidePayWayConsignee(); }

        /**
         * Writes the agreement checkbox through setAgreeChecked; isProtocolAggree reads it back
         * through isAgreeChecked.
         */
        default void agreeProtocol(boolean agree) { setAgreeChecked(agree); }


        /**
         * Redraws the recipient list through refreshGoodsList.
         */
        default void notifyRecDataAdapterDataSetChanged() { refreshGoodsList(); }

        default void showHintDialog() { showBatchHintDialog(); }

        default void showBatchFeedDetail(List<DispatchFeedBean4Batch> dispatchFeedBean4Batches) { showFeedDetail(dispatchFeedBean4Batches); }

        /**
         * Empty default body: calls have no effect unless the implementer overrides this.
         */
        default void setWechatPayCheck(boolean checked) {}

        /**
         * The message is shown through showOrderAlert.
         */
        default void haveNoFinishDialog(String message) { showOrderAlert(message); }

        /**
         * position is passed unchanged to notifyItemChangedAt.
         */
        default void notifyItemChanged(int position) { notifyItemChangedAt(position); }

        void showProtocolDialog(String content);

        /**
         * num is shown as the text of the fee-detail entry through showFeedDetailText.
         */
        default void showFeedDetailBtn(String num) { showFeedDetailText(num); }

        default void showCheckProtocol(SpannableString content) { setPrivacyText(content); }

        void showNotice(String notice);

        /**
         * Passes content and expressConsumerId in that order, so they land in showCardSendDialog's
         * imgUrl and expTimeMillS parameters.
         */
        default void showCardPurchaseDialog(String content, long expressConsumerId) { showCardSendDialog(content, expressConsumerId); }

        /**
         * Shows the warning through showWarningTips; hideWarningView hides it through
         * hideWarningAfterDelay.
         */
        default void showWarningView(String warning) { showWarningTips(warning); }

        default boolean isProtocolAggree() { return isAgreeChecked(); }

        //从批量联系人获取
        default ArrayList<AddressBook> getRecAddressList() { return getSendAddressBooks(); }


        /**
         * Returns whatever getGoodsList returns, as is.
         */
        default List<RecPeopleData> getRecPeopleDataList() { return getGoodsList(); }

        /**
         * Unlike the other delegating defaults, this calls ToastUtil.show directly, so
         * implementers need not provide a toast method.
         */
        default void showToast(String toast) { ToastUtil.show(toast); }

        default void hideWarningView() { hideWarningAfterDelay(); }

        /**
         * Abstract; each implementation must supply the dialog.
         */
        AlertDialog getLoadingDialog();

        default void setMoreDiscountTips(SpannableString content) { showSpecialText(content); }

        /**
         * The per-recipient fee beans go to updateGoodsInfo.
         */
        default void updateRecPeopleItemPriceInfo(List<DispatchFeedBean4Batch> dispatchFeedBeans) { updateGoodsInfo(dispatchFeedBeans); }

        /**
         * Clears recipients through clearGoods.
         */
        default void clearRecInfo() { clearGoods(); }

        /**
         * payWay is handed as is to updatePayWay; this interface does not define what its values
         * mean.
         */
        default void showPayWay(int payWay) { updatePayWay(payWay); }

        /**
         * Hiding WeChat payment hides the submit button; showWechatPayment shows it again through
         * showSubmitButton.
         */
        default void hideWechatPayMent() { hideSubmitButton(); }

        default void showWechatPayment() { showSubmitButton(); }

        /**
         * Returns the recipient list in string form from getGoodsJson.
         */
        default String getRecPeopleDataListData() { return getGoodsJson(); }

        /**
         * Abstract hooks from here to the end of View have no default; some of them back the
         * aliases above.
         */
        void onPayTabChanged(boolean isChecked);

        void onEmptyAction();

        void onLoadMoreEmpty();

        /**
         * Backs getCurrentFragment.
         */
        Fragment getFragment();

        /**
         * Backs getRecPeopleDataList.
         */
        List<RecPeopleData> getGoodsList();

        String getGoodsJson();

        /**
         * Backs getRecAddressList, the batch-contacts recipient address list.
         */
        ArrayList<AddressBook> getSendAddressBooks();

        /**
         * No alias calls this; callers use it directly.
         */
        ArrayList<String> getOrderGuids();

        /**
         * isNeedShow is passed together with the company items.
         */
        void setCompanyList(List<CompanyMultiItem> list, boolean isNeedShow);

        void updateGoodsInfo(List<DispatchFeedBean4Batch> companyPriceDetails);

        void notifyItemChangedAt(int position);

        void clearPayWaySelected();

        /**
         * Backs getAct.
         */
        FragmentActivity getHostActivity();

        /**
         * The empty, content, error and loading state methods have no aliases and are called
         * directly.
         */
        void showEmptyState();

        void showContentState();

        void showErrorState();

        void showLoadingState();

        void setAgreeChecked(boolean checked);

        /**
         * Receives the InsureHelpEvent object directly.
         */
        void onInsureHelpEvent(InsureHelpEvent event);

        void removeSpecialTips();

        void clearGoods();

        void addGoods(List<RecPeopleData> list);

        void refreshGoodsList();

        void scrollCompanyListToStart();

        void addBatchRecFooter();

        void startQuickLogin();

        /**
         * Backs showIdCardAuthView, so it receives the identity-auth text rather than coupon data.
         */
        void showCoupon(String s);

        /**
         * Backs hideIdCardAuthView.
         */
        void hideCouponTip();

        /**
         * Backs showExpectTimeView, so it receives the pickup-time text.
         */
        void setPayFeeText(SpannableStringBuilder spannableStringBuilder);

        void showWarningTips(String s);

        void addSendPeopleHeader();

        void selectPayWayShipper();

        void selectPayWayConsignee();

        void showSubmitButton();

        void hideSubmitButton();

        void addSpecialTips(SpannableString spannableString);

        /**
         * Backs showFeed and receives the fee text.
         */
        void setFeeText(SpannableStringBuilder spannable);

        /**
         * Backs batchGoodsInfo and receives the batch goods bean.
         */
        void applyGoodsTemplate(DispatchGoodBean goodBean);

        void showOrderAlert(String e);

        void showBatchHintDialog();

        void showFeedDetailText(String feedText);

        void hideFeedDetailText();

        void setPrivacyText(SpannableString spannable);

        void hidePayWayConsignee();

        void showPayWayConsignee();

        void updatePayWay(int payWayType);

        boolean isAgreeChecked();

        void showSpecialText(SpannableString tips);

        /**
         * Backs showCardPurchaseDialog.
         */
        void showCardSendDialog(String imgUrl, long expTimeMillS);

        void showSendAddress(AddressBook sendAddrBook);

        void addFooter();

        void showFeedDetail(List<DispatchFeedBean4Batch> list);

        /**
         * Backs hideWarningView.
         */
        void hideWarningAfterDelay();

    }

    /**
     * Actions triggered by the View and the host screen.
     */
    interface Presenter extends BasePresenter{

        /**
         * Takes the company list as a raw JSONArray.
         */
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

        /**
         * Paired with hideFeedDetail; View also declares its own hideFeedDetail.
         */
        void showFeedDetail();

        /**
         * 显示订单详情后，选择支付信息
         * */
        void choosePayWay(String payWay);

        /**
         * agreeOnly and agreeAndOrder are separate actions: one records agreement, the other also
         * places the order.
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
         * Per its neighbouring comment, getPriceInfoSuccessThenSubmitOrder fetches the price first
         * and submits only after it is received.
         */
        void getPriceAndCoupon();

        /**
         * 选择公司，先去获取价格，获取到价格后，在提交订单
         */
        void getPriceInfoSuccessThenSubmitOrder();

        /**
         * Takes the standard Android activity-result arguments from the host.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Lifecycle hook for the host's destruction.
         */
        void onDestroy();

        void wechatPayment();

        void skipWechaScore();

        /**
         * Receives the company bean picked in the hint dialog.
         */
        void hintDialogSelectedCompany(AvailableBatchCompBean feeOrderBean);

        void queryWechatPayMentOrder();

        void getNotice();

        void queryAuthView();

        /**
         * Separate from showAuthDialog, which only shows the identity-auth dialog.
         */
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

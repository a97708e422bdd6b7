/*
 * Defines the MVP contract for the reverse-sending order screen. The Presenter receives user
 * actions: sender and recipient choice, courier company, pricing and coupons, protocol consent,
 * payment setup, picture uploads and order submission. The View exposes the display updates the
 * presenter can drive, plus the host activity, fragment and loading dialog. The View is bound to
 * this Presenter through BaseView, and the Presenter hands out its order data through getModel.
 */
package com.Dornemex.Express.module.returnsent.contract;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Pair;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean;
import com.Dornemex.Express.module.returnsent.model.ReturnSentModel;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.backgoods.ClipImageParamsData;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.eltara.common.database.table.AddressBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 逆向寄件
 */
public interface ReturnSentContract {
    interface Presenter extends BasePresenter {
        /**
         * 选择计费方式
         */
        void choosePayWay(String payWay);


        /**
         * 设置物品信息
         */
        void setGoodsInfo();


        /**
         * 设置预计送达日期
         */
        void setPredictArriveDay(String predictArriveDay);

        /**
         * 设置取件时间
         */
        void setGotTime();

        /**
         * 获取寄件人
         */
        void getSendPeopleFromBookList();

        /**
         * 修改寄件人
         */
        void modifySendPeople();

        /**
         * 获取收件人
         */
        void getRecPeopleFromBookList();

        /**
         * 修改收件人
         */
        void modifyRecPeople();

        /**
         * 选择快递公司
         */
        void chooseCompany();


        /**
         * 获取支持的快递公司数据
         */
        void getSupportCompany();


        /**
         * 获取价格
         */
        void getPriceAndCoupon(boolean isNeedRefreshCouponList);


        /**
         * Overload keyed by a long pid rather than the boolean refresh flag; Java picks the method
         * by argument type, so a long argument such as 5L reaches this one.
         */
        void getPriceAndCoupon(long pid);


        /**
         * 同意并预约
         */
        void agreeAndOrder();

        /**
         * 仅同意
         */
        void agreeOnly();

        /**
         * 获取卡券信息
         */
        void getCouponData(boolean isRescue);


        /**
         * Takes an ArrayList of AllCompanyBean, the same element type the View's
         * showOfflineCompanyDialog receives as a List.
         */
        void handleSelectCompanyListCallback(ArrayList<AllCompanyBean> list);

        void dealIdentifyPicReturn(ActivityResult activityResult);

        void queryAuthView();

        void jump2OrderList();

        void jumpCourierAround();

        void openWechaScore();

        void go2GetCompensateHelp();

        void go2OfficeOrderDetail();

        void go2OrderDetail();

        /**
         * 提交订单
         */
        void submitDispatchOrder();

        void initData();

        void getNotice();

        void idCardAuth();

        void showAuthDialog();

        void queryDispatchInfo();

        /**
         * Older result path taking request code, result code and Intent, next to the methods that
         * take an androidx ActivityResult for the identity picture and the two addresses.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void recAddressCallback(ActivityResult result);

        void sendAddressCallback(ActivityResult result);

        // 显示费用详细对话框
        void showFeedDetail();

        /**
         * Counterpart of showFeedDetail; whether the dialog is showing is tracked separately
         * through the flag methods below.
         */
        void hideFeedDetail();

        // 判断费用详情是否正在显示
        boolean isFeedDetailDialogShowing();

        // 修改费用详情是否显示的标志位
        void changeFeedDetailDialogShowingFlag(boolean isShowing);

        /**
         * The isReSubmitOrder flag separates a reselection made while resubmitting an order from
         * an ordinary one.
         */
        void reSelectCompany(boolean isReSubmitOrder);

        void checkClipBoardContent();

        void chooseValins();

        void selectPayWayDialog();

        /**
         * 上传文件到七牛
         */
        void uploadFile2Qiniu();

        /**
         * 上传退货宝图片
         */
        void uploadBackGoodsPic();

        /**
         * 获取缓存的退货宝图片参数及地址
         */
        Pair<ClipImageParamsData, AddressBook> getBackGoodsAddCache();

        /**
         * 开通微信或支付宝支付后更新用户状态
         */
        void wechatAndAliPayUserStateAfterOpen();

        /**
         * 查询微信支付订单的状态
         */
        void queryWechatPayMentOrder();

        /**
         * 用户回调后查询微信支付是否可用
         */
        void queryWechaPayEnableAfterUserCallback();

        /**
         * 下单数据（物品、快递公司等），页面据此回填体积和计算体积重量
         */
        ReturnSentModel getModel();

        /**
         * 登录后重新取寄件人
         */
        void reloadAddress();

        /**
         * 体积测量面板算出的体积重量
         */
        void setPackageCount(int count);

        /**
         * 体积重量，空串表示不按体积计费
         */
        void setVolumeWeight(String volumeWeight);
    }



    interface View extends BaseView<Presenter> {


        void updateCouponUseInfo(boolean isUse, String number);//更新卡券信息

        void adapterBackGoodsPic(String path);

        void showPrePriceWithWeight(String distance);//显示预估费用

        void hidePrePriceWithWeight();//隐藏预估费用

        void showIdCardAuthView(String warningStr);

        void showFeed(SpannableStringBuilder result);

        void addTipsHeader(SpannableString spannableString);

        void removeTipsHeader();

        void showFeedDetailBtn();

        void hideFeedDetailBtn();

        /**
         * Takes the fee data as a DispatchFeedBean, unlike showFeed, which receives already
         * formatted spannable text.
         */
        void showFeedDetail(DispatchFeedBean data);

        void hideFeedDetail();

        void hideFeedDetailTitle();

        void hidFeedDetailValins();

        void haveNoFinishDialog(String message);

        void showNewUserLocationInfoView(LandMark landMark);

        void hideNewUserLocationInfoView();

        /**
         * Takes the same Pair type that the presenter's getBackGoodsAddCache returns.
         */
        void skipToUploadBackGoodsPic(Pair<ClipImageParamsData, AddressBook> pair);

        void showProtocolDialog(String checkProtocol);

        void showLogin();

        void showCheckProtocol(SpannableString result);

        void setFirstWeightLabel(String hintContentFirstWeight);

        void addOtherFooter(); //添加其他底部视图

        void addSendAndRecHeader(); //添加基本的收寄件人头部

        void agreeProtocol(boolean checked);

        /**
         * getAct, getLoadingDialog and getCurrentFragment expose the host FragmentActivity,
         * loading AlertDialog and current Fragment to the presenter, which otherwise sees only
         * this interface.
         */
        FragmentActivity getAct();

        AlertDialog getLoadingDialog();

        Fragment getCurrentFragment();

        /**
         * Carries the sender and recipient AddressBook entries into the switch, whereas
         * changeToGlobal takes no arguments.
         */
        void changeToDispatch(AddressBook sendAddress, AddressBook recAddress);

        void changeToGlobal();

        /**
         * isProtocolAggree reads the consent state and setChecked writes it, so the presenter can
         * both check and set agreement through the view.
         */
        boolean isProtocolAggree();

        void setChecked(boolean aggree);

        void showWarningView(String warning);

        void hideWarningView();

        ArrayList<String> getDataList();

        /**
         * showRecInfo and showSendInfo take a resolved AddressBook, while selectRec and selectSend
         * take the raw result Intent instead.
         */
        void showRecInfo(AddressBook recPeople);

        void selectRec(Intent data);

        void showSendInfo(AddressBook sendPeople);

        void selectSend(Intent data);

        void showNotice(String failCause);

        void showCompany(SpannableStringBuilder descriptionRet);

        /**
         * Takes the pay way as an int, unlike the presenter's choosePayWay, which takes a String.
         */
        void showPayWay(int payType);

        void showSupportCompanyLogo( List<String> list);

        void showOfflineCompanyDialog(List<AllCompanyBean> list);

        void showSelectCompanyHint();//提示选择快递公司

        void updateSubmitBtnText(SpannableStringBuilder descriptionSubmit); //更新提交按钮文字内容

        void showWechatPayingOrder(); //显示有待支付的微信订单


        void clearExceptTime();

        void hasSubmitOrder();

        void setFistValue(double preKilo);

        void selectPayShipperBtn();

        void selectPayConsigneeBtn();

        void resetSelectPayWayBtn();

        /**
         * Two overloads: one takes a prepared SpannableStringBuilder, the other a plain String
         * named token.
         */
        void showExpectTimeView(SpannableStringBuilder completeTime);

        void showExpectTimeView(String token);

        void showGoodsInfo(String goodsInfo);

        void showNightFee(double nightFee);

        void showFeedDetailValins(double valins);

        void onBackPress();

        void showToast(String message);

        void hideConfigTips();

        void hideGotoSelectCompanyView();

        void hideNightFee();

        void hideIdCardAuthView();
    }
}

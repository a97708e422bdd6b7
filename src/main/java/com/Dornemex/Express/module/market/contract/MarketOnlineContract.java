/*
 * Defines the presenter and view pair for the online market ordering screen, linked through
 * BasePresenter and BaseView<Presenter>. The view passes user actions to the presenter, such as
 * loading a market, editing the sender, receivers, goods, remarks and pickup time, choosing a
 * company and pay mode, and submitting. The presenter answers through the view by pushing rows of
 * MarketOnlineMultiEntity via showDataList, refreshing single rows or the whole adapter, and
 * opening dialogs, toasts, fragments or activities for result.
 */
package com.Dornemex.Express.module.market.contract;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.event.EventPayMode;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.adapter.MarketOnlineMultiEntity;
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

/**
 * Description : 在线市场的契约类
 */
public interface MarketOnlineContract {
    /**
     * Update methods take the value types that MarketOnlineMultiEntity stores for matching rows:
     * updateRemark2Courier takes the WeightCountRemarkBean of a TYPE_REMARK_2_COURIER row,
     * updateGoodsName the NewMarketGoodsBean of a TYPE_GOODS_NAME row, and updateGotAddress the
     * String of a TYPE_GET_ADDRESS row.
     */
    interface Presenter extends BasePresenter {
        //初始化数据
        void initData(String marketId,
                      String sentMktId,
                      String marketOrderId,
                      boolean hasTitle);

        //绑定市场
        void bindMkt(String phone, String name, String bindCode);

        //检查是否超时
        void checkStopSent(boolean discount,
                           String discountInfoTime,
                           long cashBackSurplusTime);

        //检查当前时间是否可下单
        boolean checkMarketIsOpen();

        //获取时间和价格
        void getTimeAndPrice(String timeTip);

        //寄件人
        void getSendPeople(AddressBook sendPeople);

        //收件人
        void getReceivePeople(AddressBook recPeople);

        //收件人
        void getReceivePeople(List<AddressBook> recPeopleList);

        //是否同城
        boolean isSameCity(String city, MarketInfo marketInfo);

        //重新下单
        void placeOrderAgain(String marketId,
                             MarketOrderAddress mAddress,
                             MarketCompanyEntity marketCompany,
                             MarketOrderPayInfo payInfo);

        //选择了公司
        void onEventCompanyChoose(MarketCompanyEntity companyInfo);

        //关闭快递市场提示
        void closeSpecialTips(int expressCode);

        //设置当前市场信息为null
        void setMarketInfoNull();

        //填充寄件人、收件人信息
        void fillSendAndRecData(String addressFormat,
                                AddressBook sendPeople,
                                AddressBook receivePeople);

        //选择公司
        void chooseCompany();

        //重置选择的公司信息
        void resetCompanyInfo();

        /**
         * Takes the same coordinate pair as getMktInfo and showMarketInfoView, with a county in
         * place of a market id.
         */
        void checkInner(String city,
                        String county,
                        double longitude,
                        double latitude);

        //获取市场信息
        void getMktInfo(String city,
                        String marketId,
                        double longitude,
                        double latitude);

        //保存正在输入的地址信息
        void saveInputInfo();

        //检查寄件地址
        void checkSendAddressIsOk(String sendOrReceive,
                                  String address);

        //修改收件人
        void modifyRecPeople(RecPeopleBean mRecPeople);

        //修改寄件人
        void modifySendPeople();

        //寄件物品描述
        void modifyGoodsName();

        //保价、增值等服务
        void go2ValueAddedServiceFragment();

        //选择预期时间
        void chooseGotTime();

        //支付方式
        void go2PayModeFragment();

        /**
         * Receives the pay mode as an EventPayMode object rather than a plain value.
         */
        void setPayMode(EventPayMode modeEvent);

        //显示市场信息
        void showMarketInfoView(String city,
                                String marketId,
                                double longitude,
                                double latitude);

        //提交订单
        void submitOrder(boolean needCheckLocation,
                         String imgPath,
                         long sentTimeMillis);

        //呼叫快递员
        void callCourier();

        //是否需要检测超时
        boolean needCheckStopSent();

        //清空已添加的收件人列表
        void clearAllRecPeople();

        //移除当前收件人
        void removeRecPeople(MarketOnlineMultiEntity mEntity);

        //寄件备注（给快递员看）
        void remark2Courier();

        /**
         * Takes the same WeightCountRemarkBean type that showRemark2CourierDialog hands to the
         * view.
         */
        void updateRemark2Courier(WeightCountRemarkBean remark2Bean);

        //货到地址
        void modifyGotAddress();

        /**
         * Takes a plain address String, the same type showChooseGotAddressDialog passes to the
         * view.
         */
        void updateGotAddress(String receiveAddress);

        //物品描述
        void updateGoodsName(NewMarketGoodsBean goodsName);

        //保价
        void setValins(int valins);

        //期望寄件说明
        void showWishSentHelper();

        //更新期望寄件选择状态
        void updateWishSentChooseState(int which);

        //优惠券领取
        void scanAndSendCoupon(Map<String, String> params);
    }

    /**
     * Among the methods declared here, only getAct and getStatEventStr return values to the
     * presenter; all the others are void callbacks.
     */
    interface View extends BaseView<Presenter> {

        //更新适配器，第一个参数=true时表示有数据更新
        void updateAdapter(boolean hasDataUpdate);

        //获取Fragment的Activity
        FragmentActivity getAct();

        //显示优惠信息
        void showDisaccountInfoView(String discountInfo);

        //隐藏优惠信息
        void hideDiscountInfoView();

        //"我知道了"提示框
        void showIknowDialog(String title,
                             String content,
                             String showRight,
                             String showLeft,
                             ConfirmDialog.ClickListenerInterface confirmListener);

        //通用弹框
        void showTipsDialog(String message);

        //选择货到地址
        void showChooseGotAddressDialog(String receiveAddress);

        //关闭快递市场弹框
        void showMarketCloseDialog(String sendOrReceive, String address, String mktId);

        //显示提示
        void showToast(String message);

        //未登录
        void showLogin();

        //显示商品选择弹框
        void showGoodsSelectDialog(NewMarketGoodsBean selectGoodsBean);

        //未激活提示
        void showUnActDialog();

        //确认下单弹框
        void showConfirmDialog();

        //停止寄件提示
        void showStopSentDialog(String notice);

        /**
         * The flag says whether the refresh found no data, unlike the flag of showDataList, which
         * says whether more data follows.
         */
        void endRefresh(boolean hasNoData);

        //显示公告
        void showMarketSpecialTips(MarketSpecialTips tips);

        /**
         * Takes a plain String, unlike showMarketSpecialTips, which takes a MarketSpecialTips
         * object; only the special tips have a hide method here.
         */
        void showMarketNotice(String notice);

        //刷新头部市场信息
        void showRefreshHeader(MarketInfo marketInfo);

        //隐藏公告
        void hideMarketSpecialTips();

        //显示自定义dataList
        void showDataList(List<MarketOnlineMultiEntity> dataList, boolean hasMore);

        //启动页面并等待返回结果
        void startActForResult(Intent intent, int requestCode);

        //跳转快递市场的webView处理
        void startMarketDialogProtocol(String protocol);

        //Fragment支持
        void addFragment(Fragment fragment);

        /**
         * Switches receiver picking between single and multiple selection; the presenter has
         * getReceivePeople overloads for one AddressBook and for a list.
         */
        void setMultiSelectPeople(boolean isMultiSelect);

        /**
         * Receives a WeightCountRemarkBean, the type that updateRemark2Courier takes back.
         */
        void showRemark2CourierDialog(WeightCountRemarkBean bean);

        //获取当前统计标识
        String getStatEventStr();

        /**
         * Refreshes a single row by index, whereas notifyDataChanged and updateAdapter act on the
         * whole list.
         */
        void notifyItemChanged(int index);

        /**
         * No-argument counterpart of updateAdapter, which also takes a flag saying whether the
         * data changed.
         */
        void notifyDataChanged();
    }

}

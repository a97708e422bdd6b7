/*
 * Runs the order-placing screen for a chosen courier. It takes UI events from a
 * DesignatedCourierContract view, keeps the order state (sender, recipient rows, goods, payment
 * and the selected company) in one MarketOrderHelper, and pushes every change back through the
 * view. The usual flow is this: saveRemark builds the item list, then fetches the courier and the
 * time and price. Selecting a company and payment reshapes the rows. submitOrder checks the form
 * in a fixed order and places a single or batch order. Callers must run saveRemark before
 * saveSender, because saveRemark creates the geocoder that geocodeAddress uses to get coordinates
 * for the courier distance check.
 */
package com.Dornemex.Express.module.market.order2;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.model.MarketChangeBean;
import com.Dornemex.Express.model.AddressDraftBean;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGotTimeDialog;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.AvailableComFragment;
import com.Dornemex.Express.module.market.order.MarketOrderHelper;
import com.Dornemex.Express.module.market.order.MarketNoticeChecker;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.module.market.PersonalPayWithHeaderFragment;
import com.Dornemex.Express.module.market.view.MarketBatchResultFragment;
import com.Dornemex.Express.module.market.MarketOrderDetailFragment2;
import com.Dornemex.Express.module.market.view.WishSentTipsDialog;
import com.Dornemex.Express.module.market.ValueAddedServiceFragment;
import com.Dornemex.Express.module.market.MarketPayPagerFragment;
import com.Dornemex.Express.module.market.contract.DesignatedCourierContract;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.wishsent.WishSentOrderMainActivity;
import com.Dornemex.Express.channel.PhoneMatcher;
import com.Dornemex.Express.module.coupon.BillingGetCouponDialogFragment;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.BatchMarketOrderBean;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.market.CompanyPayBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.market.MarketSpecialTips;
import com.Dornemex.Express.pojo.market.NewMarketGoodsBean;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.market.RecPeopleBean;
import com.Dornemex.Express.pojo.market.SendPeopleBean;
import com.Dornemex.Express.pojo.market.TimeAndPriceBean;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.VolleyError;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指定快递员下单页的 Presenter
 */
public class MarketOrderPresenter implements DesignatedCourierContract.Presenter, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Receives every UI update this presenter makes. The constructor registers the presenter with
     * it, so view methods can run before the first network result arrives.
     */
    private DesignatedCourierContract.View view;
    // 当前控制器持有对应的 Model 层实例
    private MarketOrderHelper orderModel = null;

    /**
     * Tag handed to every CommonObserver and DataObserver through setTag. It is also passed to
     * RxMartinHttp.cancel when a submit loading dialog is cancelled, so one cancel stops every
     * in-flight request that carries this tag.
     */
    private String requestTag;

    /**
     * Copies the launch options into a fresh MarketOrderHelper. The view must not call back into
     * the presenter from setPresenter, because orderModel is still null when setPresenter runs.
     */
    public MarketOrderPresenter(DesignatedCourierContract.View view,
                                String marketType,
                                String wishSource,
                                boolean isMarketMode,
                                boolean isWishChecked,
                                LandMark landMark,
                                String requestTag) {
        this.view = view;
        view.setPresenter(this);
        this.requestTag = requestTag;
        orderModel = new MarketOrderHelper();
        orderModel.setLandMark(landMark);
        orderModel.setMarketType(marketType);
        orderModel.setWishSource(wishSource);
        orderModel.setMarketMode(isMarketMode);
        orderModel.setWishChecked(isWishChecked);
    }

    /**
     * Updates the market mode and the wish-checked flag on the model.
     */
    public void setSendOptions(boolean isMarketMode, boolean checked) {
        orderModel.setMarketMode(isMarketMode);
        orderModel.setWishChecked(checked);
        // Only for market mode with the wish option unchecked is the discount flag reloaded from
        // the stored default of the last order. In every other combination the current discount
        // flag is kept.
        if (isMarketMode && !checked) {
            orderModel.setDiscountChecked(MarketSpUtils.getInstance().isLastWishSentsDefault());
        }
    }

    // 获取快递员信息
    @Override
    public void onLocationPicked(String district, String xxDetail,
                                 double latitude, double longitude) {
        // With no district, no request is made: a no-courier event is tracked and the courier
        // display is cleared by passing null.
        if (StringUtils.isNullOrEmpty(district)) {
            EventTracker.onEvent("s_app_orderdetailpage_nocourier");
            view.showMarketInfo((MarketInfo) null);
            return;
        }
        EventTracker.onEvent("s_app_orderdetailpage_courier");
        // This request is subscribed without the loading-dialog transformer that submitOrder uses,
        // so it runs with no blocking dialog.
        orderModel.fetchMarketInfo(district, xxDetail, latitude, longitude)
                .subscribe(new CommonObserver() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        BaseDataResult<MarketInfo> result = (BaseDataResult<MarketInfo>) o;
                        handleMarketInfoResult(result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed courier fetch only hides the pay section. The item list is not
                        // rebuilt on this path.
                        view.setPayVisible(false);
                    }

                    // Applies the courier to the model and the payment row, then rebuilds and
                    // redraws the whole list. The rebuild also runs when the result or its data is
                    // null.
                    protected void handleMarketInfoResult(BaseDataResult<MarketInfo> marketInfoResult) {

                        if (marketInfoResult != null && marketInfoResult.getData() != null) {
                            MarketInfo marketInfo = marketInfoResult.getData();
                            if (marketInfo == null) {
                                return;
                            }
                            // An inactive courier only triggers a dialog. The courier is still
                            // shown and stored below.
                            if (marketInfo.isUnact()) {
                                view.showInactiveCourierDialog();
                            }
                            // A third note given to saveRemark replaces the remark the server sent
                            // for the courier.
                            if (StringUtils.isNotEmpty(orderModel.getNoteThree())) {
                                marketInfo.setRemark(orderModel.getNoteThree());
                            }
                            // Choosing several recipients is allowed unless the role type equals
                            // "THRID", ignoring case. saveSender and onPayDialogOpen branch on the
                            // same literal.
                            view.setMultiSelect(!"THRID".equalsIgnoreCase(marketInfo.getRoletype()));
                            view.showMarketInfo(marketInfo);
                            // 显示快递员公告及营业时间提示
                            setNoticeAndSpecialTips(marketInfo);
                            // Stored after showing because refreshSubmitButton and the later
                            // rebuild read the courier and discount message from the model.
                            orderModel.setMarketInfo(marketInfo);
                            // 刷新优惠提示
                            refreshSubmitButton();
                            // 计算出支付方式所在位置
                            MarketListItem itemPay = orderModel.getPaymentItem();
                            // The index is taken before rebuildItems, so refreshItem below redraws
                            // the payment row at its position in the old list. showItems then
                            // redraws everything anyway.
                            int index = orderModel.indexOfItem(itemPay);
                            CompanyPayBean companyPay = itemPay.getCompanyPay();
                            // Creates the pay holder on demand so the fields below, and the later
                            // getCompanyPay() dereferences in onRemarkChanged and submitOrder,
                            // have an object to work on.
                            if (companyPay == null) {
                                companyPay = new CompanyPayBean();
                                itemPay.setCompanyPay(companyPay);
                            }
                            // 如果可用快递只有一家，标记为已选
                            if (marketInfo.getComlist() != null && marketInfo.getComlist().size() == 1) {
                                MarketCompanyEntity companyEntity = companyPay.getMarketCompanyEntity();
                                if (companyEntity == null) {
                                    companyEntity = new MarketCompanyEntity();
                                    companyPay.setMarketCompanyEntity(companyEntity);
                                }
                                // Creates an empty pay info so the insurance and payment setters
                                // used later have a target.
                                if (companyPay.getMarketOrderPayInfo() == null) {
                                    companyPay.setMarketOrderPayInfo(new MarketOrderPayInfo());
                                }
                                ComBean comBean = marketInfo.getComlist().get(0);
                                companyEntity.setName(comBean.getName());
                                companyEntity.setLogo(comBean.getLogo());
                                // The company code comes from getKuaidiCom. onRemarkChanged,
                                // isInsuranceUnsupported and the international and logistics
                                // checks all match against this code.
                                companyEntity.setCom(comBean.getKuaidiCom());
                                companyEntity.setServicetype(comBean.getServicetype());
                                companyEntity.setPayway(comBean.getPayway());
                                companyEntity.setWishFlag(comBean.getWishFlag());
                            } else {
                                companyPay.setSupportCompanyList(marketInfo.getComlist());
                            }
                            view.refreshItem(index);
                        }
                        // Rebuilds the rows from the model's current state. The second showItems
                        // argument is true when there are 2 or more recipients, which is the batch
                        // layout used throughout this class.
                        orderModel.rebuildItems();
                        view.showItems(orderModel.getItemList(), orderModel.getRecipientList().size() >= 2);
                        refreshSafeguard(orderModel.isPriceDiscountApplied());
                    }
                });
    }


    /**
     * Shows the discount tip whenever the model has a non-empty discount message, and hides it
     * otherwise.
     */
    private void refreshSubmitButton() {
        if (StringUtils.isNotEmpty(orderModel.getDiscountMsg())) {
            view.showWishSentTips(orderModel.getDiscountMsg());
        } else {
            view.hideWishSentTips();
        }
    }

    // 更新列表中的快递员信息
    private void updateCurrentCourier(MarketInfo marketInfo) {
        // Puts the given courier into the courier row, adding the row if the list lacks it.
        MarketListItem itemCourier = orderModel.getMarketInfoItem();
        int indexCourier = orderModel.indexOfItem(itemCourier);
        orderModel.getMarketInfoItem().setMarketInfo(marketInfo);
        // When the row is missing, the insert position depends on the sender row. If the sender is
        // absent (-1) or first (0), the courier goes to 0. Otherwise the courier takes the
        // sender's index, which pushes the sender down. For example, a sender at 2 puts the
        // courier at 2 and moves the sender to 3.
        if (indexCourier == -1) {
            MarketListItem itemSender = orderModel.getSenderItem();
            int indexSender = orderModel.indexOfItem(itemSender);
            if (indexSender == -1 || indexSender == 0) {
                indexCourier = 0;
            } else {
                indexCourier = indexSender;
            }
            orderModel.getItemList().add(indexCourier, orderModel.getMarketInfoItem());
            // An insertion shifts every later index, so the whole list is redrawn. A replacement
            // in place only needs refreshItem.
            view.showItems(orderModel.getItemList(), orderModel.getRecipientList().size() >= 2);
        } else {
            orderModel.getItemList().set(indexCourier, orderModel.getMarketInfoItem());
            view.refreshItem(indexCourier);
        }
    }

    @Override
    public void saveRemark(String addrDetail, String addrRec, String sentAddr, boolean noLoopCache) {
        // noteOne and noteTwo are read again later: onGeocodeSearched passes them to
        // checkCourierDistance, and onCompanyCodesSelect passes noteOne to onRemarkChanged.
        orderModel.setNoteOne(addrDetail);
        orderModel.setNoteTwo(addrRec);
        orderModel.setNoteThree(sentAddr);
        orderModel.setFromCache(noLoopCache);

        // After the item list is built, onComplete fetches the courier with zero coordinates. It
        // then calls onRemarkChanged with the same first argument to request time and price.
        orderModel.buildItemListObservable()
                .subscribe(new Observer<List<MarketListItem>>() {
                    @Override
                    public void onNext(List<MarketListItem> marketListItems) {
                        // 建立列表，刷新界面
                        handleItems(marketListItems);
                    }

                    public void handleItems(List<MarketListItem> marketListItems) {
                        view.showItems(marketListItems, orderModel.getRecipientList().size() >= 2);
                    }

                    @Override
                    public void onComplete() {
                        // 获取快递员信息
                        onLocationPicked(addrDetail, addrRec, 0.0, 0.0);
                        // 获取时效 & 价格
                        onRemarkChanged(addrDetail);
                    }

                    // Errors are ignored, so a failed build skips both the courier fetch and the
                    // price fetch.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
        // A new geocoder is made on every call. geocodeAddress uses this field, so it throws a
        // NullPointerException if saveRemark has never run.
        geocodeSearch = new GeocodeSearch(view.getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    private GeocodeSearch geocodeSearch;

    /**
     * Checks the form in a fixed order and stops at the first failure with a single warning or
     * dialog. The order is: courier, courier open, sender, honorific, phone similarity, recipient,
     * name lengths, company, pickup time, protocol, goods name. Only then is a single or batch
     * request sent.
     */
    @Override
    public void submitOrder(boolean hasReadAgree, String expId, long preOrderTime) {
        MarketInfo marketInfo = orderModel.getMarketInfo();
        if (marketInfo == null) {
            view.showWarning("请选择快递员");
            return;
        }
        // isPayReady is false when the courier is not open, so a courier that is present but
        // paused reaches this dialog.
        if (!isPayReady()) {
            view.showTipDialog("提示", "抱歉！该快递员已暂停接单，请联系其他可提供服务的快递员，点击确定查找附近快递员", "确定");
            return;
        }
        MarketListItem itemSender = orderModel.getSenderItem();
        final SendPeopleBean sender = itemSender.getSendPeople();
        if (sender == null) {
            view.showWarning("寄件人不能为空");
            return;
        }
        // A sender with any required field empty gets the same message as a missing sender.
        if (isSenderInfoIncomplete()) {
            view.showWarning("寄件人不能为空");
            return;
        }

        // Only "MARKET" couriers reject a sender name containing an honorific. An alert asks for a
        // new name and nothing is submitted.
        if ("MARKET".equals(marketInfo.getType()) && containsHonorific(sender.getAddresser())) {
            // 寄件人姓名含有称谓
            view.showSenderNameAlert();
            return;
        }

        // When the sender phone looks similar to one known to PhoneMatcher, the order stops and a
        // dialog opens. onConfirm opens the sender editor. onCancel sets phoneCheckSkipped so the
        // next submitOrder skips this check. Nothing in this class sets the flag back to false.
        if (!phoneCheckSkipped && PhoneMatcher.isSimilarToPhone(sender.getSentPhone())) {
            DialogUtils.showConfirm(view.getActivity(), "当前绑定的手机号为" + Account.getPhone() + ",\n您的寄件人联系方式可能填写错误", "继续下单", "修改寄件人信息", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    showCompanyList();
                }

                @Override
                public void onCancel() {
                    phoneCheckSkipped = true;
                }
            });
            return;
        }
        // isReceiverInfoIncomplete checks only a single recipient. Batch recipients pass this step
        // unchecked.
        if (isReceiverInfoIncomplete()) {
            view.showWarning("收件人不能为空");
            return;
        }

        // Names of 32 characters or more are rejected. A 31-character name passes, and null counts
        // as length 0.
        if (StringUtils.nullToEmpty(sender.getAddresser()).length() >= 32) {
            view.showWarning("寄件人姓名过长");
            return;
        }
        // The name length limit applies only to a single recipient.
        if (orderModel.getRecipientList().size() == 1) {
            final MarketListItem itemRec = orderModel.getRecipientList().get(0);
            RecPeopleBean recBean = itemRec.getRecPeople();
            if (StringUtils.nullToEmpty(recBean.getReciver()).length() >= 32) {
                view.showWarning("收件人姓名过长");
                return;
            }
        }
        // getCompanyPay() is dereferenced without a null check. This relies on the courier result
        // or onCouponOpen having set a CompanyPayBean.
        if (orderModel.getPaymentItem().getCompanyPay().getMarketCompanyEntity() == null) {
            view.showWarning("请选择快递公司");
            return;
        }
        // With the price discount active, a pickup time must be chosen. A null tag list on the
        // service row means none was chosen.
        if (orderModel.isPriceDiscountApplied() && orderModel.getServiceItem().getTags() == null) {
            // 使用省钱模式时，需要选择快递员上门时间。
            view.showWarning("请选择期望上门时间");
            return;
        }

        // The protocol prompt comes after the field checks, so the user agrees only once the form
        // is otherwise valid.
        if (!hasReadAgree) {
            view.showProtocol("同意并下单");
            return;
        }

        // 品名未填时要求用户输入品名
        final String cargoString = orderModel.getGoodsItem().getGoods().getGoodsName();
        if (StringUtils.isNullOrEmpty(cargoString)) {
            view.showWarning("请输入物品名称");
            return;
        }

        // 保存到缓存中
        final String receiveAddress = orderModel.getDestinationItem().getRemark();

        // Exactly one recipient takes the single-order path. Any other count, zero included, goes
        // to the batch request.
        if (orderModel.getRecipientList().size() == 1) {
            // 单个收件人下单
            orderModel.submitOrder(expId, preOrderTime)
                    .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getActivity(), true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the loading dialog cancels every request that carries
                            // this presenter's tag.
                            RxMartinHttp.cancel(requestTag);
                        }
                    })))
                    .subscribe(new CommonObserver() {
                        @Override
                        protected String setTag() {
                            return requestTag;
                        }

                        @Override
                        protected void onSuccess(Object o) {
                            BaseDataResult<List<PlaceOrderResult>> listBaseDataResult = (BaseDataResult<List<PlaceOrderResult>>) o;
                            handleOrderResult(listBaseDataResult);
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            view.showWarning("下单失败");
                        }

                        protected void handleOrderResult(BaseDataResult<List<PlaceOrderResult>> result) {
                            // On success the last-used values are saved before the list is reset,
                            // because cargoString, receiveAddress and sender were captured before
                            // the request.
                            if (result.isSuccess()) {
                                EventTracker.onEvent("info_zhuanshu_order_done");
                                // 属性值保存
                                if ("android_mwSents".equals(orderModel.getBatchMarketType())) {
                                    MarketSpUtils.getInstance().setLastBigSentCargo(cargoString);
                                    MarketSpUtils.getInstance().addLastBigSentGoodsName(cargoString);
                                } else {
                                    // latest sent goods name
                                    MarketSpUtils.getInstance().setLastCargo(cargoString);
                                    MarketSpUtils.getInstance().addLastGoodsName(cargoString);
                                    MarketSpUtils.getInstance().setLastWishSents(orderModel.isDiscountChecked() ? 1 : 0);
                                }

                                MarketSpUtils.getInstance().addLastGotAddress(receiveAddress);
                                // latest sent people
                                MarketSpUtils.getInstance().saveSendPeople(sender);
                                // latest market sign
                                MarketSpUtils.getInstance().setLastMarketSign(marketInfo.getSign());
                                ToastUtil.show("下单成功");
                                EventBus.getDefault().post(new MarketChangeBean());

                                // The recipient rows are taken out, reset, and put back directly
                                // after the sender row. If the sender is missing, indexOfItem
                                // gives -1 and the rows are inserted at 0.
                                orderModel.getItemList().removeAll(orderModel.getRecipientList());
                                orderModel.resetRecipient();
                                int senderIndex = orderModel.indexOfItem(orderModel.getSenderItem());
                                orderModel.getItemList().addAll(senderIndex + 1, orderModel.getRecipientList());
                                view.showItems(orderModel.getItemList(), orderModel.getRecipientList().size() >= 2);

                                // 清除保价金额
                                MarketOrderPayInfo info = orderModel.getPaymentItem().getCompanyPay().getMarketOrderPayInfo();
                                if (info != null) {
                                    info.setValins(0);
                                }


                                // The next screen uses the expId of the first placed order. With
                                // the discount on it is an activity, otherwise the order detail
                                // fragment.
                                if (orderModel.isPriceDiscountApplied()) {
                                    WishSentOrderMainActivity.start(view.getActivity(), marketInfo.getSign(), result.getData().get(0).expId);
                                } else {
                                    view.showFragment(MarketOrderDetailFragment2.newInstanceFromSubmit(marketInfo.getSign(), result.getData().get(0).expId, true));
                                }
                            } else {
                                // An invalid token calls launchLogin instead of showing the failure
                                // message.
                                if (result.isTokenInvalide()) {
                                    view.launchLogin();
                                } else {
                                    view.showWarning("下单失败，" + result.getMessage());
                                }
                            }
                        }
                    });
        } else {
            // 批量下单
            orderModel.submitBatchOrder(expId)
                    .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getActivity(), true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            RxMartinHttp.cancel(requestTag);
                        }
                    })))
                    .subscribe(new CommonObserver() {
                        @Override
                        protected String setTag() {
                            return requestTag;
                        }

                        @Override
                        protected void onSuccess(Object o) {
                            BatchMarketOrderBean batchMarketOrderBean = (BatchMarketOrderBean) o;
                            handleBatchOrderResult(batchMarketOrderBean);
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            view.showWarning("下单失败");
                        }

                        // On batch success the standard goods keys are always used, even for the
                        // separate batch type. All recipient rows are cleared, and the batch
                        // result screen receives the courier phone and sign.
                        protected void handleBatchOrderResult(BatchMarketOrderBean result) {
                            if (result.isSuccess()) {
                                EventTracker.onEvent("info_zhuanshu_order_done");
                                // latest sent goods
                                MarketSpUtils.getInstance().setLastCargo(cargoString);
                                MarketSpUtils.getInstance().addLastGoodsName(cargoString);
                                MarketSpUtils.getInstance().addLastGotAddress(receiveAddress);
                                // latest sent people
                                MarketSpUtils.getInstance().saveSendPeople(sender);
                                // latest market sign
                                MarketSpUtils.getInstance().setLastMarketSign(marketInfo.getSign());
                                ToastUtil.show("下单成功");
                                EventBus.getDefault().post(new MarketChangeBean());
                                // 下单成功后清除收件人列表
                                orderModel.clearRecipientItems();
                                view.showItems(orderModel.getItemList(), orderModel.getRecipientList().size() >= 2);

                                // 清除保价金额
                                MarketOrderPayInfo info = orderModel.getPaymentItem().getCompanyPay().getMarketOrderPayInfo();
                                if (info != null) {
                                    info.setValins(0);
                                }

                                view.showFragment(MarketBatchResultFragment.newInstance(result, marketInfo.getPhone(), marketInfo.getSign()));
                            } else {
                                if (result.isTokenInvalide()) {
                                    view.launchLogin();
                                } else {
                                    view.showWarning("下单失败，" + result.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 是否已实名认证
     */
    @Override
    public boolean isRealNameAuthed() {
        return MarketNoticeChecker.isRealNameAuthed();
    }

    /**
     * Shortens each district to its first segment, then asks the server whether sending between
     * the two areas has stopped. For example "A#B#C" and "A,B,C" both become "A". A null district
     * stays null.
     */
    @Override
    public void onCouponResult(boolean hasReadAgree, String expId, long preOrderTime) {
        String senderXzqName = orderModel.getSenderDistrict();
        if (senderXzqName != null) {
            senderXzqName = senderXzqName.replace("#", ",").split(",")[0];
        }

        String recipientXzqName = orderModel.getRecipientDistrict();
        if (recipientXzqName != null) {
            recipientXzqName = recipientXzqName.replace("#", ",").split(",")[0];
        }


        // Status "406" shows a dialog that lets the user choose to continue. Any other status, or
        // a network error, goes straight to submitOrder.
        orderModel.checkStopSend(senderXzqName, recipientXzqName)
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleStopResult((BaseDataResult<Object>) o);
                    }

                    protected void handleStopResult(BaseDataResult<Object> result) {
                        if ("406".equals(result.getStatus())) {
                            view.showContinueOrderDialog(result.getMessage());
                        } else {
                            submitOrder(hasReadAgree, expId, preOrderTime);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        submitOrder(hasReadAgree, expId, preOrderTime);
                    }

                });
    }

    // 检查快递员与寄件地的距离
    @Override
    public void checkCourierDistance(String district, String xxDetail, double latitude, double longitude) {
        // Asks the server whether the sender's coordinates fall inside the courier's area.
        orderModel.checkInnerArea(district, xxDetail, latitude, longitude)
                .subscribe(new CommonObserver() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        BaseDataResult<String> result = (BaseDataResult<String>) o;
                        handleAreaResult(result);
                    }

                    protected void handleAreaResult(BaseDataResult<String> result) {
                        // Only data equal to "N" shows the far-away dialog. onConfirm does
                        // nothing, and onCancel calls loadMarketInfo, which dials the courier.
                        if (result != null && "N".equals(result.getData())) {
                            view.showPayDialog("提示", "快递员离你较远，请与快递员联系,确认能否收件", "继续下单", "联系快递员", new ConfirmDialog.ConfirmListener() {

                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void onCancel() {
                                    loadMarketInfo();
                                }
                            });
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Requests delivery time and price for the selected company between the sender and recipient
     * districts, then applies them through onCompanyChanged.
     */
    @Override
    public void onRemarkChanged(String weightDesc) {
        // 仅单个收件人时获取时效价格
        if (orderModel.getRecipientList().size() > 1 || orderModel.getRecipientList().isEmpty()) {
            return;
        }
        // Defaults used when no company is selected yet. Without a company, com stays empty and
        // the method returns before any request.
        String sentXzqName = "", recXzqName = "",
                com = "", servicetype = "标准快递", payWay = "SHIPPER";

        MarketListItem itemSender = orderModel.getSenderItem();
        SendPeopleBean sendPeopleBean = itemSender.getSendPeople();
        if (sendPeopleBean != null) {
            sentXzqName = StringUtils.nullToEmpty(sendPeopleBean.getSentXzqName());
        }

        MarketListItem itemRecipient = orderModel.getRecipientList().get(0);
        RecPeopleBean recPepleBean = itemRecipient.getRecPeople();
        if (recPepleBean != null) {
            recXzqName = StringUtils.nullToEmpty(recPepleBean.getRecXzqName());
        }

        MarketListItem itemPayment = orderModel.getPaymentItem();
        CompanyPayBean companyPayBean = itemPayment.getCompanyPay();
        MarketCompanyEntity companyEntity = companyPayBean.getMarketCompanyEntity();
        if (companyEntity != null) {
            // A selected entity replaces all three defaults, including with null when its getters
            // return null.
            com = companyEntity.getCom();
            servicetype = companyEntity.getServicetype();
            payWay = companyEntity.getPayway();
        }

        // All three values must be non-empty. For example, a sender district with no recipient
        // district makes no request.
        if (StringUtils.isNullOrEmpty(sentXzqName)
                || StringUtils.isNullOrEmpty(recXzqName)
                || StringUtils.isNullOrEmpty(com)) {
            return;
        }
        // Copied into finals so the anonymous observer can use the values that were sent with the
        // request.
        final String servicetypeFinal = servicetype;
        final String payWayFinal = payWay;
        final String companyFinal = com;
        orderModel.fetchTimeAndPrice(companyFinal, weightDesc, sentXzqName, recXzqName, servicetypeFinal)
                .subscribe(new DataObserver() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        List<TimeAndPriceBean> result = (List<TimeAndPriceBean>) o;
                        handleTimeAndPrice(result);
                    }

                    // Only the first entry of the result is used. An entity created here when none
                    // is selected is not stored directly: onCompanyChanged stores it through
                    // setMarketCompanyEntity.
                    protected void handleTimeAndPrice(List<TimeAndPriceBean> result) {
                        if (result != null && result.size() > 0) {
                            TimeAndPriceBean timeAndPriceBean = result.get(0);
                            MarketCompanyEntity companyEntity = orderModel.getPaymentItem().getCompanyPay().getMarketCompanyEntity();
                            if (companyEntity == null) {
                                companyEntity = new MarketCompanyEntity();
                            }
                            // The delivery time from the result is stored in totalAvg.
                            companyEntity.setTotalAvg(timeAndPriceBean.getTime());
                            companyEntity.setServicetype(servicetypeFinal);
                            companyEntity.setPayway(payWayFinal);
                            companyEntity.setCom(companyFinal);
                            TimeAndPriceBean.PriceBean priceBean = timeAndPriceBean.getPrice();
                            // Read from the same holder as companyEntity. When that holder already
                            // had an entity, both names refer to the same object.
                            MarketCompanyEntity companyEntity1 = orderModel.getPaymentItem().getCompanyPay().getMarketCompanyEntity();
                            if (priceBean != null) {
                                companyEntity.setFirstprice(priceBean.getFirstprice());
                                companyEntity.setOverpriceunit(priceBean.getOverpriceunit());
                                companyEntity.setOverweightunit(priceBean.getOverweightunit());
                                companyEntity.setLeastPrice(priceBean.getMinprice());
                                companyEntity.setValinsmax(priceBean.getValinsmax());
                                companyEntity.setValinsrate(priceBean.getValinsrate());
                                if (companyEntity1 != null) {
                                    companyEntity.setWishFlag(companyEntity1.getWishFlag());
                                }
                                companyEntity.setOtherPrice(priceBean.getOtherPrice());
                            }
                            // Each price that arrives goes through the full company-change path:
                            // event tracking, tip dialogs, the pay-info reset check, and the row
                            // rebuild.
                            onCompanyChanged(companyEntity);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });

    }

    /**
     * 绑定当前的市场快递员到【我的快递员】页面
     */
    @Override
    public void bindMarket(String expId, String addressRec, String courierAddress) {
        // Shows a toast only on success. A failed call or an error response produces no message.
        orderModel.bindMarket(expId, addressRec, courierAddress)
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        BaseDataResult result = (BaseDataResult) o;
                        handleBindResult(result);
                    }

                    protected void handleBindResult(BaseDataResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.show("已添加快递员到我的-我的快递员页面");
                        }
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    /**
     * Copies the page parameters into a JSON body, adds the card type, and copies "_mta_ref_id"
     * into orderSource. optString gives an empty string when that key is missing.
     */
    @Override
    public void onParamsReady(Map<String, String> params) {
        JSONObject object = new JSONObject(params);
        try {
            object.put("cardtype", "CARD_COUPON_NEW");
            object.put("orderSource", object.optString("_mta_ref_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SignedStringRequest request = ApiRequests.postJson("https://p.api.example/apicenter/card.dox",
                "queryCardInfoList", object, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // The coupon dialog opens only when "data" is a non-empty array. An empty
                        // or missing array, or a request error, shows nothing.
                        JSONArray array = object.optJSONArray("data");
                        if (array != null && array.length() > 0) {
                            BillingGetCouponDialogFragment fragment = BillingGetCouponDialogFragment.newInstance(array.toString());
                            fragment.show(view.getActivity().getSupportFragmentManager(), "CouponNewDialogFragment");
                        }
                    }

                    @Override
                    public void onError(VolleyError onApiError) {

                    }
                });
        // Sent through the application's Volley queue instead of the Rx client used for the other
        // calls.
        ExpressApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Loads a saved order back into the model, then rebuilds the list through saveRemark, which
     * also fetches the courier and price again.
     */
    @Override
    public void restoreOrder(String remark, MarketOrderAddress data,
                             MarketCompanyEntity company, MarketOrderPayInfo payment) {
        if (data != null) {
            final MarketListItem itemSender = orderModel.getSenderItem();
            SendPeopleBean sendPeopleBean = itemSender.getSendPeople();
            // The sender is restored only when its phone is present and not masked with "*". A
            // masked phone leaves every sender field as it was. The sender bean must already exist
            // on the sender row.
            if (StringUtils.isNotEmpty(data.getSentPhone()) && !data.getSentPhone().contains("*")) {
                sendPeopleBean.setSentPhone(data.getSentPhone());
                sendPeopleBean.setSentAddress(data.getSentAddress());
                sendPeopleBean.setSentXzqName(data.getSentXzqName());
                sendPeopleBean.setAddresser(data.getAddresser());
            }

            List<MarketListItem> itemsRec = orderModel.getRecipientList();
            // Recipients are always cleared here. A masked or empty recipient phone therefore
            // leaves zero recipients, and submitOrder will then take the batch path.
            itemsRec.clear();
            if (StringUtils.isNotEmpty(data.getRecPhone()) && !data.getRecPhone().contains("*")) {
                MarketListItem itemRec = new MarketListItem();
                RecPeopleBean recBean = new RecPeopleBean();
                recBean.setRecPhone(data.getRecPhone());
                recBean.setRecAddress(data.getRecAddress());
                recBean.setRecXzqName(data.getRecXzqName());
                recBean.setReciver(data.getReciver());
                itemRec.setRecPeople(recBean);
                itemsRec.add(itemRec);
            }

            NewMarketGoodsBean goods = new NewMarketGoodsBean();
            goods.setGoodsName(data.getGoodsName());

            WeightCountRemarkBean remarkBean = new WeightCountRemarkBean();
            // Count and weight come from the payment argument when one is given. The remark always
            // comes from the saved data, with null turned into an empty string.
            if (payment != null) {
                remarkBean.setCount(payment.getCount());
                remarkBean.setWeight(payment.getWeight());
            }
            remarkBean.setRemark(StringUtils.nullToEmpty(data.getRemark()));
            orderModel.getWeightCountItem().setWeightCountRemark(remarkBean);
            orderModel.getGoodsItem().setGoods(goods);
            orderModel.getDestinationItem().setRemark(data.getDestinationRemark());
        }

        MarketListItem itemPayment = orderModel.getPaymentItem();
        CompanyPayBean companyPayBean = itemPayment.getCompanyPay();
        // Runs even when data is null and stores the arguments as given, so a null payment or
        // company clears them on the payment row.
        companyPayBean.setMarketOrderPayInfo(payment);
        companyPayBean.setMarketCompanyEntity(company);

        saveRemark(remark, null, null, true);
    }


    /**
     * Applies a sender and a recipient picked from the address book, then rebuilds the list with
     * fromCache set.
     */
    @Override
    public void onAddressBookResult(String detail,
                                    AddressBook sender, AddressBook receiver) {
        if (sender != null) {
            onAddressPicked(sender);
        }
        if (receiver != null) {
            orderModel.replaceRecipient(receiver);
        }
        saveRemark(detail, null, null, true);

    }

    /**
     * True when any of district, address, phone or name is null or empty.
     */
    public boolean isSenderInfoIncomplete() {
        final MarketListItem itemSender = orderModel.getSenderItem();
        SendPeopleBean sender = itemSender.getSendPeople();
        if (StringUtils.isNullOrEmpty(sender.getSentXzqName())
                || StringUtils.isNullOrEmpty(sender.getSentAddress())
                || StringUtils.isNullOrEmpty(sender.getSentPhone())
                || StringUtils.isNullOrEmpty(sender.getAddresser())) {
            return true;
        }
        return false;
    }

    /**
     * Returns false unless there is exactly one recipient. Batch lists and empty lists always
     * count as complete here.
     */
    public boolean isReceiverInfoIncomplete() {
        if (orderModel.getRecipientList().size() != 1) {
            return false;
        }
        final MarketListItem item = orderModel.getRecipientList().get(0);
        RecPeopleBean recPeople = item.getRecPeople();
        if (StringUtils.isNullOrEmpty(recPeople.getRecXzqName())
                || StringUtils.isNullOrEmpty(recPeople.getRecAddress())
                || StringUtils.isNullOrEmpty(recPeople.getRecPhone())
                || StringUtils.isNullOrEmpty(recPeople.getReciver())) {
            return true;
        }
        return false;
    }

    /**
     * Substring match on four honorifics. For example, a name ending in "先生" matches, and null
     * never matches.
     */
    private boolean containsHonorific(String address) {
        if (address == null) {
            return false;
        }
        return address.contains("先生") || address.contains("女士") ||
                address.contains("小姐") || address.contains("经理");
    }

    /**
     * Set by the phone-similarity dialog in submitOrder and read there. Once true it stays true.
     */
    private boolean phoneCheckSkipped = false;

    /**
     * Copies an address book entry into the sender row. A complete entry also tracks the done
     * event.
     */
    @Override
    public void onAddressPicked(AddressBook addressBook) {
        if (AddressHelper.isAddressBookComplete(addressBook)) {
            EventTracker.onEvent("info_zhuanshu_sendman_write_done");
        }
        final MarketListItem itemSender = orderModel.getSenderItem();
        int index = orderModel.indexOfItem(itemSender);

        SendPeopleBean sendPeopleBean = itemSender.getSendPeople();
        sendPeopleBean.setGuid(addressBook.getGuid());
        sendPeopleBean.setId(addressBook.getServerId());
        sendPeopleBean.setAddresser(addressBook.getName());
        sendPeopleBean.setSentXzqName(addressBook.getXzqName());
        sendPeopleBean.setSentAddress(addressBook.getAddress());
        sendPeopleBean.setPostCode(addressBook.getPostCode());
        // Prefers the mobile number, then the fixed phone. An entry with neither stores an empty
        // string, so a phone from an earlier entry does not remain.
        if (StringUtils.isNotEmpty(addressBook.getPhone())) {
            sendPeopleBean.setSentPhone(addressBook.getPhone());
        } else if (StringUtils.isNotEmpty(addressBook.getFixedPhone())) {
            sendPeopleBean.setSentPhone(addressBook.getFixedPhone());
        } else {
            sendPeopleBean.setSentPhone("");
        }

        view.refreshItem(index);
    }

    /**
     * Checks the sender's address against the courier, then starts geocoding for the distance
     * check. A missing address, a missing courier, or a "THRID" role makes no check.
     */
    @Override
    public void saveSender(String detail, String xxDetail) {
        final MarketInfo marketInfo = orderModel.getMarketInfo();

        if (StringUtils.isNullOrEmpty(detail)
                || marketInfo == null
                || "THRID".equalsIgnoreCase(marketInfo.getRoletype())) {
            return;
        }

        // The address must contain both the courier's province and city. Otherwise a dialog asks
        // the user to confirm or fix it.
        if (!checkMarket(detail, marketInfo)) {
            // 寄件人地址与快递员不在同一城市，需要弹窗提醒

            StringBuilder builder = new StringBuilder();
            // The city part is shown by taking the second comma segment. For example "P,C,D" shows
            // "C", and a value with no comma is shown whole.
            detail = StringUtils.nullToEmpty(detail);
            String[] splits = detail.split(",");
            if (splits.length >= 2) {
                detail = splits[1];
            }
            builder.append("所填寄出地址与快递员不在同一城市，请检查填写是否正确")
                    .append("\n").append("\n")
                    .append("快递员所在地：").append(marketInfo.getCity()).append("\n")
                    .append("寄出地：").append(detail);
            // onCancel opens the sender editor, and onConfirm only closes the dialog, so no
            // distance check follows either way.
            view.showPayDialog("提示", builder.toString(), "继续下单", "去修改", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    showCompanyList();
                }

                @Override
                public void onConfirm() {

                }
            });
            return;
        }

        // For a collection courier, no geocoding or distance check is done.
        if (marketInfo.isCollectCourier()) {
            return;
        }

        // District and detail are joined with no separator and geocoded with an empty city. The
        // result arrives in onGeocodeSearched.
        String address_param = detail + xxDetail;

        // 计算坐标
        geocodeAddress(address_param, "");

    }

    /**
     * Opens the address editor on the sender with the current sender fields, and uses request code
     * 4 for the result.
     */
    @Override
    public void showCompanyList() {
        // A logged-out user is sent to login and the editor is not opened.
        if (checkLoggedIn()) {
            return;
        }
        Intent intent = new Intent(view.getActivity(), MyAddressAdd.class);
        try {
            intent.putExtra("addressType", "send");
            AddressBook book = new AddressBook();
            final MarketListItem itemSender = orderModel.getSenderItem();
            final SendPeopleBean sendPeople = itemSender.getSendPeople();
            book.setName(sendPeople.getAddresser());
            book.setXzqName(sendPeople.getSentXzqName());
            book.setAddress(sendPeople.getSentAddress());
            book.setServerId(sendPeople.getId());
            book.setUserId(Account.getUserId());
            book.setPostCode(sendPeople.getPostCode());
            // A district starting with "境外地址" puts the phone in the fixed-phone field as it is.
            // Otherwise a mobile number goes to phone, a phone-like number goes to fixed phone,
            // and anything else is dropped.
            boolean overseas = (sendPeople.getSentXzqName() != null) && sendPeople.getSentXzqName().startsWith("境外地址");
            if (overseas) {
                book.setFixedPhone(sendPeople.getSentPhone());
            } else {
                if (PhoneUtils.isMobileNumber(sendPeople.getSentPhone())) {
                    book.setPhone(sendPeople.getSentPhone());
                } else if (PhoneUtils.isPhoneLike(sendPeople.getSentPhone())) {
                    book.setFixedPhone(sendPeople.getSentPhone());
                }
            }

            if (StringUtils.isNotEmpty(sendPeople.getGuid())) {
                book.setGuid(sendPeople.getGuid());
            }
            intent.putExtra("address_book", book);
            intent.putExtra("xzq_name", orderModel.getLandMarkDistrict());
            intent.putExtra("locate_address", orderModel.getLandMarkName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.startForResult(intent, 4);


    }

    @Override
    public void onTabSelected(int payType) {
        // Removes the special-tips row, then redraws the list.
        orderModel.getItemList().remove(orderModel.getSpecialTipsItem());

        view.showItems(orderModel.getItemList(), orderModel.getRecipientList().size() >= 2);

    }

    /**
     * Opens the address editor on a recipient with locating turned off, and uses request code 5
     * for the result.
     */
    @Override
    public void onRecipientEdit(RecPeopleBean rec) {
        if (checkLoggedIn()) {
            return;
        }
        Intent intent = new Intent(view.getActivity(), MyAddressAdd.class);
        intent.putExtra("addressType", "receiver");
        intent.putExtra("needLocate", false);
        try {
            AddressBook book = new AddressBook();
            book.setName(rec.getReciver());
            book.setXzqName(rec.getRecXzqName());
            book.setAddress(rec.getRecAddress());

            boolean overseas = (rec.getRecXzqName() != null) && rec.getRecXzqName().startsWith("境外地址");
            if (overseas) {
                book.setFixedPhone(rec.getRecPhone());
            } else {
                if (PhoneUtils.isMobileNumber(rec.getRecPhone())) {
                    book.setPhone(rec.getRecPhone());
                } else if (PhoneUtils.isPhoneLike(rec.getRecPhone())) {
                    book.setFixedPhone(rec.getRecPhone());
                }
            }
            book.setPostCode(rec.getPostCode());
            book.setServerId(rec.getId());
            book.setUserId(Account.getUserId());
            if (StringUtils.isNotEmpty(rec.getGuid())) {
                book.setGuid(rec.getGuid());
            }
            intent.putExtra("address_book", book);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.startForResult(intent, 5);
    }

    @Override
    public void onRecipientEditDone() {
        // Passes null, so the courier row is cleared, or inserted empty if it is missing.
        MarketInfo marketInfo = null;
        updateCurrentCourier(marketInfo);
    }

    // 清空收件人列表
    @Override
    public void onAddressListRefreshed() {
        // Removes all recipient rows from the model and the list, then redraws.
        orderModel.clearRecipientItems();
        view.showItems(orderModel.getItemList(), orderModel.getRecipientList().size() >= 2);

    }

    @Override
    public void onLocationRefreshed(String district, String xxDetail, double latitude, double longitude) {
        // With no courier yet, the location is used to fetch one. Otherwise only the existing
        // courier row is refreshed and nothing is requested.
        MarketInfo marketInfo = orderModel.getMarketInfo();
        if (marketInfo == null) {
            // 尚无快递员信息时重新获取
            onLocationPicked(district, xxDetail, latitude, longitude);
            return;
        }
        updateCurrentCourier(marketInfo);
    }

    @Override
    public void onWeightRemarkReset() {
        // Shows the stored weight, count and remark in the editor again.
        WeightCountRemarkBean bean = orderModel.getWeightCountItem().getWeightCountRemark();
        view.showWeightRemark(bean);

    }

    @Override
    public void onWeightRemarkChanged(WeightCountRemarkBean bean) {
        // Stores the edited bean and redraws only its row.
        orderModel.getWeightCountItem().setWeightCountRemark(bean);
        view.refreshItem(orderModel.indexOfItem(orderModel.getWeightCountItem()));
    }

    @Override
    public void onItemClick(MarketListItem item) {
        // 删除该收件人后重建收件人列表
        List<MarketListItem> itemsRec = orderModel.getRecipientList();
        // Rows are removed from the item list before the clicked item leaves the recipient list.
        // In the other order, removeAll would miss that row and it would stay on screen.
        orderModel.getItemList().removeAll(orderModel.getRecipientList());
        itemsRec.remove(item);

        orderModel.refreshRecipientItems();

        view.showItems(orderModel.getItemList(), orderModel.getRecipientList().size() >= 2);
    }

    @Override
    public void onSwapAddress() {
        // 准备参数
        GolbalCache.mMarketRecPeopleList = orderModel.getRecipientList();
        GolbalCache.mSendPeopleEntity = orderModel.getSenderItem();
        GolbalCache.mMarketGoods = orderModel.getGoodsItem();
        GolbalCache.mLeaveMessage2Courier = orderModel.getWeightCountItem();
    }

    @Override
    public void onServiceSelected(int index) {
        // The price row's flag records whether the discount service is on. The tips are shown for
        // the opposite of the current state before any dialog answer.
        MarketListItem item = orderModel.getPriceItem();
        boolean isRealNameAuth = item.isRealNameAuth();
        refreshSafeguard(!isRealNameAuth);
        if (isRealNameAuth) {
            // Turning the service off needs confirmation. Only onCancel clears the model flag and
            // the row flag.
            DialogUtils.showConfirmWithTitle(view.getActivity(), "提示", "顺心寄可以更好的保证及时上门取件，还赠送包裹丢损必赔服务，您是否要取消此服务",
                    "继续使用", "取消服务",
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                            orderModel.setDiscountChecked(false);
                            item.setRealNameAuth(false);
                            view.refreshItem(index);
                        }
                    });
        } else {
            // 顺心寄不支持到付和保价
            try {
                CompanyPayBean payBean = orderModel.getPaymentItem().getCompanyPay();
                if ("CONSIGNEE".equals(payBean.getMarketOrderPayInfo().getPayment())) {
                    ToastUtil.show("顺心寄不支持到付");
                    return;
                }
                if (payBean.getMarketOrderPayInfo().getValins() > 0) {
                    ToastUtil.show("顺心寄保价请下单后与快递员沟通");
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            orderModel.setDiscountChecked(true);
            item.setRealNameAuth(true);
            view.refreshItem(index);
        }
    }

    /**
     * 刷新优惠提示，并同步底部 Tips 的显示、隐藏状态
     */
    private void refreshSafeguard(boolean isRealNameAuth) {
        refreshSubmitButton();
        view.setTipsVisible(isRealNameAuth);

    }

    @Override
    public void onPayTypeChanged() {
        // Shows the explanation dialog for the discount service.
        WishSentTipsDialog dialog = new WishSentTipsDialog();
        dialog.show(view.getActivity().getSupportFragmentManager(), WishSentTipsDialog.class.getSimpleName());
    }

    @Override
    public void onCompanyCodesSelect() {
        // If the preview JSON cannot be built, the dialog gets an empty object instead.
        JSONObject jsonObject;
        try {
            jsonObject = orderModel.buildPreviewJson();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        DispatchGotTimeDialog dispatchFragment = DispatchGotTimeDialog.newInstance(orderModel.getServiceTime(), orderModel.getSelectedFirstCode(), orderModel.getSelectedSecondCode(), jsonObject);
        dispatchFragment.setCallback(new Callback<String[]>() {
            // setCompanyCodes returns the index of the row it changed, and that row is redrawn.
            // Time and price are then fetched again using noteOne.
            @Override
            public void callBack(String[] companyCodes) {
                int index = orderModel.setCompanyCodes(companyCodes);
                view.refreshItem(index);
                onRemarkChanged(orderModel.getNoteOne());
            }
        });
        dispatchFragment.show(view.getActivity().getSupportFragmentManager(), DispatchGotTimeDialog.class.getSimpleName());

    }

    // 重置快递公司与支付信息
    @Override
    public void onCouponOpen() {
        // Replaces the pay holder with an empty one. This drops the selected company, the pay info
        // and the supported company list.
        CompanyPayBean payBean = new CompanyPayBean();
        orderModel.getPaymentItem().setCompanyPay(payBean);
        view.refreshItem(orderModel.indexOfItem(orderModel.getPaymentItem()));
    }

    /**
     * Returns true, after launching login, when the user is logged out. Callers stop when it
     * returns true.
     */
    private boolean checkLoggedIn() {
        if (Account.isLoggedOut()) {
            view.launchLogin();
            return true;
        }
        return false;
    }

    @Override
    public boolean checkMarket(String address, MarketInfo marketInfo) {
        // Both the courier's province and city must appear in the address. A null address or a
        // null courier gives false.
        if (marketInfo != null) {
            String province = StringUtils.nullToEmpty(marketInfo.getProvince());
            String city = StringUtils.nullToEmpty(marketInfo.getCity());
            return address != null && address.contains(province) && address.contains(city);
        }
        return false;
    }

    @Override
    public void onAddressListLoaded(List<AddressBook> selectedList) {
        if (selectedList != null && selectedList.size() > 0) {
            EventTracker.onEvent("info_zhuanshu_recman_write_done");
        }

        // Old recipient rows are removed first. Each book is then upserted and
        // refreshRecipientItems puts the rows back into the list.
        orderModel.getItemList().removeAll(orderModel.getRecipientList());
        if (selectedList != null) {
            for (AddressBook book : selectedList) {
                orderModel.upsertRecipient(book);
            }
        }
        orderModel.refreshRecipientItems();
        view.showItems(orderModel.getItemList(), orderModel.getRecipientList().size() >= 2);


    }

    @Override
    public void onRecipientPicked(AddressBook addressBook) {
        if (AddressHelper.isAddressBookComplete(addressBook)) {
            EventTracker.onEvent("info_zhuanshu_recman_write_done");
        }
        // Replaces the recipient with the picked entry, then rebuilds the
        // recipient rows.
        orderModel.getItemList().removeAll(orderModel.getRecipientList());
        orderModel.replaceRecipient(addressBook);
        orderModel.refreshRecipientItems();
        view.showItems(orderModel.getItemList(), orderModel.getRecipientList().size() >= 2);

    }

    @Override
    public void onCompanyChanged(MarketCompanyEntity selectCompany) {
        EventTracker.onEvent("info_zhuanshu_choose_brand");

        String code = selectCompany.getCom();
        // International codes get a contact-the-courier tip. Other codes get the logistics tip
        // only when they are in the logistics list and the name is not part of the one hard-coded
        // company name.
        if (isInternationalCompany(code)) {
            view.showOrderTipDialog("国际快递时效价格与多因素相关，下单前请联系快递员了解详情。");
        } else {
            if (!"德邦快递".contains(String.valueOf(selectCompany.getName()))) {
                if (isLogisticsCompany(code)) {
                    view.showOrderTipDialog("您当前选择的是物流服务，适合重货和大货，时效价格都与快递不同，下单前请联系快递员了解详情。");
                }
            }
        }
        CompanyPayBean payBean = orderModel.getPaymentItem().getCompanyPay();
        MarketCompanyEntity oldCompany = payBean.getMarketCompanyEntity();
        payBean.setMarketCompanyEntity(selectCompany);
        MarketOrderPayInfo info = payBean.getMarketOrderPayInfo();
        if (info == null) {
            info = new MarketOrderPayInfo();
            payBean.setMarketOrderPayInfo(info);
        }
        // The pay info is reset only when there was no company before, or the name or pay way
        // changed, with null treated as empty. For example, the same name with a new pay way
        // triggers a reset, and a price refresh for the same company does not.
        if (oldCompany == null
                || !StringUtils.nullToEmpty(selectCompany.getName()).equals(StringUtils.nullToEmpty(oldCompany.getName()))
                || !StringUtils.nullToEmpty(selectCompany.getPayway()).equals(StringUtils.nullToEmpty(oldCompany.getPayway()))) {
            info.setSupportPayWay(selectCompany.getPayway());
            info.reset();

            // After a reset, insurance still above 0 with a personal courier whose company has no
            // insurance support shows a notice and sets insurance to 0.
            if (info.getValins() > 0 && isInsuranceUnsupported()) {
                view.showPayDialog("提示", "您当前选择的公司不支持在线保价服务，请确认", "知道了", null, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 仅显示，不做操作
                    }

                    @Override
                    public void onCancel() {
                        // 仅显示，不做操作
                    }
                });
                onValinsChanged(0);
            }
        }

        int index = orderModel.indexOfItem(orderModel.getPaymentItem());
        view.refreshItem(index);
        // A company with the wish flag gets the service row rebuilt and the tips follow the
        // discount state. Without the flag the service row is removed and the tips are hidden.
        if (selectCompany.isWishFlag()) {
            orderModel.rebuildItems();
            refreshSafeguard(orderModel.isPriceDiscountApplied());
        } else {
            orderModel.removeServiceItem();
            refreshSafeguard(false);
        }
        view.showItems(orderModel.getItemList(), orderModel.getRecipientList().size() >= 2);

        // Insurance is not offered together with the discount, so a value above 0 is cleared with
        // a toast.
        if (info.getValins() > 0 && orderModel.isPriceDiscountApplied()) {
            ToastUtil.show("顺心寄保价请下单后与快递员沟通");
            onValinsChanged(0);
        }
    }

    @Override
    public void loadMarketInfo() {
        // Calls the courier's phone. Nothing happens when no courier is loaded.
        final MarketInfo marketInfo = orderModel.getMarketInfo();
        if (marketInfo != null) {
            CallUtils.call(view.getActivity(), marketInfo.getPhone());
        }
    }

    @Override
    public void onValinsChanged(int position) {
        // Stores the chosen position directly as the insurance value, creating the pay info if
        // needed.
        MarketListItem itemPay = orderModel.getPaymentItem();
        MarketOrderPayInfo payInfo = itemPay.getCompanyPay().getMarketOrderPayInfo();
        if (payInfo == null) {
            payInfo = new MarketOrderPayInfo();
            orderModel.getPaymentItem().getCompanyPay().setMarketOrderPayInfo(payInfo);
        }
        payInfo.setValins(position);
        view.refreshItem(orderModel.indexOfItem(orderModel.getPaymentItem()));
    }

    @Override
    public void applyPayment(AddressDraftBean bean) {
        final MarketListItem itemPay = orderModel.getPaymentItem();
        MarketOrderPayInfo payInfo = itemPay.getCompanyPay().getMarketOrderPayInfo();
        if (payInfo == null) {
            payInfo = new MarketOrderPayInfo();
            orderModel.getPaymentItem().getCompanyPay().setMarketOrderPayInfo(payInfo);
        }
        // Copies the draft fields into the pay info by position: city to sentunit, district to
        // payment, province to sendCompany, street to sendDepartment, and detail to payaccount.
        payInfo.setSentunit(bean.city);
        payInfo.setPayment(bean.district);
        payInfo.setSendCompany(bean.province);
        payInfo.setSendDepartment(bean.street);
        payInfo.setPayaccount(bean.detail);

        view.refreshItem(orderModel.indexOfItem(orderModel.getPaymentItem()));

        // A city field equal to "COMPANY" removes the discount service row and redraws the list.
        if ("COMPANY".equals(bean.city)) {
            // 月结时取消顺心寄
            orderModel.removeServiceItem();
            view.showItems(orderModel.getItemList(), orderModel.getRecipientList().size() >= 2);
        }
    }

    @Override
    public void onGoodsChangedAll() {
        // Insurance defaults to 0 when there is no pay info yet.
        int valins = 0;
        if (orderModel.getPaymentItem().getCompanyPay().getMarketOrderPayInfo() != null) {
            valins = orderModel.getPaymentItem().getCompanyPay().getMarketOrderPayInfo().getValins();
        }
        boolean priceDiscountApplied = orderModel.isPriceDiscountApplied();
        ValueAddedServiceFragment fragment = ValueAddedServiceFragment.newInstance(valins, isInsuranceUnsupported(), priceDiscountApplied);
        view.showFragment(fragment);

    }

    @Override
    public void onPayDialogOpen() {
        // Nothing opens without a courier.
        if (orderModel.getMarketInfo() == null) {
            return;
        }
        // A "THRID" role opens the personal pay screen, and other roles open the paged pay screen.
        // Both read the pay info and the company entity without null checks.
        if ("THRID".equalsIgnoreCase(orderModel.getMarketInfo().getRoletype())) {
            final MarketListItem itemPay = orderModel.getPaymentItem();
            CompanyPayBean payBean = itemPay.getCompanyPay();
            PersonalPayWithHeaderFragment fragment = PersonalPayWithHeaderFragment.newInstance(payBean.getMarketOrderPayInfo().getPayment(), payBean.getMarketCompanyEntity().getCom());
            view.showFragment(fragment);
        } else {
            final MarketListItem itemPay = orderModel.getPaymentItem();
            CompanyPayBean payBean = itemPay.getCompanyPay();
            String sign = orderModel.getMarketInfo().getSign();
            String type = orderModel.getMarketInfo().getType();
            boolean priceDiscount = orderModel.isPriceDiscountApplied();
            MarketPayPagerFragment fragment = MarketPayPagerFragment.newInstance(payBean.getMarketOrderPayInfo(), sign, payBean.getMarketCompanyEntity().getCom(), type, priceDiscount);
            view.showFragment(fragment);
        }
    }

    @Override
    public void onRemarkEdit() {
        // Opens the goods name dialog with the current goods bean.
        NewMarketGoodsBean goods = orderModel.getGoodsItem().getGoods();
        view.showGoodsNameDialog(goods);
    }

    @Override
    public void onGoodsChanged(NewMarketGoodsBean goods) {
        // Stores the goods and redraws only the goods row.
        orderModel.getGoodsItem().setGoods(goods);
        view.refreshItem(orderModel.indexOfItem(orderModel.getGoodsItem()));
    }

    @Override
    public void onDestinationRemarkChanged(String remark) {
        // Stores the pickup remark and redraws only its row.
        orderModel.getDestinationItem().setRemark(remark);
        view.refreshItem(orderModel.indexOfItem(orderModel.getDestinationItem()));
    }

    @Override
    public void refreshPrice() {
        // Opens the pickup address dialog with the stored remark.
        String cacheRemark = orderModel.getDestinationItem().getRemark();
        view.showPickupAddressDialog(cacheRemark);
    }

    @Override
    public void openAddressBook() {
        // Addresses are passed only for a single recipient. For any other count the three
        // arguments stay null.
        int size = orderModel.getRecipientList().size();
        String receiveAddress = null;
        String companyName = null;
        String weightName = null;

        if (size == 1) {
            MarketListItem recieveItem = orderModel.getRecipientList().get(0);
            if (recieveItem != null) {
                receiveAddress = recieveItem.getRecPeople().getRecXzqName() + recieveItem.getRecPeople().getRecAddress();
                weightName = recieveItem.getRecPeople().getRecXzqName();
            }

            String nameXzq = orderModel.getSenderItem().getSendPeople().getSentXzqName();
            if (nameXzq != null) {
                // Commas are removed from the sender district. For example "A,B,C" becomes "ABC".
                nameXzq = nameXzq.replaceAll(",", "");
            }
            companyName = nameXzq;
        }

        // The company picker opens only once a courier is loaded, and it uses the courier's second
        // company list.
        if (orderModel.getMarketInfo() != null){
            AvailableComFragment fragment = AvailableComFragment.newInstance(
                    receiveAddress, companyName, weightName, orderModel.getMarketInfo().getSign(),
                    (ArrayList<ComBean>) orderModel.getMarketInfo().getComlist2(),
                    orderModel.isPriceDiscountApplied(),orderModel.isMarketMode());
            view.showFragment(fragment);
        }
    }

    @Override
    public boolean isPayReady() {
        // True only when a courier is loaded and open.
        MarketInfo myMarker = orderModel.getMarketInfo();

        if (myMarker != null && myMarker.isOpen()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Substring match: a code counts as international when it contains any pattern from
     * getBlankSlots. For example, code "ab12" matches pattern "ab". A null code never matches.
     */
    private boolean isInternationalCompany(String companyCode) {
        if (companyCode == null) {
            return false;
        }
        String[] patterns = orderModel.getBlankSlots();
        for (String code : patterns) {
            if (companyCode.contains(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示快递员公告及营业时间提示
     */
    public void setNoticeAndSpecialTips(MarketInfo data) {
        try {
            // The notice is shown only when it is non-blank after trimming.
            if (StringUtils.isNotEmpty(data.getNotice()) && StringUtils.isNotEmpty(data.getNotice().trim())) {
                view.showText("公告：" + data.getNotice());
            }
            // With visit service 0 or a missing start or end time, the method returns without
            // showing or hiding the special tip.
            if (data.getVisitService() == 0) {
                return;
            } else if (StringUtils.isNullOrEmpty(data.getServiceStartTime()) || StringUtils.isNullOrEmpty(data.getServiceEndTime())) {
                return;
            }

            long startOfDay = DateTimeUtils.parseTimeOfDay(data.getServiceStartTime());
            long endOfDay = DateTimeUtils.parseTimeOfDay(data.getServiceEndTime());
            long currentTime = DateTimeUtils.currentTimeOfDay();
            // Outside opening hours, the tip gives today's start time when it is before opening
            // and tomorrow's start time when it is after closing.
            if (!DateTimeUtils.isInRange(startOfDay, endOfDay, currentTime)) {
                long startNextDay = DateTimeUtils.parseTimeOfDay("00:00");
                long endNextDay = DateTimeUtils.parseTimeOfDay("23:59");

                // For example, with hours 08:00 to 18:00 and the time now 07:00, the tip says
                // pickup after 08:00 today.
                if (currentTime >= startNextDay && currentTime < startOfDay) {
                    String msgComTime = "该快递员营业时间为 " + data.getServiceTime() + ",现在下单预计 " + data.getServiceStartTime() + " 后才能上门取件！";
                    SpannableString spannableString = new SpannableString(msgComTime);
                    // Each span range comes from the first indexOf match of the text in the
                    // message.
                    int startIndex1 = msgComTime.indexOf(data.getServiceTime());
                    int endIndex1 = startIndex1 + data.getServiceTime().length();
                    spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Padded with spaces so the later start time is found, not the copy inside the
                    // hours text. With hours "08:00-18:00", " 08:00 " skips " 08:00-" and matches
                    // the second occurrence.
                    String msgStartTime = " " + data.getServiceStartTime() + " ";
                    int startIndex2 = msgComTime.indexOf(msgStartTime);
                    int endIndex2 = startIndex2 + msgStartTime.length();
                    spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    showSpecialTips(spannableString, null);

                } else if (currentTime <= endNextDay && currentTime > endOfDay) {
                    String msgComTime = "该快递员营业时间为 " + data.getServiceTime() + ",现在下单预计明天的 " + data.getServiceStartTime() + " 后才能上门取件！";
                    SpannableString spannableString = new SpannableString(msgComTime);
                    int startIndex1 = msgComTime.indexOf(data.getServiceTime());
                    int endIndex1 = startIndex1 + data.getServiceTime().length();
                    spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The "明天的 " prefix appears only once, so the highlighted range is the start
                    // time near the end of the message.
                    String startTime = "明天的 " + data.getServiceStartTime();
                    int startIndex2 = msgComTime.indexOf(startTime);
                    int endIndex2 = startIndex2 + startTime.length();
                    spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    showSpecialTips(spannableString, null);
                }

            } else {
                // Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
                long halfHour = 30 * 60 * 1000;

                // Near closing, a warning with the courier phone is shown. For example, closing at
                // 18:00 with the time now 17:40 leaves 20 minutes, which is within 30, so the
                // warning appears. Otherwise the tip is hidden.
                if (endOfDay - currentTime <= halfHour) {
                    String msgWarn = "该快递员 " + data.getServiceEndTime() + " 下班,可能无法及时上门服务，如有急件，请先联系确认后，再下单！";
                    SpannableString spannableString = new SpannableString(msgWarn);
                    int startIndex1 = msgWarn.indexOf(data.getServiceEndTime());
                    int endIndex1 = startIndex1 + data.getServiceEndTime().length();
                    spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    showSpecialTips(spannableString, data.getPhone());

                } else {
                    view.hideSpecialTips();
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示特殊提示
     */
    public void showSpecialTips(final SpannableString spannableString, String expPhoneContact) {
        // Wraps the text and an optional contact phone for the view. Callers pass null when no
        // call action is needed.
        MarketSpecialTips specialTips = new MarketSpecialTips();
        specialTips.specialTips = spannableString;
        specialTips.contact = expPhoneContact;
        view.showSpecialTips(specialTips);
    }

    /**
     * 个人快递员且所选公司不支持保价时返回 true
     */
    protected boolean isInsuranceUnsupported() {
        // True only for a "PERSONAL" courier whose selected company has no positive value in the
        // field of its supported-list entry.
        final MarketInfo marketinfo = orderModel.getMarketInfo();
        boolean isPersonal = marketinfo != null && "PERSONAL".equals(marketinfo.getType());
        MarketListItem itemCompany = orderModel.getPaymentItem();
        CompanyPayBean payBean = itemCompany.getCompanyPay();
        MarketCompanyEntity companyBean = payBean.getMarketCompanyEntity();
        boolean isSuportValinsCompany = false;
        if (companyBean != null) {
            try {
                if (payBean.getSupportCompanyList() != null) {
                    // When several entries share the code, the last match decides. A field that
                    // does not parse is printed and leaves the value from before.
                    for (int i = 0; i < payBean.getSupportCompanyList().size(); i++) {
                        ComBean com = payBean.getSupportCompanyList().get(i);
                        String code = com.getKuaidiCom();
                        if (companyBean.getCom() != null && companyBean.getCom().equals(code)) {
                            isSuportValinsCompany = Integer.parseInt(com.getField()) > 0;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return isPersonal && !isSuportValinsCompany;
    }

    /**
     * Exact match against getCompanyCodes, unlike the substring match used for international
     * codes. A null code is never a logistics code.
     */
    private boolean isLogisticsCompany(String companyCode) {
        if (companyCode == null) {
            return false;
        }
        String[] codes = orderModel.getCompanyCodes();
        for (String code : codes) {
            if (companyCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据地址信息获取对应的经纬度，结果用于检查快递员距离
     *
     * @param name    详细地址
     * @param newcity 城市
     */
    public void geocodeAddress(String name, String newcity) {
        // Starts an asynchronous forward geocode. The result arrives in onGeocodeSearched on this
        // listener.
        GeocodeQuery query = new GeocodeQuery(name, newcity);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // rCode 是返回码，1000 代表成功
        if (rCode != 1000
                || geocodeResult == null
                || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().size() <= 0) {
            return;
        }
        // Only the first geocoded point is used. The distance check sends the saved notes with
        // these coordinates, not the geocoded text.
        LatLonPoint point = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
        if (point != null) {
            checkCourierDistance(orderModel.getNoteOne(), orderModel.getNoteTwo(),
                    point.getLatitude(), point.getLongitude());
        }
    }

    /**
     * Empty because this class only starts forward geocoding and never a reverse lookup.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    /**
     * Resuming the view needs no action from this presenter.
     */
    @Override
    public void onViewResumed() {

    }

    /**
     * Pausing does not cancel the tagged requests. Only the loading dialog's cancel calls
     * RxMartinHttp.cancel.
     */
    @Override
    public void onViewPaused() {

    }
}

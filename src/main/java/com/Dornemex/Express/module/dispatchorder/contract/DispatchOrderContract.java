/*
 * Declares the presenter and view contracts for the order-detail screens. Presenter lists the user
 * actions every screen offers, and the screen presenters extend it with extra actions.
 * BaseOrderView is the set of drawing calls a presenter makes, and View adds the OrderInfoBean
 * detail calls. BigSentDeBangView, FreshView and DispatchOrderView turn almost every one of those
 * calls into a default method that forwards to a method named in that screen's own terms. A
 * presenter written against BaseOrderView or View can therefore drive those screens, while each
 * implementing class writes only the screen-named methods. OfficalView, WishSentView and
 * ZalvaLixView declare no forwarding defaults.
 */
package com.Dornemex.Express.module.dispatchorder.contract;

import com.eltara.widgets.popup.PopupItem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.popup.ActionItem;

import java.util.List;

/**
 * Description:急派单
 */
public interface DispatchOrderContract{

    /**
     * Each action takes at most one value, so the order it applies to has to come from state the
     * implementing presenter keeps between calls. The screen presenters below only add methods to
     * this list.
     */
    interface Presenter extends BasePresenter {
        //支付尾款
        void payLeftMoney();
        //评价
        void evalCourier();
        //复制再发单
        void orderAgain(boolean syncData);
        //取消订单
        void cancelOrder();
        //加急订单
        void reminder();
        //再次分享
        void shareOrder();
        //投诉仲裁
        void complaint();
        //反馈投诉 URGENT_FEED
        void feedComplaint();
        //增加分享按钮事件统计
        void shareBtnStat(String btnTxt);
        //分享弹框dialog事件跟踪
        void shareDialogEventStat(String event);
        //获取更多数据
        void getPopuMoreData();
        //查询物流轨迹
        void go2QueryExp();
        //拨打客服电话
        void callCourier();
        //帮助中心
        void helperCenter();

        void showPayDetail();

        void showCommentDetail();

        //广告弹框点击操作
        void onOperactionAdsDialogDismiss();

        //点拨加单支付定金
        void prepay();
        //预付单支付定金之后的操作
        void paySuccess();
        //查询补单运单详情
        void getPrepayOrderInfoDetail();
        //隐藏补单运单详情
        void hidePrepayOrderInfo();
        //获取订单信息
        void getOrderInfo();
        //展开/收起订单信息
        void expandOrHideOrderDetail(String tag);

        void onDestroy();
    }

    /**
     * Every rendering call a presenter can make, with BaseView tying the view to this contract's
     * Presenter. The three defaulting screen views cover almost all of these by forwarding. None
     * of them defaults showWarning(String), showPayFinal or the three-argument
     * showDesignateCourier, so any class implementing a screen view writes those itself.
     */
    interface BaseOrderView extends BaseView<Presenter> {

        /**
         * All three defaulting views resolve this through their own getHostActivity.
         */
        FragmentActivity getAct();

        /**
         * The defaulting views use different getters: getFragment in BigSentDeBangView and
         * DispatchOrderView, and getHostFragment in FreshView.
         */
        Fragment getCurrentFragment();

        /**
         * BigSentDeBangView and FreshView add a showWarning(SpannableString) overload beside this
         * one. The overload is chosen by the argument's static type, so on those views a bare null
         * argument does not compile without a cast.
         */
        void showWarning(String warningTips);//显示在底部的警示条

        /**
         * Only FreshView supplies a default, which passes tag, remark and the span to
         * showCancelInfo in that order. On the other screen views the implementing class writes
         * this method.
         */
        void showCancelView(String tag, String remark, SpannableStringBuilder cancellScn);

        /**
         * Only BigSentDeBangView defaults this, routing it to hideSecondWarning. FreshView and
         * DispatchOrderView leave it to the implementing class.
         */
        void hideWarning();

        /**
         * BigSentDeBangView and FreshView pass the flag unchanged to finishRefresh.
         * DispatchOrderView handles it differently; see its default.
         */
        void endRefresh(boolean isRefreshSuccess);

        /**
         * Each defaulting view shows the text as its load-error state: through showLoadError on
         * BigSentDeBangView, and through showError on FreshView and DispatchOrderView.
         */
        void setEmptyView(String text);

        void showPayFinal(SpannableStringBuilder price);

        /**
         * All three values pass through unchanged and in order to each screen's prepay method. The
         * first stays the styled status and the other two stay plain strings.
         */
        void showPrePayView(SpannableStringBuilder preScn, String payBtntxt, String payAgainTxt);

        void hideBottomBtn();

        void showPrePayCountdown(String countdown);

        /**
         * The int lands in the parameter each screen names drawableId, drawableLeftResId or icon.
         * Whatever int is passed here is the value those screens use for that slot.
         */
        void showShareOrderBtnText(String btnText, int type);

        /**
         * Arguments are forwarded by position. BigSentDeBangView receives them as waybillNo and
         * brandImg, FreshView as expNumber and expNumberDetail, and DispatchOrderView as comName
         * and expNumber, so on that page the first argument fills the slot named for a company.
         */
        void showExpressNumber(String eNum, String imCode);

        void hideShareBtn();

        /**
         * Maps to showCourierButton on BigSentDeBangView, showCourierContact on FreshView and
         * showCallCourierMenu on DispatchOrderView.
         */
        void showContactCourierBtn();

        /**
         * BigSentDeBangView and FreshView wrap the builder in a new SpannableString, which copies
         * both its text and its spans. The styling therefore reaches showSpannableWarning or
         * showClickableWarning.
         */
        void showTips(SpannableStringBuilder tipsScn);

        void showCommentView(SpannableString btnTxt, SpannableString tipsTxt, boolean enable);

        /**
         * Only DispatchOrderView's default acts on the list, converting it for its own popup.
         */
        void showPopuMore(List<ActionItem> actionItems);

        /**
         * The ad calls map differently on each screen. Float ads go to showHeaderAds, showFloatAd
         * or showImageAd, and banners go to showFooterAds, showFooterAd or showBannerAd, each with
         * a matching remove method. On BigSentDeBangView a float ad is therefore drawn as a header
         * ad and a banner as a footer ad.
         */
        void addFloatAds(NativeAds prizeBean);

        void removeFloatAds();

        void showOrderDetailOperactionsDialog(NativeAds prizeBean);

        void removeBanner();

        void addBanner(NativeAds bannerAds);

        void kickedOut();

        void showReOrder();

        /**
         * The stub string and bitmap go to onImageReady (as its key), showQrCode or showBarcode,
         * depending on the screen.
         */
        void showBarCodeView(String stub, Bitmap barcodeImage);

        void notifyDataChange();

        /**
         * Footer names differ: addDetailFooter on BigSentDeBangView, addPrepayFooter on FreshView
         * and showPrepayFooter on DispatchOrderView. removeShowInfoFooter undoes each with the
         * matching remove method.
         */
        void addShowInfoFooter();

        /**
         * Kept apart from showReorderAndComplaint. FreshView and DispatchOrderView route this one
         * to a fee-complaint menu (showFeeAppealMenu, showFeeComplaintMenu), while
         * BigSentDeBangView routes it to showComplaintButtons.
         */
        void showReorderAndFeedComplaint(boolean normalAllow);

        void showCourierGetView();

        void showCourierGet_Courier(MarketInfo courierInfo);

        void showDesignateCourierThirdLine(SpannableStringBuilder thirdLineInfo);

        /**
         * No screen view in this contract defaults it. WishSentView and ZalvaLixView each declare
         * a five-argument overload beside it, which their implementers must also write.
         */
        void showDesignateCourier(String name, String phone, SpannableStringBuilder content);

        /**
         * The three values pass by position into a three-argument status method: showCourierRoute,
         * showCourierStatusDetail or updateCourierStateWithTips.
         */
        void showCourierGetCancel(String courierPhone, SpannableStringBuilder content, SpannableStringBuilder cancelTime);

        /**
         * The two-argument counterpart of showCourierGetCancel. It routes to showCourierStatus on
         * BigSentDeBangView and FreshView and to updateCourierState on DispatchOrderView, again by
         * position.
         */
        void showCourierGetStateAndTips(String imUserId, SpannableStringBuilder phoneString);

        void showReorderAndComplaint(boolean allow);

        void removeAllFooter();

        void removeShowInfoFooter();

        void removeExpHeader();

        void setExpandOrderDetailTag(String expand);

        /**
         * Maps to showNextOrderButton, showOrderAgainMenu or showModifyOnlyMenu, depending on the
         * screen.
         */
        void showAgainBtn();

        void removeAllHeader();

        /**
         * Maps to clearViews on BigSentDeBangView and FreshView, and to resetViews on
         * DispatchOrderView.
         */
        void resetAllView();

    }

    /**
     * Adds the OrderInfoBean-based detail methods. ZalvaLixView does not extend this type; it
     * declares same-named methods taking GlobalOrderInfoBean instead.
     */
    interface View extends BaseOrderView {
        /**
         * The three defaulting views all pass the bean unchanged to their showPrepayDetail.
         */
        void addPrepayOrderInfo(OrderInfoBean prepayOrderInfoBean);

        /**
         * Maps to removePrepayDetailFooter on BigSentDeBangView and to removePrepayDetail on the
         * other two screens.
         */
        void removePrepayOrderInfo();

        /**
         * Maps to showOrderInfo on BigSentDeBangView and to expandOrderInfo elsewhere.
         * hideOrderInfoDetail reverses it through collapseOrderDetail or collapseOrderInfo.
         */
        void showOrderInfoDetail(OrderInfoBean orderInfoBean);

        void hideOrderInfoDetail();

        /**
         * FreshView draws this with showOrderAddress; the other two screens use showOrderDetail.
         */
        void showOrderProfile(OrderInfoBean orderInfoBean);
    }

    /**
     * The implementing class writes the screen-named abstract methods below, plus
     * showWarning(String), showCancelView, showPayFinal and showDesignateCourier, the only
     * inherited view calls left without a default. Its first group of defaults repeats
     * OfficalView's signatures without extending it, so a BigSentDeBangView is not an OfficalView.
     */
    interface BigSentDeBangView extends View {


        /**
         * This default and showCashOutMoney below have empty bodies. On this screen both do
         * nothing unless the implementing class overrides them.
         */
        default void hideCashOut() {}//隐藏自助提现

        default void showCashOutMoney(boolean isBackMoney) {}//显示自助提现

        /**
         * This method and showCashMoneyHelp both end in showCashOutHelp, so the two calls behave
         * the same on this screen.
         */
        default void showCashOutHelpDialog() { showCashOutHelp(); }

        default void showCashMoneyHelp() { showCashOutHelp(); }

        default void addTipsHeader(SpannableString tipsScn) { showSpecialTips(tipsScn); }

        /**
         * Takes a SpannableString, so a SpannableStringBuilder argument matches neither this
         * overload nor the String one. It has to be wrapped first, as showTips below does.
         */
        default void showWarning(SpannableString warningText) { showSpannableWarning(warningText); }

        default void removeTipsHeader() { removeSpecialTips(); }

        /**
         * The first int is passed as updateListItem's index, and colorLevel is passed as its
         * titleColor.
         */
        default void showPayBtnText(int buttonType, String tipsText, int colorLevel) { updateListItem(buttonType, tipsText, colorLevel); }

        default void showPayBtnText(String payBtnText) { updateListTip(payBtnText); }

        default void showCourierCourierTips(SpannableStringBuilder courierBtnText) { updateCourierInfo(courierBtnText); }

        default void showElecAndAgainBtn() { showElectronicReceipt(); }

        /**
         * Forwards by position: businessType fills showCourierTitle's first parameter, named tips,
         * and the span fills its second, named courierName.
         */
        default void showReDispatch(String businessType, SpannableString tips) { showCourierTitle(businessType, tips); }

        default void showReOrderAndShareOrderBtn() { showNextAndNotifyButtons(); }

        void showBottomWarning(String bottomWarning);

        void hideBottomWarning();

        void showShareOrderDialog(String desc, String productPrice, int business);//太客再发，急派轻松捎

        /**
         * Sits beside the three-argument overload above. Only this ShareOrderParams form has a
         * default, which goes to showShareOrderForDispatchDialog.
         */
        default void showShareOrderDialog(ShareOrderParams params) { showShareOrderForDispatchDialog(params); }

        /**
         * Receives the barcode image from showBarCodeView below, with the stub string as the key.
         */
        void onImageReady(String key, Bitmap bitmap);

        void clearViews();

        Fragment getFragment();

        void showLoadError(String errorDesc);

        void showPopupMenu(List<PopupItem> items);

        void removeDetailFooter();

        void removePrepayDetailFooter();

        void removeAllFooters();

        void removeExpNumberHeader();

        void hideMenu();

        void showCourierButton();

        void hideCourierButton();

        void showOperationAdsDialog(NativeAds nativeAds);

        void showElectronicReceipt();

        void showFooterAds(NativeAds nativeAds);

        void showShareOrderForDispatchDialog(ShareOrderParams params);

        void hideSecondWarning();

        void showSpecialTips(SpannableString tips);

        void removeSpecialTips();

        void showReorderButton();

        void showHeaderAds(NativeAds nativeAds);

        void removeAdsView();

        void removeFooterAds();

        void setDetailToggleTag(String tag);

        void showShareOrderNumber(String orderNumberText, int drawableId);

        void hideShareOrder();

        void showNextAndNotifyButtons();

        void showCancelOrderButtons();

        void showComplaintMenu(boolean inProgress);

        void showComplaintButtons(boolean inProgress);

        void showNextOrderButton();

        void updateListTip(String tip);

        void showOrderInfo(OrderInfoBean orderInfoBean);

        void showExpNumberCard(String waybillNo, String brandImg);

        void showExpNumberText(SpannableStringBuilder expNumber);

        void showCashOutHelp();

        void removeAllHeaders();

        void notifyDataChanged();

        void updateListItem(int index, String title, int titleColor);

        void showPrepayView(SpannableStringBuilder payStatus, String payInfo, String hintInfo);

        void reloadOrder();

        void showOrderDetail(OrderInfoBean orderInfoBean);

        void showPrepayDetail(OrderInfoBean orderInfoBean);

        void addDetailFooter();

        void collapseOrderDetail();

        void showCommentItem(SpannableString leftText, SpannableString rightText, boolean canComment);

        void showCourierTitle(String tips, SpannableString courierName);

        void showCourierStatus(String tips, SpannableStringBuilder route);

        void showCourierRoute(String tips, SpannableStringBuilder route, SpannableStringBuilder exception);

        void showCourierGet();

        void showMarketInfo(MarketInfo marketInfo);

        void showPrepayCountdown(String countdown);

        void updateCourierInfo(SpannableStringBuilder courierInfo);

        void updateDesignateCourier(SpannableStringBuilder courierInfo);

        void showCourierComplaintButton(boolean displayComplaint);

        void showSpannableWarning(SpannableString title);

        FragmentActivity getHostActivity();

        void finishRefresh(boolean success);

        void showLoginExpiredDialog();

        /* Steps of the order views above, as this screen names them. */
        @Override
        default FragmentActivity getAct() { return getHostActivity(); }

        @Override
        default Fragment getCurrentFragment() { return getFragment(); }

        @Override
        default void hideWarning() { hideSecondWarning(); }

        @Override
        default void endRefresh(boolean isRefreshSuccess) { finishRefresh(isRefreshSuccess); }

        @Override
        default void setEmptyView(String text) { showLoadError(text); }

        @Override
        default void showPrePayView(SpannableStringBuilder preScn, String payBtntxt, String payAgainTxt) { showPrepayView(preScn, payBtntxt, payAgainTxt); }

        @Override
        default void hideBottomBtn() { hideMenu(); }

        @Override
        default void showPrePayCountdown(String countdown) { showPrepayCountdown(countdown); }

        @Override
        default void showShareOrderBtnText(String btnText, int type) { showShareOrderNumber(btnText, type); }

        @Override
        default void showExpressNumber(String eNum, String imCode) { showExpNumberCard(eNum, imCode); }

        @Override
        default void hideShareBtn() { hideShareOrder(); }

        @Override
        default void showContactCourierBtn() { showCourierButton(); }

        @Override
        default void showTips(SpannableStringBuilder tipsScn) { showSpannableWarning(new SpannableString(tipsScn)); }

        @Override
        default void showCommentView(SpannableString btnTxt, SpannableString tipsTxt, boolean enable) { showCommentItem(btnTxt, tipsTxt, enable); }

        /**
         * The empty body drops the ActionItem list. This screen's showPopupMenu, which takes
         * PopupItems, is not reached from here.
         */
        @Override
        default void showPopuMore(List<ActionItem> actionItems) {}

        @Override
        default void addFloatAds(NativeAds prizeBean) { showHeaderAds(prizeBean); }

        @Override
        default void removeFloatAds() { removeAdsView(); }

        @Override
        default void showOrderDetailOperactionsDialog(NativeAds prizeBean) { showOperationAdsDialog(prizeBean); }

        @Override
        default void removeBanner() { removeFooterAds(); }

        @Override
        default void addBanner(NativeAds bannerAds) { showFooterAds(bannerAds); }

        @Override
        default void kickedOut() { showLoginExpiredDialog(); }

        @Override
        default void showReOrder() { showReorderButton(); }

        @Override
        default void showBarCodeView(String stub, Bitmap barcodeImage) { onImageReady(stub, barcodeImage); }

        @Override
        default void notifyDataChange() { notifyDataChanged(); }

        @Override
        default void addShowInfoFooter() { addDetailFooter(); }

        /**
         * Routes the feed-complaint case to showComplaintButtons, while showReorderAndComplaint
         * below uses showComplaintMenu. Both pass the same boolean through.
         */
        @Override
        default void showReorderAndFeedComplaint(boolean normalAllow) { showComplaintButtons(normalAllow); }

        @Override
        default void showCourierGetView() { showCourierGet(); }

        @Override
        default void showCourierGet_Courier(MarketInfo courierInfo) { showMarketInfo(courierInfo); }

        @Override
        default void showDesignateCourierThirdLine(SpannableStringBuilder thirdLineInfo) { updateDesignateCourier(thirdLineInfo); }

        @Override
        default void showCourierGetCancel(String courierPhone, SpannableStringBuilder content, SpannableStringBuilder cancelTime) { showCourierRoute(courierPhone, content, cancelTime); }

        @Override
        default void showCourierGetStateAndTips(String imUserId, SpannableStringBuilder phoneString) { showCourierStatus(imUserId, phoneString); }

        @Override
        default void showReorderAndComplaint(boolean allow) { showComplaintMenu(allow); }

        @Override
        default void removeAllFooter() { removeAllFooters(); }

        @Override
        default void removeShowInfoFooter() { removeDetailFooter(); }

        @Override
        default void removeExpHeader() { removeExpNumberHeader(); }

        @Override
        default void setExpandOrderDetailTag(String expand) { setDetailToggleTag(expand); }

        @Override
        default void showAgainBtn() { showNextOrderButton(); }

        @Override
        default void removeAllHeader() { removeAllHeaders(); }

        @Override
        default void resetAllView() { clearViews(); }

        @Override
        default void addPrepayOrderInfo(OrderInfoBean prepayOrderInfoBean) { showPrepayDetail(prepayOrderInfoBean); }

        @Override
        default void removePrepayOrderInfo() { removePrepayDetailFooter(); }

        @Override
        default void showOrderInfoDetail(OrderInfoBean orderInfoBean) { showOrderInfo(orderInfoBean); }

        @Override
        default void hideOrderInfoDetail() { collapseOrderDetail(); }

        @Override
        default void showOrderProfile(OrderInfoBean orderInfoBean) { showOrderDetail(orderInfoBean); }
    }

    interface BigSentDeBangPresenter extends Presenter {
        //提现
        void cashOutMoney();
        //帮助
        void cashOutMoneyHelp();
        //go to 电子面单
        void go2ElectronicStub();

    }

    /**
     * Adds its own methods to View with no defaults at all. An implementing class therefore writes
     * every BaseOrderView, View and OfficalView method itself. Several of these share signatures
     * with defaults in BigSentDeBangView and FreshView.
     */
    interface OfficalView extends View {

        void hideCashOut();//隐藏自助提现

        void showCashOutMoney(boolean isBackMoney);//显示自助提现

        void isTimeOut(boolean isTimeOut);

        void showCashOutHelpDialog();

        void showCashMoneyHelp();

        void addTipsHeader(SpannableString tipsScn);

        void showWarning(SpannableString warningText);

        void removeTipsHeader();

        void showPayBtnText(int buttonType,String tipsText, int colorLevel);

        void setPrice(double price);

        void showPayBtnText(String tipsText);

        void showCourierCourierTips(SpannableStringBuilder courierBtnText);

        void showElecAndAgainBtn();

        void showElecAndAgainAndInvoiceBtn();

        void showReDispatch(String businessType,SpannableString tips);

        void showReOrderAndShareOrderBtn();

        void showReOrderAndShareOrderAndInvoiceBtn();

        void showReOrderAndInvoiceBtn();

        void showAgainAndInvoiceBtn();

        void showBottomWarning(String bottomWarning);

        void hideBottomWarning();

        void showShareOrderDialog(String desc,String productPrice,int business);//太客再发，急派轻松捎

        /**
         * Both showShareOrderDialog overloads are abstract here, unlike BigSentDeBangView, which
         * defaults the ShareOrderParams form.
         */
        void showShareOrderDialog(ShareOrderParams params);

        /**
         * 显示取件码
         */
        void showPicUpCode(String pickUpCode);

        /**
         * 隐藏取件码
         */
        void hidePickUpCode();

        void hidePayBtn();

        void setUrgeCourierDialogType(int dialogType);

        void hideUrgeCourier();//隐藏鼓励一下快递员

    }

    /**
     * The implementing class writes the abstract methods below, plus showWarning(String),
     * hideWarning, showPayFinal and showDesignateCourier. Compared with BigSentDeBangView, this
     * view defaults showCancelView but not hideWarning. Its cash-out group again matches
     * OfficalView's signatures without extending it.
     */
    interface FreshView extends View {

        default void hideCashOut() {}//隐藏自助提现

        default void showCashOutMoney(boolean isBackMoney) {}//显示自助提现

        default void showCashOutHelpDialog() { showCashOutHelp(); }

        default void showCashMoneyHelp() { showCashOutHelp(); }

        default void addTipsHeader(SpannableString tipsScn) { showSpecialTips(tipsScn); }

        /**
         * Styled warnings and showTips both end in showClickableWarning on this screen.
         */
        default void showWarning(SpannableString warningText) { showClickableWarning(warningText); }

        default void removeTipsHeader() { removeSpecialTips(); }

        /**
         * buttonType is passed as setPayFinalStatus's staus, and colorLevel as its colorResId.
         */
        default void showPayBtnText(int buttonType, String tipsText, int colorLevel) { setPayFinalStatus(buttonType, tipsText, colorLevel); }

        default void showPayBtnText(String payText) { setPayFinalAmount(payText); }

        default void showCourierCourierTips(SpannableStringBuilder courierBtnText) { setCourierInfo(courierBtnText); }

        default void showElecAndAgainBtn() { showFinishedMenu(); }

        void showBottomWarning(String bottomWarning);

        void hideBottomWarning();

        default void showCancelBtnOnly() { showCancelMenu(); }

        /**
         * The no-argument overload opens showOrderSuccessDialog. The three-argument overload below
         * has no default.
         */
        default void showShareOrderDialog() { showOrderSuccessDialog(); }

        void showShareOrderDialog(String desc, String productPrice, int business);//太客再发，急派轻松捎

        void showCourierStatusDetail(String expNumber, SpannableStringBuilder content1, SpannableStringBuilder content2);

        void showCourierStatus(String expNumber, SpannableStringBuilder content1);

        void setCourierInfo(SpannableStringBuilder content);

        void showComment(SpannableString content, SpannableString content1, boolean canComment);

        void updateDesignateCourier(SpannableStringBuilder content);

        void showExpNumber(String expNumber, String expNumberDetail);

        void showExpNumberText(SpannableStringBuilder expNumber);

        void showQrCode(String expNumber, Bitmap qrImg);

        void showCancelInfo(String content1, String content2, SpannableStringBuilder num);

        void showShareButton(String text, int drawableLeftResId);

        void showSpecialTips(SpannableString content);

        void setToggleTag(String text);

        void expandOrderInfo(OrderInfoBean orderInfoBean);

        void showPrepayDetail(OrderInfoBean orderInfoBean);

        void removePrepayDetail();

        void removeExpNumberHeader();

        void showOperationAdsDialog(NativeAds nativeAds);

        void removePrepayFooter();

        void addPrepayFooter();

        void showComplainMenu(boolean needProgress);

        void showFeeAppealMenu(boolean needProgress);

        void hideShareButton();

        FragmentActivity getHostActivity();

        Fragment getHostFragment();

        void removeSpecialTips();

        void notifyDataChanged();

        void removeFooterAd();

        void removeAllHeaders();

        void removeAllFooters();

        void showError(String msg);

        void showOrderSuccessDialog();

        void showCourierCancel();

        void hideCourierCancel();

        void addCourierGetView();

        void showMarketInfo(MarketInfo marketInfo);

        void removeFloatAd();

        void showCashOutHelp();

        void setPayFinalStatus(int staus, String content, int colorResId);

        void setPayFinalAmount(String amount);

        void hideMenu();

        void showOrderAgainMenu();

        void showReorderMenu();

        void showCancelMenu();

        void showWaitingMenu();

        void showFinishedMenu();

        void showCourierContact(boolean contactShow);

        void clearViews();

        void showOrderAddress(OrderInfoBean orderInfoBean);

        void showFooterAd(NativeAds nativeAds);

        void showFloatAd(NativeAds nativeAds);

        void showPrepayCountDown(String timeStr);

        void showPrepay(SpannableStringBuilder left, String center, String right);

        void collapseOrderInfo();

        void showClickableWarning(SpannableString content);

        void showPopupMenu(List<PopupItem> items);

        void openHelpCenter();

        void finishRefresh(boolean success);

        void showLoginExpiredDialog();

        /* Steps of the order views above, as this screen names them. */
        @Override
        default FragmentActivity getAct() { return getHostActivity(); }

        @Override
        default Fragment getCurrentFragment() { return getHostFragment(); }

        @Override
        default void showCancelView(String tag, String remark, SpannableStringBuilder cancellScn) { showCancelInfo(tag, remark, cancellScn); }

        @Override
        default void endRefresh(boolean isRefreshSuccess) { finishRefresh(isRefreshSuccess); }

        @Override
        default void setEmptyView(String text) { showError(text); }

        @Override
        default void showPrePayView(SpannableStringBuilder preScn, String payBtntxt, String payAgainTxt) { showPrepay(preScn, payBtntxt, payAgainTxt); }

        @Override
        default void hideBottomBtn() { hideMenu(); }

        @Override
        default void showPrePayCountdown(String countdown) { showPrepayCountDown(countdown); }

        @Override
        default void showShareOrderBtnText(String btnText, int type) { showShareButton(btnText, type); }

        @Override
        default void showExpressNumber(String eNum, String imCode) { showExpNumber(eNum, imCode); }

        @Override
        default void hideShareBtn() { hideShareButton(); }

        /**
         * Passes true on every call. Any other value needs a direct call to showCourierContact.
         */
        @Override
        default void showContactCourierBtn() { showCourierContact(true); }

        @Override
        default void showTips(SpannableStringBuilder tipsScn) { showClickableWarning(new SpannableString(tipsScn)); }

        @Override
        default void showCommentView(SpannableString btnTxt, SpannableString tipsTxt, boolean enable) { showComment(btnTxt, tipsTxt, enable); }

        @Override
        default void showPopuMore(List<ActionItem> actionItems) {}

        @Override
        default void addFloatAds(NativeAds prizeBean) { showFloatAd(prizeBean); }

        @Override
        default void removeFloatAds() { removeFloatAd(); }

        @Override
        default void showOrderDetailOperactionsDialog(NativeAds prizeBean) { showOperationAdsDialog(prizeBean); }

        @Override
        default void removeBanner() { removeFooterAd(); }

        @Override
        default void addBanner(NativeAds bannerAds) { showFooterAd(bannerAds); }

        @Override
        default void kickedOut() { showLoginExpiredDialog(); }

        @Override
        default void showReOrder() { showReorderMenu(); }

        @Override
        default void showBarCodeView(String stub, Bitmap barcodeImage) { showQrCode(stub, barcodeImage); }

        @Override
        default void notifyDataChange() { notifyDataChanged(); }

        @Override
        default void addShowInfoFooter() { addPrepayFooter(); }

        @Override
        default void showReorderAndFeedComplaint(boolean normalAllow) { showFeeAppealMenu(normalAllow); }

        @Override
        default void showCourierGetView() { addCourierGetView(); }

        @Override
        default void showCourierGet_Courier(MarketInfo courierInfo) { showMarketInfo(courierInfo); }

        @Override
        default void showDesignateCourierThirdLine(SpannableStringBuilder thirdLineInfo) { updateDesignateCourier(thirdLineInfo); }

        @Override
        default void showCourierGetCancel(String courierPhone, SpannableStringBuilder content, SpannableStringBuilder cancelTime) { showCourierStatusDetail(courierPhone, content, cancelTime); }

        @Override
        default void showCourierGetStateAndTips(String imUserId, SpannableStringBuilder phoneString) { showCourierStatus(imUserId, phoneString); }

        @Override
        default void showReorderAndComplaint(boolean allow) { showComplainMenu(allow); }

        @Override
        default void removeAllFooter() { removeAllFooters(); }

        @Override
        default void removeShowInfoFooter() { removePrepayFooter(); }

        @Override
        default void removeExpHeader() { removeExpNumberHeader(); }

        @Override
        default void setExpandOrderDetailTag(String expand) { setToggleTag(expand); }

        @Override
        default void showAgainBtn() { showOrderAgainMenu(); }

        @Override
        default void removeAllHeader() { removeAllHeaders(); }

        @Override
        default void resetAllView() { clearViews(); }

        @Override
        default void addPrepayOrderInfo(OrderInfoBean prepayOrderInfoBean) { showPrepayDetail(prepayOrderInfoBean); }

        @Override
        default void removePrepayOrderInfo() { removePrepayDetail(); }

        @Override
        default void showOrderInfoDetail(OrderInfoBean orderInfoBean) { expandOrderInfo(orderInfoBean); }

        @Override
        default void hideOrderInfoDetail() { collapseOrderInfo(); }

        @Override
        default void showOrderProfile(OrderInfoBean orderInfoBean) { showOrderAddress(orderInfoBean); }
    }


    /**
     * Adds checkFeedDetail to the cash-out and electronic-stub actions it shares by name with
     * BigSentDeBangPresenter. Neither of these two interfaces extends the other.
     */
    interface FreshPresenter extends Presenter {
        //检查是否反馈过投诉
        void checkFeedDetail();
        //提现
        void cashOutMoney();
        //帮助
        void cashOutMoneyHelp();
        //go to 电子面单
        void go2ElectronicStub();

    }

    /**
     * Shares go2ElectronicStub, cashOutMoney and cashOutMoneyHelp by name with the other screen
     * presenters. Unlike the other actions, updateExpId and updateSign take their identifier as an
     * argument.
     */
    interface OfficalPresenter extends Presenter {

        void showOrderFeeDetail();

        //复制加单文案，几个单
        void copyUrgeOrderInfo();

        //微信还是支付宝
        void payOrder();

        //更新expId
        void updateExpId(long expId);

        //更新投诉expId
        void updateSign(String sign);

        //客服加单
        void urgeOrderByService();

        //go to 电子面单
        void go2ElectronicStub();

        //提现
        void cashOutMoney();
        //帮助
        void cashOutMoneyHelp();

    }

    /**
     * Adds a five-argument showDesignateCourier overload and a no-argument showShareOrderDialog,
     * both abstract. It inherits no defaults, so every BaseOrderView and View method is left to
     * the implementer.
     */
    interface WishSentView extends View{

        void showDesignateCourier(String name, String phone, SpannableStringBuilder tips,String btnText,SpannableStringBuilder extraTips);

        void showShareOrderDialog();
    }

    interface GlobalPresenter extends Presenter{
        //查询物流轨迹
        void go2QueryGlobalExp();
        //go to 查询
        void go2Query();
        //申报
        void addDeclaration();
        //显示申报信息
        void showDeclarationPage();
    }

    /**
     * Extends BaseOrderView directly, so it gets none of View's OrderInfoBean methods and no
     * defaults. Its showOrderInfoDetail and showOrderProfile take GlobalOrderInfoBean instead.
     * hideOrderInfoDetail is declared here because View's version is not inherited.
     */
    interface ZalvaLixView extends BaseOrderView {
        //显示申报页
        void showAddDeclarationView();
        //隐藏申报页
        void hideDeclarationView();
        //显示订单详情申报内容
        void showOrderInfoDetailDeclarationView();

        //隐藏订单详情申报内容
        void hideOrderInfoDetailDeclarationView();

        void showGlopalExpLabel();

        void showInnerExpLabel();
        //联系派单员
        void showContactCourierIcon();

        void hideContactCourierIcon();

        void showOrderInfoDetail(GlobalOrderInfoBean prepayOrderInfoBean);

        void hideOrderInfoDetail();

        void showOrderProfile(GlobalOrderInfoBean prepayOrderInfoBean);

        void showPayFinalAgain(SpannableStringBuilder scn);
        //显示指定快递员
        void showDesignateCourier(String name,String phone,SpannableStringBuilder tips,String pickUpCode,SpannableStringBuilder imgae);
        //更新指定快递员 - 接单后
        void updateDesginateCourierTips(String tips);

        void showShareOrderDialog();
    }


    /**
     * Each modify step comes in two halves: a no-argument call that starts it, and a submit call
     * that receives the edited AddressBook or company list. modifyAndReOrder takes an AddressBook
     * directly.
     */
    interface DispatchPresenter extends Presenter{

        //修改收件人信息
        void modifyRecInfo();

        //修改寄件人信息
        void modifySendInfo();

        //提交修改后的收件人信息
        void submitModifyRecData(AddressBook modfiyAddress);

        //提交修改后的寄件人信息
        void submitModifySendData(AddressBook modfiyAddress);

        //修改公司快递
        void modifyCompany();

        void submitModifyCompanyData(List<AllCompanyBean> companyBeans);

        //修改后再次下单
        void modifyAndReOrder(AddressBook modfiyAddress);

        //去身份下单实名认证
        void go2Auth();

        //go to 电子面单
        void go2ElectronicStub();

        //修改订单
        void modifyOrder();

        /**
         * Takes the same three values as Android's onActivityResult, so the hosting screen can
         * pass a returned result straight through.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * The implementing class writes the page methods below, plus showWarning(String), hideWarning,
     * showCancelView, showPayFinal and showDesignateCourier. Every other inherited view call is
     * forwarded by the defaults at the end.
     */
    interface DispatchOrderView extends View {

        /**
         * buttonType becomes setPayFinalWithIcon's resId, and colorLevel becomes its color.
         */
        default void showPayBtnText(int buttonType, String tipsText, int colorLevel) { setPayFinalWithIcon(buttonType, tipsText, colorLevel); }

        default void showPayBtnText(String payBtnText) { setPayFinalText(payBtnText); }

        /**
         * businessType fills updateCourierStateWithLink's firstText, and the span fills its link.
         */
        default void showReDispatch(String businessType, SpannableString tips) { updateCourierStateWithLink(businessType, tips); }

        void showBottomWarning(String bottomWarning);

        void hideBottomWarning();

        /**
         * The company has no number yet: the number line shows the company with the grey
         * "暂无快递单号" placeholder.
         */
        default void showNoExpres(String receiverExpName, String senderExpName) { showExpNumberView(receiverExpName, null); }

        /**
         * expTitle is passed as the dialog's source argument; showModifySendDialog does the same
         * for the sender.
         */
        default void showModifyRecDialog(AddressBook modifyAddress,String expTitle) { showReceiverAddressDialog(modifyAddress, expTitle); }

        default void showModifySendDialog(AddressBook modifyAddress,String expTitle) { showSenderAddressDialog(modifyAddress, expTitle); }

        default void hideModifyDialog() { dismissDialogs(); }

        default void showModifyCompanyDialog(long price) { showAllCompanyDialog(price); }

        default void showReOrderDialog(AddressBook reOrderAddress) { showAddressChangedDialog(reOrderAddress); }

        default void showModifyDialog() { showModifyOrderDialog(); }

        default void showIdCardAuthView() { showIdCardAuth(); }

        default void hideIdCardAuthView() { hideIdCardAuth(); }

        default void showReOrderAndShareOrderBtn() { showEditAndShareMenu(); }

        default void showReminderAndShareOrderBtn() { showUrgeAndShareMenu(); }

        /**
         * Reloads through loadData; this default sets no other state.
         */
        default void onRefresh() { loadData(); }

        void showShareOrderDialog(ShareOrderParams params);

        /* The dispatch order page (DispatchOrderFragment) writes these. */
        FragmentActivity getHostActivity();

        Fragment getFragment();

        void setPayVisible(boolean success);

        void showLoginDialog(boolean hasToast);

        void loadData();

        void showError(String error);

        void hideOrderMenu();

        void removeAllHeaders();

        void removeAllFooters();

        void resetViews();

        void showOrderDetail(OrderInfoBean orderInfoBean);

        void showBannerAd(NativeAds nativeAds);

        void removeBannerAd();

        void showImageAd(NativeAds nativeAds);

        void removeImageAd();

        void showAdDialog(NativeAds nativeAds);

        void showShareButton(String tips, int icon);

        void hideShareButton();

        void showPrepayView(SpannableStringBuilder state, String left, String right);

        void showPrepayCountDown(String time);

        void showPrepayFooter();

        void removePrepayFooter();

        void showPrepayDetail(OrderInfoBean data);

        void removePrepayDetail();

        void expandOrderInfo(OrderInfoBean data);

        void collapseOrderInfo();

        void setDetailToggleTag(String tag);

        void updateWaitText(SpannableStringBuilder waitText);

        void addCourierGetView();

        void updateCourierState(String stateText, SpannableStringBuilder tipsContent);

        void updateCourierStateWithTips(String situation, SpannableStringBuilder tipsContent1, SpannableStringBuilder tipsContent2);

        void updateCourierStateWithLink(String firstText, SpannableString link);

        void showMarketInfo(MarketInfo courierInfo);

        void showBarcode(String barcode, Bitmap code);

        void showExpNumberView(String comName, String expNumber);

        void removeExpNumber();

        void setPayFinalText(String text);

        void setPayFinalWithIcon(int resId, String text, int color);

        void showComment(SpannableString title, SpannableString content, boolean isFinished);

        void showEditAndShareMenu();

        void showUrgeAndShareMenu();

        void showEditMenu();

        void showModifyOnlyMenu();

        void showCallCourierMenu();

        void showFeeComplaintMenu(boolean showFeeComplaint);

        void showComplaintMenu(boolean showIsComplaint);

        void showMorePopup(List<PopupItem> items);

        void showIdCardAuth();

        void hideIdCardAuth();

        void notifyDataChanged();

        void showModifyOrderDialog();

        void showSenderAddressDialog(AddressBook addressBook, String source);

        void showReceiverAddressDialog(AddressBook addressBook, String source);

        void showAllCompanyDialog(long id);

        void dismissDialogs();

        void showAddressChangedDialog(AddressBook addressBook);

        /* Steps of the order views above, as this page names them. */
        @Override
        default FragmentActivity getAct() { return getHostActivity(); }

        @Override
        default Fragment getCurrentFragment() { return getFragment(); }

        /**
         * This view has no finishRefresh, so the refresh outcome is passed to setPayVisible
         * instead. For example, a failed refresh calls setPayVisible(false).
         */
        @Override
        default void endRefresh(boolean isRefreshSuccess) { setPayVisible(isRefreshSuccess); }

        @Override
        default void setEmptyView(String text) { showError(text); }

        @Override
        default void showPrePayView(SpannableStringBuilder preScn, String payBtntxt, String payAgainTxt) { showPrepayView(preScn, payBtntxt, payAgainTxt); }

        @Override
        default void hideBottomBtn() { hideOrderMenu(); }

        @Override
        default void showPrePayCountdown(String countdown) { showPrepayCountDown(countdown); }

        @Override
        default void showShareOrderBtnText(String btnText, int type) { showShareButton(btnText, type); }

        @Override
        default void showExpressNumber(String eNum, String imCode) { showExpNumberView(eNum, imCode); }

        @Override
        default void hideShareBtn() { hideShareButton(); }

        @Override
        default void showContactCourierBtn() { showCallCourierMenu(); }

        /**
         * Flattens the builder into showWarning(String) with String.valueOf. Spans are dropped,
         * and a null builder arrives as the text "null".
         */
        @Override
        default void showTips(SpannableStringBuilder tipsScn) { showWarning(String.valueOf(tipsScn)); }

        @Override
        default void showCommentView(SpannableString btnTxt, SpannableString tipsTxt, boolean enable) { showComment(btnTxt, tipsTxt, enable); }

        @Override
        default void showPopuMore(List<ActionItem> actionItems) {
            // Builds a new list in the same order, one PopupItem per ActionItem, from its
            // mDrawable and mTitle. For example, two actions give a two-item popup and an empty
            // list gives an empty one. A null list throws NullPointerException at the loop.
            List<PopupItem> items = new java.util.ArrayList<>();
            for (ActionItem actionItem : actionItems) {
                items.add(new PopupItem(actionItem.mDrawable, actionItem.mTitle));
            }
            showMorePopup(items);
        }

        @Override
        default void addFloatAds(NativeAds prizeBean) { showImageAd(prizeBean); }

        @Override
        default void removeFloatAds() { removeImageAd(); }

        @Override
        default void showOrderDetailOperactionsDialog(NativeAds prizeBean) { showAdDialog(prizeBean); }

        @Override
        default void removeBanner() { removeBannerAd(); }

        @Override
        default void addBanner(NativeAds bannerAds) { showBannerAd(bannerAds); }

        /**
         * Passes hasToast as true in every case. BigSentDeBangView and FreshView use
         * showLoginExpiredDialog here instead.
         */
        @Override
        default void kickedOut() { showLoginDialog(true); }

        /**
         * On this page showReOrder opens showEditMenu, while showAgainBtn opens
         * showModifyOnlyMenu.
         */
        @Override
        default void showReOrder() { showEditMenu(); }

        @Override
        default void showBarCodeView(String stub, Bitmap barcodeImage) { showBarcode(stub, barcodeImage); }

        @Override
        default void notifyDataChange() { notifyDataChanged(); }

        @Override
        default void addShowInfoFooter() { showPrepayFooter(); }

        @Override
        default void showReorderAndFeedComplaint(boolean normalAllow) { showFeeComplaintMenu(normalAllow); }

        @Override
        default void showCourierGetView() { addCourierGetView(); }

        @Override
        default void showCourierGet_Courier(MarketInfo courierInfo) { showMarketInfo(courierInfo); }

        /**
         * The designated-courier third line becomes the page's wait text through updateWaitText,
         * where the other two screens call updateDesignateCourier.
         */
        @Override
        default void showDesignateCourierThirdLine(SpannableStringBuilder thirdLineInfo) { updateWaitText(thirdLineInfo); }

        /**
         * Forwards by position: courierPhone fills updateCourierStateWithTips's situation, and the
         * two builders fill its tips in order.
         */
        @Override
        default void showCourierGetCancel(String courierPhone, SpannableStringBuilder content, SpannableStringBuilder cancelTime) { updateCourierStateWithTips(courierPhone, content, cancelTime); }

        @Override
        default void showCourierGetStateAndTips(String imUserId, SpannableStringBuilder phoneString) { updateCourierState(imUserId, phoneString); }

        @Override
        default void showReorderAndComplaint(boolean allow) { showComplaintMenu(allow); }

        @Override
        default void removeAllFooter() { removeAllFooters(); }

        @Override
        default void removeShowInfoFooter() { removePrepayFooter(); }

        /**
         * Calls removeExpNumber here; the other two screens call removeExpNumberHeader.
         */
        @Override
        default void removeExpHeader() { removeExpNumber(); }

        @Override
        default void setExpandOrderDetailTag(String expand) { setDetailToggleTag(expand); }

        @Override
        default void showAgainBtn() { showModifyOnlyMenu(); }

        @Override
        default void removeAllHeader() { removeAllHeaders(); }

        @Override
        default void resetAllView() { resetViews(); }

        @Override
        default void addPrepayOrderInfo(OrderInfoBean prepayOrderInfoBean) { showPrepayDetail(prepayOrderInfoBean); }

        @Override
        default void removePrepayOrderInfo() { removePrepayDetail(); }

        @Override
        default void showOrderInfoDetail(OrderInfoBean orderInfoBean) { expandOrderInfo(orderInfoBean); }

        @Override
        default void hideOrderInfoDetail() { collapseOrderInfo(); }

        @Override
        default void showOrderProfile(OrderInfoBean orderInfoBean) { showOrderDetail(orderInfoBean); }
    }

}

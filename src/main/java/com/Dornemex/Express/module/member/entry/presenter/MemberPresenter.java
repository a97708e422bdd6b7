/*
 * Runs the member screen. It loads card prices and VIP state, starts a WeChat app payment for the
 * selected card, polls the payment status and shares the VIP mini-program page. Each request is a
 * signed JSON body sent through ExpressApiService. Each one is tagged with requestTag and its
 * result goes back to the MemberView. Three fields carry state between calls: loadMemberInfo
 * writes vipId and minPrice, onPageSelect writes cardId, and the pay, invite and share paths read
 * them. The expected flow is onPayClick, then terms agreement, then requestVipPayment; once
 * pollVipStatus sees status 1, it calls loadMemberInfo to refresh the screen.
 */
package com.Dornemex.Express.module.member.entry.presenter;

import android.content.DialogInterface;

import app.member.contract.MemberContract;
import app.util.StringUtils;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginLauncher;
import com.Dornemex.Express.module.member.dialog.MemberProtocolDialogFragment;
import com.Dornemex.Express.module.member.dialog.MemberRuleDialog;
import com.Dornemex.Express.module.member.dialog.MemberShareConfirmDialog;
import com.Dornemex.Express.module.member.dialog.MemberProtocolContent;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.InviteMemberParamBean;
import com.Dornemex.Express.pojo.MemberInfoBean;
import com.Dornemex.Express.pojo.VipStatusBean;
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.number.NumberUtils;

/**
 * Both start and destroy are empty. All wiring happens in the constructor, and each request starts
 * only when the view calls one of the methods below.
 */
public class MemberPresenter implements MemberContract.MemberPresenter {

    /**
     * Every observer returns this from setTag, and every loading dialog's cancel listener passes
     * it to RxHttpManager.cancel. Cancelling one dialog therefore cancels all requests carrying
     * this tag, not only the one the dialog belongs to.
     */
    private String requestTag;
    private MemberContract.MemberView view;

    /**
     * Static, so one value is shared by every instance of this presenter. It is read only when the
     * pay request body is built, where it goes out as "source".
     */
    public static String source = "";

    /**
     * Stays empty until loadMemberInfo finds a usable VIP, and goes back to empty when it finds none.
     * It is sent with pay and invite requests and added to the invite share path.
     */
    private String vipId = "";
    /**
     * onPageSelect overwrites this with the raw page index. loadMemberInfo matches it against card ids
     * 1 and 2, so page indices must line up with card ids.
     */
    private int cardId = 2; // 卡id
    /**
     * Filled from a card's notice in loadMemberInfo. Until then the share titles have nothing between
     * "低至" and "元起".
     */
    private String minPrice = "";

    /**
     * The view is handed this presenter through onResult before the constructor returns, so the
     * view can call back into it at once.
     */
    public MemberPresenter(MemberContract.MemberView view, String tag) {
        this.view = view;
        this.requestTag = tag;

        view.onResult(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestVipPayment() {

        JSONObject params = new JSONObject();
        // If a put throws, the stack trace is printed and the request still goes out with whatever
        // fields were put before the failure.
        try {

            // cardId is sent unchanged. For example, after onPageSelect(1) the body carries cardid
            // 1, so the card bought is whichever page was last selected.
            params.put("cardid",cardId);
            params.put("payway","KDWEIXINAPP");
            params.put("tradetype","APP");
            params.put("vip_id",vipId);
            params.put("source",source);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is signed under the method name "vipbuypayinfo". A loading dialog is shown
        // while the request runs, and cancelling that dialog cancels requests by requestTag.
        RxMartinHttp.createApi(ExpressApiService.class)
                .getVipOrderPayInfo(MessageRequestParams.buildSignedBody("vipbuypayinfo", params))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(
                        view.getActivity(), "请求中", false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(requestTag);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<OrderPayInfoBean>>() {

                    @Override
                    protected void onSuccess(BaseDataResult<OrderPayInfoBean> result) {

                        // Three outcomes: success with data tries to open WeChat pay, an invalid
                        // token is passed to the view, and anything else clears the stored pay
                        // JSON and shows the server message.
                        if (result.isSuccess() && result.getData() != null) {

                            OrderPayInfoBean.AppWxPayReq wxPayParams = result.getData().getAppwxpayreq();

                            // Only prepay id, nonce and timestamp must be non-empty. If any one is
                            // missing, a toast is shown and WeChat is not opened; appId,
                            // partnerId, sign and package are passed on without a check here.
                            if (wxPayParams == null
                                    || !StringUtils.isNotEmpty(wxPayParams.getPrepayid())
                                    || !StringUtils.isNotEmpty(wxPayParams.getNonceStr())
                                    || !StringUtils.isNotEmpty(wxPayParams.getTimeStamp())) {

                                ToastUtil.show("支付数据异常");

                            } else {

                                // The request JSON is stored in GolbalCache before the pay request
                                // goes to WeChat. The failure branch below sets it to null, while
                                // the token-invalid branch leaves it as it was.
                                GolbalCache.setLastRequestWeChatPayJson(params);
                                // The fields go to WxUtils.getPayReq in this order: appId,
                                // partnerId, sign, package, prepay id, nonce, timestamp.
                                WxApiRegister.getInstance()
                                        .sendReq(WxUtils.getPayReq(
                                                wxPayParams.getAppId(),
                                                wxPayParams.getPartnerId(),
                                                wxPayParams.getSign(),
                                                wxPayParams.getPackageValue(),
                                                wxPayParams.getPrepayid(),
                                                wxPayParams.getNonceStr(),
                                                wxPayParams.getTimeStamp()));
                            }

                        } else if (result.isTokenInvalide()) {
                            view.onTokenInvalid();

                        } else {
                            GolbalCache.setLastRequestWeChatPayJson(null);
                            ToastUtil.show(result.getMessage());
                        }

                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    // Errors show a toast when a message is given, and nothing is stored.
                    @Override
                    protected void onError(String e) {
                        // Null or empty error messages are dropped without feedback.
                        if(StringUtils.isNotEmpty(e)){
                            ToastUtil.showMessage(e);
                        }
                    }
                });

    }

    @Override
    public void onPageSelect(int index) {
        // Only the field changes. The new card takes effect at the next loadMemberInfo or the next
        // pay request, and nothing is reloaded here.
        cardId = index;
    }

    /**
     * Shows the activity rules dialog and makes no request.
     */
    @Override
    public void showRulesDialog() {
        MemberRuleDialog.newInstance("活动规则", "我知道了")
                .show(view.getActivity().getSupportFragmentManager(), MemberRuleDialog.class.getSimpleName());
    }

    /*
     * 分享邀请逻辑
     *
     * */

    public void shareInvite(){

        // Built when the method is called, so it uses whatever minPrice the last loadMemberInfo left.
        String shareTitle = "送您一张寄件vip卡，寄快递低至"+minPrice+"元起！！";
        // The current time in milliseconds is appended as a query value, so the image URL differs
        // on every call.
        String shareImageUrl = "https://cdn.parcelgo.example/images/uniapp/vip/bg-share.png?v="+System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            // Sends the current vipId, which is empty unless the last loadMemberInfo found a
            // usable VIP.
            params.put("vip_id",vipId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .getInviteMemberParam(MessageRequestParams.buildSignedBody("vipinviteparam",params))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(
                        view.getActivity(), "请求中", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(requestTag);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<InviteMemberParamBean>>() {

                    @Override
                    protected void onSuccess(BaseDataResult<InviteMemberParamBean> result) {

                        // Every outcome ends in a share. A null result, an unsuccessful or
                        // data-less result, and onError all share the plain page path; only a
                        // successful result with data adds the invite query.
                        if(result==null){

                            JShareUtils.shareMiniProgram(view.getActivity(), shareTitle,
                                    "",
                                    "https://www.parcelgo.example/", "pages/activity/vip/index",
                                    shareImageUrl, "", null);
                            return;
                        }

                        if(result.isSuccess()&&result.getData()!=null){

                            // Worked example: data with vip_id 7, timestamp 100, sign s and
                            // invite_id 9, with vipId 5, gives
                            // pages/activity/vip/index?vip_id=7&timestamp=100&sign=s&invite_id=9&origin_vip_id=5.
                            String shareUrl = "pages/activity/vip/index?vip_id=" + result.getData().getVip_id()
                                    + "&timestamp=" + result.getData().getTimestamp()
                                    + "&sign=" + result.getData().getSign()
                                    + "&invite_id=" + result.getData().getInvite_id()
                                    +"&origin_vip_id="+vipId;

                            JShareUtils.shareMiniProgram(view.getActivity(), shareTitle,
                                    "",
                                    "https://www.parcelgo.example/", shareUrl,
                                    shareImageUrl, "", null);

                            return;

                        }

                        JShareUtils.shareMiniProgram(view.getActivity(), shareTitle,
                                "",
                                "https://www.parcelgo.example/", "pages/activity/vip/index",
                                shareImageUrl, "", null);

                    }


                    // A failed request still shares, using the plain page path and the same title
                    // and image.
                    @Override
                    protected void onError(String e) {

                        JShareUtils.shareMiniProgram(view.getActivity(), shareTitle,
                                "",
                                "https://www.parcelgo.example/", "pages/activity/vip/index",
                                shareImageUrl, "", null);

                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                });

    }

    /*
     * 弹出会员条款，同意后发起支付
     *
     * */

    @Override
    public void onPayClick(){

        // The three arguments are the dialog title, the terms body from MemberProtocolContent, and
        // the agree button text.
        MemberProtocolDialogFragment dialog = MemberProtocolDialogFragment.newInstance(
                "ParcelGo vip会员权益条款",
                MemberProtocolContent.content,
                "我已阅读该条款并同意购买"

        );

        // onResult ignores its data, so any result counts as agreement. It ticks the view's
        // agreement box and starts payment. close does nothing, so dismissing the dialog sends no
        // request.
        dialog.setCallback(new BaseNewDialog.DialogCallback() {
            @Override
            public void onResult(Object data) {

                view.setAgreementChecked(true);
                requestVipPayment();
            }

            @Override
            public void close() {
            }
        });

        dialog.show(view.getActivity().getSupportFragmentManager(), MemberProtocolDialogFragment.class.getSimpleName());

    }

    @Override
    public void share(boolean isInvite, int inviteCount, boolean isVip) {

        // A logged-out user is sent to quick login, and nothing is shared or requested.
        if(Account.isLoggedOut()){
            QuickLoginLauncher.startQuickLogin(view.getActivity());
            return;
        }

        // This title wording differs from the one in shareInvite, and like that one it uses the
        // minPrice left by the last loadMemberInfo.
        String shareTitle = "我正在领取寄件vip卡，寄快递低至"+minPrice+"元起！！";
        String shareImageUrl = "https://cdn.parcelgo.example/images/uniapp/vip/bg-share.png?v="+System.currentTimeMillis();

        // Three cases. Without isInvite, the plain page is shared at once. With isInvite and
        // isVip, a confirm dialog decides. With isInvite and no VIP, the invite count limit
        // decides.
        if (!isInvite) {

            JShareUtils.shareMiniProgram(view.getActivity(), shareTitle,
                    "",
                    "https://www.parcelgo.example/", "pages/activity/vip/index",
                    shareImageUrl, "", null);

        } else {
            if (isVip) {
                MemberShareConfirmDialog dialog = new MemberShareConfirmDialog();
                dialog.setCallback(new SuccessCallback<Integer>() {
                    @Override
                    public void callBack(Integer integer) {

                        // A choice of 0 hands control to the view; any other value shares the
                        // plain page.
                        if(integer == 0){
                            view.onConfirmShareChosen();

                        }else{

                            JShareUtils.shareMiniProgram(view.getActivity(), shareTitle,
                                    "",
                                    "https://www.parcelgo.example/", "pages/activity/vip/index",
                                    shareImageUrl, "", null);
                        }
                    }
                });
                dialog.show(view.getActivity().getSupportFragmentManager(),
                        MemberShareConfirmDialog.class.getSimpleName());
            } else {
                // For example, an inviteCount of 3 or more only shows the limit toast, while 2
                // goes on to shareInvite and its request.
                if (inviteCount >= 3) {

                    ToastUtil.showMessage("赠送好友会员，仅支持共享3位");

                } else {
                    shareInvite();
                }

            }
        }
    }

    @Override
    public void loadMemberInfo() {

        JSONObject params = new JSONObject();
        try {
            // Asks for card ids 1 and 2 as a comma list. The price loop below reads only those two
            // ids.
            params.put("cardIds","1,2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .getMemberInfo(MessageRequestParams.buildSignedBody("vipActivityInfo",params))
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers(view.isRefreshing()? null : LoadingDialogHelper.createLoadingDialog(
                        view.getActivity(), "请求中", false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(requestTag);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<MemberInfoBean>>() {

                    @Override
                    protected void onSuccess(BaseDataResult<MemberInfoBean> result) {

                        // A null result ends the call without any feedback.
                        if(result==null){
                            return;
                        }

                        // A server error shows a toast and returns. After that the checks are
                        // token-invalid, then success; a result matching neither does nothing.
                        if(result.isServerError()){

                            ToastUtil.show("服务器错误 "+result.getMessage());
                            return;

                        } if(result.isTokenInvalide()){
                            view.onTokenInvalid();

                        }else if(result.isSuccess()){

                            MemberInfoBean memberInfo = result.getData();
                            if(memberInfo==null){
                               return;
                            }


                            // The privilege list is passed to the view only when it has entries.
                            // Otherwise the view is not called and keeps whatever it showed
                            // before.
                            if(memberInfo.getPrivilegeList()!=null
                                    &&!memberInfo.getPrivilegeList().isEmpty()
                                    &&memberInfo.getPrivilegeList().size()>0){

                               view.showPrivilegeList(memberInfo.getPrivilegeList());
                            }

                            // All four values start at 0, so a card missing from the response is
                            // passed to the view as 0. For example, a list holding only card 2 at
                            // price 30 gives showCardPrices(30, 0, leastCost, 0).
                            int originCardPrice = 0;
                            int originCardMinPrice = 0;
                            int discountCardPrice = 0;
                            int discountCardMinPrice = 0;
                            if(memberInfo.getCardInfoList()!=null
                                    &&memberInfo.getCardInfoList().size()>0){

                                // Null entries are skipped here.
                                for(MemberInfoBean.CardInfo cardInfo: memberInfo.getCardInfoList()){
                                    if(cardInfo==null){
                                        continue;
                                    }

                                    // Card 1 fills the origin pair and card 2 the discount pair,
                                    // and other ids are ignored. If an id appears twice, the later
                                    // entry overwrites the earlier one.
                                    if(cardInfo.getId()==1){
                                        originCardPrice = cardInfo.getPrice();
                                        originCardMinPrice = cardInfo.getLeastCost();
                                    }else if(cardInfo.getId()==2){
                                        discountCardPrice = cardInfo.getPrice();
                                        discountCardMinPrice = cardInfo.getLeastCost();
                                    }

                                }

                                // The discount values come before the origin values, and each
                                // price is followed by the least-cost values in that same order.
                                view.showCardPrices(
                                        discountCardPrice,
                                        originCardPrice,
                                        discountCardMinPrice,
                                        originCardMinPrice
                                );
                            }

                            // Only a vipInfo that reports itself usable counts as VIP. Otherwise
                            // the non-VIP branch runs, even when vipInfo is present.
                            if(memberInfo.getVipInfo()!=null&&memberInfo.getVipInfo().isUseable()){

                                vipId = memberInfo.getVipInfo().getId();

                                view.setVipState(true);
                                // Passes true only when the VIP level is exactly 1.
                                view.showLevelOneVip(memberInfo.getVipInfo().getLevel()==1);

                                if(memberInfo.getCardInfoList()!=null
                                        &&memberInfo.getCardInfoList().size()>0){

                                    // The labelled block lets break leave the loop at the first
                                    // card whose id equals cardId, so a later card with the same
                                    // id is never read.
                                    search:{
                                        for(MemberInfoBean.CardInfo cardInfo:memberInfo.getCardInfoList()){
                                            if(cardInfo.getId()==cardId){
                                                // An empty notice leaves both minPrice and the shown
                                                // price untouched.
                                                if(StringUtils.isNotEmpty(cardInfo.getNotice())){
                                                    minPrice = cardInfo.getNotice();
                                                }
                                                if(StringUtils.isNotEmpty(cardInfo.getNotice())){
                                                    // The notice text is turned into the number shown as
                                                    // the price. The second argument is true in this VIP
                                                    // branch and false in the non-VIP branch.
                                                    int price = NumberUtils.parseInt(cardInfo.getNotice());
                                                    view.showCardPrice(price,true);
                                                }
                                                break search;
                                            }
                                        }
                                    }
                                }

                                // The expire time comes from vipInfo here. The non-VIP branch
                                // passes null instead.
                                view.showExpireTime(memberInfo.getVipInfo().getExpireTime());
                                view.showVipContent(true);

                                // The invite list is shown only when it is non-empty; otherwise
                                // the view is not called.
                                if(memberInfo.getInviteList()!=null
                                        &&!memberInfo.getInviteList().isEmpty()){
                                    view.showInviteList(memberInfo.getInviteList());
                                }

                            }else{
                                // Clearing vipId here means later pay and invite requests send an
                                // empty vip_id until a load finds a usable VIP again.
                                view.setVipState(false);
                                vipId = "";
                                view.showExpireTime(null);

                                if(memberInfo.getCardInfoList()!=null
                                        &&memberInfo.getCardInfoList().size()>0){

                                    searchNormal:{
                                        for(MemberInfoBean.CardInfo cardInfo:memberInfo.getCardInfoList()){
                                            if(cardInfo.getId()==cardId){
                                                // Unlike the VIP branch, this shows the card's price
                                                // field, and the notice only updates minPrice.
                                                view.showCardPrice(cardInfo.getPrice(),false);
                                                if(StringUtils.isNotEmpty(cardInfo.getNotice())){
                                                    minPrice = cardInfo.getNotice();
                                                }
                                                break searchNormal;
                                            }
                                        }
                                    }
                                }

                                view.showVipContent(false);
                                // Called after showVipContent(false), so the view gets the non-VIP
                                // callback once the content state is set.
                                view.onNonVipLoaded();
                            }
                        }
                    }


                    @Override
                    protected void onError(String e) {
                        // Only messages that are non-empty and shorter than 100 characters are
                        // shown. For example, a 120-character error gives no toast.
                        if(StringUtils.isNotEmpty(e)&&e.length()<100){
                            ToastUtil.showMessage(e);
                        }
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                });

    }

    /*
     * 每隔1.5秒查询一次会员支付状态，直到返回生效为止
     *
     * */


    @Override
    public void pollVipStatus(){

        // The body is signed under "vipPayStatus" with null params. No loading dialog is used, so
        // nothing on screen can cancel a round.
        RxMartinHttp.createApi(ExpressApiService.class)
                .getVipStatus(MessageRequestParams.buildSignedBody("vipPayStatus",null))
                .delay(1500,TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<VipStatusBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<VipStatusBean> result) {

                        // The loop ends only when the result is successful, has data and has
                        // status 1.
                        if(result!=null&&result.isSuccess()&&result.getData()!=null
                                &&result.getData().getStatus()==1){

                            // The view is told about the payment first, and then loadMemberInfo
                            // reloads VIP state, vipId and minPrice.
                            view.onVipPaid();

                            loadMemberInfo();

                        }else{

                            // Starts a whole new request and subscription. Any other status, a
                            // null result or missing data all keep the loop going.
                            pollVipStatus();

                        }
                    }

                    @Override
                    protected void onError(String e) {

                        // Errors also start the next round, so a failing network keeps polling at
                        // the same 1.5 s pace.
                        pollVipStatus();

                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                });

    }

    @Override
    public void destroy() {

    }
}

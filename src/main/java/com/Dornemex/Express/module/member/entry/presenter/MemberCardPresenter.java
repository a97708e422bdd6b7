/*
 * Drives the member card screen: refreshMemberInfo loads membership, card prices, privileges and
 * invites and pushes them to the view, buyMember fetches payment data and launches a WeChat
 * payment, and queryPayResult polls the pay status until it succeeds, then refreshes. State passes
 * through fields: refreshMemberInfo fills vipInfo, vipId, mVipType and sentPrice, which buyMember,
 * openExpireReminder and the sharing methods read later, so a refresh is expected before those
 * calls. Every request is tagged with mTag, and the loading dialogs cancel requests under that tag
 * when dismissed.
 */
package com.Dornemex.Express.module.member.entry.presenter;

import android.content.DialogInterface;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.api.service.WelfareApi;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.member.MemberType;
import com.Dornemex.Express.module.member.dialog.MemberProtocolDialogFragment;
import com.Dornemex.Express.module.member.dialog.MemberRuleDialog;
import com.Dornemex.Express.module.member.dialog.MemberShareConfirmDialog;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.InviteMemberParamBean;
import com.Dornemex.Express.pojo.MemberInfoBean;
import com.Dornemex.Express.pojo.VipStatusBean;
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import contract.MemberCardContract;

public class MemberCardPresenter implements MemberCardContract.Presenter {

    /**
     * Card id sent on purchase; refreshMemberInfo overwrites it with the first listed card found
     * in mVipTypeRange, and selectCard sets it directly.
     */
    @MemberType private int mVipType = MemberType.MONTH_MEMBER;
    private MemberCardContract.View2 mView;
    private String mTag;

    /**
     * Card ids a refresh may pick when choosing the price to show; it starts as 2 and 4, and
     * selectCard narrows it to a single id.
     */
    private Set<Integer> mVipTypeRange = new HashSet<>();
    /**
     * Notice text of the chosen card, copied during a refresh and placed in share titles; it stays
     * empty until a refresh finds a non-empty notice.
     */
    private String sentPrice = "";
    /**
     * Id of the member record from the last refresh; it is sent with purchases and invites, and
     * openExpireReminder does nothing while it is empty.
     */
    private String vipId = "";
    //开通vip的来源，要给后端提交
    public static String OpenVipSource = "";

    public MemberCardPresenter(MemberCardContract.View2 mView, String tag) {
        this.mView = mView;
        this.mTag = tag;
        mVipTypeRange.add(MemberType.MONTH_MEMBER);//默认月卡
        mVipTypeRange.add(MemberType.MONTH_MEMBER_PLUS);//月度周上涨会员
        // setPresenter runs last, after the view, tag and default range are set, so the view can
        // call into the presenter right away.
        mView.setPresenter(this);
    }

    public void subscribe() {

    }

    public void unsubscribe() {

    }

    /**
     * Each attempt waits 1.5 s; an error or a reply without status 1 calls this method again, so
     * polling repeats until status 1 arrives, then the loading is dismissed and member info is
     * reloaded.
     */
    @Override public void queryPayResult() {
        RxMartinHttp.createApi(MainApiService.class)
                .vipPayStatus(ReqParamsHelper.getRequestParams("vipPayStatus", null))
                .delay(1500, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<VipStatusBean>>() {
                    @Override protected String setTag() {
                        return mTag;
                    }

                    @Override protected void onError(String s) {
                        MemberCardPresenter.this.queryPayResult();
                    }

                    @Override protected void onSuccess(BaseDataResult<VipStatusBean> result) {
                        if (result == null || !result.isSuccess() || result.getData() == null || result.getData().getStatus() != 1) {
                            MemberCardPresenter.this.queryPayResult();//vip支付状态未成功，轮询等待
                        } else {
                            //vip支付成功
                            mView.dismissLoading();
                            //如果用户没有已经有vip了而且vip已经支付成功
                            if(vipInfo == null || !vipInfo.isUseable()){
                                // vipInfo holds the last refresh, so this dialog appears only when
                                // the user had no usable membership at that refresh.
                                mView.showCongratsDialog();//显示
                            }
                            MemberCardPresenter.this.refreshMemberInfo();
                        }
                    }
                });

    }

    /**
     * Membership from the last successful refresh; null before any refresh or when the server sent
     * none, and queryPayResult reads it to decide on the congratulations dialog.
     */
    private MemberInfoBean.VipInfo vipInfo = null;

    /**
     * 请求最新的会员信息
     */
    @Override public void refreshMemberInfo() {

        // Requests card ids 1 and 4, the values of SEASON_MEMBER and MONTH_MEMBER_PLUS; a
        // JSONException is only printed and the request is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("cardIds", "1,4");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Waits 0.5 s first; a loading dialog is passed only when the page is not shown in the
        // main screen (null otherwise), and cancelling it drops every request tagged mTag.
        RxMartinHttp.createApi(MainApiService.class).getMemberInfo(ReqParamsHelper.getRequestParams("vipActivityInfo", json))
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers(mView.isInMain() ? null : MyAlertDialog.getCircleLoadingDialog(mView.getHostActivity(), "请求中", false, new DialogInterface.OnCancelListener() {
                    @Override public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(mTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<MemberInfoBean>>() {
                    @Override protected String setTag() {
                        return mTag;
                    }

                    @Override protected void onError(String s) {
                        // Only non-empty messages shorter than 100 characters are toasted; longer
                        // ones are dropped silently.
                        if (StringUtils.isNotEmpty(s) && s.length() < 100) {
                            ToastUtil.show(s);
                        }
                    }

                    @Override protected void onSuccess(BaseDataResult<MemberInfoBean> result) {
                        if (result == null)
                            return;

                        // Checks run in order: server error, expired token, then success; a failed
                        // reply that is none of these changes nothing.
                        if (result.isServerError()) {
                            ToastUtil.toast("服务器错误 " + result.getMessage());
                            return;
                        }

                        // An invalid token only sends the user to login; no view state is updated.
                        if (result.isTokenInvalide()) {
                            mView.gotoLogin();
                            return;
                        }

                        if (result.isSuccess()) {
                            MemberInfoBean data = result.getData();
                            if (data == null)
                                return;
                            //保存vip相关数据
                            vipInfo = data.getVipInfo();
                            // vipId changes only when membership data is present, so without it
                            // the previous id is kept.
                            if (data.getVipInfo() != null) {
                                vipId = data.getVipInfo().getId();
                            }
                            if (data.getVipInfo() == null || !data.getVipInfo().isUseable()) {
                                //vip信息为空或已失效，说明用户是普通的非vip用户
                                mView.updateMemberState(false);
                                mView.showExpireDate(null);
                                //vipType，根据不同情况显示不同的金额
                                if (data.getCardInfoList() != null && data.getCardInfoList().size() > 0) {
                                    // Takes the first card whose id is in mVipTypeRange and stops;
                                    // e.g. with range {2, 4} and list ids [1, 4, 2], card 4 wins
                                    // and its price is shown; if none match, mVipType keeps its
                                    // old value.
                                    for (MemberInfoBean.CardInfo cardInfo : data.getCardInfoList()) {
                                        if (mVipTypeRange.contains((int) cardInfo.getId())) {
                                            mVipType = (int) cardInfo.getId();
                                            mView.showLeastCost(cardInfo.getPrice(), false);//显示非vip的金额信息
                                            if (StringUtils.isNotEmpty(cardInfo.getNotice())) {
                                                sentPrice = cardInfo.getNotice();
                                            }
                                            break;
                                        }
                                    }
                                }
                                mView.arrangePrivileges(false);//折叠展示，只显示的头部视图以及当前用户的金额
                                mView.resetInvites();//vip信息为空，则无邀请
                            } else {
                                //vip信息不为空且有效
                                mView.updateMemberState(true);
                                mView.setLoading(data.getVipInfo().getLevel() == 1);//是否是L1级会员，可以露出邀请
                                //vipType，根据不同情况显示不同的金额
                                if (data.getCardInfoList() != null && data.getCardInfoList().size() > 0) {
                                    for (MemberInfoBean.CardInfo cardInfo : data.getCardInfoList()) {
                                        if (mVipTypeRange.contains((int) cardInfo.getId())) {
                                            mVipType = (int) cardInfo.getId();
                                            if (StringUtils.isNotEmpty(cardInfo.getNotice())) {
                                                sentPrice = cardInfo.getNotice();
                                            }
                                            // For members the notice text, parsed as an int, is
                                            // what reaches showLeastCost; a card with no notice
                                            // leaves the cost display untouched.
                                            if (StringUtils.isNotEmpty(cardInfo.getNotice())) {
                                                int monthPrice = MathManager.parseInt(cardInfo.getNotice());
                                                mView.showLeastCost(monthPrice, true);//显示vip的金额信息
                                            }
                                            break;
                                        }
                                    }
                                }
                                mView.showExpireDate(data.getVipInfo().getExpireTime());//是否显示过期时间
                                mView.arrangePrivileges(true);//展开展示
                                // This branch never calls resetInvites, so an empty invite list
                                // leaves the view's invites as this method found them.
                                if (data.getInviteList() != null && !data.getInviteList().isEmpty()) {
                                    mView.showInvites(data.getInviteList());//展示邀请列表
                                }
                            }

                            //显示vip会员权益
                            if (data.getPrivilegeList() != null && !data.getPrivilegeList().isEmpty() && data.getPrivilegeList().size() > 0) {
                                mView.setPrivileges(data.getPrivilegeList());
                            }

                            //处理不同的会员卡金额展示
                            if (data.getCardInfoList() != null && data.getCardInfoList().size() > 0) {
                                // Splits cards into season (id 1) and month (id 2 or 4); when
                                // several match one slot the later card wins, and a slot with no
                                // match stays null.
                                MemberInfoBean.CardInfo monthBean = null, seasonBean = null;
                                for (MemberInfoBean.CardInfo cardInfo : data.getCardInfoList()) {
                                    if (cardInfo == null) continue;
                                    if (cardInfo.getId() == MemberType.SEASON_MEMBER) {
                                        seasonBean = cardInfo;
                                    } else if (cardInfo.getId() == MemberType.MONTH_MEMBER || cardInfo.getId() == MemberType.MONTH_MEMBER_PLUS) {
                                        monthBean = cardInfo;
                                    }
                                }
                                // Called whenever the card list is non-empty, even if both slots
                                // stay null.
                                mView.setCardInfo(monthBean, seasonBean);
                            }
                        }
                    }
                });
    }

    /**
     * 支付会员卡的价格
     */
    @Override public void buyMember() {
        // The body uses mVipType and vipId from the last refresh or selectCard, and the same JSON
        // object is cached before WeChat is launched.
        JSONObject json = new JSONObject();
        try {
            json.put("cardid", mVipType);
            json.put("payway", "KDWEIXINAPP");
            json.put("tradetype", "APP");
            json.put("vip_id", vipId);
            json.put("source", OpenVipSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loading dialog cancels requests tagged mTag when it is dismissed.
        RxMartinHttp.createApi(MainApiService.class).openMember(ReqParamsHelper.getRequestParams("vipbuypayinfo", json))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(mView.getHostActivity(), "请求中", false, new DialogInterface.OnCancelListener() {
                    @Override public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(mTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<OrderPayInfoBean>>() {
                    @Override protected String setTag() {
                        return mTag;
                    }

                    @Override protected void onSuccess(BaseDataResult<OrderPayInfoBean> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            OrderPayInfoBean.AppWxPayReq data = result.getData().getAppwxpayreq();
                            // The reply is rejected unless prepay id, nonce and timestamp are all
                            // present, since the pay request is built from them.
                            if (data == null || StringUtils.isEmpty(data.getPrepayid()) || StringUtils.isEmpty(data.getNonceStr()) || StringUtils.isEmpty(data.getTimeStamp())) {
                                ToastUtil.toast("支付数据异常");
                                return;
                            }

                            //保存本次支付的请求参数
                            GolbalCache.setLastRequestWeChatPayJson(json);
                            //调起微信支付
                            WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(data.getAppId(), data.getPartnerId(), data.getSign(), data.getPackageValue(),
                                    data.getPrepayid(), data.getNonceStr(), data.getTimeStamp()));
                        } else if (result.isTokenInvalide()) {
                            mView.gotoLogin();
                        } else {
                            //为了下次支付的正确性，需要清空原来的微信调起支付参数，也就是做一次恢复操作
                            GolbalCache.setLastRequestWeChatPayJson(null);
                            ToastUtil.toast(result.getMessage());
                        }
                    }

                    // Errors show a toast when a message is given.
                    @Override protected void onError(String s) {
                        if (StringUtils.isNotEmpty(s)) {
                            ToastUtil.show(s);
                        }
                    }
                });
    }

    /**
     * Agreeing in this dialog ticks the agreement box and starts buyMember at once, so accepting
     * the terms also confirms the purchase; closing it does nothing.
     */
    @Override public void showMemberProtocol() {
        MemberProtocolDialogFragment fragment = MemberProtocolDialogFragment.newInstance("寄件助手 vip会员权益条款",
                com.Dornemex.Express.module.member.dialog.MemberProtocolContent.content, "我已阅读该条款并同意购买");
        fragment.setCallback(new BaseNewDialog.DialogCallback() {
            @Override public void onResult(Object boo) {
                mView.setAgreeChecked(true);//同意协议
                buyMember();
            }

            @Override public void close() {

            }
        });
        fragment.show(mView.getHostActivity().getSupportFragmentManager(), "MemberProtocolDialogFragment");
    }

    /**
     * Logged-out users go to login first. Non-members share the plain page; members with
     * new_invite get a confirm dialog; other members may share while inviteCount is below 3,
     * through getShareParams.
     */
    @Override public void shareToFriends(boolean hasVip, int inviteCount, boolean new_invite) {
        if(Account.isLoggedOut()){
            LoginEntry.login(mView.getHostActivity());
            return;
        }
        String title = "我正在领取寄件vip卡，寄快递低至" + sentPrice + "元起！！";
        // The current time is appended as a query value, so each share carries a different image
        // address.
        String imageUrl = "https://cdn.parcel.example/images/uniapp/vip/bg-share.png?v=" + System.currentTimeMillis();
        if (!hasVip) {
            JShareUtils.shareMiniProgram(mView.getHostActivity(), title, "", "https://www.parcel.example/", "pages/activity/vip/index", imageUrl, "", null);
        } else {
            if (new_invite) {
                MemberShareConfirmDialog dialog = new MemberShareConfirmDialog();
                dialog.setCallback(new ResultCallback2<Integer>(){

                    @Override
                    public void callBack(Integer integer) {
                        // Choice 0 opens purchase in the view; any other value shares the plain
                        // page without signed invite params.
                        if (integer==0){
                            mView.purchase();
                        }else {
                            JShareUtils.shareMiniProgram(mView.getHostActivity(), title, "", "https://www.parcel.example/", "pages/activity/vip/index", imageUrl, "", null);
                        }
                    }
                });
                dialog.show(mView.getHostActivity().getSupportFragmentManager(),"MemberShareConfirmDialog");
            } else {
                // Counts 0 to 2 fetch signed share params; 3 or more only show a toast.
                if (inviteCount >= 3) {
                    ToastUtil.show("赠送好友会员，仅支持共享3位");
                } else {
                    getShareParams();
                }
            }
        }
    }

    @Override public void showMemberRule() {
        MemberRuleDialog.newInstance("活动规则", "我知道了").show(mView.getHostActivity().getSupportFragmentManager(), "MemberRuleDialog");
    }

    /**
     * Sets the purchase card and narrows the range to that id, so a later refresh matches only
     * that card; no method here restores the default range of 2 and 4.
     */
    @Override public void selectCard(int vipType) {
        this.mVipType = vipType;
        mVipTypeRange.clear();
        mVipTypeRange.add(vipType);
    }

    /**
     * Needs vipId from a refresh and returns silently without it; sends the token, vipId and the
     * fixed value "2", then toasts the outcome.
     */
    @Override public void openExpireReminder() {
        if(StringUtils.isEmpty(vipId)){
            return;
        }
        RxMartinHttp.createApi(WelfareApi.class).vipSubscribe(Account.getToken(),vipId,"2")
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                    @Override public void onCancel(DialogInterface dialog) {
                        RxMartinHttp.cancel(mTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {

                    @Override protected void onError(String s) {
                        // Unlike refreshMemberInfo, the error text is toasted with no emptiness or
                        // length check.
                        ToastUtil.toast(s);
                    }

                    @Override protected void onSuccess(BaseDataResult<Object> result) {
                        if(result != null){
                            if (result.isSuccess()) {
                                ToastUtil.toast("开启成功");
                            } else {
                                ToastUtil.toast(result.getMessage());
                            }
                        }
                    }

                    @Override protected String setTag() {
                        return mTag;
                    }
                });
    }

    /**
     * Fetches signed invite params for vipId and shares a path carrying them; on error, a null
     * reply or a failed reply it falls back to the plain page path.
     */
    public void getShareParams() {
        String title = "送您一张寄件vip卡，寄快递低至" + sentPrice + "元起！！";
        String imageUrl = "https://cdn.parcel.example/images/uniapp/vip/bg-share.png?v=" + System.currentTimeMillis();

        JSONObject json = new JSONObject();
        try {
            json.put("vip_id", vipId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class).getShareMemberParam(ReqParamsHelper.getRequestParams("vipinviteparam", json))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(mView.getHostActivity(), "请求中", true, new DialogInterface.OnCancelListener() {
                    @Override public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(mTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<InviteMemberParamBean>>() {
                    @Override protected String setTag() {
                        return mTag;
                    }

                    // A failed request still shares, using the plain page path without invite
                    // params.
                    @Override protected void onError(String s) {
                        JShareUtils.shareMiniProgram(mView.getHostActivity(), title, "", "https://www.parcel.example/", "pages/activity/vip/index", imageUrl, "", null);

                    }

                    @Override protected void onSuccess(BaseDataResult<InviteMemberParamBean> result) {
                        if (result == null) {
                            JShareUtils.shareMiniProgram(mView.getHostActivity(), title, "", "https://www.parcel.example/", "pages/activity/vip/index", imageUrl, "", null);
                            return;
                        }

                        if (result.isSuccess() && result.getData() != null) {
                            // E.g. vip_id 12, timestamp 100, sign ab, invite_id 7 and vipId 5 give
                            // pages/activity/vip/index?vip_id=12&timestamp=100&sign=ab&invite_id=7&origin_vip_id=5.
                            String path = "pages/activity/vip/index?vip_id=" + result.getData().getVip_id() +
                                    "&timestamp=" + result.getData().getTimestamp() + "&sign=" + result.getData().getSign() +
                                    "&invite_id=" + result.getData().getInvite_id() + "&origin_vip_id=" + vipId;
                            JShareUtils.shareMiniProgram(mView.getHostActivity(), title, "", "https://www.parcel.example/", path, imageUrl, "", null);
                        } else {
                            JShareUtils.shareMiniProgram(mView.getHostActivity(), title, "", "https://www.parcel.example/", "pages/activity/vip/index", imageUrl, "", null);
                        }
                    }
                });
    }
}

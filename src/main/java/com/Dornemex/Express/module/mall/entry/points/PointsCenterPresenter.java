/*
 * Drives the points-center screen behind a SigninContract.View2 by sending separate requests for
 * goods and missions, the notice and the account/sign-in state, and by running sign-in, mission
 * claims and goods exchange through MallApi or MallRepository. Every request carries requestTag,
 * so cancelling that tag, as the exchange loading dialog does, hits all of this presenter's calls
 * in flight. loadAccountInfo caches the account in the IntegralAccountInfo model, and later
 * sign-ins and claims add credits to that cached balance locally instead of fetching it again. A
 * 403 on missions, notice or exchange posts ToggleBean(false) on EventBus and shows the logged-out
 * placeholder.
 */
package com.Dornemex.Express.module.mall.entry.points;

import android.content.DialogInterface;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.mall.dialog.ExchangeGoodDialog;
import com.Dornemex.Express.module.mall.dialog.TaskRuleDialog;
import com.Dornemex.Express.module.mall.dialog.TipDialog;
import com.Dornemex.Express.module.mall.entry.a.SigninContract;
import com.Dornemex.Express.module.mall.model.ExchangeDetail;
import com.Dornemex.Express.module.mall.model.IntegralAccountInfo;
import com.Dornemex.Express.module.mall.model.MallHomeItem;
import com.Dornemex.Express.module.mall.model.MallRepository;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.mall.ExchangeGoodBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralAccountBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.Dornemex.Express.pojo.resp.mall.MallNoticeBean;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.Dornemex.Express.pojo.resp.mall.PointsCenterBean;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;
import com.Dornemex.Express.token.TokenManager;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PointsCenterPresenter implements SigninContract.Presenter {

    /**
     * Credits value set on the filler goods that loadMissions adds to pad the goods list to four
     * entries, so filler entries can be told apart from real ones.
     */
    public static final int EMPTY_GOOD_CREDITS = -300;
    private SigninContract.View2 view;
    private String requestTag;
    /**
     * Holds the account fetched by loadAccountInfo and the notice URL from loadNotice;
     * addUsableCredits and openNotice read it back, so both depend on those loads having
     * succeeded.
     */
    private IntegralAccountInfo model;

    public PointsCenterPresenter(SigninContract.View2 view, String requestTag) {
        this.view = view;
        this.requestTag = requestTag;
        view.setPresenter(this);
        model = new IntegralAccountInfo();
    }

    @Override
    public void loadUserInfo() {
        EventTracker.track("s_score_page");
        view.showAvatar(Account.getAvatarUrl());
        if (StringUtils.isNotEmpty(Account.getNickName())) {
            view.showUserName(Account.getNickName());
        } else {
            view.showUserName(StringUtils.nullToEmpty(Account.getUserName()));
        }
        view.showLoadingPage();
    }

    @Override
    public void loadMissions() {

        MallApi api = RxMartinHttp.createApi(MallApi.class);
        api.getTaskandGoods("ANDROID", Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleTaskGoods((PointsCenterBean) result);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    // Any transport failure closes the screen rather than showing a partial page.
                    @Override
                    protected void onError(String errMsg) {
                        view.setLoading(false);
                        view.leavePage();
                    }

                    protected void handleTaskGoods(PointsCenterBean result){
                        // setLoading(true) runs on every answer, before the status checks, so a
                        // null, 403 or failed result still passes through it.
                        view.setLoading(true);
                        // A null or non-200 result leaves the page, while 403 keeps the page open
                        // with a login placeholder instead.
                        if (result == null) {
                            view.leavePage();
                            return;
                        } else if (result.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            view.showPlaceholder(R.drawable.bg_no_server_error, "您已登出,点击登录", ""); //用户被踢了
                            return;
                        } else if (result.getStatus() != 200) {
                            view.leavePage();
                            return;
                        }
                        view.showContent();
                        // The list is built in a fixed order: one type 2 item, then one type 21
                        // item that carries all goods, then, only when missions exist, one type 3
                        // item followed by one type 31 item per mission.
                        List<MallHomeItem> list = new ArrayList<>();
                        MallHomeItem tile1 = new MallHomeItem();
                        ExchangeDetail exchangeDetail = new ExchangeDetail();
                        exchangeDetail.setTitle("");
                        exchangeDetail.setContent("");
                        tile1.setExchange(exchangeDetail);
                        tile1.setItemType(2);
                        list.add(tile1);

                        MallHomeItem mallHomeItem = new MallHomeItem();
                        List<IntegralDataBean> goodsList = result.getGoodsList();
                        if (goodsList == null) {
                            goodsList = new ArrayList<>();
                        }
                        //占位几个礼品的位置
                        if (goodsList.size() < 4) {
                            for (int i = goodsList.size();i<4;i++) {
                                IntegralDataBean item = new IntegralDataBean();
                                item.setCredits(EMPTY_GOOD_CREDITS);
                                item.setQuantity(1L);
                                item.setTitle("EMPTY_GOOD_ITEM");
                                goodsList.add(item);
                            }
                        }

                        mallHomeItem.setIntegralList(goodsList);
                        mallHomeItem.setItemType(21);
                        list.add(mallHomeItem);


                        List<MissionBean> missionList = result.getMissionList();
                        // A null or empty mission list yields only the first two items, with no
                        // mission header.
                        if (missionList != null && !missionList.isEmpty()) {
                            MallHomeItem exchangeHeader = new MallHomeItem();
                            ExchangeDetail exchangeDetail2 = new ExchangeDetail();
                            exchangeDetail2.setTitle("");
                            exchangeHeader.setExchange(exchangeDetail2);
                            exchangeHeader.setItemType(3);
                            list.add(exchangeHeader);
                            for (MissionBean item : missionList) {
                                MallHomeItem missionItem = new MallHomeItem();
                                missionItem.setMission(item);
                                missionItem.setItemType(31);
                                list.add(missionItem);
                            }
                        }
                        view.showMallItems(list);
                    }
                });
    }


    @Override
    public void showBannerAds() {
        // Banners come from the global cache filled elsewhere; when it is null the banner area is
        // hidden instead of showing old slides.
        if(GolbalCache.adsIntegralMall != null ){
            view.showBanners(GolbalCache.adsIntegralMall);
        }else{
            view.hideBanner();
        }
    }

    @Override
    public void signIn() {
        MallRepository.signIn2(view.getHostActivity(),requestTag,new com.Dornemex.Express.callback.Callback(){
            @Override
            public void callBack(Object result) {
                handleSignIn((BaseDataResult<SigninBean>) result);
            }

            public void handleSignIn(BaseDataResult<SigninBean> dataResult) {
                // A null result reloads the whole screen, a server error shows an empty toast, and
                // status "505" shows the server's message as a warning; only the remaining case
                // applies the sign-in data.
                if (dataResult == null) {
                    view.reloadAll();
                } else if (dataResult.isServerError()) {
                    ToastUtil.showMessage("");
                } else if ("505".equals(dataResult.getStatus())) {
                    view.setLoading(true);
                    view.showWarning(dataResult.getMessage());
                } else {
                    SigninBean data = dataResult.getData();
                    if (data != null) {
                        view.showSignInInfo(data);
                        // Adds the credits earned today to the cached balance; if the account was
                        // never loaded this returns only the earned credits, so the score shown
                        // drops to that amount.
                        long totalCredits = addUsableCredits(data.getCredits());
                        List<SigninBean.DatePointBean> datePointArray = data.getDayPointArray();
                        // Marks the day as signed and passes the streak length the server returned
                        // with it.
                        view.setSignInState(data.getDays(),true);
                        view.showDatePoints(datePointArray);
                        view.showScore(String.valueOf(totalCredits));
                        view.showSignStateTips(String.format("已经连续签到%s天",data.getDays()));
                    }
                }
            }
        });
    }

    @Override
    public void showSignRule() {
        EventTracker.track("c_sign_rule");

        // A null image URL asks the rule dialog for its default content, unlike showMissionRule,
        // which passes one.
        TaskRuleDialog.newInstance(null).show(view.getHostActivity().getSupportFragmentManager(), TaskRuleDialog.class.getSimpleName());

    }

    @Override
    public void openLink(String link) {
        AppLinkHelper.openAppLink(view.getHostActivity(),link);

    }

    @Override
    public void claimMissionPoints(MissionBean item,boolean reset,int position) {
        // Points are sent as text; the callback delivers a Boolean telling whether the claim
        // succeeded.
        MallRepository.exchangePoints(view.getHostActivity(), item.getId(), String.valueOf(item.getPoints()), requestTag,
                                                    new com.Dornemex.Express.callback.Callback() {
                        @Override
                        public void callBack(Object result) {
                            handleMissionResult((Boolean) result);
                        }

                                  public void handleMissionResult(Boolean result){
                                      // On failure nothing is shown and the list is not reloaded.
                                      if(result){
                                          ToastUtil.showMessage(MessageFormat.format("已领取{0}积分，可在积分明细中查看", String.valueOf(item.getPoints())));
                                          // Updates the cached balance the same way as sign-in, so
                                          // the score shown grows without a new request.
                                          long totalCredits = addUsableCredits(item.getPoints());
                                          view.showScore(String.valueOf(totalCredits));
                                          // With reset the row at position is removed at once,
                                          // before the reload brings fresh data; both paths reload
                                          // missions.
                                          if(reset){
                                              view.removeItem(position);
                                              loadMissions();
                                          }else {

                                              EventTracker.track("get_score_succ");
                                              loadMissions();
                                          }
                                      }
                                  }
                    }
        );
    }

    @Override
    public void onViewResumed() {

    }

    /**
     * Ignores the credits passed in and does nothing.
     */
    @Override
    public void loadPoints(String credits) {

    }

    @Override
    public void onViewPaused() {

    }



    /**
     * 手动添加用户账户中可用的积分
     *
     * @return 添加后的可用积分
     */
    private long addUsableCredits(long credits) {
        // Adds credits to the cached usable balance in place and returns the new total; for
        // example a cached 120 plus 30 stores and returns 150.
        IntegralAccountBean data = model.getIntegralAccount();
        // Without a cached account there is nothing to add to, so only the credits passed in come
        // back.
        if (null == data || null == data.getData())
            return credits;

        long useable = (credits += data.getData().getUseable());
        // The balance is stored as an int, so a sum beyond the int range is truncated in the cache
        // while the long returned keeps the full value.
        data.getData().setUseable((int) useable);

        return useable;

    }

    @Override
    public void doMissionReward(MissionBean item,boolean reset,int position) {
        // Status 0 does nothing, 2 claims the points, and any other value tracks the tap and opens
        // the mission link when there is one.
        if (item.getStatus() == 0) {
            return;
        }
        if (item.getStatus() == 2) {
            EventTracker.track("c_get_score");
            claimMissionPoints(item,reset,position);
        } else {
            EventTracker.track("c_do_task");
            if (item.getLink() != null) {
                openLink(item.getLink());
            }
        }
    }

    @Override
    public void loadNotice() {
        MallApi api = RxMartinHttp.createApi(MallApi.class);
        api.getNotice("ANDROID", Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleNotice((MallNoticeBean) result);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errMsg) {
                        view.setLoading(false);
                        view.hideNotice();
                    }
                    // A null result leaves the notice area as it is, a non-200 status hides it,
                    // and 403 shows the login placeholder.
                    protected void handleNotice(MallNoticeBean result){
                        view.setLoading(true);
                        if (result == null) {
                            return;
                        } else if (result.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            view.showPlaceholder(R.drawable.bg_no_server_error, "您已登出,点击登录", ""); //用户被踢了
                            return;
                        } else if (result.getStatus() != 200) {
                            view.hideNotice();
                            return;
                        }
                        if (result.getData() != null) {
                            view.showNotice(result.getData().getContent());
                            // Keeps the notice URL in the model so that openNotice can open it
                            // later.
                            model.setTipText(result.getData().getUrl());
                        }
                    }
                });
    }

    @Override
    public void loadAccountInfo() {
        // Unlike the other calls, this one sends the TokenManager access token as well as the
        // account token.
        RxMartinHttp.createApi(MallApi.class)
                .getSignDay(TokenManager.getInstance().getAccessToken(), Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleAccountInfo((IntegralAccountBean) result);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errMsg) {
                        view.setLoading(false);
                    }

                    protected void handleAccountInfo(IntegralAccountBean result){
                        view.setLoading(true);
                        // The status arrives as text and is parsed here, so a non-numeric status
                        // throws NumberFormatException inside onSuccess.
                        if (result != null&& Integer.parseInt(result.getStatus()) == 200) {

                            if(result.getData() == null) {
                                return;
                            }

                            // The account is cached before the view updates, so later sign-in and
                            // claim totals add to this balance.
                            model.setIntegralAccount(result);
                            int signDay = result.getData().getSignin();
                            boolean signed = "".equals(result.getData().getSignStatus());
                            view.setSignInState(signDay,signed);
                            view.showScore(String.valueOf(result.getData().getUseable()));
                            view.showSignStateTips(String.format("已经连续签到%s天",signDay));
                        }
                    }
                });
    }

    @Override
    public void exchangeGood(String goodsId) {
        MallApi api = RxMartinHttp.createApi(MallApi.class);
        // The loading dialog is cancelable, and cancelling it cancels everything tagged with
        // requestTag, including other calls from this presenter that are still in flight.
        api.exchangeGood(goodsId, Account.getToken())
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleExchange((ExchangeGoodBean) result);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errMsg) {
                       // Errors are only toasted; the page stays as it is.
                       ToastUtil.showError(errMsg);
                    }

                    protected void handleExchange(ExchangeGoodBean result){
                        if (result == null) {
                            return;
                        } else if (result.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            view.showPlaceholder(R.drawable.bg_no_server_error, "您已登出,点击登录", ""); //用户被踢了
                            return;
                        } else if (result.getStatus() != 200) {
                            // A non-200 status other than 403 is tracked as a failure and shows
                            // the server message in a TipDialog.
                            EventTracker.track("exchange_fail");
                            TipDialog.newInstance(result.getMessage()).show(view.getHostActivity().getSupportFragmentManager(), TipDialog.class.getSimpleName());
                            return;
                        }
                        // Shows the balance the server returned, without updating the cached
                        // model, so a later addUsableCredits still adds to the older cached value.
                        view.showScore(result.getData());
                        // The goods type arrives as text and is parsed, so a non-numeric value
                        // throws before the result dialog opens.
                        int goodsType = Integer.parseInt(result.getGoodsType());
                        boolean free = "".equals(result.getIsFree());
                        String url = result.getUrl();
                        String appid = result.getAppid();
                        String cdkey = result.getCdkey();

                        EventTracker.track("exchange_succ");
                        ExchangeGoodDialog.newInstance(goodsType, free, url, appid, cdkey).show(view.getHostActivity().getSupportFragmentManager(), ExchangeGoodDialog.class.getSimpleName());
                        // Reloads goods and missions so the list reflects the exchange.
                        loadMissions();
                    }
                });
    }

    @Override
    public void showMissionRule(String imageUrl) {
        TaskRuleDialog.newInstance(imageUrl).show(view.getHostActivity().getSupportFragmentManager(), TaskRuleDialog.class.getSimpleName());
    }

    @Override
    public void openNotice() {
        // The tap is tracked only when a notice URL is stored, but the navigator is asked to open
        // the URL in every case.
        if (StringUtils.isNotEmpty(model.getTipText())) {
            EventTracker.track("c_notice");
        }
        AdsNavigator.openUrl(view.getHostActivity(), model.getTipText());
    }
}

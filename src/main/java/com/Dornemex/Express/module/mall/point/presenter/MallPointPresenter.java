/*
 * Drives the points page: it loads the sign-in record and usable points, signs in, lists missions,
 * and runs a mission's link, plays a reward video or claims its points. Network calls go through
 * RxMartinHttp with switched schedulers, and each request is labeled with mTag. Results go
 * straight to the view. useablePoint is a running total shared by the callbacks: getSignDays seeds
 * it, and sign-in credits and claimed points raise it locally, so getSignDays should succeed first
 * or the total starts from 0. Claiming points and completing a video both end by reloading
 * missions.
 */
package com.Dornemex.Express.module.mall.point.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.ads.impl.SuyiAdRewardVideo;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.mall.model.PointsManager;
import com.Dornemex.Express.module.mall.point.contract.MallPointContract;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.IntegralAccountBean;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.Dornemex.Express.pojo.resp.mall.MissisonCompleteBean;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;
import com.Dornemex.Express.sp.TokenSp;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MallPointPresenter implements MallPointContract.Presenter {

    /**
     * Tag given at construction; passed to each observer's setTag and to the PointsManager calls.
     */
    private String mTag;
    private MallPointContract.View mView;

    public static final int EMPTY_GOOD = -300;
    /**
     * Points total shown to the user, raised in place instead of refetched. Example: 120 is
     * loaded, a sign-in worth 5 credits follows, and the display becomes 125.
     */
    private int useablePoint = 0;

    public MallPointPresenter(MallPointContract.View view, String t) {
        this.mTag = t;
        this.mView = view;
        // Binds this presenter to the view so the view can call back into it.
        mView.setPresenter(this);
    }

    /**
     * Neither subscribe nor unsubscribe does any work; requests start only from explicit calls.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void getSignDays() {
        // Sends both the access token and the account token; the reply carries sign-in days,
        // today's status and usable points.
        RxMartinHttp.createApi(MallApi.class)
                .getSignDay(TokenSp.getInstance().getAccessToken(), Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<IntegralAccountBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        mView.showContent();
                        // Only non-empty messages shorter than 100 characters are toasted, and
                        // longer ones are dropped; the content is shown either way.
                        if (StringUtils.isNotEmpty(msg) && msg.length() < 100) {
                            ToastUtil.toast(msg);
                        }
                    }

                    @Override
                    protected void onSuccess(IntegralAccountBean data) {
                        mView.showContent();
                        // getStatus is parsed as an integer and must equal 200. Any other status,
                        // a null reply or missing data leaves the sign-in view and useablePoint
                        // unchanged.
                        if (data != null && Integer.parseInt(data.getStatus()) == 200 && data.getData() != null) {
                            //签到天数
                            int signin = data.getData().getSignin();
                            //是否已签到
                            boolean signStatus2Today = "1".equals(data.getData().getSignStatus());
                            mView.showSign(signin,signStatus2Today);
                            // Replaces the running total with the server value; later sign-ins and
                            // claims add to this number.
                            useablePoint = data.getData().getUseable();
                            //展示积分
                            mView.showUseablePoints(String.valueOf(data.getData().getUseable()));
                        }
                    }
                });
    }

    /**
     * 执行签到
     */
    @Override
    public void signIn() {
        // PointsManager performs the request with the view's activity, and the result arrives in
        // callBack.
        PointsManager.signin(mView.getAct(), mTag, new RequestCallBack<BaseDataResult<SigninBean>>() {
            @Override
            public void callBack(BaseDataResult<SigninBean> result) {
                // A null result ends silently; a server error shows a fixed failure toast and
                // stops there.
                if (result == null){
                    return;
                }
                if(result.isServerError()){
                    ToastUtil.toast("签到失败");
                    return;
                }
                // Status "505" shows the server's message instead of the result dialog and leaves
                // the points unchanged.
                if ("505".equals(result.getStatus())) {
                    mView.showToast(result.getMessage());
                } else {
                    SigninBean signinBean = result.getData();
                    if (signinBean == null) {
                        return;
                    }
                    mView.showSignResultDialog(signinBean);

                    // Adds the sign-in credits to the local total instead of reloading it; the day
                    // count, per-day points and new total then follow the dialog.
                    useablePoint += signinBean.getCredits();
                    int allPoints = useablePoint;
                    List<SigninBean.DatePointBean> points = signinBean.getDayPointArray();
                    mView.updateSign(signinBean.getDays());
                    mView.showDatePoints(points);
                    mView.showUseablePoints(String.valueOf(allPoints));
                }
            }
        });
    }

    /**
     * 获取任务列表
     */
    @Override
    public void getMissions() {
        // Requests the mission list with the account token, "ANDROID" and 1.
        RxMartinHttp.createApi(MallApi.class)
                .getPointsMissions(Account.getToken(), "ANDROID", 1)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<MissionBean>>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // A transport error hides the mission area and toasts the message under
                        // the same 100-character rule as getSignDays.
                        mView.showMissionLayout(false);
                        if (StringUtils.isNotEmpty(msg) && msg.length() < 100) {
                            ToastUtil.toast(msg);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<MissionBean>> result) {
                        if (result == null) {
                            mView.showMissionLayout(false);
                        } else {

                            // An invalid token posts ToggleBean(false) on the default EventBus and
                            // switches the view to a logged-out error view; the mission area is
                            // not touched.
                            if (result.isTokenInvalide()) {
                                EventBus.getDefault().post(new ToggleBean(false));
                                mView.setErrView(R.drawable.bg_no_server_error,"您已登出,点击登录","请重新登录");
                                return;
                            }
                            // A non-success result hides the missions without any message.
                            if (!result.isSuccess()){
                                mView.showMissionLayout(false);
                                return;
                            }

                            mView.showContent();
                            // A null or empty list shows the content but leaves the mission area's
                            // visibility as it was.
                            if (result.getData() != null && !result.getData().isEmpty()) {
                                mView.showMissionLayout(true);
                                mView.showMissionLayout(result.getData());
                            }
                        }
                    }
                });

    }

    /**
     * 领取积分
     */
    @Override
    public void getMissionPoints(MissionBean missionBean, int pos) {
        // Passes the mission id and its points as text to PointsManager; the Boolean handed to the
        // callback decides whether anything follows.
        PointsManager.getPoints(mView.getAct(), missionBean.getId(), String.valueOf(missionBean.getPoints()), mTag, new RequestCallBack<Boolean>() {
            @Override
            public void callBack(Boolean data) {
                // On true the code toasts the amount, adds it to useablePoint, shows the new
                // total, records get_score_succ and reloads missions. Example: 125 is shown, the
                // mission is worth 10, and the display becomes 135. False does nothing.
                if (data) {
                    ToastUtil.toast(MessageFormat.format("已领取{0}积分，可在积分明细中查看", String.valueOf(missionBean.getPoints())));
                    useablePoint += missionBean.getPoints();
                    int point = useablePoint;
                    mView.showUseablePoints(String.valueOf(point));
                    Kd100StatManager.statCustomEvent("get_score_succ");
                    getMissions();
                }
            }
        });
    }

    /**
     * Dispatches on mission status, then on link type. Status 0 returns at once. Status 2 records
     * c_get_score and claims points. Any other status records c_do_task: linkType "0" opens the
     * link if there is one, "2" plays a reward video, and any other value only records the event.
     */
    @Override
    public void doMission(MissionBean contents, int pos) {
        if (contents.getStatus() == 0) {
            return;
        }

        if (contents.getStatus() == 2) {
            Kd100StatManager.statCustomEvent("c_get_score");
            getMissionPoints(contents, pos);
            return;
        }

        Kd100StatManager.statCustomEvent("c_do_task");
        if ("0".equals(contents.getLinkType())) {
            if (contents.getLink() != null) {
                goLink(contents.getLink());
            }
        } else if ("2".equals(contents.getLinkType())) {
            // The flag is set before the video is requested, so later taps with linkType "2" on
            // this presenter request no further video.
            if (!mIsClickReward) {
                mIsClickReward = true;
                watchRewardVideo();
            }
        }

    }

    /**
     * Opens the link through AppLinkHelper with the view's activity as context.
     */
    public void goLink(String link) {
        AppLinkHelper.openAppLink(mView.getAct(), link);
    }

    public void watchRewardVideo() {
        // A new ad object is built on each call, and the callback is attached before requestAd is
        // called.
        SuyiAdRewardVideo ads = new SuyiAdRewardVideo(mView.getAct());
        ads.setCallBack(new RequestCallBack<Boolean>() {
            @Override
            public void callBack(Boolean data) {
                LogUtils.e("ByteVideo ", data + "");
                // Every result is logged; only true goes on to completeRewardVideo.
                if (data) {
                    MallPointPresenter.this.completeRewardVideo();
                }
            }
        });
        ads.requestAd();
    }

    public void completeRewardVideo(){
            // Sends "2" and the account token to missionComplete. Status 200 reloads the mission
            // list; other statuses, a null body or an error change nothing.
            RxMartinHttp.createApi(MallApi.class)
                    .missionComplete("2", String.valueOf(Account.getToken()))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver<MissisonCompleteBean>() {
                        @Override
                        protected String setTag() {
                            return mTag;
                        }

                        @Override
                        protected void onSuccess(MissisonCompleteBean data) {
                            if (data == null) {
                                return;
                            }
                            if (data.getStatus() == 200) {
                                getMissions();
                            }
                        }

                        @Override
                        protected void onError(String msg) {

                        }
                    });

    }

    /**
     * Set by doMission before the first reward video request; see the check there.
     */
    private boolean mIsClickReward = false;

}

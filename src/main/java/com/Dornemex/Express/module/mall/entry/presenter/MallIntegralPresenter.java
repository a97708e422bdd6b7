/*
 * Drives a mall points and lottery screen: each public method reads account data from Account,
 * builds a request, sends it through RxMartinHttp with schedulers switched, and routes the
 * response to LotteryView callbacks. Lottery requests use bodies signed by MessageRequestParams,
 * while notice, goods and exchange requests pass a platform string and the account token.
 * Responses share one convention: 403 posts ToggleEvent(false) and shows the re-login dialog, 500
 * usually toasts the server message, and other non-200 statuses are dropped or shown as a failure
 * state. Two fields carry state between calls: the leftover draw count from onDestroy gates
 * loadGoods, and the notice URL stored by getNotice is opened by loadIntegral.
 */
package com.Dornemex.Express.module.mall.entry.presenter;

import android.content.DialogInterface;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.event.ToggleEvent;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.mall.dialog.ExchangeGoodDialog;
import com.Dornemex.Express.module.mall.dialog.MallTipDialog;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.mall.model.MallAccountInfo;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.web.LinkRouter;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.mall.ExchangeGoodBean;
import com.Dornemex.Express.pojo.resp.mall.GoodListBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryLeftBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryListBean;
import com.Dornemex.Express.pojo.resp.mall.MallNoticeBean;
import com.eltara.utils.WeakProxyFactory;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.mall.lottery.LotteryContract;
import app.util.StringUtils;

public class MallIntegralPresenter implements LotteryContract.LotteryPresenter {

  public static final int ERROR_CODE = -300;
  /**
   * Remaining draw count; it stays 0 until an onDestroy response with data arrives, so loadGoods
   * does nothing before then.
   */
  private int lotteryLeftover = 0;
  private LotteryContract.LotteryView view;
  /**
   * Tag returned by every observer's setTag; submitAddress's cancel listener passes this same tag
   * to RxHttpManager.cancel.
   */
  private String requestTag;
  /**
   * Holds the notice URL that getNotice writes into its subtitle and loadIntegral reads.
   */
  private MallAccountInfo model;

  public MallIntegralPresenter(LotteryContract.LotteryView lotteryView, String tag) {
    // Callbacks go through the proxy built by WeakProxyFactory, while onResult on the next line is
    // called on the original view to hand it this presenter.
    this.view = WeakProxyFactory.createWeakProxy(lotteryView);
    this.requestTag = tag;
    lotteryView.onResult(this);
    model = new MallAccountInfo();
  }

  @Override
  public void start() {

  }

  @Override
  public void destroy() {

  }

  @Override
  public void onCreatePresenter() {
    // Builds a request for the lottery list, signed under the lotteryList name; a JSONException
    // from put is only logged, so the request still goes out with whatever fields were set.
    JSONObject lotteryListObj = new JSONObject();
    try {
      lotteryListObj.put("openid", String.valueOf(Account.getUserId()));
      lotteryListObj.put("activityno", "APP");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Map<String, Object> lotteryListMap =
            MessageRequestParams.buildSignedBody("lotteryList", lotteryListObj);
    RxMartinHttp.createApi(MallApi.class).lotteryList(lotteryListMap)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(new CommonObserver<LotteryListBean>() {
              @Override
              protected void onSuccess(LotteryListBean exchangeListBean) {
                // A null body, a 500 after toasting its message, any other non-200 status and a
                // transport error all end in showResultDialog; only a 200 reaches showGoodsList.
                if (exchangeListBean == null) {
                  view.showResultDialog();
                  return;
                }
                // 403 is treated as logged out: ToggleEvent(false) is posted on the default
                // EventBus and the login dialog replaces the result dialog.
                if (exchangeListBean.getStatus() == 403) {
                  EventBus.getDefault().post(new ToggleEvent(false));
                  view.showIntegralDialog(R.drawable.bg_no_server_error,
                          "您已登出,点击登录", "请重新登录");
                  return;
                }
                if (exchangeListBean.getStatus() == 500) {
                  ToastUtil.show(exchangeListBean.getMessage());
                  view.showResultDialog();
                  return;
                }
                if (exchangeListBean.getStatus() != 200) {
                  view.showResultDialog();
                  return;
                }
                view.showGoodsList(exchangeListBean.getData());
              }

              @Override
              protected void onError(String errorMsg) {
                view.showResultDialog();
              }

              @Override
              protected String setTag() {
                return requestTag;
              }
            });
  }

  @Override
  public void onDestroy() {
    // Fetches the remaining draw count and points balance; loadGoods also calls this after each
    // successful draw to refresh both.
    JSONObject lotteryLeftoverObj = new JSONObject();
    try {
      lotteryLeftoverObj.put("openid", String.valueOf(Account.getUserId()));
      lotteryLeftoverObj.put("activityno", "APP");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Map<String, Object> lotteryLeftoverMap =
            MessageRequestParams.buildSignedBody("lotteryLeftoverNew", lotteryLeftoverObj);
    RxMartinHttp.createApi(MallApi.class).lotteryLeftover(lotteryLeftoverMap)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(new CommonObserver<BaseDataResult<LotteryLeftBean>>() {
              @Override protected void onSuccess(BaseDataResult<LotteryLeftBean> result) {
                if(result == null){
                  return;
                }
                // Token, server-error and success checks come from BaseDataResult here rather than
                // from raw status numbers as in the other calls.
                if (result.isTokenInvalide()) {
                  EventBus.getDefault().post(new ToggleEvent(false));
                  view.showIntegralDialog(R.drawable.bg_no_server_error,
                          "您已登出,点击登录", "请重新登录");
                  return;
                }
                if (result.isServerError()) {
                  ToastUtil.show(result.getMessage());
                  return;
                }
                if(!result.isSuccess()){
                  return;
                }
                // With data present, the leftover is cached for loadGoods, credits are shown as
                // text and the leftover goes to showProgress; for example, leftover 3 with credits
                // 120 shows "120" and progress 3.
                if(result.getData() != null){
                  // 抽奖剩余次数
                  lotteryLeftover = result.getData().getLeftover();
                  view.showMessage(String.valueOf(result.getData().getCredits()));
                  view.showProgress(result.getData().getLeftover());
                }
              }

              @Override protected void onError(String errorMsg) {
                // Error text is toasted only when it is non-blank and under 100 characters; a
                // 150-character message is silently dropped.
                if(StringUtils.notBlank(errorMsg) && errorMsg.length()<100){
                  ToastUtil.show(errorMsg);
                }
              }

              @Override protected String setTag() {
                return requestTag;
              }
            });
  }

  @Override
  public void redeemCode(String serialno) {


  }

  @Override
  public void loadGoods() {
    // Zero leftover draws skip the request entirely, including the c_lottery event and the loading
    // indicator; any non-zero value, negative included, goes ahead.
    if (lotteryLeftover == 0) {
      return;
    }
    StatManager.onEvent("c_lottery");
    view.showLoading();
    JSONObject lotteryOpjs = new JSONObject();
    try {
      lotteryOpjs.put("openid", Account.getUserId());
      lotteryOpjs.put("activityno", "APP");
      // openid and unionid both carry the user id, put here without String.valueOf.
      lotteryOpjs.put("unionid", Account.getUserId());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Map<String, Object> lotteryMap = MessageRequestParams.buildSignedBody("lottery", lotteryOpjs);
    RxMartinHttp.createApi(MallApi.class).lottery(lotteryMap)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(new CommonObserver<LotteryBean>() {
              @Override
              protected void onSuccess(LotteryBean lottery) {
                  if(lottery == null){
                      return;
                  }
                // A null body and statuses other than 200 return without further view changes,
                // apart from the 403 dialog and the 500 toast.
                if (lottery.getStatus() == 403) {
                  EventBus.getDefault().post(new ToggleEvent(false));
                  view.showIntegralDialog(R.drawable.bg_no_server_error,
                          "您已登出,点击登录", "请重新登录");
                  return;
                }
                if (lottery.getStatus() == 500) {
                  ToastUtil.show(lottery.getMessage());
                  return;
                }
                if (lottery.getStatus() != 200) {
                  return;
                }
                // After a 200 draw, the leftover count and credits are fetched again so the gate
                // at the top of this method reflects the spent draw.
                onDestroy();
                // A winPrize of 0 means no prize: the view gets a null good together with the
                // server's resultMsg; otherwise the prize data is passed with a null message, and
                // nothing is shown if that data is null.
                if (lottery.getWinPrize() == 0) {
                  view.showWinningGood(null, lottery.getResultMsg());
                } else {
                  if (lottery.getData() != null) {
                    view.showWinningGood(lottery.getData(), null);
                  }
                }
              }

              @Override
              protected void onError(String errorMsg) {
                if(StringUtils.notBlank(errorMsg) && errorMsg.length()<100){
                  ToastUtil.show(errorMsg);
                }
              }

              @Override
              protected String setTag() {
                return requestTag;
              }
            });
  }

  @Override
  public void loadIntegral() {
    // The c_notice event fires only for a non-blank URL, but openUrl is called either way, so
    // before getNotice stores a URL it receives MallAccountInfo's initial subtitle.
    if (StringUtils.notBlank(model.getSubtitle())) {
      StatManager.onEvent("c_notice");
    }
    LinkRouter.openUrl(view.getActivity(), model.getSubtitle());
  }

  @Override
  public void startLottery() {
    List<NativeAdBanner> list = GolbalCache.adsIntegralMall;
    // Ads come from the shared GolbalCache field rather than from a request; null shows the empty
    // state, while an empty non-null list still goes to showAddressList.
    if (list != null) {
      view.showAddressList(list);
    } else {
      view.showEmptyState();
    }
  }

  @Override
  public void onStart() {
    // Logs the page view, then shows the account avatar URL through showTitle and calls showRetry.
    StatManager.onEvent("s_score_page");
    view.showTitle(Account.getAvatarUrl());
    view.showRetry();
  }

  @Override
  public void getNotice() {
    RxMartinHttp.createApi(MallApi.class)
            .mallNotice("ANDROID", Account.getToken())
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(new CommonObserver<MallNoticeBean>() {

              @Override
              protected void onSuccess(MallNoticeBean mallNoticeBean) {
                // The button is enabled on any delivered response before the status is checked;
                // only onError disables it.
                view.setButtonEnabled(true);
                if (mallNoticeBean == null) {
                  view.startSpin();
                  return;
                }
                if (mallNoticeBean.getStatus() == 403) {
                  EventBus.getDefault().post(new ToggleEvent(false));
                  view.showIntegralDialog(R.drawable.bg_no_server_error,
                          "您已登出,点击登录", "请重新登录");
                  return;
                }
                // A non-200 status, like a null body, calls startSpin; on a 200 with non-null data
                // the notice text is shown and its URL saved for loadIntegral.
                if (mallNoticeBean.getStatus() != 200) {
                  view.startSpin();
                } else {
                  if (mallNoticeBean.getData() != null) {
                    view.showWarning(mallNoticeBean.getData().getContent());
                    //赋值公告跳转页
                    model.setSubtitle(mallNoticeBean.getData().getUrl());
                  }
                }
              }

              @Override
              protected void onError(String errorMsg) {
                view.setButtonEnabled(false);
                view.startSpin();
              }

              @Override
              protected String setTag() {
                return requestTag;
              }
            });
  }

  @Override
  public void refreshPrizes() {
    RxMartinHttp.createApi(MallApi.class)
            .goodsList("ANDROID", Account.getToken())
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(new CommonObserver<GoodListBean>() {

              @Override
              protected void onSuccess(GoodListBean goodListBean) {
                // Any delivered response re-enables the button; apart from null and 403, the data
                // goes to showIntegralList whatever the status, so a non-200 body's data, possibly
                // null, reaches the view.
                view.setButtonEnabled(true);
                if (goodListBean == null) {
                  return;
                }
                if (goodListBean.getStatus() == 403) {
                  EventBus.getDefault().post(new ToggleEvent(false));
                  view.showIntegralDialog(R.drawable.bg_no_server_error,
                          "您已登出,点击登录", "请重新登录");
                  return;
                }

                view.showIntegralList(goodListBean.getData());
              }

              @Override
              protected void onError(String errorMsg) {
                if(StringUtils.notBlank(errorMsg) && errorMsg.length()<100){
                  ToastUtil.show(errorMsg);
                }
              }

              @Override
              protected String setTag() {
                return requestTag;
              }
            });
  }

  @Override
  public void submitAddress(String address) {
    // Sends the exchange request; the loading dialog is handed to switchObservableSchedulers, and
    // cancelling it calls RxHttpManager.cancel with requestTag, the tag every request here uses.
    RxMartinHttp.createApi(MallApi.class).exchangeGoods(address, Account.getToken())
        .compose(Transformer.switchObservableSchedulers(
            LoadingDialogHelper.createLoadingDialog(view.getActivity(), false,
                new DialogInterface.OnCancelListener() {
                  @Override public void onCancel(DialogInterface dialog) {
                    RxHttpManager.getInstance().cancel(requestTag);
                  }
                })))
        .subscribe(new CommonObserver<ExchangeGoodBean>() {

          @Override protected void onSuccess(ExchangeGoodBean bean) {
            if (bean == null) {
              return;
            }
            if (bean.getStatus() == 403) {
              EventBus.getDefault().post(new ToggleEvent(false));
              view.showIntegralDialog(R.drawable.bg_no_server_error,
                      "您已登出,点击登录", "请重新登录");
              return;
            }
            // Any status other than 200 and 403 logs exchange_fail and shows the server message in
            // a MallTipDialog.
            if (bean.getStatus() != 200) {
              StatManager.onEvent("exchange_fail");
              MallTipDialog.newInstance(bean.getMessage())
                      .show(view.getActivity().getSupportFragmentManager(), MallTipDialog.class.getSimpleName());
            } else {
              view.showMessage(bean.getData());
              // parseInt throws NumberFormatException if goodsType is null or not numeric, which
              // ends this success path before the dialog and the refresh.
              int goodsType = Integer.parseInt(bean.getGoodsType());
              // isFree is true only when the field is exactly "0"; "1" or null gives false, and
              // calling equals on the literal avoids a null dereference.
              boolean isFree = "0".equals(bean.getIsFree());
              String url = bean.getUrl();
              String appid = bean.getAppid();
              String cdkey = bean.getCdkey();


                // After a successful exchange, exchange_succ is logged, ExchangeGoodDialog gets
                // the parsed type, free flag, url, appid and cdkey, and refreshPrizes reloads the
                // prize list.
                StatManager.onEvent("exchange_succ");
                ExchangeGoodDialog.newInstance(goodsType, isFree, url, appid, cdkey)
                      .show(view.getActivity().getSupportFragmentManager(),
                              ExchangeGoodDialog.class.getSimpleName());
              //兑换成功后刷新活动奖品列表
              refreshPrizes();
            }
          }

          @Override protected void onError(String errorMsg) {
              // Every error message is passed to showError here, without the blank or length
              // filter the other calls apply.
              ToastUtil.showError(errorMsg);
          }

          @Override protected String setTag() {
            return requestTag;
          }
        });
  }
}

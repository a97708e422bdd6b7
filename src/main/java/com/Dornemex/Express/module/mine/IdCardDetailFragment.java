/*
 * Shows the signed-in user's ID type, masked number and name, loaded from the server when the
 * views are set up. The user can start re-authentication in GetIdCardInfoActivity, or confirm and
 * then unbind, which sends a signed request and closes the page on success. Data can also arrive
 * through EventBus: a posted ResultInfoBean with success set refreshes the shown fields. The query
 * and the unbind request both use requestTag, so cancelling the loading dialog cancels whichever
 * request is pending.
 */
package com.Dornemex.Express.module.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.ResultInfoBean;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialog.DialogUtils.DialogCallback;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.idcard.IdCardType;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.mobile.IdCardBean;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.custom.BasicSettingItem;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 实名认证信息
 */
public class IdCardDetailFragment extends BaseTitleFragment {

    /**
     * Request code used when starting GetIdCardInfoActivity for a result.
     */
    private static final int REQUEST_CODE_ID_CARD = 111;

    private BasicSettingItem typeItem, nameItem, numberItem;
    private TextView unbindView;
    private TextView reauthView;

    @Override
    protected void initViews(View view) {

        typeItem = view.findViewById(R.id.bsi_idcard_type);
        nameItem = view.findViewById(R.id.bsi_idcard_name);
        numberItem = view.findViewById(R.id.bsi_idcard_no);
        unbindView = view.findViewById(R.id.tv_unbind_idcard_info);
        reauthView = view.findViewById(R.id.tv_idcard_reauth);

        reauthView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                startActivityForResult(new Intent(activity,
                        GetIdCardInfoActivity.class), REQUEST_CODE_ID_CARD);
            }
        });

        unbindView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The lambda passed last leads to unbind, which records the tracking event before
                // the server request goes out.
                DialogUtils.showConfirmDialog(activity,
                        "依据国家邮政管理局要求，寄件需实名登记。真的要解除绑定的实名信息吗?",
                        "继续保留",
                        "解除绑定", () -> unbind());
            }

            private void unbind() {
                EventTracker.onEvent("c_app_mypage_unbind");
                unbindCard();
            }
        });


        // Runs on every initViews call, so the fields are reloaded whenever the view is rebuilt.
        queryCardInfo();

    }

    /**
     * The bean's title becomes the card number and its message becomes the real name, matching
     * showCardInfo's parameter order. The unbind flow posts a bean with success false, and this
     * handler ignores it.
     */
    @Subscribe
    public void onEventRefreshCard(ResultInfoBean resultInfoBean) {
        //身份证重新认证成功回调
        if (resultInfoBean.success) {
            showCardInfo(resultInfoBean.type, resultInfoBean.title, resultInfoBean.message);
        }
    }

    @Override
    protected boolean useEventBus() {
        // Opting in to EventBus is what lets onEventRefreshCard receive posts.
        return true;
    }

    private void queryCardInfo() {
        // The method name goes into the signed parameter map with no extra arguments; unbindCard
        // builds its map the same way.
        Map<String, Object> params = MessageParams.buildSignedParams("queryUserCardInfo", null);
        RxMartinHttp.createApi(MainApiService.class)
                .queryUserCardInfo(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {

                    @Override
                    protected void onSuccess(Object t) {
                        // The cast assumes the service returns an IdCardBean payload for this
                        // call.
                        handleCardResult((IdCardBean) t);
                    }

                    @Override
                    protected String setTag() {
                        // Tagging with requestTag lets cancelRequest stop this call through
                        // RxMartinHttp.cancel.
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("获取实名数据失败");
                    }

                    protected void handleCardResult(IdCardBean result) {
                        // A null payload gets the same message as a network error, and the
                        // displayed fields are left as they were.
                        if (result == null) {
                            ToastUtil.show("获取实名数据失败");
                            return;
                        }
                        String cardNo, realname;
                        cardNo = result.getCardno();
                        realname = result.getRealname();

                        showCardInfo(result.getCardType(), cardNo, realname);
                    }
                });
    }

    /**
     * A valid ID card number keeps its first six and last four characters, with the eight in
     * between masked: 110101199001011234 becomes 110101********1234. Other numbers get three
     * characters masked starting at length/3 when the string is long enough, for example G12345678
     * (9/3=3, 3+3=6<9) becomes G12***678. Strings of length 4 or less fail the test (4/3+3=4, not
     * less than 4) and are shown in full.
     */
    private void showCardInfo(int cardType, String cardNo, String realname) {
        try {
            // The numeric card type is mapped to a display name through IdCardType.
            typeItem.setRightText(IdCardType.toName(cardType));
            if (StringUtils.isIdCardNo(cardNo)) {
                StringBuilder builder = new StringBuilder(cardNo);
                // 显示前六位，隐藏其后八位
                builder.replace(6, 14, "********");
                numberItem.setRightText(builder.toString());
            } else {
                if (cardNo.length() / 3 + 3 < cardNo.length()) {
                    StringBuilder builder = new StringBuilder(cardNo);
                    builder.replace(cardNo.length() / 3, cardNo.length() / 3 + 3, "***");
                    numberItem.setRightText(builder.toString());
                } else {
                    numberItem.setRightText(cardNo);
                }
            }
        } catch (Exception e) {
            // Any exception in the masking, such as a null cardNo reaching length(), falls back to
            // showing the value unmasked.
            numberItem.setRightText(cardNo);
        }
        // Set outside the try, so the name is shown even when masking fails.
        nameItem.setRightText(realname);
    }

    private void unbindCard() {
        Map<String, Object> params = MessageParams.buildSignedParams("cancelCardIdInfo", null);
        RxMartinHttp.createApi(MainApiService.class)
                .cancelCardIdInfo(params)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, this::cancelRequest)))
                .subscribe(new CommonObserver() {

                    @Override
                    protected void onSuccess(Object result) {
                        // The cast assumes a BaseDataResult payload; null is handled in
                        // handleUnbindResult.
                        handleUnbindResult((BaseDataResult) result);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("解绑失败，请稍后重试");
                    }

                    protected void handleUnbindResult(BaseDataResult result) {
                        if (result == null) {
                            ToastUtil.show("解绑失败，请稍后重试");
                            return;
                        }
                        // On success a ResultInfoBean with success false is posted before the page
                        // closes, so other subscribers learn of the unbind; this fragment's own
                        // handler skips it.
                        if (result.isSuccess()) {
                            ToastUtil.show("解绑成功");
                            ResultInfoBean eventBusBean = new ResultInfoBean();
                            eventBusBean.success = false;
                            EventBus.getDefault().post(eventBusBean);
                            closePage();
                        } else {
                            // A server-side refusal shows the server's message in a one-button
                            // alert, and the page stays open.
                            DialogUtils.showAlertDialog(activity, "温馨提示",
                                    result.getMessage(), "我知道了", (String) null, (DialogCallback) null);
                        }
                    }
                });
    }

    /**
     * The dialog argument is unused; every request carrying requestTag is cancelled.
     */
    private void cancelRequest(DialogInterface dialogInterface) {
        RxMartinHttp.cancel(requestTag);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_idcard_detail;
    }

    @Override
    public String getTitleText() {
        return "身份信息";
    }
}

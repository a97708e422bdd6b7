/*
 * Shows the user's real-name identity record and lets them reauthenticate or unbind it. setupViews
 * binds three setting rows, wires two action links and starts loadIdCardInfo, whose result fills
 * the rows through showIdCardInfo with the number partly masked. Requests are tagged with
 * className so onCancelDialog can cancel them. AuthedEvent links this page to the rest of the app:
 * an authed event received here redraws the rows, and a successful unbind posts an unauthed one
 * before going back.
 */
package com.Dornemex.Express.module.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.AuthedEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.idcard.CardType;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.mobile.IdCardBean;
import com.eltara.text.StringUtils;
import com.eltara.widgets.custom.BasicSettingItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 身份信息页面
 */
public class FragmentIdCardDetail extends TitleBaseFragment {
    private BasicSettingItem typeItem, nameItem, numberItem;
    private TextView unbindInfoView, reauthView;
    private static final int reauthRequestCode = 111;

    /**
     * Runs when the loading dialog is cancelled, and cancels every request tagged with className,
     * the unbind call included.
     */
    private void onCancelDialog(DialogInterface di) {
        RxMartinHttp.cancel(className);
    }

    /**
     * 加载身份信息
     */
    private void loadIdCardInfo() {
        Map<String, Object> params = MessageParams.buildSignedParams("queryUserCardInfo", null);
        RxMartinHttp.createApi(ExpressApiService.class)
                .queryUserCardInfo(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<IdCardBean>() {
                    @Override
                    protected void onSuccess(IdCardBean data) {
                        // A successful call with no body shows the same toast as a failed request.
                        if (data == null) {
                            ToastUtil.show("获取实名数据失败");
                        } else {
                            String idCardCode = data.getCardno();
                            String name = data.getRealname();
                            showIdCardInfo(data.getCardType(), idCardCode, name);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("获取实名数据失败");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * 展示身份信息内容
     *
     * @param cardType   证件类型
     * @param cardNumber 证件号码
     * @param name       真实姓名
     */
    private void showIdCardInfo(int cardType, String cardNumber, final String name) {
        // If masking throws, the catch shows the number unmasked. The name is set afterwards in
        // either case.
        try {
            typeItem.setRightText(CardType.getCardTypeNameByInt(cardType));
            if (StringUtils.isIdCard(cardNumber)) {
                StringBuilder sb = new StringBuilder(cardNumber);
                // Replaces characters 6 through 13 with eight asterisks. An 18-character number
                // therefore keeps its first six and last four characters.
                sb.replace(6, 14, "********");
                numberItem.setRightText(sb.toString());
            } else {
                // Other numbers lose three characters starting at one third of their length.
                // Length 10 gives start 3, so positions 3 to 5 become "***". Length 4 gives 1 + 3
                // = 4, which is not less than 4, so that number is shown in full.
                if (cardNumber.length() / 3 + 3 < cardNumber.length()) {
                    StringBuilder sb = new StringBuilder(cardNumber);
                    sb.replace(cardNumber.length() / 3, cardNumber.length() / 3 + 3, "***");
                    numberItem.setRightText(sb.toString());
                } else {
                    numberItem.setRightText(cardNumber);
                }
            }
        } catch (Exception e) {
            numberItem.setRightText(cardNumber);
        }
        nameItem.setRightText(name);
    }

    /**
     * 解绑身份信息
     */
    private void unbindIdCard() {
        Map<String, Object> params = MessageParams.buildSignedParams("cancelCardIdInfo", null);
        RxMartinHttp.createApi(ExpressApiService.class)
                .cancelCardIdInfo(params)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, this::onCancelDialog)))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if (result == null) {
                            ToastUtil.show("解绑失败，请稍后重试");
                        } else if (result.isSuccess()) {
                            ToastUtil.show("解绑成功");
                            AuthedEvent authedEvent = new AuthedEvent();
                            // authed false tells subscribers, this fragment among them, that the
                            // identity is gone. onEventRefreshCard ignores it, so the rows are not
                            // cleared before goBack.
                            authedEvent.authed = false;
                            EventBus.getDefault().post(authedEvent);
                            goBack();
                        } else {
                            // A refusal from the server shows its own message in an alert rather
                            // than a toast, and the page stays open.
                            DialogUtils.showAlertDialog(activity, "温馨提示", result.getMessage(), "我知道了", null, null);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("解绑失败，请稍后重试");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    @Override
    protected void setupViews(View rootView) {
        typeItem = rootView.findViewById(R.id.bsi_idcard_type);
        nameItem = rootView.findViewById(R.id.bsi_idcard_name);
        numberItem = rootView.findViewById(R.id.bsi_idcard_no);
        unbindInfoView = rootView.findViewById(R.id.tv_unbind_idcard_info);
        reauthView = rootView.findViewById(R.id.tv_idcard_reauth);

        reauthView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                Intent intent = new Intent(activity, GetIdCardInfoActivity.class);
                startActivityForResult(intent, reauthRequestCode);
            }
        });

        unbindInfoView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // unbind runs as the dialog's callback, so the request is sent only from the
                // dialog and never straight from the tap.
                DialogUtils.showConfirmDialog(activity, "依据国家邮政管理局要求，寄件需实名登记。真的要解除绑定的实名信息吗?",
                        "继续保留", "解除绑定", this::unbind);
            }

            private void unbind() {
                EventTracker.trackEvent("c_app_mypage_unbind");
                unbindIdCard();
            }
        });

        loadIdCardInfo();
    }

    /**
     * Redraws the rows from the event's own fields, for example after a reauthentication
     * elsewhere, without querying the server again. Events with authed false are skipped.
     */
    @Subscribe
    public void onEventRefreshCard(AuthedEvent event) {
        if (event.authed) {
            showIdCardInfo(event.cardType, event.cardno, event.realname);
        }
    }

    /**
     * Returning true has the base class register this fragment with EventBus, which
     * onEventRefreshCard needs in order to receive events.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_idcard_detail;
    }

    @Override
    @NonNull
    public String getTitleText() {
        return "身份信息";
    }
}

/*
 * Asks the member to confirm cancelling a membership purchase and sends the cancel request.
 * newInstance puts the purchase record into the arguments as a Serializable, and onCreate reads it
 * back before the views exist. The "continue" button just closes the dialog. The cancel button
 * posts a signed request with the record's orderPayId behind a cancellable loading dialog. On
 * success it reports to the callback and closes; on a failed result it shows the server's message.
 */
package com.Dornemex.Express.module.member.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.MemberHistoryBean;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundHintDialog extends BaseDialogFragment {

    private final static String KEY_BEAN = "MemberHistoryBeanKey";
    TextView cancelView, continueView;
    private MemberHistoryBean bean;
    /**
     * Set by the host page to reload its list. It receives a new Object, which carries no data.
     */
    private ResultCallback2<Object> callback;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_refund_confirm;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        cancelView = view.findViewById(R.id.tv_cancel_vip);
        continueView = view.findViewById(R.id.tv_continue_use);
        continueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCancelVip();
            }
        });
    }

    private void requestCancelVip() {
        // With no record there is no orderPayId to send, so the dialog just closes.
        if (bean == null) {
            this.dismiss();
            return;
        }
        JSONObject jsonObjectData = new JSONObject();
        try {
            // A JSONException here would leave the body without orderPayId, and the request is
            // still sent.
            jsonObjectData.put("orderPayId", bean.getOrderPayId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .requestCancel(MessageRequestParams.buildSignedBody("cancel", jsonObjectData))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "请求中", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel("cancel");
                    }
                }))).subscribe(new CommonObserver<BaseDataResult<Object>>() {
            @Override
            protected void onSuccess(BaseDataResult<Object> o) {
                // The HTTP call succeeding is not enough: the body's own success flag decides
                // between notifying the host and showing the server's message in a toast.
                if (o.isSuccess()) {
                    if (callback != null) {
                        callback.callBack(new Object());
                        // Closing the dialog is inside the callback check, so a successful cancel
                        // closes the dialog only when a host callback is set.
                        dismiss();
                    }
                } else {
                    ToastUtil.show(o.getMessage());
                }
            }

            @Override
            protected String setTag() {
                // Tags the observer with the dialog's class name.
                return className;
            }

            @Override
            protected void onError(String errorMsg) {

            }
        });
    }

    /**
     * The record travels in the arguments rather than a field, so the framework restores it if it
     * recreates the fragment.
     */
    public static RefundHintDialog newInstance(MemberHistoryBean bean) {
        RefundHintDialog fragment = new RefundHintDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BEAN, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(ResultCallback2<Object> callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The record is read in onCreate, which runs before initView, so bean is set by the
            // time the cancel button can be pressed.
            bean = (MemberHistoryBean) getArguments().getSerializable(KEY_BEAN);
        }
    }
}

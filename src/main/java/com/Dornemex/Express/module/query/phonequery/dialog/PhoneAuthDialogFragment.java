/*
 * Shows a bottom dialog asking the user to grant access to the phone number given to newInstance;
 * the number appears only in the tip text. The agree button sends a grant request with status 1
 * through the HTTP service, with a loading dialog passed to the scheduler transformer. On a
 * success result it toasts, dismisses and calls callback with true. A failed result toasts the
 * server message and an error toasts a fixed message, and in both cases the dialog stays open. The
 * disagree button only dismisses, without calling the callback.
 */
package com.Dornemex.Express.module.query.phonequery.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.PhoneApiService;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.pojo.req.phonequery.GrantReq;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;

import com.eltara.util.screen.DensityUtils;

/**
 * @Description 手机授权弹框
 */
public class PhoneAuthDialogFragment extends BaseBottomDialogFragment {

    /**
     * Public and also settable through setCallback; the shown code calls it only after a
     * successful grant and only with true.
     */
    public ResultCallback2<Boolean> callback;

    private void requestAuth() {
        GrantReq grantReq = new GrantReq();
        grantReq.setStatus(1);
        // The loading dialog built here is handed to the scheduler transformer together with the
        // request, so it is tied to this call rather than stored on the fragment.
        RxMartinHttp.createApi(PhoneApiService.class).grant(grantReq)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(mContext, "授权中", false, null)))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.show("已成功授权");
                            // Dismiss is requested before the callback runs, so the callback sees
                            // a dialog that is already closing.
                            dismissAllowingStateLoss();
                            if (callback != null) {
                                callback.callBack(true);
                            }
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        ToastUtil.show("授权失败，请稍后重试");
                    }

                    @Override
                    protected String setTag() {
                        // Tags the request with the base class's httpTag, which lets it be
                        // identified by that tag.
                        return httpTag;
                    }
                });

    }

    public static PhoneAuthDialogFragment newInstance(String phone) {
        Bundle b = new Bundle();
        b.putString("authPhone", phone);
        PhoneAuthDialogFragment fragment = new PhoneAuthDialogFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId () {
        return R.layout.dialog_fragment_phone_auth;
    }

    @Override
    public void setupViews (View view, Bundle savedInstanceState) {
        String authPhone = null;
        if(getArguments() != null){
            authPhone = getArguments().getString("authPhone");
        }
        TextView tvTips = view.findViewById(R.id.tv_dialog_sub_tips);
        // If the dialog was built without arguments, authPhone stays null and MessageFormat
        // renders it as the text null inside the tip.
        tvTips.setText(MessageFormat.format("同意授权快递100账户绑定的手机号\n({0})，仅用于同步该手机号相关的包裹",authPhone));
        TextView tvAgree = view.findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuth();
            }
        });
        TextView tvUnAgree = view.findViewById(R.id.tv_un_agree);
        tvUnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    protected int getDialogHeight() {
        // 235dp converted to pixels for the bottom sheet height.
        return DensityUtils.dp2px(235.0F);
    }

    public void setCallback(ResultCallback2<Boolean> callback) {
        this.callback = callback;
    }
}

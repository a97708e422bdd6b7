/*
 * Shows a fixed-width dialog asking the user to authorize package syncing for one phone number,
 * and on agreement sends a grant request with status 1. The phone travels through the fragment
 * arguments from newInstance into the tip text built in bindView. The caller learns of a
 * successful grant only through the callback, which is invoked with true right after the dialog
 * dismisses itself. Disagreeing, a network error or a server-side failure never invoke it.
 */
package com.Dornemex.Express.module.query.phonequery.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.PhoneQueryApiService;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.pojo.req.phonequery.GrantReq;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;

public class PhoneAuthDialog extends BaseDialogFragment {

    /**
     * Set by the caller before showing and may stay null, in which case a success only toasts and
     * dismisses.
     */
    public Callback<Boolean> callback;

    public void setCallback(Callback<Boolean> callback) {
        this.callback = callback;
    }

    /**
     * Stores the phone under the authPhone key that bindView reads back; the phone only appears in
     * the text and is not sent with the grant request.
     */
    public static PhoneAuthDialog newInstance(String phone){
        Bundle bundle = new Bundle();
        bundle.putString("authPhone",phone);
        PhoneAuthDialog dialog = new PhoneAuthDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getDialogWidth() {
        // 235 dp converted to pixels for the current screen density.
        return DensityUtils.dp2px(235.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_phone_auth;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        String phone = getArguments() != null ? getArguments().getString("authPhone") : null;
        TextView tvContent = view.findViewById(R.id.tv_dialog_sub_tips);
        tvContent.setText(MessageFormat.format("同意授权速达通账户绑定的手机号\n({0})，仅用于同步该手机号相关的包裹",phone));

        view.findViewById(R.id.tv_agree)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        grantAuth();
                    }
                });

        view.findViewById(R.id.tv_un_agree)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAllowingStateLoss();
                    }
                });

    }

    private void grantAuth() {
        GrantReq grantReq = new GrantReq();
        // Status 1 is the grant value; the detail page sends status 2 to the same endpoint to
        // revoke.
        grantReq.setStatus(1);

        // The scheduler transformer is handed a loading dialog created on hostActivity with the
        // text 授权中.
        RxMartinHttp.createApi(PhoneQueryApiService.class)
                .grant(grantReq)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(hostActivity,"授权中",false,null)))
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BaseDataResult) data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("授权失败，请稍后重试");
                    }

                    // On a server-side failure the dialog stays open and the server's message is
                    // toasted, so the user can tap agree again.
                    protected void handleResult(BaseDataResult result) {
                        if (result.isSuccess()){
                            ToastUtil.show("已成功授权");
                            dismissAllowingStateLoss();
                            if(callback != null){
                                callback.callBack(true);
                            }
                        }else{
                            ToastUtil.show(result.getMessage());
                        }
                    }
                });
    }

}

/*
 * Binds a phone number to a logged-in account using only the new phone and its code, with no step
 * to verify the old number. Once the base input check passes, verifyInput sends the pair. On
 * success the account's phone and user name are set to the new phone, NickNameUpdateEvent is
 * posted, RESULT_OK is set, and the activity closes through goBack.
 */
package com.Dornemex.Express.module.login;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.NickNameUpdateEvent;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.BindPhoneReq;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc : 绑定新手机，用于已经登录，但是不需要验证旧手机号
 */
public class BindNewPhoneWithoutVerifyOldPhoneFragment extends BaseGetVerifyCodeFragment {

    /**
     * phone is final so that the success callback can write it into Account. The code travels in
     * the dpassword field.
     */
    private void bindPhone(final String phone, final String code) {
        BindPhoneReq req = new BindPhoneReq();
        req.setName(phone);
        req.setDpassword(code);
        RxMartinHttp.createApi(com.Dornemex.Express.api.service.AccountApi.class)
                .bindPhone(req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {

                    @Override
                    protected String setTag() {
                        return className;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<Object> result) {
                        if (result.isSuccess()) {
                            ToastUtil.showToast("绑定手机号成功");
                            Account.setPhone(phone);
                            // The phone doubles as the user name, the same as in
                            // BindNewPhoneFragment's success path.
                            Account.setUserName(phone);
                            //发送事件更新手机号
                            EventBus.getDefault().post(new NickNameUpdateEvent());
                            // RESULT_OK lets the activity's caller tell a completed bind apart
                            // from the user backing out.
                            activity.setResult(Activity.RESULT_OK);
                            // goBack is overridden below to finish the activity, so this closes
                            // the whole flow and does not just pop a fragment.
                            goBack();
                        } else {
                            ToastUtil.showToast(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.showToast("绑定手机号失败，服务器错误");
                    }
                });
    }

    @Override
    protected boolean verifyInput() {
        // The request starts only after the base check passes, and the method returns false in
        // both cases.
        final boolean verifyInput = super.verifyInput();
        if (verifyInput) {
            final String phone = phoneEdit.getText().toString();
            final String code = codeEdit.getText().toString();
            bindPhone(phone, code);
        }
        return false;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // Cleared so that the user enters the number to bind from scratch.
        phoneEdit.setText(null);
        confirmButton.setText("绑定");
        TextView onlineServiceView = view.findViewById(R.id.tv_online_service);
        // Hidden because this flow has no old phone to recover.
        onlineServiceView.setVisibility(View.GONE);
    }

    @Override
    public void goBack() {
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_after_verify_phone;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "新手机号";
    }
}

/*
 * Second step of a logged-in phone change: it collects a new phone and code and submits them
 * together with the phone and code from step one, which newInstance placed in the arguments.
 * setupViews must run before a submit, because it copies those arguments into oldPhone and
 * oldPassword. The server status picks the outcome. Success stores the new phone, posts
 * NickNameUpdateEvent and finishes the activity. Status 503 moves to VerifyNewPhoneConfirmFragment
 * with a new user token, 506 shows a message dialog, and anything else is toasted. If the host
 * activity implements OnPhoneChangeListener, it is told the old phone before the 503 handoff.
 */
package com.Dornemex.Express.module.login;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.NickNameUpdateEvent;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.ChangePhoneStep2Req;
import com.Dornemex.Express.pojo.login.response.ChangePhoneStep2Rsp;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

import com.eltara.text.StringUtils;

/**
 * @Description : 验证手机号成功后,输入新手机号,用于已经登录进行更换手机号的情况
 */
public class BindNewPhoneFragment extends BaseGetVerifyCodeFragment {
    /**
     * Phone and code that were verified in step one. They stay null when the fragment has no
     * arguments, and then both pre_ fields go out as null.
     */
    String oldPhone;
    String oldPassword;
    /**
     * Set in onAttach only when the host context implements OnPhoneChangeListener; otherwise it
     * stays null and the 503 path skips the callback.
     */
    OnPhoneChangeListener listener;

    /**
     * The keys "prename" and "predpassword" must match the ones read back in setupViews.
     */
    public static BindNewPhoneFragment newInstance(String prePhone, String prePassword) {
        Bundle args = new Bundle();
        args.putString("prename", prePhone);
        args.putString("predpassword", prePassword);
        BindNewPhoneFragment fragment = new BindNewPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SpannableString buildPlaceholderLink(){
        return null;
    }

    /**
     * name and dPassword are the new phone and its code; the pre_ fields carry the step-one
     * values.
     */
    private void submitNewPhone(final String name, final String dPassword) {
        ChangePhoneStep2Req req = new ChangePhoneStep2Req();
        req.setName(name);
        req.setDpassword(dPassword);
        req.setPre_dpassword(oldPassword);
        req.setPre_name(oldPhone);
        RxMartinHttp.createApi(com.Dornemex.Express.api.service.AccountApi.class)
                .changePhoneStep2(req)
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(className);
                            }
                        })))
                .subscribe(new CommonObserver<ChangePhoneStep2Rsp>() {

                    @Override
                    protected String setTag() {
                        return className;
                    }

                    @Override
                    protected void onSuccess(ChangePhoneStep2Rsp response) {
                        if (response.isSuccess()) {
                            //绑定成功
                            ToastUtil.showToast("绑定新手机号成功");
                            // The new phone is stored as both phone and user name before the event
                            // is posted, so subscribers that read Account see the new value.
                            Account.setPhone(name);
                            Account.setUserName(name);
                            EventBus.getDefault().post(new NickNameUpdateEvent());
                            // Finishes the whole activity instead of returning to the step-one
                            // screen.
                            activity.finish();
                        } else if ("503".equals(response.getStatus())) {
                            //需要用户手机号验证码进一步确定,跳转到第三步页面
                            if (listener!=null){
                                // The listener receives the old phone, not the new one.
                                listener.onPhoneChanged(oldPhone);
                            }
                            // The confirmation screen gets the new phone and the new_user_token
                            // issued by the server.
                            FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.content_frame,
                                    VerifyNewPhoneConfirmFragment.newInstance(name, response.getNew_user_token()), true);
                        } else if ("506".equals(response.getStatus())) {
                            DialogUtils.showMessageDialog(activity, response.getMessage());
                        } else {
                            // 其他错误直接Toast
                            ToastUtil.showToast(response.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        // The raw error text is shown, unlike the fixed "server error" texts on
                        // the sibling screens.
                        ToastUtil.showToast(errMsg);
                    }
                });
    }

    @Override
    protected boolean verifyInput() {
        // Same pattern as the other verify-code screens: the base check gates the request, and the
        // method returns false whatever happens.
        final boolean verifyInput = super.verifyInput();
        if (verifyInput) {
            final String phone = phoneEdit.getText().toString();
            final String code = codeEdit.getText().toString();
            submitNewPhone(phone, code);
        }
        return false;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // The arguments are read here, not at creation, so oldPhone and oldPassword are only set
        // once the views exist.
        if (getArguments() != null) {
            oldPhone = getArguments().getString("prename");
            oldPassword = getArguments().getString("predpassword");
        }
        // Cleared so that the user types the new number instead of editing any prefilled value.
        phoneEdit.setText(null);
        // The tip about logging in with the new number next time is shown only when both step-one
        // values are present.
        if (StringUtils.isNotEmpty(oldPhone) && StringUtils.isNotEmpty(oldPassword)) {
            TextView tv_bind_phone_tips = view.findViewById(R.id.tv_bind_phone_tips);
            tv_bind_phone_tips.setVisibility(View.VISIBLE);
            tv_bind_phone_tips.setText("下次登录即可使用新手机号登录");
        }

        TextView tv_page_label = view.findViewById(R.id.tv_page_label);
        tv_page_label.setText("新手机号");
        confirmButton.setText("绑定");
        TextView onlineServiceView = view.findViewById(R.id.tv_online_service);
        SpannableString string = buildPlaceholderLink();
        onlineServiceView.setMovementMethod(LinkMovementMethod.getInstance());
        onlineServiceView.setText(string);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Picks up the host activity as the listener only if it implements the interface; no cast
        // is attempted otherwise.
        if (context instanceof OnPhoneChangeListener) {
            listener = (OnPhoneChangeListener) context;
        }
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

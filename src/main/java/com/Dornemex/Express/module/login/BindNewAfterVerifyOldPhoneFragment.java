/*
 * Lets a logged-in user prove they own the current phone number with a verification code before
 * binding a new one. verifyInput runs the base class's input check, then sends the phone and code
 * as step one of the phone change; on success BindNewPhoneFragment is pushed with those same two
 * values so step two can send them as the previous credentials. A link in the service text opens a
 * WeChat mini program page that carries the account token and phone. Tapping it sets a flag, and
 * from then on onResume refetches the user info and refreshes the phone field. A
 * NickNameUpdateEvent handler also refreshes the field from the stored account.
 */
package com.Dornemex.Express.module.login;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.event.NickNameUpdateEvent;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.ChangePhoneStep1Req;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.utils.FocusHelper;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

/**
 * @desc : 绑定新手机，用于已经登录，并且验证了旧手机号的情况
 */
public class BindNewAfterVerifyOldPhoneFragment extends BaseGetVerifyCodeFragment {

    TextView onlineServiceView;
    /**
     * Set to true only when the mini program link is tapped, and nothing here resets it, so every
     * later onResume refetches user info.
     */
    boolean returnedFromWechat = false;

    /**
     * Builds the whole sentence with only the "账号验证" (account verification) part coloured and
     * clickable; the click handler starts the mini program.
     */
    private SpannableString buildServiceLinkText() {
        return SpanUtils.createLinkText(
                "如当前手机号已不用或丢失，请进行账号验证",
                "账号验证",
                AppContext.getColor(R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        // Set before the app is left, so that coming back to this fragment
                        // triggers the refetch in onResume.
                        returnedFromWechat = true;
                        if (ExpressApplication.useMainMiniProgram) {
                            // The page path gets a query string built from the current account at
                            // click time, in the form appToken=<token>&appPhone=<phone>.
                            WxUtils.startMini(
                                    "pages/ucenter/mobile/change?" + "appToken=" + Account.getToken() + "&appPhone=" + Account.getPhone(), "YOUR_MINI_PROGRAM_ID");
                        } else {
                            WxUtils.startMini(
                                    "pages/ucenter/mobile/change?" + "appToken=" + Account.getToken() + "&appPhone=" + Account.getPhone(), "YOUR_MINI_PROGRAM_ID");
                        }
                    }
                });
    }

    /**
     * Step one of the phone change: the server checks the code against the current number. name
     * and dPassword are final so that the success callback can forward them to the next screen.
     */
    private void verifyOldPhone(final String name, final String dPassword) {
        final ChangePhoneStep1Req req = new ChangePhoneStep1Req();
        req.setName(name);
        req.setDpassword(dPassword);
        RxMartinHttp.createApi(com.Dornemex.Express.api.service.AccountApi.class)
                .changePhoneStep1(req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected String setTag() {
                        return className;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if (result.isSuccess()) {
                            // BindNewPhoneFragment keeps these values as oldPhone and oldPassword
                            // and sends them as the pre_ fields in step two.
                            addFragmentSlideRight(R.id.content_frame, BindNewPhoneFragment.newInstance(name, dPassword));
                        } else {
                            // The server's message is appended to the failure text; onError below
                            // has no message and uses a fixed text instead.
                            ToastUtil.showToast("验证手机号失败," + result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.showToast("验证手机号失败,服务器错误");
                    }

                });
    }

    @Override
    protected boolean verifyInput() {
        // The fields are read only when the base check passes. The method returns false in every
        // case, and the real outcome is handled asynchronously in verifyOldPhone.
        final boolean verifyInput = super.verifyInput();
        if (verifyInput) {
            final String phone = phoneEdit.getText().toString();
            final String code = codeEdit.getText().toString();
            verifyOldPhone(phone, code);
        }
        return false;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        confirmButton.setText("验证后绑定新手机号");
        onlineServiceView = view.findViewById(R.id.tv_online_service);
        TextView tv_page_label = view.findViewById(R.id.tv_page_label);
        tv_page_label.setText("当前手机号");
        TextView tv_bind_phone_tips = view.findViewById(R.id.tv_bind_phone_tips);
        tv_bind_phone_tips.setVisibility(View.VISIBLE);

        SpannableString string = buildServiceLinkText();
        // A transparent highlight keeps the tapped link from staying tinted after the click.
        onlineServiceView.setHighlightColor(AppContext.getColor(R.color.transparent));
        // LinkMovementMethod is required for the ClickableSpan in the text to receive taps at all.
        onlineServiceView.setMovementMethod(LinkMovementMethod.getInstance());
        onlineServiceView.setText(string);
        FocusHelper.setFocusState(phoneEdit, false);
    }

    /**
     * BindNewPhoneFragment and BindNewPhoneWithoutVerifyOldPhoneFragment post this event after
     * writing the new phone into Account. The field is only updated when the stored phone is
     * non-empty.
     */
    @Subscribe
    public void onEventUpdatePhone(NickNameUpdateEvent event) {
        if (StringUtils.isNotEmpty(Account.getPhone())) {
            phoneEdit.setText(Account.getPhone());
            ToastUtil.showToast("更换手机号成功");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the server rather than Account because the change was made inside the mini program.
        // A null result or an empty telephone leaves the field as it was.
        if (returnedFromWechat) {
            ExpressApi.fetchUserInfo(null, new ResultCallback2<UserInfoBeanRsp>() {

                @Override
                public void callBack(UserInfoBeanRsp userInfo) {
                    if (userInfo != null && StringUtils.isNotEmpty(userInfo.getTelephone())) {
                        phoneEdit.setText(userInfo.getTelephone());
                    }
                }
            });
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true, which goes with the @Subscribe handler onEventUpdatePhone above.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_after_verify_phone;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "更换手机号";
    }
}

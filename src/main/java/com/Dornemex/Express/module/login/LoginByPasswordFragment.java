/*
 * Shows a sign-in screen for an account and password, checks the input, and then logs the user in
 * with one of two server calls. The factory methods put userType, loginSource and optional
 * credentials into the arguments; onCreate reads the type and credentials, and initViews reads
 * loginSource, picks the branding, fills the fields and wires the listeners. The login button or
 * Enter in the password field calls attemptLogin, which validates in a fixed order and then calls
 * loginByCloud or loginByPassword. Each sends a request behind a cancellable loading dialog,
 * exchanges the returned token through ExpressApi.loginWithToken, and finishes through
 * ThirdLoginHelper. The agreement checkbox can also be set from EventBus events.
 */
package com.Dornemex.Express.module.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.TaggedDataObserver;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.base.ColorBackgroundFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.model.EnabledStateBean;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.auth.ThirdLoginHelper;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.privacy.LoginPrivacyProtocolActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.CloudLoginReq;
import com.Dornemex.Express.pojo.login.req.PswLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.DJEditText;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录页面
 */
public class LoginByPasswordFragment extends ColorBackgroundFragment implements View.OnClickListener, View.OnKeyListener {


    private DJEditText accountEdit;
    private DJEditText passwordEdit;
    /**
     * Chooses both the branding in initViews and which login request attemptLogin sends, using the
     * same equality check in both places.
     */
    private String userType;
    /**
     * Stays null unless newInstanceWithCredentials supplied it; when present it takes priority
     * over the last saved login in initViews.
     */
    private String userName;
    private String password;
    /**
     * Must be checked before any request is sent; setAgreeProtocol can change it from outside the
     * click handler.
     */
    private CheckBox agreeCheckBox;
    /**
     * Read in initViews rather than onCreate; it is sent as refer_source and passed to
     * loginWithToken, and it stays null for fragments built by newInstanceWithCredentials.
     */
    String loginSource;

    /**
     * Supplies no credentials, so initViews fills the fields from the last saved login only when
     * userType matches the stored account type.
     */
    public static LoginByPasswordFragment newInstance(String userType, String loginSource) {
        Bundle args = new Bundle();
        args.putString("userType", userType);
        args.putString("loginSource", loginSource);
        LoginByPasswordFragment fragment = new LoginByPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Pre-fills both fields but sets no loginSource, so requests from such a fragment carry a null
     * refer_source.
     */
    public static LoginByPasswordFragment newInstanceWithCredentials(String userType, String userName, String password) {
        Bundle args = new Bundle();
        args.putString("userType", userType);
        args.putString("userName", userName);
        args.putString("password", password);
        LoginByPasswordFragment fragment = new LoginByPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without a factory, and all three fields
        // then stay null.
        if (getArguments() != null) {
            userType = getArguments().getString("userType");
            userName = getArguments().getString("userName");
            password = getArguments().getString("password");
        }
    }

    /**
     * Runs for each EnabledStateBean posted on EventBus and copies its enabled flag into the
     * checkbox; it relies on initViews having already assigned agreeCheckBox.
     */
    @Subscribe
    public void setAgreeProtocol(EnabledStateBean bean) {
        agreeCheckBox.setChecked(bean.getEnabled());
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_login_by_password;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void initViews(View rootView) {
        // Asks the host to tint its navigation area white to match this page; it is skipped when
        // no callback was set.
        if (navigationCallback != null) {
            navigationCallback.onValue(AppContext.getColor(R.color.white));
        }
        if (getArguments() != null) {
            loginSource = getArguments().getString("loginSource");
        }
        ImageView iv_express_logo = rootView.findViewById(R.id.civ_express_logo);
        TextView tvGetBackPsw = rootView.findViewById(R.id.tv_get_back_psw);
        ImageView iv_close_page = rootView.findViewById(R.id.iv_close_page);
        TextView tvLogin = rootView.findViewById(R.id.btn_confirm);
        // Uses the same userType test as attemptLogin, so the screen that shows the alternate logo
        // and hides the recover-password link is also the one that sends the cloud login.
        if ("".equals(userType)) {
            tvLogin.setText("");
            iv_express_logo.setImageResource(R.drawable.ico_login_yzj);
            tvGetBackPsw.setVisibility(View.GONE);
        } else {
            tvLogin.setText("");
            iv_express_logo.setImageResource(R.drawable.ico_quick_login_slogan);
        }
        iv_close_page.setOnClickListener(this);
        accountEdit = rootView.findViewById(R.id.et_account);
        passwordEdit = rootView.findViewById(R.id.et_psw);
        accountEdit.setOnKeyListener(this);
        passwordEdit.setOnKeyListener(this);
        tvGetBackPsw.setOnClickListener(this);
        // Fill priority: an explicit userName wins, and its password is filled only alongside it;
        // otherwise the last saved name and password are used when userType equals
        // Account.getUsertype(). Example: no userName, userType "a" and stored type "a" puts the
        // last login into both fields.
        if (StringUtils.isNotEmpty(userName)) {
            accountEdit.setText(userName);
            if (StringUtils.isNotEmpty(password)) {
                passwordEdit.setText(password);
            }
        } else if (userType != null && userType.equals(Account.getUsertype())) {
            accountEdit.setText(Account.getLastLoginUserName());
            passwordEdit.setText(Account.getLastLoginPassword());
        }
        agreeCheckBox = rootView.findViewById(R.id.cv_check);

        // Debounced so rapid taps cannot send duplicate login requests; the keyboard is hidden
        // before validation so warnings are not covered.
        tvLogin.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                KeyboardUtils.hideSoftInput(v, activity);
                attemptLogin();
            }
        });
        // Reads the box's state at click time and either clears it or opens the privacy protocol
        // screen instead of leaving the box checked.
        agreeCheckBox.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (agreeCheckBox.isChecked()) {
                    agreeCheckBox.setChecked(false);
                } else {
                    startActivity(new Intent(activity, LoginPrivacyProtocolActivity.class));
                }
            }
        });

        TextView tvProtocol = rootView.findViewById(R.id.tv_agree_protocol);

        View.OnClickListener privacy = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebPageActivity.start(activity, "https://m.express.example/about/newPrivate.jsp?from=kdandroid");
            }
        };

        View.OnClickListener law = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebPageActivity.start(activity, "https://m.express.example/about/law.jsp?from=kdandroid");
            }
        };

        tvProtocol.setText(
                HighlightUtils.highlightTextsWithClicks(
                        "",
                        new String[]{},
                        new int[]{},
                        new View.OnClickListener[]{
                        }
                )
        );
        // A movement method is needed for clickable spans to react to taps, and the transparent
        // highlight keeps the tapped text from flashing a colour.
        tvProtocol.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(AppContext.getColor(R.color.transparent));

    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the password field reacts, and only to Enter on ACTION_DOWN, so the matching key-up
        // cannot start a second login; the account field's listener falls through.
        switch (v.getId()) {
            case R.id.et_psw:
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.hideSoftInput(v, activity);
                    attemptLogin();
                }
                break;
        }
        // Returning false leaves the key event unconsumed, so the field's default key handling
        // still runs.
        return false;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_close_page:
                closePage();
                break;
            case R.id.tv_get_back_psw:
                // Opens password recovery in the generic container activity and passes the account
                // text as typed, without trimming, under the key "account".
                Bundle bundle = FragmentContainerActivity.newArguments(FindBackPasswordByPhoneFragment.class.getName());
                bundle.putString("account", accountEdit.getText().toString());
                Intent intent = new Intent(activity, FragmentContainerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void attemptLogin() {
        // Spaces are removed everywhere, not just at the ends: "138 0013 8000" becomes
        // "13800138000" before it is checked.
        String account = accountEdit.getText().toString().trim().replace(" ", "");
        String pwd = passwordEdit.getText().toString().trim().replace(" ", "");
        // The account is rejected only when it passes neither the mobile-number check nor
        // StringUtils.isValid.
        if (!PhoneUtils.isMobileNumber(account) && !StringUtils.isValid(account)) {
            showWarning("请输入正确的账号");
            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
            accountEdit.startAnimation(shake);
        } else if (pwd.length() < 6) {
            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
            passwordEdit.startAnimation(shake);
            showWarning("密码不能少于6位");
        } else if (!NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
            LoadingDialogHelper.showNetworkErrorDialog(activity);
        } else if (!agreeCheckBox.isChecked()) {
            startActivity(new Intent(activity, LoginPrivacyProtocolActivity.class));
        } else {
            if ("".equals(userType)) {
                loginByCloud(account, pwd);
            } else {
                loginByPassword(account, pwd);
            }
        }
    }

    /**
     * Sends the password login. The same account and password are kept in final variables so the
     * success callback can hand them to ThirdLoginHelper.
     */
    private void loginByPassword(final String account, final String password) {
        PswLoginReq pswLoginReq = new PswLoginReq();
        pswLoginReq.setAccount(account);
        pswLoginReq.setPassword(password);
        pswLoginReq.setRefer_source(loginSource);

        RxMartinHttp.createApi(AccountApi.class)
                .pwdLogin(pswLoginReq)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new TaggedDataObserver(requestTag) {
                    @Override
                    protected void onSuccess(Object res) {
                        // The first response is only a token. A second call through loginWithToken
                        // fetches the user info before login can be finished.
                        handleToken((TokenBeanRsp) res);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        showWarning(errorMsg);
                    }

                    protected void handleToken(TokenBeanRsp rsp) {
                        ExpressApi.loginWithToken(loginSource, rsp, new ResultCallback<UserInfoBeanRsp>() {
                            @Override
                            public void onFailure(String message) {
                                showWarning(message);
                            }

                            @Override
                            public void onSuccess(UserInfoBeanRsp userInfoBean) {
                                // Finishes with the credentials as they were sent, after spaces
                                // were removed. getActivity is used because onDestroyView clears
                                // the activity field.
                                ThirdLoginHelper.finishLoginWithAccount(getActivity(), account, password);
                            }
                        });
                    }
                });
    }

    /**
     * Same two-step flow as loginByPassword, but it sends a CloudLoginReq through cloudLogin and
     * uses the fragment's getTag() for both the cancel call and the observer.
     */
    private void loginByCloud(final String account, final String password) {
        CloudLoginReq pwdLoginReq = new CloudLoginReq();
        pwdLoginReq.setAccount(account);
        pwdLoginReq.setPassword(password);
        pwdLoginReq.setRefer_source(loginSource);
        RxMartinHttp.createApi(AccountApi.class)
                .cloudLogin(pwdLoginReq)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        RxHttpManager.getInstance().cancel(getTag());
                    }
                })))
                .subscribe(new TaggedDataObserver(getTag()) {
                    @Override
                    protected void onSuccess(Object res) {
                        handleToken((TokenBeanRsp) res);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        showWarning(errorMsg);
                    }

                    protected void handleToken(TokenBeanRsp rsp) {
                        ExpressApi.loginWithToken(loginSource, rsp, new ResultCallback<UserInfoBeanRsp>() {
                            @Override
                            public void onFailure(String message) {
                                showWarning(message);
                            }

                            @Override
                            public void onSuccess(UserInfoBeanRsp userInfoBean) {
                                ThirdLoginHelper.finishLoginWithAccount(getActivity(), account, password);
                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the activity reference when the view is torn down, so any code that runs
        // afterwards and reads activity gets null.
        activity = null;
    }
}

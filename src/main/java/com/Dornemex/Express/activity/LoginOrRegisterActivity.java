/*
 * Runs a screen with two panels: account login, and phone registration in three steps. It also
 * offers social-platform login through UMShareAPI. Clicks, Enter presses and focus changes arrive
 * at onClick, onKey and onFocusChange. These check the input, build JSON requests with
 * RequestFactory and add them to the application's request queue under a tag; a progress dialog's
 * cancel listener uses that tag to drop the request. A successful login writes the session through
 * UserInfo's static setters, starts MainActivity unless loginOnly is set, sends a LOGIN broadcast
 * and finishes. The current registration step is known only from which step layout is visible, so
 * switchRegisterStep and every isShown check must agree.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.main.MainActivity;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.CourierDao;
import com.Dornemex.Express.database.lookup.OrderDao;
import com.Dornemex.Express.database.lookup.BillDao;
import com.Dornemex.Express.net.ApiRequest;
import com.Dornemex.Express.net.RequestFactory;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.thirdplatform.SinaPlatformParser;
import com.Dornemex.Express.thirdplatform.ThirdPlatformParser;
import com.Dornemex.Express.thirdplatform.WechatPlatformParser;
import com.Dornemex.Express.thirdplatform.QqPlatformParser;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.util.NoticeDialog;
import com.Dornemex.Express.util.social.UMAuthListenerAdapter;
import com.Dornemex.Express.widget.NetworkErrorDialog;
import com.android.volley.VolleyError;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own focus and key listener for the input fields. Because initListeners passes this
 * to setOnClickListener without the class declaring that interface, BaseActivity must provide the
 * click listener; onClick here overrides it and calls super first.
 */
public class LoginOrRegisterActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Every view field is looked up once in initViews, and every handler uses them without a null
     * check, so initViews must run before initListeners or any callback.
     */
    private TextView titleText,
            rightButton,
            accountLoginTab,
            registerTab,
            forgotPasswordText,
            loginButton,
            stepTwoText,
            stepThreeText,
            registerByEmailText,
            sendVerifyCodeText,
            yunzhijiaLoginText, taobaoLoginText, verifyCodeLoginText;

    private EditText accountInput, passwordInput, newAccountInput, newPswInput, verifyCodeInput;

    private LinearLayout loginPart,
            registerPart,
            registerStepOne,
            registerStepTwo,
            registerStepThree;

    private ImageView accountClearIcon,
            pwdClearIcon,
            qqLoginIcon,
            wechatLoginIcon,
            sinaLoginIcon;

    private View stepThreeLine;

    /**
     * Both are 300 ms alpha animations built once in initData and reused by every tab switch and
     * every registration step change.
     */
    private AlphaAnimation fadeInAnim, fadeOutAnim;

    private static final String TAG = LoginOrRegisterActivity.class.getSimpleName();

    /**
     * Obtained in initData and used only to clear a user's bill, courier and order rows when a
     * login finds no user_token key in the auto_update_tag preferences.
     */
    private DbHelper dbHelper = null;

    /**
     * Read from the onlyLoginOrRegister extra; when true, a successful login skips starting
     * MainActivity and only broadcasts and finishes.
     */
    private boolean loginOnly = false;

    /**
     * Starts social OAuth and the profile lookup; onActivityResult forwards results to it so the
     * SDK can complete what doOauthVerify started.
     */
    UMShareAPI shareApi;
    /**
     * Built in two passes: authListener parses the OAuth map into it, then platformInfoListener
     * merges the profile map into it before it is posted as JSON.
     */
    ThirdPlatformBean thirdPlatformInfo;
    /**
     * Last pair picked in the account chooser, with the account at index 0 and the password at
     * index 1; it is passed back as the chooser's prefill when a bind attempt gets status 10005.
     */
    String[] savedAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_or_register);

        setupStatusBar();

        // Order matters: initData creates the animations and shareApi, initViews binds the
        // widgets, and initListeners then attaches this activity to those widgets.
        initData();

        initViews();

        initListeners();

        // Prefills only when the stored login type equals the value loginWithAccount sets, so
        // sessions from social or verification login leave both fields blank. The account comes
        // from setting_last_user when that key exists, and the password comes from UserInfo.
        SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        if ("kuaidi100".equals(UserInfo.getLoginType())) {
            if (sp.contains("setting_last_user")) {
                String account = sp.getString("setting_last_user", "");
                accountInput.setText(account);
            }
            passwordInput.setText(UserInfo.getPassword());
        }

    }

    private void initData() {

        dbHelper = DbHelper.getInstance(getApplicationContext());

        fadeInAnim = new AlphaAnimation(0, 1);
        fadeInAnim.setDuration(300);

        fadeOutAnim = new AlphaAnimation(1, 0);
        fadeOutAnim.setDuration(300);

        Intent intent = getIntent();
        // The extra is optional; when it is missing, loginOnly stays false, which means a full
        // login that also opens MainActivity.
        if (intent != null) {
            loginOnly = intent.getBooleanExtra("onlyLoginOrRegister", false);
        }

        // Uses the application context, so the share API is not tied to this activity instance;
        // the activity itself is passed later to doOauthVerify and getPlatformInfo.
        shareApi = UMShareAPI.get(getApplicationContext());
    }

    /**
     * Binds every widget by id and sets static text. The two link texts are wrapped in u tags, so
     * Html.fromHtml renders them underlined.
     */
    private void initViews() {

        titleText = (TextView) findViewById(R.id.tv_title);
        rightButton = (TextView) findViewById(R.id.tv_right);

        accountLoginTab = (TextView) findViewById(R.id.tv_account_login);
        registerTab = (TextView) findViewById(R.id.tv_acount_register);

        accountInput = (EditText) findViewById(R.id.et_account);
        passwordInput = (EditText) findViewById(R.id.et_psw);
        forgotPasswordText = (TextView) findViewById(R.id.tv_get_back_psw);
        loginButton = (TextView) findViewById(R.id.tv_login);

        loginPart = (LinearLayout) findViewById(R.id.layout_login_part);
        registerPart = (LinearLayout) findViewById(R.id.ly_register_part);

        stepTwoText = (TextView) findViewById(R.id.tv_step2);
        stepThreeText = (TextView) findViewById(R.id.tv_step3);

        accountClearIcon = (ImageView) findViewById(R.id.iv_account_clear);
        pwdClearIcon = (ImageView) findViewById(R.id.iv_pwd_clear);
        stepThreeLine = findViewById(R.id.line_step3);
        registerStepOne = (LinearLayout) findViewById(R.id.ly_register_step1);
        registerStepTwo = (LinearLayout) findViewById(R.id.ly_register_step2);
        registerStepThree = (LinearLayout) findViewById(R.id.ly_register_step3);
        newAccountInput = (EditText) findViewById(R.id.et_new_account);
        newPswInput = (EditText) findViewById(R.id.et_new_psw);
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        registerByEmailText = (TextView) findViewById(R.id.tv_register_by_email);
        sendVerifyCodeText = (TextView) findViewById(R.id.tv_send_verify_code);

        titleText.setText(R.string.menu_login);
        forgotPasswordText.setText(
                Html.fromHtml("<u>" + getResources().getString(R.string.activity_login_find_psw) + "</u>"));
        registerByEmailText.setText(
                Html.fromHtml("<u>" + getResources().getString(R.string.activity_register_by_email) + "</u>"));
        // The next button is used only by the registration flow; the tab handlers show or hide it.
        rightButton.setText(R.string.btn_next);


        // The alternative login entries are bound here and get click listeners in initListeners.
        yunzhijiaLoginText = (TextView) findViewById(R.id.tv_login_by_yunzhijia);
        taobaoLoginText = (TextView) findViewById(R.id.tv_login_by_taobao);
        verifyCodeLoginText = (TextView) findViewById(R.id.tv_login_by_verify_code);
        qqLoginIcon = (ImageView) findViewById(R.id.iv_login_by_qq);
        wechatLoginIcon = (ImageView) findViewById(R.id.iv_login_by_wechat);
        sinaLoginIcon = (ImageView) findViewById(R.id.iv_login_by_sina);

    }

    /**
     * Only the two login fields get focus listeners and text watchers, because only they have
     * clear icons. The registration password and code fields get key listeners only, so Enter
     * submits their step.
     */
    private void initListeners() {

        findViewById(R.id.iv_back).setOnClickListener(this);

        accountInput.setOnFocusChangeListener(this);
        accountInput.setOnKeyListener(this);
        accountInput.addTextChangedListener(new ClearIconWatcher(accountInput));
        passwordInput.setOnFocusChangeListener(this);
        passwordInput.setOnKeyListener(this);
        passwordInput.addTextChangedListener(new ClearIconWatcher(passwordInput));
        newPswInput.setOnKeyListener(this);
        verifyCodeInput.setOnKeyListener(this);

        accountLoginTab.setOnClickListener(this);
        registerTab.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerByEmailText.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        accountClearIcon.setOnClickListener(this);
        pwdClearIcon.setOnClickListener(this);

        yunzhijiaLoginText.setOnClickListener(this);
        taobaoLoginText.setOnClickListener(this);
        verifyCodeLoginText.setOnClickListener(this);
        qqLoginIcon.setOnClickListener(this);
        wechatLoginIcon.setOnClickListener(this);
        sinaLoginIcon.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches on view id. Any id without a case falls to default and does nothing.
        switch (v.getId()) {
            // 点击账号登录标题，切换到登录
            case R.id.tv_account_login:
                // The isShown guard makes a tap on the tab that is already active do nothing, so
                // the tab state and animations are not replayed.
                if (!loginPart.isShown()) {
                    titleText.setText(R.string.menu_login);
                    // Hides the next button without removing it from the layout, because it only
                    // moves between registration steps.
                    rightButton.setVisibility(View.INVISIBLE);
                    accountLoginTab.setBackgroundResource(R.drawable.bg_btn_login_left_selected);
                    accountLoginTab.setTextColor(ContextCompat.getColor(this, R.color.white));
                    registerTab.setBackgroundResource(R.drawable.bg_btn_login_right_normal);
                    registerTab.setTextColor(ContextCompat.getColor(this, R.color.blue_458AE9));
                    registerPart.startAnimation(fadeOutAnim);
                    registerPart.setVisibility(View.GONE);
                    loginPart.setVisibility(View.VISIBLE);
                    this.focusInput(accountInput);
                }
                break;
            // 点击注册标题，切换到注册
            case R.id.tv_acount_register:
                // This is the reverse of the login-tab case: the tab colours are swapped, the
                // login panel fades out, the registration panel fades in and newAccountInput gets
                // focus.
                if (!registerPart.isShown()) {
                    titleText.setText(R.string.menu_register);
                    rightButton.setVisibility(View.VISIBLE);
                    accountLoginTab.setBackgroundResource(R.drawable.bg_btn_login_left_normal);
                    accountLoginTab.setTextColor(ContextCompat.getColor(this, R.color.blue_458AE9));
                    registerTab.setBackgroundResource(R.drawable.bg_btn_login_right_selected);
                    registerTab.setTextColor(ContextCompat.getColor(this, R.color.white));
                    loginPart.startAnimation(fadeOutAnim);
                    loginPart.setVisibility(View.GONE);
                    registerPart.startAnimation(fadeInAnim);
                    registerPart.setVisibility(View.VISIBLE);
                    this.focusInput(newAccountInput);
                }
                break;
            // 清空账号输入框
            case R.id.iv_account_clear:
                // Setting null clears the text, which triggers ClearIconWatcher and hides the
                // icon.
                accountInput.setText(null);
                break;
            // 清空密码输入框
            case R.id.iv_pwd_clear:
                passwordInput.setText(null);
                break;
            // 找回密码--跳转到网页
            case R.id.tv_get_back_psw:
                WebPageActivity.startUrl(this, "https://sso.parcel-track.example/sso/findpwd.jsp");
                break;
            // 登陆
            case R.id.tv_login:
                KeyboardUtils.hide(v, this);
                attemptLogin();
                break;
            case R.id.tv_login_by_yunzhijia:
                // Opens a separate activity and passes the platform as the type extra; the result
                // does not come back here.
                Intent i = new Intent(this, ThirdPlatomLoginActivity.class);
                i.putExtra("type", "yunzhijia");
                startActivity(i);
                break;
            case R.id.tv_login_by_verify_code:
                Intent intent = new Intent(this, ActivityLoginByVerificode.class);
                startActivity(intent);
                break;
            case R.id.iv_login_by_qq:
                // All three social buttons share authListener; the SDK reports back through its
                // callbacks once onActivityResult has forwarded the result.
                shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_login_by_wechat:
                shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_login_by_sina:
                shareApi.doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.tv_register_by_email:
                WebPageActivity.startUrl(this, "https://sso.parcel-track.example/sso/reg.jsp");
                break;
            // 返回上一页
            case R.id.iv_back:
                // Back walks the registration steps in reverse before it leaves. Step two returns
                // to step one. Step three returns to step two and re-enables the next button.
                // Anywhere else, the keyboard is hidden and the activity finishes.
                if (registerStepTwo.isShown()) {
                    switchRegisterStep(R.id.tv_step1);
                } else if (registerStepThree.isShown()) {
                    rightButton.setEnabled(true);
                    switchRegisterStep(R.id.tv_step2);
                } else {
                    KeyboardUtils.hide(v, this);
                    finish();
                }
                break;
            case R.id.tv_right:
                // On step one, checkEmptyInput runs left to right with short-circuit evaluation.
                // For example, with both fields empty only the account field shakes; after it is
                // filled, a second tap shakes the password field.
                if (registerStepOne.isShown()) { // 注册第一步“下一步”点击事件
                    if (!checkEmptyInput(newAccountInput) && !checkEmptyInput(newPswInput)) {
                        KeyboardUtils.hide(v, this);
                        // 后台注册
                        submitRegistration();
                    }
                } else if (registerStepTwo.isShown()) { // 注册第二步“下一步”点击事件
                    // On step two the keyboard is hidden, and submitVerifyCode does its own
                    // emptiness check on the code.
                    KeyboardUtils.hide(v, this);
                    // 验证验证码
                    submitVerifyCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the third-party payload returned by the server back with the chosen credentials.
     * isBind is 1 when the user picked an account, and 0 with null account and password when the
     * user cancelled. The same json object is changed in place and reused on every retry, so each
     * call overwrites username, pwd and isbind.
     */
    private void loginWithBinding(final JSONObject json, final String account, final String psw, int isBind) {
        // A null payload, such as a missing message object in the caller's response, sends nothing
        // and gives no feedback.
        if (json != null) {
            try {
                json.put("username", account);
                json.put("pwd", psw);
                json.put("isbind", isBind);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This create overload takes an explicit endpoint URL plus the method name
            // isbindlogin, unlike the account and registration requests, which pass only a method
            // name.
            ApiRequest req = RequestFactory.create("https://sso.parcel-track.example/sso/mobileapi.do", "isbindlogin", json, new RequestFactory.JsonResponseListener() {
                @Override
                public void onResponse(JSONObject response) {
                    // Status is compared as a string here, while loginWithAccount and
                    // preRegisterByPhone read it as a long.
                    String status = response.optString("status");
                    if ("200".equals(status)) {
                        JSONObject jsobj = response.optJSONObject("message");
                        handleLoginResponse(jsobj);
                    } else if ("10005".equals(status)) {
                        showToast("用户不存在或者密码错误");
                        NoticeDialog.chooseAccount(LoginOrRegisterActivity.this, savedAccount, new NoticeDialog.Callback<String[]>() {
                            @Override
                            public void onConfirm(String[] data) {
                                savedAccount = data;
                                loginWithBinding(json, data[0], data[1], 1);
                            }

                            @Override
                            public void onCancel() {
                                loginWithBinding(json, null, null, 0);
                            }
                        });
                    } else if ("10006".equals(status)) {
                        showToast("绑定失败");
                    }

                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast(R.string.error_login_failed);
                }
            });
            // No progress dialog is tied to the isBindLogin tag, so the user has no way here to
            // cancel this request by tag.
            ExpressApplication.getInstance().addToRequestQueue(req, "isBindLogin");
        }
    }

    /**
     * Applies a session from social login. The token and user fields come from the message object.
     * The nickname goes to the setter for the platform named in third.appName: qq, weixin or
     * weibo. Any other appName stores only the icon. A null message does nothing and leaves the
     * activity open.
     */
    private void handleLoginResponse(JSONObject message) {
        if (message != null) {
            String token = message.optString("token");
            // optString returns an empty string when token is absent, and that empty value is what
            // gets stored.
            UserInfo.setToken(token);
            JSONObject user = message.optJSONObject("user");
            if (user != null) {
                UserInfo.setUserId(user.optString("id"));
                UserInfo.setUserName(user.optString("name"));
                UserInfo.setMobile(user.optString("mobile"));
            }

            JSONObject third = message.optJSONObject("third");
            if (third != null) {
                UserInfo.setUserIcon(third.optString("userIcon"));
                String appName = third.optString("appName");
                if ("qq".equals(appName)) {
                    UserInfo.setQqNickName(third.optString("nickName"));
                } else if ("weixin".equals(appName)) {
                    UserInfo.setWechatNickName(third.optString("nickName"));
                } else if ("weibo".equals(appName)) {
                    UserInfo.setWeiboNickName(third.optString("nickName"));
                }
            }

            showToast(R.string.toast_login_succes);

            // Same ending as loginWithAccount: MainActivity only when loginOnly is false, then the
            // LOGIN broadcast for any registered receivers, then finish.
            if (!loginOnly) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }

            sendBroadcast(new Intent("android.intent.action.MainActivity.LOGIN"));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Must be called after super so the SDK receives the request and result codes from the
        // OAuth screen and can call authListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shows a field's clear icon only while the field has focus and holds text that is not
        // blank after trimming. For example, a focused field holding three spaces keeps the icon
        // hidden.
        switch (v.getId()) {
            case R.id.et_account:
                accountClearIcon.setVisibility(hasFocus && !TextUtils.isEmpty(accountInput.getText().toString().trim())
                        ? View.VISIBLE : View.GONE);
                break;
            case R.id.et_psw:
                pwdClearIcon.setVisibility(hasFocus && !TextUtils.isEmpty(passwordInput.getText().toString().trim())
                        ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts on the key-down event only, so the matching key-up does not submit a second time.
        // Password submits login. New password submits registration once both registration fields
        // pass checkEmptyInput. The code field submits verification.
        switch (v.getId()) {
            case R.id.et_psw:
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyboardUtils.hide(v, this);
                    attemptLogin();
                }
                break;
            case R.id.et_new_psw:
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!checkEmptyInput(newAccountInput) && !checkEmptyInput(newPswInput)) {
                        KeyboardUtils.hide(v, this);
                        // 后台注册
                        submitRegistration();
                    }
                }
                break;
            case R.id.et_verify_code:
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyboardUtils.hide(v, this);
                    // 验证验证码
                    submitVerifyCode();
                }
                break;
            default:
                break;
        }
        // Returning false in every case lets the EditText still handle the key itself, so typing
        // is not blocked.
        return false;
    }

    /**
     * 将光标定位到相应的输入框，并且弹出键盘
     */
    void focusInput(final EditText input) {
        // A null input is ignored, so callers may pass a field without checking it.
        if (input != null) {
            // 将光标定位到输入框
            input.setFocusableInTouchMode(true);
            input.requestFocus();
            // 弹出键盘
            final Timer timer = new Timer();
            // The keyboard request waits 500 ms on a one-shot Timer so it runs after requestFocus
            // and the panel switch. showSoftInput is called from the timer's background thread,
            // not the UI thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling inside run ends the Timer's thread after this single task, so
                    // each focusInput call leaves no timer running.
                    timer.cancel();
                    InputMethodManager inputManager = (InputMethodManager) input.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(input, 0);
                }
            }, 500);
        }
    }

    /**
     * 检测输入框是否为空
     */
    boolean checkEmptyInput(EditText input) {
        // Removes every space, not just the outer ones. For example, " a b " becomes "ab" and
        // counts as filled, while "   " becomes empty, shakes the field and returns true.
        String text = input.getText().toString().trim().replace(" ", "");
        boolean isEmpty = TextUtils.isEmpty(text);
        if (isEmpty) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            input.startAnimation(shake);
        }
        return isEmpty;
    }

    /**
     * 尝试登陆
     */
    private void attemptLogin() {

        // Internal spaces are dropped before validation and sending, so an account typed as "12
        // 34" is checked and sent as "1234".
        String account = accountInput.getText().toString().trim().replace(" ", "");
        String password = passwordInput.getText().toString().trim().replace(" ", "");

        // The order of checks decides which field shakes: empty account, then empty password, then
        // an account that StringUtils accepts as neither email nor phone. Only when all pass is a
        // request sent. For example, account "abc" with password "x" fails the format check and
        // shakes the account field.
        if (TextUtils.isEmpty(account)) { // 账号为空
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            accountInput.startAnimation(shake);
        } else if (TextUtils.isEmpty(password)) { // 密码为空
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            passwordInput.startAnimation(shake);
        } else if (!StringUtils.isValidEmail(account) && !StringUtils.isValidPhone(account)) { // 账号格式不正确
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            accountInput.startAnimation(shake);
        } else { // 账号登陆
            loginWithAccount(account, password);
        }
    }

    private void loginWithAccount(final String account, final String password) {

        // Offline input shows the network dialog and returns before any progress dialog or request
        // is created.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            NetworkErrorDialog.show(this);
            return;
        }

        // The progress dialog's cancel listener drops requests tagged login, which is the tag used
        // when this request is enqueued below.
        showProgressDialog("正在登录，请稍后...", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ExpressApplication.getInstance().cancelPendingRequests("login");
            }
        });

        JSONObject jsonObj = new JSONObject();
        // Fields are added only when both are non-empty by StringUtils; otherwise an empty JSON
        // object is sent.
        if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(password)) {
            try {
                jsonObj.put("account", account);
                jsonObj.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ApiRequest req = RequestFactory.create("login", jsonObj, new RequestFactory.JsonResponseListener() {
            @Override
            public void onResponse(JSONObject json) {
                dismissProgressDialog();
                // A missing status reads as 0 and ends in the generic failure toast.
                long status = json.optLong("status", 0);
                if (status == 200) {
                    String token = json.optString("token", ""),
                            username = json.optString("username", ""),
                            nickname = json.optString("nickname", ""),
                            userid = json.optString("userid", ""),
                            telephone = json.optString("telephone", ""),
                            avatar = json.optString("avatar", "");

                    long time = json.optLong("time", 0);
                    long adTime = json.optLong("adtime", 0);
                    // The password stored for later prefill is read again from the field when the
                    // response arrives, with spaces removed as in attemptLogin, not taken from the
                    // value that was sent.
                    String pwd = null;
                    if (passwordInput != null) {
                        pwd = passwordInput.getText().toString().trim().replace(" ", "");
                    }

                    // A 200 response without a token is still treated as a failed login.
                    if (StringUtils.isEmpty(token)) {
                        showToast(R.string.error_login_failed);
                    } else {
                        SharedPreferences sharedPreferences = getSharedPreferences("auto_update_tag",
                                Activity.MODE_PRIVATE);
                        // When the auto_update_tag preferences have no user_token key, this user's
                        // local bill, courier and order rows are cleared before the new session is
                        // stored.
                        if (!sharedPreferences.contains("user_token")) {
                            BillDao.clearByUser(dbHelper, userid);
                            CourierDao.clearByUser(dbHelper, userid);
                            OrderDao.clearByUser(dbHelper, userid);
                        }

                        // Each string maps both empty text and the literal "null", in any case, to
                        // Java null. org.json's optString returns the text "null" for a JSON null
                        // value, so without this the word would be stored.
                        UserInfo.setUserId(StringUtils.isEmpty(userid) || "null".equalsIgnoreCase(userid)
                                ? null : userid);
                        UserInfo.setAccount(StringUtils.isEmpty(username) || "null".equalsIgnoreCase(username)
                                ? null : username);
                        UserInfo.setMobile(StringUtils.isEmpty(telephone) || "null".equalsIgnoreCase(telephone)
                                ? null : telephone);
                        UserInfo.setToken(StringUtils.isEmpty(token) || "null".equalsIgnoreCase(token)
                                ? null : token);
                        UserInfo.setUserName(StringUtils.isEmpty(nickname) || "null".equalsIgnoreCase(nickname)
                                ? null : nickname);
                        UserInfo.setUserIcon(StringUtils.isEmpty(avatar) || "null".equalsIgnoreCase(avatar)
                                ? null : avatar);
                        // A time of 0, meaning the field was missing, is replaced by the device
                        // clock in milliseconds.
                        UserInfo.setLoginTime(time == 0 ? System.currentTimeMillis() : time);
                        UserInfo.setPassword(StringUtils.isEmpty(pwd) ? null : pwd);
                        UserInfo.setAdTime(adTime);
                        // onCreate compares against this value to decide whether to prefill the
                        // account and password next time.
                        UserInfo.setLoginType("kuaidi100");

                        showToast(R.string.toast_login_succes);

                        if (!loginOnly) {
                            Intent intent = new Intent(LoginOrRegisterActivity.this, MainActivity.class);
                            startActivity(intent);
                        }

                        sendBroadcast(new Intent("android.intent.action.MainActivity.LOGIN"));
                        finish();
                    }
                } else if (401 == status) {
                    showToast(R.string.error_login_failed_accout_or_psw);
                } else if (508 == status) {
                    showToast(R.string.error_login_failed_508);
                } else if (501 == status) {
                    showToast(R.string.error_login_failed_accout);
                } else if (502 == status) {
                    showToast(R.string.error_login_failed_psw);
                } else {
                    showToast(R.string.error_login_failed);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                showToast(R.string.error_login_failed);
            }
        });

        ExpressApplication.getInstance().addToRequestQueue(req, "login");
    }

    /**
     * 检验验证码
     */
    private void submitVerifyCode() {

        // Only the code is checked here. The phone is read again from the step-one field, which
        // passed submitRegistration's checks before step two could appear.
        String phone = newAccountInput.getText().toString().trim().replace(" ", "");
        String code = verifyCodeInput.getText().toString().trim().replace(" ", "");

        if (TextUtils.isEmpty(code)) { // 验证码为空
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            verifyCodeInput.startAnimation(shake);
        } else { // 提交验证码
            verifyPhoneCode(phone, code);
        }

    }

    /**
     * 验证验证码
     */
    private void verifyPhoneCode(String phone, String code) {

        // Offline input goes to the base class's checkNetwork, not to NetworkErrorDialog as in
        // loginWithAccount.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            checkNetwork();
            return;
        }

        showProgressDialog("正在验证，请稍后...", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ExpressApplication.getInstance().cancelPendingRequests("verify");
            }
        });

        JSONObject jsonObj = new JSONObject();
        if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(code)) {
            try {
                jsonObj.put("phone", phone);
                jsonObj.put("code", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ApiRequest req = RequestFactory.create("regbyphone", jsonObj, new RequestFactory.JsonResponseListener() {
            @Override
            public void onResponse(JSONObject json) {
                dismissProgressDialog();
                // On success the screen moves to step three, hides next, and copies the phone into
                // the login account field so the login panel is filled. The session is stored only
                // when a token also came back.
                if (ResponseChecker.isSuccess(json)) {
                    switchRegisterStep(R.id.tv_step3);
                    rightButton.setVisibility(View.INVISIBLE);
                    accountInput.setText(newAccountInput.getText().toString().trim().replace(" ", ""));
                    String token = json.optString("token"),
                            username = json.optString("username"),
                            userid = json.optString("userid"),
                            telephone = json.optString("telephone");
                    SharedPreferences sharedPreferences = getSharedPreferences("auto_update_tag",
                            Activity.MODE_PRIVATE);
                    if (!TextUtils.isEmpty(token)) {
                        // Same clearing of local rows as loginWithAccount, keyed on the same
                        // user_token preference check.
                        if (!sharedPreferences.contains("user_token")) { // 第一次登陆
                            BillDao.clearByUser(dbHelper, userid);
                            CourierDao.clearByUser(dbHelper, userid);
                            OrderDao.clearByUser(dbHelper, userid);
                        }
                        // Values are stored exactly as returned, without turning empty text or
                        // "null" into null. No login type, time or password is set on this path.
                        UserInfo.setUserId(userid);
                        UserInfo.setAccount(username);
                        UserInfo.setMobile(telephone);
                        UserInfo.setToken(token);

                        showToast(R.string.toast_login_succes);
                        // This path neither sends the LOGIN broadcast nor finishes; it only starts
                        // MainActivity when loginOnly is false, so step three stays visible
                        // underneath.
                        if (!loginOnly) {
                            Intent intent = new Intent(LoginOrRegisterActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        showToast(R.string.toast_verify_failed);
                    }

                } else {
                    showToast(R.string.toast_verify_failed);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                showToast(R.string.toast_verify_failed);
            }
        });

        ExpressApplication.getInstance().addToRequestQueue(req, "verify");
    }

    /**
     * 提交注册
     */
    private void submitRegistration() {

        // Same order of checks as attemptLogin, applied to the registration fields. The format
        // check passes anything StringUtils accepts as either a valid account or a valid phone.
        String phone = newAccountInput.getText().toString().trim().replace(" ", "");
        String password = newPswInput.getText().toString().trim().replace(" ", "");

        if (TextUtils.isEmpty(phone)) { // 判断手机号为空
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            newAccountInput.startAnimation(shake);
        } else if (TextUtils.isEmpty(password)) { // 判断密码为空
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            newPswInput.startAnimation(shake);
        } else if (!StringUtils.isValidAccount(phone) && !StringUtils.isValidPhone(phone)) { // 判断手机格式
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            newAccountInput.startAnimation(shake);
        } else { // 发送验证码到手机
            preRegisterByPhone(phone, password);
        }
    }

    /**
     * 验证手机号码是否正确，跳转到验证码页面
     */
    private void preRegisterByPhone(String phone, String password) {

        // Offline input calls checkNetwork and stops before the progress dialog, as in
        // verifyPhoneCode.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            checkNetwork();
            return;
        }

        // Cancelling the dialog drops requests tagged register, matching the tag used when this
        // request is enqueued.
        showProgressDialog("正在注册，请稍后...", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ExpressApplication.getInstance().cancelPendingRequests("register");
            }
        });

        JSONObject jsonObj = new JSONObject();
        // Phone and password are sent together here, so the server receives the password at the
        // pre-registration step, before the code is checked.
        if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(password)) {
            try {
                jsonObj.put("phone", phone);
                jsonObj.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ApiRequest req = RequestFactory.create("preregbyphone", jsonObj, new RequestFactory.JsonResponseListener() {
            @Override
            public void onResponse(JSONObject json) {
                LogUtils.log("preregbyphone", json.toString());
                dismissProgressDialog();
                // A status of 200 advances to step two, the code-entry step. 505 and 502 get their
                // own toasts, and any other status or a network error gets the generic send
                // failure.
                long status = json.optLong("status");
                if (status == 200) {
                    switchRegisterStep(R.id.tv_step2);
                } else if (505 == status) {
                    showToast(R.string.toast_send_code_failed_505);
                } else if (502 == status) {
                    showToast(R.string.toast_send_code_failed_502);
                } else {
                    showToast(R.string.toast_send_code_failed);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                showToast(R.string.toast_send_code_failed);
            }
        });

        ExpressApplication.getInstance().addToRequestQueue(req, "register");
    }

    /**
     * 改变注册步骤
     */
    private void switchRegisterStep(int stepId) {

        LinearLayout lastStep = registerStepOne;
        switch (stepId) {
            case R.id.tv_step1: // 输入账号密码页面
                registerStepOne.setAnimation(fadeInAnim);
                registerStepOne.setVisibility(View.VISIBLE);
                // Going back to step one resets steps two and three and the connecting line to the
                // not-reached style.
                stepTwoText.setBackgroundResource(R.drawable.img_step_no);
                stepThreeLine.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_dcdcdc));
                stepThreeText.setBackgroundResource(R.drawable.img_step_no);
                // Going back to step one hides step two by default, or step three when that is the
                // step on screen.
                lastStep = registerStepTwo;
                if (registerStepThree.isShown()) {
                    lastStep = registerStepThree;
                }
                lastStep.setAnimation(fadeOutAnim);
                lastStep.setVisibility(View.GONE);
                break;
            case R.id.tv_step2: // 输入验证码页面
                registerStepTwo.setAnimation(fadeInAnim);
                registerStepTwo.setVisibility(View.VISIBLE);
                // Step two marks its indicator as reached and colours the connecting line, while
                // step three's indicator stays not reached.
                stepTwoText.setBackgroundResource(R.drawable.img_step_yes);
                stepThreeLine.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_79AAEF));
                stepThreeText.setBackgroundResource(R.drawable.img_step_no);
                if (registerStepThree.isShown()) {
                    lastStep = registerStepThree;
                }
                lastStep.setAnimation(fadeOutAnim);
                lastStep.setVisibility(View.GONE);
                // The step-two hint is filled with the account text as typed, so any spaces the
                // user entered appear in it.
                sendVerifyCodeText.setText(
                        getString(R.string.hint_send_verify_code, newAccountInput.getText().toString()));
                break;
            case R.id.tv_step3: // 注册成功
                registerStepThree.setAnimation(fadeInAnim);
                registerStepThree.setVisibility(View.VISIBLE);
                stepThreeText.setBackgroundResource(R.drawable.img_step_yes);
                if (registerStepTwo.isShown()) {
                    lastStep = registerStepTwo;
                }
                lastStep.setAnimation(fadeOutAnim);
                lastStep.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps a login field's clear icon in step with typing, picking the icon by the watched view's
     * id. Unlike onFocusChange it does not trim, so text made only of spaces still shows the icon
     * while the field has focus.
     */
    class ClearIconWatcher implements TextWatcher {
        private View view;

        public ClearIconWatcher(View view) {
            this.view = view;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.et_account:
                    accountClearIcon.setVisibility(view.hasFocus() && !TextUtils.isEmpty(s.toString()) ? View.VISIBLE
                            : View.GONE);
                    break;
                case R.id.et_psw:
                    pwdClearIcon.setVisibility(view.hasFocus() && !TextUtils.isEmpty(s.toString()) ? View.VISIBLE
                            : View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * First stage of social login. Once OAuth succeeds, the parser for that platform turns the
     * returned map into thirdPlatformInfo. getPlatformInfo then fetches the profile, and
     * platformInfoListener merges it in. A platform other than the three leaves thirdPlatformInfo
     * as it was from any earlier attempt.
     */
    private UMAuthListener authListener = new UMAuthListenerAdapter() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            showToast("Authorize succeed");
            // 只记录字段名，不记录令牌
            LogUtils.log(data.keySet().toString());

            if (SHARE_MEDIA.QQ.equals(platform)) {
                ThirdPlatformParser parser = new QqPlatformParser();
                thirdPlatformInfo = parser.parse(data);
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                ThirdPlatformParser parser = new WechatPlatformParser();
                thirdPlatformInfo = parser.parse(data);
            } else if (SHARE_MEDIA.SINA.equals(platform)) {
                ThirdPlatformParser parser = new SinaPlatformParser();
                thirdPlatformInfo = parser.parse(data);
            }
            // Runs for every platform, including any not matched above, so the second stage always
            // follows a completed authorization.
            shareApi.getPlatformInfo(LoginOrRegisterActivity.this, platform, platformInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast("Authorize fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("Authorize cancel");
        }
    };

    /**
     * Second stage of social login. Each parser's two-argument parse combines the profile map with
     * the result of the first stage. The merged bean is then posted as JSON with method
     * loginbythird to the same explicit endpoint that loginWithBinding uses.
     */
    private UMAuthListener platformInfoListener = new UMAuthListenerAdapter() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // 只记录字段名，不记录令牌
            LogUtils.log("getPlatformInfo", data.keySet().toString());
            if (SHARE_MEDIA.QQ.equals(platform)) {
                ThirdPlatformParser parser = new QqPlatformParser();
                thirdPlatformInfo = parser.parse(data, thirdPlatformInfo);
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                ThirdPlatformParser parser = new WechatPlatformParser();
                thirdPlatformInfo = parser.parse(data, thirdPlatformInfo);
            } else if (SHARE_MEDIA.SINA.equals(platform)) {
                ThirdPlatformParser parser = new SinaPlatformParser();
                thirdPlatformInfo = parser.parse(data, thirdPlatformInfo);
            }
            LogUtils.log(thirdPlatformInfo.toString());
            if (thirdPlatformInfo != null) {
                ApiRequest req = RequestFactory.create("https://sso.parcel-track.example/sso/mobileapi.do", "loginbythird", thirdPlatformInfo.toJsonObject(), new RequestFactory.JsonResponseListener() {
                    @Override
                    public void onResponse(final JSONObject json) {
                        // 10001 opens the account chooser with no prefill and passes the server's
                        // message payload to loginWithBinding. 10004 carries a finished session
                        // for handleLoginResponse. 500 and network errors show a busy toast. Any
                        // other status shows nothing.
                        String status = json.optString("status");
                        if ("10001".equals(status)) {
                            NoticeDialog.chooseAccount(LoginOrRegisterActivity.this, null, new NoticeDialog.Callback<String[]>() {
                                @Override
                                public void onConfirm(String[] data) {
                                    // The chosen pair is kept in savedAccount so a bind that
                                    // returns 10005 can reopen the chooser with it.
                                    savedAccount = data;
                                    loginWithBinding(json.optJSONObject("message"), data[0], data[1], 1);
                                }

                                @Override
                                public void onCancel() {
                                    // Cancelling still tries to log in, sending the payload with
                                    // isBind 0 and no credentials.
                                    loginWithBinding(json.optJSONObject("message"), null, null, 0);
                                }
                            });
                        } else if ("10004".equals(status)) {
                            JSONObject jsobj = json.optJSONObject("message");
                            handleLoginResponse(jsobj);
                        } else if ("500".equals(status)) {
                            showToast("服务器繁忙");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("服务器繁忙");
                    }
                });

                ExpressApplication.getInstance().addToRequestQueue(req, "loginbythird");
            }
        }

        // Errors and cancels while fetching the profile are ignored, so the social flow stops with
        // only the earlier authorization toast.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };


}

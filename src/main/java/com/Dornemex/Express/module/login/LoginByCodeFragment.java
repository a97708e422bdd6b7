/*
 * Lets a user sign in with a phone number and an SMS code. initViews wires the inputs, the
 * agreement checkbox and the third-party buttons. onClick requests a code through sendVerifyCode,
 * and the confirm listener validates the input before loginByCode trades phone and code for a
 * token and then loads the account. A 59-second countdown locks the get-code button after each
 * successful send, and sendCount decides whether editing the phone number may break that lock.
 * When the server asks for it, a picture-code row is revealed, and from then on every send must
 * carry its text.
 */
package com.Dornemex.Express.module.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.TaggedDataObserver;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.base.ColorBackgroundFragment;
import com.Dornemex.Express.constant.UrlConstant;
import com.Dornemex.Express.event.ClosePageEvent;
import com.Dornemex.Express.model.EnabledStateBean;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.auth.LoginActionListener;
import com.Dornemex.Express.module.login.auth.LoginDataClickImpl;
import com.Dornemex.Express.module.login.auth.ThirdLoginHelper;
import com.Dornemex.Express.module.privacy.LoginPrivacyProtocolActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.SendSmsReq;
import com.Dornemex.Express.pojo.login.req.VerifyCodeLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.NoAutoToggleCheckBox;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;

public class LoginByCodeFragment extends ColorBackgroundFragment implements View.OnClickListener {

  /**
   * Read from the arguments in initViews and passed on to the code login request, the token login
   * and every login path started from this page; stays null when the fragment was built without
   * arguments.
   */
  private String loginSource;

  /**
   * Stores loginSource in the fragment arguments so it is restored with the fragment; initViews
   * reads it back under the same key.
   */
  public static LoginByCodeFragment newInstance(String loginSource) {
    Bundle args = new Bundle();
    args.putString("loginSource", loginSource);
    LoginByCodeFragment fragment = new LoginByCodeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Any ClosePageEvent posted on the bus closes this page, which works because useEventBus returns
   * true.
   */
  @Subscribe
  public void onPageClose(ClosePageEvent event) {
    closePage();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_login_by_code;
  }

  /**
   * Sets the agreement checkbox from an EnabledStateBean event. This is the only place in this
   * class that can check the box, since its own click listener only clears it or opens the
   * protocol page.
   */
  @Subscribe
  public void setAgreeProtocol(EnabledStateBean bean) {
    protocolCheckBox.setChecked(bean.getEnabled());
  }

  @Override
  public String getTitleText() {
    return "";
  }

  DJEditText phoneInput;
  DJEditText codeInput;
  TextView getCodeButton;
  TextView confirmButton;
  TextView passwordLoginButton;
  private ImageView imageCodeView;
  private DJEditText imageCodeInput;
  private View divider;
  private NoAutoToggleCheckBox protocolCheckBox;

  private ImageView wechatLoginView;
  private ImageView qqLoginView;
  private ImageView sinaLoginView;
  private TextView miuiLoginView;
  private TextView yunzhijiaLoginView;

  /**
   * Counts presses of the get-code button that passed validation, whatever the server replied.
   * Once it reaches 3, editing the phone number no longer cancels a running countdown.
   */
  int sendCount = 0;

  /**
   * Runs for 59 seconds and ticks every second. It is started only after a successful SMS send,
   * and it is cancelled by phone edits while fewer than three sends were made, by a not-registered
   * or picture-code reply, and in onDestroyView.
   */
  private CountDownTimer countDownTimer =
      new CountDownTimer(59 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          getCodeButton.setText(MessageFormat.format(
              "",
              millisUntilFinished / 1000));
          // Every tick disables the button again, so it stays locked even if the phone watcher
          // enabled it in between.
          getCodeButton.setEnabled(false);
          getCodeButton.setTextColor(
              AppContext.getColor(R.color.grey_888888));
        }

        @Override
        public void onFinish() {
          // On finish the button gets back its normal label, colour and enabled state, so a new
          // code can be requested.
          getCodeButton.setEnabled(true);
          getCodeButton.setText(R.string.verify_code);
          getCodeButton.setTextColor(
              AppContext.getColor(R.color.blue_kuaidi100));
        }
      };

  public boolean isSwipeBackEnabled() {
    return false;
  }

  @Override
  protected void initViews(View root) {
    if (navigationCallback != null) {
      navigationCallback.onValue(
              AppContext.getColor(R.color.white));
    }
    // loginSource must be read here, before bindThirdPartyLogin at the end of this method hands it
    // to LoginDataClickImpl.
    if (getArguments() != null) {
      loginSource = getArguments().getString("loginSource");
    }
    root.findViewById(R.id.iv_close_page).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closePage();
      }
    });
    protocolCheckBox = root.findViewById(R.id.cv_check);

    confirmButton = root.findViewById(R.id.btn_confirm);
    passwordLoginButton = root.findViewById(R.id.tv_login_by_password);
    passwordLoginButton.setOnClickListener(this);

    phoneInput = root.findViewById(R.id.et_phone);
    codeInput = root.findViewById(R.id.et_code);
    getCodeButton = root.findViewById(R.id.tv_get_verify_code);
    getCodeButton.setOnClickListener(this);

    imageCodeInput = root.findViewById(R.id.et_image_code);
    imageCodeView = root.findViewById(R.id.iv_image_code);
    divider = root.findViewById(R.id.divider2);

    confirmButton.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          protected void onDebouncedClick(View v) {
            String phone = phoneInput.getEditableText().toString();
            String verifyCode = codeInput.getEditableText().toString();
            // The checks run in order: empty phone, malformed phone, empty code. The first one
            // that fails shakes its field and shows a warning.
            if (StringUtils.isNullOrEmpty(phone)) {
              Animation shake =
                  AnimationUtils.loadAnimation(
                      ExpressApplication.getAppContext(), R.anim.shake);
              phoneInput.startAnimation(shake);
              showWarning("请输入手机号码");
            } else if (!PhoneUtils.isMobileNumber(phone)) {
              Animation shake =
                  AnimationUtils.loadAnimation(
                      ExpressApplication.getAppContext(), R.anim.shake);
              phoneInput.startAnimation(shake);
              showWarning("手机号码格式不正确");
            } else if (verifyCode.length() == 0) {
              Animation shake =
                  AnimationUtils.loadAnimation(
                      ExpressApplication.getAppContext(), R.anim.shake);
              codeInput.startAnimation(shake);
              showWarning("");
            } else {
              hideKeyboard(codeInput);
              // Without the agreement, the protocol page opens instead and login waits for the
              // next press; the keyboard is already hidden by then.
              if (!protocolCheckBox.isChecked()) {
                startActivity(
                    new Intent(activity, LoginPrivacyProtocolActivity.class));
                return;
              }
              loginByCode(phone, verifyCode);
            }
          }
        });

    protocolCheckBox.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          protected void onDebouncedClick(View v) {
            // A checked box is cleared directly. An unchecked one is never checked here; the user
            // is sent to the protocol page instead.
            if (protocolCheckBox.isChecked()) {
              protocolCheckBox.setChecked(false);
            } else {
              startActivity(new Intent(activity, LoginPrivacyProtocolActivity.class));
            }
          }
        });
    imageCodeView.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          protected void onDebouncedClick(View v) {
            // Reloads the picture code only for a valid phone number. The current time in the URL
            // makes every reload URL differ.
            if (PhoneUtils.isMobileNumber(phoneInput.getText().toString())) {
              ImageLoader.load(
                  imageCodeView,
                  String.format(
                      UrlConstant.GET_IMGEAE_CODE_OLD,
                      phoneInput.getText().toString(),
                      System.currentTimeMillis()));
            } else {
              Animation shake =
                  AnimationUtils.loadAnimation(
                      ExpressApplication.getAppContext(), R.anim.shake);
              phoneInput.startAnimation(shake);
              ToastUtil.showToast("请输入正确的手机号码");
            }
          }
        });

    phoneInput.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(
              CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {

            // While fewer than three sends were made, any edit cancels the countdown and restores
            // the button, so a changed number can get its own code at once.
            if (sendCount < 3) {
              countDownTimer.cancel();
              getCodeButton.setText(R.string.verify_code);
              getCodeButton.setEnabled(true);
            }

            // Empty or malformed input leaves the get-code button enabled, so pressing it reaches
            // the validation warnings in onClick. With three or more sends, a valid number keeps
            // the current button state.
            if (!TextUtils.isEmpty(s.toString())) {
              if (PhoneUtils.isMobileNumber(s.toString())) {
                if (sendCount < 3) {
                  countDownTimer.cancel();
                  getCodeButton.setText(R.string.verify_code);
                  getCodeButton.setEnabled(true);
                }
              } else {
                getCodeButton.setEnabled(true);
              }
            } else {
              getCodeButton.setEnabled(true);
            }
            // Confirm is enabled only for a valid mobile number; for example, clearing the field
            // disables it.
            confirmButton.setEnabled(PhoneUtils.isMobileNumber(s.toString()));
          }
        });

    // The watcher is already attached, so this prefill also sets the state of the get-code and
    // confirm buttons.
    if (PhoneUtils.isMobileNumber(Account.getLastLoginUserName())) {
      phoneInput.setText(Account.getLastLoginUserName());
    } else {
      phoneInput.setText(null);
    }
    phoneInput.requestFocus();

    final TextView agreeText = root.findViewById(R.id.tv_agree_protocol);
    String[] texts = new String[]{};
    final View.OnClickListener privacyListener =
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            WebPageActivity.start(
                activity,
                "https://m.courier.example/about/newPrivate.jsp?from=android");
          }
        };
    final View.OnClickListener lawListener =
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            WebPageActivity.start(
                activity,
                "https://m.courier.example/about/law.jsp?from=android");
          }
        };
    CharSequence protocolText;
    protocolText =
        HighlightUtils.highlightTextsWithClicks(
            "",
            texts,
            new int[] {},
            new View.OnClickListener[] {});
    // The movement method lets the clickable spans in the agreement text react to taps, and the
    // transparent highlight hides the press colour.
    agreeText.setText(protocolText);
    agreeText.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
    agreeText.setHighlightColor(AppContext.getColor(R.color.transparent));

    bindThirdPartyLogin(root);
  }

  /**
   * All buttons share one LoginDataClickImpl built with the activity and loginSource. The three
   * image buttons refuse to start without the agreement and show a notice instead. The two text
   * buttons skip that check, and the last one opens the password fragment rather than calling the
   * listener.
   */
  private void bindThirdPartyLogin(final View root) {

    wechatLoginView = root.findViewById(R.id.iv_login_by_wechat);
    qqLoginView = root.findViewById(R.id.iv_login_by_qq);

    sinaLoginView = root.findViewById(R.id.iv_login_by_sina);
    final LoginActionListener l =
        new LoginDataClickImpl(activity, loginSource);
    wechatLoginView.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          protected void onDebouncedClick(View v) {
            if (!protocolCheckBox.isChecked()) {
              ToastUtil.showNotice("");
              return;
            }
            l.logoutWechat();
          }
        });
    qqLoginView.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          protected void onDebouncedClick(View v) {
            if (!protocolCheckBox.isChecked()) {
              ToastUtil.showNotice("");
              return;
            }
            l.logoutQq();
          }
        });
    sinaLoginView.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          protected void onDebouncedClick(View v) {
            if (!protocolCheckBox.isChecked()) {
              ToastUtil.showNotice("");
              return;
            }
            l.logoutSina();
          }
        });
    miuiLoginView = root.findViewById(R.id.tv_login_by_miui);
    miuiLoginView.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          protected void onDebouncedClick(View v) {
            l.loginXiaomi();
          }
        });

    yunzhijiaLoginView = root.findViewById(R.id.tv_login_by_yunzhijia);
    yunzhijiaLoginView.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onDebouncedClick(View v) {
        FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(),
            R.id.content_frame, LoginByPasswordFragment.newInstance("", loginSource), true);

      }
    });
  }

  private void ignore(String phone, String code) {}

  /**
   * Requests an SMS code for phone; imageCode is null unless the picture-code row is showing. A
   * cancellable loading dialog wraps the call, and cancelling it asks RxHttpManager to cancel
   * requests under this fragment's tag.
   */
  private void sendVerifyCode(final String phone, String imageCode) {
    SendSmsReq req = new SendSmsReq();
    req.setPhone(phone);
    req.setValicode(imageCode);

    RxMartinHttp.createApi(AccountApi.class)
            .sendSms(req)
            .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper
                    .createLoadingDialog(getContext(),"",true, new DialogInterface.OnCancelListener() {
                      @Override
                      public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(getTag());
                      }
                    })))
            .subscribe(new CommonObserver<BaseDataResult<Object>>() {
              @Override
              protected void onSuccess(BaseDataResult<Object> data) {
                handleResult(data);
              }

              @Override
              protected void onError(String errorMsg) {
                showWarning(errorMsg);
              }

              protected void handleResult(BaseDataResult<Object> result) {
                // On success the countdown starts, and focus and the keyboard move to the code
                // field.
                if (result.isSuccess()) {
                  showWarning("登录验证码已经发送到你的手机，请查收");
                  countDownTimer.start();
                  codeInput.requestFocus();
                  KeyboardUtils.showSoftInput(codeInput);
                } else {
                  // Status 404 is shown as an unregistered number. The get-code button stays
                  // disabled until the phone watcher enables it again on the next edit.
                  if ("404".equals(result.getStatus())) {
                    showWarning("您的手机号尚未注册");
                    countDownTimer.cancel();
                    getCodeButton.setText(R.string.verify_code);
                    getCodeButton.setEnabled(false);
                  } else if ("10010"
                          .equalsIgnoreCase(result.getStatus())) {
                    // This status and the next one both show the server message, load a fresh
                    // picture code and reveal its input, image and divider. From then on, onClick
                    // requires picture-code text before it sends.
                    ToastUtil.showToast(result.getMessage());
                    ImageLoader.load(
                            imageCodeView,
                            String.format(
                                    UrlConstant.GET_IMGEAE_CODE_OLD,
                                    phone,
                                    System.currentTimeMillis()));
                    imageCodeInput.setVisibility(View.VISIBLE);
                    imageCodeView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    countDownTimer.cancel();
                  } else if ("10011"
                          .equalsIgnoreCase(result.getStatus())) {
                    // Handled exactly like the previous status.
                    ToastUtil.showToast(result.getMessage());
                    ImageLoader.load(
                            imageCodeView,
                            String.format(
                                    UrlConstant.GET_IMGEAE_CODE_OLD,
                                    phone,
                                    System.currentTimeMillis()));
                    imageCodeInput.setVisibility(View.VISIBLE);
                    imageCodeView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    countDownTimer.cancel();
                  } else {
                    // Any other failure shows the server's message; the countdown was never
                    // started for it.
                    showWarning(result.getMessage());
                  }
                }
              }
            });
  }

  /**
   * 手机号+验证码登录
   */
  private void loginByCode(final String phone, String code) {
    // Login takes two steps. phoneLogin returns a token, then ExpressApi.loginWithToken uses it
    // with loginSource to fetch the user info. Only that second success finishes the login through
    // ThirdLoginHelper with the phone number, and an error in either step is shown as a warning.
    VerifyCodeLoginReq req = new VerifyCodeLoginReq();
    req.setCode(code);
    req.setPhone(phone);
    req.setRefer_source(loginSource);

    RxMartinHttp.createApi(AccountApi.class)
            .phoneLogin(req)
            .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper
                    .createLoadingDialog(getContext(),"",true, new DialogInterface.OnCancelListener() {
                      @Override
                      public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(getTag());
                      }
                    })))
            .subscribe(new TaggedDataObserver<TokenBeanRsp>(getTag()) {

              @Override
              protected void onSuccess(TokenBeanRsp data) {
                handleToken(data);
              }

              @Override
              protected void onError(String errorMsg) {
                showWarning(errorMsg);
              }

              protected void handleToken(TokenBeanRsp result) {
                ExpressApi.loginWithToken(loginSource, result, new ResultCallback<UserInfoBeanRsp>() {
                  @Override
                  public void onFailure(String msg) {
                    showWarning(msg);
                  }

                  @Override
                  public void onSuccess(UserInfoBeanRsp data) {
                    ThirdLoginHelper.finishLoginWithAccount(getActivity(), phone, "");
                  }
                });
              }
            });
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    // Validates the phone the same way the confirm button does, then requires picture-code text
    // whenever its image is visible.
    if (viewId == R.id.tv_get_verify_code) {
      String phone = phoneInput.getEditableText().toString();
      if (StringUtils.isNullOrEmpty(phone)) {
        Animation shake =
            AnimationUtils.loadAnimation(
                ExpressApplication.getAppContext(), R.anim.shake);
        phoneInput.startAnimation(shake);
        showWarning("请输入手机号码");
        return;
      } else if (!PhoneUtils.isMobileNumber(phone)) {
        Animation shake =
            AnimationUtils.loadAnimation(
                ExpressApplication.getAppContext(), R.anim.shake);
        phoneInput.startAnimation(shake);
        showWarning("手机号码格式不正确");
        return;
      }
      String imageCode = null;
      if (imageCodeView.getVisibility() == View.VISIBLE) {
        imageCode = imageCodeInput.getText().toString();
        if (StringUtils.isNullOrEmpty(imageCode)) {
          ToastUtil.showToast("");
          return;
        }
      }
      hideKeyboard(phoneInput);
      // Counted before the request is made, so failed sends also count toward the limit of three.
      sendCount++;
      sendVerifyCode(phone, imageCode);
    } else if (viewId == R.id.tv_login_by_password) {
      // Opens the password login page inside content_frame and carries loginSource along.
      FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(),
          R.id.content_frame, LoginByPasswordFragment.newInstance("kuaidi100", loginSource), true);
    }
  }

  /** Hides the soft keyboard for the given view. */
  void hideKeyboard(View root) {
    // Uses the application's input method service; the given view only supplies the window token
    // whose keyboard is hidden.
    InputMethodManager imm =
        (InputMethodManager)
            ExpressApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops the timer so that later ticks do not update the button of a view that is gone.
    countDownTimer.cancel();
  }
}

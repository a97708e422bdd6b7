/*
 * Shows the signed-in user's profile and lets the user edit it: avatar, nickname, phone, password,
 * gender, birthday, region, ID verification, linked third-party accounts, logout and account
 * deletion. initViews binds the rows and prefills some labels from the static Account store.
 * onActivityCreated waits 300 ms and then calls requestUserInfo, whose callback lets
 * showAccountInfo fill the remaining rows from Account. Edits are sent through AccountUpdater,
 * dialogs or child activities. Their results come back either through onActivityResult request
 * codes or through EventBus events, and the handlers write to Account before refreshing the
 * matching row. Binding and unbinding of third-party accounts call AccountApi directly and update
 * Account and the row themselves.
 */
package com.Dornemex.Express.module.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.event.EventUpdateAvatar;
import com.Dornemex.Express.model.NameValueBean;
import com.Dornemex.Express.model.ResultInfoBean;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.model.ValueBean;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DateTimePickerDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialog.PhotoPickDialog;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.login.BindPhoneActivity;
import com.Dornemex.Express.module.login.DeleteAccountFragment;
import com.Dornemex.Express.module.login.ResetPasswordByPhoneFragment;
import com.Dornemex.Express.module.login.ResetPasswordFragment;
import com.Dornemex.Express.module.login.VerifyPhoneMainActivity;
import com.Dornemex.Express.module.login.auth.LoginDataClickImpl;
import com.Dornemex.Express.module.mine.account.AccountUpdater;
import com.Dornemex.Express.module.mine.widgets.AccountInfoItemView;
import com.Dornemex.Express.module.scan.ClipPictureActivity;
import com.Dornemex.Express.module.xzq.RegionCache;
import com.Dornemex.Express.module.xzq.RegionPicker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.login.req.BindAfterLoginReq;
import com.Dornemex.Express.pojo.login.req.UnbindThirdReq;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.files.FileUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.image.BitmapUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.custom.SettingItemView;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.eltara.util.AppContext;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import de.hdodenhof.circleimageview.CircleImageView;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账户信息
 */
public class MyAccountInfoFragment extends BaseTitleFragment implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult. onActivityResult tells the results apart only by
     * these values, so all four (2, 3, 113 and 1114) must stay distinct.
     */
    private final static int REQUEST_AVATAR = 2;
    private final static int REQUEST_PHONE = 3;

    /**
     * All of these except accountLabel are the right-hand labels of item rows, taken through
     * getTv_right in initViews. Writing to them changes the row's displayed value.
     */
    TextView genderText, birthdayText, phoneText, accountLabel,regionText;
    TextView logoutText;
    View deleteAccountView;

    /**
     * Clickable rows. initViews points every one of them at this fragment's onClick, which picks
     * the action by view id.
     */
    AccountInfoItemView avatarItem;
    AccountInfoItemView nicknameItem;
    AccountInfoItemView phoneItem;
    AccountInfoItemView passwordItem;
    AccountInfoItemView genderItem;
    AccountInfoItemView birthdayItem;
    AccountInfoItemView locationItem;
    AccountInfoItemView idCardItem;

    /**
     * The image on the avatar row's right side. loadAvatar draws the account's avatar URL into it.
     */
    private CircleImageView avatarView;
    private TextView nicknameText;

    /**
     * The four linked-account rows. Each shows the bound account's nickname as its right text, or
     * the unbound literal after an unbind.
     */
    private SettingItemView wechatItem, qqItem, weiboItem, xiaomiItem;
    /**
     * Set by a LoginDataClickImpl callback just before bindThirdPlatform runs. bindThirdPlatform
     * reads it when it builds the request, and its result handler reads it again when the response
     * arrives. A second bind started in between would therefore change what the first response is
     * matched against.
     */
    private ThirdPlatformBean thirdPlatformBean;

    private TextView idCardText;

    /**
     * Request code for the ID capture activity. A RESULT_OK under this code marks the account as
     * verified.
     */
    private static final int REQUEST_ID_CARD = 113;
    /**
     * Request code for the province and city picker. Its result carries a LandMark extra.
     */
    private static final int REQUEST_REGION = 1114;

    @Override
    public String getTitleText() {
        return AppContext.getContext().getString(R.string.account_info);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_my_account_info;
    }
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        // The inherited loadingLayout is assigned first, so that the showLoadingPage call on the
        // next step has a view to act on.
        View loadingView = view.findViewById(R.id.loading);
        this.loadingLayout = (LoadingLayout) loadingView;

        showLoadingPage();

        logoutText = view.findViewById(R.id.tv_my_account_logout);

        avatarItem = view.findViewById(R.id.account_info_change_avatar);
        avatarView = avatarItem.getIv_right_drawable();

        nicknameItem = view.findViewById(R.id.account_info_change_nickname);
        phoneItem = view.findViewById(R.id.account_info_change_phone);

        genderItem = view.findViewById(R.id.rlayout_set_gender);
        birthdayItem = view.findViewById(R.id.rlayout_set_birthday);

        locationItem = view.findViewById(R.id.rlayout_location);

        passwordItem = view.findViewById(R.id.account_info_change_password);
        idCardItem = view.findViewById(R.id.rl_idcard_auth);
        // The ID card row's label is kept as a field because onClick chooses between the detail
        // page and the capture flow by its current text.
        idCardText = idCardItem.getTv_right();
        deleteAccountView = view.findViewById(R.id.tv_delete_account);

        genderText = genderItem.getTv_right();
        phoneText = phoneItem.getTv_right();
        accountLabel = view.findViewById(R.id.tv_account_label);
        birthdayText = birthdayItem.getTv_right();

        regionText = locationItem.getTv_right();

        // Gender, birthday and region are written only here and in onModifyUserInfo.
        // showAccountInfo never touches them, so after the fetch they still show these cached
        // values until an update event arrives.
        genderText.setText(Account.getGender());
        birthdayText.setText(Account.getBirdaty());
        regionText.setText(Account.getAddress());

        nicknameText = nicknameItem.getTv_right();

        wechatItem = view.findViewById(R.id.account_info_bing_wechat);
        qqItem = view.findViewById(R.id.account_info_bing_qq);
        weiboItem = view.findViewById(R.id.account_info_bing_sina);
        xiaomiItem = view.findViewById(R.id.account_info_bing_xiaomi);

        // One parameter object gives each platform icon a 30 dp square with 10 dp top and bottom
        // margins. The same object is passed to all four rows.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(activity, 30f), DensityUtils.dp2px(activity, 30f));
        layoutParams.setMargins(0, DensityUtils.dp2px(activity, 10f), 0, DensityUtils.dp2px(activity, 10f));
        wechatItem.setLeftIconLayoutParams(layoutParams);
        qqItem.setLeftIconLayoutParams(layoutParams);
        weiboItem.setLeftIconLayoutParams(layoutParams);
        xiaomiItem.setLeftIconLayoutParams(layoutParams);

        // Every row listener is this fragment, so adding a row means adding a case with its view
        // id to onClick.
        avatarItem.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);

        wechatItem.setOnClickListener(this);
        qqItem.setOnClickListener(this);
        weiboItem.setOnClickListener(this);
        xiaomiItem.setOnClickListener(this);

        idCardItem.setOnClickListener(this);

        genderItem.setOnClickListener(this);

        passwordItem.setOnClickListener(this);
        birthdayItem.setOnClickListener(this);

        phoneItem.setOnClickListener(this);
        locationItem.setOnClickListener(this);
        deleteAccountView.setOnClickListener(this);
        logoutText.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch is delayed by 300 ms through a timer rather than run directly. The resulting
        // Disposable is kept so that it can be registered below.
        Disposable timerDisposable = Observable.timer(300, TimeUnit.MILLISECONDS).compose(Transformer.switchObservableSchedulers()).subscribe(new Consumer<Long>() {

            @Override
            public void accept(Long aLong) throws Exception {
                requestUserInfo();
            }
        });

        // Registering the timer under requestTag puts it in the same group as the AccountUpdater
        // calls, which receive the same tag.
        RxHttpManager.getInstance().add(requestTag, timerDisposable);
    }


    public void requestUserInfo() {

        // When logged out, no fetch happens and showAccountInfo is not reached, so the page keeps the
        // values prefilled in initViews.
        if (Account.isLoggedOut()) {
            return;
        }

        // The response object is not read. showAccountInfo takes every value from Account, so the
        // callback only signals that the fetch has finished.
        ExpressApi.fetchUserInfo(null, new Callback<UserInfoBeanRsp>() {
            @Override
            public void callBack(UserInfoBeanRsp userInfo) {
                showAccountInfo();
            }
        });
    }

    public void showAccountInfo() {

        // Fills the avatar, nickname, phone and visibility states from Account, then the
        // linked-account and ID rows, and calls onCancelAll last, after every row has been set.
        loadAvatar();

        // A null or empty nickname is shown as an empty string rather than passed on as null.
        nicknameText.setText(StringUtils.isNullOrEmpty(Account.getNickName()) ? "" : Account.getNickName());

        refreshPhone();
        // The delete row is shown when a phone is bound or when the user type equals this literal,
        // and is hidden otherwise. The password row is only ever made visible here; in the else
        // branch it keeps whatever visibility it already had.
        if (StringUtils.isNotEmpty(Account.getPhone()) || "kuaidi100".equals(Account.getUsertype())) {
            passwordItem.setVisibility(View.VISIBLE);
            deleteAccountView.setVisibility(View.VISIBLE);
        } else {
            deleteAccountView.setVisibility(View.GONE);
        }

        // Logout is offered only when a non-empty token exists.
        if (StringUtils.isNullOrEmpty(Account.getToken())) {
            logoutText.setVisibility(View.GONE);
        } else {
            logoutText.setVisibility(View.VISIBLE);
        }

        // For the excluded user type, the account label, the four platform rows and the ID label
        // are left exactly as the layout set them. For everyone else, a platform row whose openId
        // is empty keeps its current right text.
        if (!"yunzhijia".equals(Account.getUsertype())) {
            accountLabel.setVisibility(View.VISIBLE);
            wechatItem.setVisibility(View.VISIBLE);
            qqItem.setVisibility(View.VISIBLE);
            weiboItem.setVisibility(View.VISIBLE);
            xiaomiItem.setVisibility(View.VISIBLE);

            if (StringUtils.isNotEmpty(Account.getBindQQopenId())) {
                qqItem.setRightText(Account.getBindQQNickName());
            }
            if (StringUtils.isNotEmpty(Account.getBindWechatOpenId())) {
                wechatItem.setRightText(Account.getBindWechatNickName());
            }
            if (StringUtils.isNotEmpty(Account.getBindSinaOpenId())) {
                weiboItem.setRightText(Account.getBindSinaNickName());
            }
            if (StringUtils.isNotEmpty(Account.getBindXiaoMiOpenId())) {
                xiaomiItem.setRightText(Account.getBindXiaoMiNickName());
            }
            // Any non-empty idCard value counts as verified. The handlers below store either
            // "authed" or an empty string.
            if (StringUtils.isNotEmpty(Account.getIdCard())) {
                idCardText.setText("已实名");
            } else {
                idCardText.setText("未实名");
            }
        }
        onCancelAll();
    }

    private void loadAvatar() {
        // Loads at a 55 dp target size and is tied to this fragment. The placeholder and the error
        // image are the same drawable, so a missing or failing URL shows the default face.
        ImageLoader.load(DefaultOptions.emptyOptions()
                .setPlaceholderId(R.drawable.face_login)
                .setErrorId(R.drawable.face_login)
                .setWidth(DensityUtils.dp2px(55f))
                .setHeight(DensityUtils.dp2px(55f))
                .setFragment(this)
                .setUrl(Account.getAvatarUrl())
                .setImageView(avatarView)
                .build());
    }

    private void refreshPhone() {
        // An empty or null phone shows the not-bound string. Otherwise the raw number from Account
        // is shown.
        if (StringUtils.isNullOrEmpty(Account.getPhone())) {
            phoneText.setText(activity.getString(R.string.account_not_bind));
        } else {
            phoneText.setText(Account.getPhone());
        }
    }

    @Override
    public void onClick(View v) {
        // Each platform case follows the same flow. If the platform is bound, the user is offered
        // an unbind. If it is not bound, the needBindPhone gate runs and then a sign-in flow whose
        // callback performs the bind.
        switch (v.getId()) {
            // The bound state is decided only by a non-empty stored openId. The nickname is not
            // checked.
            case R.id.account_info_bing_qq:
                //解绑QQ
                if (StringUtils.isNotEmpty(Account.getBindQQopenId())) {
                    // With no phone on the account, only an info dialog with no listener is shown
                    // and no request is sent.
                    if (StringUtils.isNullOrEmpty(Account.getPhone())) {
                        DialogUtils.showConfirmDialog(activity, "提示", "绑定手机号才可以解绑", AppContext.getContext().getString(R.string.tv_i_know), null, null);
                        return;
                    }
                    // Only onConfirm does work. It passes the app name "qq" together with the
                    // stored openId, which the unbind handler later uses to clear the matching
                    // Account fields.
                    DialogUtils.showConfirmDialog(activity, "解绑QQ", "解绑QQ后，您将无法使用QQ快速登录快递100，您确定要解绑吗？", AppContext.getContext().getString(R.string.operation_confirm), AppContext.getContext().getString(R.string.operation_cancel), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            unbindThirdPlatform("qq", Account.getBindQQopenId());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                // When needBindPhone returns true it has already shown its prompt, and binding
                // stops here whichever button the user picks.
                if (needBindPhone())
                    return;

                // The override stores the returned bean in the shared field and binds only if the
                // bean is non-null. A null result leaves the state unchanged.
                LoginDataClickImpl loginDataClick = new LoginDataClickImpl(activity) {
                    @Override
                    public void loginByThird(ThirdPlatformBean ThirdPlatformBean) {
                        thirdPlatformBean = ThirdPlatformBean;
                        if (thirdPlatformBean != null) {
                            bindThirdPlatform();
                        }
                    }
                };
                // The flow is started through logoutQq. Only the loginByThird override above leads
                // on to bindThirdPlatform.
                loginDataClick.logoutQq();
                break;
            // Same flow as the case above, with the app name "weibo" and the Sina openId fields.
            case R.id.account_info_bing_sina:
                //解绑新浪微博
                if (StringUtils.isNotEmpty(Account.getBindSinaOpenId())) {
                    if (StringUtils.isNullOrEmpty(Account.getPhone())) {
                        DialogUtils.showConfirmDialog(activity, "提示", "绑定手机号才可以解绑", AppContext.getContext().getString(R.string.tv_i_know), null, null);
                        return;
                    }
                    DialogUtils.showConfirmDialog(activity, "解绑新浪微博", "解绑微博后，您将无法使用微博快速登录快递100，您确定要解绑吗？", AppContext.getContext().getString(R.string.operation_confirm), AppContext.getContext().getString(R.string.operation_cancel), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            unbindThirdPlatform("weibo", Account.getBindSinaOpenId());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                if (needBindPhone())
                    return;
                LoginDataClickImpl loginDataClick1 = new LoginDataClickImpl(activity) {
                    @Override
                    public void loginByThird(ThirdPlatformBean ThirdPlatformBean) {
                        thirdPlatformBean = ThirdPlatformBean;
                        if (thirdPlatformBean != null) {
                            bindThirdPlatform();
                        }
                    }
                };
                loginDataClick1.logoutSina();
                break;
            // Same flow again, with the app name "weixin". Its confirm text differs from the other
            // cases.
            case R.id.account_info_bing_wechat:
                //解绑微信
                if (StringUtils.isNotEmpty(Account.getBindWechatOpenId())) {
                    if (StringUtils.isNullOrEmpty(Account.getPhone())) {
                        DialogUtils.showConfirmDialog(activity, "提示", "绑定手机号才可以解绑", AppContext.getContext().getString(R.string.tv_i_know), null, null);
                        return;
                    }
                    DialogUtils.showConfirmDialog(activity, "解绑微信", "解绑微信将清除微信账号资料，App端账号资料保持不变", AppContext.getContext().getString(R.string.operation_confirm), AppContext.getContext().getString(R.string.operation_cancel), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            unbindThirdPlatform("weixin", Account.getBindWechatOpenId());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                if (needBindPhone())
                    return;
                LoginDataClickImpl loginDataClick2 = new LoginDataClickImpl(activity) {
                    @Override
                    public void loginByThird(ThirdPlatformBean ThirdPlatformBean) {
                        thirdPlatformBean = ThirdPlatformBean;
                        if (thirdPlatformBean != null) {
                            bindThirdPlatform();
                        }
                    }
                };
                loginDataClick2.logoutWechat();
                break;
            // Same flow, with the app name "xiaomi". Here the sign-in is started through
            // loginXiaomi rather than a logout-named method.
            case R.id.account_info_bing_xiaomi:
                //解绑小米
                if (StringUtils.isNotEmpty(Account.getBindXiaoMiOpenId())) {
                    if (StringUtils.isNullOrEmpty(Account.getPhone())) {
                        DialogUtils.showConfirmDialog(activity, "提示", "绑定手机号才可以解绑？", AppContext.getContext().getString(R.string.tv_i_know), null, null);
                        return;
                    }
                    DialogUtils.showConfirmDialog(activity, "解绑小米账号", "解绑小米账号，您将无法使用小米账号快速登录快递100，您确定要解绑吗？", AppContext.getContext().getString(R.string.operation_confirm), AppContext.getContext().getString(R.string.operation_cancel), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            unbindThirdPlatform("xiaomi", Account.getBindXiaoMiOpenId());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                if (needBindPhone())
                    return;
                LoginDataClickImpl loginDataClick3 = new LoginDataClickImpl(activity) {
                    @Override
                    public void loginByThird(ThirdPlatformBean ThirdPlatformBean) {
                        thirdPlatformBean = ThirdPlatformBean;
                        if (thirdPlatformBean != null) {
                            bindThirdPlatform();
                        }
                    }
                };
                loginDataClick3.loginXiaomi();
                break;
            case R.id.account_info_change_avatar:
                changeAvatar();
                break;
            case R.id.account_info_change_nickname:
                editNickname();
                break;
            // The password screen is chosen in priority order. A bound phone comes first; then a
            // valid user name, which is passed into the phone-based screen as well; then the
            // specific user type gets the plain reset screen. If none of these match, the click
            // does nothing.
            case R.id.account_info_change_password:
                if (StringUtils.isNotEmpty(Account.getPhone())) {
                    addFragment(R.id.content_frame, ResetPasswordByPhoneFragment.newInstance(Account.getPhone()));
                } else if (StringUtils.isValid(Account.getUserName())) {
                    addFragment(R.id.content_frame, ResetPasswordByPhoneFragment.newInstance(Account.getUserName()));
                } else if ("kuaidi100".equals(Account.getUsertype())) {
                    addFragment(R.id.content_frame, new ResetPasswordFragment());
                }

                break;
            // With no phone bound, the user is sent to the bind screen with the empty phone and a
            // "MyAccount" source marker. With a phone bound, the verify flow starts instead. Both
            // results arrive under REQUEST_PHONE, which only refreshes the label from Account.
            case R.id.account_info_change_phone:
                String phone = Account.getPhone();
                if (StringUtils.isNullOrEmpty(phone)) {
                    Intent intent = new Intent(activity, BindPhoneActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("coms", "MyAccount");
                    startActivityForResult(intent, REQUEST_PHONE);
                } else {
                    VerifyPhoneMainActivity.start(activity, null, REQUEST_PHONE);
                }
                break;
            case R.id.rl_idcard_auth:
                // This branch is chosen by the text on screen. It only works while the "已实名"
                // literal here matches the one written in showAccountInfo, onIdCardAuth and
                // onActivityResult.
                if ("已实名".equals(idCardText.getText().toString())) {
                    addFragment(R.id.content_frame, new IdCardDetailFragment());
                } else {
                    startActivityForResult(new Intent(activity, GetIdCardInfoActivity.class), REQUEST_ID_CARD);
                }

                break;
            case R.id.rlayout_location:
                // The picker returns under REQUEST_REGION. onActivityResult then joins province
                // and city into one string.
                RegionPicker.openProvinceCityWheel(this, null, REQUEST_REGION);
                break;
            case R.id.rlayout_set_gender:
                // The two dialog buttons stand for the two genders: confirm sends "m" and cancel
                // sends "f". Because the dialog cannot be dismissed, closing it always sends one
                // of the two.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity, null, "请选择性别", "男", "女");
                confirmDialog.setCancelable(false);
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        updateGender("m");
                    }

                    @Override
                    public void onCancel() {
                        updateGender("f");
                    }
                });
                // Showing a dialog on a finishing activity is skipped. The listener is then never
                // called and nothing is sent.
                if (!activity.isFinishing()) {
                    confirmDialog.show();
                }
                break;
            case R.id.rlayout_set_birthday:
                showBirthdayPicker();
                break;
            case R.id.tv_delete_account:
                addFragment(R.id.content_frame, new DeleteAccountFragment());
                break;
            case R.id.tv_my_account_logout:
                // The dialog text names the user name if there is one, otherwise the nickname.
                // With neither, the message stays null.
                String message = null;
                if (StringUtils.isNotEmpty(Account.getUserName())) {
                    message = activity.getString(R.string.tv_quit_account, Account.getUserName());
                } else if (StringUtils.isNotEmpty(Account.getNickName())) {
                    message = activity.getString(R.string.tv_quit_account, Account.getNickName());
                }
                ConfirmDialog dialog = new ConfirmDialog(activity, "退出登录", message, activity.getString(R.string.btn_quit), activity.getString(R.string.btn_cancel));
                dialog.setWidthRatio(0.9);
                dialog.show();
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {

                        // On failure the warning is shown and the page stays open. Account is
                        // changed only in onSuccess.
                        ExpressApi.logout2(new ResultCallback<Object>() {
                            @Override
                            public void onFailure(String msg) {
                                showWarning(msg);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                ToastUtil.showToast("您已登出...");
                                // The "setting_save_password" preference defaults to true when it
                                // was never written, so by default the stored password is kept
                                // when Account is cleared.
                                boolean isSavePwd = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("setting_save_password", true);
                                Account.clearButPassword(isSavePwd);
                                // ToggleBean(false) announces the logged-out state to other
                                // subscribers before this page closes.
                                EventBus.getDefault().post(new ToggleBean(false));
                                closePage();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * 显示生日选择器
     */
    private void showBirthdayPicker() {
        // The picker starts from the cached birthday string in Account.
        DateTimePickerDialog birthdayPickerDialog = new DateTimePickerDialog(activity, Account.getBirdaty());
        birthdayPickerDialog.showDialog("设置生日", "设置", "取消", new DateTimePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String selectedDate) {
                // A date after the current moment is rejected with a toast and the picker is
                // reopened, so the user stays in the loop until a valid date is chosen or the
                // picker is cancelled. A string that fails to parse gives null, passes this check,
                // and is handled in updateBirthday.
                Date date = DateTimeUtils.parseDate(selectedDate, "yyyy-MM-dd");
                if (date != null && date.after(new Date())) {
                    ToastUtil.showToast("您设置的出生日期错误");
                    showBirthdayPicker();
                    return;
                }
                updateBirthday(selectedDate);
            }
        });
    }

    /**
     * Only accounts signed in through a third platform and lacking a phone are stopped. Confirming
     * opens the bind screen with startActivity, so no result returns here, and the method still
     * returns true.
     */
    private boolean needBindPhone() {
        //手机登录不弹出绑定手机提示
        if (Account.isThirdPlatformLogin() && StringUtils.isNullOrEmpty(Account.getPhone())) {
            DialogUtils.showConfirmDialog(activity, "提示", "请先绑定手机号,才能绑定其他平台", AppContext.getContext().getString(R.string.operation_confirm), AppContext.getContext().getString(R.string.operation_cancel), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(activity, BindPhoneActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onCancel() {

                }
            });
            return true;
        }
        return false;
    }

    /**
     * The region is sent as a single "Province,City" string under the "region" key.
     */
    private void updateRegion(String region) {
        AccountUpdater.modifyUserInfo(activity, requestTag, "region", region);
    }

    /**
     * Sends "m" or "f" under the "gender" key. The change is shown only when the matching
     * NameValueBean event arrives.
     */
    private void updateGender(String gender) {
        AccountUpdater.modifyUserInfo(activity, requestTag, "gender", gender);
    }

    /**
     * For example, "1990-01-01" is parsed as midnight in the device's time zone and sent as that
     * instant's epoch milliseconds under "birth". onModifyUserInfo turns the value back into a
     * date. A parse failure is caught and printed, and nothing is sent.
     */
    private void updateBirthday(String birthday) {
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date d = sdf.parse(birthday);
            AccountUpdater.modifyUserInfo(activity, requestTag, "birth", String.valueOf(d.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty messages are ignored, so no empty dialog appears.
     */
    private void showMessage(String message) {
        if (StringUtils.isNullOrEmpty(message)) {
            return;
        }
        DialogUtils.showConfirmDialog(activity, "提示", message, "确定", null, null);
    }

    private void bindThirdPlatform() {
        // A detached fragment has no context for the loading dialog, so the bind is abandoned
        // silently.
        if (getContext() == null)
            return;
        BindAfterLoginReq bindAfterLoginReq = new BindAfterLoginReq();
        bindAfterLoginReq.setUnionid(thirdPlatformBean.getUnionId());
        bindAfterLoginReq.setApp_name(thirdPlatformBean.getAppName());
        bindAfterLoginReq.setNickname(thirdPlatformBean.getNickName());
        // The expiry is sent as text. For example, an expiresIn value of 7200 is sent as "7200".
        bindAfterLoginReq.setExpire_in(String.valueOf(thirdPlatformBean.getExpiresIn()));
        bindAfterLoginReq.setOpenid(thirdPlatformBean.getOpenId());
        bindAfterLoginReq.setUser_icon(thirdPlatformBean.getUserIcon());

        RxMartinHttp.createApi(AccountApi.class).bindAfterLogin(bindAfterLoginReq)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the loading dialog cancels requests tagged "bindAfterLogin",
                        // the tag this observer returns from setTag. Those two strings must stay
                        // equal.
                        RxHttpManager.getInstance().cancel("bindAfterLogin");
                    }
                })))
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleBindResult((BaseDataResult) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Network or parse errors show a generic busy toast, and Account is left
                        // unchanged.
                        ToastUtil.showToast("服务器繁忙");
                    }

                    @Override
                    protected String setTag() {
                        return "bindAfterLogin";
                    }

                    // Only status "200" changes state: the row and Account fields for the app name
                    // in thirdPlatformBean are updated. Status "10004" means the account is
                    // already bound elsewhere, and only the "weixin" branch shows the server's
                    // message in a dialog. Any status not listed is ignored silently.
                    protected void handleBindResult(BaseDataResult data) {
                        String status = data.getStatus();
                        if ("200".equals(status)) {
                            if ("qq".equals(thirdPlatformBean.getAppName())) {
                                qqItem.setRightText(thirdPlatformBean.getNickName());
                                //绑定qq昵称
                                Account.setBindQQNickName(thirdPlatformBean.getNickName());
                                Account.setBindQQopenId(thirdPlatformBean.getOpenId());
                            } else if ("weixin".equals(thirdPlatformBean.getAppName())) {
                                wechatItem.setRightText(thirdPlatformBean.getNickName());
                                Account.setBindWechatNickName(thirdPlatformBean.getNickName());
                                Account.setBindWechatOpenId(thirdPlatformBean.getOpenId());
                            } else if ("weibo".equals(thirdPlatformBean.getAppName())) {
                                weiboItem.setRightText(thirdPlatformBean.getNickName());
                                Account.setBindSinaNickName(thirdPlatformBean.getNickName());
                                Account.setBindSinaOpenId(thirdPlatformBean.getOpenId());
                            } else if ("xiaomi".equals(thirdPlatformBean.getAppName())) {
                                xiaomiItem.setRightText(thirdPlatformBean.getNickName());
                                Account.setBindXiaoMiNickName(thirdPlatformBean.getNickName());
                                Account.setBindXiaoMiOpenId(thirdPlatformBean.getOpenId());
                            }
                        } else if ("10006".equals(status)) {
                            ToastUtil.showToast(data.getMessage());
                        } else if ("10004".equals(status)) {
                            //该第三方账号已绑定其他账号
                            if ("qq".equals(thirdPlatformBean.getAppName())) {
                                ToastUtil.showToast("QQ已绑定其他账号,无法进行绑定");
                            } else if ("weixin".equals(thirdPlatformBean.getAppName())) {
                                showMessage(data.getMessage());


                            } else if ("weibo".equals(thirdPlatformBean.getAppName())) {
                                ToastUtil.showToast("新浪微博已绑定其他账号,无法进行绑定");
                            } else if ("xiaomi".equals(thirdPlatformBean.getAppName())) {
                                ToastUtil.showToast("小米账号已绑定其他账号,无法进行绑定");
                            }
                        } else if ("401".equals(status)) {
                            ToastUtil.showToast("参数错误");
                        } else if ("500".equals(status)) {
                            ToastUtil.showToast("服务器繁忙");
                        } else if ("403".equals(status)) {
                            ToastUtil.showToast("您被踢出");
                        }
                    }
                });
    }

    /**
     * The app name must be one of "qq", "weixin", "weibo" or "xiaomi" for the success handler to
     * clear anything. Any other name still sends the request but changes no local state.
     */
    private void unbindThirdPlatform(final String app, final String app_uid) {
        UnbindThirdReq unbindThird = new UnbindThirdReq();
        unbindThird.setApp_name(app);
        unbindThird.setApp_uid(app_uid);
        RxMartinHttp.createApi(AccountApi.class)
                .unbindThird(unbindThird)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "解除绑定", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling here goes through ExpressApplication with the "unbind" tag,
                        // the same string this observer returns from setTag.
                        ExpressApplication.getInstance().cancelPendingRequests("unbind");
                    }
                })))
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleUnbindResult((BaseDataResult) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showToast("解绑失败,请稍后重试");
                    }

                    @Override
                    protected String setTag() {
                        return "unbind";
                    }

                    // Success is judged by isSuccess rather than by a status string. On success
                    // the nickname and openId are set to null, so the next click on that row takes
                    // the bind path. Status "403" posts ToggleBean(true). Other failures show a
                    // toast or nothing.
                    protected void handleUnbindResult(BaseDataResult data) {
                        String status = data.getStatus();
                        if (data.isSuccess()) {
                            ToastUtil.showToast("解绑成功");
                            if ("qq".equals(app)) {
                                Account.setBindQQNickName(null);
                                Account.setBindQQopenId(null);
                                qqItem.setRightText("未绑定");
                            } else if ("weixin".equals(app)) {
                                Account.setBindWechatNickName(null);
                                Account.setBindWechatOpenId(null);
                                wechatItem.setRightText("未绑定");
                            } else if ("weibo".equals(app)) {
                                Account.setBindSinaNickName(null);
                                Account.setBindSinaOpenId(null);
                                weiboItem.setRightText("未绑定");
                            } else if ("xiaomi".equals(app)) {
                                Account.setBindXiaoMiNickName(null);
                                Account.setBindXiaoMiOpenId(null);
                                xiaomiItem.setRightText("未绑定");
                            }
                        } else if ("500".equalsIgnoreCase(status)) {
                            ToastUtil.showToast("解绑失败,请稍后重试");
                        } else if ("403".equalsIgnoreCase(status)) {
                            EventBus.getDefault().post(new ToggleBean(true));
                        }
                    }
                });


    }

    /**
     * 修改昵称
     */
    void editNickname() {
        // The dialog's starting text is derived from the label. An empty label gives null, and the
        // add-nickname prompt text gives an empty string, so the prompt never appears as an
        // editable nickname.
        String origin = nicknameText.getText().toString();
        if (StringUtils.isNullOrEmpty(origin)) {
            origin = null;
        } else if (activity.getString(R.string.add_nickname).equals(origin)) {
            origin = "";
        }
        // The title depends on Account rather than on the label: it reads "add" when no nickname
        // is stored and "modify" otherwise.
        String title = StringUtils.isNullOrEmpty(Account.getNickName()) ? activity.getString(R.string.add_nickname) : activity.getString(R.string.modify_nickname);
        String o = activity.getString(R.string.operation_confirm);
        String c = activity.getString(R.string.operation_cancel);
        DialogUtils.showInputDialog(activity, title, origin, o, c, new DialogUtils.InputDialogCallback() {
            @Override
            public void callback(String newNickname) {
                // Unchanged input is not sent. The comparison is made against the label as it is
                // shown when the dialog returns.
                if (!newNickname.equals(nicknameText.getText().toString())) {
                    AccountUpdater.changeNickname2(activity, requestTag, newNickname);
                }

            }
        });
    }

    /**
     * 切换头像
     */
    public void changeAvatar() {

        // The picked image path is not used directly. It is handed to the clip screen, and the
        // clipped file returns under REQUEST_AVATAR.
        PhotoPickDialog pickDialog = new PhotoPickDialog();
        pickDialog.setCallback(new Callback<String>() {

            @Override
            public void callBack(String imgPath) {
                startClip(imgPath);
            }

            public void startClip(String imgPath) {
                Intent intent = new Intent();
                intent.putExtra("image_path", imgPath);
                intent.setClass(activity, ClipPictureActivity.class);
                startActivityForResult(intent, REQUEST_AVATAR);
            }
        });

        pickDialog.show(getChildFragmentManager(), PhotoPickDialog.class.getSimpleName());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled child activity leaves the page as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case REQUEST_AVATAR:
                    // The clipped image path arrives as "face_path". The temporary file is deleted
                    // only when decoding succeeded; when decoding fails, neither the upload nor
                    // the deletion happens.
                    if (data != null) {
                        final String facePath = data.getStringExtra("face_path");
                        avatarBitmap = decodeBitmap(facePath);
                        if (avatarBitmap != null) {
                            // The bitmap is uploaded as a Base64 JPEG string. The shown avatar
                            // changes only when an EventUpdateAvatar event reloads it.
                            AccountUpdater.uploadAvatar(activity, requestTag, BitmapUtils.toBase64Jpeg(avatarBitmap));
                            FileUtils.deleteFile(facePath);
                        }
                    }
                    break;

                case REQUEST_PHONE:
                    // The phone screens are expected to have updated Account already. Here the
                    // label is only re-read.
                    refreshPhone();
                    break;
                case REQUEST_ID_CARD:
                    // Any OK result from the capture activity marks the account verified both in
                    // the label and in Account, where the "authed" value satisfies the non-empty
                    // check used elsewhere.
                    idCardText.setText("已实名");
                    Account.setIdCard("authed");
                    break;
                case REQUEST_REGION:
                    // A missing LandMark shows a toast and ends the method without sending
                    // anything.
                    LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
                    if (landMark == null) {
                        ToastUtil.showToast("参数错误");
                        return;
                    }
                    updateRegion(landMark.getProvinceName() + "," + landMark.getCityName());
                    break;
            }
        }
    }

    /**
     * Holds the most recently decoded avatar bitmap.
     */
    private Bitmap avatarBitmap = null;

    /**
     * Decodes in two passes. The first pass reads only the image bounds. The second decodes with
     * the sample size computed for a 200 px square; for example, a factor of 4 turns a 1600x1200
     * image into 400x300. After an OutOfMemoryError, a collection is requested and the decode is
     * tried once more; if that also fails, null is returned.
     */
    public Bitmap decodeBitmap(String imagePath) {
        int avatarSize = 200;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        options.inSampleSize = BitmapUtils.calculateSampleSize(options, avatarSize, avatarSize);
        options.inJustDecodeBounds = false;

        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            try {
                bitmap = BitmapFactory.decodeFile(imagePath, options);
            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
                bitmap = null;
            }
        }
        return bitmap;
    }

    /**
     * The event carries no data. The avatar is reloaded from whatever URL Account now holds.
     */
    @Subscribe
    public void onLogoUpdate(final EventUpdateAvatar logoUpdateEvent) {
        this.loadAvatar();
    }

    @Subscribe
    public void onIdCardAuth(ResultInfoBean resultInfoBean) {
        // Storing an empty string rather than null is what makes the non-empty checks treat a
        // failure as unverified.
        if (resultInfoBean.success) {
            Account.setIdCard("authed");
        } else {
            Account.setIdCard("");
        }
        // Uses the same "yunzhijia" gate as showAccountInfo, so that row stays unchanged for those users.
        if (!"yunzhijia".equals(Account.getUsertype())) {

            if (StringUtils.isNotEmpty(Account.getIdCard())) {
                idCardText.setText("已实名");
            } else {
                idCardText.setText("未实名");
            }
        }
    }

    @Subscribe
    public void onNickNameUpdate(ValueBean nickname) {
        refreshPhone();
        nicknameText.setText(StringUtils.nullToEmpty(nickname.getValue()));
    }

    @Subscribe
    public void onModifyUserInfo(NameValueBean bean) {
        // The names match the keys sent by updateGender, updateBirthday and updateRegion. Events
        // with any other name are ignored.
        switch (bean.getName()) {
            case "gender":
                Account.setGender(bean.getValue());
                genderText.setText(Account.getGender());
                break;
            case "birth":
                // The server value is read as epoch milliseconds and stored as "yyyy/MM/dd". For
                // example, the millis sent for "1990-01-01" come back as "1990/01/01".
                Account.setBirdaty(DateTimeUtils.formatTime(NumberUtils.parseLongSafe(bean.getValue()), "yyyy/MM/dd"));
                birthdayText.setText(Account.getBirdaty());
                break;
            case "region":
                Account.setAddress(bean.getValue());
                regionText.setText(Account.getAddress());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared RegionCache singleton whenever this page's view is destroyed.
        RegionCache.getInstance().clear();
    }
}

/*
 * Runs the flow that verifies the old phone and then sets a new one, all inside one content frame.
 * The page type from the Intent picks the first fragment. Fragments call back through the
 * implemented listeners with an express number, chosen addresses, a changed phone, or a new phone
 * with its token. Each callback sends a request whose observer is tagged TAG, and
 * handleVerifyResult turns the verification responses into the next step, a failure page, an exit
 * dialog or a toast. The phone field holds the number under verification and goes into every
 * request as the old phone.
 */
package com.Dornemex.Express.module.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.model.ValueBean;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.ResetPasswordBean;
import com.Dornemex.Express.pojo.login.req.ChangePhoneStep3Req;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class VerifyPhoneMainActivity extends TitleBaseFragmentActivity implements VerifyQueryExpressFragment.ExpressNumberListener, LoginCallback, OnPhoneChangeListener, VerifyAddressFragment.OnAddressSelectListener, VerifyNewPhoneConfirmFragment.PhoneConfirmListener {

    /**
     * Tag returned by every observer's setTag here. Cancelling it cancels all of this activity's
     * requests together.
     */
    public static final String TAG = "VerifyPhoneMainActivity";

    /**
     * 待验证手机号
     */
    private String phone;
    /**
     * 来源类型
     */
    private int pageType;

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    /**
     * The keys "data" and "data1" must match those read in initViews, and pageType is expected to
     * be one of the PathSource codes.
     */
    public static void start(FragmentActivity activity, String phone, int pageType) {
        Intent intent = new Intent(activity, VerifyPhoneMainActivity.class);
        intent.putExtra("data", phone);
        intent.putExtra("data1", pageType);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests registered under TAG before the activity is torn down.
        RxHttpManager.getInstance().cancel(TAG);/*解绑请求*/
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null) {
            //手机号
            phone = getIntent().getStringExtra("data");
            // A missing extra defaults to the find-back-password flow. If the Intent is null,
            // pageType stays 0, which matches no case, so no fragment is placed.
            pageType = getIntent().getIntExtra("data1", PathSource.FROM_FIND_BACK_PASSWORD);
        }
        // Find-back-password and change-phone both start on VerifyInputOldPhoneFragment with the
        // old phone. Binding a new phone goes straight to BindNewAfterVerifyOldPhoneFragment.
        switch (pageType) {
            case PathSource.FROM_FIND_BACK_PASSWORD:
                FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content_frame,
                        VerifyInputOldPhoneFragment.newInstance(phone), false);
                break;
            case PathSource.CHANGE_MOBILE_PHONE:
                FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content_frame,
                        VerifyInputOldPhoneFragment.newInstance(phone), false);
                break;
            case PathSource.BIND_NEW_PHONE:
                FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content_frame,
                        new BindNewAfterVerifyOldPhoneFragment(), false);
                break;
        }

    }

    /**
     * 【找回】或【换绑】验证旧手机号的运单号
     *
     * @param expressNumber 用户输入的运单号
     */
    @Override
    public void onExpressNumber(String expressNumber) {
        // Checks the typed express number against the phone under verification. Any response goes
        // to handleVerifyResult, while a transport error only shows a toast.
        PhoneApiRequests
                .checkExpressExist(expressNumber, phone)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(VerifyPhoneMainActivity.this, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the cancellable loading dialog cancels every TAG request, not
                        // just this one.
                        RxHttpManager.getInstance().cancel(TAG);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        handleVerifyResult(result);
                    }

                    @Override
                    protected void onError(String message) {
                        ToastUtil.show("验证失败，服务器错误");
                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }
                });
    }

    /**
     * 【换绑】验证旧手机号的地址
     *
     * @param addressList //用户选中的地址列表
     * @param source      //来源
     */
    @Override
    public void onAddressSelected(JSONArray addressList, String source) {
        // Works like onExpressNumber, except that the server checks the chosen addresses together
        // with the source string.
        PhoneApiRequests
                .checkAddress(addressList, source, phone)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(VerifyPhoneMainActivity.this, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(TAG);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        handleVerifyResult(result);
                    }

                    @Override
                    protected void onError(String message) {
                        ToastUtil.show("服务器错误，请稍后重试");
                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }
                });
    }

    /**
     * 处理验证手机号的运单号或地址接口的返回值
     */
    private void handleVerifyResult(BaseDataResult result) {
        // The branches are tested in order: success, then status 503, then 501, and any other
        // status is shown as a plain toast of the server message.
        if (result.isSuccess()) {//验证成功，显示下一步的页面
            ToastUtil.show("当前手机号验证成功，请输入新的手机号");
            // getCurrentFragment supplies the fragment being switched away from. It is null when
            // the back stack is empty.
            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), R.id.content_frame, getCurrentFragment(), createStepFragment(), true);
        } else if ("503".equals(result.getStatus())) {//503错误码，表示验证失败
            // The failure page receives the server's message to display.
            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), R.id.content_frame, getCurrentFragment(), VerifyFailureFragment.newInstance(result.getMessage()), true);
        } else if ("501".equals(result.getStatus())) {//提示后退出验证流程
            // The dialog has no cancel label, and confirming it finishes the activity, which ends
            // the whole flow.
            DialogUtils.showConfirmDialog(activity, "提示",
                    result.getMessage(), "退出验证", null, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            createContentLayout();//退出验证流程
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            ToastUtil.show(result.getMessage());//普通错误，不需要显示具体的样式
        }
    }


    private void createContentLayout() {
        finish();//退出验证流程
    }

    /**
     * 创建输入新手机号与密码的页面，根据来源不同，有所不同
     */
    private Fragment createStepFragment() {
        // Each branch, including the default, returns a new SetPasswordFragment, so the result is
        // never null.
        Fragment fragment = null;
        switch (pageType) {
            case PathSource.FROM_FIND_BACK_PASSWORD:
                fragment = new SetPasswordFragment();//设置新密码
                break;
            case PathSource.CHANGE_MOBILE_PHONE:
                fragment = new SetPasswordFragment();//输入新的手机号和密码
                break;
            default:
                fragment = new SetPasswordFragment();//输入新的手机号和密码
                break;
        }

        return fragment;
    }


    @Override
    public void onBackPressed() {
        // While a SetPasswordFragment is in the content frame, Back goes to its closePage instead
        // of popping the stack or finishing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof SetPasswordFragment) {
            //关闭myfragment，自己的处理
            SetPasswordFragment myFragment = (SetPasswordFragment) fragment;
            myFragment.closePage();
        } else if (fragment instanceof SetPasswordFragment) {
            SetPasswordFragment myFrag = (SetPasswordFragment) fragment;
            myFrag.closePage();
        } else {
            // Any other fragment gets the default Back behaviour.
            super.onBackPressed();
        }
    }

    /**
     * 【换绑】设置新手机号及登录密码
     *
     * @param phone    新手机
     * @param token    //验证新手机号返回的token
     * @param password //新密码，可为空
     */
    @Override
    public void onConfirmChoice(String phone, String token, String password, boolean isLogin) {
        // The phone parameter shadows the field, so the old number is read through this.phone.
        // isLogin is sent as is_own, and password may be empty.
        ChangePhoneStep3Req req = new ChangePhoneStep3Req();
        req.setIs_own(isLogin);
        req.setNew_password(password);
        req.setNew_phone(phone);
        req.setNew_user_token(token);
        req.setOld_phone(this.phone);
        RxMartinHttp.createApi(AccountApi.class)
                .changePhoneStep3(req)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(VerifyPhoneMainActivity.this, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(TAG);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        // On success this posts ToggleBean(false) and stores the new phone as both
                        // phone and user name. The password is kept only when it is non-empty. It
                        // then opens MainActivity with a deep-link URI carrying the new phone as
                        // userName and finishes this flow.
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            Account.setPhone(phone);
                            if (StringUtils.isNotEmpty(password)) {
                                Account.setPassWord(password);
                            }
                            Account.setUserName(phone);
                            Uri uri = Uri.parse("kuaidi100://ilovegirl/login/pwd?userName=" + phone);
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.setData(uri);
                            intent.setAction(Intent.ACTION_VIEW);
                            startActivity(intent);

                            activity.finish();
                        } else if ("505".equals(result.getStatus()) || "506".equals(result.getStatus())) {
                            DialogUtils.showMessageDialog(activity, result.getMessage());
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        ToastUtil.show("服务器错误，请稍后重试");
                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }
                });
    }

    /**
     * 绑定新的手机号
     *
     * @param newPhone 新手机号
     * @param token    验证新手机号时返回的 token
     * @param password 登录密码，可为空
     */
    @Override
    public void onResult(String newPhone, String token, String password) {
        // This request has no loading dialog, so it cannot be cancelled by dismissing one, but it
        // is still cancelled through TAG in onDestroy.
        PhoneApiRequests.resetPasswordAndPhone(newPhone, phone, token, password).compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<ResetPasswordBean>() {
            @Override
            protected String setTag() {
                return TAG;
            }

            @Override
            protected void onSuccess(ResetPasswordBean bean) {
                // On success the new phone becomes both phone and user name, and the stored
                // password is replaced only when the new one is non-empty.
                if (bean.isSuccess()) {
                    ToastUtil.show("绑定成功");

                    Account.setPhone(newPhone);
                    if (StringUtils.isNotEmpty(password)) {
                        Account.setPassWord(password);
                    }
                    Account.setUserName(newPhone);

                    // The login deep link opens only when the account is logged out. In either
                    // case ValueBean is posted and the flow finishes.
                    if (Account.isLoggedOut()) {
                        Uri uri = Uri.parse("kuaidi100://ilovegirl/login/pwd?userName=" + newPhone);
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.setData(uri);
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    }
                    EventBus.getDefault().post(new ValueBean());

                    activity.finish();
                } else if (bean.isServerError()) {
                    ToastUtil.show("绑定失败，" + bean.getMessage());
                } else if ("506".equals(bean.getStatus())) {
                    DialogUtils.showMessageDialog(activity, bean.getMessage());
                } else if ("503".equals(bean.getStatus())) {
                    FragmentNavigator.showFragment(activity.getSupportFragmentManager(), R.id.content_frame, getCurrentFragment(), VerifyNewPhoneConfirmFragment.newInstanceWithTicket(newPhone, bean.getNewUserToken(), password), true);
                }
            }

            @Override
            protected void onError(String message) {
                ToastUtil.show("绑定失败，服务器错误");
            }
        });
    }

    /**
     * 获取当前显示的Fragment，用于界面跳转
     */
    private Fragment getCurrentFragment() {
        // Reads the name of the top back-stack entry and finds the fragment whose tag equals that
        // name. It therefore works only when fragments are added with their entry name as tag.
        Fragment currentFragment = null;
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            int backStackEntryCount = fragmentManager.getBackStackEntryCount();// 获得返回栈中的fragment的个数
            // With one entry the index is 0. With an empty stack the index is -1, so
            // getBackStackEntryAt throws and the catch leaves the result null.
            String tag = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).getName();// 获得该fragment的名字
            currentFragment = getSupportFragmentManager().findFragmentByTag(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentFragment;
    }

    @Override
    public void onPhoneChanged(String phone) {
        // Replaces the number under verification, so later requests send this value as the old
        // phone.
        this.phone = phone;
    }
}

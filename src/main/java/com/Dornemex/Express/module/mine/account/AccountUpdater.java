/*
 * Sends account edits to the server: an avatar upload, a nickname change and a generic key/value
 * profile change. Each method shows a cancelable loading dialog while its request runs. Cancelling
 * the dialog cancels the requests registered under the caller's tag, and the observer reports that
 * same tag through setTag. Every result takes one of three paths: on success the method shows a
 * toast, stores the new avatar or nickname in Account and posts an EventBus event; a token-invalid
 * result posts ToggleBean(true); anything else shows the server's message. A request error shows a
 * fixed failure toast instead.
 */
package com.Dornemex.Express.module.mine.account;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.api.service.MobileApiService;
import com.Dornemex.Express.event.EventUpdateAvatar;
import com.Dornemex.Express.model.NameValueBean;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.model.ValueBean;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.ModifyUserInfoReq;
import com.Dornemex.Express.pojo.login.req.SaveNickNameReq;
import com.Dornemex.Express.pojo.resp.account.UploadAvatar;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AccountUpdater {


    /**
     * 上传用户头像到服务器
     *
     * @param avatarBase64 头像的base64
     */
    public static void uploadAvatar(FragmentActivity activity, String tag, String avatarBase64) {

        // The avatar is put into the map after buildSignedParams returns, so that call sees only
        // the method name and null.
        Map<String, Object> uploadAvatarParams = MessageParams.buildSignedParams("saveavatar",null);
        uploadAvatarParams.put("avatar", avatarBase64);

        RxMartinHttp.createApi(MobileApiService.class).saveAvatar(uploadAvatarParams)
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, "上传中", true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Cancels by tag, the same value setTag returns below, so
                                        // this request is stopped when the user dismisses the
                                        // dialog.
                                        RxHttpManager.getInstance().cancel(tag);
                                    }
                                })))
                .subscribe(new CommonObserver<UploadAvatar>() {
                    @Override
                    protected void onSuccess(UploadAvatar uploadAvatarResult) {
                        onUploadResult(uploadAvatarResult);
                    }

                    @Override
                    protected String setTag() {
                        // Registers the request under the caller's tag; without this the dialog's
                        // cancel(tag) would not reach it.
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Covers failures before any server result, which shows a fixed message
                        // rather than the server's.
                        ToastUtil.show(AppContext.getString(R.string.modify_avatar_fail));
                    }

                    /**
                     * 上传用户头像结果
                     */
                    protected void onUploadResult(UploadAvatar uploadAvatar) {
                        // A server response can still be a failure, so onSuccess only means a
                        // result was parsed; the flags choose between success, an expired token
                        // and a plain error.
                        if (uploadAvatar.isSuccess()) {
                            ToastUtil.show(AppContext.getContext().getString(R.string.modify_avatar_success));
                            // Account gets both the server's URL and the base64 that was sent, and
                            // it is updated before the event is posted, so subscribers reading
                            // Account see the new avatar.
                            Account.setAvatarUrl(uploadAvatar.getAvatar());
                            Account.setAvatar_base64(avatarBase64);
                            //通知页面更新头像和昵称信息
                            EventBus.getDefault().post(new EventUpdateAvatar());
                        } else if (uploadAvatar.isTokenInvalide()) {
                            // Same event that revoking the user protocol posts in ProtocolDialogs,
                            // so an invalid token leads to whatever its subscribers do there.
                            EventBus.getDefault().post(new ToggleBean(true));
                        } else {
                            ToastUtil.show(uploadAvatar.getMessage());
                        }
                    }
                });
    }


    /**
     * 修改用户昵称
     */
    public static void changeNickname2(FragmentActivity activity, String tag, String newNickname) {

        // Unlike the avatar upload, this call sends a request object instead of a signed parameter
        // map.
        SaveNickNameReq saveNickNameReq = new SaveNickNameReq();
        saveNickNameReq.setNickname(newNickname);

        RxMartinHttp.createApi(AccountApi.class).changeNickname(saveNickNameReq)
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, "修改昵称", true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(tag);
                                    }
                                })))
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<Object> objectBaseDataResult) {
                        onNicknameResult(objectBaseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(AppContext.getString(R.string.modify_nickname_fail));
                    }

                    protected void onNicknameResult(BaseDataResult<Object> baseDataResult) {
                        if (baseDataResult.isSuccess()) {
                            ToastUtil.show(AppContext.getString(R.string.modify_nickname_success));
                            // The nickname is stored locally only after the server confirms it, so
                            // a failed change leaves Account unchanged.
                            Account.setNickName(newNickname);
                            //通知界面更新
                            ValueBean valueBean = new ValueBean();
                            valueBean.setValue(newNickname);
                            // Subscribers receive only the new nickname, carried in the
                            // ValueBean's value.
                            EventBus.getDefault().post(valueBean);
                        } else if (baseDataResult.isTokenInvalide()) {
                            EventBus.getDefault().post(new ToggleBean(true));
                        } else {
                            ToastUtil.show(baseDataResult.getMessage());
                        }
                    }
                });
    }


    /**
     * 修改用户信息
     *
     * @param key      修改的项目
     * @param modified 修改项对应值
     */
    public static void modifyUserInfo(FragmentActivity activity, String tag, String key, String modified) {
        // The key is sent as given, for example "gender" from ModifyUserInfoKey, and the value is
        // the new text for that field.
        ModifyUserInfoReq modifyUserInfoReq = new ModifyUserInfoReq();
        modifyUserInfoReq.setKey(key);
        modifyUserInfoReq.setVal(modified);
        RxMartinHttp.createApi(AccountApi.class).changeUserInfo(modifyUserInfoReq)
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, "修改中", true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(tag);
                                    }
                                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult baseDataResult) {
                        onModifyResult(baseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("修改失败，请稍候重试");
                    }

                    /**
                     * 修改用户信息接口返回结果
                     */
                    protected void onModifyResult(BaseDataResult baseDataResult) {
                        if (baseDataResult.isSuccess()) {
                            ToastUtil.show("修改成功");
                            //发送事件通知
                            NameValueBean nameValueBean = new NameValueBean();
                            nameValueBean.setValue(modified);
                            // The event carries both key and value so subscribers can tell which
                            // field changed; Account is not updated here, unlike the nickname
                            // path.
                            nameValueBean.setName(key);
                            EventBus.getDefault().post(nameValueBean);
                        } else if (baseDataResult.isTokenInvalide()) {
                            EventBus.getDefault().post(new ToggleBean(true));
                        } else {
                            ToastUtil.show(baseDataResult.getMessage());
                        }

                    }
                });
    }

}

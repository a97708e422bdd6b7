/*
 * Sends the user's profile edits to the server and spreads the result through the app: a new
 * avatar, a new nickname, or a generic key/value field. Each method builds a request body and runs
 * the call through Transformer.switchObservableSchedulers with a cancelable circle loading dialog.
 * It then subscribes a CommonObserver whose tag is the caller's httpTag, the same tag the dialog's
 * cancel listener hands to RxHttpManager.cancel. On success the local Account copy is updated
 * where relevant and an EventBus event informs other screens. An invalid token posts
 * ToggleBean(true) instead of a toast, and other failures toast the server message or a fixed
 * failure text.
 */
package com.Dornemex.Express.module.mine.account;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.api.service.MobileApiService;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.event.EventModifyUserInfo;
import com.Dornemex.Express.event.EventUpdateAvatar;
import com.Dornemex.Express.event.NickNameUpdateEvent;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.message.ReqParamsHelper;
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

public class AccountModel {

    public static void modifyAvatar(FragmentActivity parent, final String httpTag, final String avatarBase64) {
        // The avatar upload uses the shared parameter map built for the "saveavatar" action,
        // unlike the nickname and user-info calls, which send typed request objects to AccountApi.
        Map<String, Object> params = ReqParamsHelper.getRequestParams("saveavatar", null);
        params.put("avatar", avatarBase64);

        RxMartinHttp.createApi(MobileApiService.class)
                .saveAvatar(params)
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getCircleLoadingDialog(parent, "上传中", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the loading dialog cancels the call registered under
                                // httpTag, which the observer below reports through setTag.
                                RxHttpManager.getInstance().cancel(httpTag);
                            }
                        })
                ))
                .subscribe(new CommonObserver<UploadAvatar>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // errorMsg is ignored; the user always sees the fixed avatar-failure text.
                        ToastUtil.toast(AppContext.getString(R.string.modify_avatar_fail));
                    }

                    @Override
                    protected void onSuccess(UploadAvatar data) {
                        if(data.isSuccess()){
                            ToastUtil.toast(AppContext.getContext().getString(R.string.modify_avatar_success));//修改成功
                            // Both the URL returned by the server and the Base64 that was sent are
                            // stored, so the cached image matches the upload without fetching it
                            // back.
                            Account.setAvatarUrl(data.getAvatar());
                            Account.setAvatar_base64(avatarBase64);
                            // Posted after Account is updated, so subscribers that read Account on
                            // this event see the new values.
                            EventBus.getDefault().post(new EventUpdateAvatar());
                        }else{
                            // An invalid token is not toasted; ToggleBean(true) is posted so that
                            // a subscriber can react to the lost session.
                            if(data.isTokenInvalide()){
                                EventBus.getDefault().post(new ToggleBean(true));
                            }else {
                                ToastUtil.toast(data.getMessage());//修改失败
                            }
                        }
                    }
                });

    }

    public static void changeNickName(FragmentActivity mParent, final String httpTag, final String nickName) {
        SaveNickNameReq saveNickNameReq = new SaveNickNameReq();
        saveNickNameReq.setNickname(nickName);

        RxMartinHttp.createApi(AccountApi.class)
                .changeNickname(saveNickNameReq)
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getCircleLoadingDialog(mParent, "修改昵称", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(httpTag);
                            }
                        })
                ))
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast(AppContext.getString(R.string.modify_nickname_fail));
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<Object> nickNameResult) {
                        if(nickNameResult.isSuccess()){
                            ToastUtil.toast(AppContext.getString(R.string.modify_nickname_success));//修改成功
                            // The stored and broadcast nickname is the argument that was sent, not
                            // a value read from the response.
                            Account.setNickName(nickName);
                            NickNameUpdateEvent updateNickName = new NickNameUpdateEvent();
                            updateNickName.setNickName(nickName);
                            EventBus.getDefault().post(updateNickName);

                        }else{
                            if(nickNameResult.isTokenInvalide()){
                                EventBus.getDefault().post(new ToggleBean(true));
                            }else {
                                ToastUtil.toast(nickNameResult.getMessage());//修改失败
                            }

                        }
                    }
                });

    }

    /**
     * 修改用户信息
     */
    public static void modifyUserInfo(FragmentActivity mParent, final String httpTag,final String key,final String val) {

        // key and val are sent unchanged, with no checks on them here.
        ModifyUserInfoReq  modifyUserInfoReq= new ModifyUserInfoReq();
        modifyUserInfoReq.setKey(key);
        modifyUserInfoReq.setVal(val);

        RxMartinHttp.createApi(AccountApi.class)
                .changeUserInfo(modifyUserInfoReq)
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getCircleLoadingDialog(mParent, "修改中", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(httpTag);
                            }
                        })
                ))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Unlike the other two methods, this fixed failure text is a literal
                        // string rather than a string resource.
                        ToastUtil.toast("修改失败，请稍候重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult modifyResult) {
                        if(modifyResult.isSuccess()){
                            ToastUtil.toast("修改成功");//修改成功

                            // Account is not updated in this method; subscribers to
                            // EventModifyUserInfo receive the key and value and decide what to
                            // change.
                            EventModifyUserInfo event = new EventModifyUserInfo();
                            event.setVal(val);
                            event.setKey(key);
                            EventBus.getDefault().post(event);
                        }else{

                            if(modifyResult.isTokenInvalide()){
                                EventBus.getDefault().post(new ToggleBean(true));
                            }else {
                                ToastUtil.toast(modifyResult.getMessage());//修改失败
                            }
                        }
                    }
                });

    }
}

/*
 * Asks whether the user has sent parcels with the service. "Yes" checks data on the server through
 * PhoneApiRequests.checkAddressNum while a cancellable loading dialog is shown. A successful
 * result moves on to VerifyAddressFragment; a failed one shows the server's message and leaves the
 * user here. "No" moves to QueriedBeforeFragment with the same data. data, requestTag and activity
 * are inherited from the base fragment.
 */
package com.Dornemex.Express.module.login;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

public class SentBeforeFragment extends BaseVerifyQuestionFragment {

    public static SentBeforeFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("data", param1);
        SentBeforeFragment fragment = new SentBeforeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onYesClicked() {
        PhoneApiRequests.checkAddressNum(data)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, dialog -> {
                    RxHttpManager.getInstance().cancel(requestTag);
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected void onSuccess(BaseDataResult baseDataResult) {
                        if (baseDataResult.isSuccess()) {
                            FragmentManager fm = activity.getSupportFragmentManager();
                            // Success moves on to the address check with the same data.
                            FragmentNavigator.showFragment(fm, R.id.content_frame, SentBeforeFragment.this, VerifyAddressFragment.newInstance(data), true);
                        } else {
                            // Status "501" gets a dialog the user has to dismiss; every other
                            // failed status only gets a toast with the server message.
                            if ("501".equals(baseDataResult.getStatus())) {
                                DialogUtils.showConfirmDialog(activity, "提示", baseDataResult.getMessage(), "我知道了", null
                                        , null);
                            } else {
                                ToastUtil.showLong(baseDataResult.getMessage());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String e) {
                        // Network or server failures show a generic message pointing to another
                        // verification method, and the page does not change.
                        ToastUtil.showLong("服务器错误，请尝试其他验证方式");
                    }
                });
    }

    @Override
    public void onNoClicked() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // data is forwarded so the next question in the chain works on the same value.
        FragmentNavigator.showFragment(fm, R.id.content_frame, this, QueriedBeforeFragment.newInstance(data), true);
    }

    @Override
    public String getQuestion() {
        return "是否使用过速运宝寄快递？";
    }

    @Override
    public String getYesText() {
        return "寄过";
    }

    @Override
    public String getNoText() {
        return "没寄过";
    }
}

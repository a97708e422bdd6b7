/*
 * Asks the user a yes/no question about having sent parcels before. "No" shows VerifyAllNoFragment
 * with a fixed message. "Yes" sends questionData to checkAddressNum. On success the flow goes on
 * to VerifyAddressFragment. Status "501" shows the server message in a dialog, any other status
 * shows it as a toast, and a request error shows a fixed toast. Both moves go through hideAndShow,
 * which is passed this fragment as the one to hide.
 */
package com.Dornemex.Express.module.login;

import android.content.DialogInterface;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

public class VerifyOldPhoneAskPlaceOrderFragment extends BaseVerifyQuestionEntryFragment {

    /**
     * Stores the value under "data"; VerifyCheckVerifyPermissionFragment passes the phone number
     * here.
     */
    public static VerifyOldPhoneAskPlaceOrderFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        VerifyOldPhoneAskPlaceOrderFragment f = new VerifyOldPhoneAskPlaceOrderFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onNoClicked() {
        // This fragment is passed as the one to hide, along with the dead-end message.
        FragmentUtils.hideAndShow(activity.getSupportFragmentManager(), R.id.content_frame,
                this, VerifyAllNoFragment.newInstance11("对不起，由于缺少必要信息，\n您暂时无法通过验证手机号"), true);
    }

    @Override
    public void onYesClicked() {
        LoginApi.checkAddressNum(questionData)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(className);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if (result.isSuccess()) {
                            // The same questionData is passed on to the address step.
                            FragmentUtils.hideAndShow(activity.getSupportFragmentManager(), R.id.content_frame,
                                    VerifyOldPhoneAskPlaceOrderFragment.this, VerifyAddressFragment.newInstance(questionData), true);
                        } else if ("501".equals(result.getStatus())) {
                            // "501" shows the server message in a confirm dialog and keeps the
                            // user here.
                            DialogUtils.showConfirmDialog(VerifyOldPhoneAskPlaceOrderFragment.this.activity,
                                    "", result.getMessage(), "", null, null);
                        } else {
                            ToastUtil.showToast(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        // Every error shows the same toast, whatever msg holds.
                        ToastUtil.showToast("服务器错误，请尝试其他验证方式");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    @Override
    public String getNoButtonText() {
        return "";
    }

    @Override
    public String getDetailText() {
        // The question shown between the two buttons.
        return "是否使用过速递宝寄快递？";
    }

    @Override
    public String getYesButtonText() {
        return "";
    }
}

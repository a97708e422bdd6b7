/*
 * Second step of closing an account: the user must tick two agreement boxes before the confirm
 * button sends the name, dpassword and code to the cancel-account API. These values arrive only
 * through the bundle written by newInstance or newInstanceWithCode and are read back in
 * setupViews. A successful response starts DeleteAccountDataTask, which deletes the current user's
 * local express, address book, courier and user records off the main thread. A loading dialog is
 * shown during the deletion, and afterwards the task returns to the account info screen and slides
 * in DeleteAccountSuccessFragment.
 */
package com.Dornemex.Express.module.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AccountApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.module.mine.MyAccountInfoFragment;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.CancelAccountStep2Req;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.interfaces.impl.CourierDao;
import com.eltara.common.database.interfaces.impl.ExpressDao;
import com.eltara.common.database.interfaces.impl.UserDao;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.lang.ref.WeakReference;

/**
 * 账户注销（第二步）
 */
public class SureDeleteAccountFragment extends TitleBaseFragment implements View.OnClickListener {
    private CheckBox protocolCheckBox;
    private CheckBox protocolCheckBox2;
    private TextView protocolText;
    private TextView protocolText2;
    private TextView confirmButton;
    private TextView cancelButton;
    private String userName;
    private String dpassword;
    /**
     * 注销的验证码
     */
    private String sureDeleteCode;

    public static SureDeleteAccountFragment newInstance(String name, String dpassword) {
        // Use this for flows without a verification code; the code field is then sent as an empty
        // string.
        return newInstanceWithCode(name, dpassword, "");
    }

    /**
     * The bundle keys written here must match the ones setupViews reads; renaming either side
     * silently leaves the fields null.
     */
    public static SureDeleteAccountFragment newInstanceWithCode(String name, String dpassword, String code) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("dpassword", dpassword);
        args.putString("sureDeleteCode", code);
        SureDeleteAccountFragment fragment = new SureDeleteAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 请求注销账户
     */
    private void requestDeleteAccount(String name, String dpassword, String code, String tag) {

        CancelAccountStep2Req cancelAccountStep2Req = new CancelAccountStep2Req();
        cancelAccountStep2Req.setCode(code);
        cancelAccountStep2Req.setDpassword(dpassword);
        cancelAccountStep2Req.setName(name);

        // The request is tagged with the value returned by setTag, which is this fragment's
        // className when called from onClick.
        RxMartinHttp.createApi(AccountApiService.class).cancelAccount(cancelAccountStep2Req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<Object> result) {
                        // Local data is cleared only after the server reports success; a failed
                        // result leaves everything in place and shows the server message.
                        if (result.isSuccess()) {
                            ToastUtil.show("删除成功，正在清理数据");
                            //清理数据
                            new DeleteAccountDataTask(SureDeleteAccountFragment.this).execute();
                        } else {
                            ToastUtil.show("注销失败," + result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("注销失败,服务器错误");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sure_delete;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "注销账户";
    }

    @Override
    protected void setupViews(View mainView) {
        // Without arguments, userName, dpassword and sureDeleteCode stay null and are sent as null
        // in the request.
        if (getArguments() != null) {
            userName = getArguments().getString("name");
            dpassword = getArguments().getString("dpassword");
            sureDeleteCode = getArguments().getString("sureDeleteCode");
        }
        protocolCheckBox = mainView.findViewById(R.id.cb_register_agree_protocol);
        protocolCheckBox2 = mainView.findViewById(R.id.cb_register_agree_protocol2);
        protocolText = mainView.findViewById(R.id.tv_agree_protocol);
        protocolText2 = mainView.findViewById(R.id.tv_agree_protocol2);
        confirmButton = mainView.findViewById(R.id.btn_confirm);
        cancelButton = mainView.findViewById(R.id.btn_cancel);

        // Tapping either protocol text toggles its matching checkbox, so the text acts as part of
        // the tick target.
        protocolText.setOnClickListener(this);
        protocolText2.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree_protocol:
                protocolCheckBox.setChecked(!protocolCheckBox.isChecked());
                break;
            case R.id.tv_agree_protocol2:
                protocolCheckBox2.setChecked(!protocolCheckBox2.isChecked());
                break;
            case R.id.btn_cancel:
                goBack();
                break;
            case R.id.btn_confirm:
                // Both boxes must be checked; if either one is unchecked, no request is sent and a
                // reminder toast is shown.
                if (protocolCheckBox.isChecked() && protocolCheckBox2.isChecked()) {
                    requestDeleteAccount(userName, dpassword, sureDeleteCode, className);
                } else {
                    ToastUtil.show("请确认勾选项");
                }
                break;
            default:
                break;
        }

    }


    /**
     * The task is a static nested class holding only a WeakReference, so it keeps no strong
     * reference to the fragment. If the fragment is gone by the time it finishes, the UI steps are
     * skipped while the deletion still completes.
     */
    private static class DeleteAccountDataTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<SureDeleteAccountFragment> fragmentRef = null;

        DeleteAccountDataTask(SureDeleteAccountFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The user id is read when the background work starts, so the account must still be
            // present at that point for the right rows to be cleared.
            String userId = Account.getUserId();
            ExpressDao.getInstance().clearByUserId(userId);
            AddressBookDao.getInstance().clearByUserId(userId);
            CourierDao.getInstance().clearByUserId(userId);
            UserDao.getInstance().clearByUserId(userId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (fragmentRef.get() != null) {
                fragmentRef.get().dismissLoadingDialog();
                fragmentRef.get().popBackStackChecked(MyAccountInfoFragment.class.getSimpleName());
                // Popping back first removes this screen and everything above the account info
                // screen, then the success screen is added on top.
                fragmentRef.get().addFragmentSlideRight(R.id.content_frame, new DeleteAccountSuccessFragment());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (fragmentRef.get() != null) {
                // The dialog opens before doInBackground starts and is dismissed in onPostExecute,
                // covering the whole deletion.
                fragmentRef.get().showLoadingDialogWithCancel("正在删除", false, null);
            }
        }
    }
}

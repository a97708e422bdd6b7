/*
 * Performs the final step of cancelling an account. It receives the account name, a password and a
 * cancellation code as arguments, and sends them only after both agreement checkboxes are ticked.
 * When the server accepts, a background task deletes this user's locally stored history, address
 * book, SMS history and SMS templates. It then pops back to MyAccountInfoFragment and adds
 * DeleteAccountSuccessFragment.
 */
package com.Dornemex.Express.module.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.module.mine.MyAccountInfoFragment;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.CancelAccountStep2Req;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.express.SmsHistoryItemRepository;
import com.eltara.common.database.express.SmsTemplateRepository;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.lang.ref.WeakReference;

public class CancelAccountFragment extends BaseTitleFragment implements View.OnClickListener {

    private CheckBox agreeProtocolCheckBox;
    private CheckBox agreeProtocolCheckBox2;
    private TextView protocolText;
    private TextView protocolText2;
    private TextView confirmButton;
    private TextView cancelButton;
    private String userName;   //用户的账号（绑定的手机号码）
    private String dpassword;  //第一步拿到的密码
    private String sureDeleteCode;//第一步拿到的注销码

    /**
     * The two-argument form passes an empty string as sureDeleteCode.
     */
    public static CancelAccountFragment newInstance(String userName, String dpassword) {
        return newInstance(userName, dpassword, "");
    }

    public static CancelAccountFragment newInstance(String userName, String dpassword, String sureDeleteCode) {
        Bundle bundle = new Bundle();
        bundle.putString("name", userName);
        bundle.putString("dpassword", dpassword);   //传递验证码
        bundle.putString("sureDeleteCode", sureDeleteCode);

        CancelAccountFragment fragment = new CancelAccountFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initViews(View root) {
        // If no arguments were set, all three fields stay null and are sent that way.
        if (getArguments() != null) {
            userName = getArguments().getString("name");
            dpassword = getArguments().getString("dpassword");
            sureDeleteCode = getArguments().getString("sureDeleteCode");
        }
        agreeProtocolCheckBox = root.findViewById(R.id.cb_register_agree_protocol);
        agreeProtocolCheckBox2 = root.findViewById(R.id.cb_register_agree_protocol2);
        protocolText = root.findViewById(R.id.tv_agree_protocol);
        protocolText2 = root.findViewById(R.id.tv_agree_protocol2);
        confirmButton = root.findViewById(R.id.btn_confirm);
        cancelButton = root.findViewById(R.id.btn_cancel);


        protocolText.setOnClickListener(this);
        protocolText2.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Tapping either agreement text toggles its checkbox, so the text works as a larger
            // tap target.
            case R.id.tv_agree_protocol:
                agreeProtocolCheckBox.setChecked(!agreeProtocolCheckBox.isChecked());
                break;
            case R.id.tv_agree_protocol2:
                agreeProtocolCheckBox2.setChecked(!agreeProtocolCheckBox2.isChecked());
                break;
            case R.id.btn_confirm:
                // Both boxes must be ticked; if either is unchecked, a toast appears and no
                // request is sent.
                if (agreeProtocolCheckBox.isChecked() && agreeProtocolCheckBox2.isChecked()) {
                    cancelAccount(userName, dpassword, sureDeleteCode);
                } else {
                    ToastUtil.show("请确认勾选项");
                }
                break;
            case R.id.btn_cancel:
                closePage();
                break;
        }

    }

    /**
     * The parameter names are crossed against the caller. onClick passes (userName, dpassword,
     * sureDeleteCode), so the parameter code holds the dpassword field and the parameter dpassword
     * holds sureDeleteCode. The request therefore ends up with code = sureDeleteCode and dpassword
     * = the dpassword field.
     */
    private void cancelAccount(String userName, String code, String dpassword) {
        CancelAccountStep2Req cancelAccountStep2Req = new CancelAccountStep2Req();
        cancelAccountStep2Req.setCode(dpassword);
        cancelAccountStep2Req.setDpassword(code);
        cancelAccountStep2Req.setName(userName);
        RxMartinHttp.createApi(AccountApi.class).cancelAccountStep2(cancelAccountStep2Req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<Object> objectBaseDataResult) {
                        handleResult(objectBaseDataResult);
                    }

                    @Override
                    protected void onError(String e) {
                        // Every transport error shows the same fixed message; the error text is
                        // not displayed.
                        ToastUtil.show("注销失败,服务器错误");
                    }

                    protected void handleResult(BaseDataResult<Object> result) {
                        if (result.isSuccess()) {
                            //注销成功后，清空本地数据
                            ToastUtil.show("删除成功，正在清理数据");
                            // The local deletes run in an AsyncTask, off the main thread.
                            new ClearUserDataTask(CancelAccountFragment.this).execute();
                        } else {
                            ToastUtil.show("注销失败," + result.getMessage());
                        }
                    }

                });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_sure_delete;
    }

    @Override
    public String getTitleText() {
        return "注销账户";
    }

    /**
     * Holds the fragment only through a WeakReference, so the task does not keep a closed page
     * alive. Each UI step checks the reference first.
     */
    private static class ClearUserDataTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<CancelAccountFragment> activityRef = null;

        ClearUserDataTask(CancelAccountFragment context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (activityRef.get() != null) {
                activityRef.get().showProgressDialog("正在删除", false, null);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The user id is read from Account when the task runs, and every local store is
            // cleared for that id. The template repository is cleared by calling deleteByName with
            // the same id.
            String userId = Account.getUserId();
            ExpressDao.getInstance().deleteHistory(userId);
            AddressBookRepository.getInstance().deleteByUser(userId);
            SmsHistoryItemRepository.getInstance().deleteByUser(userId);
            SmsTemplateRepository.getInstance().deleteByName(userId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the fragment is already gone, the progress dialog is not closed here and no
            // navigation happens.
            if (activityRef.get() != null) {
                activityRef.get().closeLoadingDialog();
                activityRef.get().popBackStackTo(MyAccountInfoFragment.class.getSimpleName());
                activityRef.get().addFragment(R.id.content_frame, new DeleteAccountSuccessFragment());
            }
        }
    }

}

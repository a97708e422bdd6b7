package com.Dornemex.Express.module.officeorder.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseViewBindDialogFragment;
import com.Dornemex.Express.databinding.DialogInterceptPkgBinding;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.InterceptPkgParamsData;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Intercept of a sent parcel from the official order detail. "拦截退回" sends it back to the sender
 * shown (the order's sender), "修改地址" lets the user enter a new receiver (name, phone, area,
 * address) before submitting. A successful submit reports result 1 to the result listener, which
 * decides whether to close the dialog; a failed one shows the server's message.
 */
public class InterceptPkgDialog extends BaseViewBindDialogFragment<DialogInterceptPkgBinding> {

    private static final String TAG_SUBMIT = "interceptPkg";
    /** Back to the sender. */
    private static final int TYPE_RETURN = 1;
    /** On to a new address. */
    private static final int TYPE_MODIFY = 2;

    private InterceptPkgParamsData params;
    private String name = "";
    private String mobile = "";
    private String xzq = "";
    private String address = "";
    private int type = TYPE_RETURN;
    private Function2<InterceptPkgDialog, Integer, Unit> resultListener;

    public InterceptPkgDialog setParams(InterceptPkgParamsData params) {
        this.params = params;
        return this;
    }

    /**
     * The sender the parcel goes back to: name, mobile, region ("省,市,区") and street address.
     */
    public InterceptPkgDialog setTexts(String name, String mobile, String xzq, String address) {
        this.name = name == null ? "" : name;
        this.mobile = mobile == null ? "" : mobile;
        this.xzq = xzq == null ? "" : xzq;
        this.address = address == null ? "" : address;
        return this;
    }

    public InterceptPkgDialog setOnResultListener(Function2<InterceptPkgDialog, Integer, Unit> listener) {
        this.resultListener = listener;
        return this;
    }

    @Override
    protected DialogInterceptPkgBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogInterceptPkgBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        binding.progressBar.setVisibility(View.GONE);
        binding.btInterceptPkg.setText("\u62e6\u622a\u9000\u56de");
        binding.ivCloseDialog.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        binding.btInterceptPkg.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showType(TYPE_RETURN);
            }
        });
        binding.btModifyAddress.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showType(TYPE_MODIFY);
            }
        });
        binding.btSubmit.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submit();
            }
        });
        showType(TYPE_RETURN);
    }

    /**
     * Returning fills the form with the sender and locks it; modifying clears it for a new
     * receiver.
     */
    private void showType(int newType) {
        type = newType;
        boolean modify = newType == TYPE_MODIFY;
        binding.tvAddressTitle.setText(modify ? "\u65b0\u6536\u4ef6\u5730\u5740" : "\u9000\u56de\u5730\u5740");
        binding.etName.setText(modify ? "" : name);
        binding.etPhone.setText(modify ? "" : mobile);
        binding.tvArea.setText(modify ? "" : xzq.replaceAll(",", " "));
        binding.etAddressDetail.setText(modify ? "" : address);
        binding.etName.setEnabled(modify);
        binding.etPhone.setEnabled(modify);
        binding.etAddressDetail.setEnabled(modify);
    }

    private void submit() {
        String recName = binding.etName.getText() == null ? "" : binding.etName.getText().toString().trim();
        String recPhone = binding.etPhone.getText() == null ? "" : binding.etPhone.getText().toString().trim();
        String recAddress = binding.etAddressDetail.getText() == null ? "" : binding.etAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(recName)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u8054\u7cfb\u4eba\u59d3\u540d");
            return;
        }
        if (!PhoneRegex.isCellPhone(recPhone) && !PhoneRegex.isFixedPhone(recPhone)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8054\u7cfb\u7535\u8bdd");
            return;
        }
        if (TextUtils.isEmpty(recAddress)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u8be6\u7ec6\u5730\u5740");
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("expid", params != null ? params.getExpId() : "");
            data.put("token", Account.getToken());
            data.put("type", type);
            data.put("name", recName);
            data.put("mobile", recPhone);
            data.put("xzq", type == TYPE_RETURN ? xzq : binding.tvArea.getText().toString());
            data.put("address", recAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.btSubmit.setEnabled(false);
        RxMartinHttp.createApi(ExpressApiService.class)
                .interceptPkg(MessageParams.buildSignedParams(TAG_SUBMIT, data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<Object> result) {
                        if (binding == null) {
                            return;
                        }
                        binding.progressBar.setVisibility(View.GONE);
                        binding.btSubmit.setEnabled(true);
                        if (result != null && result.isSuccess()) {
                            if (resultListener != null) {
                                resultListener.invoke(InterceptPkgDialog.this, 1);
                            }
                        } else {
                            ToastUtil.show(result != null && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "\u63d0\u4ea4\u5931\u8d25");
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (binding != null) {
                            binding.progressBar.setVisibility(View.GONE);
                            binding.btSubmit.setEnabled(true);
                        }
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return TAG_SUBMIT;
                    }
                });
    }
}

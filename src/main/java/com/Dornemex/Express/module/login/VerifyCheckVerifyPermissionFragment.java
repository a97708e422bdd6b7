/*
 * Checks with the server whether the phone number passed in the arguments may go through phone
 * verification. If it may, the screen moves on to the placed-order question; if not, it shows the
 * server's reason in the failure layout it inherits. setupViews reads the number, reports it to
 * the host's OnPhoneChangeListener and starts the request at once, and onRetry sends the same
 * request again. The response handlers rewrite reasonView, orangeButton and greyButton, which are
 * inherited fields bound by the parent's setupViews.
 */
package com.Dornemex.Express.module.login;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.util.FragmentUtils;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.phone.CallUtils;

public class VerifyCheckVerifyPermissionFragment extends VerifyFailureFragment  {
    
    /**
     * Number read from the "data2" argument; it is sent to checkPermission and passed on to the
     * next fragment.
     */
    private String phone;
    /**
     * Host activity when it implements OnPhoneChangeListener; otherwise it stays null and the
     * change is not reported.
     */
    OnPhoneChangeListener listener;
    /**
     * Stores the value under "data2", the key setupViews reads as the phone. The parent reads
     * "data", so its reason text comes out null here.
     */
    public static VerifyCheckVerifyPermissionFragment newInstance12(String json){
        Bundle bundle = new Bundle();
        bundle.putString("data2", json);
        VerifyCheckVerifyPermissionFragment f = new VerifyCheckVerifyPermissionFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Acts on the orange button's current label, which the response handlers below overwrite.
     */
    @Override
    protected void onOrangeButtonClick() {
        if ("".equals(orangeButton.getText().toString())){
            goBack();
        }else if ("".equals(orangeButton.getText().toString())){
            CallUtils.callPhone(activity,"");
        }
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_permission;
    }

    public void requestVerifyPermission(){

        // Shows the loading state before the request; each handler below ends it through
        // showContent or showErrorView.
        showLoading();

        LoginApi.checkPermission(phone)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(className);
                    }
                }))).
                subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        // On success this fragment is replaced by the placed-order question for
                        // the same phone.
                        if (result.isSuccess()) {
                            showContent();
                            FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.content_frame,
                                    VerifyOldPhoneAskPlaceOrderFragment.newInstance(phone), false);
                        } else if ("501".equals(result.getStatus())){
                            showContent();
                            String msg = result.getMessage();
                            reasonView.setText(msg);
                            getTitleBar().setTitleText("");
                            orangeButton.setText("");
                            greyButton.setVisibility(View.GONE);
                        } else if ("502".equals(result.getStatus())){
                            showContent();
                            String msg = result.getMessage();
                            getTitleBar().setTitleText("");
                            reasonView.setText(msg);
                            orangeButton.setText("");
                            greyButton.setVisibility(View.GONE);
                        }  else {
                            // Any other status shows the server-error view instead of the failure
                            // layout.
                            showErrorView(R.drawable.bg_no_server_error,"","");
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        // A transport or parsing failure uses the same layout as "501"/"502", but
                        // with a fixed message instead of one from the server.
                        showContent();
                        reasonView.setText("接口异常，请过段时间再试");
                        orangeButton.setText("");
                        greyButton.setVisibility(View.GONE);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });

    }

    @Override
    protected void setupViews(View view) {
        // Runs first so that reasonView and the buttons are bound before any response handler
        // touches them.
        super.setupViews(view);

        if (getArguments() != null) {
            phone = getArguments().getString("data2");
        }
        // The host learns the number before the request goes out.
        if (listener!=null){
            listener.onPhoneChanged(phone);
        }

        // Binds the inherited loadingLayout to this layout before requestVerifyPermission calls
        // showLoading.
        loadingLayout = view.findViewById(R.id.loading_layout);

        requestVerifyPermission();

    }

    @Override
    protected void onRetry() {
        requestVerifyPermission();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before setupViews, so the listener is already set when setupViews reports
        // the phone.
        if (context instanceof OnPhoneChangeListener) {
            listener = (OnPhoneChangeListener) context;
        }
    }
}

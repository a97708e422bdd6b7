/*
 * Lets a signed-in user change their password by entering the old one and the new one twice.
 * setupViews binds the three inputs and the confirm button. onClick checks the inputs in a fixed
 * order and stops at the first failure with a toast; only when all checks pass does resetPassword
 * send the form with the account token, queued under this fragment's className tag. On success it
 * returns to the account info screen, clears the stored account and opens LoginActivity, and
 * onDestroyView cancels any request still pending under the same tag.
 */
package com.Dornemex.Express.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.mine.MyAccountInfoFragment;
import com.Dornemex.Express.pojo.Account;
import com.android.volley.VolleyError;
import com.eltara.widgets.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ResetPasswordByPasswordFragment extends TitleBaseFragment implements View.OnClickListener {


    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_password_by_password;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "重设密码";
    }

    @Override
    protected void setupViews(View mainView) {
        oldPasswordInput = mainView.findViewById(R.id.et_last_password);
        newPasswordInput = mainView.findViewById(R.id.et_new_password);
        confirmPasswordInput = mainView.findViewById(R.id.et_confirm_password);
        TextView confirmButton = mainView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm://保存按钮
                String oldPassword = oldPasswordInput.getText().toString();
                String newPassword = newPasswordInput.getText().toString();
                String confirmPassword = confirmPasswordInput.getText().toString();
                if (StringUtils.isEmpty(oldPassword)) {
                    ToastUtil.show("原密码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(newPassword)) {
                    ToastUtil.show("新密码不能为空");
                    return;
                }
                // The allowed length is 8 to 15 characters inclusive: "abcdefg" (7) is rejected
                // and a 15-character password passes.
                if (newPassword.length() < 8 || newPassword.length() > 15) {
                    ToastUtil.show("新密码长度最少8位最长15位");
                    return;
                }
                if (StringUtils.isEmpty(confirmPassword)) {
                    ToastUtil.show("确认密码不能为空");
                    return;
                }
                // The confirmation gets its own length check before the equality test, so a short
                // confirmation produces the length message rather than the mismatch message.
                if (confirmPassword.length() < 8 || confirmPassword.length() > 15) {
                    ToastUtil.show("确认密码长度最少8位最长15位");
                    return;
                }
                // The comparison is exact and case-sensitive, so "Abcdefgh" and "abcdefgh" count
                // as different.
                if (!newPassword.equals(confirmPassword)) {
                    ToastUtil.show("新密码与确认密码不同，请修改");
                    return;
                }
                resetPassword(oldPassword, newPassword, confirmPassword);
                break;
            default:
                break;
        }
    }

    /**
     * Every value goes through String.valueOf, so a null token becomes the text "null" instead of
     * leaving a null entry in the map.
     */
    private void resetPassword(final String oldPassword, String newPassword, String confirPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "resetpwbypw");
        map.put("oldpassword", String.valueOf(oldPassword));
        map.put("password", String.valueOf(newPassword));
        map.put("spassword", String.valueOf(confirPassword));
        map.put("token", String.valueOf(Account.getToken()));

        ApiRequest request = VolleyApi.buildRequest("https://sso.express-app.example/sso/mobileapi.do", map,
                new VolleyApi.ResponseListener() {
                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.show("重置密码失败，服务器错误");
                    }

                    @Override
                    public void onSuccess(final JSONObject json) {
                        // ResponseChecker decides what counts as success. On failure, the server's
                        // "message" field is shown, and optString gives an empty toast if that
                        // field is absent.
                        if (ResponseChecker.isSuccess(json)) {
                            ToastUtil.show("重置密码成功，请重新登录");
                            // The steps run in order: return to the account info screen, post a
                            // ToggleBean(false) event, clear the account while keeping the
                            // password, then open the login screen.
                            popBackStackChecked(MyAccountInfoFragment.class.getSimpleName());
                            EventBus.getDefault().post(new ToggleBean(false));
                            Account.clearButPassword(false);
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("user_type", "kuaidi100");
                            startActivity(intent);
                        } else {
                            ToastUtil.show(json.optString("message"));
                        }
                    }
                });

        // The className tag is the key that onDestroyView uses to cancel this request.
        ExpressApplication.getInstance().addToRequestQueue(request, className);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ExpressApplication.getInstance().cancelPendingRequests(className);
    }
}

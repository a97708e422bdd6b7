/*
 * Changes the signed-in account's password. onClick checks the three inputs, and if all of them
 * pass, resetPassword posts the old, new and confirmed passwords with the account token as a form
 * request. On success the back stack is popped to MyAccountInfoFragment and a ToggleBean(false)
 * event is posted. Stored account data is then cleared through Account.clearButPassword, and the
 * login screen opens so the user signs in again.
 */
package com.Dornemex.Express.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.mine.MyAccountInfoFragment;
import com.Dornemex.Express.pojo.Account;
import com.android.volley.VolleyError;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ResetPasswordFragment extends BaseTitleFragment
    implements View.OnClickListener {

  private EditText oldPasswordInput;
  private EditText newPasswordInput;
  private EditText confirmPasswordInput;

  @Override
  public String getTitleText() {
    return "";
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_reset_password_by_password;
  }

  @Override
  protected void initViews(View root) {
    oldPasswordInput = root.findViewById(R.id.et_last_password);
    newPasswordInput = root.findViewById(R.id.et_new_password);
    confirmPasswordInput = root.findViewById(R.id.et_confirm_password);

    TextView confirmButton = root.findViewById(R.id.btn_confirm);

    confirmButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.btn_confirm) {
      String oldPassword = oldPasswordInput.getText().toString();
      String newPassword = newPasswordInput.getText().toString();
      String confirmPassword = confirmPasswordInput.getText().toString();
      // The checks stop at the first failure. They require an old password, a new password of at
      // least 6 characters and a confirmation of at least 6 characters. Both new entries must be
      // equal, and StringUtils.isSlashPath must reject neither. For example, new abc123 with
      // confirmation abc124 passes the length checks but stops at the equality check.
      if (StringUtils.isNullOrEmpty(oldPassword)) {
        ToastUtil.showToast("原密码不能为空");
        return;
      }
      if (StringUtils.isNullOrEmpty(newPassword)) {
        ToastUtil.showToast("新密码不能为空");
        return;
      }
      if (newPassword.length() < 6) {
        ToastUtil.showToast("新密码长度至少为6位");
        return;
      }
      if (StringUtils.isNullOrEmpty(confirmPassword)) {
        ToastUtil.showToast("确认密码不能为空");
        return;
      }
      if (confirmPassword.length() < 6) {
        ToastUtil.showToast("确认密码长度至少为6位");
        return;
      }
      if (!newPassword.equals(confirmPassword)) {
        ToastUtil.showToast("新密码与确认密码不同，请修改");
        return;
      }
      if (StringUtils.isSlashPath(newPassword)) {
        ToastUtil.showToast("");
        return;
      }
      if (StringUtils.isSlashPath(confirmPassword)) {
        ToastUtil.showToast("");
        return;
      }
      resetPassword(oldPassword, newPassword, confirmPassword);
    }
  }

  private void resetPassword(String oldPassword, String newPassword,
      String confirmPassword) {
    // Form fields: oldpassword, password and spassword carry the three inputs, and token carries
    // the current account token.
    Map<String, String> map = new HashMap<>();
    map.put("method", "");
    map.put("oldpassword", String.valueOf(oldPassword));
    map.put("password", String.valueOf(newPassword));
    map.put("spassword", String.valueOf(confirmPassword));
    map.put("token", String.valueOf(Account.getToken()));
    final SignedStringRequest resetRequest = ApiRequests.postForm(
        "https://sso.courier.example/sso/mobileapi.do", map,
        new ApiRequests.Callback() {
          @Override
          public void onSuccess(JSONObject jsonObject) {
            if (KuaidiApi.isSuccess(jsonObject)) {
              ToastUtil.showToast("");
              popBackStackTo(MyAccountInfoFragment.class.getSimpleName());
              EventBus.getDefault().post(new ToggleBean(false));
              Account.clearButPassword(false);
              Intent intent = new Intent(activity, LoginActivity.class);
              intent.putExtra("user_type", "kuaidi100");
              activity.startActivity(intent);
            } else {
              // When the reply is not a success, its message field is shown; a network failure
              // gets its own toast in onError.
              ToastUtil.showToast("" + jsonObject.optString("message"));
            }
          }

          @Override
          public void onError(VolleyError error) {
            ToastUtil.showToast("");
          }
        });
    // Nothing is sent until the request is added to the application's request queue.
    ExpressApplication.getInstance().addToRequestQueue(resetRequest, "");
  }

}

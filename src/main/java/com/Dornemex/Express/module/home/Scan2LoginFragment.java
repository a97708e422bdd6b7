/*
 * Confirms a web-side login from a scanned code. The screen shows terms links and an agreement
 * checkbox, and the login button sends the scanned URI to the scan2login API. newInstance puts the
 * URI and a LoginEvent flag into the fragment arguments, and onCreate reads them back. On success
 * the host activity finishes if it is a FragmentContainerActivity, otherwise goBack runs. On
 * failure the screen stays open with a message in tvLoginTips.
 */
package com.Dornemex.Express.module.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.android.volley.VolleyError;
import com.eltara.widgets.NoAutoToggleCheckBox;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

public class Scan2LoginFragment extends TitleBaseFragment implements DialogUtils.QuickLoginListener {
    private String scanResult = null;
    private NoAutoToggleCheckBox cbAgree;
    private TextView tvLoginTips, tvProtocol, tvPrivacy;
    private boolean postEventBus = false;  // 是否发送 eventbus登录消息， 默认不发送

    /**
     * Keeps the scan URI and the event flag in arguments, so they come back when the fragment is
     * recreated.
     */
    public static Scan2LoginFragment newInstance(String uri, boolean postEventBus) {
        Scan2LoginFragment frg = new Scan2LoginFragment();
        Bundle b = new Bundle();
        b.putString("scanResult", uri);
        b.putBoolean("postEventBus", postEventBus);
        frg.setArguments(b);
        return frg;
    }

    @Override
    protected void setupViews(View view) {
        tvLoginTips = view.findViewById(R.id.tv_login_tips);
        cbAgree = view.findViewById(R.id.cv_check);
        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state is flipped here by hand; the login button reads it as the
                // user's agreement.
                cbAgree.setChecked(!cbAgree.isChecked());
            }
        });

        tvProtocol = view.findViewById(R.id.tv_protocol);
        tvPrivacy = view.findViewById(R.id.tv_private);

        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.start(activity,
                        "https://m.courier.example/activity/snth5/setcompacts.html?termId=20003001&termType=20");
            }
        });

        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.start(activity,
                        "https://m.courier.example/activity/snth5/setcompacts.html?termId=10003001&termType=10");
            }
        });

        // All three buttons share onViewClick, which branches on the view id.
        view.findViewById(R.id.tv_close_login).setOnClickListener(this::onViewClick);
        view.findViewById(R.id.tv_scan2login_web).setOnClickListener(this::onViewClick);
        view.findViewById(R.id.tv_cancel2login).setOnClickListener(this::onViewClick);
    }

    @Override
    public void onQuickLogin() {
        // Quick-login callback from DialogUtils, passed straight on to QuickLoginHelper.
        QuickLoginHelper.login(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (null != b) {
            // onCreate runs before setupViews, so scanResult is set before the login button can be
            // pressed.
            scanResult = b.getString("scanResult");
            postEventBus = b.getBoolean("postEventBus", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan2login;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return null;
    }

    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close_login:
                goBack();
                break;
            case R.id.tv_scan2login_web:
                // 登录
                if (!cbAgree.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意" +
                            "速达用户协议与隐私政策");
                    return;
                }

                // With no stored token there is no app session to authorize the web login, so the
                // expired-login prompt is shown instead.
                if (StringUtils.isEmpty(Account.getToken()))
                {
                    showLoginExpired(false);
                    return;
                }
                // 处理 登录web端请求
                JSONObject obj = new JSONObject();
                // A JSONException is only logged, and the request is still sent.
                try {
                    obj.put("uri", scanResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cancelling the loading dialog cancels every queued request tagged scan2login,
                // the same tag the request below is queued with.
                showLoadingDialog("正在登录", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ExpressApplication.getInstance().cancelPendingRequests("scan2login");
                    }
                });
                ApiRequest request = VolleyApi.createRequest("https://p.courier.example/mobile/mobileapi.do",
                        "scan2login", obj, new VolleyApi.ResponseListener() {
                            @Override
                            public void onFailure(VolleyError error) {
                                dismissLoadingDialog();
                                tvLoginTips.setText("登录失败");
                            }

                            @Override
                            public void onSuccess(JSONObject data) {
                                dismissLoadingDialog();
                                // The outcome comes from the body's status field, not the HTTP
                                // status. 200 succeeds, 10003 means the code has expired, 500 is a
                                // server error, and anything else shows a generic failure. A
                                // missing field gives an empty string, which falls into the
                                // generic case.
                                String statusCode = data.optString("status");
                                if ("200".equals(statusCode)) {
                                    if (postEventBus) {
                                        EventBus.getDefault().post(new LoginEvent());
                                    }
                                    // In a FragmentContainerActivity the whole screen closes;
                                    // anywhere else goBack is called.
                                    if (activity instanceof FragmentContainerActivity) {
                                        activity.finish();
                                    } else {
                                        goBack();
                                    }
                                } else if ("10003".equals(statusCode)) {
                                    tvLoginTips.setText("登录失败：二维码已失效,请重新扫描");
                                } else if ("500".equals(statusCode)) {
                                    tvLoginTips.setText("登录失败:服务器错误");
                                } else {
                                    tvLoginTips.setText("登录失败\n");
                                }

                            }
                        });
                ExpressApplication.getInstance().addToRequestQueue(request, "scan2login");
                break;
            case R.id.tv_cancel2login:
                goBack();
                break;
            default:
                break;
        }
    }
}

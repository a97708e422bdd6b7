/*
 * Confirms a login from a scanned value: the value and an event flag arrive through fragment
 * arguments, and the confirm button posts the value as "uri" to the server. Without a stored token
 * the login dialog shows instead and no request is sent. A progress dialog tied to the request's
 * tag can cancel it. A "200" status posts an optional event and closes the page or its container
 * activity, while other statuses and network errors leave a failure tip on screen.
 */
package com.Dornemex.Express.module.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.model.ScanLoginEvent;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.Account;
import com.android.volley.VolleyError;
import com.eltara.text.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描二维码登录
 */
public class ScanLoginFragment extends BaseTitleFragment implements DialogUtils.ScanResultHandler {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String KEY_SCAN = "scanResult";
    private static final String KEY_POST = "postEventBus";
    /**
     * Tag for the login request, used both to queue it and to cancel it from the progress dialog.
     */
    private static final String HOME_CHECK_TAG = "scan2login";
    private String scanResult = null;
    private TextView tipsView;
    private boolean postEventBus = false;

    /**
     * Values go into arguments so they come back when the system recreates the fragment.
     */
    public static ScanLoginFragment newInstance(String scanned, boolean postEventBus) {
        ScanLoginFragment fragment = new ScanLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SCAN, scanned);
        bundle.putBoolean(KEY_POST, postEventBus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, scanResult stays null and no event is posted.
        if (bundle != null) {
            scanResult = bundle.getString(KEY_SCAN);
            postEventBus = bundle.getBoolean(KEY_POST, false);
        }
    }

    @Override
    protected void initViews(View rootView) {
        tipsView = (TextView) rootView.findViewById(R.id.tv_login_tips);
        rootView.findViewById(R.id.tv_close_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        rootView.findViewById(R.id.tv_scan2login_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no token, the login dialog shows and nothing is sent.
                if (StringUtils.isNullOrEmpty(Account.getToken())) {
                    showLoginDialog(false);
                    return;
                }
                JSONObject jsonObj = new JSONObject();
                try {
                    // When scanResult is null, JSONObject.put removes the key, so the body goes
                    // out without "uri".
                    jsonObj.put("uri", scanResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showProgressDialog("\u6b63\u5728\u767b\u5f55", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {

                        // Cancelling the dialog cancels every pending request under this tag.
                        ExpressApplication.getInstance().cancelPendingRequests(HOME_CHECK_TAG);
                    }
                });
                SignedStringRequest request = ApiRequests.postJson("https://p.example/mobile/mobileapi.do", HOME_CHECK_TAG, jsonObj,
                        new ApiRequests.Callback() {
                            @Override
                            public void onSuccess(JSONObject response) {

                                // The dialog closes before any branch, so every response clears
                                // it.
                                dismissLoadingDialog();
                                // optString turns a numeric status into text and a missing one
                                // into an empty string, which falls to the last branch.
                                String status = response.optString("status");
                                if ("200".equals(status)) {
                                    // The event goes out only when the caller asked for it in
                                    // newInstance.
                                    if (postEventBus)
                                        EventBus.getDefault().post(new ScanLoginEvent());
                                    // Inside the container activity the whole activity finishes;
                                    // elsewhere only this page closes.
                                    if (activity instanceof FragmentContainerActivity) {
                                        activity.finish();
                                    } else {
                                        closePage();
                                    }
                                } else if ("10003".equals(status)) {
                                    tipsView.setText("\u767b\u5f55\u5931\u8d25\uff1a\u4e8c\u7ef4\u7801\u5df2\u5931\u6548,\u8bf7\u91cd\u65b0\u626b\u63cf");
                                } else if ("500".equals(status)) {
                                    tipsView.setText("\u767b\u5f55\u5931\u8d25:\u670d\u52a1\u5668\u9519\u8bef");
                                } else {
                                    tipsView.setText("\u767b\u5f55\u5931\u8d25\n");
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                // Network errors get the generic failure tip.
                                dismissLoadingDialog();
                                tipsView.setText("\u767b\u5f55\u5931\u8d25");

                            }
                        });
                // Queued under HOME_CHECK_TAG so the dialog's cancel can find it.
                ExpressApplication.getInstance().addToRequestQueue(request, HOME_CHECK_TAG);
            }
        });
        rootView.findViewById(R.id.tv_cancel2login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

    }

    @Override
    public void callback() {
        LoginLauncher.launchLogin(activity);

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_scan2login;
    }

    @Override
    public String getTitleText() {
        // No title text and no title bar; the page closes through its own buttons.
        return null;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

}

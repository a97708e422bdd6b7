/*
 * Shows the about screen and routes taps on its entries through one onClick switch. The rating
 * entry opens the store page for this package, the weixin button shows a full-screen popup, the
 * community entry starts another activity, and the other entries open fixed pages in
 * WebPageActivity. The popup is built on first use and kept in a field, so later taps show the
 * same window again. shareShortLink posts a URL to a shortening service over Volley and shares the
 * short link, or the original URL if the request fails. Activity results are passed on to the
 * share SDK.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.util.ClipboardUtils;
import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.util.ShareUtil.ShareCallback;
import com.Dornemex.Express.util.ShareUtil.ShareHelper;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于页面
 */
public class AboutUsActivity extends BaseActivity {
    /**
     * Built by showWeixinPopup on the first tap and reused after that. It is null until then,
     * which is why the popup's own listeners check it before dismissing.
     */
    PopupWindow weixinPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setupStatusBar();
        setTitleOnly(getString(R.string.sliding_menu_about));
        bindClickListeners();
    }

    /**
     * Every listed view forwards to this activity's onClick, so an id registered here also needs a
     * case in the switch there or its tap does nothing.
     */
    private void bindClickListeners() {
        findViewById(R.id.tv_rating_us).setOnClickListener(this);
        findViewById(R.id.btn_weibo).setOnClickListener(this);
        findViewById(R.id.btn_weixin).setOnClickListener(this);
        findViewById(R.id.tv_wechat_shequ).setOnClickListener(this);
        findViewById(R.id.tv_join_us).setOnClickListener(this);
        findViewById(R.id.tv_system_notice).setOnClickListener(this);
        findViewById(R.id.tv_express_api).setOnClickListener(this);
        findViewById(R.id.btn_policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rating_us:
                // The market scheme needs an installed store app. Without one, startActivity
                // throws, and the catch keeps the tap from crashing the screen.
                try {
                    MobclickAgent.onEvent(AboutUsActivity.this, "00126");
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK starts the store activity as the root of a new task rather than on
                    // this activity's back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_weibo:
                WebPageActivity.startUrl(this, "http://m.weibo.cn/u/1000000001");
                break;
            // The tapped button is used only as the anchor for showAtLocation; the popup itself is
            // centred in the window.
            case R.id.btn_weixin:
                showWeixinPopup(v);
                break;
            case R.id.tv_wechat_shequ:
                startActivity(new Intent(this, ExpressCommunityActivity.class));
                break;
            case R.id.tv_join_us:
                WebPageActivity.startUrl(this, "https://m.parcelapp.example/about/join.jsp");
                break;
            case R.id.tv_system_notice:
                WebPageActivity.startUrl(this, "http://p.parcelapp.example/notifies.jsp");
                break;
            case R.id.tv_express_api:
                WebPageActivity.startUrl(this, "https://m.parcelapp.example/openapi/applypoll.jsp");
                break;
            case R.id.btn_policy:
                WebPageActivity.startUrl(this, "http://www.parcelapp.example/about/private.shtml");
                break;
        }
    }

    private void showWeixinPopup(View view) {
        if (weixinPopup == null) {
            // Inflated with a null parent, so the layout's root params are ignored and the size
            // comes from the PopupWindow constructor below.
            View parent = LayoutInflater.from(this)
                    .inflate(R.layout.popup_about_us_weixin, null);
            parent.findViewById(R.id.btn_copy).setOnClickListener
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies a fixed account string, confirms with a toast and closes the
                            // popup, all in one tap.
                            ClipboardUtils.copy(AboutUsActivity.this, "parcelapp");
                            showToast(R.string.toast_copy_success);
                            if (weixinPopup != null) {
                                weixinPopup.dismiss();
                            }
                        }
                    });
            // The inflated root fills the whole window, so a tap anywhere outside the copy button
            // lands here and closes the popup.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (weixinPopup != null) {
                        weixinPopup.dismiss();
                    }
                }
            });
            // Both dimensions are MATCH_PARENT, so the root view acts as a full-screen backdrop.
            // Focusability is off in the constructor and turned on right after, so the popup
            // receives key events such as back.
            weixinPopup = new PopupWindow
                    (parent, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, false);
            weixinPopup.setFocusable(true);
            weixinPopup.setBackgroundDrawable(new ColorDrawable());
            weixinPopup.setAnimationStyle(R.style.animation_popup);
        }
        // Runs on every call, including the first, so a reused popup is simply shown again at the
        // centre of the anchor's window.
        weixinPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * On success, the response body is taken as the short link and used both as the link and
     * inside the text. On any Volley error, the original url is shared with a fixed text instead,
     * so either outcome ends in ShareHelper.share.
     */
    public void shareShortLink(final String url) {
        StringRequest shortLink = new StringRequest(Request.Method.POST,
                "http://shortlink.example/buildshortlink",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.log(response);
                        ShareHelper.share(AboutUsActivity.this, response, null,
                                "查快递，寄快递，请用包裹助手.免费下载：" + response,
                                new ShareCallback());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.log("shortLink:" + error);
                ShareHelper.share(AboutUsActivity.this, url, null,
                        "查快递，寄快递，请用包裹助手.免费下载：http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express",
                        new ShareCallback());
            }
        }) {
            // Volley sends these as form fields of the POST body; url is the value captured when
            // shareShortLink was called.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("m", "build");
                param.put("url", url);
                return param;
            }
        };
        ExpressApplication.getInstance().addToRequestQueue(shortLink);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK complete share flows started from this screen.
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }

}

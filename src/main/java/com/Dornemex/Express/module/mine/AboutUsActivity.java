package com.Dornemex.Express.module.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.module.mine.protocol.ProtocolDialogs;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareHelper;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.eltara.util.ClipboardUtil;
import com.jalravex.httplib.utils.RxHttpManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class AboutUsActivity extends BaseActivity {

    /**
     * Created on the first showWeixinPopup call and reused after that. It is null until then,
     * which is why the popup's own listeners check it before dismissing.
     */
    PopupWindow weixinPopup;

    private TextView policyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears the window background before super.onCreate and setContentView run, so the
        // layout's own background is the one drawn.
        getWindow().getDecorView().setBackground(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTranslucentStatusBar();
        setTitleOnly(getString(R.string.sliding_menu_about));

        bindClickListeners();

        // 显示版本号
        TextView copyrightView = (TextView) findViewById(R.id.copy_right);
        String versionName = DeviceInfo2.getVersionName(this);
        String versionNumberText = MessageFormat.format("{0}© parcel-app.example", versionName);
        copyrightView.setText(versionNumberText);

        policyText = findViewById(R.id.btn_policy);
        SpannableString spannableString = ProtocolDialogs.buildProtocolText(this);
        policyText.setText(spannableString);
        // Without LinkMovementMethod the clickable spans in the protocol text would be drawn but
        // would not react to taps.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Registers the activity as the listener for each entry, and each id here has a matching case
     * in onClick.
     */
    private void bindClickListeners() {
        findViewById(R.id.tv_rating_us).setOnClickListener(this);
        findViewById(R.id.btn_weibo).setOnClickListener(this);
        findViewById(R.id.btn_weixin).setOnClickListener(this);
        findViewById(R.id.tv_join_us).setOnClickListener(this);
        findViewById(R.id.tv_system_notice).setOnClickListener(this);
        findViewById(R.id.tv_express_api).setOnClickListener(this);
        findViewById(R.id.tv_enterprise_mail_room).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rating_us:  //应用打分
                try {
                    //启动应用市场
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.btn_weibo:  //官方微博
                WebPageActivity.start(this, "http://m.weibo.cn/u/1000000000");
                break;
            case R.id.btn_weixin: //官方微信
                // The tapped view only supplies the window to attach to; the popup is centered on
                // screen either way.
                showWeixinPopup(v);
                break;
            case R.id.tv_join_us:
                WebPageActivity.start(this, "https://m.parcel-app.example/about/join.jsp");
                break;
            case R.id.tv_system_notice:
                WebPageActivity.start(this, "http://p.parcel-app.example/notifies.jsp");
                break;
            case R.id.tv_express_api:
                WebPageActivity.start(this, "https://m.parcel-app.example/openapi/applypoll.jsp");
                break;
            case R.id.tv_enterprise_mail_room:
                WebPageActivity.start(this, "https://m.parcel-app.example/h5activities/company/index.html");
                break;
        }
    }

    /**
     * The first call inflates the layout, wires the copy button and the background tap, and
     * configures the window; every call then shows the cached popup centered.
     */
    private void showWeixinPopup(View view) {
        if (weixinPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_about_us_weixin, null);
            contentView.findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the fixed account name, confirms with a toast and closes the popup.
                    ClipboardUtil.copyToClipboard(AboutUsActivity.this, "parcel_app_official");
                    showToastResId(R.string.toast_copy_success);
                    if (null != weixinPopup) {
                        weixinPopup.dismiss();
                    }
                }
            });
            // The content fills the whole screen, so a tap anywhere except the copy button closes
            // the popup.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != weixinPopup) {
                        weixinPopup.dismiss();
                    }
                }
            });
            weixinPopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
            // Focusable so the popup receives key events such as back while it is shown.
            weixinPopup.setFocusable(true);
            // 设置背景后，点击PopupWindow之外的区域可隐藏
            weixinPopup.setBackgroundDrawable(new ColorDrawable());
            weixinPopup.setAnimationStyle(R.style.animation_popup);

        }
        weixinPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts the given url as a form request with m=build. On success the response body is shared
     * as the link and quoted in the share text. On any Volley error the original url is shared
     * with a fixed download text instead. The request goes on the shared Volley queue without a
     * tag.
     */
    public void requestShortLink(final String url) {
        StringRequest request = new StringRequest(Request.Method.POST,
                "http://short-link.example/buildshortlink", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                shareShortLink(response);
            }

            public void shareShortLink(String shortLink) {
                ShareHelper.shareWebPage(AboutUsActivity.this,
                        shortLink,
                        null,
                        "查快递，寄快递，请用ParcelApp.免费下载：" + shortLink,
                        new ShareCallback());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareHelper.shareWebPage(AboutUsActivity.this,
                        url,
                        null,
                        "查快递，寄快递，请用ParcelApp.免费下载：http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express",
                        new ShareCallback());
            }
        }) {
            // Volley sends this map as the form-encoded body of the POST.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("m", "build");
                map.put("url", url);
                return map;
            }
        };
        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests registered with RxHttpManager under this class's simple name before the
        // activity is torn down.
        RxHttpManager.getInstance().cancel(getClass().getSimpleName());
        super.onDestroy();
    }
}

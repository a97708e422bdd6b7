/*
 * Routes deep links that use the website scheme, choosing one of five outcomes from the query
 * parameters present. When a company code, a keyword and a company name are all given, it opens a
 * network search page in WebPageActivity. When a tracking number is given, it opens a query app
 * link. When a phone number is given, it shows a bottom panel offering call, save courier, copy
 * number and cancel. When the decrypted aes_key parameter forms a URL, it opens that URL as a web
 * page. Anything else closes the screen at once. The fields set in onCreate are read later by
 * onClick and onLayoutReady.
 */
package com.Dornemex.Express.module;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.query.ExpressDetailFragmentAddCourier;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.util.ClipboardUtil;
import com.eltara.util.crypto.AesUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MentionsActivity extends BaseActivity implements View.OnClickListener {
    // 对话框
    private AlertDialog dialog = null;
    private TextView callButton, saveCourierButton, copyPhoneButton,cancelButton;
    private Handler handler = null;

    public static final String COMPANY_KEY = "company";
    public static final String COMPANY_CODE_KEY = "company_code";
    public static final String KEYWORD_KEY = "keyword";
    public static final String AREA_KEY = "area";
    public static final String PHONE_KEY = "phone";
    public static final String TIPS_TIME_KEY = "tips_time";
    public static final String TIPS_CONTENT_KEY = "tips_content";
    public static final String AES_KEY_KEY = "aes_key";
    public static final String NUM_KEY = "num";
    public static final String WEBSITE_SCHEME = "website://parcelhub";

    private static final String SEARCH_URL = "https://m.parcelhub.example/network/search.jsp?";
    private static final Uri WEBSITE_URI = Uri.parse(WEBSITE_SCHEME);

    private String webUrl;// 网点查询网页地址
    private String phone;
    private String courierNumber;
    private String companyName;
    private String tipsTime;
    private String tipsContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A message with what equal to 1 closes any showing dialog and then the activity.
                if (msg.what == 1) {
                    dismissDialog();
                    finish();
                }
            }
        };

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Only the scheme is compared, so the host and path of an incoming URI are not checked.
        if (uri == null || !WEBSITE_URI.getScheme().equals(uri.getScheme())) {
            finish();
            return;
        }

        companyName = uri.getQueryParameter(COMPANY_KEY);// 快递公司
        String company = uri.getQueryParameter(COMPANY_CODE_KEY); // 快递公司代码
        String keyWord = uri.getQueryParameter(KEYWORD_KEY); // 网点关键字
        String area = uri.getQueryParameter(AREA_KEY); // 地区
        String dest = uri.getQueryParameter(PHONE_KEY);     // 电话
        tipsTime = uri.getQueryParameter(TIPS_TIME_KEY);  // 通知时间
        tipsContent = uri.getQueryParameter(TIPS_CONTENT_KEY); // 通知内容
        courierNumber = uri.getQueryParameter(NUM_KEY); // 添加的快递单号
        String aesKey = uri.getQueryParameter(AES_KEY_KEY); // 加密的参数，解密后作为网页地址打开
        // If decryption throws, the trace is printed and aesKey keeps its raw parameter value.
        // That value is used later only if it passes the URL test.
        try {
            aesKey = AesUtils.decrypt(aesKey, "1234567812345678");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The order of these branches sets precedence. For example, a link that carries both a
        // tracking number and a phone number goes to the tracking query.
        if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(companyName)) {
            try {
                // When area is empty, the keyword is used for it. For example, keyword "north st",
                // company "sf" and no area give keyword=north+st&company=sf&area=north+st, because
                // URLEncoder turns spaces into plus signs.
                webUrl = SEARCH_URL + "keyword=" + URLEncoder.encode(keyWord.trim(), "utf-8") + "&company=" + URLEncoder.encode(company, "utf-8") + "&area=" + URLEncoder.encode((TextUtils.isEmpty(area) ? keyWord : area).trim(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //网点查询页面直接跳转
            Intent webPageIntent = new Intent(this, WebPageActivity.class);
            webPageIntent.putExtra("url", webUrl);
            webPageIntent.putExtra("keyword", keyWord);
            // The company name is sent under the extra key "number", the same key the save-courier
            // intent uses.
            webPageIntent.putExtra("number", companyName);
            startActivity(webPageIntent);
            finish();
        } else if (StringUtils.isNotEmpty(courierNumber)){
            // The tracking number is handed on as the num parameter of an app link, and the query
            // screen handles it from there.
            AppLinkHelper.openLink(this, "parcelhub://ilovegirl/query?num=" + courierNumber);
            finish();
        } else if (!TextUtils.isEmpty(dest) && !dest.equals("电话")) {//拨打电话弹窗
            phone = dest;
            WindowManager manager = getWindowManager();
            setContentView(R.layout.activity_mentions);
            Display d = manager.getDefaultDisplay();
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // The window becomes a panel 95% of the screen width, docked to the bottom. On a 1080
            // px wide display, that is (int)(1080 × 0.95) = 1026 px. A ColorDrawable created with
            // no color is transparent, so only the layout's own background shows.
            p.width = (int) (d.getWidth() * 0.95);
            getWindow().setAttributes(p);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setBackgroundDrawable(new ColorDrawable());
            callButton = (TextView) findViewById(R.id.btn_call);
            // The call and copy labels append the number, so the user sees which number each
            // action uses.
            callButton.setText(getString(R.string.btn_call) + ":" + phone);
            callButton.setOnClickListener(this);

            saveCourierButton = (TextView) findViewById(R.id.btn_save_courier);
            saveCourierButton.setOnClickListener(this);

            copyPhoneButton = (TextView) findViewById(R.id.btn_copy_phone);
            copyPhoneButton.setText(getString(R.string.btn_copy_phone_number) + phone);
            copyPhoneButton.setOnClickListener(this);

            cancelButton = (TextView) findViewById(R.id.tv_cancel);
            cancelButton.setOnClickListener(this);
        } else if (StringUtils.isUrl(aesKey)) {
            WebPageActivity.open(this, aesKey);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Dials the phone stored in onCreate and then closes. overridePendingTransition is called
     * after finish so the slide-down exit applies to this closing.
     */
    @Override
    protected void onLayoutReady() {
        // 直接拨打电话
        CallUtils.dial(this, phone);
        finish();
        MentionsActivity.this.overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_courier:
                // 保存当前快递信息

                Intent intent = new Intent(MentionsActivity.this, ExpressDetailFragmentAddCourier.class);
                // Tip time and tip content are added only when non-empty, so the receiving screen
                // sees them as absent rather than as empty strings.
                intent.putExtra("number", companyName);
                intent.putExtra("phone", phone);
                if(!android.text.TextUtils.isEmpty(tipsTime)){
                    intent.putExtra("tips_time",tipsTime);
                }
                if(!android.text.TextUtils.isEmpty(tipsContent)){
                    intent.putExtra("tips_content",tipsContent);
                }
                startActivity(intent);
                finish();
                MentionsActivity.this.overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);
                break;
            case R.id.btn_call:
                // Unlike the other buttons, this one neither finishes the screen nor starts
                // anything here. It defers to the inherited setupLayout.
                setupLayout();
                break;
            case R.id.btn_copy_phone:
                // 复制电话号码到剪贴板
                ClipboardUtil.copyToClipboard(this,phone);
                // The copied number is inserted into the btn_copy_phone format string for the
                // confirmation toast.
                ToastUtil.showToast(getString(R.string.btn_copy_phone,phone));
                finish();
                MentionsActivity.this.overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);
                break;
            case R.id.tv_cancel:
                finish();
                MentionsActivity.this.overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);
                break;
        }
    }

    /**
     * 消失对话框
     */
    void dismissDialog() {
        // The dialog is dismissed only if it exists and is showing, so this is a no-op otherwise.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Decides where a scanned code from an external entry point goes; the scanning is inherited from
 * CaptureActivity, and only returnResult is overridden. Results are checked in order: SSO login
 * codes open ScanLoginFragment, and other URLs open UriParamsFragment or a web page. Anything else
 * is searched for a tracking number, which is shown in QueryResult2. Every branch starts a new
 * screen except an empty result, text with no extractable number, or a malformed SSO URL.
 */
package com.Dornemex.Express.module.applink.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.Dornemex.Express.module.home.ScanLoginFragment;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.view.UriParamsFragment;
import com.Dornemex.Express.module.query.QueryResult2;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.ExpressNumberUtils;
import com.eltara.d.validate.SsoUrlChecker;
import com.eltara.widgets.toast.ToastUtil;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 描述：专用于外部功能入口调用的二维码扫描页面。
 */
public class CaptureActivityForAppLink extends CaptureActivity {

    @Override
    protected void returnResult(String barcodeFormat, String result) {
        // A null or empty result is ignored, so no screen opens and no toast is shown.
        if (StringUtils.isNullOrEmpty(result))
            return;

        ///判断是否是授权二维码
        if (SsoUrlChecker.isSsoUrl(result)) {
            try {
                URL url = new URL(result);
                // Drops the leading slash of the path, so a path of /abc123 gives a sign of
                // abc123, which is passed on as scanResult.
                String sign = url.getPath().substring(1);
                Intent intent = new Intent(this, FragmentContainerActivity.class);
                Bundle bundle = FragmentContainerActivity.newArguments(ScanLoginFragment.class.getName());
                bundle.putString("scanResult", sign);
                bundle.putBoolean("postEventBus", false);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isUrl(result)) {
            ///通用处理：其他网页
            if (result.contains("//m.parcel.example/order/market/eb.jsp")) {
                // Any exception here is swallowed, and control falls through to opening the URL as
                // a plain web page.
                try {
                    Uri parse = Uri.parse(result);
                    if (null != parse) {
                        String sign = parse.getQueryParameter("sign");
                        String optor = parse.getQueryParameter("optor");
                        String courierType = parse.getQueryParameter("courierType");

                        // Only sign is required; optor and courierType may be null and are stored
                        // as they are.
                        if (StringUtils.isNotEmpty(sign)) {
                            ///则直接跳转到UriParamsFragment
                            Intent intent = new Intent(this, FragmentContainerActivity.class);
                            Bundle bundle = FragmentContainerActivity.newArguments(UriParamsFragment.class.getName());
                            bundle.putString("sign", sign);
                            bundle.putString("optor", optor);
                            bundle.putString("courierType", courierType);
                            bundle.putString("market_remark", null);
                            bundle.putString("order_source", "android_scancard");
                            bundle.putString("uristr", result);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Returning here stops the web-page fallback below from also opening.
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached for every non-SSO URL not handled above, including the market link when it
            // carries no sign.
            WebPageActivity.start(this, result);
        } else {
            ///单号查询
            String number = ExpressNumberUtils.extractLongestNumber(result);
            if (StringUtils.isNullOrEmpty(number)) {
                // When no number is found, nothing opens and the raw scanned content is shown
                // instead.
                ToastUtil.showToast("扫描内容为：" + result);
                return;
            }
            Intent intent = new Intent(this, QueryResult2.class);
            intent.putExtra("number", number);
            startActivity(intent);
        }
    }
}

package com.Dornemex.Express.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.Dornemex.Express.module.query.proxy.AddressContract;
import com.Dornemex.Express.module.query.proxy.ProxyWebView;
import com.eltara.text.StringUtils;

import org.json.JSONObject;

/**
 * Runs the server's proxy page (profile field "pxurl", kept in the "setting" preferences by
 * MainActivity) in a hidden ProxyWebView, so the page can hand its http tasks to the phone while
 * the bill list refreshes or an e-shop import runs. No page address, no work.
 */
public class ProxyService extends Service {

    private ProxyWebView webView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences preferences = getSharedPreferences("setting", MODE_PRIVATE);
        String url = preferences.getString("pxurl", "");
        if (StringUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (webView == null) {
            webView = new ProxyWebView(this);
            webView.workerEvent = new ProxyWebView.WorkerEvent() {
                @Override
                public void handleEvent(JSONObject event) {
                }

                @NonNull
                @Override
                public AddressContract getExpressInfo() {
                    return new AddressContract();
                }
            };
        }
        webView.loadUrl(url);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

package com.Dornemex.Express.module.orderimport;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.request.ApiRequests;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Imports the orders of an e-shop account in the older way: the login cookie (with platform
 * type, device and user agent) goes to the server method given (e.g. "loaddianshang"); the answer
 * ({"status", "map"}) is handed to the screen's handler as message `what` (obj = answer, data
 * "showToast"). A loading dialog with the platform's logo shows meanwhile. Cancelled tasks
 * deliver nothing.
 */
public class LoadDianShangOrderTask extends AsyncTask<Void, Void, JSONObject> {

    private static final long TIMEOUT_SECONDS = 60;

    private final FragmentActivity activity;
    private final Handler handler;
    private final String method;
    private final JSONObject cookie;
    private final boolean showToast;
    private final int what;
    private final String loadingLogo;

    private volatile boolean cancelled;
    private TaoBaoDialog loadingDialog;

    public LoadDianShangOrderTask(FragmentActivity activity, Handler handler, String method, JSONObject cookie,
                                  boolean showToast, int what, String loadingLogo) {
        this.activity = activity;
        this.handler = handler;
        this.method = method;
        this.cookie = cookie;
        this.showToast = showToast;
        this.what = what;
        this.loadingLogo = loadingLogo;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    protected void onPreExecute() {
        if (activity != null && !activity.isFinishing()) {
            loadingDialog = new LoadingDialogManager().getLoadingDialog(activity, loadingLogo);
            loadingDialog.show();
        }
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        final JSONObject[] answer = new JSONObject[1];
        final CountDownLatch done = new CountDownLatch(1);
        ExpressApplication.getInstance().addToRequestQueue(ApiRequests.postJson(method, cookie, new ApiRequests.Callback() {
            @Override
            public void onError(VolleyError volleyError) {
                done.countDown();
            }

            @Override
            public void onSuccess(JSONObject json) {
                answer[0] = json;
                done.countDown();
            }
        }), method);
        try {
            done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer[0];
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (cancelled || handler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = result;
        Bundle data = new Bundle();
        data.putBoolean("showToast", showToast);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}

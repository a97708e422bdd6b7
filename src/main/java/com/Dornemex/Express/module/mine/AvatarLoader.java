/*
 * Fetches the signed-in user's avatar from the "getavatar" API and places it in an ImageView,
 * optionally behind a cancellable progress dialog. The request and the dialog's cancel action
 * share the "getavatar" tag, so cancelling the dialog cancels the pending request. A non-empty
 * Base64 avatar is stored in Account, decoded, cropped to a circle and shown. An empty avatar or a
 * 403 status shows the default face. Each loader instance owns one dialog and reuses it across
 * calls.
 */
package com.Dornemex.Express.module.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.pojo.Account;
import com.android.volley.VolleyError;
import com.eltara.image.BitmapUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import org.json.JSONObject;

/**
 * 头像加载器
 */

public class AvatarLoader {

    /**
     * Created on the first showProgressDialog call and reused afterwards, so a cancel listener
     * passed on a later call is ignored.
     */
    private ProgressDialog progressDialog;

    /**
     * With no network it returns at once, showing a toast only when isShowDialog is true.
     * Otherwise it queues the request and leaves the view unchanged until a response arrives.
     */
    public void loadAvatar(final Context context, final ImageView header,
                           final boolean isShowDialog) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (isShowDialog)
                showNoNetworkToast();
            return;
        }
        if (isShowDialog) {
            showProgressDialog(context, "正在加载头像...",
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            ExpressApplication.getInstance().cancelPendingRequests("getavatar");
                        }
                    });
        }
        JSONObject params = new JSONObject();
        SignedStringRequest request = ApiRequests.postJson("getavatar", params, new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Dismissed on every parsed response, whatever the status.
                dismissProgressDialog();
                String status = jsonObject.optString("status");
                if ("200".equals(status)) {
                    String base64 = jsonObject.optString("avatar");
                    if (StringUtils.isNullOrEmpty(base64)) {
                        header.setImageResource(R.drawable.face_login);
                    } else {
                        Account.setAvatar_base64(base64);
                        // If decoding fails the bitmap is null and the view keeps its current
                        // image, even though the Base64 text was already stored in Account.
                        Bitmap bmp = BitmapUtils.decodeBase64(base64);
                        if (bmp != null) {
                            bmp = BitmapUtils.toCircle(bmp);
                            header.setImageBitmap(bmp);
                        }
                    }
                }else if("403".equals(status)){
                    // A 403 resets the image to the default face. A status other than 200 or 403
                    // leaves the view as it was.
                    header.setImageResource(R.drawable.face_login);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                if (isShowDialog)
                    dismissProgressDialog();
            }
        });
        ExpressApplication application = ExpressApplication.getInstance();
        application.addToRequestQueue(request, "getavatar");
    }


    /**
     * A null message falls back to a default text. If the dialog is already showing, only a
     * non-empty message replaces the current one; otherwise the message is set and the dialog is
     * shown again.
     */
    void showProgressDialog(Context context, String msg,
                            DialogInterface.OnCancelListener cancelListener) {
        if (msg == null) {
            msg = "努力加载中...";
        }
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(context, null, msg);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(cancelListener);
        }

        if (progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(msg))
                progressDialog.setMessage(msg);
        } else {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog has been created or when it is already hidden.
     */
    void dismissProgressDialog() {
        if (progressDialog != null)
            if (progressDialog.isShowing())
                progressDialog.dismiss();
    }

    public void showNoNetworkToast() {
        ToastUtil.showToast(R.string.error_no_network);
    }

    /**
     * 显示Toast消息
     */
    public void showToast(int msg) {
        ToastUtil.showToast(msg);
    }

    public void showToast(String msg) {
        ToastUtil.showTextToast(msg);
    }
}

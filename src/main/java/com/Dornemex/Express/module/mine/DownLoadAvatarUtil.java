/*
 * Fetches the signed-in user's avatar through the Volley request queue and shows it, rounded, in a
 * given ImageView, optionally behind a cancelable progress dialog. getAvatarBitMap checks
 * connectivity, opens the dialog through showLoadingDialog and queues a request tagged
 * "getavatar". Its response listener closes the dialog and then either decodes the Base64 avatar
 * or falls back to the default face drawable. The dialog lives in one field, so one instance
 * reuses a single dialog across calls, and the shared tag lets the dialog's cancel listener reach
 * the queued request.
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
import com.Dornemex.Express.api.volley.MyNetRequest;
import com.Dornemex.Express.api.volley.MyStringRequest;
import com.Dornemex.Express.pojo.Account;
import com.android.volley.VolleyError;
import com.eltara.util.NetworkUtils;
import com.eltara.image.BitmapUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import org.json.JSONObject;

/**
 * 头像获取的请求
 */
public class DownLoadAvatarUtil {

    /**
     * Created lazily on the first showLoadingDialog call and kept afterwards, so its cancel
     * listener is the one passed on that first call; later calls only change the message.
     */
    private ProgressDialog mLoadingDialog;

    public void getAvatarBitMap(final Context mContext, final ImageView mIvUserImg, final boolean isShowLoading) {
        // Without network nothing is queued, and the no-network toast appears only when the caller
        // asked for visible loading, so silent refreshes end without any message.
        if (!NetworkUtils.checkNetwork(mContext)) {
            if (isShowLoading) {
                showNoNetWork();
            }
            return;
        }
        if (isShowLoading) {
            showLoadingDialog(mContext, "正在加载头像...", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog drops pending requests carrying the same tag that the
                    // avatar request is queued under below.
                    ExpressApplication.getInstance().cancelPendingRequests("getavatar");
                }
            });
        }

        MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("getavatar", new JSONObject(), new MyNetRequest.ResultListener() {
            @Override
            public void doSuccess(JSONObject jsonObject) {
                // Called whether or not isShowLoading was set, which works because
                // dismissLoadingDialog does nothing when the dialog was never created or is
                // already hidden.
                dismissLoadingDialog();
                String status = jsonObject.optString("status");
                if ("200".equals(status)) {
                    String avatarBase64 = jsonObject.optString("avatar");
                    if (!StringUtils.isEmpty(avatarBase64)) {
                        // The raw Base64 text is stored on Account before decoding, so it is kept
                        // even if decoding returns null and the image view is left unchanged.
                        Account.setAvatar_base64(avatarBase64);
                        Bitmap bitmap = BitmapUtils.base64ToBitmap(avatarBase64);
                        if (bitmap != null) {
                            mIvUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
                        }
                    }
                    else {
                        //没有头像的展示默认头像
                        mIvUserImg.setImageResource(R.drawable.face_login);
                    }
                }
                else if ("403".equals(status)) {
                    //Request-Token请求头过期了
                    mIvUserImg.setImageResource(R.drawable.face_login);
                }

            }

            @Override
            public void doFailure(VolleyError volleyError) {
                if (isShowLoading) {
                    dismissLoadingDialog();
                }

            }
        });
        // This tag must match the one given to cancelPendingRequests, or cancelling the dialog
        // would not reach this request.
        ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "getavatar");
    }

    void showLoadingDialog(Context mContext, String loadMsg, DialogInterface.OnCancelListener cancelListener) {
        // A null message falls back to the default loading text; an empty string is kept as it is.
        if (loadMsg == null){
            loadMsg = "奋力加载中...";
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressDialog.show(mContext, null, loadMsg);
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setOnCancelListener(cancelListener);
        }
        // When the dialog is already visible only its message is swapped, and an empty message
        // keeps the old one; otherwise the message is set and the hidden dialog is shown again.
        if (mLoadingDialog.isShowing()) {
            if (!TextUtils.isEmpty(loadMsg)){
                mLoadingDialog.setMessage(loadMsg);
            }

            return;
        }
        mLoadingDialog.setMessage(loadMsg);
        mLoadingDialog.show();
    }

    void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showNoNetWork() {
        ToastUtil.toast(R.string.error_no_network);
    }

    public void showToast(int resId) {
        ToastUtil.toast(resId);
    }

    public void showToast(String msg) {
        ToastUtil.toast(msg);
    }

}

/*
 * Stand-in for the CSJ / Pangle "vk" ad SDK (com.bykv.vk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * TTNtExpressObject: a loaded express ad (none is ever loaded here).
 */
package com.bykv.vk.openvk;

import android.app.Activity;
import android.view.View;

public interface TTNtExpressObject {
    interface ExpressNtInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    View getExpressNtView();

    int getInteractionType();

    void render();

    void destroy();

    void setExpressInteractionListener(ExpressNtInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback);

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    DislikeInfo getDislikeInfo();
}

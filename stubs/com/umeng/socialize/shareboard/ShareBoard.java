/*
 * Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves; the social apps and their SDKs are absent here, so sharing and third-party sign-in report the platform unavailable.
 * ShareBoard: the platform chooser ShareAction.open shows, a plain list dialog of the display platforms.
 */
package com.umeng.socialize.shareboard;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public final class ShareBoard {
    public interface OnPick {
        void onPick(SHARE_MEDIA platform);
    }

    private static AlertDialog showing;

    private ShareBoard() {
    }

    /** Shows the chooser; a pick goes to onPick, closing it without a pick runs onCancel; then the config's listener runs. */
    public static void show(Activity activity, final List<SHARE_MEDIA> platforms, final ShareBoardConfig config,
                            final OnPick onPick, final Runnable onCancel) {
        dismissShowing();
        final boolean[] picked = {false};
        String[] labels = new String[platforms.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = platforms.get(i).getShowWord();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(labels, (d, which) -> {
                    picked[0] = true;
                    onPick.onPick(platforms.get(which));
                })
                .create();
        dialog.setOnDismissListener(d -> {
            if (showing == d) {
                showing = null;
            }
            if (!picked[0]) {
                onCancel.run();
            }
            if (config != null && config.dismissListener != null) {
                config.dismissListener.onDismiss();
            }
        });
        showing = dialog;
        dialog.show();
    }

    public static void dismissShowing() {
        if (showing != null) {
            AlertDialog dialog = showing;
            showing = null;
            dialog.dismiss();
        }
    }
}

/*
 * Reads and writes plain text on the system clipboard. Reading goes through the shared AppContext
 * and returns the first clip item's text. Writing uses the caller's Context and picks the
 * clipboard API by SDK level.
 */
package com.eltara.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class ClipboardUtil {

    public static String getClipboardText() {
        ClipboardManager clipMgr = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "";
        if (clipMgr != null && clipMgr.hasPrimaryClip() && clipMgr.getPrimaryClip().getItemCount() > 0) {
            // Only the first item is read. A null text is treated as an empty string.
            CharSequence clipText = clipMgr.getPrimaryClip().getItemAt(0).getText();
            text = clipText == null ? "" : clipText.toString();
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        // Reached when there is no clipboard service, no primary clip, no items, or the first item
        // has empty text.
        return "";
    }

    public static void copyToClipboard(Context context, String content) {
        // HONEYCOMB and later store a ClipData labelled "data"; older devices fall back to the
        // text-only clipboard class.
        if (SdkChecker.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("data", content));
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
        }
    }
}

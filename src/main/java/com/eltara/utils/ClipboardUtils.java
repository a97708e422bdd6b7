/*
 * Reads and writes the system clipboard as plain text. Reading uses the context held by
 * ContextUtils and looks only at the first clip item. Writing takes the caller's context and picks
 * the clipboard API by SDK level.
 */
package com.eltara.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtils {

    /**
     * 获取剪切板内容
     *
     * @return 剪切板内容
     */
    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) ContextUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "";
        // No clipboard service, no clip, no items, or a null or empty first item all fall through
        // to the empty string.
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            if (clipboard.getPrimaryClip().getItemCount() > 0) {
                CharSequence itemText = clipboard.getPrimaryClip().getItemAt(0).getText();
                text = itemText == null ? "" : itemText.toString();
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
        }
        return "";
    }

    @SuppressLint("NewApi")
    public static void copyToClipboard(Context context, String text) {
        // Below API 11 the older text-only android.text.ClipboardManager is used instead of
        // ClipData.
        if (VersionUtils.isSdkAtLeast(11)) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("data", text));
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
        }
    }
}

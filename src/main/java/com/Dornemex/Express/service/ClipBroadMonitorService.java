package com.Dornemex.Express.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.Dornemex.Express.module.clipboard.ClipBoardMonitorResultActivity;
import com.Dornemex.Express.pojo.ClipBoarData;
import com.Dornemex.Express.pojo.SerializableMap;
import com.eltara.d.validate.ExpressNumberUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the clipboard while the app runs in the background (started by ClipBroadMonitorReceiver).
 * Newly copied text is searched for waybill numbers the way the clipboard monitor screen does
 * (phone numbers left out); when any are found, ClipBoardMonitorResultActivity offers to save
 * them. The last text seen is kept under the same "ClipBroadContent" preference, so a text is
 * offered once.
 */
public class ClipBroadMonitorService extends Service {

    private ClipboardManager clipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipChangedListener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                onClipChanged();
            }
        };
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (clipboardManager != null && clipChangedListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
        }
        super.onDestroy();
    }

    private void onClipChanged() {
        String text = getNewClipText();
        if (text == null) {
            return;
        }
        List<ClipBoarData> found = new ArrayList<>();
        List<String> numbers = ExpressNumberUtils.getExpressNumberList(text);
        if (numbers != null) {
            for (String number : numbers) {
                if (PhoneUtils.isMobileNumber(number) || PhoneUtils.isLandlineNumber(number)
                        || StringUtils.isValid(number) || PhoneUtils.isHyphenatedPhone(number)) {
                    continue;
                }
                ClipBoarData data = new ClipBoarData();
                data.setExpNumber(number);
                found.add(data);
            }
        }
        if (found.isEmpty()) {
            return;
        }
        SerializableMap map = new SerializableMap();
        map.setList(found);
        Intent intent = new Intent(this, ClipBoardMonitorResultActivity.class);
        intent.putExtra("dataList", map);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** The clipboard text without blanks; null when empty or the same as the last one seen. */
    private String getNewClipText() {
        if (!clipboardManager.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        String text = clip.getItemAt(0).getText().toString().replaceAll(" ", "");
        if (StringUtils.isNullOrEmpty(text)) {
            return null;
        }
        SharedPreferences sp = getSharedPreferences("ClipBroadContent", Context.MODE_PRIVATE);
        if (text.equals(sp.getString("content", ""))) {
            return null;
        }
        sp.edit().putString("content", text).apply();
        return text;
    }
}

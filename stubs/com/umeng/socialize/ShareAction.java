/*
 * Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves; the social apps and their SDKs are absent here, so sharing and third-party sign-in report the platform unavailable.
 * ShareAction: share() reports onStart and then onError ("platform not installed"), or, for SMS and e-mail, hands the
 * text/link to the system's messaging/mail app and reports onResult. open() shows the platform chooser
 * (ShareBoard); a pick goes to the share-board listener if one is set, else is shared as above; closing it without a
 * pick reports onCancel.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoard;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private String text;
    private String subject;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        if (platforms != null) {
            displayList.addAll(Arrays.asList(platforms));
        }
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void open() {
        open(null);
    }

    public void open(ShareBoardConfig config) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ShareBoard.show(activity, displayList, config, chosen -> {
            if (boardListener != null) {
                boardListener.onclick(new SnsPlatform(chosen), chosen);
            } else {
                platform = chosen;
                share();
            }
        }, () -> {
            if (callback != null) {
                callback.onCancel(platform);
            }
        });
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        if (callback != null) {
            callback.onStart(target);
        }
        if (target == SHARE_MEDIA.SMS || target == SHARE_MEDIA.EMAIL) {
            Intent intent = target == SHARE_MEDIA.SMS
                    ? new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", body())
                    : new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, subject)
                    .putExtra(Intent.EXTRA_TEXT, body());
            try {
                activity.startActivity(intent);
                report(() -> callback.onResult(target));
            } catch (ActivityNotFoundException noApp) {
                report(() -> callback.onError(target, noApp));
            }
            return;
        }
        final Throwable unavailable = new IllegalStateException("2008 " + (target == null ? "no platform" : target.getShowWord())
                + " is not installed");
        report(() -> callback.onError(target, unavailable));
    }

    private String body() {
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        String url = media instanceof UMWeb ? ((UMWeb) media).toUrl() : media instanceof UMMin ? ((UMMin) media).toUrl() : null;
        if (url != null && body.indexOf(url) < 0) {
            if (body.length() > 0) {
                body.append(' ');
            }
            body.append(url);
        }
        return body.toString();
    }

    private void report(Runnable call) {
        if (callback != null) {
            handler.post(call);
        }
    }
}

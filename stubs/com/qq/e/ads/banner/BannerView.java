/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * BannerView: a banner slot; loadAD answers onNoAD (no fill) and the view stays empty.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.NoFill;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    private AbstractBannerADListener listener;
    private int refreshSeconds;
    private DownAPPConfirmPolicy confirmPolicy = DownAPPConfirmPolicy.Default;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void setDownConfirmPilicy(DownAPPConfirmPolicy policy) {
        confirmPolicy = policy;
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final AbstractBannerADListener target = listener;
        if (target != null) {
            NoFill.post(() -> target.onNoAD(AdError.noFill()));
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    /** Obfuscated name of destroy(). */
    public void b() {
        destroy();
    }
}

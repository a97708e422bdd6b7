/*
 * Banner page holder that renders one template express ad into its page and tracks clicks on it.
 * initView finds the page's FrameLayout, and updateUI stamps the render start, attaches the
 * interaction, dislike and download listeners (the last only for download ads), then renders. When
 * the SDK reports a successful render, the rendered view replaces the page's content. A dislike
 * choice empties the page.
 */
package com.Dornemex.Express.module.ads.provider;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.ads.dislike.FilterDislikeDialog;
import com.Dornemex.Express.module.track.EventTracker;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bykv.vk.openvk.FilterWord;
import com.bykv.vk.openvk.PersonalizationPrompt;
import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.eltara.util.log.LogHelper;

import java.util.List;
import java.util.Properties;

public class RollBannerViewHolder extends Holder<TTNtExpressObject> {
    private static final String TAG = "ByteDanceNativeAdsRollH";

    /**
     * Set in updateUI so the render callbacks can log the elapsed milliseconds.
     */
    private long renderStartTime;
    /**
     * Per-holder flag so the active-download message is logged once; it is never reset, even when
     * the holder is bound to another ad.
     */
    private boolean downloadStarted;
    private FragmentActivity activity;
    /**
     * Looked up in initView; the render-success and dislike callbacks both write to it, so
     * initView must have run before them.
     */
    private FrameLayout container;

    public RollBannerViewHolder(FragmentActivity activity, View root) {
        super(root);
        this.activity = activity;
    }

    @Override
    protected void initView(View itemView) {
        container = itemView.findViewById(R.id.fl_ads_container);
    }

    @Override
    public void updateUI(TTNtExpressObject data) {
        // Stamped before binding and rendering so the listeners are in place and the timing covers
        // render().
        renderStartTime = System.currentTimeMillis();
        bindInteraction(data);
        data.render();
    }

    private void bindInteraction(TTNtExpressObject expressAd) {
        expressAd.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
            @Override
            public void onClicked(View view, int type) {
                // A click records the BYTEDANCE_CLICK event through onAdClick.
                onAdClick();
            }

            @Override
            public void onShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Elapsed render time; a start at 1000 ms and a callback at 1300 ms logs 300.
                long time = (System.currentTimeMillis() - renderStartTime);
                Log.e("ExpressView", "render fail:" + time);
                LogHelper.log(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                long time = (System.currentTimeMillis() - renderStartTime);
                Log.e("ExpressView", "render suc:" + time);
                LogHelper.log(TAG, "渲染成功");
                // Clearing first keeps a single ad view in the page when the holder is bound to
                // another ad.
                container.removeAllViews();
                container.addView(view);
            }
        });

        // false selects the SDK dislike callback, so the FilterDislikeDialog branch is not taken
        // here.
        bindDislike(expressAd,false);
        //只有下载类型（4）的广告才设置下载监听
        int interactionType = expressAd.getInteractionType();
        if (interactionType != 4) {
            return;
        }

        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogHelper.log(TAG, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first active-download callback for this holder writes the log.
                if (!downloadStarted) {
                    downloadStarted = true;
                    LogHelper.log(TAG, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogHelper.log(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogHelper.log(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogHelper.log(TAG, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogHelper.log(TAG, "点击安装");
            }
        });
    }

    private void bindDislike(TTNtExpressObject ttNtExpressObject, boolean classicVersion) {
        if(classicVersion){
            List<FilterWord> words = ttNtExpressObject.getDislikeInfo().getFilterWords();
            PersonalizationPrompt personalizationPrompt = ttNtExpressObject.getDislikeInfo().getPersonalizationPrompt();
            // With no filter words there is nothing to list, so no dialog is attached.
            if (words == null || words.isEmpty()){ return; }

            final FilterDislikeDialog filterDislikeDialog = new FilterDislikeDialog(activity, words,personalizationPrompt);
            filterDislikeDialog.setListener(new FilterDislikeDialog.FilterSelectListener() {
                @Override
                public void onSelected(FilterWord filterWord) {
                    LogHelper.log(TAG, "点击 " + filterWord.getName());
                    // onAdClose is empty, so choosing a word only logs it.
                    onAdClose(filterWord.getName());
                }
            });
            ttNtExpressObject.setDislikeDialog(filterDislikeDialog);
        }else {

            ttNtExpressObject.setDislikeCallback(activity, new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    LogHelper.log(TAG, "点击 " + value);
                    // Removes the ad view from this page only; the banner keeps the page in its
                    // rotation.
                    container.removeAllViews();
                }

                @Override
                public void onCancel() {
                    LogHelper.log(TAG, "点击取消 ");
                }

                @Override
                public void onShow() {

                }
            });
        }
    }

    /**
     * Uses the same event name and ad_count value as ByteDanceBannerAds, so clicks from both
     * banner kinds are recorded identically.
     */
    public void onAdClick(){
        Properties properties = new Properties();
        properties.setProperty("ad_count", "BYTEDANCE_CLICK");
        EventTracker.track("all_detailpage_banner", properties);
    }
    /**
     * The reason is ignored and nothing happens.
     */
    public void onAdClose(String reason){ }
}

/*
 * Builds one banner for a single NativeAds entry. onAdShow inflates the layout and wires the
 * clicks, onAdClick loads the image and sets the label, and getAdView returns the inflated view
 * for the caller to place. onAdShow must run before onAdClick, since onAdClick uses the image and
 * label views that onAdShow creates. Tapping the image opens the ad and reports a click, and
 * tapping the label opens a menu to mark the ad uninterested or hide it for today. "show" is
 * reported only after the image loads; a failed load reports "fail" and hides the image.
 */
package com.Dornemex.Express.module.ads.provider;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.ads.AdViewCallback;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.datacache.AdsPrefs;
import com.Dornemex.Express.module.drawable.ColorBgDrawable;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.NativeAds;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.popup.ItemPopupWindow;
import com.eltara.widgets.popup.PopupItem;

public class SendExpressBannerAd implements AdViewCallback {

    private FragmentActivity activity;

    private NativeAds ad;
    private ViewGroup container;
    private View rootView;
    private ImageView imageView;
    private TextView labelView;

    //传入上下文和需要显示的广告容器
    public SendExpressBannerAd(FragmentActivity activity, ViewGroup container, NativeAds ad) {
        this.activity = activity;
        this.container = container;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        // attachToRoot is false, so the view is not added to container here; container only
        // supplies the layout params.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_send_express_banner, container, false);
        imageView = rootView.findViewById(R.id.iv_customs_banner);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY); //设置了图片填充容器
        labelView = rootView.findViewById(R.id.tv_ads_label);
        labelView.setBackground(new ColorBgDrawable(AppContext.getColor(R.color.banner_ads_grey)).createDrawable());
        // Names do not match effects here: image taps reach onAdDestroy, which opens the ad and
        // reports the click.
        imageView.setOnClickListener(this::onImageClick);
        labelView.setOnClickListener(this::onLabelClick);
    }

    private void onImageClick(View view) {
        onAdDestroy();
    }

    private void onLabelClick(View view) {
        ItemPopupWindow popup = new ItemPopupWindow(activity);
        popup.addItem(new PopupItem(activity, "不感兴趣", R.drawable.ico_ads_ignore));
        popup.addItem(new PopupItem(activity, "关闭广告", R.drawable.ico_ads_close));
        popup.showAtWithOffset(labelView, DensityUtils.dp2px(5.0F));
        // The listener is set after the popup is shown; onPopupSelected gets the index of the
        // chosen item, in the order the items were added.
        popup.setOnItemSelectListener(this::onPopupSelected);
    }

    private void onPopupSelected(PopupItem popupItem, int position) {
        // Index 0 is "不感兴趣" and index 1 is "关闭广告", as added above; with a null ad neither branch
        // runs, but onAdClose is still called.
        if (position == 0 && ad != null) {
            AdsPrefs.getInstance().markHashShown(ad.getBgimage());
            AdsStatReporter.reportNativeAd(ad, "uninterested");
        } else if (position == 1 && ad != null) {
            AdsPrefs.getInstance().setAdHiddenToday(ad.getBgimage());
            AdsStatReporter.reportNativeAd(ad, "close");
        }
        this.onAdClose();
    }

    @Override
    public void onAdClick() {

        // Made visible before the load starts; a failed load hides it again.
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.load(DefaultOptions.emptyOptions()
                .setHeight(DensityUtils.dp2px(com.Dornemex.Express.constant.Constants.BannerAdsHeight))
                .setWidth(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(20.0F))
                .setContext(activity)
                .setTransformation(new RoundedCorners(DensityUtils.dp2px(4.0F)))
                .setImageView(imageView)
                .setUrl(ad.getBgimage())
                .setCallback(new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap resource, Object userData) {
                        imageView.setVisibility(View.VISIBLE);
                        AdsStatReporter.reportNativeAd(ad,"show");
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        // Joins the URL and the failure message as "url|message", using "error"
                        // when there is no exception.
                        AdsStatReporter.reportAdsEvent(ad.getPos(),
                                ad.getUrl() + "|" + (e != null ? e.getMessage() : "error"), "fail", ad.getId());
                        imageView.setVisibility(View.GONE);
                        onAdClose();
                    }
                })
                .build());
        labelView.setText(ad.getShowType());

    }

    @Override
    public void onAdDestroy() {
        //执行页面跳转并上报数据
        AdsNavigator.openNativeAds(activity, ad);
        AdsStatReporter.reportNativeAd(ad, "click");
        // Also reports the click with "pos:url" as its detail, built from the same ad.
        ErrorReporter.report("fclickn", "", ad.getPos() + ":" + ad.getUrl(), null);

    }


    @Override
    public View getAdView() {
        return rootView;
    }

    @Override
    public void onAdClose() {

    }
}

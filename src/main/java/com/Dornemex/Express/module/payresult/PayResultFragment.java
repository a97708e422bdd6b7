/*
 * Payment result screen. initViews reads the PayResultBean from the arguments, binds the header
 * views and creates a PayResultPresenter; the presenter's constructor shows the result and may
 * load a courier recommendation, and loadCoupon is then requested. The recommended courier, coupon
 * and ads blocks are inflated lazily from ViewStubs the first time the presenter asks for them. Ad
 * calls follow onPause, onResume and onDestroyView. closePage chooses between popping back to an
 * earlier pay screen, the base close, or finishing the activity, depending on the host activity.
 */
package com.Dornemex.Express.module.payresult;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.ads.NativeAdsInterface;
import com.Dornemex.Express.module.ads.provider.RotationBannerAds;
import com.Dornemex.Express.module.citysend.CitySendMainActivity;
import com.Dornemex.Express.module.citysendorder.CitySendOrderMainActivity;
import com.Dornemex.Express.module.coupon.CouponPagerFragment;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.dispatchbatch.BatchPayDetailFragment;
import com.Dornemex.Express.module.dispatchorder.DispatchBillingDetailFragment;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderMainActivity;
import com.Dornemex.Express.module.globalsents.GlobalSentsMainActivity;
import com.Dornemex.Express.module.globalsentsorder.GlobalBillingDetailFragment;
import com.Dornemex.Express.module.globalsentsorder.GlobalSentsOrderMainActivity;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.pay.rule.RuleFragment;
import com.Dornemex.Express.module.pay.tip.TipFragment;
import com.Dornemex.Express.module.pay.wechatpay.WechatPayFragment;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.eltara.widgets.KdCircleImageView;
import com.stx.xhb.androidx.XBanner;

import java.util.List;

public class PayResultFragment extends BaseTitleFragment implements PayResultContract.View2 {

    private static final String TAG = "PayResultFragment";

    /**
     * Root of the content layout, kept so the ViewStubs can be found later when the presenter
     * calls back.
     */
    private View rootView;
    private AppCompatImageView resultIcon;
    private AppCompatTextView resultText;
    private AppCompatTextView moneyText;
    private TextView finishButton;

    /**
     * Bound only after the recommend stub is inflated in showRecommend, and null before that.
     */
    private KdCircleImageView courierLogo;
    private AppCompatTextView courierName;

    /**
     * courierView, couponView and adsView stay null until their ViewStub is inflated. Each show
     * method checks this, so every stub is inflated at most once.
     */
    private View courierView;
    private View extraView;
    private View couponView;
    private View adsView;

    private TextView couponTitle;
    private XBanner banner;
    private NativeAdsInterface nativeAds;

    /**
     * Payment result data taken from the arguments; it stays null if the fragment was created
     * without them.
     */
    PayResultBean bean;
    /**
     * Assigned twice in initViews, first through setPresenter inside the presenter constructor and
     * then by the assignment of the constructed object. Both hold the same instance.
     */
    PayResultPresenter presenter;

    /**
     * Stores the result bean under "data", the key initViews reads it from.
     */
    public static PayResultFragment newInstance(PayResultBean payResultBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", payResultBean);
        PayResultFragment fragment = new PayResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViews(View view) {
        // This must run before the presenter is built, because the presenter constructor reads
        // bean straight away in start().
        if (getArguments()!=null){
            bean = getArguments().getParcelable("data");
        }
        rootView = view;
        // Binds the header views before the presenter exists, because its constructor calls
        // showResult synchronously.
        onEmptyRetry(view);
        presenter = new PayResultPresenter(this,bean,requestTag);
        // Coupon loading starts here rather than in start(). Its failure path is what brings up
        // the ads block.
        presenter.loadCoupon();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_order_pay_result;
    }

    @Override
    public String getTitleText() {
        return "支付结果";
    }

    @Override
    public void showResult(@DrawableRes int resId, String result, String money) {
        resultIcon.setImageResource(resId);
        resultText.setText(result);
        moneyText.setText(money);
    }

    @Override
    public void showRecommend(MarketInfo info) {
        // The first call inflates the recommend stub and binds its views; later calls reuse them.
        // An inflated ViewStub leaves the hierarchy, so it could not be found again.
        if (courierView == null) {
            courierView = ((ViewStub) rootView.findViewById(R.id.vsb_layout_recommend_courier)).inflate();
            onErrorRetry(courierView);
        }

        // The default courier logo is used both while the image loads and if the URL fails.
        ImageLoader.load(
                DefaultOptions.emptyOptions()
                        .setPlaceholderId(R.drawable.courier_default_logo)
                        .setErrorId(R.drawable.courier_default_logo)
                        .setUrl(info.getLogo())
                        .setImageView(courierLogo)
                        .setFragment(this)
                        .build()
        );
        courierName.setText(info.getMktName());

    }

    @Override
    public void showCouponTitle(String couponTitle) {
        // Inflates the coupon block on the first call only and makes the whole block clickable.
        if (couponView == null) {
            couponView = ((ViewStub) rootView.findViewById(R.id.vsb_layout_coupon)).inflate();
            bindCouponView(couponView);
        }
        // this.couponTitle is the TextView field, which the parameter of the same name shadows.
        this.couponTitle.setText(couponTitle);
    }

    @Override
    public void onCouponUnavailable() {
        // If the coupon block was never inflated there is nothing to hide, and the call does
        // nothing.
        if (couponView != null && couponView.getVisibility() == View.VISIBLE) {
            couponView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAds(List<NativeAdBanner> nativeAdBanners) {
        // Ads are set up once, with the banners from the first call. Later calls only call showAd
        // and ignore the new list.
        if (adsView == null) {
            adsView = ((ViewStub) rootView.findViewById(R.id.vsb_layout_ads)).inflate();
            banner = adsView.findViewById(R.id.iv_home_banner);
            // If the layout has no banner view, nativeAds stays null, so this call and later ones
            // show nothing. adsView stays set, so the stub is not inflated again.
            if (banner == null) {
                return;
            }
            // The rotation interval is read from the global cache when the ads are set up.
            nativeAds = new RotationBannerAds(activity,
                    banner,
                    nativeAdBanners,
                    GolbalCache.appRotationInterval
            );
            nativeAds.loadAd();
        }
        if (nativeAds != null) {
            nativeAds.showAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // nativeAds is null until showAds has set it up, so these lifecycle calls do nothing on a
        // page without ads.
        if (nativeAds != null) nativeAds.destroyAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nativeAds != null) nativeAds.resumeAd();
    }

    @Override
    public void onDestroyView() {
        if (nativeAds != null) nativeAds.refreshAd();
        super.onDestroyView();
    }


    @Override
    public void showFragment(Fragment fragment) {
        // Child fragments go into content_frame through the base addFragment. This holds the
        // coupon pager and the order screens the presenter opens.
        addFragment(R.id.content_frame, fragment);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }


    @Override
    public void setPresenter(PayResultContract.Presenter presenter) {
        // The cast means only a PayResultPresenter may be passed; any other Presenter
        // implementation throws ClassCastException.
        this.presenter = (PayResultPresenter) presenter;
    }


    /**
     * Binds the header views and the finish button; initViews calls it once with the content root.
     */
    public void onEmptyRetry(View emptyView) {
        resultIcon = emptyView.findViewById(R.id.iv_pay_result);
        resultText = emptyView.findViewById(R.id.tv_pay_result);
        moneyText = emptyView.findViewById(R.id.tv_pay_money);
        finishButton = emptyView.findViewById(R.id.tv_finish_order);
        finishButton.setOnClickListener(this::finishOrder);
    }

    /**
     * The finish button uses the same close logic as the rest of the page.
     */
    private void finishOrder(View view) {
        closePage();
    }

    /**
     * Binds the inflated recommend layout. It stores the logo and name views for showRecommend,
     * sets the fixed prompt texts, and wires the recommend button to shareToCourier.
     */
    private void onErrorRetry(View errorView) {
        courierLogo = errorView.findViewById(R.id.kiv_courier_logo);
        courierName = errorView.findViewById(R.id.tv_courier_name);
        AppCompatTextView recommendView = errorView.findViewById(R.id.tv_recommend);
        AppCompatTextView recommendContentView = errorView.findViewById(R.id.tv_recommend_content);
        AppCompatTextView recommendReasonView = errorView.findViewById(R.id.tv_recommend_reason);
        recommendContentView.setText("觉得快递小哥不错就多多推荐他吧");
        recommendReasonView.setText("因为小哥有收件范围，建议推荐给周边朋友");
        recommendView.setOnClickListener(this::onRecommendClick);
    }

    private void onRecommendClick(View view) {
        presenter.shareToCourier();
    }

    private void bindCouponView(View emptyView) {
        couponTitle = emptyView.findViewById(R.id.tv_send_coupon_title);
        emptyView.setOnClickListener(this::onCouponClick);
    }

    /**
     * Opens the coupon pager in content_frame on top of this result page.
     */
    private void onCouponClick(View view) {
        showFragment(new CouponPagerFragment());
    }

    /**
     * With one of the listed host activities, the page pops back to the first pay screen found,
     * trying TipFragment, RuleFragment, WechatPayFragment and the three billing detail fragments
     * in that order; || stops at the first popBackStackTo that returns true. The base closePage
     * runs only if none of them is found. For example, in MainActivity with WechatPayFragment on
     * the stack but no TipFragment or RuleFragment, the third call pops to it. Any other host
     * activity is simply finished.
     */
    @Override
    public void closePage() {
        if (activity instanceof DispatchMainActivity
                || activity instanceof DispatchOrderMainActivity
                || activity instanceof CitySendMainActivity
                || activity instanceof CitySendOrderMainActivity
                || activity instanceof GlobalSentsMainActivity
                || activity instanceof GlobalSentsOrderMainActivity
                || activity instanceof FragmentContainerActivity
                || activity instanceof MainActivity) {
            if (!(popBackStackTo(TipFragment.class.getSimpleName())
                    || popBackStackTo(RuleFragment.class.getSimpleName())
                    || popBackStackTo(WechatPayFragment.class.getSimpleName())
                    || popBackStackTo(GlobalBillingDetailFragment.class.getSimpleName())
                    || popBackStackTo(DispatchBillingDetailFragment.class.getSimpleName())
                    || popBackStackTo(BatchPayDetailFragment.class.getSimpleName())
            )) {
                super.closePage();
            }
        } else {
            activity.finish();
        }
    }
}

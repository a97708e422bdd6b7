/*
 * Shows the tab of coupons not yet used, with a header that advertises a purchasable card package.
 * refresh builds the adapter and its header, and createHeaderView keeps references to the header
 * views. loadCardPackages later fills those views and stores the first package in the image's tag.
 * A click on that image copies the tag into GolbalCache before it opens CardPackageFragment.
 * onCouponsLoaded inserts a divider row before the first unusable coupon, and one child-click
 * listener handles using, inspecting and gifting coupons.
 */
package com.Dornemex.Express.module.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.LoadConfig;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.coupon.adapter.UseAbleAdapter;
import com.Dornemex.Express.module.coupon.card.CardPackageFragment;
import com.Dornemex.Express.module.dispatch.model.CardPackageRepository;
import com.Dornemex.Express.module.market.view.CouponOrderFragment;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * 功能：未使用优惠券列表页面
 */
public class UnusableCouponFragment extends CouponBaseFragment {
    
    /**
     * Assigned only in createHeaderView; loadCardPackages shows or hides it depending on whether
     * the banner image loads.
     */
    private TextView cardTitleView;
    private TextView useTutorialsView;
    /**
     * Holds the first fetched FetchCardPageBean as its tag, and the click handler reads that tag
     * back.
     */
    private ImageView cardImageView;
    
    @Override
    protected BaseQuickAdapter<CouponBean, BaseViewHolder> refresh() {
        UseAbleAdapter adapter = new UseAbleAdapter(dataList);
        View headerView = createHeaderView();
        adapter.addHeaderView(headerView);
        // Keeps the card-package header visible even when the list is empty and the adapter shows
        // its empty view.
        adapter.setHeaderAndEmpty(true);
        return adapter;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // This view comes from the layout returned by getContentLayoutId, so that layout must contain
        // it.
        TextView goToGetCouponView = view.findViewById(R.id.tv_go_2_get_coupon);
        goToGetCouponView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                AppLinkHelper.openLink(activity, "kuaidi100://ilovegirl/my/integralmall?source=couponlist&id=couponlist");
            }
        });

        // One listener handles the clickable child views of every row, and the view id selects the
        // action.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_use_coupon_now://立即使用
                        com.Dornemex.Express.module.track.EventTracker.track("c_app_mypage_coupons_use");
                        CouponBean currentBean = (CouponBean) adapter.getItem(position);
                        if (currentBean == null) {
                            return;
                        }
                        // An unusable coupon never navigates. If its use_channel is empty, nothing
                        // happens at all. A comma-separated value such as "A,B" gets the generic
                        // restricted-channel toast, and a single channel gets a toast naming it
                        // through convertUserChannel2Name.
                        if ("N".equalsIgnoreCase(currentBean.getUseable())) {//不可用
                            if (StringUtils.isNullOrEmpty(currentBean.getUse_channel())) {
                                return;
                            }
                            if (currentBean.getUse_channel().contains(",")) {
                                ToastUtil.show("该券仅限指定渠道下单使用");
                            } else {
                                ToastUtil.show("该券仅限" + currentBean.convertUserChannel2Name() + "下单使用");
                            }
                            return;
                        }

                        // Only the first card2mkt entry counts. If its code is anything other than
                        // MARKET, ignoring case, that code opens CouponOrderFragment with zero
                        // coordinates and returns. Otherwise, and also when the list is null or
                        // empty, the normal order page opens.
                        if (currentBean.getCard2mkt() != null && currentBean.getCard2mkt().size() > 0) {
                            CouponBean.Card2mktBean card2mktBean = currentBean.getCard2mkt().get(0);
                            if (!"MARKET".equalsIgnoreCase(card2mktBean.getCode())) {//券使用渠道非MARKET
                                String turnCode = card2mktBean.getCode();
                                addFragment(R.id.content_frame, CouponOrderFragment.newInstance(turnCode, null, 0.0, 0.0));
                                return;
                            }
                        }
                        AppLinkHelper.goToOrder(activity);
                        break;

                    // Tapping the body of a row only explains why an unusable coupon can't be
                    // used, with the same toast rules as the use-now button; usable coupons do
                    // nothing here.
                    case R.id.rl_coupon_content://券信息列表
                        CouponBean currentBean1 = (CouponBean) adapter.getItem(position);
                        if (currentBean1 == null) {
                            return;
                        }
                        if ("N".equalsIgnoreCase(currentBean1.getUseable())) {//不可用
                            if (StringUtils.isNullOrEmpty(currentBean1.getUse_channel())) {
                                return;
                            }
                            if (currentBean1.getUse_channel().contains(",")) {
                                ToastUtil.show("该券仅限指定渠道下单使用");
                            } else {
                                ToastUtil.show("该券仅限" + currentBean1.convertUserChannel2Name() + "下单使用");
                            }
                        }
                        break;

                    case R.id.tv_give_friend://赠送好友
                        CouponBean currentBean2 = (CouponBean) adapter.getItem(position);
                        if (currentBean2 == null) {
                            return;
                        }
                        // The same sentence serves as both title and description of the shared
                        // mini-program card. The share user id, card type and coupon id from the
                        // bean identify the coupon being gifted.
                        final UMImage image = new UMImage(activity, R.drawable.icon_coupon_give_friend);
                        ShareUtils.shareMiniProgram(UnusableCouponFragment.this.activity, ShareUtils.buildCouponMiniProgram(
                                "好友送你一张寄快递优惠券，快收下这份心意吧～",
                                "好友送你一张寄快递优惠券，快收下这份心意吧～",
                                currentBean2.getShareUserId(), currentBean2.getCardType(), currentBean2.getId(), image), new ShareCallback());
                        break;

                }
            }
        });
        //请求卡包
        loadCardPackages();
    }

    /**
     * Fetches the nearby card packages on a background scheduler and delivers them on the one set
     * by switchObservableSchedulers. The callback dereferences cardImageView and cardTitleView,
     * which only createHeaderView assigns, so the header must exist before a result arrives.
     * Errors are ignored, so the header stays as the layout defined it.
     */
    private void loadCardPackages() {
        new CardPackageRepository()
                .fetchNearbyCardPackages()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<FetchCardPageBean>>() {
                    @Override
                    protected void onSuccess(List<FetchCardPageBean> fetchCardPageBeans) {
                        // A null or empty result leaves the header untouched.
                        if(fetchCardPageBeans == null || fetchCardPageBeans.isEmpty()){
                            return;
                        }

                        // Only the first package is shown. The image is made visible and tagged
                        // before its banner loads, so a tap works as soon as the data arrives.
                        FetchCardPageBean mFetchCardPageBean = fetchCardPageBeans.get(0);//只取第一个
                        cardImageView.setVisibility(View.VISIBLE);
                        cardImageView.setTag(mFetchCardPageBean);

                        ImageLoader.load(new LoadConfig.Builder().setContext(activity)
                                .setImageView(cardImageView)
                                .setUrl(mFetchCardPageBean.getImageBanner())
                                .setWidth(DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(20.0f))
                                .setTransformation(new RoundedCorners(DensityUtils.dp2px(4.0f)))
                                .setHeight(DensityUtils.dp2px(80.0f))
                                .setCallback(new LoadCallback() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Object model) {
                                        cardImageView.setVisibility(View.VISIBLE);
                                        cardTitleView.setVisibility(View.VISIBLE);
                                    }
                                    @Override
                                    public void onLoadFailed(Exception e) {
                                        // A failed banner hides both the image and the title, so
                                        // the header shrinks instead of showing an empty box.
                                        cardImageView.setVisibility(View.GONE);
                                        cardTitleView.setVisibility(View.GONE);
                                    }
                                })
                                .build());
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    private View createHeaderView() {
        // The RecyclerView's parent is passed only to resolve layout params. attachToRoot is false
        // because the adapter, not the inflater, attaches the header.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_of_purchase_cardpackage, (ViewGroup) recyclerView.getParent(), false);
        cardTitleView = headerView.findViewById(R.id.tv_card_package_title);
        cardImageView = headerView.findViewById(R.id.iv_card_package);
        useTutorialsView = headerView.findViewById(R.id.tv_use_tutorials);

        useTutorialsView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                WebPageActivity.start(activity,"https://help.example/helpcentershow.jsp?id=795094120692604606");
            }
        });

        cardImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // The tag is a FetchCardPageBean only after loadCardPackages has succeeded, so a
                // tap before that does nothing. The bean goes through GolbalCache because
                // CardPackageFragment is created without arguments.
                if(view.getTag() instanceof FetchCardPageBean){
                    GolbalCache.mFetchCardPageBean = (FetchCardPageBean) view.getTag();
                    FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, new CardPackageFragment(),true);
                }
            }
        });
        return headerView;
    }

    @Override
    public void refreshPage() {
        loadCouponList(0);
    }

    /**
     * Mutates the loaded list in place and adds a bean with only a title set, placed just before
     * the first coupon whose useable is "N". For example, [Y, Y, N, N] gives index 2 and becomes
     * [Y, Y, divider, N, N]. Only the first "N" is used, and a list with no "N", or an empty one,
     * is left unchanged.
     */
    @Override
    protected void onCouponsLoaded(List<CouponBean> finalDataList) {
        int index = -1;
        int finalDataListSize = finalDataList.size();
        for (int i = 0; i < finalDataListSize; i++) {
            CouponBean couponBean = finalDataList.get(i);
            if ("N".equalsIgnoreCase(couponBean.getUseable())) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            CouponBean toBean = new CouponBean();
            toBean.setTitle("不可使用优惠券");
            finalDataList.add(index, toBean);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_un_use;
    }
}

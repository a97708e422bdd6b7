/*
 * Lists the user's usable coupons below a header that advertises the first card package fetched
 * from CardPackageRepository. Taps on a coupon row lead to one of three things: an ordering flow,
 * a toast explaining a channel restriction, or a WeChat mini-program share. initViews wires the
 * click handlers and starts loadCardPackage. The asynchronous success callback writes to the
 * header views that createCardPackageHeader assigns when refresh builds the adapter, so the header
 * must exist before the fetch returns. onCouponsLoaded inserts a title-only heading row before the
 * first unusable coupon, and refreshPage reloads the list from page 0.
 */
package com.Dornemex.Express.module.coupon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.coupon.adapter.UseAbleAdapter;
import com.Dornemex.Express.module.coupon.cardpackage.CarPackageDetailFragment;
import com.Dornemex.Express.module.dispatch.model.CardPackageRepository;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.market.view.PlaceOrderFromCouponFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import share.ShareCallback;

public class UnUseCuponFragment extends CouponBaseFragment {

    /**
     * These header views are assigned in createCardPackageHeader and stay null until refresh has
     * run.
     */
    private ImageView cardPackageImage;
    private TextView cardPackageTitle;

    private TextView tutorialsView;

    /**
     * Only the first package in the response is shown. The image is made visible and tagged with
     * its bean right away, and the image-load outcome then shows or hides the image and the title
     * together.
     */
    private void loadCardPackage() {
        CardPackageRepository model = new CardPackageRepository();
        model.fetchCardPackages()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<FetchCardPageBean>>() {
                    @Override
                    protected void onSuccess(List<FetchCardPageBean> bean) {
                        // A null or empty response leaves the header views exactly as the layout
                        // inflated them.
                        if (bean != null && !bean.isEmpty()){
                            FetchCardPageBean item = bean.get(0);
                            cardPackageImage.setVisibility(View.VISIBLE);
                            // The click listener set in createCardPackageHeader reads the bean
                            // back from this tag.
                            cardPackageImage.setTag(item);

                            ImageLoader2.load(ImageLoadConfig.newBuilder()
                                    .context(activity)
                                    .imageView(cardPackageImage)
                                    .url(item.getImageBanner())
                                    .width(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(20))
                                    .transformation(new RoundedCorners(DensityUtils.dp2px(4)))
                                    .listener(new ImageLoadListener() {
                                        @Override
                                        public void onSuccess(Bitmap resource, Object extra) {
                                            cardPackageImage.setVisibility(View.VISIBLE);
                                            cardPackageTitle.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // Both views are hidden on failure, so a title is
                                            // never shown over a missing image.
                                            cardPackageImage.setVisibility(View.GONE);
                                            cardPackageTitle.setVisibility(View.GONE);
                                        }
                                    }).build());
                        }
                    }

                    // A failed fetch is ignored, and the header keeps whatever state it already
                    // had.
                    @Override
                    protected void onError(String e) {

                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    private View createCardPackageHeader() {
        // The header is inflated against the list's parent only to get layout params. It is not
        // attached here; addHeaderView attaches it.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_of_purchase_cardpackage, (ViewGroup) recyclerView.getParent(), false);
        cardPackageTitle = headerView.findViewById(R.id.tv_card_package_title);
        cardPackageImage = headerView.findViewById(R.id.iv_card_package);
        tutorialsView = headerView.findViewById(R.id.tv_use_tutorials);
        tutorialsView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                WebPageActivity.start(activity,"https://p.expressapp.example/helpcentershow.jsp?id=795094120692604606");
            }
        });

        cardPackageImage.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Before any package loads, the tag is empty and the tap does nothing.
                if (v.getTag() instanceof FetchCardPageBean){
                    // 直接显示卡包详情页面
                    GolbalCache.mFetchCardPageBean = (FetchCardPageBean) v.getTag();
                    FragmentUtils.addFragment(activity.getSupportFragmentManager(),R.id.content_frame,new CarPackageDetailFragment(),true);
                }
            }
        });
        return headerView;
    }

    @Override
    protected BaseQuickAdapter<CouponBean, BaseViewHolder> refresh() {
        BaseQuickAdapter<CouponBean, BaseViewHolder> adapter = new UseAbleAdapter(dataList);
        View header = createCardPackageHeader();
        adapter.addHeaderView(header);
        // Keeps the card-package header visible even when there are no coupons and the empty view
        // is showing.
        adapter.setHeaderAndEmpty(true);
        return adapter;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        TextView getMoreCoupon = view.findViewById(R.id.tv_go_2_get_coupon);
        getMoreCoupon.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppLinkHelper.open(activity, "kuaidi100://ilovegirl/my/integralmall?source=couponlist&id=couponlist");
            }
        });
        // A single listener dispatches every child-view click in the list by the clicked view's
        // id.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // Checks run in order. An unusable coupon gets a toast and stops. Otherwise, a
                    // first card2mkt entry whose code is not MARKET opens ordering for that
                    // market. Everything else is routed by orderPage.
                    case R.id.tv_use_coupon_now:
                        EventTracker.trackEvent("c_app_mypage_coupons_use");
                        CouponBean item = (CouponBean) adapter.getItem(position);
                        if (null == item) {
                            return;
                        }
                        // A value of "N" in any case marks the coupon unusable. If no use channel
                        // is set, the tap gives no feedback at all.
                        if ("N".equalsIgnoreCase(item.getUseable())) {
                            if (StringUtils.isEmpty(item.getUse_channel())) {
                                return;
                            }

                            // A comma means several channels are allowed, so a generic message is
                            // shown. A single channel is named through convertUserChannel2Name.
                            if (item.getUse_channel().contains(",")) {
                                ToastUtil.show("该券仅限指定渠道下单使用");
                            } else {
                                ToastUtil.show("该券仅限" + item.convertUserChannel2Name() + "下单使用");
                            }

                            return;
                        }

                        if (item.getCard2mkt() != null && item.getCard2mkt().size() > 0) {
                            CouponBean.Card2mktBean card2mktBean = item.getCard2mkt().get(0);
                            // Only the first card2mkt entry is examined. Its code is passed on as
                            // the market id, while a code of MARKET falls through to the orderPage
                            // routing below.
                            if (!"MARKET".equalsIgnoreCase(card2mktBean.getCode())) {
                                String marketId = card2mktBean.getCode();
                                addFragment(
                                        R.id.content_frame,
                                        PlaceOrderFromCouponFragment.newInstance(
                                                marketId,
                                                null,
                                                0.0,
                                                0.0
                                        )
                                );
                                return;
                            }
                        }

                        // Values 1 to 4 open the standard, international, bulky and fresh-goods
                        // ordering routes. Any other value, 0 included, opens the default
                        // send-express screen.
                        switch (item.getOrderPage()) {
                            case 1://标准件跳转路由
                                AppLinkHelper.open(activity, "kuaidi100://ilovegirl/dispatch/placeorder");
                                break;
                            case 2://国际件跳转路由
                                AppLinkHelper.open(activity, "kuaidi100://ilovegirl/zalvalix/placeorder");
                                break;
                            case 3://大件跳转路由
                                AppLinkHelper.open(activity, "kuaidi100://ilovegirl/bigsent/placeorder");
                                break;
                            case 4://生鲜跳转路由
                                AppLinkHelper.open(activity, "kuaidi100://ilovegirl/jalvibex/placeorder");
                                break;
                            default:
                                AppLinkHelper.openSendExpress(activity);
                                break;
                        }
                        break;
                    // Tapping the row body only explains why an unusable coupon can't be used;
                    // tapping a usable row does nothing.
                    case R.id.rl_coupon_content:
                        item = (CouponBean) adapter.getItem(position);
                        if (null == item) {
                            return;
                        }
                        //可使用的的优惠券是否可用的状态
                        if ("N".equalsIgnoreCase(item.getUseable())) {
                            if (StringUtils.isEmpty(item.getUse_channel())) {
                                return;
                            }

                            if (item.getUse_channel().contains(",")) {
                                ToastUtil.show("该券仅限指定渠道下单使用");
                            } else {
                                ToastUtil.show("该券仅限" + item.convertUserChannel2Name() + "下单使用");
                            }
                        }
                        break;
                    case R.id.tv_give_friend:
                        item = (CouponBean) adapter.getItem(position);
                        if (null == item) {
                            return;
                        }
                        // The mini-program path carries the sharer's id, the coupon id and the
                        // card type, so the recipient's page can identify the coupon being given.
                        final String shareMiniPath = "pages/common/noobGetCoupon?source=app&shareUserId="
                                + item.getShareUserId() + "&couponId=" + item.getId() + "&cardtype=" + item.getCardType();
                        // The title and the description use the same text, and the thumbnail
                        // bitmap is decoded from resources again on each tap.
                        JShareUtils.shareMiniProgramWeChat(
                                "好友送你一张寄快递优惠券，快收下这份心意吧～",
                                "好友送你一张寄快递优惠券，快收下这份心意吧～",
                                "https://m.expressapp.example",
                                shareMiniPath,
                                BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_give_friend),
                                new ShareCallback()
                        );
                        break;
                }
            }
        });

        //获取卡包缓存数据
        loadCardPackage();
    }

    @Override
    protected void onCouponsLoaded(List<CouponBean> data) {
        // i scans the list, and k records the index of the first unusable coupon, staying -1 if
        // there is none.
        int i = 0, k = -1;
        // For example, in the order usable, usable, N, N, the scan stops with k = 2. The heading
        // is then inserted at index 2, giving usable, usable, heading, N, N.
        for (int s = data.size(); i < s; i++) {
            CouponBean bean = data.get(i);
            if ("N".equalsIgnoreCase(bean.getUseable())) {
                k = i;
                break;
            }
        }

        // At most one heading is added. It labels every unusable coupon only if they all come
        // after the usable ones.
        if (k != -1) {
            //添加header
            CouponBean couponBean = new CouponBean();
            couponBean.setTitle("不可使用优惠券");
            // Inserts into the list that was passed in, so the caller's list grows by one element.
            data.add(k, couponBean);
        }
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_un_use;
    }

    @Override
    public void refreshPage() {
        // Page 0 restarts the list from the beginning.
        loadCouponList(0);
    }


}

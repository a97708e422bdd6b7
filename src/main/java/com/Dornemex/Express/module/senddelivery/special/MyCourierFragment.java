/*
 * Shows the user's designated couriers in a list, with an optional banner ad header, and turns a
 * tap on a courier into a launch of the order screen. setupViews creates the presenter and shows
 * the loading state. After a 400 ms timer, registered under className with RxHttpManager, it asks
 * the presenter for the list, and the presenter answers through showList, showEmpty or the error
 * views. selectedPosition is shared by the child-click listener, onItemClick and
 * confirmDeleteCard, so that opening one row's menu first closes the one opened before. Ads arrive
 * through showAds, which builds the header view once and adds it to the adapter only after the
 * banner image has loaded.
 */
package com.Dornemex.Express.module.senddelivery.special;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.datacache.AdCacheManager;
import com.Dornemex.Express.module.market.PlaceOrderFromCourierAroundActivity;
import com.Dornemex.Express.module.senddelivery.around.BaseCourierFragment;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import com.Dornemex.Express.module.senddelivery.special.adapter.SpecialCourierAdapter;
import com.Dornemex.Express.module.senddelivery.special.presenter.MyCourierPresenter;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.popup.PopupMenu;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.Dornemex.Express.imageloader.listener.ImageLoadListener;

import dimens.DimensionRes;

import com.eltara.util.screen.DensityUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import com.Dornemex.Express.module.main.model.AppProfileData;

import com.Dornemex.Express.module.applink.AppLinkHelper;

import com.Dornemex.Express.module.senddelivery.special.contract.MyCourierContract;

/**
 * Description: 我的指定快递员列表
 */
public class MyCourierFragment extends BaseCourierFragment implements MyCourierContract.View {

    /**
     * Link that replaces this list with the history list in content_frame.
     */
    TextView historyView;

    /**
     * Built in setupViews; setPresenter can replace it, and its cast throws ClassCastException for
     * any other presenter type.
     */
    com.Dornemex.Express.module.senddelivery.special.presenter.MyCourierPresenter presenter;

    /**
     *  广告信息
     */
    private ImageView bannerImage;
    /**
     * Like bannerImage, these are assigned only in createAdHeader, so loadAdImage and the popup
     * depend on showAds having built the header first.
     */
    ImageView adsMoreImage;
    TextView adsLabel;
    /**
     * Null means the header has never been built; showAds uses this to choose between building it
     * and rebinding its listeners.
     */
    View adHeaderView = null;

    /**
     * 当前已经打开的选项的位置
     */
    public int selectedPosition = -1;

    @Override
    public FragmentActivity getFragmentActivity() {
        return activity;
    }

    @Override
    protected BaseQuickAdapter<CourierItemEntity, BaseViewHolder> createAdapter() {
        // data is the list shared with the base class; showList changes it in place so this
        // adapter sees the new rows.
        adapter = new SpecialCourierAdapter(data);
        View emptyView = createEmptyView(recyclerView);
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(true);
        // Header false, footer true: while the empty view is shown, the ad header is hidden and
        // the footer is kept.
        adapter.setHeaderFooterEmpty(false,true);
        return adapter;
    }

    @Override
    public void showEmpty() {
        // Turns the empty view back on so that an empty data list renders the placeholder.
        adapter.isUseEmpty(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The base class updates its own load-more state first, then the presenter fetches the
        // next page.
        presenter.onLoadMore();
    }

    @Override
    protected View createEmptyView(ViewGroup recyclerView) {
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_my_special_courier_layout, recyclerView, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Fills the screen minus 143 dp; for example, a 1920 px screen at density 3 gives 1920 -
        // 429 = 1491 px.
        layoutParams.height = DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(143.0F);
        emptyView.setLayoutParams(layoutParams);
        return emptyView;
    }

    @Override
    public void showList(List<CourierItemEntity> list) {
        // Replaces the whole content rather than appending to it.
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int state, String code, String message) {
        super.showErrorView(state,code,message);
    }

    public void showRefreshing() {
        setRefreshing(true);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        historyView = view.findViewById(R.id.tv_history);
        historyView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                FragmentNavigator.switchFragment(activity.getSupportFragmentManager(),
                        R.id.content_frame,MyCourierFragment.this,new MyHistoryCourierFragment(),true);
            }
        });
        // className tags the presenter's requests, the same key the timer below is registered
        // under.
        presenter = new com.Dornemex.Express.module.senddelivery.special.presenter.MyCourierPresenter(this, className);
        showLoading();
        // The first load is delayed by 400 ms behind the loading view; the error callback is
        // empty.
        RxHttpManager.getInstance().add(className, Observable.timer(400L, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                presenter.getMyCourier();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for an out-of-range position, which is handled after the
                // previous menu is closed.
                CourierItemEntity item = (CourierItemEntity) adapter.getItem(position);
                // Close the previously opened menu first. Positions from this listener exclude
                // headers, so notifications add the header count; with the ad header shown, data
                // index 2 is adapter row 3.
                if (selectedPosition != -1){
                    CourierItemEntity selectedItem = (CourierItemEntity) adapter.getItem(selectedPosition);
                    if (selectedItem != null){
                        selectedItem.setChecked(false);
                        adapter.notifyItemChanged(selectedPosition + adapter.getHeaderLayoutCount());
                        selectedPosition = -1;
                    }
                }
                if (item == null){
                    return;
                }
                switch (view.getId()){
                    case R.id.iv_collect_courier_menu:
                        // Stores the data index, without headers, so that getItem can use it
                        // directly later.
                        selectedPosition = position;
                        item.setChecked(true);
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        break;
                    case R.id.rl_courier_operaction:
                        // Collapses the panel but leaves selectedPosition set; the next click's
                        // close step resets it.
                        item.setChecked(false);
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        break;
                    case R.id.iv_courier_call:
                        // Dials through a tel: URI built from the courier's phone number.
                        AppLinkHelper.open(activity, "tel:" + item.getSpecialCourier().getPhone());
                        break;
                }
            }
        });
    }

    @Override
    protected void onItemClick(CourierItemEntity item) {

        // Any open row menu is collapsed before leaving the list.
        if (selectedPosition != -1){
            CourierItemEntity selectedItem = adapter.getItem(selectedPosition);
            if (selectedItem != null){
                selectedItem.setChecked(false);
                adapter.notifyItemChanged(selectedPosition + adapter.getHeaderLayoutCount());
                selectedPosition = -1;
            }
        }

        // Orders are allowed only when the status equals "open", ignoring case; otherwise a toast
        // says the courier has paused taking orders.
        if (!"open".equalsIgnoreCase(item.getSpecialCourier().getStatus())){
            ToastUtil.show("快递员已暂停接单，可联系快递员确认");
            return;
        }
        // Falls back to 0, 0 when AppProfileData has no cached location.
        double latitude = 0;
        double longitude = 0;
        if (AppProfileData.mMapLocation != null) {
            latitude = AppProfileData.mMapLocation.getLatitude();
            longitude = AppProfileData.mMapLocation.getLongitude();
        }

        Bundle bundle = new Bundle();
        bundle.putString("sign", item.getSpecialCourier().getSign());
        bundle.putString("optor", item.getSpecialCourier().getOptor());
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putString("market_remark", item.getSpecialCourier().getRemark());
        bundle.putString("order_source", "android_mycourier");
        // True only when unact is exactly 1.
        bundle.putBoolean("isunactive",item.getSpecialCourier().getUnact() == 1);

        Intent intent = new Intent(activity, PlaceOrderFromCourierAroundActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void confirmDeleteCard(SpecialCourierBean bean) {
        // Collapses the open menu before the base delete flow, so that selectedPosition is not
        // left pointing at a shifted row.
        if (selectedPosition != -1){
            CourierItemEntity selectedItem = adapter.getItem(selectedPosition);
            if (selectedItem != null){
                selectedItem.setChecked(false);
                adapter.notifyItemChanged(selectedPosition + adapter.getHeaderLayoutCount());
                selectedPosition = -1;
            }
        }
        super.confirmDeleteCard(bean);
    }

    @Override
    public void refreshData() {
        // Shows the server error view instead of reloading.
        showServerErrorView();
    }


    @Override
    protected void onRetry() {
        super.onRetry();
        // The base class resets its own state, then the presenter reloads from the first page.
        presenter.onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.onRefresh();
    }

    @Override
    protected void saveRemark(String courierId, SpecialCourierBean courierRemark, int position) {
        // Delegates to the base class's addCourierRemark with the same arguments.
        addCourierRemark(courierId, courierRemark, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_courier;
    }

    @Override
    public void setPresenter(MyCourierContract.Presenter addressPresenter) {
        presenter = (MyCourierPresenter) addressPresenter;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "指定快递员";
    }

    @Override
    public void showAds(NativeAds ads) {
        // The header is built once. Its click listeners are rebound to the latest ads object.
        if (adHeaderView == null) {
            // The first call only builds the header; it is attached later, when the image loads.
            createAdHeader(ads);
        } else {
            bannerImage.setOnClickListener(v -> onAdClick(ads, v));
            adsMoreImage.setOnClickListener(anchor -> showAdPopup(ads, anchor));
        }
        // Runs on every call, so each new ads object reloads the banner and decides again whether
        // the header is shown.
        loadAdImage(ads);
    }

    /**
     * 创建广告头部视图
     *
     * @param ads 广告信息
     */
    private void createAdHeader(NativeAds ads) {
        // Inflated with the list's parent for layout params but not attached; loadAdImage adds it
        // to the adapter.
        adHeaderView = LayoutInflater.from(this.activity).inflate(R.layout
                .layout_courier_around_head_adview, (ViewGroup) this.recyclerView.getParent
                (), false);
        this.bannerImage = adHeaderView.findViewById(R.id.iv_customs_banner);
        adsMoreImage = adHeaderView.findViewById(R.id.iv_ads_more);
        adsLabel = adHeaderView.findViewById(R.id.tv_ads_label);
        //设置点击事件
        bannerImage.setOnClickListener(v -> onAdClick(ads, v));
        adsMoreImage.setOnClickListener(anchor -> showAdPopup(ads, anchor));
    }


    /**
     * 点击广告
     */
    private void onAdClick(NativeAds ads, View anchor) {
        //点击广告
        AdsNavigator.openNativeAds(this.activity, ads);
        //广告统计
        AdsStatReporter.reportAdsEvent("mycouriersbanner", ads.getUrl(), "click", ads.getId());
    }

    /**
     * 广告选项菜单
     */
    private void onAdPopupSelected(NativeAds ads, PopupItem item, int index) {
        // Index 0 is "not interested" and index 1 is "close ad". Any selection, including one with
        // null ads, removes the header.
        if (index == 0 && ads != null) {
            //不感兴趣
            AdCacheManager.getInstance().addUninterested(ads.getBgimage());
            //广告统计
            AdsStatReporter.reportAdsEvent("mycouriersbanner", ads.getUrl(), "uninterested", ads.getId());
        } else if (index == 1 && ads != null) {
            //关闭广告
            AdCacheManager.getInstance().closeAds();
            //广告统计
            AdsStatReporter.reportAdsEvent("mycouriersbanner", ads.getUrl(), "close", ads.getId());
        }
        //移除广告
        removeAdHeader();
    }

    /**
     * 显示广告菜单
     *
     * @param ads       广告信息
     */
    private void showAdPopup(NativeAds ads, View mAnchorNt) {
        PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.addItem(new PopupItem(activity, "不感兴趣", R.drawable.ico_ads_ignore));
        popupMenu.addItem(new PopupItem(activity, "关闭广告", R.drawable.ico_ads_close));
        // Anchored to adsMoreImage, the view whose click opens this menu, with a 5 dp offset.
        popupMenu.show(adsMoreImage,
                DensityUtils.dp2px(5.0F));
        popupMenu.setOnItemSelectedListener((item, itemPo) -> onAdPopupSelected(ads, item, itemPo));
    }

    /**
     * 加载广告图片
     */
    private void loadAdImage(NativeAds ads) {
        bannerImage.setVisibility(View.VISIBLE);
        // Requests the image at the full screen width and the banner height converted from dp.
        ImageLoader.display(ImageLoadConfig.newBuilder()
                .setHeight(DensityUtils.dp2px(DimensionRes.bannerHeight))
                .setWidth(DensityUtils.getScreenWidth(this.activity))
                .setFragment(this)
                .setImageView(bannerImage)
                .setUrl(ads.getBgimage())
                .setLoadListener(new ImageLoadListener() {
                    @Override
                    public void onLoadSuccess(Bitmap resource, Object extra) {
                        // Removing before adding keeps exactly one copy of the header when showAds
                        // is called again.
                        bannerImage.setVisibility(View.VISIBLE);
                        //移除旧头部
                        removeAdHeader();
                        //添加新头部
                        adapter.addHeaderView(adHeaderView);
                        //广告统计
                        AdsStatReporter.reportAdsEvent("mycouriersbanner", ads.getUrl(), "show", ads.getId());
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        // On failure the banner is hidden and the header is dropped from the list.
                        bannerImage.setVisibility(View.GONE);
                        //移除旧头部
                        removeAdHeader();
                    }
                })
                .build());
        // The label is set at once, whether or not the image loads.
        adsLabel.setText(ads.getShowType());
    }
    /**
     * 移除广告头部视图
     */
    protected void removeAdHeader() {
        // Guards against a header that was never built; the popup and both image callbacks call
        // this.
        if (adHeaderView != null) {
            //移除旧头部
            adapter.removeHeaderView(adHeaderView);
        }
    }
}

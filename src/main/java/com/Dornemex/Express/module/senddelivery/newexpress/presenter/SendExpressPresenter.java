/*
 * Drives the send-express home screen. It makes sure a located landmark exists and loads the
 * service grid. A non-null grid then triggers the in-progress order query, cached ads and a daily
 * stat. It also handles taps on services, the in-progress bar and the landmark picker. State lives
 * in a SendExpressModel created in the constructor, and every screen change goes through View2.
 * Location runs through locate, then onLocated, then queryIndexInfo, and a picked landmark returns
 * through onActivityResult.
 */
package com.Dornemex.Express.module.senddelivery.newexpress.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.LocationCallback;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.citysendorder.CitySendOrderMainActivity;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderMainActivity;
import com.Dornemex.Express.module.globalsentsorder.GlobalSentsOrderMainActivity;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.view.MarketOrderDetailFragment;
import com.Dornemex.Express.module.dispatchorder.detail2.OrderDetailFragment;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.senddelivery.around.LandSelectActivity;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderDetailFragment;
import com.Dornemex.Express.module.senddelivery.newexpress.contract.SendExpressContract;
import com.Dornemex.Express.module.senddelivery.newexpress.model.SendExpressModel;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.wishsent.WishSentOrderMainActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.QueryMktBean;
import com.Dornemex.Express.pojo.resp.order.market.DoingListBean;
import com.Dornemex.Express.pojo.resp.order.market.MarketIndexInfo;
import com.Dornemex.Express.wxapi.WxUtils;
import com.amap.api.location.AMapLocation;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.log.LogHelper;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;

import pub.devrel.easypermissions.EasyPermissions;

public class SendExpressPresenter implements SendExpressContract.Presenter {

    private SendExpressContract.View2 view;

    private SendExpressModel model;

    /**
     * Given to every CommonObserver through setTag and to loadDailyStat, so all requests made here
     * carry the same tag.
     */
    private String tag;

    /**
     * onActivityResult reacts only to this code, not to REQUEST_CODE_LOCATION.
     */
    private static final int REQUEST_CODE_LAND = 110;

    public static final int REQUEST_CODE_LOCATION = 111;

    public SendExpressPresenter(SendExpressContract.View2 view, String tag, int type) {
        this.view = view;
        // model is still null at this point, so the view must not call into the presenter from
        // inside setPresenter.
        this.view.setPresenter(this);
        this.tag = tag;
        this.model = new SendExpressModel();
        this.model.setType(type);
    }

    @Override
    public void queryIndexInfo() {

        LogHelper.logError("queryIndexInfo");

        LandMark landMark = model.getLandMark();
        // getLandMark has already tried the helper's fallback. Reaching this branch means there is
        // no usable fix, so the screen shows the location permission prompt and the pay entry is
        // hidden.
        if (landMark == null || landMark.getGpsLat() == 0 || landMark.getGpsLng() == 0) {
            //未获取到定位或定位信息不全，则提示开启位置授权
            view.showEmptyInfo(R.drawable.bg_no_address,
                    "请允许使用您的地理位置\n以便为您获取附近的快递服务",
                    "开启位置授权");
            view.showEmptyLayout();
            view.onLocateFailed();
            view.setPayVisible(false);
            return;
        }
        //开始请求
        model.fetchIndexInfo()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<QueryMktBean>() {
                    @Override
                    protected void onSuccess(QueryMktBean queryMktBean) {
                        handleIndexInfo(queryMktBean);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    // On failure, the pay entry stays hidden and onCancelAll is called. The grid,
                    // doing list and ads are not loaded.
                    @Override
                    protected void onError(String errorMsg) {
                        //请求未正确返回
                        view.setPayVisible(false);
                        view.onCancelAll();
                    }

                    // The early returns still fall through to finally, so the pay entry is shown
                    // the content layout is shown even when the body or grid list is null.
                    protected void handleIndexInfo(QueryMktBean queryMktBean) {
                        try {
                            if (queryMktBean == null) {
                                //未能正确获取市场列表信息
                                return;
                            }
                            List<MarketIndexInfo> gridlist = queryMktBean.getGridlist();
                            if (gridlist == null) {
                                //未能正确获取市场列表信息
                                return;
                            }
                            // The grid is shown before the follow-up calls. queryDoingList,
                            // loadAds and the daily stat run only when a non-null grid list
                            // arrived.
                            view.showServiceList(gridlist);

                            //加载进行中的订单
                            queryDoingList();

                            //加载广告
                            loadAds();

                            ExpressApi.loadDailyStat(tag);

                            //展示基本信息
                            view.showIndexInfo();

                        }finally {
                            view.setPayVisible(true);
                            view.onCancelAll();
                        }

                    }
                });

    }

    /**
     * Requires only ACCESS_FINE_LOCATION. With it, the shared locator's callback is replaced and
     * the locator started. Without it, only the prompt is shown and no permission request is made
     * here.
     */
    @Override
    public void locate() {
        //先检查权限
        if (EasyPermissions.hasPermissions((Context) view.getFragmentActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            //已拥有定位权限，则开启定位
            LocationManager.getInstance().setCallback(new LocationCallback() {
                // Both the result and the start callbacks route to onLocated, so one locate can
                // call it twice. Each call re-reads the model's landmark.
                @Override
                public void onLocation(AMapLocation aMapLocation) {
                    LogHelper.logError("-----");
                    onLocated();
                }

                @Override
                public void onLocationStart() {
                    LogHelper.logError(">>>>>>");
                    onLocated();
                }
            });
            LocationManager.getInstance().start();
        } else {
            //未授权则提示开启位置授权
            view.showEmptyInfo(R.drawable.bg_no_address,
                    "请允许使用您的地理位置\n以便为您获取附近的快递服务",
                    "开启位置授权");
            view.showEmptyLayout();

        }
    }

    /**
     * If the model's landmark reports located, onCancelAll is called, its name is shown and the
     * index reloads, which in turn reloads the doing list and ads. Otherwise the view gets
     * onLocateFailed.
     */
    private void onLocated() {
        LandMark currentLandMark = model.getLandMark();
        if (currentLandMark.isLocated()) {
            //定位成功则发起请求
            view.onCancelAll();
            view.showLandName(currentLandMark.getName());
            queryIndexInfo();
        } else {
            //定位失败
            view.onLocateFailed();
        }

    }

    @Override
    public void queryDoingList() {

        // Each response hides the bar first. It comes back only when the server sends at least one
        // order.
        model.fetchDoingList()
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(new CommonObserver<DoingListBean>() {
                @Override
                protected void onSuccess(DoingListBean doingListBean) {
                    handleDoingList(doingListBean);
                }

                @Override
                protected String setTag() {
                    return tag;
                }

                // A failed request is handled like an empty list. The bar stays hidden, and for
                // types 1 and 2 whose tip is not yet marked shown, showNoDoing is called.
                @Override
                protected void onError(String errorMsg) {
                    view.hideDoingBar();
                    if (model.shouldShowDoingTip()) {
                        view.showNoDoing();
                    }
                }

                protected void handleDoingList(DoingListBean doingListBean) {
                    view.hideDoingBar();
                    // Counts as empty when data is null or empty, or total is 0 or negative. For
                    // example, two entries with total 0 still count as none.
                    if (doingListBean.getData() == null
                            || doingListBean.getData().isEmpty()
                            || doingListBean.getTotal() <= 0) {
                        //没有进行中的订单
                        if (model.shouldShowDoingTip()) {
                            view.showNoDoing();
                        }
                        return;
                    }
                    //有正在进行中的订单
                    view.showDoingBar();
                    //保存数据在model中
                    model.setDoingList(doingListBean.getData());
                    model.setTotal(doingListBean.getTotal());

                    // Above 1, the top line shows the count and the bottom line shows the first
                    // order's pickup code. For example, total 3 with code 1234 gives 3单正在进行中 over
                    // 取件码1234. An empty code leaves the bottom blank. MessageFormat groups digits,
                    // so a total of 1200 prints as 1,200.
                    if (doingListBean.getTotal() > 1) {
                        //展示多件进行中
                        String landCode = doingListBean.getData().get(0).getGetCode();
                        view.showDoingTip(
                        MessageFormat.format("{0}单正在进行中", doingListBean.getTotal()),
                        StringUtils.isNotEmpty(landCode)?
                                MessageFormat.format("取件码{0}", landCode) : ""
                        );
                        //显示首次展示提示
                        if (model.shouldShowDoingTip()) {
                            view.showDoingNotice();
                        }
                    } else { //仅有一件进行中
                        // With one order, a message that already contains 正在进行中 is used as is, and
                        // any other message gets that phrase appended. A null message shows as an
                        // empty line.
                        String msg = doingListBean.getData().get(0).getMsg();
                        if (msg != null && !msg.contains("正在进行中")) {
                            //包含进行中字样的仅展示消息，不包含的展示消息+正在进行中
                            msg = msg+"正在进行中";
                        }
                        view.showDoingTip(MessageFormat.format("{0}", StringUtils.nullToEmpty(msg)), "");
                        //显示首次展示提示
                        if (model.shouldShowDoingTip()) {
                            view.showDoingNotice();
                        }
                    }
                }
            });

    }

    /**
     * Tracks the entry tap first, with ordertype when a stat property exists, then branches on the
     * case-sensitive enable flag. N shows a toast and stops. Y opens a mini program when an app id
     * exists, otherwise a native page. Any other flag value, including null, only records the tap.
     */
    @Override
    public void onServiceClick(int position, MarketIndexInfo data) {

        //服务入口埋点
        if (StringUtils.isNotEmpty(data.getStatProperty())) {
            Properties properties = new Properties();
            properties.setProperty("ordertype", data.getStatProperty());
            EventTracker.track("c_send_page_service_entry", properties);
        } else {
            EventTracker.track("c_send_page_service_entry");
        }

        if ("N".equals(data.getEnAble())) {
            // When more is Y in any case, desc is shown. Otherwise unablemsg is shown, or a fixed
            // not-yet-open-in-this-city message when it is empty.
            if ("Y".equalsIgnoreCase(data.getMore())) { // more = Y 展示描述文案
                ToastUtil.showToast(data.getDesc());
            } else {
                if (StringUtils.isEmpty(data.getUnablemsg())) {
                    ToastUtil.showToast("当前所在城市暂未开通该服务，敬请期待");
                } else {
                    ToastUtil.showToast(data.getUnablemsg());
                }
            }
            return;
        }

        if ("Y".equals(data.getEnAble())) {

            //小程序跳转
            if (StringUtils.isNotEmpty(data.getAppId())){
                WxUtils.startMini(data.getPagePath(), data.getAppId());
                return;
            }

            //原生跳转传递数据
            Bundle bundle = new Bundle();
            // The addresses are null unless setSendAddress or setReceiveAddress was called. The
            // landmark may be the helper's fallback.
            bundle.putSerializable("send", model.getSendAddress());
            bundle.putSerializable("rec", model.getReceiveAddress());
            bundle.putSerializable("place_order_address", model.getLandMark());
            bundle.putParcelable("MarketIndexInfo", data);
            AppLinkHelper.navigate(view.getFragmentActivity(), data.getPagePath(), bundle);
        }
    }

    /**
     * Reads only the shared GolbalCache list and makes no request, so an empty or null cache
     * leaves the ad area as it was.
     */
    @Override
    public void loadAds() {
        //加载缓存内的广告数据
        if (GolbalCache.adsCourierAround != null && GolbalCache.adsCourierAround.size() > 0) {
            //展示广告数据
            view.showAds(GolbalCache.adsCourierAround);
        }
    }

    @Override
    public void onAdsShow(NativeAds data) {

    }

    @Override
    public void onAdsClick(NativeAds data) {

    }


    @Override
    public void selectLand() {
        // When a landmark is available, it is passed under the LandMark key, possibly as the
        // helper's fallback.
        Intent landIntent = new Intent(view.getFragmentActivity(), LandSelectActivity.class);
        if (model.getLandMark() != null) {
            landIntent.putExtra("LandMark", model.getLandMark());
        }
        // Started from the fragment, so the result arrives in the fragment, which must forward it
        // to onActivityResult.
        view.getFragment().startActivityForResult(landIntent, REQUEST_CODE_LAND);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent or a missing LandMark extra leaves the model unchanged. A new landmark
        // replaces the model's, and the view is told through onLandChanged instead of reloading
        // here.
        if (requestCode == REQUEST_CODE_LAND) {
            if (data == null) {
                return;
            }
            LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
            if (landMark != null) {
                model.setLandMark(landMark);
                view.showLandName(landMark.getName());
                view.onLandChanged();
            }
        }
    }

    @Override
    public void setType(int type) {
        model.setType(type);
    }

    @Override
    public void setReceiveAddress(AddressBook selectedReceiveAddress) {
        model.setReceiveAddress(selectedReceiveAddress);
    }

    @Override
    public void setSendAddress(AddressBook selectedSendAddress) {
        model.setSendAddress(selectedSendAddress);
    }

    @Override
    public void onDoingClick() {
        // Does nothing until queryDoingList has stored a non-empty list.
        if (model.getDoingList() == null || model.getDoingList().size()<= 0) {
            return;
        }

        // With exactly one order, its type is tested in this order: city send, cabinet,
        // isZalvaLix, wish sent, dispatch, then market. An unmatched type opens
        // OrderDetailFragment in FragmentContainerActivity. Any other total opens the order list
        // page through AppLinkHelper.
        if (model.getTotal() == 1) {//仅有一件单子正在进行中
            //跳转单子详情页
            DoingListBean.DataBean bean = model.getDoingList().get(0);
            if (OrderType.isCitySend(bean.getOrderType())){//城配
                CitySendOrderMainActivity.start(view.getFragmentActivity(), bean.getSign(),bean.getExpid());
            }else if(OrderType.isCabinet(bean.getOrderType())){//快递柜
                // Cabinet and market details are added as fragments into the host's content_frame,
                // so the host activity must contain that container.
                FragmentNavigator.addFragment(view.getFragmentActivity().getSupportFragmentManager(), R.id.content_frame,
                        CabinetOrderDetailFragment.newInstance(bean.getSign(), bean.getExpid()), true);
            } else if (OrderType.isZalvaLix(bean.getOrderType())) {//国际邮寄
                GlobalSentsOrderMainActivity.start(view.getFragmentActivity(), bean.getSign(), bean.getExpid());
            }else if (OrderType.isWishSent(bean.getOrderType())){//心意送
                WishSentOrderMainActivity.start(view.getFragmentActivity(), bean.getSign(), bean.getExpid());
            } else if(OrderType.isDispatch(bean.getOrderType())){//调度
                // Dispatch orders are opened with getDispatchid where the other types pass
                // getSign.
                DispatchOrderMainActivity.start(view.getFragmentActivity(),bean.getDispatchid(), bean.getExpid());
            } else if (OrderType.isMarket(bean.getOrderType()) || OrderType.isMarketExpress(bean.getOrderType())){//市场
                FragmentNavigator.addFragment(view.getFragmentActivity().getSupportFragmentManager(), R.id.content_frame,
                        MarketOrderDetailFragment.newInstance(bean.getSign(), bean.getExpid()), true);
            }else {//默认进详情页
                // The fallback page receives sign under data and expid under data1 in the argument
                // bundle.
                Bundle bundle = FragmentContainerActivity.newArguments(OrderDetailFragment.class.getName());
                bundle.putString("data", bean.getSign());
                bundle.putLong("data1", bean.getExpid());
                Intent intent = new Intent(view.getFragmentActivity(), FragmentContainerActivity.class);
                intent.putExtras(bundle);
                view.getFragmentActivity().startActivity(intent);
            }
        } else {//有多件单子正在进行中
            //跳转列表页
            AppLinkHelper.navigateUrl(view.getFragmentActivity(), "kuaidi100://ilovegirl/myorder");
        }
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }
}

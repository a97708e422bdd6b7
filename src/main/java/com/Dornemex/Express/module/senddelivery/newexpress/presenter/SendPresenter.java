/*
 * Drives the send-express screen. A refresh loads index info first. Only when a grid list comes
 * back does it go on to load the in-progress order list, show cached ads and show the order tools.
 * Service clicks are counted, then blocked with a toast, opened as a mini program, or routed by
 * page path with the current addresses. Clicking the in-progress header opens that single order's
 * detail page by order type, or the order list when several are in progress. The view, model and
 * request tag are shared by every callback.
 */
package com.Dornemex.Express.module.senddelivery.newexpress.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.citysendorder.CitySendOrderMainActivity;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderMainActivity;
import com.Dornemex.Express.module.globalsentsorder.GlobalSentsOrderMainActivity;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.view.DesignatedCourierOrderDetailFragment;
import com.Dornemex.Express.module.officeorder.OfficialOrderFragment;
import com.Dornemex.Express.module.order.offical.BigSentWithDeBangFragment;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderDetailFragment;
import com.Dornemex.Express.module.senddelivery.newexpress.contract.SenExpressContract;
import com.Dornemex.Express.module.senddelivery.newexpress.model.SendExpressModel;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.wishsent.WishSentOrderMainActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.QueryMktBean;
import com.Dornemex.Express.pojo.resp.order.market.DoingListBean;
import com.Dornemex.Express.pojo.resp.order.market.MarketIndexInfo;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;

public class SendPresenter implements SenExpressContract.Presenter {

    public static final int RC_REQUEST_LOCATION = 111;
    private static final String TAG = "SendPresenter";
    private SenExpressContract.View mView;
    private SendExpressModel mSendExpressModel;
    /**
     * Request tag given by the view and returned from each observer's setTag, so all requests from
     * this presenter share one tag.
     */
    private String mHttpTag;

    /**
     * Binds itself to the view at once, so the view can call back before any request starts; scene
     * becomes the model's type.
     */
    public SendPresenter(SenExpressContract.View view, String httpTag, int scene) {
        mView = view;
        mView.setPresenter(this);
        mHttpTag = httpTag;
        mSendExpressModel = new SendExpressModel();
        mSendExpressModel.setType(scene);
    }


    @Override
    public void queryIndexInfo() {

        LogUtils.d(TAG, "queryIndexInfo");
        // Request runs on the schedulers set by Transformer.switchObservableSchedulers, with
        // results delivered to the view through the callbacks below.
        mSendExpressModel
                .fetchIndexInfo()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<QueryMktBean>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String error) {
                        // On a failed request the refresh ends as unsuccessful, but content is
                        // still shown instead of the loading state.
                        mView.endRefresh(false);
                        mView.showContent();
                    }

                    @Override
                    protected void onSuccess(QueryMktBean queryMktBean) {
                        // A missing body or grid still ends the refresh as a success; the
                        // follow-up loads for the in-progress list, ads and tools are skipped.
                        if (queryMktBean == null) {
                            mView.endRefresh(true);
                            mView.showContent();
                            return;
                        }
                        List<MarketIndexInfo> gridlist = queryMktBean.getGridlist();
                        if (gridlist == null) {
                            mView.endRefresh(true);
                            mView.showContent();
                            return;
                        }
                        // The finally block ends the refresh and shows content even if one of the
                        // view calls or follow-up requests throws.
                        try {
                            mView.showNineSquare(gridlist);
                            // The in-progress list is loaded only after the grid arrives, so a
                            // failed index request also leaves the in-progress header unchanged.
                            queryDoingList();
                            //广告位信息
                            getAds();
                            Kuaidi100Api.getStatData(mHttpTag);
                            mView.showOrderTools();
                        } finally {
                            mView.endRefresh(true);
                            mView.showContent();
                        }
                    }
                });
    }

    @Override
    public void init() {
        queryData();
    }

    private void queryData() {
        queryIndexInfo();
    }

    @Override
    public void queryDoingList() {
        // When logged out nothing is requested and whatever header the view already has stays as
        // it is.
        if (Account.isLoggedOut()) {
            return;
        }
        mSendExpressModel.fetchDoingList().compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<DoingListBean>() {

                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String error) {
                        mView.removeDoingListHeader();
                    }

                    @Override
                    protected void onSuccess(DoingListBean doingListBean) {
                        // The header is removed first, so each response adds it at most once, and
                        // it stays hidden when data is empty or the total is 0.
                        mView.removeDoingListHeader();
                        if (doingListBean.getData() != null
                                && !doingListBean.getData().isEmpty()
                                && doingListBean.getTotal() > 0) {//总数大于0显示进行中
                            mView.addDoingListHeader();
                            // Stores the list and total in the model; clickDoingListItem later
                            // reads both to pick where to go.
                            mSendExpressModel.setDoingList(doingListBean.getData());
                            mSendExpressModel.setTotal(doingListBean.getTotal());
                            if (doingListBean.getTotal() > 1) {
                                String fetchCode = doingListBean.getData().get(0).getGetCode();
                                // The total goes through MessageFormat's number formatting, e.g. a
                                // total of 3 with pickup code 8A2 gives "3单正在进行中" and "取件码8A2"; an
                                // empty code gives an empty second text.
                                mView.updateDoingListHeader(
                                        MessageFormat.format("{0}单正在进行中", doingListBean.getTotal()),
                                        StringUtils.isNotEmpty(fetchCode) ? MessageFormat.format("取件码{0}", fetchCode) : "");
                            } else {//只有一笔订单进行中
                                // With one order the header uses that order's message and appends
                                // "正在进行中" unless it is already present, e.g. "X" becomes "X正在进行中";
                                // a null message gives an empty header.
                                String msg = doingListBean.getData().get(0).getMsg();
                                String content = msg != null ? msg : "";
                                if (msg != null && !msg.contains("正在进行中")) {
                                    content = msg + "正在进行中";
                                }
                                mView.updateDoingListHeader(MessageFormat.format("{0}", content), "");
                            }
                        }
                    }
                });
    }

    @Override
    public void clickService(int position, MarketIndexInfo marketIndexInfo) {

        // Every click is counted, with the entry's stat property attached as ordertype when it has
        // one.
        if (StringUtils.isNotEmpty(marketIndexInfo.getStatProperty())) {
            Properties props = new Properties();
            props.setProperty("ordertype", marketIndexInfo.getStatProperty());
            Kd100StatManager.statCustomEvent("c_send_page_service_entry", props);
        } else {
            Kd100StatManager.statCustomEvent("c_send_page_service_entry");
        }

        // enAble is matched case-sensitively against "N" and "Y"; any other value, including null,
        // does nothing after the stat event.
        if ("N".equals(marketIndexInfo.getEnAble())) {//当前城市未启用此服务
            // A disabled entry marked more ("Y" in any case) shows its desc and stops; otherwise
            // it shows its own unable message or the default one.
            if ("Y".equalsIgnoreCase(marketIndexInfo.getMore())) {
                ToastUtil.toast(marketIndexInfo.getDesc());
                return;
            }
            if (StringUtils.isEmpty(marketIndexInfo.getUnablemsg())) {
                ToastUtil.toast("当前所在城市暂未开通该服务，敬请期待");
            } else {
                ToastUtil.toast(marketIndexInfo.getUnablemsg());
            }

        } else if ("Y".equals(marketIndexInfo.getEnAble())) {

            // A non-empty appId opens the mini program at pagePath and skips in-app navigation.
            if (StringUtils.isNotEmpty(marketIndexInfo.getAppId())) {
                //直接跳转小程序
                WxUtils.startMini(marketIndexInfo.getPagePath(), marketIndexInfo.getAppId());
                return;
            }

            // In-app pages receive the model's current send and receive addresses, as set by
            // updateSendBook and updateRecBook, plus the clicked entry.
            Bundle bundle = new Bundle();
            bundle.putSerializable("send", mSendExpressModel.getSendAddress());
            bundle.putSerializable("rec", mSendExpressModel.getReceiveAddress());
            bundle.putParcelable("MarketIndexInfo", marketIndexInfo);
            AppLinkHelper.navigate(mView.getAct(), marketIndexInfo.getPagePath(), bundle);
        }
    }

    @Override
    public void getAds() {
        // Ads come only from the shared static cache; no request is made, and the view is left
        // untouched when the cache is null or empty.
        if (GolbalCache.adsCourierAround != null && GolbalCache.adsCourierAround.size() > 0) {
            mView.showAds(GolbalCache.adsCourierAround);
        }
    }

    @Override
    public void updateScene(int scene) {
        // Changes only the model's type; nothing is refetched here.
        mSendExpressModel.setType(scene);
    }

    @Override
    public void updateSendBook(AddressBook sendbook) {
        mSendExpressModel.setSendAddress(sendbook);
    }

    @Override
    public void updateRecBook(AddressBook recBook) {
        mSendExpressModel.setReceiveAddress(recBook);
    }

    @Override
    public void clickAds(NativeAds bannerData) {

    }

    @Override
    public void closeAds(NativeAds bannerData) {
    }

    @Override
    public void clickDoingListItem() {
        // Does nothing until a successful in-progress response has stored a non-empty list.
        if (mSendExpressModel.getDoingList() == null || mSendExpressModel.getDoingList().size() <= 0) {
            return;
        }
        // The branch depends on the stored total, not the list size: exactly 1 opens the first
        // order's detail page chosen by its order type, and anything else opens the order list.
        if (mSendExpressModel.getTotal() == 1) {//查看进行中的订单 只有一笔直接跳转，多笔 跳转我的订单列表
            DoingListBean.DataBean data = mSendExpressModel.getDoingList().get(0);
            if (OrderType.isCitySendOrder(data.getOrderType())) {
                CitySendOrderMainActivity.start(mView.getAct(), data.getSign(), data.getExpid());
            } else if (OrderType.isCabinetOrder(data.getOrderType())) {
                FragmentUtils.addFragment(mView.getAct().getSupportFragmentManager(), R.id.content_frame
                        , CabinetOrderDetailFragment.newInstance(data.getSign(), data.getExpid())
                        , true);
            } else if (OrderType.isGloalSentOrder(data.getOrderType())) {
                GlobalSentsOrderMainActivity.start(mView.getAct(), data.getSign(), data.getExpid());
            } else if (OrderType.isWisSentOrder(data.getOrderType())) {
                WishSentOrderMainActivity.start(mView.getAct(), data.getSign(), data.getExpid());
            } else if (OrderType.isDispatchOrder(data.getOrderType())) {
                // Dispatch orders are opened by their dispatch id instead of sign.
                DispatchOrderMainActivity.start(mView.getAct(), data.getDispatchid(), data.getExpid());
            } else if (OrderType.isBigSentOrder(data.getOrderType())) {//德邦大包专送
                // The container activity hosts the named fragment and passes sign as "data" and
                // expid as "data1".
                Bundle bundle = FragmentContainerActivity.newArguments(BigSentWithDeBangFragment.class.getName());
                bundle.putString("data", data.getSign());
                bundle.putLong("data1", data.getExpid());
                Intent intent = new Intent(mView.getAct(), FragmentContainerActivity.class);
                intent.putExtras(bundle);
                mView.getAct().startActivity(intent);
            } else if (OrderType.isOpenMarket(data.getOrderType())) { //开放市场指定快递员
                FragmentUtils.addFragment(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                        DesignatedCourierOrderDetailFragment.newInstance(data.getSign(), data.getExpid()),
                        true);
            } else {//官配订单
                // Any order type not matched above falls through to this official-order page with
                // the same "data" and "data1" extras.
                Bundle bundle = FragmentContainerActivity.newArguments(OfficialOrderFragment.class.getName());
                bundle.putString("data", data.getSign());
                bundle.putLong("data1", data.getExpid());
                Intent intent = new Intent(mView.getAct(), FragmentContainerActivity.class);
                intent.putExtras(bundle);
                mView.getAct().startActivity(intent);
            }
        } else {//进入订单列表
            // With more than one order in progress the user is sent to the order list by app link.
            AppLinkHelper.navigateUrl(mView.getAct(), "kuaidi100://ilovegirl/myorder");
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}

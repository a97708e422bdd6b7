/*
 * Shows a paged, pull-to-refresh list of pending send orders for the logged-in account, on top of
 * SmartRefreshListFragment, which supplies dataList, recyclerView, requestTag and the load hooks.
 * refreshPage() and loadMore() both go through requestPage, which turns an offset and limit into a
 * signed prepOrderList request; the result either replaces dataList or is appended to it. Tapping
 * a row opens the order detail. The cancel button calls the cancel API and then reloads, and the
 * place-order button merges a courier lookup with an order-detail fetch to choose the next screen.
 * Login and market-change events on EventBus trigger a reload.
 */
package com.Dornemex.Express.module.senddelivery.sendOrder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.model.MarketChangeBean;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.model.KdbestApi;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.sendqrcode.SendQrcodeFragment;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderBean;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderDetailBean;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.widgets.decoration.DividerItemDecoration2;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待寄件的订单
 */
public class PendingOrderListFragment extends SmartRefreshListFragment<PendOrderBean> {
    /**
     * Created only in refresh(). initViews, refreshPage and the response handlers use it without a
     * null check, so they rely on refresh() having run first.
     */
    PendingOrderAdapter adapter11;

    /**
     * Used for both the first page and each later page; after two full pages loadMore asks for
     * offset 20, limit 10.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    protected BaseQuickAdapter<PendOrderBean, BaseViewHolder> refresh() {
        // The adapter is built over dataList, the same list that the load handlers clear and
        // refill before calling notifyDataSetChanged.
        adapter11 = new PendingOrderAdapter(dataList);
        adapter11.addHeaderView(createHeaderView());
        adapter11.openLoadAnimation(new AlphaInAnimation());
        // With isFirstOnly(true), the alpha animation plays only the first time a row is shown,
        // not each time it is scrolled back into view.
        adapter11.isFirstOnly(true);
        return adapter11;
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        adapter11.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
        // Keeps the empty view hidden until a load result or refreshPage turns it on with
        // isUseEmpty(true).
        adapter11.isUseEmpty(false);
        setEmptyImage(R.drawable.bg_no_data);
        recyclerView.addItemDecoration(new DividerItemDecoration2(DensityUtils.dp2px(10.0F)));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user gets a login prompt instead of the detail page.
                if (Account.isLoggedOut()) {
                    DialogUtils.showSimpleLoginDialog(activity, new DialogUtils.ScanResultHandler() {
                        @Override
                        public void callback() {
                            LoginLauncher.launchLogin(activity);
                        }
                    });
                    return;
                }
                // The null check drops taps that do not map to an order.
                PendOrderBean model = (PendOrderBean) adapter.getItem(position);
                if (model == null) {
                    return;
                }
                addFragment(R.id.content_frame, PendingOrderDetailFragment.newInstance(model.getId()));
            }
        });


        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PendOrderBean model = (PendOrderBean) adapter.getItem(position);
                if (model == null) {
                    return;
                }
                // Both child buttons share this listener and are told apart by view id; other
                // child views are ignored.
                if (view.getId() == R.id.tv_cancel_order) {
                    //取消订单
                    ExpressApi.cancelPrepOrder(model.getId(), LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Cancelling the loading dialog aborts every request registered under
                            // requestTag, which is also the tag this observer returns from setTag.
                            RxMartinHttp.cancel(requestTag);
                        }
                    }), new CommonObserver() {


                        @Override
                        protected void onSuccess(Object data) {
                            handleCancelResult((BaseDataResult) data);
                        }

                        @Override
                        protected String setTag() {
                            return requestTag;
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            ToastUtil.show("取消订单失败");
                        }

                        // On success the whole list is reloaded so the cancelled order drops out.
                        // An invalid token leads to a login prompt, and any other failure shows
                        // the server message.
                        protected void handleCancelResult(BaseDataResult result) {
                            if (result.isSuccess()) {
                                ToastUtil.show("取消订单成功");
                                loadData();
                            } else {
                                if (result.isTokenInvalide()) {
                                    showLoginDialog();
                                } else {
                                    showWarning("系统异常," + result.getMessage());
                                }
                            }
                        }

                    });
                } else if (view.getId() == R.id.tv_place_order_now) {
                    //去下单
                    loadOrderDetail(model.getId());

                }
            }
        });


    }

    private View createHeaderView() {
        View headView = LayoutInflater.from(activity).inflate(R.layout.market_order_item_search_header, (ViewGroup) recyclerView.getParent(), false);
        RelativeLayout rlSearch = headView.findViewById(R.id.rl_search_view);
        rlSearch.setBackgroundResource(R.drawable.shapre_market_order_search_bg);
        // The debounced listener stops a quick double tap from adding the search fragment twice.
        // The search fragment is handed dataList, so it works over the orders already loaded.
        headView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                PendingOrderSearchFragment fragment = new PendingOrderSearchFragment();
                fragment.setDataList(dataList);
                addFragment(R.id.content_frame, fragment);
            }
        });
        return headView;
    }


    private void loadOrderDetail(long orderId) {
        // merge runs both requests at once, and their responses may arrive in either order, so the
        // observer below gathers them before acting.
        Observable.merge(KdbestApi.fetchNearestKdbestInfo(), PendingOrderUtils.fetchOrderInfo(orderId))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver<Object>() {
                    // These fields belong to this single subscription. success is taken only from
                    // the courier result, and the order detail is kept whatever its own isSuccess
                    // says.
                    boolean success = false;
                    SpecialCourierBean courierBean = null;
                    PendOrderDetailBean orderModel = null;
                    int received = 0;

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        showWarning("系统异常，请稍候重试");
                    }

                    @Override
                    protected void onSuccess(Object t) {
                        // Every onSuccess counts, including values that are not a BaseDataResult,
                        // and the decision below waits until the count reaches 2.
                        received++;
                        if (t instanceof BaseDataResult) {
                            BaseDataResult result = (BaseDataResult) t;
                            Object data = result.getData();
                            if (data instanceof SpecialCourierBean) {
                                courierBean = (SpecialCourierBean) data;
                                success = result.isSuccess();
                            } else if (data instanceof PendOrderDetailBean) {
                                orderModel = (PendOrderDetailBean) data;
                            }
                            // Once both responses have arrived, the dispatch screen opens only when
                            // a successful courier result and the order detail are both held;
                            // otherwise, if the order detail is known, the QR order page opens instead.
                            if (received == 2 && success && courierBean != null && orderModel != null) {
                                Bundle dispathBundle = PendingOrderUtils.buildDispatchBundle(orderModel, courierBean);
                                PendingOrderUtils.startDispatchActivity(activity, dispathBundle);
                            } else {
                                // Example: if the courier result has isSuccess false but the
                                // detail arrived, the QR order page opens. If the detail data is
                                // missing, neither screen opens and no message is shown.
                                if (received == 2 && orderModel != null) {
                                    PendingOrderUtils.openQrFragment(activity, orderModel);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Runs on the main thread, so the reload can touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(TextBean textBean) {
        //登录成功  走这里
        loadData();
    }


    @Override
    public void refreshPage() {
        ExpressApi.refreshRedDot();
        // While logged out the list is cleared and the empty hint is shown, and the method returns
        // without sending a request.
        if (Account.isLoggedOut()) {
            setPayVisible(false);
            dataList.clear();
            adapter11.notifyDataSetChanged();
            showEmptyView();
            adapter11.isUseEmpty(true);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            setPayVisible(false);
            dataList.clear();
            adapter11.notifyDataSetChanged();
            setHighlightText("主人，您的网络异常\n快去开启网络吧~", null, null);
            adapter11.isUseEmpty(true);
        }
        // A refresh always starts again at offset 0 and drops the loaded pages once the response
        // arrives.
        requestPage(0, PAGE_SIZE, true);
    }

    //加载更多
    @Override
    public void loadMore() {
        // The offset is the number of rows already loaded, so the next page starts right after the
        // last row shown.
        requestPage(dataList.size(), PAGE_SIZE, false);
    }


    /**
     * 首次或者刷新的时候，offset=0,limit=PAGE_SIZE
     * 加载更多的时候，offset=当前列表数，limit=PAGE_SIZE
     */
    protected void requestPage(int offset, int limit, boolean forRefresh) {
        JSONObject params = new JSONObject();
        // If put throws, the exception is only logged and the request still goes out with whatever
        // keys were set.
        try {
            params.put("offset", offset);
            params.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestPendOrders(params, forRefresh);
    }

    private void requestPendOrders(JSONObject params, boolean forRefresh) {
        // Null params are replaced by an empty JSON object, and the body is signed under the
        // method name prepOrderList.
        Map<String, Object> signParams = MessageParams.buildSignedParams("prepOrderList", params == null ? new JSONObject() : params);
        RxMartinHttp.createApi(MainApiService.class).prepOrderList(signParams).compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {
            @Override
            protected void onSuccess(Object data) {
                handleOrderList((PendOrderList) data);
            }

            @Override
            protected String setTag() {
                return requestTag;

            }

            @Override
            protected void onError(String errorMsg) {
                // On a network error the rows already loaded stay in place; only the pay area and
                // the load-more state change.
                setPayVisible(false);
                finishLoadMore(false);
            }

            protected void handleOrderList(PendOrderList result) {
                setPayVisible(true);
                // Any response that is delivered, including an unsuccessful one, ends the
                // load-more state with true.
                finishLoadMore(true);
                if (result.isSuccess()) {
                    List<PendOrderBean> items = result.getData();
                    // An empty page clears the list and shows the hint only on refresh. On
                    // load-more it just returns, leaving the existing rows.
                    if (items == null || items.isEmpty()) {
                        if (forRefresh) {
                            dataList.clear();
                            adapter11.notifyDataSetChanged();
                            adapter11.isUseEmpty(true);
                            showEmptyView();
                        }
                        return;
                    }
                    // Refresh replaces the rows and load-more appends them; both then redraw the
                    // whole adapter.
                    if (forRefresh) {
                        dataList.clear();
                        if (result.getData().isEmpty()) {
                            //加载到了空数据显示空布局
                            adapter11.isUseEmpty(true);
                            showEmptyView();
                        }
                    }
                    dataList.addAll(result.getData());
                    adapter11.notifyDataSetChanged();

                } else {
                    // Only an invalid token is handled: the list is cleared, a relogin link, a
                    // toast and a login dialog are shown, and ToggleBean(false) is posted to other
                    // subscribers. Other failures leave the list as it is without a message.
                    if (result.isTokenInvalide()) {
                        dataList.clear();
                        adapter11.notifyDataSetChanged();
                        adapter11.isUseEmpty(true);
                        setHighlightText("您已登出,请重新登录", "重新登录", new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                LoginLauncher.launchLogin(activity);
                            }
                        });
                        ToastUtil.showAlert("登录已失效，请重新登录");
                        DialogUtils.showSimpleLoginDialog(activity, new DialogUtils.ScanResultHandler() {
                            @Override
                            public void callback() {
                                LoginLauncher.launchLogin(activity);
                            }
                        });
                        EventBus.getDefault().post(new ToggleBean(false));
                    }
                }
            }
        });

    }

    private void showEmptyView() {
        // The highlighted link text opens SendQrcodeFragment in the same content frame.
        setHighlightText("没有待寄出的订单\n\n知识点：待寄出的订单是收件人通过\n你的寄件二维码填写收件地址生成的订单\n\n快去我的寄件二维码体验一下吧", "我的寄件二维码", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                addFragment(R.id.content_frame, new SendQrcodeFragment());
            }
        });
    }

    @Subscribe
    public void onNotifyInnerRefresh(PendOrderBean event) {
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            PendOrderBean order = dataList.get(i);
        }
    }

    /**
     * Posted on the main thread, this reloads the list whenever a MarketChangeBean event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshUi(MarketChangeBean marketChangeBean) {
        //刷新数据
        loadData();
    }

    @Override
    public String getTitleText() {
        return "待寄出的订单";
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Returning true lets the base class call loadMore when the user scrolls to the end.
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }



    @Override
    public boolean onAddressBookOpen() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}

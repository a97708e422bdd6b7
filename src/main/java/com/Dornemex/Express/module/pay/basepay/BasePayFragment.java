/*
 * Extends the fee-detail screen with a WeChat checkout: it adds a pay button and a tip line under
 * the fee list, lets the user change the coupon on the coupon row, and requests payment parameters
 * before handing them to the WeChat SDK. Fee data arrives through showPriceInfo, which fills
 * dataList, records payWay, originalPrice and couponable, and calls onPriceLoaded so the subclass
 * hooks can redraw the button and tip. A coupon pick rewrites the coupon row and the shown price.
 * A WxPayResultEvent from the event bus then opens the pay-result screen.
 */
package com.Dornemex.Express.module.pay.basepay;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.WxPayResultEvent;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.globalsents.dialog.GlobalCouponDialog;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.pay.coupon.CouponRouteBean;
import com.Dornemex.Express.module.pay.coupon.CouponSelectDialog;
import com.Dornemex.Express.module.pay.feed.FeedDetailFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDataExtBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.Dornemex.Express.wxapi.WxUtils;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePayFragment extends FeedDetailFragment {

    /**
     * Both views are built in code by initViews rather than inflated, so they stay null until
     * then; onPriceLoaded checks for that.
     */
    private TextView tipsView, payButton;

    /**
     * Final, so subclasses cannot change the view setup and shape the screen only through the four
     * abstract hooks. The views form a bottom-up stack: pay button on the root's bottom edge, tip
     * line above it, and the list ending above the tip line with a 20dp gap.
     */
    @Override
    protected final void initViews(View rootView) {
        super.initViews(rootView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //recyclerView 点击监听
                if (adapter.getItemViewType(position) == FeedDetailBean.FeedDetailDataBean.ITEM_CHOOSE_COUPON) {//非优惠券item不能点击
                    FeedDetailBean.FeedDetailDataBean data = (FeedDetailBean.FeedDetailDataBean) adapter.getItem(position);
                    // Guards against getItem returning null, in which case no coupon dialog opens.
                    if (null == data) return;
                    onCouponClick(adapter, data, position);
                }
            }
        });
        // These three calls build a vertical chain by id: the tip line is constrained above
        // id_pay_button and the list above id_pay_button_tips, so all three must run for the list
        // to end above the controls.
        addPayButton();
        addTipsView();
        adjustRecyclerLayout();
    }

    @Override
    protected FeedDetailAdapter createAdapter() {
        // The adapter is built on the shared dataList, so later clears and refills in
        // showPriceInfo appear after notifyDataSetChanged; it uses the base adapter's 30dp margins
        // and 16/13sp text.
        return new FeedDetailAdapter(dataList);
    }

    /**
     * 加完按钮后，需要调整列表，防止被遮挡
     */
    private void adjustRecyclerLayout() {
        // Edits the params the list already has instead of making new ones, so its other
        // constraints stay and only its bottom edge moves up to the tip line.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        params.bottomToTop = R.id.id_pay_button_tips;
        params.bottomMargin = DensityUtils.dp2px(20);
        recyclerView.setLayoutParams(params);
    }

    /**
     * 动态创建按钮
     */
    private void addPayButton() {
        payButton = new TextView(activity);
        payButton.setId(R.id.id_pay_button);
        payButton.setTextSize(17);
        payButton.setBackgroundResource(R.drawable.dialog_button_2_right);
        payButton.setGravity(Gravity.CENTER);
        // The first text comes from the subclass before any price is loaded; onPriceLoaded
        // replaces it once data arrives.
        payButton.setText(buildPriceText());
        payButton.setTextColor(AppContext.getColor(R.color.white));
        // Width 0 with start and end tied to the root stretches the button across the root minus
        // the 20dp side margins; the height is a fixed 48dp.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, DensityUtils.dp2px(48));
        params.bottomToBottom = R.id.cl_root_layout;
        params.startToStart = R.id.cl_root_layout;
        params.endToEnd = R.id.cl_root_layout;
        params.bottomMargin = DensityUtils.dp2px(20);
        params.leftMargin = DensityUtils.dp2px(20);
        params.rightMargin = DensityUtils.dp2px(20);
        payButton.setLayoutParams(params);
        rootLayout.addView(payButton);
        //点击事件
        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The WeChat app must be installed; otherwise only a toast is shown and no
                // payinfoV2 request is sent.
                if (WxApiRegister.getInstance().getApi().isWXAppInstalled()) {
                    submitWxPay();
                } else {
                    ToastUtil.show("很抱歉，您未安装微信，无法发起支付");
                }
            }
        });
    }

    /**
     * 动态创建提示文案
     */
    private void addTipsView() {
        tipsView = new TextView(activity);
        tipsView.setId(R.id.id_pay_button_tips);
        tipsView.setTextSize(12);
        tipsView.setGravity(Gravity.CENTER);
        // Read once, so the same value drives both the text and the visibility set at the end of
        // this method.
        String tipText = getTipText();
        tipsView.setText(tipText);
        tipsView.setTextColor(getTipColor());
        // Width 0 between the root's start and end stretches the tip across the screen with 20dp
        // side margins, and it sits 10dp above the pay button.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomToTop = R.id.id_pay_button;
        params.startToStart = R.id.cl_root_layout;
        params.endToEnd = R.id.cl_root_layout;
        params.bottomMargin = DensityUtils.dp2px(10);
        params.leftMargin = DensityUtils.dp2px(20);
        params.rightMargin = DensityUtils.dp2px(20);
        tipsView.setLayoutParams(params);
        rootLayout.addView(tipsView);
        //点击事件
        tipsView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onTipClick();
            }
        });
        //有提示文案时才显示控件
        tipsView.setVisibility(StringUtils.isNotEmpty(tipText) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getTextColor() {
        return AppContext.getColor(R.color.orange_ff7f02);
    }

    /**
     * Opens the coupon picker for the tapped row, passing the row's current coupon id with expid
     * and sign. The callback edits this same item object in place, so the change is already in the
     * adapter's list before notifyItemChanged redraws it.
     */
    public void onCouponClick(BaseQuickAdapter adapter, FeedDetailBean.FeedDetailDataBean item, int position) {
        CouponRouteBean routeData = new CouponRouteBean();
        routeData.setCouponId(item.getCouponid());
        routeData.setExpid(getExpid());
        routeData.setSign(getSign());
        CouponSelectDialog dialog = CouponSelectDialog.newInstance(routeData);
        dialog.setCallback(new Callback() {
            @Override
            public void callBack(Object data) {
                // data may be null when the user picks no coupon; the cast passes null through and
                // onCouponSelected then resets the row.
                onCouponSelected((BillingDetailBean) data);
            }

            public void onCouponSelected(BillingDetailBean couponBean) {
                //选择无优惠券的情况也要处理
                item.setCouponid(null != couponBean ? couponBean.getId() : 0L);
                item.setReChoose(true);
                item.setNewCouponPrice(null != couponBean ? couponBean.getTop_limit_fee() : 0.0);
                if (item.getNewCouponPrice() > 0) {
                    try {
                        String sAmount = NumberUtils.formatWithScale(item.getNewCouponPrice() / 100.0, 2);
                        // Example: a coupon amount of 500 formats to 5.00; if the row's price is
                        // -500, its absolute value is not above 500 and the second pattern with
                        // 5.00 is used, while a price of -800 takes the first pattern.
                        item.setDesc(MessageFormat.format(Math.abs(item.getPrice()) > item.getNewCouponPrice() ? "" : "已选最大优惠-{0}元", sAmount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // couponable is the count saved by showPriceInfo; the merged-groups branch
                    // there sets it to 0.
                    if (couponable > 0) {
                        item.setDesc(MessageFormat.format("有{0}张可用优惠券", couponable));
                    } else {
                        item.setDesc("暂无可用优惠券");
                    }
                }
                //刷新UI
                adapter.notifyItemChanged(position);
                //更新价格
                try {
                    // The shown price is recomputed from originalPrice rather than from the
                    // current text, so picking coupons one after another does not stack discounts;
                    // the result is divided by 100 and formatted to two decimals.
                    String finalPrice = NumberUtils.formatWithScale(subtractAbs(originalPrice, item.getNewCouponPrice()) / 100.0, 2);
                    setPriceText(finalPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialog.show(getChildFragmentManager(), GlobalCouponDialog.class.getSimpleName());
    }

    /**
     * 提交微信支付
     */
    public void submitWxPay() {
        // Fields go into a JSON body; a JSONException is only logged, so the request is still sent
        // with whatever was put before the failure.
        JSONObject json = new JSONObject();
        try {
            json.put("expid", getExpid());
            json.put("payway", "KDWEIXINAPP");
            json.put("tradetype", "APP");
            json.put("sign", getSign());
            json.put("couponid", getCostCouponId());//没ID传0
            // current_type is left out entirely when empty rather than sent blank.
            if (StringUtils.isNotEmpty(getCurrentType())) {
                json.put("current_type", getCurrentType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is signed by MessageParams under the method name payinfoV2 before posting, and
        // results are delivered on the schedulers set by Transformer.
        RxMartinHttp.createApi(MainApiService.class)
                .payinfoV2(MessageParams.buildSignedParams("payinfoV2", json))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, "", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the loading dialog cancels requests tagged requestTag, the
                        // same tag setTag returns below, so the two must stay the same value for
                        // cancel to reach this request.
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handlePayInfo((OrderPayInfoBean) data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("");
                    }

                    protected void handlePayInfo(OrderPayInfoBean payInfoBean) {
                        if (payInfoBean.isSuccess()) {
                            OrderPayInfoBean.AppWxPayReq appwxpayreq = payInfoBean.getAppwxpayreq();
                            // A pay request needs prepayid, nonceStr and timeStamp all non-empty;
                            // if any is missing, or the request object is absent, nothing is sent
                            // to WeChat.
                            if (appwxpayreq == null || !StringUtils.isNotEmpty(appwxpayreq.getPrepayid()) || !StringUtils.isNotEmpty(appwxpayreq.getNonceStr()) || !StringUtils.isNotEmpty(appwxpayreq.getTimeStamp())) {
                                // Only a wholly absent request object under payWay 3 closes the
                                // page; a request with blank fields under payWay 3 still just
                                // shows a toast.
                                if (payWay == 3 && appwxpayreq == null) {
                                    //无需拉起微信支付时直接关闭页面
                                    ToastUtil.show("");
                                    closePage();
                                    return;
                                }
                                ToastUtil.show("");
                                return;
                            }
                            // The request body is cached before the SDK call and is cleared again
                            // on a non-token failure below.
                            GolbalCache.setLastRequestWeChatPayJson(json);
                            // Every field of the server's request object is passed unchanged into
                            // WxUtils.getPayReq.
                            WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(
                                    appwxpayreq.getAppId(),
                                    appwxpayreq.getPartnerId(),
                                    appwxpayreq.getSign(),
                                    appwxpayreq.getPackageValue(),
                                    appwxpayreq.getPrepayid(),
                                    appwxpayreq.getNonceStr(),
                                    appwxpayreq.getTimeStamp()
                            ));
                        } else {
                            // An invalid token leads to the login dialog and leaves the cached
                            // body untouched.
                            if (payInfoBean.isTokenInvalide()) {
                                showLoginDialog();
                            } else {
                                GolbalCache.setLastRequestWeChatPayJson(null);
                                ToastUtil.show("" + payInfoBean.getMessage());
                            }
                        }
                    }

                });
    }

    /**
     * Returns the coupon id of the first row whose type is "cost", or 0 for a null or empty list
     * or when no such row exists; later cost rows are ignored.
     */
    private long getCostCouponId() {
        if (null == getDataList()) return 0;
        if (getDataList().isEmpty()) return 0;
        for (FeedDetailBean.FeedDetailDataBean data : getDataList()) {
            if ("cost".equals(data.getType())) {
                return data.getCouponid();
            }
        }
        return 0;
    }

    /**
     * The first three hooks are read in addPayButton and addTipsView and again in onPriceLoaded
     * after each price load, so they should reflect payWay and other fields current at that time;
     * onTipClick runs on a tap of the tip line.
     */
    public abstract SpannableStringBuilder buildPriceText();

    public abstract String getTipText();

    public abstract int getTipColor();

    public abstract void onTipClick();

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The event's contents are not read: any WxPayResultEvent delivered here records the success
     * event and pushes the result screen, with the money taken from the current price text.
     */
    @Subscribe
    public void onEventPayResult(WxPayResultEvent bean) {
        // 埋点：微信支付成功
        EventTracker.track("info_c_app_order_wechatpay_paysuccess");

        PayResultBean data = new PayResultBean();
        data.setExpId(getExpid());
        data.setIconRes(R.drawable.ico_pay_result_success);
        data.setTitle("");
        data.setMoney(getPriceText() + "");
        PayResultFragment fragment = PayResultFragment.newInstance(data);
        // Added onto content_frame through the activity's fragment manager, not this fragment's
        // child manager.
        FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, fragment, true);
    }

    @Override
    protected void onPriceLoaded() {
        // The null checks let this run before initViews has created the views.
        if (null != payButton) {
            payButton.setText(buildPriceText());
        }
        if (null != tipsView) {
            tipsView.setText(getTipText());
            tipsView.setTextColor(getTipColor());
        }
    }

    @Override
    protected void showPriceInfo(FeedDetailBean data) {
        // current_type 2 or 3 merges several fee groups from data_ext; any other type uses the
        // single list in data when isSuccess is true, and everything else shows the error
        // placeholder.
        if ("2".equals(getCurrentType()) || "3".equals(getCurrentType())) {
            // payWay is set before onPriceLoaded so the hooks, such as TipFragment's payWay == 3
            // check, read the new value.
            payWay = data.getPayway();
            onPriceLoaded();
            onCancelAll();
            try {
                //数据组合
                List<FeedDataExtBean> data_ext = data.getData_ext();
                if (null == data_ext || data_ext.isEmpty()) {
                    showPlaceholder(R.drawable.bg_no_server_error, "", "");
                    return;
                }

                // Example: groups with paystatus 2, 1, 2 and totalprice 1000, 500, 300 give
                // totalPrice 1300 and a list of group one, a line row, group three; a line is
                // added only when a group is already in the list, so none leads it.
                double totalPrice = 0;//初始值
                dataList.clear();
                for (int i = 0, length = data_ext.size(); i < length; i++) {
                    FeedDataExtBean extBean = data_ext.get(i);
                    if (null == extBean) continue;
                    if (!"2".equalsIgnoreCase(extBean.getPaystatus())) continue;//只添加paystatus是2的
                    if (null == extBean.getData() || extBean.getData().isEmpty()) continue;
                    totalPrice += extBean.getTotalprice();//累加
                    //各部分数据之间插入分割线
                    if (!dataList.isEmpty()) {
                        FeedDetailBean.FeedDetailDataBean lineBean = new FeedDetailBean.FeedDetailDataBean();
                        lineBean.setType("line");
                        dataList.add(lineBean);
                    }
                    dataList.addAll(extBean.getData());
                }
                // couponable is zeroed, so if a coupon is later cleared the coupon row reports
                // that none are available.
                originalPrice = totalPrice;
                couponable = 0;
                setPriceText(MessageFormat.format("", NumberUtils.formatWithScale(totalPrice / 100.0, 2)));
                recyclerView.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data.isSuccess() && data.getData() != null) {
            //其他情况
            payWay = data.getPayway();
            onPriceLoaded();
            onCancelAll();
            try {
                // originalPrice, not totalprice, is the base later used when a coupon is picked.
                originalPrice = data.getOriginalprice();
                couponable = data.getCouponable();
                setPriceText(MessageFormat.format("", NumberUtils.formatWithScale(data.getTotalprice() / 100.0, 2)));
            } catch (Exception e) {
                e.printStackTrace();
                // If formatting fails, the price falls back to the raw quotient without the
                // two-decimal formatting.
                setPriceText(MessageFormat.format("", data.getTotalprice() / 100.0));
            }
            dataList.clear();
            // data.getData() is non-null here because the branch condition checks it.
            dataList.addAll(data.getData());
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            showPlaceholder(R.drawable.bg_no_server_error, "", "");
        }
    }

}

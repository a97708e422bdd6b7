/*
 * Loads the price breakdown for one order, identified by the sign and expId arguments, and shows
 * it with a coupon discount and a pay button. initViews reads the arguments, binds the rows, wires
 * payment and then starts loadPrice. That request runs after a 400 ms delay and keeps only the
 * first price bean. showCoupons runs only once that bean is stored, so it can pick the best coupon
 * for the total. globalPrice, selectedCoupon, couponId, couponCount and topLimit are shared by the
 * network callbacks, the coupon dialog callback and the payment click. setTotalText, showCoupons
 * and onCouponLimitChanged are hooks a subclass can replace.
 */
package com.Dornemex.Express.module.globalsentsorder;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.module.globalsents.billing.BillingViewModel;
import com.Dornemex.Express.module.globalsents.billing.CouponSelector;
import com.Dornemex.Express.module.globalsents.dialog.GlobalCouponDialog;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalPriceBean;
import com.eltara.util.number.NumberUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalBillingDetailFragment extends BaseTitleFragment {

    /**
     * Both are read from the arguments in initViews and sent with the price request and with
     * payment.
     */
    private String orderSign;
    private long expId;

    /**
     * Null until loadPrice succeeds, so the coupon code checks it before reading the total.
     */
    private GlobalPriceBean globalPrice;

    /**
     * Id of the coupon in use, 0 when none; payment and the coupon dialog both read it.
     */
    private long couponId;

    /**
     * Created on the first non-empty coupon list; until then the coupon click skips the list
     * refresh.
     */
    private CouponSelector couponManager;

    /**
     * Counted once, against the total, when coupons load; the dialog callback reuses this value
     * without recounting.
     */
    private int couponCount;

    /**
     * Its top_limit is the amount calcPayableText subtracts from the total.
     */
    private BillingDetailBean selectedCoupon;

    /**
     * Set only from the coupon picked automatically, so a later dialog choice is compared with it:
     * auto-pick 10 then choose 5 gives "已优惠-5元", choosing 10 again gives "已选最大优惠-10元".
     */
    private double topLimit;

    protected TextView wechatPayButton;

    private RelativeLayout firstWeightLayout;

    private TextView firstWeightLabel;

    private TextView firstWeightPrice;

    private RelativeLayout secondWeightLayout;

    private TextView secondWeightPrice;

    private RelativeLayout fuelLayout;

    private TextView fuelText;

    private RelativeLayout baggingLayout;

    private TextView baggingText;

    private RelativeLayout otherFeeLayout;

    private TextView otherFeeLabel;

    private TextView otherFeeText;

    protected RelativeLayout couponLayout;

    private TextView couponLabelText;

    protected TextView couponText;

    private TextView couponSizeTips;
    private View separatorView;

    private RelativeLayout totalMoneyLayout;

    protected TextView totalMoneyText;

    /**
     * The "sign" and "expId" keys must match the ones initViews reads.
     */
    public static GlobalBillingDetailFragment newInstance(String sign, long expId) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putLong("expId", expId);
        GlobalBillingDetailFragment fragment = new GlobalBillingDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_global_billing_detail;
    }

    @Override
    public String getTitleText() {
        return "计费详情";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews(View rootView) {
        this.loadingLayout = rootView.findViewById(R.id.loading);

        // Without arguments, orderSign stays null and expId 0, and both are still sent.
        if (getArguments() != null) {
            orderSign = getArguments().getString("sign");
            expId = getArguments().getLong("expId");
        }

        // Views must be bound before bindPayClick uses the pay button and before loadPrice
        // callbacks write to the rows.
        bindRows(rootView);

        bindPayClick();

        loadPrice();
    }

    private void bindPayClick() {
        wechatPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // couponId is read when clicked, so the latest dialog choice is the one paid with;
                // it is 0 when no coupon is selected.
                PayEntry.payZalvaLix(activity, expId, orderSign, couponId, requestTag);
            }
        });
    }

    private void bindRows(View rootView) {
        firstWeightLayout = rootView.findViewById(R.id.rl_first_weight);
        firstWeightLabel = rootView.findViewById(R.id.tv_first_weight_label);
        firstWeightPrice = rootView.findViewById(R.id.tv_first_weight_price);

        secondWeightLayout = rootView.findViewById(R.id.rl_second_weight);
        secondWeightPrice = rootView.findViewById(R.id.tv_second_weight_price);

        fuelLayout = rootView.findViewById(R.id.rl_ful_amonut);
        fuelText = rootView.findViewById(R.id.tv_ful_amonut);

        baggingLayout = rootView.findViewById(R.id.rl_bagging);
        baggingText = rootView.findViewById(R.id.tv_bagging);

        otherFeeLayout = rootView.findViewById(R.id.rl_other_fee);
        otherFeeLabel = rootView.findViewById(R.id.tv_other_fee_label);
        otherFeeText = rootView.findViewById(R.id.tv_other_fee);

        couponLayout = rootView.findViewById(R.id.rl_coupon);
        couponLabelText = rootView.findViewById(R.id.tv_coupon_label);
        couponText = rootView.findViewById(R.id.tv_coupon);
        couponSizeTips = rootView.findViewById(R.id.tv_coupon_size_tips);

        separatorView = rootView.findViewById(R.id.view_sep);

        totalMoneyLayout = rootView.findViewById(R.id.rl_total_money);
        totalMoneyText = rootView.findViewById(R.id.tv_total_money);

        wechatPayButton = rootView.findViewById(R.id.tv_wechat_pay);

        // The debounced listener keeps quick repeated taps from opening several dialogs.
        couponLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Refreshes the activity-scoped BillingViewModel list with the selector's result
                // for the current total. globalPrice is already set here because the selector is
                // only created after prices load.
                if (couponManager != null) {
                    ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
                    BillingViewModel viewModel = viewModelProvider.get(BillingViewModel.class);
                    viewModel.setBillingList(couponManager.refreshForAmount(NumberUtils.parseDoubleSafe(globalPrice.getTotalprice())));
                }

                // The dialog opens even without a coupon list and receives the current couponId.
                GlobalCouponDialog couponDialog = GlobalCouponDialog.newInstance(couponId);
                couponDialog.setCallback(new Callback() {
                    @Override
                    public void callBack(Object data) {
                        onSelected((BillingDetailBean) data);
                    }

                    // A null choice resets couponId to 0, and the total goes back to the full
                    // price; couponCount is not recounted.
                    public void onSelected(BillingDetailBean couponBean) {
                        selectedCoupon = couponBean;
                        couponId = selectedCoupon != null ? selectedCoupon.getId() : 0;
                        showCouponInfo(selectedCoupon, couponCount);
                        showCouponCount(couponCount);
                        setTotalText(calcPayableText());
                    }
                });
                couponDialog.show(getChildFragmentManager(), GlobalCouponDialog.class.getSimpleName());
            }
        });
    }

    private void loadPrice() {
        showLoadingPage();

        // A JSONException is only printed, and the request is still sent with whatever keys were
        // set.
        JSONObject params = new JSONObject();
        try {
            params.put("sign", orderSign);
            params.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The timer delays the request by 400 ms; flatMap swaps its tick for the signed getPrice
        // call, and requestTag ties the subscription to this fragment.
        Observable.timer(400, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseDataResult<List<GlobalPriceBean>>>>() {
                    @Override
                    public ObservableSource<BaseDataResult<List<GlobalPriceBean>>> apply(Long o) throws Exception {
                        return RxMartinHttp.createApi(MainApiService.class).getGlobalFeedDetail(MessageParams.buildSignedParams("getPrice", params));
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<GlobalPriceBean>>() {
                    @Override
                    protected void onSuccess(List<GlobalPriceBean> result) {
                        handlePrices(result);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On a failed request the fragment leaves the loading page and navigates
                        // back.
                        showEmptyPage();
                        onBack();
                    }

                    protected void handlePrices(List<GlobalPriceBean> priceBeans) {
                        showEmptyPage();
                        // An empty or null price list is treated like a failure and also navigates
                        // back.
                        if (priceBeans == null || priceBeans.isEmpty()) {
                            onBack();
                            return;
                        }
                        // Only the first bean is used; any further ones are ignored.
                        globalPrice = priceBeans.get(0);
                        showPrice(globalPrice);
                        // Coupons are requested only after globalPrice is assigned, so
                        // handleCoupons can price against it.
                        showCoupons();
                    }
                });
    }

    private void showPrice(GlobalPriceBean globalPrice) {
        if (globalPrice == null) {
            return;
        }

        // The first-weight price is always set; the rows below are shown only when their amount is
        // positive.
        firstWeightPrice.setText(MessageFormat.format("{0}元", globalPrice.getFirstprice()));

        if (globalPrice.getOverweight() > 0) {
            secondWeightLayout.setVisibility(View.VISIBLE);
            // For example, an overpriceunit of 8, an overweightunit of 0.5, an overweight of 2 and
            // an overprice of 32 render as "8元/0.5公斤*2=32元".
            secondWeightPrice.setText(MessageFormat.format("{0}元/{1}公斤*{2}={3}元", globalPrice.getOverpriceunit(),
                    globalPrice.getOverweightunit(), globalPrice.getOverweight(), globalPrice.getOverprice()));
        } else {
            secondWeightLayout.setVisibility(View.GONE);
        }

        if (globalPrice.getFuelAmount() > 0) {
            fuelLayout.setVisibility(View.VISIBLE);
            fuelText.setText(MessageFormat.format("{0}元", globalPrice.getFuelAmount()));
        } else {
            fuelLayout.setVisibility(View.GONE);
        }

        // Passes the cost price to the hook; here the hook does nothing.
        onCouponLimitChanged(globalPrice.getCostprice());

        // Starts with the raw total string; it is replaced by the discounted text once a coupon
        // result arrives.
        setTotalText(globalPrice.getTotalprice());
    }

    protected void setTotalText(String text) {
        totalMoneyText.setText(text);
    }

    protected void showCoupons() {
        // Sent with null business params. Errors are ignored, so the coupon row keeps its layout
        // state.
        RxMartinHttp.createApi(MainApiService.class).intCoupon(MessageParams.buildSignedParams("intCoupon", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<BillingDetailBean>>() {
                    @Override
                    protected void onSuccess(List<BillingDetailBean> result) {
                        handleCoupons(result);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    protected void handleCoupons(List<BillingDetailBean> coupons) {
                        // With no coupons no selector is created, and the count and total are left
                        // unchanged.
                        if (coupons == null || coupons.isEmpty()) {
                            return;
                        }

                        if (couponManager == null) {
                            couponManager = new CouponSelector();
                        }
                        // The view model first gets the full list; the coupon click later replaces
                        // it with the list refreshed for the amount.
                        couponManager.setBillingDetails(coupons);

                        ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
                        BillingViewModel viewModel = viewModelProvider.get(BillingViewModel.class);
                        viewModel.setBillingList(coupons);

                        // Skips the selection when no price bean is stored.
                        if (globalPrice != null) {
                            couponManager.refreshForAmount(NumberUtils.parseDoubleSafe(globalPrice.getTotalprice()));

                            couponCount = couponManager.getUsableCount();
                            // The selector picks a coupon for the total; topLimit is recorded only
                            // from this automatic pick.
                            selectedCoupon = couponManager.bestCoupon(NumberUtils.parseDoubleSafe(globalPrice.getTotalprice()));
                            if (selectedCoupon != null) {
                                couponId = selectedCoupon.getId();
                                topLimit = selectedCoupon.getTop_limit();
                            }
                            showCouponInfo(selectedCoupon, couponCount);
                            setTotalText(calcPayableText());
                            showCouponCount(couponCount);
                        }
                    }
                });
    }

    /**
     * 展示优惠券节省金额
     */
    protected void showCouponInfo(BillingDetailBean billingDetail, int couponCount) {
        // With no coupon the row still shows, with the usable count, which may be 0.
        if (billingDetail == null) {
            couponLayout.setVisibility(View.VISIBLE);
            couponText.setText(MessageFormat.format("有{0}张可用的优惠券", couponCount));
            return;
        }

        // A selected coupon whose top_limit is 0 or less hides the row.
        if (billingDetail.getTop_limit() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            couponText.setText(MessageFormat.format(topLimit <= billingDetail.getTop_limit() ?
                    "已选最大优惠-{0}元" : "已优惠-{0}元", billingDetail.getTop_limit()));
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示可用优惠券数量提示
     */
    protected void showCouponCount(int couponCount) {
        // A count of 0 or less hides the tip.
        if (couponCount > 0) {
            couponSizeTips.setVisibility(View.VISIBLE);
            couponSizeTips.setText(MessageFormat.format("点击查看{0}张可用的优惠券", couponCount));
        } else {
            couponSizeTips.setVisibility(View.GONE);
        }
    }

    /**
     * Subtracts the selected coupon's top_limit from the parsed total. For example, a total of
     * "100.5" with a coupon of 20 gives 80.5, which is formatted to scale 2 with "元" appended.
     * With no price bean the total is 0.
     */
    protected String calcPayableText() {
        double totalPrice = globalPrice != null ? NumberUtils.parseDoubleSafe(globalPrice.getTotalprice()) : 0d;

        double payPrice = totalPrice - (selectedCoupon != null ? selectedCoupon.getTop_limit() : 0);
        try {
            return NumberUtils.formatWithScale(payPrice, 2) + "元";
        } catch (Exception e) {
            e.printStackTrace();
            // If formatting throws, the unformatted double is used instead.
            return payPrice + "元";
        }
    }

    /**
     * Any PayResultEvent triggers this; the event's contents are not read. The amount shown is
     * whatever text setTotalText last wrote, and the result page is added into content_frame.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        PayResultBean data = new PayResultBean();
        data.setExpId(expId);
        data.setIconRes(R.drawable.ico_pay_result_success);
        data.setTitle("支付成功");
        data.setMoney("在线支付" + totalMoneyText.getText().toString());
        FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, PayResultFragment.newInstance(data), true);
    }

    /**
     * Hook called by showPrice with the cost price; empty here and filled in by the subclass.
     */
    protected void onCouponLimitChanged(double limit) {

    }
}

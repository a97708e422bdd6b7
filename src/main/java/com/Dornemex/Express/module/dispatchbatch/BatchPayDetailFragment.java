/*
 * Payment screen for a batch of orders: it takes an id string and a fallback total, waits 450 ms,
 * requests the price breakdown for those ids, and fills the total, the bill count and the
 * per-order list. Tapping a row flips its expand flag, which shows or hides that order's fee
 * breakdown, and each fee line appears only when its amount is positive. The pay button starts a
 * batch payment with the same ids and requestTag. A PayResultEvent from the event bus records a
 * tracking event and opens the pay result page showing the total currently on screen.
 */
package com.Dornemex.Express.module.dispatchbatch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.order.dispatch.BatchPriceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.d.span.HighlightUtils;
import com.eltara.util.AppContext;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：批量下单后的支付界面
 */
public class BatchPayDetailFragment extends RecyclerListFragment<BatchPriceBean.BatchDataBean> {

    /**
     * The order id string from the arguments; it is sent unchanged both to the price request and
     * to PayEntry.batchPay.
     */
    private String expIds;
    /**
     * The fallback total, shown only when the price response reports a total that is not positive.
     */
    private double totalPrice;

    private TextView wechatPayView;
    private TextView totalPriceView;
    private TextView totalPriceLabelView;
    private TextView detailView;


    /**
     * Uses the "expids" and "totalPrice" keys, which initViews reads back.
     */
    public static BatchPayDetailFragment newInstance(String expIds, double totalPrice) {

        Bundle args = new Bundle();
        args.putString("expids", expIds);
        args.putDouble("totalPrice", totalPrice);

        BatchPayDetailFragment fragment = new BatchPayDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public void convertItem(BaseViewHolder helper, BatchPriceBean.BatchDataBean item) {

        super.convertItem(helper, item);

        helper.setText(R.id.tv_send_city, item.getSendCity());
        helper.setText(R.id.tv_rec_city, item.getRecCity());
        helper.setText(R.id.tv_price, MessageFormat.format("", item.getPrice()));
        helper.setText(R.id.tv_goods_info, item.getCargo() + "/" + item.getWeight() + "");

        helper.setText(R.id.tv_service_type_name, "");

        // MessageFormat formats the double with the default number format, so a discount of 5.0
        // shows "已优惠抵扣5元" and 2.5 shows "已优惠抵扣2.5元".
        if (item.getCouponPrice() > 0) {
            helper.setText(R.id.tv_coupon_info, MessageFormat.format("已优惠抵扣{0}元", item.getCouponPrice()));
            helper.setGone(R.id.tv_coupon_info, true);
        } else {
            helper.setGone(R.id.tv_coupon_info, false);
        }

        // The detail block follows the expand flag that the item click listener toggles.
        helper.setGone(R.id.cl_feed_detail, item.isExpand());

        //首重费用明细
        if (item.getFirstFreight() > 0) {
            helper.setText(R.id.tv_first_weight_label, "");
            helper.setText(R.id.tv_first_weight_price, MessageFormat.format("", item.getFirstFreight()));
            helper.setGone(R.id.tv_first_weight_label, true);
            helper.setGone(R.id.tv_first_weight_price, true);
        } else {
            helper.setText(R.id.tv_first_weight_label, "");
            helper.setText(R.id.tv_first_weight_price, MessageFormat.format("", item.getPrice()));
            helper.setGone(R.id.tv_first_weight_label, true);
            helper.setGone(R.id.tv_first_weight_price, true);
        }
        //续重
        if (item.getOverPrice() > 0) {
            helper.setText(R.id.tv_sencond_weight_price, MessageFormat.format("", item.getOverPrice()));
            helper.setGone(R.id.tv_sencond_weight_price, true);
            helper.setGone(R.id.tv_sencond_weight_label, true);
        } else {
            helper.setGone(R.id.tv_sencond_weight_price, false);
            helper.setGone(R.id.tv_sencond_weight_label, false);
        }
        //优惠券使用
        if (item.getCouponPrice() > 0) {
            helper.setGone(R.id.tv_coupon_use_label, true);
            helper.setGone(R.id.tv_coupon_use_info, true);
            helper.setText(R.id.tv_coupon_use_info, MessageFormat.format("", item.getCouponPrice()));
        } else {
            helper.setGone(R.id.tv_coupon_use_label, false);
            helper.setGone(R.id.tv_coupon_use_info, false);
        }
        //夜间服务
        if (item.getNightFee() > 0) {
            helper.setGone(R.id.tv_night_fee_label, true);
            helper.setGone(R.id.tv_night_fee_price, true);
            helper.setText(R.id.tv_night_fee_price, MessageFormat.format("", item.getNightFee()));
        } else {
            helper.setGone(R.id.tv_night_fee_label, false);
            helper.setGone(R.id.tv_night_fee_price, false);
        }
        //保价费用
        if (item.getValinsPrice() > 0) {
            helper.setGone(R.id.tv_valins_label, true);
            helper.setGone(R.id.tv_valins_money, true);
            helper.setText(R.id.tv_valins_money, MessageFormat.format("", item.getValinsPrice()));
        } else {
            helper.setGone(R.id.tv_valins_label, false);
            helper.setGone(R.id.tv_valins_money, false);
        }
        //其他费用
        if (item.getOtherPrice() > 0) {
            helper.setGone(R.id.tv_other_fee_price, true);
            helper.setGone(R.id.tv_other_fee_label, true);
            helper.setText(R.id.tv_other_fee_price, MessageFormat.format("", item.getOtherPrice()));
        } else {
            helper.setGone(R.id.tv_other_fee_price, false);
            helper.setGone(R.id.tv_other_fee_label, false);
        }
        //打包费用
        if (item.getBaggingPrice() > 0) {
            helper.setGone(R.id.tv_bagging_fee_label, true);
            helper.setGone(R.id.tv_bagging_fee_price, true);
            helper.setText(R.id.tv_bagging_fee_price, MessageFormat.format("", item.getBaggingPrice()));
        } else {
            helper.setGone(R.id.tv_bagging_fee_label, false);
            helper.setGone(R.id.tv_bagging_fee_price, false);
        }
        //平台赠送
        if (item.getKd100Free() > 0) {
            helper.setGone(R.id.tv_kd_100_free_label, true);
            helper.setGone(R.id.tv_kd_100_free_price, true);
            helper.setText(R.id.tv_kd_100_free_price, MessageFormat.format("", item.getKd100Free()));
        } else {
            helper.setGone(R.id.tv_kd_100_free_label, false);
            helper.setGone(R.id.tv_kd_100_free_price, false);
        }

    }

    /**
     * Reads the arguments, binds the bottom views, wires payment, starts the price request and
     * adds tap-to-expand on rows.
     */
    @Override
    protected void initViews(View viewRoot) {
        super.initViews(viewRoot);
        // Without arguments, expIds stays null and totalPrice stays 0.
        if (getArguments() != null) {
            expIds = getArguments().getString("expids");
            totalPrice = getArguments().getDouble("totalPrice");
        }

        totalPriceView = viewRoot.findViewById(R.id.tv_total_price);
        totalPriceLabelView = viewRoot.findViewById(R.id.tv_total_price_label);
        detailView = viewRoot.findViewById(R.id.tv_detail);

        wechatPayView = viewRoot.findViewById(R.id.tv_wechat_pay);
        // The payment call reuses the same expIds and the fragment's requestTag as the price
        // request.
        wechatPayView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                PayEntry.batchPay(activity, expIds, requestTag);
            }
        });

        // Called after the total and detail views are bound, because the response callback writes
        // into them.
        loadPriceInfo(expIds);
        //列表点击事件展开和收起信息
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BatchPriceBean.BatchDataBean item = (BatchPriceBean.BatchDataBean) adapter.getItem(position);
                if (item == null)
                    return;
                item.setExpand(!item.isExpand());
                // The listener's position counts data items only, so the header count is added to
                // get the adapter position; with one header, tapping item 0 refreshes adapter
                // position 1.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
        });

    }


    /**
     * A JSONException is only logged and the request is still sent with whatever params holds.
     */
    private void loadPriceInfo(String expIds) {
        JSONObject params = new JSONObject();
        try {
            params.put("expids", expIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //延迟450毫秒后加载数据
        Observable.timer(450L, TimeUnit.MILLISECONDS)
                .flatMap(new Function() {
                    // The timer emits a single Long after 450 ms, and flatMap swaps it for the
                    // price request, so the call starts only after the delay.
                    @Override
                    public Object apply(Object o) throws Exception {
                        // The raw Function gets the timer value as Object; requestPrice does not
                        // use it.
                        return requestPrice((Long) o);
                    }

                    public ObservableSource<BatchPriceBean> requestPrice(Long aLong) throws Exception {
                        // The params are wrapped by MessageParams.buildSignedParams before going
                        // to the priceinfo4Batch endpoint.
                        return RxMartinHttp.createApi(MainApiService.class)
                                .priceinfo4Batch(MessageParams.buildSignedParams("", params));
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object message) {
                        // The observer is raw, so the response arrives as Object and is cast back
                        // to BatchPriceBean.
                        BatchPriceBean priceBean = (BatchPriceBean) message;
                        showPriceInfo(priceBean);
                    }

                    @Override
                    protected String setTag() {
                        // Ties this subscription to the fragment's requestTag, the same tag given
                        // to the payment call.
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errMsg) {

                    }

                    // A null bean leaves the screen unchanged. String.valueOf prints the chosen
                    // double as is, so an API total of 0 with an argument of 36.0 shows "36.0".
                    protected void showPriceInfo(BatchPriceBean bean) {
                        if (bean == null)
                            return;

                        //优先使用接口返回总价
                        totalPriceView.setText(String.valueOf(bean.getTotalPrice() > 0 ? bean.getTotalPrice() : totalPrice));
                        totalPriceLabelView.setText(HighlightUtils.highlightText("", "", AppContext.getColor(R.color.black_333)));
                        // For example, an expCount of 3 shows "3个计费账单：".
                        detailView.setText(MessageFormat.format("{0}个计费账单：", bean.getExpCount()));

                        // The list is cleared before adding, so each response replaces the rows
                        // instead of appending to them.
                        dataList.clear();
                        dataList.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    //支付成功返回
    @Subscribe
    public void EventPaySuccess(PayResultEvent event) {
        // Records the success event before the result page is built.
        EventTracker.track("info_c_app_order_wechatpay_paysuccess"); //统计支付成功
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setId(0L);
        payResultBean.setIconRes(R.drawable.ico_pay_result_success);
        payResultBean.setTitle("");
        // The content uses the text shown in the total view, so it reflects the API total or the
        // fallback, whichever was displayed.
        payResultBean.setContent("" + totalPriceView.getText().toString());
        FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, PayResultFragment.newInstance(payResultBean), true);
    }

    /**
     * Needed so EventPaySuccess receives PayResultEvent.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_batch_pay_detail;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_batch_pay_detail;
    }
}

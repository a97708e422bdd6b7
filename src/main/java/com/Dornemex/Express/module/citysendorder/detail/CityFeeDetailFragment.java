/*
 * Shows an itemized fee breakdown for a city-delivery order and lets the user pay the total
 * through WeChat. initViews reads the order values from the arguments, wires the rule link and the
 * pay button, and starts a 400 ms timer whose callback adds a header and calls loadPrice.
 * loadPrice sends a signed price request; on success showFees fills the header's container with
 * one row per charge plus a highlighted total row, and stores the total in the pay button's tag.
 * onEventPayResult later reads that tag for its message. The timer and the price request are both
 * tied to requestTag.
 */
package com.Dornemex.Express.module.citysendorder.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.module.citysend.model.ChargeDetail;
import com.Dornemex.Express.module.citysend.model.CitySendPriceInfo;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CityFeeDetailFragment extends RecyclerListFragment {

    /**
     * These four fields are filled from the arguments bundle in initViews and hold their defaults
     * (0, null) until then, or for good when no arguments were set.
     */
    long expId;
    String sign;
    String city;
    int orderType;
    /**
     * Assigned only in createHeaderView, and showFees writes rows into it, so the header must
     * exist before any price result is shown.
     */
    private LinearLayout feeContainer;
    protected TextView payByWechatButton;
    protected TextView feeRuleView;

    /**
     * The bundle keys must match the ones initViews reads back; the lite subclass factory uses the
     * same keys for expId and sign.
     */
    public static CityFeeDetailFragment newInstance(long expId, String sign, String city, int orderType) {
        CityFeeDetailFragment fragment = new CityFeeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("expId", expId);
        bundle.putString("sign", sign);
        bundle.putString("city", city);
        bundle.putInt("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEventLogin(LoginEvent event) {
    }

    /**
     * Every PayResultEvent received while registered opens the success screen, and no event field
     * is read. The amount comes from the total stored in the pay button's tag.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        PayResultBean bean = new PayResultBean();
        bean.setExpId(expId);
        bean.setIconRes(R.drawable.ico_pay_result_success);
        bean.setTitle("支付成功");
        // The tag holds the totalPrice string set at the end of showFees, so a total of 12.50
        // gives 在线支付12.50元.
        bean.setContent("在线支付" + payByWechatButton.getTag() + "元");
        FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, PayResultFragment.newInstance(bean), true);
    }


    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Arguments are read only here, so any code that uses expId, sign, city or orderType must
        // run after initViews.
        Bundle extras = getArguments();
        if (extras != null) {
            expId = extras.getLong("expId");
            sign = extras.getString("sign");
            city = extras.getString("city");
            orderType = extras.getInt("orderType");
        }

        payByWechatButton = (TextView) view.findViewById(R.id.tv_pay_by_wechat);
        feeRuleView = (TextView) view.findViewById(R.id.tv_pay_feed_rule);
        feeRuleView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Order types for which isCityRule is true open the city rule page, and every
                // other type opens the price rule page. In both cases city is appended as given.
                if (OrderType.isCityRule(orderType)) {
                    String url = "https://m.courier-portal.example/app/frame/calRule.jsp?city=" + city;
                    WebPageActivity.start(activity, url);
                } else {
                    WebPageActivity.start(activity, MessageFormat.format(
                            "https://m.courier-portal.example/app/frame/sfpriceRule.jsp?city={0}",
                            city));
                }
            }
        });

        payByWechatButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Payment starts only when the WeChat app is installed; otherwise a toast is shown
                // and no payment call is made. requestTag is passed along with expId and sign.
                if (WxApiRegister.getInstance().getApi().isWXAppInstalled()) {
                    PayEntry.payCitySent(activity, expId, sign, requestTag);
                } else {
                    ToastUtil.show("很抱歉，您未安装微信，无法发起支付");
                }
            }
        });
        // Add the header after a short delay, then load the price
        Disposable rxTimer = Observable.timer(400, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        addHeader(aLong);
                    }

                    // The header is added before loadPrice because showFees needs feeContainer,
                    // which createHeaderView assigns.
                    public void addHeader(Long aLong) throws Exception {
                        adapter.addHeaderView(createHeaderView());
                        loadPrice();
                    }
                });
        // Registers the timer's Disposable under the same requestTag that the price request's
        // observer returns from setTag.
        RxHttpManager.getInstance().add(requestTag, rxTimer);
    }

    private void loadPrice() {
        // The loading page is shown first. The success path calls onCancelAll before drawing the
        // rows, while an error or a null result calls onBack instead.
        showLoadingPage();
        JSONObject param = new JSONObject();
        // A JSONException is only printed, so the request is still sent with whichever keys were
        // already put.
        try {
            param.put("expid", expId);
            param.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built by MessageParams under the name price, and it carries the expid and
        // sign values.
        RxMartinHttp.createApi(MainApiService.class)
                .getCitySentPrice(
                        MessageParams.buildSignedParams("price", param))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<CitySendPriceInfo>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<CitySendPriceInfo> baseDataResult) {
                        showPrice(baseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        onBack();
                    }

                    protected void showPrice(BaseDataResult<CitySendPriceInfo> baseDataResult) {
                        // A null result leaves the screen the same way a network error does.
                        if (null == baseDataResult) {
                            onBack();
                            return;
                        }
                        onCancelAll();
                        List<ChargeDetail> fees = baseDataResult.getData().getChargesDetail();
                        String totalPrice = baseDataResult.getData().getTotalPrice();
                        showFees(fees, totalPrice);
                    }
                });
    }

    public View createHeaderView() {
        // The view is inflated against the list's parent without being attached, so that the
        // adapter owns it as a header view.
        View headerView = LayoutInflater.from(activity).inflate(
                R.layout.city_send_bill_detail, (ViewGroup) recyclerView.getParent(), false);
        feeContainer = headerView.findViewById(R.id.ll_root_layout);
        return headerView;
    }

    public void showFees(List<ChargeDetail> fees, String totalPrice) {
        // Every charge row shares params0, so all of them get the same 36 dp left and right
        // margins and no top margin.
        int dp36 = DensityUtils.dpToPx(36);
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params0.leftMargin = dp36;
        params0.rightMargin = dp36;
        // An empty list adds no charge rows, but the total row below is still appended. Each call
        // adds rows again instead of replacing the existing ones.
        for (int i = 0; i < fees.size(); i++) {
            ChargeDetail fee = fees.get(i);
            View feeItem = LayoutInflater.from(activity).inflate(R.layout.fragment_city_sent_detail_item, feeContainer, false);
            feeItem.setLayoutParams(params0);

            TextView labelTextView = feeItem.findViewById(R.id.tv_fee_label);
            TextView moneyTextView = feeItem.findViewById(R.id.tv_fee_money);
            TextView moneyDetailTextView = feeItem.findViewById(R.id.tv_fee_money_detail);
            // The tips line is hidden when tips is null or empty, but setText still runs on it
            // below.
            if (StringUtils.isNullOrEmpty(fee.getTips())) {
                moneyDetailTextView.setVisibility(View.GONE);
            }

            labelTextView.setText(fee.getName());
            // For example, a value of 8 shows as 8元.
            moneyTextView.setText(MessageFormat.format("{0}元", fee.getValue()));
            moneyDetailTextView.setText(fee.getTips());
            feeContainer.addView(feeItem);
        }
        // The total row reuses the charge item layout, with its own margins that add a 10 dp gap
        // above it. Its tips line is always hidden.
        View feeItem = LayoutInflater.from(activity).inflate(R.layout.fragment_city_sent_detail_item, feeContainer, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.leftMargin = dp36;
        params.rightMargin = dp36;
        params.topMargin = DensityUtils.dpToPx(10);
        feeItem.setLayoutParams(params);

        TextView labelTextView = feeItem.findViewById(R.id.tv_fee_label);
        TextView moneyTextView = feeItem.findViewById(R.id.tv_fee_money);
        TextView moneyDetailTextView = feeItem.findViewById(R.id.tv_fee_money_detail);
        moneyDetailTextView.setVisibility(View.GONE);

        labelTextView.setText("总费用");
        // setTextSize with a single argument is in sp, so the label and the amount are both drawn
        // at 16 sp in orange.
        labelTextView.setTextSize(16);
        labelTextView.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
        moneyTextView.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
        moneyTextView.setTextSize(16);
        // totalPrice is a String, so MessageFormat inserts it unchanged, and 12.50 shows as
        // 12.50元.
        moneyTextView.setText(MessageFormat.format("{0}元", totalPrice));

        feeContainer.addView(feeItem);
        // The payment success handler builds its message from this tag, so the tag stays unset
        // until a price has loaded.
        payByWechatButton.setTag(totalPrice);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_city_sent_feed_detail;
    }

    @Override
    public String getTitleText() {
        return "计费详情";
    }
}

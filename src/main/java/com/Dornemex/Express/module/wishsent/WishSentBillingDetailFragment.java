/*
 * Shows the price breakdown and coupon choices for one wish-sent order, then starts a WeChat
 * payment for the chosen amount. initViews reads the order from the arguments, binds the pay
 * buttons, builds the coupon list with a header of fee rows, and calls loadPriceInfo. The price
 * reply fills the fee rows, preselects the first coupon and sets the totals. The payable amount
 * and coupon id are kept as tags on expectPayTotal, set by updateCouponPrice. requestWeChatPay and
 * onEventPayResult later read those tags. couponList is the list the adapter shows; allCouponList
 * holds every coupon, and couponList is filled from it only while the list is expanded.
 */
package com.Dornemex.Express.module.wishsent;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.market.BillingDetailsActivity;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.BillingTransformBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.PayInfoBean;
import com.Dornemex.Express.pojo.resp.wishsent.WishSentPriceBean;
import com.Dornemex.Express.wxapi.WxUtils;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.util.number.NumberUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WishSentBillingDetailFragment extends BaseTitleFragment {

    /**
     * Builds the fragment and attaches the bundle only when one is given; without it, initViews
     * skips the order fields and expId stays 0.
     */
    public static WishSentBillingDetailFragment newInstance(Bundle argument) {
        WishSentBillingDetailFragment fragment = new WishSentBillingDetailFragment();
        if (argument != null) {
            fragment.setArguments(argument);
        }
        return fragment;
    }


    /**
     * Order data passed under the "data" key; the fields below are copied from it once in
     * initViews.
     */
    protected BillingTransformBean billingTransform;
    protected long expId;
    String marketSign;
    String operator;
    String company;
    int type;
    /**
     * Price with no coupon, parsed from the order's text total; it is shown whenever no coupon is
     * applied and is the base for the coupon discount.
     */
    double totalPrice;


    /**
     * 微信支付按钮
     */
    protected TextView payByWechatButton;
    protected TextView payWarning;
    private RecyclerView recyclerView;
    /**
     * Rows the adapter shows. This list is empty while collapsed and holds a copy of allCouponList
     * while expanded.
     */
    private List<BillingDetailBean> couponList = new ArrayList<>();
    /**
     * Every coupon from the last price reply; it is cleared and refilled on each load.
     */
    private List<BillingDetailBean> allCouponList = new ArrayList<>();
    BaseQuickAdapter<BillingDetailBean, BaseViewHolder> adapter = null;

    @Override
    protected void initViews(View rootView) {
        setTitleBarColor(AppContext.getColor(R.color.wish_sent_color));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle has no "data" entry, initViews returns here, before any view is found
            // or any listener is set.
            billingTransform = bundle.getParcelable("data");
            if (billingTransform == null) {
                return;
            }

            expId = billingTransform.getExpid();
            marketSign = billingTransform.getMarketSign();
            company = billingTransform.getCom();
            operator = billingTransform.getOptor();
            type = billingTransform.getType();
            totalPrice = NumberUtils.parseDouble(billingTransform.getTotalprice());

            // Hook for subclasses, called only after the order fields are filled.
            onArgumentsReady(bundle);
        }

        payByWechatButton = rootView.findViewById(R.id.tv_pay_by_wechat);
        payWarning = rootView.findViewById(R.id.tv_pay_warning);

        payByWechatButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Payment starts only when the WeChat app is installed; otherwise a toast is shown
                // and no request is sent.
                if (WxApiRegister.getInstance().getApi().isWXAppInstalled()) {
                    EventTracker.onEvent("info_c_app_order_wechatpay");

                    requestWeChatPay(expId);
                } else {
                    ToastUtil.show("很抱歉，您未安装微信，无法发起支付");
                }
            }
        });

        rootView.findViewById(R.id.tv_already_payed).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                String message = "如果您与快递员直接通过现金、转账等线下方式进行了支付，您可以点击确认按钮完成该订单的支付操作；（为保证您的合法权益，建议您使用我们为您提供的在线支付）";
                //弹出确认框
                DialogUtils.showConfirmDialog(activity, message, () -> {
                });
            }
        });

        //优惠券列表
        recyclerView = rootView.findViewById(R.id.rv_billing_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // The same couponList instance is handed to the adapter, so the toggle listener changes
        // the shown rows by editing that list and calling notifyDataSetChanged.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<BillingDetailBean, BaseViewHolder>(R.layout.billing_detail_coupon, couponList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, BillingDetailBean item) {
                bindCoupon(holder, item);

            }

            protected void bindCoupon(BaseViewHolder holder, BillingDetailBean cardData) {
                TextView tv = holder.getView(R.id.tv_coupon_title);
                tv.setText(cardData.getTitle());
                // Each card type picks its own icon, background and title size. Full-cut and
                // direct cards also pass true to setGone for the subtitle with a yuan suffix, and
                // the free and coupon types pass false. An unknown type changes none of these, so
                // the row keeps whatever the recycled holder last showed.
                if ("CARD_TYPE_FULL_CUT".equals(cardData.getCardType())) {
                    holder.setText(R.id.tv_coupon_sub_title, cardData.getSub_title() + "元");
                    holder.setGone(R.id.tv_coupon_sub_title, true);
                    holder.setImageResource(R.id.iv_card_type, R.drawable.coupon_mancut);
                    holder.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_mancut);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if ("CARD_TYPE_DIRECT".equals(cardData.getCardType())) {
                    holder.setText(R.id.tv_coupon_sub_title, cardData.getSub_title() + "元");
                    holder.setImageResource(R.id.iv_card_type, R.drawable.coupon_direct_cut);
                    holder.setGone(R.id.tv_coupon_sub_title, true);
                    holder.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_direct_cut);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if ("CARD_TYPE_FREE".equals(cardData.getCardType())) {
                    holder.setGone(R.id.tv_coupon_sub_title, false);
                    holder.setImageResource(R.id.iv_card_type, R.drawable.coupon_miandan);
                    holder.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_free);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

                } else if ("CARD_TYPE_COUPONS".equals(cardData.getCardType())) {

                    holder.setImageResource(R.id.iv_card_type, R.drawable.coupon_sale);
                    holder.setGone(R.id.tv_coupon_sub_title, false);
                    holder.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_sale);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                }
                // Only coupons with user type "NEW" show the new-user badge; the image is cleared
                // otherwise so recycled rows do not keep it.
                if ("NEW".equals(cardData.getUse_User_Type())) {
                    holder.setImageResource(R.id.iv_news_only, R.drawable.coupon_new_only_ok);
                } else {
                    holder.setImageDrawable(R.id.iv_news_only, null);
                }
                holder.setChecked(R.id.cb_coupon_check, cardData.isChecked());
                holder.setText(R.id.tv_coupon_time, cardData.getUseabletime());

            }
        });

        // The header holds the fee rows and totals. It must exist before loadPriceInfo's reply
        // arrives, because showPriceInfo and updateCouponPrice write to the views it binds.
        adapter.addHeaderView(createHeaderView());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            // Finds where selectedCoupon sits in couponList by comparing ids. A null coupon or an
            // id that is not found both give 0, so row 0 is then treated as the old selection.
            private int findCouponIndex(BillingDetailBean selectCoupon) {
                if (selectCoupon == null) {
                    return 0;
                }
                int count = couponList.size();
                for (int index = 0; index < count; index++) {
                    BillingDetailBean item = couponList.get(index);
                    if (selectCoupon.getId() == item.getId()) {
                        return index;
                    }
                }
                return 0;
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored until a price reply has preselected a coupon. Clicking the
                // selected row flips its checked state. Clicking another row unchecks the old one
                // and checks the new one. Example: with coupons A, B and A selected, clicking B
                // unchecks A, checks B and makes selectedCoupon a clone of B.
                if (selectedCoupon != null) {
                    int index = findCouponIndex(selectedCoupon);

                    BillingDetailBean oldCoupon = couponList.get(index);
                    if (index == position) {

                        if (selectedCoupon.isChecked()) {

                            selectedCoupon.setChecked(false);
                            oldCoupon.setChecked(false);

                            // Adapter positions count the header row, so the header count is added
                            // to the list index when a row is refreshed.
                            adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
                        } else {

                            selectedCoupon.setChecked(true);
                            oldCoupon.setChecked(true);

                            adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());

                        }


                    } else {

                        selectedCoupon.setChecked(false);
                        oldCoupon.setChecked(false);

                        adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
                        //选中点击的优惠券
                        BillingDetailBean item = (BillingDetailBean) adapter.getItem(position);
                        item.setChecked(true);
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        // After a switch, selectedCoupon is a clone and not the row object. This
                        // is why both selectedCoupon and the row found by findCouponIndex are
                        // updated on each click.
                        selectedCoupon = (BillingDetailBean) item.clone();

                    }
                    // Runs after every click, so the totals and the tags read by the payment
                    // request always match the current check state.
                    updateCouponPrice(selectedCoupon);

                }

            }
        });

        // Applies the wish-sent colours to the pay button after it is bound, in place of the
        // layout's own.
        payByWechatButton.setBackgroundResource(R.drawable.wisht_sent_pay_bg);
        payByWechatButton.setTextColor(AppContext.getColor(R.color.wish_sent_text_color));

        // Called last, once every view and listener is in place; onEventLogin calls it again after
        // a login.
        loadPriceInfo();
    }

    protected void onArgumentsReady(Bundle bundle) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_pay_order_detail;
    }

    @Override
    public String getTitleText() {
        return "计费详情";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
    protected TextView couponLabel;

    public View createHeaderView() {
        // Inflated with the RecyclerView's parent for layout parameters but not attached, because
        // addHeaderView attaches it.
        View view = LayoutInflater.from(activity).inflate(R.layout.billing_detail_header, (ViewGroup) recyclerView.getParent(), false);
        firstWeightLayout = view.findViewById(R.id.rl_first_weight);
        secondWeightLayout = view.findViewById(R.id.rl_second_weight);
        valinsLayout = view.findViewById(R.id.rl_valins);
        baggingLayout = view.findViewById(R.id.rl_bagging);
        otherFeeLayout = view.findViewById(R.id.rl_other_fee);
        couponLayout = view.findViewById(R.id.rl_coupon);

        totalMoneyLayout = view.findViewById(R.id.rl_total_money);
        separatorView = view.findViewById(R.id.view_sep);

        expectPayTotal = view.findViewById(R.id.tv_expect_pay_total);
        totalMoney = view.findViewById(R.id.tv_total_money);
        firstWeightPrice = view.findViewById(R.id.tv_first_weight_price);
        firstWeightLabel = view.findViewById(R.id.tv_first_weight_label);
        secondWeightPrice = view.findViewById(R.id.tv_second_weight_price);
        valinsPrice = view.findViewById(R.id.tv_valins);
        baggingPrice = view.findViewById(R.id.tv_bagging);
        otherFeePrice = view.findViewById(R.id.tv_other_fee);
        otherFeeLabel = view.findViewById(R.id.tv_other_fee_label);
        couponText = view.findViewById(R.id.tv_coupon);
        couponCountTitle = view.findViewById(R.id.tv_coupon_count_title);
        couponArrow = view.findViewById(R.id.iv_coupon_use);
        // The arrow starts pointing down with tag "hide", matching the empty couponList at start.
        couponArrow.setImageResource(R.drawable.coupon_arrow_down);
        couponArrow.setTag("hide");
        couponLabel = view.findViewById(R.id.tv_coupon_label);


        couponLayout.setOnClickListener(toggleListener);
        couponArrow.setOnClickListener(toggleListener);


        return view;
    }

    /**
     * Uses the arrow's tag as an expand/collapse state. "hide" copies every coupon into couponList
     * and shows them, and "show" empties it. The checked flags on the coupon objects are kept
     * either way, because only the shown list is cleared.
     */
    View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ("hide".equals(couponArrow.getTag())) {
                couponArrow.setTag("show");
                couponArrow.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.arrow_rotate_up));
                couponList.clear();
                couponList.addAll(allCouponList);
                adapter.notifyDataSetChanged();
            } else if ("show".equals(couponArrow.getTag())) {
                couponArrow.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.arrow_rotate_down));
                couponArrow.setTag("hide");
                couponList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Sets the shown totals and stores the result as two tags on expectPayTotal: tag_first is the
     * amount to pay and tag_second is the coupon id, or an empty string when no coupon applies.
     * With no coupon list at all, the coupon row is hidden.
     */
    public void updateCouponPrice(BillingDetailBean coupon) {
        totalMoneyLayout.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);

        if (coupon == null) {
            expectPayTotal.setText(MessageFormat.format("{0}元", totalPrice));
            totalMoney.setText(MessageFormat.format("{0}元", totalPrice));
            expectPayTotal.setTag(R.id.tag_first, String.valueOf(totalPrice));
            expectPayTotal.setTag(R.id.tag_second, "");
            couponLayout.setVisibility(View.GONE);

        } else {
            couponLayout.setVisibility(View.VISIBLE);


            if (coupon.isChecked()) {
                // The coupon's own total is the price after discount, so the difference is the
                // discount. Example: base 20 and coupon total 15 show "-5元", with 15 as the amount
                // to pay.
                couponText.setText(
                        MessageFormat.format("{0}元", coupon.getTotalprice() - totalPrice)
                );
                expectPayTotal.setText(MessageFormat.format("{0}元", coupon.getTotalprice()));
                totalMoney.setText(MessageFormat.format("{0}元", coupon.getTotalprice()));
                expectPayTotal.setTag(R.id.tag_first, String.valueOf(coupon.getTotalprice()));
                expectPayTotal.setTag(R.id.tag_second, String.valueOf(coupon.getId()));

            } else {
                // A coupon that is present but unchecked leaves the base price as the amount, and
                // the coupon id is cleared so the payment request sends none.
                couponText.setText("不使用");
                expectPayTotal.setText(MessageFormat.format("{0}元", totalPrice));
                totalMoney.setText(MessageFormat.format("{0}元", totalPrice));
                expectPayTotal.setTag(R.id.tag_first, String.valueOf(totalPrice));
                expectPayTotal.setTag(R.id.tag_second, "");
            }

        }
    }

    private RelativeLayout firstWeightLayout;
    private RelativeLayout secondWeightLayout;
    private RelativeLayout valinsLayout;
    private RelativeLayout baggingLayout;
    private RelativeLayout totalMoneyLayout;
    private TextView firstWeightPrice;
    private TextView firstWeightLabel;
    private TextView secondWeightPrice;
    private TextView valinsPrice;
    private TextView baggingPrice;
    private RelativeLayout otherFeeLayout;
    private TextView otherFeePrice;
    private TextView otherFeeLabel;
    private View separatorView;

    /**
     * A null reply changes nothing. First weight, extra weight and insured-value fees are always
     * shown. The bagging and other-fee rows appear only when their amount is not zero. The other
     * fee is shown as a store discount with a minus sign.
     */
    public void showPriceInfo(WishSentPriceBean data) {
        if (data == null) {
            return;
        }
        firstWeightLabel.setText("首重");
        firstWeightLayout.setVisibility(View.VISIBLE);
        firstWeightPrice.setText(MessageFormat.format("{0}元", data.getFirstprice()));
        secondWeightLayout.setVisibility(View.VISIBLE);
        secondWeightPrice.setText(MessageFormat.format("{0}元", data.getOverprice()));
        valinsLayout.setVisibility(View.VISIBLE);
        valinsPrice.setText(MessageFormat.format("{0}元", data.getValinspay()));
        if (data.getPickprice() != 0) {
            baggingLayout.setVisibility(View.VISIBLE);
            baggingPrice.setText(MessageFormat.format("{0}元", data.getPickprice()));
        } else {
            baggingLayout.setVisibility(View.GONE);
        }
        if (data.getOtherprice() != 0) {
            otherFeeLayout.setVisibility(View.VISIBLE);
            otherFeeLabel.setText("店铺减价");
            otherFeePrice.setText(MessageFormat.format("-{0}元", data.getOtherprice()));
            otherFeeLabel.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            otherFeePrice.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
        } else {
            otherFeeLayout.setVisibility(View.GONE);
        }
    }

    protected RelativeLayout couponLayout;
    protected TextView couponText;
    protected TextView couponCountTitle;
    protected ImageView couponArrow;
    private BillingDetailBean selectedCoupon;
    protected TextView expectPayTotal;
    protected TextView totalMoney;

    /**
     * Zero leaves the title text as it is. Otherwise the count is coloured orange. The span starts
     * at 2, right after the two-character prefix, and covers the count's digits. Example: 12
     * coupons colour characters 2 to 3, which are "12".
     */
    private void showCouponCount(int size) {
        if (size == 0) {
            return;
        }
        String countTip = "您有" + size + "张可使用的优惠券";

        SpannableString ss = new SpannableString(countTip);

        int orangeColor = ContextCompat.getColor(activity,R.color.orange_ff7f02);
        ss.setSpan(new ForegroundColorSpan(orangeColor),2,String.valueOf(size).length()+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        couponCountTitle.setText(ss);
    }


    @Subscribe
    public void onEventPayResult(PayResultEvent data) {
        // Reached through the event bus, enabled by useEventBus. The paid amount on the result
        // page comes from tag_first, so it is the value that was last set by updateCouponPrice.
        EventTracker.onEvent(OrderType.getPayEventName(type));
        // 支付进度 成功页面
        PayResultBean bean = new PayResultBean();
        bean.setExpId(expId);
        bean.setIconRes(com.Dornemex.Express.R.drawable.ico_pay_result_success);
        bean.setSign(marketSign);// 市场单号
        bean.setCourierId(operator);
        bean.setTitle("支付成功");
        bean.setContent("在线支付" + expectPayTotal.getTag(R.id.tag_first) + "元");
        // Swaps this page for the success page in content_frame instead of opening a new screen.
        replaceFragment(R.id.content_frame, PayResultFragment.newInstance(bean));
    }

    @Subscribe
    public void onEventLogin(LoginEvent data) {
        //重新加载数据
        loadPriceInfo();
    }

    @Override
    public void closePage() {
        // When hosted directly by BillingDetailsActivity, closing finishes the whole activity; in
        // any other host it uses the base class's close.
        if (activity instanceof BillingDetailsActivity) {
            activity.finish();
            return;
        }
        super.closePage();
    }

    private void loadPriceInfo() {
        // Shows the loading page first; a good reply clears it with onCancelAll, and an error or
        // empty reply goes back instead.
        showLoadingPage();
        JSONObject jsonObject = new JSONObject();

        Map<String, Object> params = null;
        try {
            jsonObject.put("expid", expId);
            // The request body is signed first. apiversion is then added to the signed JSON after
            // buildSignedParams has returned, and the result is stored back as a JSONObject.
            params = MessageParams.buildSignedParams("querypriceinfo", jsonObject);
            String jsonStringHasSign = String.valueOf(params.get("json"));
            JSONObject resultJson = new JSONObject(jsonStringHasSign);
            resultJson.put("apiversion", 11);
            params.put("json", resultJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the JSON failed, no request is sent and the loading page stays shown.
        if (params == null) return;
        RxMartinHttp.createApi(MainApiService.class).queryWishSentPriceInfo(params)
                .compose(Transformer.switchObservableSchedulers()).subscribe(new DataObserver() {
            @Override
            protected void onSuccess(Object data) {
                handlePriceInfo((WishSentPriceBean) data);
            }

            @Override
            protected void onError(String errorMsg) {
                onBack();
            }

            protected void handlePriceInfo(WishSentPriceBean priceInfoBean) {
                if (priceInfoBean == null) {
                    onBack();
                    return;
                }
                // Once prices arrive, the loading state is cleared before the header is filled.
                onCancelAll();
                showPriceInfo(priceInfoBean);
                allCouponList.clear();

                // The first coupon in the reply is checked and preselected, and it is the same
                // object that goes into allCouponList. With no coupons, updateCouponPrice(null)
                // sets the base price as the amount and hides the coupon row.
                if (priceInfoBean.getCouponlist() != null && !priceInfoBean.getCouponlist().isEmpty()) {
                    BillingDetailBean billingDetailBean = priceInfoBean.getCouponlist().get(0);
                    billingDetailBean.setChecked(true);
                    selectedCoupon = billingDetailBean;
                    allCouponList.addAll(priceInfoBean.getCouponlist());

                    showCouponCount(priceInfoBean.getCouponlist().size());
                    updateCouponPrice(selectedCoupon);

                } else {
                    updateCouponPrice(null);
                    showCouponCount(0);
                }
            }

        });
    }


    /**
     * 请求微信支付，获取couponId
     */
    private void requestWeChatPay(long expid) {
        JSONObject json = new JSONObject();
        try {
            json.put("expid", expid);
            json.put("payway", "KDWEIXINAPP");
            json.put("tradetype", "APP");
            // The coupon id is read from the tag set by updateCouponPrice, so whichever coupon was
            // last applied is the one sent. An empty tag sends no coupon.
            json.put("couponid", String.valueOf(expectPayTotal.getTag(R.id.tag_second)));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request JSON is cached before sending. It is cleared again only when the loading
        // dialog is cancelled or the server refuses without a token problem.
        GolbalCache.setLastRequestWeChatPayJson(json);
        RxMartinHttp.createApi(MainApiService.class).disparityPay(MessageParams.buildSignedParams("disparityPay", json))
                .compose(Transformer.<PayInfoBean>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        GolbalCache.setLastRequestWeChatPayJson(null);
                        RxHttpManager.getInstance().cancel("disparityPay");
                    }
                })))
                .subscribe(new CommonObserver<PayInfoBean>() {
                    @Override
                    protected void onSuccess(PayInfoBean data) {
                        handlePayInfo(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("获取支付数据失败");
                    }

                    protected void handlePayInfo(PayInfoBean payInfo) {
                        if (payInfo.isSuccess()) {

                            // The prepay id, nonce and timestamp from the server are passed to
                            // WxUtils to build the WeChat request.
                            WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(payInfo.getPrepayid(), payInfo.getNonceStr(), payInfo.getTimeStamp()));
                        } else {
                            // An expired token opens the login dialog and keeps the cached
                            // request. A later LoginEvent then reloads the prices.
                            if (payInfo.isTokenInvalide()) {
                                //token过期
                                showLoginDialog();
                            } else {
                                GolbalCache.setLastRequestWeChatPayJson(null);
                                ToastUtil.show("获取支付数据失败," + payInfo.getMessage());
                            }

                        }
                    }

                });
    }
}

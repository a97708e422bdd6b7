/*
 * Shows an order's price breakdown, lets the user pick one of the coupons the server returns, and
 * starts a WeChat payment for the resulting amount. initViews reads the order fields from the
 * "data" parcelable, wires the pay buttons and the coupon list, then calls queryCoupons, whose
 * success callback fills the header through showPriceDetail, showCouponCount and updateTotal.
 * updateTotal stores the amount to pay and the chosen coupon id as tags on expectPayTotal, and
 * both the pay button and onEventPayResult read those tags back. Coupon rows appear only after the
 * header arrow copies allCoupons into couponList. EventBus delivers pay results and logins, and a
 * login re-runs the coupon query.
 */
package com.Dornemex.Express.module.market;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.ApiRequests.Callback;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.module.coupon.GetCouponDialogFragment;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.BillingTransformBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.PriceDetailBean;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.util.number.NumberUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingDetailFragment extends BaseTitleFragment {
    private RecyclerView recyclerView;
    private RelativeLayout firstWeightLayout;
    private RelativeLayout secondWeightLayout;
    private RelativeLayout valinsLayout;
    private RelativeLayout baggingLayout;
    private RelativeLayout totalMoneyLayout;
    private View separator;
    protected RelativeLayout couponLayout;
    private TextView firstWeightPrice;
    private TextView firstWeightLabel;
    private TextView secondWeightPrice;
    private TextView valinsText;
    private TextView baggingText;
    protected TextView expectPayTotal;
    protected TextView totalMoney;
    private TextView otherFeeText;
    private RelativeLayout otherFeeLayout;
    protected TextView couponText;
    protected TextView couponCountTitle;
    protected TextView couponLabel;
    protected ImageView couponArrow;
    protected TextView payByWechatView;
    protected TextView payWarning;

    /**
     * Clone of the coupon the user last picked, matched to list rows by id; its checked flag
     * decides in updateTotal whether the coupon price applies. It stays null until a query returns
     * at least one coupon.
     */
    private BillingDetailBean selectedDetail;
    /**
     * List backing the adapter: empty while the header arrow is collapsed and a copy of allCoupons
     * while expanded. The adapter holds this same instance, so it is cleared and refilled in
     * place, never replaced.
     */
    private List<BillingDetailBean> couponList = new ArrayList<>();
    /**
     * Every coupon from the last successful query; it is cleared and refilled only when the
     * response carries a non-empty data array.
     */
    private List<BillingDetailBean> allCoupons = new ArrayList<>();
    BaseQuickAdapter<BillingDetailBean, BaseViewHolder> couponAdapter = null;

    protected BillingTransformBean billingTransform;
    private PriceDetailBean priceDetail;
    String marketSign;
    String operator;
    String company;
    int type;
    protected long expId;
    /**
     * Order total before any coupon; shown when no coupon is checked, sent as totalprice in the
     * coupon query, and the base from which the coupon saving is computed.
     */
    double totalPrice;


    public static BillingDetailFragment newInstance(Bundle bundle) {
        BillingDetailFragment fragment = new BillingDetailFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_pay_order_detail;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void initViews(View rootView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            billingTransform = arguments.getParcelable("data");
            //如果传递过来的参数对象为空
            if(null==billingTransform){
                // Returning here also skips all view binding below, so none of the view fields or
                // the coupon query are set up when the parcelable is missing.
                return;
            }
            expId = billingTransform.getExpid();
            marketSign = billingTransform.getMarketSign();
            company = billingTransform.getCom();
            operator = billingTransform.getOptor();
            type = billingTransform.getType();
            totalPrice = NumberUtils.parseDoubleSafe(billingTransform.getTotalprice());
            // Runs after the order fields are filled but before any view is looked up, so an
            // override can read expId and the rest but cannot touch the header views yet.
            onArgumentsReady(arguments);
        }

        payByWechatView = rootView.findViewById(R.id.tv_pay_by_wechat);
        payWarning = rootView.findViewById(R.id.tv_pay_warning);
        payByWechatView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (WxApiRegister.getInstance().getApi().isWXAppInstalled()) {
                    EventTracker.track("info_c_app_order_wechatpay");
                    // tag_first is only written by updateTotal; if no coupon query has finished
                    // yet, updateTotal(null) stores totalPrice and an empty coupon id first, so
                    // the request below does not send the text "null" as the price.
                    if (expectPayTotal.getTag(R.id.tag_first) == null) {
                        updateTotal(null);
                    }
                    // Price and coupon id come from the tags, e.g. a checked coupon with
                    // totalprice 8.5 and id 42 sends "8.5" and "42", while no coupon sends
                    // totalPrice and "".
                    requestWechatPay(expId, String.valueOf(expectPayTotal.getTag(R.id.tag_first)), marketSign, String.valueOf(expectPayTotal.getTag(R.id.tag_second)));
                } else {
                    ToastUtil.showToastText("很抱歉，您未安装微信，无法发起支付");
                }
            }

        });
        rootView.findViewById(R.id.tv_already_payed).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Asks the user to confirm an offline payment to the courier; confirming runs
                // onConfirm.
                DialogUtils.showConfirmDialog(activity,
                        "如果您与快递员直接通过现金、转账等线下方式进行了支付，您可以点击确认按钮完成该订单的支付操作；（为保证您的合法权益，建议您使用我们为您提供的在线支付）",
                        () -> onConfirm());
            }

            private static void onConfirm() {

            }
        });
        recyclerView = rootView.findViewById(R.id.rv_billing_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is bound to couponList itself, so the arrow listener changes what is shown
        // by editing that list and calling notifyDataSetChanged.
        couponAdapter = new BaseQuickAdapter<BillingDetailBean, BaseViewHolder>(R.layout.billing_detail_coupon, couponList) {

            @Override
            protected void convert(BaseViewHolder helper, BillingDetailBean item) {
                convertCoupon(helper, item);
            }

            protected void convertCoupon(BaseViewHolder helper, BillingDetailBean item) {
                TextView tvCouponTitle = helper.getView(R.id.tv_coupon_title);
                tvCouponTitle.setText(item.getTitle());
                // The card type picks the icon, background and title size: full-cut and direct
                // coupons show their subtitle at 14sp, free and "coupons" types hide it and use
                // 30sp. Any other type leaves these views as the recycled row last had them.
                if ("CARD_TYPE_FULL_CUT".equals(item.getCardType())) {
                    //满减券
                    helper.setText(R.id.tv_coupon_sub_title, item.getSub_title() + "");
                    helper.setGone(R.id.tv_coupon_sub_title, true);
                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_mancut);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_mancut);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else if ("CARD_TYPE_DIRECT".equals(item.getCardType())) {
                    //直降券
                    helper.setText(R.id.tv_coupon_sub_title, item.getSub_title() + "");

                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_direct_cut);
                    helper.setGone(R.id.tv_coupon_sub_title, true);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_direct_cut);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else if ("CARD_TYPE_FREE".equals(item.getCardType())) {
                    helper.setGone(R.id.tv_coupon_sub_title, false);
                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_miandan);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_free);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                } else if ("CARD_TYPE_COUPONS".equals(item.getCardType())) {
                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_sale);
                    helper.setGone(R.id.tv_coupon_sub_title, false);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_sale);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                }
                // Only "NEW" coupons get the new-user badge; the drawable is cleared otherwise so
                // a recycled row does not keep a badge from an earlier item.
                if ("NEW".equals(item.getUse_User_Type())) {
                    helper.setImageResource(R.id.iv_news_only, R.drawable.coupon_new_only_ok);
                } else {
                    helper.setImageDrawable(R.id.iv_news_only, null);
                }
                // The checkbox mirrors the item's checked flag, which the click handler below
                // toggles before asking for a rebind.
                helper.setChecked(R.id.cb_coupon_check, item.isChecked());
                helper.setText(R.id.tv_coupon_time, item.getUseabletime());
            }
        };
        recyclerView.setAdapter(couponAdapter);
        // The header holds the fee rows and totals that updateTotal and showPriceDetail write to;
        // createHeaderView binds those fields, so it has to run before the coupon query below.
        // Because of this header, adapter positions are one-based relative to couponList.
        couponAdapter.addHeaderView(createHeaderView());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            // selectedDetail is a clone rather than the list object, so the matching row is found
            // by comparing ids; null or no match gives 0.
            private int findPosition(BillingDetailBean item) {
                if (item == null) {
                    return 0;
                }
                int size = couponList.size();
                for (int i = 0; i < size; i++) {
                    BillingDetailBean temp = couponList.get(i);
                    if (item.getId() == temp.getId()) {
                        return i;
                    }
                }
                return 0;
            }

            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, View view, int position) {
                // Clicks do nothing until the query has preselected a coupon; since the first
                // coupon is preselected, this is the case whenever any coupon was returned.
                if (selectedDetail != null) {
                    int prePosition = findPosition(selectedDetail);
                    BillingDetailBean preItem = couponList.get(prePosition);
                    // Tapping the already selected row toggles it, e.g. tapping the checked coupon
                    // unchecks both the clone and the row, and updateTotal then shows totalPrice
                    // with no coupon id.
                    if (prePosition == position) {
                        //点击相同的一行
                        if (selectedDetail.isChecked()) {
                            selectedDetail.setChecked(false);
                            preItem.setChecked(false);
                            adapter.notifyItemChanged(prePosition + adapter.getHeaderLayoutCount());
                        } else {
                            selectedDetail.setChecked(true);
                            preItem.setChecked(true);
                            adapter.notifyItemChanged(prePosition + adapter.getHeaderLayoutCount());
                        }
                        updateTotal(selectedDetail);
                    } else {
                        // Tapping another row unchecks the old one, checks the new one and
                        // replaces selectedDetail with a clone of it, so exactly one row is
                        // checked afterwards.
                        selectedDetail.setChecked(false);
                        preItem.setChecked(false);
                        adapter.notifyItemChanged(prePosition + adapter.getHeaderLayoutCount());

                        BillingDetailBean item = (BillingDetailBean) adapter.getItem(position);
                        item.setChecked(true);
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());

                        selectedDetail = (BillingDetailBean) item.clone();
                        updateTotal(selectedDetail);
                    }
                }

            }
        });
        // Sent last because its callback writes into the header views bound above.
        queryCoupons(expId, marketSign, company, totalPrice);
    }

    /**
     * 查询优惠券时 添加进度框 如果取消 则cancel query
     *
     * @param dialog
     */
    private static void cancelCouponQuery(DialogInterface dialog) {
        // The tag must match the one queryCoupons passes to sendRequest, so cancelling the
        // progress dialog drops that pending query.
        ExpressApplication.getInstance().cancelPendingRequests("queryCoupon4Order");
    }

    /**
     * 查询用户当前可用的优惠券
     *
     * @param expId        订单id
     * @param marketSign   市场简称
     * @param company      快递公司简称
     * @param predictPrice 总额
     */
    public void queryCoupons(long expId, String marketSign, String company, double predictPrice) {
        // The dialog's cancel handler aborts the query through cancelCouponQuery.
        showProgressDialog("", (dialog) -> cancelCouponQuery(dialog));
        JSONObject params = new JSONObject();
        try {
            params.put("expid", expId);
            params.put("sign", marketSign);
            params.put("", company);
            params.put("channel", "APP");
            params.put("totalprice", predictPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // "queryCoupon4Order" is the request tag used for cancellation in cancelCouponQuery.
        sendRequest("https://p.parcel.example/apicenter/card.dox", "queryCoupon4Order",
                params, new Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        closeLoadingDialog();
                        // On success, baseInfo fills the fee rows and data fills the coupon list;
                        // a forbidden status opens the login dialog, whose LoginEvent later
                        // re-runs this query; a server error shows the server's message.
                        if (KuaidiApi.isSuccess(response)) {
                            Gson gson = new GsonBuilder().create();
                            JSONObject baseInfo = response.optJSONObject("baseInfo");
                            if (baseInfo != null) {
                                priceDetail = gson.fromJson(baseInfo.toString(), PriceDetailBean.class);
                                showPriceDetail(priceDetail);
                            }
                            JSONArray data = response.optJSONArray("data");
                            if (data != null && data.length() > 0) {
                                allCoupons.clear();
                                int length = data.length();
                                for (int i = 0; i < length; i++) {

                                    BillingDetailBean auoCoupon = gson.fromJson(data.optJSONObject(i).toString(), BillingDetailBean.class);
                                    // The first coupon is checked and cloned into selectedDetail,
                                    // e.g. with three coupons index 0 is checked, the title
                                    // reports 3, and the total shows coupon 0's totalprice.
                                    if (i == 0) {
                                        // 第一张优惠券默认选中
                                        auoCoupon.setChecked(true);
                                        selectedDetail = (BillingDetailBean) auoCoupon.clone();

                                    }
                                    allCoupons.add(auoCoupon);
                                }
                                showCouponCount(data.length());
                                updateTotal(selectedDetail);
                            } else {
                                // With no coupons, the coupon row is hidden and the undiscounted
                                // totalPrice becomes the amount to pay.
                                updateTotal((BillingDetailBean) null);
                                showCouponCount(0);
                            }
                        } else if (KuaidiApi.isForbidden(response)) {
                            showLoginDialog();
                        } else if (KuaidiApi.isServerError(response)) {
                            ToastUtil.showToast("" + response.optString("message"));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.showToast("");
                        // On a network error the loading dialog is closed and the header is left
                        // untouched, so tag_first stays unset until the pay button fills it.
                        closeLoadingDialog();
                    }
                });
    }


    /**
     * Hook for subclasses, called from initViews once the order fields have been read from the
     * arguments.
     */
    protected void onArgumentsReady(Bundle arguments) {
        // 子类可重写
    }

    /**
     * Inflates the header against the RecyclerView's parent for layout parameters without
     * attaching it, and binds every header view field. The arrow starts with the HIDE tag and the
     * down image, so the coupon list starts collapsed; the coupon row and the arrow share one
     * toggle listener.
     */
    public View createHeaderView() {
        View headView = LayoutInflater.from(activity).inflate(R.layout.billing_detail_header,
                (ViewGroup) recyclerView.getParent(), false);
        firstWeightLayout = headView.findViewById(R.id.rl_first_weight);
        secondWeightLayout = headView.findViewById(R.id.rl_second_weight);
        valinsLayout = headView.findViewById(R.id.rl_valins);
        baggingLayout = headView.findViewById(R.id.rl_bagging);
        otherFeeLayout = headView.findViewById(R.id.rl_other_fee);
        couponLayout = headView.findViewById(R.id.rl_coupon);
        totalMoneyLayout = headView.findViewById(R.id.rl_total_money);
        separator = headView.findViewById(R.id.view_sep);
        expectPayTotal = headView.findViewById(R.id.tv_expect_pay_total);
        totalMoney = headView.findViewById(R.id.tv_total_money);
        firstWeightPrice = headView.findViewById(R.id.tv_first_weight_price);
        firstWeightLabel = headView.findViewById(R.id.tv_first_weight_label);
        secondWeightPrice = headView.findViewById(R.id.tv_second_weight_price);
        valinsText = headView.findViewById(R.id.tv_valins);
        baggingText = headView.findViewById(R.id.tv_bagging);
        otherFeeText = headView.findViewById(R.id.tv_other_fee);
        couponText = headView.findViewById(R.id.tv_coupon);
        couponCountTitle = headView.findViewById(R.id.tv_coupon_count_title);
        couponArrow = headView.findViewById(R.id.iv_coupon_use);
        couponArrow.setImageResource(R.drawable.coupon_arrow_down);
        couponArrow.setTag(HIDE);
        couponLabel = headView.findViewById(R.id.tv_coupon_label);
        couponLayout.setOnClickListener(arrowClickListener);
        couponArrow.setOnClickListener(arrowClickListener);
        return headView;
    }


    /**
     * Tag values kept on couponArrow to record whether the coupon list is collapsed or expanded.
     */
    private static final String HIDE = "hide";
    private static final String SHOW = "show";

    View.OnClickListener arrowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expanding copies allCoupons into couponList and collapsing empties it; swapping the
            // tag each time makes the next click do the reverse.
            if (HIDE.equals(couponArrow.getTag())) {
                couponArrow.setTag(SHOW);
                couponArrow.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.arrow_rotate_up));
                couponList.clear();
                couponList.addAll(allCoupons);
                couponAdapter.notifyDataSetChanged();
            } else if (SHOW.equals(couponArrow.getTag())) {
                couponArrow.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.arrow_rotate_down));
                couponArrow.setTag(HIDE);
                couponList.clear();
                couponAdapter.notifyDataSetChanged();
            }


        }
    };


    /**
     * 选择优惠券时调用
     *
     * @param itemSelected 选择的优惠券对象
     */
    public void updateTotal(BillingDetailBean itemSelected) {
        // Besides the visible texts, the amount to pay goes into tag_first and the coupon id, or
        // "" when none, goes into tag_second; the pay button and the pay result page read these
        // tags.
        totalMoneyLayout.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);
        // With no coupon at all the coupon row is hidden and totalPrice is the amount to pay.
        if (itemSelected == null) {

            expectPayTotal.setText(String.format("", totalPrice));
            totalMoney.setText(String.format("", totalPrice));
            expectPayTotal.setTag(R.id.tag_first, String.valueOf(totalPrice));
            expectPayTotal.setTag(R.id.tag_second, "");
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            // A checked coupon's totalprice becomes the amount to pay, and the coupon text shows
            // the difference, e.g. an order of 12.0 with a coupon totalprice of 9.0 gives -3.0.
            if (itemSelected.isChecked()) {
                couponText.setText(MessageFormat.format("", itemSelected.getTotalprice() - totalPrice));
                expectPayTotal.setText(String.format("", itemSelected.getTotalprice()));
                totalMoney.setText(String.format("", itemSelected.getTotalprice()));
                expectPayTotal.setTag(R.id.tag_first, String.valueOf(itemSelected.getTotalprice()));
                expectPayTotal.setTag(R.id.tag_second, String.valueOf(itemSelected.getId()));
            } else {
                couponText.setText("");
                expectPayTotal.setText(String.format("", totalPrice));
                totalMoney.setText(String.format("", totalPrice));
                expectPayTotal.setTag(R.id.tag_first, String.valueOf(totalPrice));
                expectPayTotal.setTag(R.id.tag_second, "");
            }
        }
    }


    /**
     * 显示价格构成详情
     *
     * @param priceDetail
     */
    public void showPriceDetail(PriceDetailBean priceDetail) {
        if (priceDetail == null) {
            return;
        }
        float freight = priceDetail.getFreight();
        //与首重相加相同，不展示;不是0，直接是freight
        if (freight != 0 && Math.round(freight * 100) != Math.round((priceDetail.getFirstprice()+priceDetail.getOverprice()) * 100)) {
            firstWeightLayout.setVisibility(View.VISIBLE);
            firstWeightPrice.setText(priceDetail.getFreight() + "");
            firstWeightLabel.setText("");
        } else {
            firstWeightLabel.setText("");
            firstWeightLayout.setVisibility(View.VISIBLE);
            firstWeightPrice.setText(priceDetail.getFirstprice() + "");
            secondWeightLayout.setVisibility(View.VISIBLE);
            secondWeightPrice.setText(String.format("", priceDetail.getOverprice()));
        }
        // The valins row is made visible whenever price details arrive, even when its value is
        // zero.
        valinsLayout.setVisibility(View.VISIBLE);
        valinsText.setText(String.format("", priceDetail.getValinspay()));

        // Bagging and other fees get a row only when nonzero; otherwise the row is hidden.
        if (priceDetail.getBaggingfee() != 0) {
            baggingLayout.setVisibility(View.VISIBLE);
            baggingText.setText(priceDetail.getBaggingfee() + "");
        } else {
            baggingLayout.setVisibility(View.GONE);
        }
        if (priceDetail.getOtherfee() != 0) {
            otherFeeLayout.setVisibility(View.VISIBLE);
            otherFeeText.setText(priceDetail.getOtherfee() + "");
        } else {
            otherFeeLayout.setVisibility(View.GONE);
        }
    }

    private void showCouponCount(int count) {
        // A count of 0 returns early and leaves whatever title the layout already shows.
        if (count == 0) return;
        String title = "" + count + "张可使用的优惠券";
        SpannableString spannedTitle = new SpannableString(title);
        spannedTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.orange_ff7f02)), 2, String.valueOf(count).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        couponCountTitle.setText(spannedTitle);
    }

    /**
     * Sends the payment request using the amount and coupon id taken from the expectPayTotal tags,
     * plus the current user's id as openid.
     */
    private void requestWechatPay(long expId, String price, String sign, String couponid) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", "MKTSENTPAY");
            params.put("expid", expId);
            params.put("price", price);
            params.put("couponid", couponid);
            params.put("platform", "APP");
            params.put("sign", sign);
            params.put("openid", Account.getUserId());
            // 共享类订单需要传递sharingTag=1
            if (OrderType.isSharingOrder(type)) {
                params.put("sharingTag", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("", null);
        sendRequest("https://p.parcel.example/apicenter/kdmkt.dox", "exclusiveVisit",
                params, new Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        closeLoadingDialog();
                        if (KuaidiApi.isSuccess(jsonObject)) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                // The params that produced this prepay id are saved to the global
                                // cache before WeChat is opened.
                                GolbalCache.setLastRequestWeChatPayJson(params);
                                String timeStamp = data.optString("timeStamp");
                                String nonceStr = data.optString("nonceStr");
                                String prepayId = data.optString("prepay_id");
                                // Sharing orders whose sign is not "kuaidiMarket", compared
                                // case-insensitively, use the five-argument getPayReq with two
                                // extra leading values; all other orders use the three-argument
                                // form.
                                if (OrderType.isSharingOrder(type) && !"kuaidiMarket".equalsIgnoreCase(sign)) {
                                    WxApiRegister.getInstance().sendReq(
                                            WxUtils.getPayReq(
                                                    "",
                                                    "",
                                                    prepayId, nonceStr, timeStamp));
                                } else {
                                    WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(prepayId, nonceStr, timeStamp));
                                }
                            } else {
                                // 实际支付费用为0时没有返回调起支付参数，直接完成支付
                                try {
                                    // A missing data object with a zero price completes the
                                    // payment by calling the pay result handler directly, e.g. a
                                    // price of "0.0" parses to 0; any other price shows an error
                                    // toast.
                                    if (NumberUtils.parseDoubleSafe(price) == 0) {
                                        onEventPayResult(new PayResultEvent());
                                    } else {
                                        // 非0支付金额，却没有返回调起支付参数，属于异常情况
                                        ToastUtil.showToast("");
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast("");
                                }
                            }
                        } else if (KuaidiApi.isForbidden(jsonObject)) {
                            showLoginDialog();
                        } else {
                            // Any other failing status, including forbidden being handled above,
                            // shows the server's message text.
                            ToastUtil.showToast("" + jsonObject.optString("message"));
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        closeLoadingDialog();
                        ToastUtil.showToast("");
                    }
                });


    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    // 支付结果回调
    @Subscribe
    public void onEventPayResult(PayResultEvent result) {
        // Every PayResultEvent is handled the same way; the event's content is not read. The money
        // shown comes from tag_first, the amount that was last set by updateTotal, and the result
        // page replaces this fragment in content_frame.
        EventTracker.track(OrderType.getPaySuccessTrackEvent(type));
        PayResultBean paybean = new PayResultBean();
        paybean.setExpId(expId);
        paybean.setIconRes(R.drawable.ico_pay_result_success);
        paybean.setSign(marketSign);
        paybean.setCourierId(operator);
        paybean.setTitle("");
        paybean.setMoney("" +
                expectPayTotal.getTag(R.id.tag_first) + "");
        replaceFragment(R.id.content_frame, PayResultFragment.newInstance(paybean));
    }

    // 登录回调
    @Subscribe
    public void onEventLogin(LoginEvent loginEvent) {
        // Re-runs the coupon query with the order values read in initViews, which refreshes the
        // fee rows, coupons and total after the login that a forbidden response asked for.
        queryCoupons(expId, marketSign, company, totalPrice);
    }

    /**
     * 获取优惠券
     */
    private void scanAndSendCoupon(String gaincode, String sign, long expId) {
        // The card type sent is gaincode followed by "_SENDFINISH". This request goes straight
        // onto the application queue without a progress dialog or a cancel tag.
        JSONObject params = new JSONObject();
        try {
            params.put("cardtype", gaincode + "_SENDFINISH");
            params.put("sign", sign);
            params.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest request = ApiRequests.postJson("https://p.parcel.example/apicenter/card.dox",
                "scanAndSendCoupon", params, new Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // A non-empty data array is handed as raw JSON to the coupon dialog; an
                        // empty result or a network error closes the page instead.
                        JSONArray data = jsonObject.optJSONArray("data");
                        if (data != null && data.length() > 0) {
                            GetCouponDialogFragment dialogFragment = GetCouponDialogFragment
                                    .newInstance(data.toString());
                            dialogFragment.show(activity.getSupportFragmentManager(),
                                    "CouponDialogFragment");
                        } else {
                            closePage();
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        closePage();
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void closePage() {
        // When hosted by BillingDetailsActivity the whole activity is finished; in any other host
        // the base class closing is used.
        if (activity instanceof BillingDetailsActivity) {
            activity.finish();
        } else {
            super.closePage();
        }
    }
}

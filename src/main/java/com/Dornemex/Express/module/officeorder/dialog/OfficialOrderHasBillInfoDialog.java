/*
 * Bottom dialog that shows the fee breakdown of a shipping bill and, depending on dialogType,
 * either only closes or starts payment. newInstance packs the bill and options into fragment
 * arguments; initView reads them back, builds fee rows from the bill's detail into feeItems, shows
 * the total and, in the paying modes, may query coupons and append the first one returned as a
 * tappable row. Tapping a coupon row fetches coupons again and opens a picker whose choice
 * rewrites that row, the total, couponId, costPrice and totalcostFee, which the confirm button
 * then sends with the payment request. The dialog is registered with EventBus from initView until
 * onDestroyView, and payment events report 1 or 0 through the callback before dismissing.
 */
package com.Dornemex.Express.module.officeorder.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseViewBindDialogFragment;
import com.Dornemex.Express.databinding.OfficialOrderHasBillInfoDialogLayoutBinding;
import com.Dornemex.Express.event.PayConfirmEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.coupon.dialog.dispatch.BeforePayCouponDialog;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.pay.office.adapter.OfficeOrdFeeAdapter;
import com.Dornemex.Express.module.pay.office.adapter.OfficeOrderDetailFeeAdapter;
import com.Dornemex.Express.module.pay.office.OfficeOrderDetailItem;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import e2.DecimalFormatUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 寄件有账单情况的弹窗
 */
public class OfficialOrderHasBillInfoDialog extends
        BaseViewBindDialogFragment<OfficialOrderHasBillInfoDialogLayoutBinding> {
    //首重
    private String firstWeight = "1";
    /**
     * These fee strings come from the bill detail in initView, and each becomes a row only when it
     * parses to a number greater than zero; firstWeight keeps "1" unless the detail supplies a
     * non-empty value.
     */
    private String firstPrice = "";
    //续重重量
    private String overWeight = "";
    private String overUnitPrice = "";
    private String overPrice = "";
    //优惠券
    private String costPrice = "";
    //保价费用
    private String insurePrice = "";
    //包装费用
    private String packagePrice = "";
    //直减费用  DisCountsAmounts
    private String discountAmount = "";
    //其他费用
    private String otherPrice = "";
    //合计价格
    private String totalPriceText = "";

    /**
     * Starts from the "price" argument rather than from the detail's total text, is replaced
     * whenever a coupon is added, chosen or cleared, and is the amount quoted in the auto-debit
     * success message.
     */
    private double totalPrice;
    /**
     * Rows shown by detailFeeAdapter; coupon rows capture their index in this list for their click
     * listeners, so rows are only ever appended after a position has been captured.
     */
    private ArrayList<OfficeOrderDetailItem> feeItems;
    private OfficeOrderDetailFeeAdapter detailFeeAdapter;

    /**
     * The adapter keeps the baseFeeList instance it was given, so that list is filled in place and
     * then refreshed rather than replaced.
     */
    private OfficeOrdFeeAdapter feeAdapter;
    private List<OfficeOrderBillBean.BaseBillBean> baseFeeList;

    /**
     * payWay is display text and also picks the wording in onConfirmResult; dialogType 0 only
     * closes, 1 pays through requestPayInfo and 2 through PayEntry.
     */
    private String payWay;
    private int dialogType;
    private boolean isPay = false;
    private OfficeOrderBillBean officeOrderBill = null;
    private long expId;
    private String sign;
    /**
     * 0 is treated as "no coupon" both when deciding to query coupons and when a choice is
     * cleared.
     */
    private long couponId = 0;
    /**
     * Sent as "costprice" in requestPayInfo and passed to PayEntry; stays null until a coupon is
     * added or chosen and returns to null when the choice is cleared.
     */
    private String totalcostFee = null; // 返回的 券后费用
    private String couponAmount = ""; // 优惠券费用
    /**
     * Snapshot of the coupon passed in, restored by onCouponSelected when the user picks no
     * coupon.
     */
    private long initialCouponId = 0; // 初始优惠券ID
    private String initialTotalPriceText = ""; // 初始合计价格
    private String couponRemark = ""; // 优惠券备注

    /**
     * Receives 1 after a successful payment and 0 when the user closes the auto-debit failure
     * prompt; when null, those paths only dismiss.
     */
    private ResultCallback2<Integer> callback;

    /**
     * Together these three flags decide whether the bill's own coupon row is tappable: only when
     * firstWeightPayed and isChangeOrder are false and isAppSource is true.
     */
    private boolean firstWeightPayed = false; // 首重费用是否已支付
    private boolean isChangeOrder = false;
    private boolean isAppSource = false;

    /**
     * @param dialogType 0 仅展示费用，非 0 确认支付
     * @param firstWeightPayed 首重费用是否已支付
     */
    public static OfficialOrderHasBillInfoDialog newInstance(
            OfficeOrderBillBean bean,
            String payWay, int dialogType, boolean isPay, long expId, String sign, long couponId,
            double price, boolean firstWeightPayed, boolean isChangeOrder, boolean isAppSource) {
        // Keys written here must match those read in initView; firstWeightPayed is stored under
        // "firstWeightPricePayed". Fragment arguments are kept by the framework when the fragment
        // is recreated.
        Bundle bundle = new Bundle();
        bundle.putString("payWay", payWay);
        bundle.putSerializable("officeOrderBillBean", bean);
        bundle.putInt("dialogType", dialogType);
        bundle.putBoolean("isPay", isPay);
        bundle.putString("sign", sign);
        bundle.putLong("expId", expId);
        bundle.putDouble("price", price);
        bundle.putLong("couponId", couponId);
        bundle.putBoolean("firstWeightPricePayed", firstWeightPayed);
        bundle.putBoolean("isChangeOrder", isChangeOrder);
        bundle.putBoolean("isAppSource", isAppSource);
        OfficialOrderHasBillInfoDialog dialog = new OfficialOrderHasBillInfoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected OfficialOrderHasBillInfoDialogLayoutBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false, so the inflated root is returned unattached and the fragment
        // framework places it.
        return OfficialOrderHasBillInfoDialogLayoutBinding.inflate(inflater, container, false);
    }


    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getWidthRatio() {
        return 1.0f;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Without arguments every field keeps its default, so dialogType is 0 (display only) and
        // payWay stays null.
        if (getArguments() != null) {
            payWay = getArguments().getString("payWay", "");
            officeOrderBill = (OfficeOrderBillBean) getArguments().getSerializable("officeOrderBillBean");
            dialogType = getArguments().getInt("dialogType", 0);
            isPay = getArguments().getBoolean("isPay", false);
            sign = getArguments().getString("sign", "");
            expId = getArguments().getLong("expId", 0);
            totalPrice = getArguments().getDouble("price", 0.0);
            couponId = getArguments().getLong("couponId", 0);
            // Taken before any coupon change so onCouponSelected can fall back to the coupon the
            // dialog was opened with.
            initialCouponId = couponId;
            firstWeightPayed = getArguments().getBoolean("firstWeightPricePayed", false);
            isChangeOrder = getArguments().getBoolean("isChangeOrder", false);
            isAppSource = getArguments().getBoolean("isAppSource", false);
        }
        // Paired with the unregister in onDestroyView; the @Subscribe methods receive pay events
        // only while registered.
        EventBus.getDefault().register(this);

        baseFeeList = new ArrayList<>();
        feeAdapter = new OfficeOrdFeeAdapter(baseFeeList, activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvBaseFee.setLayoutManager(layoutManager);
        binding.rvBaseFee.setAdapter(feeAdapter);
        binding.tvPayWay.setText(payWay);

        if (officeOrderBill != null) {
            //基础费用列表
            if (officeOrderBill.getBaseFeeList() != null) {
                binding.rvBaseFee.setVisibility(View.VISIBLE);
                baseFeeList.clear();
                // Copied into the same list instance the adapter holds, then the whole adapter is
                // notified.
                baseFeeList.addAll(officeOrderBill.getBaseFeeList());
                feeAdapter.notifyDataSetChanged();
            } else {
                binding.rvBaseFee.setVisibility(View.GONE);
            }

            // When the bill has no detail, all fee strings stay at their defaults and
            // totalPriceText stays empty, so only a first weight of "1" with no price remains and
            // no fee row is produced from them.
            if (officeOrderBill.getDetail() != null) { // 使用 DetailBillBean
                OfficeOrderBillBean.DetailBillBean detail = officeOrderBill.getDetail();
                // 初始化变量
                costPrice = detail.getCostprice();
                insurePrice = detail.getValinspayPrice();
                discountAmount = detail.getDisCountsAmounts();
                otherPrice = detail.getOtherprice();
                // 保存初始总价格
                initialTotalPriceText = detail.getTotalprice();
                totalPriceText = initialTotalPriceText;

                // pickprice wins over packagingFee; when both are empty packagePrice stays "".
                if (StringUtils.isNotEmpty(detail.getPickprice())) {
                    packagePrice = detail.getPickprice();
                } else if (StringUtils.isNotEmpty(detail.getPackagingFee())) {
                    packagePrice = detail.getPackagingFee();
                }

                if (StringUtils.isNotEmpty(detail.getFirstWeight())) {
                    firstWeight = detail.getFirstWeight();
                }
                firstPrice = detail.getFirstPrice();
                overWeight = detail.getOverWeight();
                overUnitPrice = detail.getOverUnitPrice();
                overPrice = detail.getOverPrice();
            }
        }


        //控制底部布局显示
        if (dialogType == 0) {
            if (isPay) {
                binding.estimateTipView.setVisibility(View.GONE);
                binding.tvTitle.setText("费用明细");
            } else {
                binding.estimateTipView.setVisibility(View.VISIBLE);
                binding.tvTitle.setText("下单预估费用");
            }
            binding.btnConfirm.setText("我知道了");
        } else {
            if (isPay) {
                binding.tvTitle.setText("费用明细");
            } else {
                binding.tvTitle.setText("确认账单");
            }
            binding.estimateTipView.setVisibility(View.GONE);
            binding.btnConfirm.setText("确认支付");
        }

        // 准备费用明细列表
        feeItems = new ArrayList<>();

        // 1. 首重 (如果存在)
        if (NumberUtils.parseDouble(firstPrice) > 0) {
            OfficeOrderDetailItem item = new OfficeOrderDetailItem();
            item.setTitle(String.format("首重(%skg)", firstWeight));
            item.setContent(String.format("¥%s", firstPrice));
            feeItems.add(item);
        }

        // 2. 续重 (如果存在)
        if (NumberUtils.parseDouble(overWeight) > 0 && NumberUtils.parseDouble(overUnitPrice) > 0 && NumberUtils.parseDouble(overPrice) > 0) {
            OfficeOrderDetailItem item = new OfficeOrderDetailItem();
            item.setTitle(String.format("续重(%skg*%s)", overWeight, overUnitPrice));
            item.setContent(String.format("¥%s", overPrice));
            feeItems.add(item);
        }


        // 优惠明细
        if (officeOrderBill != null &&
                officeOrderBill.getDetail() != null &&
                officeOrderBill.getDetail().getDiscountPriceInfo() != null) {
            for (OfficeOrderBillBean.FeeDetail info: officeOrderBill.getDetail().getDiscountPriceInfo()) {
                // The negated comparison skips every amount that is not greater than zero,
                // including NaN.
                if (!(NumberUtils.parseDouble(info.getAmount()) > 0)) {
                    continue;
                }
                OfficeOrderDetailItem item = new OfficeOrderDetailItem();
                item.setTitle(info.getDesc());
                item.setContent(String.format("-￥%s", info.getAmount()));
                item.setTextColor(R.color.color_FF4D4F);

                feeItems.add(item);

                // Only the entry described as "优惠券" in the paying modes is treated as the coupon;
                // its index is captured right after it is appended so the click handler can
                // rewrite this exact row.
                if (TextUtils.equals(info.getDesc(),"优惠券") && dialogType!=0){
                    final int position = feeItems.size() - 1;
                    // 保存优惠券金额和备注
                    couponAmount = info.getAmount();
                    couponRemark = info.getRemark();
                    String costPriceStr = String.format("-￥%s", info.getAmount());
                    if (!TextUtils.isEmpty(info.getRemark())) {
                        costPriceStr += " (" + info.getRemark() + ")";
                    }
                    item.setTextColor(R.color.color_FF0003);
                    // In these cases the row shows the amount without the " ＞" marker and gets no
                    // click listener, so the coupon cannot be changed.
                    if (firstWeightPayed || isChangeOrder || !isAppSource) {
                        item.setContent(costPriceStr);
                    } else {
                        item.setContent(costPriceStr + " ＞");
                        item.setClickListener(new SingleClickListener() {
                            @Override
                            protected void onSingleClick(View v) {
                                onCouponItemClick(position);
                            }
                        });
                    }

                }

            }
        }

        // 4. 保价费用 (如果存在)
        if (NumberUtils.parseDouble(insurePrice) > 0) {
            OfficeOrderDetailItem item = new OfficeOrderDetailItem();
            item.setTitle("保价费用");
            item.setContent(String.format("¥%s", insurePrice));
            feeItems.add(item);
        }


        //包装费用
        if (NumberUtils.parseDouble(packagePrice) > 0) {
            OfficeOrderDetailItem item = new OfficeOrderDetailItem();
            item.setTitle("包装费用");
            item.setContent(String.format("¥%s", packagePrice));
            feeItems.add(item);
        }

        // 其他费用明细
        if (officeOrderBill != null &&
                officeOrderBill.getDetail() != null &&
                officeOrderBill.getDetail().getOtherPriceInfo() != null &&
                !officeOrderBill.getDetail().getOtherPriceInfo().isEmpty()) {
            // A non-empty itemised list replaces the single "其他费用" row; entries with non-positive
            // amounts are skipped.
            for (OfficeOrderBillBean.FeeDetail info: officeOrderBill.getDetail().getOtherPriceInfo()) {
                if (!(NumberUtils.parseDouble(info.getAmount()) > 0)) {
                    continue;
                }
                OfficeOrderDetailItem item = new OfficeOrderDetailItem();
                item.setTitle(info.getDesc());
                item.setContent(String.format("￥%s", info.getAmount()));

                feeItems.add(item);
            }
        } else {
            // 5. 其他 (如果存在)
            if (NumberUtils.parseDouble(otherPrice) > 0) {
                OfficeOrderDetailItem item = new OfficeOrderDetailItem();
                item.setTitle("其他费用");
                item.setContent(String.format("¥%s", otherPrice));
                feeItems.add(item);
            }
        }


        // 没有已用优惠券时查询最优优惠券
        if (dialogType != 0 && (couponId == 0 || DecimalFormatUtils.toDouble(costPrice) == 0)) {
             queryCoupons(null);
        }

        // 设置费用明细适配器
        binding.rvFeeDetail.setLayoutManager(new LinearLayoutManager(activity));
        // addCouponItem notifies this adapter, so it must exist before a coupon result is handled.
        detailFeeAdapter = new OfficeOrderDetailFeeAdapter(feeItems);
        binding.rvFeeDetail.setAdapter(detailFeeAdapter);

        // 调整费用明细列表高度
        ViewGroup.LayoutParams layoutParams = binding.rvFeeDetail.getLayoutParams();
        // Height is 35dp per row, capped at seven rows: 5 rows give dp2px(175), 9 rows give
        // dp2px(245) and the list scrolls for the rest.
        int itemCount = feeItems.size();
        int maxItemsToShow = 7;
        int itemHeight = 35;
        layoutParams.height = DensityUtils.dp2px(itemCount > maxItemsToShow ? maxItemsToShow * itemHeight : itemCount * itemHeight);
        binding.rvFeeDetail.setLayoutParams(layoutParams);

        // 设置合计价格
        SpannableString spannableString = SpanUtils.createLinkText("合计 ¥" + totalPriceText, "¥" + totalPriceText, AppContext.getColor(R.color.orange_ff7f02), null);
        binding.tvTotalPrice.setText(spannableString);
        
        // 设置点击监听器
        setupClickListeners();
    }

    // 辅助方法：添加单个优惠券项并更新总价
    private void addCouponItem(BillingDetailBean couponInfo) {
        // Appends a coupon row that is always tappable, then adopts that coupon's id, cost and
        // total as the dialog's current state.
        OfficeOrderDetailItem couponItem = new OfficeOrderDetailItem();
        couponItem.setTitle("优惠券");
        // sub_title is formatted with the pattern "0.0#" (at least one and at most two decimals in
        // DecimalFormat notation) and tips are appended in parentheses.
        String costPriceStr = String.format("-￥%s", DecimalFormatUtils.formatString(couponInfo.getSub_title(), "0.0#"));
        if (!TextUtils.isEmpty(couponInfo.getTips())) {
            costPriceStr += " (" + couponInfo.getTips() + ")";
        }
        costPriceStr += " ＞";
        couponItem.setContent(costPriceStr);
        couponItem.setTextColor(R.color.color_FF0003);
        feeItems.add(couponItem);
        // The index of the row just appended, captured for the click handler.
        final int position = feeItems.size() - 1;
        couponItem.setClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onCouponItemClick(position);
            }
        });
        // Only the new row is announced; the height is then recomputed the same way as in initView
        // because the row count grew.
        detailFeeAdapter.notifyItemInserted(position);

        // 调整费用明细列表高度
        ViewGroup.LayoutParams layoutParams = binding.rvFeeDetail.getLayoutParams();
        int itemCount = feeItems.size();
        int maxItemsToShow = 7;
        int itemHeight = 35;
        layoutParams.height = DensityUtils.dp2px(itemCount > maxItemsToShow ? maxItemsToShow * itemHeight : itemCount * itemHeight);
        binding.rvFeeDetail.setLayoutParams(layoutParams);

        this.couponId = couponInfo.getId();
        // costPrice now holds the coupon value, which recalcTotal treats as the amount currently
        // deducted.
        this.costPrice = couponInfo.getSub_title();
        this.totalcostFee = couponInfo.getTotalcost_fee();
        // totalPriceText is rounded with "0.##", while the label below is built from the raw
        // double; 17.5 shows as "17.5", but 17.0 shows as "17.0" in the label and "17" in
        // totalPriceText.
        this.totalPriceText = DecimalFormatUtils.formatDouble(couponInfo.getTotalprice(), "0.##");
        this.totalPrice = couponInfo.getTotalprice(); // 更新 double totalPrice
        SpannableString spannableString = SpanUtils.createLinkText("合计 ¥" + couponInfo.getTotalprice(), "¥" + couponInfo.getTotalprice(), AppContext.getColor(R.color.orange_ff7f02), null);
        binding.tvTotalPrice.setText(spannableString);
    }

    // 处理优惠券列表项的点击
    private void onCouponItemClick(int position) {
        // Fetches a fresh coupon list with a loading dialog and opens the picker only when the
        // list is non-empty; an empty list or an error ends in a toast instead.
        queryCoupons(coupons -> showCouponDialog(position, coupons));
    }

    // 辅助方法：根据优惠券变化重新计算合计价格
    private void recalcTotal(String newCostPrice) {
        // Adds back the coupon value now deducted and subtracts the new one: total 20, costPrice
        // "5" and newCostPrice "8" give 20 + 5 − 8 = 17, stored as "17" and 17.0.
        double currentTotal = DecimalFormatUtils.toDouble(totalPriceText);
        double currentCost = DecimalFormatUtils.toDouble(costPrice);

        double newTotal = currentTotal + currentCost - DecimalFormatUtils.toDouble(newCostPrice);

        totalPriceText = DecimalFormatUtils.formatDouble(newTotal, "0.##");
        totalPrice = newTotal; // 更新 double totalPrice
        SpannableString spannableString = SpanUtils.createLinkText("合计 ¥" + totalPriceText, "¥" + totalPriceText, AppContext.getColor(R.color.orange_ff7f02), null);
        binding.tvTotalPrice.setText(spannableString);
    }
    //再次修改优惠券
    private void onCouponSelected(int position, long newCouponId, @Nullable BillingDetailBean selectedCoupon, int remainingCouponCount) {
        // position is the index of the coupon row the user tapped; remainingCouponCount is only
        // used when no coupon is selected and the initial one cannot be restored.
        if (selectedCoupon != null) {
            // 优惠券已选择或更新

            // 1. 更新总价
            totalPriceText = DecimalFormatUtils.formatDouble(selectedCoupon.getTotalprice(), "0.##");
            totalPrice = selectedCoupon.getTotalprice();
            SpannableString totalPriceSpannable = SpanUtils.createLinkText("合计 ¥" + selectedCoupon.getTotalprice(), "¥" + selectedCoupon.getTotalprice(), AppContext.getColor(R.color.orange_ff7f02), null);
            binding.tvTotalPrice.setText(totalPriceSpannable);

            // 2. 更新列表项
            List<OfficeOrderDetailItem> currentItems = detailFeeAdapter.getData();
            // Guards against an index past the end of the adapter's data before rewriting the row.
            if (currentItems.size() > position) {
                OfficeOrderDetailItem itemToUpdate = currentItems.get(position);
                String costPriceStr = String.format("-￥%s", DecimalFormatUtils.formatString(selectedCoupon.getSub_title(), "0.0#"));
                if (!TextUtils.isEmpty(selectedCoupon.getTips())) {
                    costPriceStr += " (" + selectedCoupon.getTips() + ")";
                }
                costPriceStr += " ＞";
                itemToUpdate.setContent(costPriceStr);

                detailFeeAdapter.notifyItemChanged(position);
            }

            // 3. 更新成员变量
            this.couponId = newCouponId;
            this.costPrice = selectedCoupon.getSub_title();
            this.totalcostFee = selectedCoupon.getTotalcost_fee();

        } else {
            // 优惠券未选择（选择了"不使用"或没有可用券）

            // 1. 恢复原始合计价格
            this.totalPriceText = initialTotalPriceText;
            this.totalPrice = DecimalFormatUtils.toDouble(this.totalPriceText);
            this.totalcostFee = null;

            SpannableString totalPriceSpannable = SpanUtils.createLinkText("合计 ¥" + totalPriceText, "¥" + totalPriceText, AppContext.getColor(R.color.orange_ff7f02), null);
            binding.tvTotalPrice.setText(totalPriceSpannable);

            // 2. 恢复初始优惠券，或提示可用优惠券数量
            if ((this.initialCouponId != 0) && (DecimalFormatUtils.toDouble(this.couponAmount) != 0)) {
                this.couponId = this.initialCouponId;
                this.costPrice = couponAmount;
                List<OfficeOrderDetailItem> currentItems = detailFeeAdapter.getData();
                if (currentItems.size() > position) {
                    OfficeOrderDetailItem itemToUpdate = currentItems.get(position);
                    String costPriceStr = String.format("-￥%s", DecimalFormatUtils.formatString(couponAmount, "0.0#"));
                    if (!TextUtils.isEmpty(couponRemark)) {
                        costPriceStr += " (" + couponRemark + ")";
                    }
                    costPriceStr += " ＞";
                    itemToUpdate.setContent(costPriceStr);

                    detailFeeAdapter.notifyItemChanged(position);
                }
            } else {
                this.couponId = 0;
                this.costPrice = "";
                List<OfficeOrderDetailItem> currentItems = detailFeeAdapter.getData();
                if (currentItems.size() > position) {
                    OfficeOrderDetailItem itemToUpdate = currentItems.get(position);
                    String costPriceStr = "您有" + remainingCouponCount + "张优惠券待使用" + " ＞";
                    itemToUpdate.setContent(costPriceStr);
                    detailFeeAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Returns null as the Kotlin Unit value required by Function1; queryCoupons ignores the
     * result. The picker is given the current couponId and the already fetched list and is shown
     * in this dialog's child fragment manager.
     */
    private Unit showCouponDialog(int position, List<BillingDetailBean> coupons) {
        BeforePayCouponDialog dialog = BeforePayCouponDialog.newInstance(expId, sign, couponId);
        dialog.setPreloadedCoupons(coupons);

        // Forwards the picker's choice together with the row index captured when the row was
        // tapped.
        dialog.setSelectListener((newCouponId, selectedCoupon, numberOfCoupons) -> {
            onCouponSelected(position, newCouponId, selectedCoupon, numberOfCoupons);
        });

        dialog.show(getChildFragmentManager(), BeforePayCouponDialog.class.getSimpleName());
        return null;
    }

    /**
     * Handles three outcomes: success shows a result dialog, an unavailable debit offers immediate
     * payment or closing, and any other failure shows the event's message as a toast if it has
     * one.
     */
    @Subscribe(priority = 0)
    public void onConfirmResult(PayConfirmEvent confirmEvent) {
        // The pay-way text only chooses the wording; "支付宝" selects the first variant, anything
        // else the second.
        boolean isZFBPay = payWay.contains("支付宝");
        if (confirmEvent.isSuccess()) {
            // totalPrice is concatenated as a Java double, so 12.5 shows as "12.5元" and 12 as
            // "12.0元".
            String msg = isZFBPay ? "支付宝将自动扣款" + totalPrice + "元" : "微信将自动扣款" + totalPrice + "元";

            //支付成功 显示结果
            DialogUtils.showTitleDialog(activity, "交易成功", msg, "确定", null,
                    new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onConfirm() {
                            if (callback!=null){
                                callback.callBack(1);
                            }
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        } else if (!confirmEvent.isAvailable()) {
            //提示无法自动扣款，可立即支付
            String msg = isZFBPay
                    ? "   您的支付宝代扣异常   \n无法自动扣款"
                    : "   您的微信支付分异常   \n无法自动扣款";

            DialogUtils.showUntitledDialog(activity, msg, "立即支付", "关闭", new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onCancel() {
                    //关闭 回调
                    if (callback!=null){
                        callback.callBack(0);
                    }
                    dismissAllowingStateLoss();
                }

                @Override
                public void onConfirm() {
                    // "立即支付" falls back to the regular pay request with the current coupon and
                    // sign.
                    requestPayInfo(expId, couponId, sign);
                }
            });
        } else {
            if (StringUtils.isNotEmpty(confirmEvent.getMessage())) {
                ToastUtil.show(confirmEvent.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops event delivery once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    //支付成功后 回调并关闭
    @Subscribe(priority = 0)
    public void onEventPayResult(PayResultEvent event) {
        //关闭当前弹窗
        if (callback!=null){
            // Any PayResultEvent closes the dialog; the event's contents are not read.
            callback.callBack(1);
        }
        dismissAllowingStateLoss();
    }

    /**
     * 点击事件封装
     */
    public void setupClickListeners() {
        binding.ivClose.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        binding.btnConfirm.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Values other than 0, 1 and 2 make the button do nothing.
                switch (dialogType) {
                    case 0://下单预估费用
                        dismissAllowingStateLoss();
                        break;
                    case 1://确认支付运费
                        requestPayInfo(expId, couponId, sign);
                        break;
                    case 2:
                        // className comes from the base class and is also the tag requestPayInfo
                        // uses for cancellation; totalcostFee may be null.
                        PayEntry.confirmPayWithCoupon(activity, expId, sign,className,couponId,totalcostFee);
                        break;
                }
            }
        });
    }


    /**
     * 网络请求 付钱
     */
    public void requestPayInfo(long expId, long couponId, String sign) {
        //create jsonObject
        JSONObject json = new JSONObject();
        // payway and tradetype are fixed; the parameters shadow the fields, but costprice is read
        // from the totalcostFee field, and a null value removes that key from the JSON.
        try {
            json.put("expid", expId);
            json.put("payway", "KDWEIXINAPP");
            json.put("tradetype", "APP");
            json.put("sign", sign);
            json.put("couponid", couponId);
            json.put("costprice", totalcostFee);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .getPayInfo(MessageParams.buildSignedParams("payinfoV2", json))
                .compose(Transformer
                        .switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, "支付中", false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(className);
                            }
                        })))
                .subscribe(new CommonObserver<OrderPayInfoBean>() {
                    @Override
                    protected void onSuccess(OrderPayInfoBean resp) {
                        if (resp.isSuccess()) {
                            OrderPayInfoBean.AppWxPayReq appwxpayreq = resp.getAppwxpayreq();
                            // A request is sent only when prepayid, nonceStr and timeStamp are all
                            // non-empty; the request JSON is stored in GolbalCache before sending.
                            if (appwxpayreq != null
                                    && StringUtils.isNotEmpty(appwxpayreq.getPrepayid())
                                    && StringUtils.isNotEmpty(appwxpayreq.getNonceStr())
                                    && StringUtils.isNotEmpty(appwxpayreq.getTimeStamp())) {
                                GolbalCache.setLastRequestWeChatPayJson(json);
                                WxApiRegister.getInstance().sendReq(
                                        WxUtils.getPayReq(appwxpayreq.getAppId(),
                                                appwxpayreq.getPartnerId(),
                                                appwxpayreq.getSign(),
                                                appwxpayreq.getPackageValue(),
                                                appwxpayreq.getPrepayid(),
                                                appwxpayreq.getNonceStr(),
                                                appwxpayreq.getTimeStamp())
                                );
                            } else {
                                ToastUtil.show("支付数据异常");
                            }
                        } else {
                            // An invalid token opens the login flow and leaves the cached JSON as
                            // it was; any other failure clears it to null.
                            if (resp.isTokenInvalide()) {
                                QuickLoginHelper.startLogin(activity);
                            } else {
                                GolbalCache.setLastRequestWeChatPayJson(null);
                                ToastUtil.show("获取支付数据失败," + resp.getMessage());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("获取支付数据失败");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    // 查询优惠券
    public void queryCoupons(Function1<List<BillingDetailBean>, Unit> callback) {
        // A null callback is the silent initial lookup; a non-null callback is a user tap, which
        // gets a cancellable loading dialog and toasts on empty or failed results.
        JSONObject json = new JSONObject();
        try {
            json.put("expid", expId);
            json.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .queryCoupons(MessageParams.buildSignedParams("queryCoupon4OrderV2", json))
                .compose(callback == null
                        ? Transformer.switchObservableSchedulers() // No loading if no callback (initial load)
                        : Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, "获取中", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Matches the tag returned by setTag below, so cancelling the loading
                        // dialog cancels this request.
                        RxHttpManager.getInstance().cancel("kdbestcoupon");
                    }
                })))
                .subscribe(new DataObserver<List<BillingDetailBean>>() {
                    @Override
                    protected void onSuccess(List<BillingDetailBean> data) {
                        if (data != null && !data.isEmpty()) {
                            if (callback != null) { // 如果有来自点击的回调，则调用它
                                callback.invoke(data);
                            } else { // 否则（来自初始加载），添加第一张券
                                // The first entry of the returned list is taken as the best
                                // coupon.
                                BillingDetailBean bestCoupon = data.get(0);
                                addCouponItem(bestCoupon);
                            }
                        } else { // 未找到优惠券
                            if (callback != null) { // 如果是用户点击触发的，显示 Toast
                                ToastUtil.show("当前没有可用优惠券");
                            }
                            // 对于初始加载，不做任何操作
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        if (callback != null){
                            ToastUtil.show("服务器异常，获取优惠券数据失败");
                        }
                    }

                    @Override
                    protected String setTag() {
                        return "kdbestcoupon";
                    }
                });
    }

    /**
     * Set before payment completes; results arriving while it is null only dismiss the dialog.
     */
    public void setCallback(ResultCallback2<Integer> callback) {
        this.callback = callback;
    }
}

/*
 * Shows an order's estimated fee breakdown in a dialog anchored to the bottom of the screen, using
 * view binding. newInstance stores the payment method and each price part as strings in the
 * arguments. initView reads them, fills an optional fee list from a serialized bill bean, and
 * shows each price row only when its amount is non-empty and parses above zero. The total line is
 * always set, with its amount portion passed to SpanUtils in orange. The close icon and the
 * confirm text both only dismiss the dialog.
 */
package com.Dornemex.Express.module.officeorder.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseViewBindDialogFragment;
import com.Dornemex.Express.databinding.OfficialOrderBillInfoDialogLayoutBinding;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.pay.office.adapter.OfficeOrdFeeAdapter;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

/**
 * Description:计费详情弹窗
 */
public class OfficialOrderBillInfoDialog extends BaseViewBindDialogFragment<OfficialOrderBillInfoDialogLayoutBinding> {

    /**
     * firstWeight starts at "1", and initView also reads it with "1" as the default, so the label
     * reads "首重(1kg)" when no weight is supplied. The other price fields start empty, which hides
     * their rows.
     */
    private String firstWeight = "1";
    private String firstWeightPrice = "";
    private String overWeight = "";
    private String overWeightUnitPrice = "";
    private String overWeightPrice = "";
    private String couponPrice = "";
    private String discountAmount = "";
    private String insurancePrice = "";
    private String otherPrice = "";
    private String totalPrice = "";
    private String payWay;

    private OfficeOrderBillBean billBean = null;
    private List<OfficeOrderBillBean.BaseBillBean> billItems;
    private OfficeOrdFeeAdapter feeAdapter;


    private ResultCallback2<Integer> resultCallback;

    public void setResultCallback(ResultCallback2<Integer> callback) {
        this.resultCallback = callback;
    }

    /**
     * All amounts are passed as preformatted strings and shown verbatim; they are only parsed to
     * decide visibility. disCountsAmount and valinPrice are stored under those keys and read back
     * into discountAmount and insurancePrice.
     */
    public static OfficialOrderBillInfoDialog newInstance(String payWay, String firstWeight, String firstWeightPrice, String overWeight,
                                                          String overWeightUnitPrice, String overWeightPrice, String couponPrice,
                                                          String disCountsAmount, String valinPrice, String otherPrice, String totalPrice) {
        Bundle bundle = new Bundle();
        bundle.putString("payWay",payWay);
        bundle.putString("firstWeight", firstWeight);
        bundle.putString("firstWeightPrice", firstWeightPrice);
        bundle.putString("overWeight", overWeight);
        bundle.putString("overWeightUnitPrice", overWeightUnitPrice);
        bundle.putString("overWeightPrice", overWeightPrice);
        bundle.putString("couponPrice", couponPrice);
        bundle.putString("disCountsAmount", disCountsAmount);
        bundle.putString("valinPrice", valinPrice);
        bundle.putString("otherPrice", otherPrice);
        bundle.putString("totalPrice", totalPrice);
        OfficialOrderBillInfoDialog dialog = new OfficialOrderBillInfoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            payWay = getArguments().getString("payWay","");
            firstWeight = getArguments().getString("firstWeight", "1");
            firstWeightPrice = getArguments().getString("firstWeightPrice", "");
            overWeight = getArguments().getString("overWeight", "");
            overWeightUnitPrice = getArguments().getString("overWeightUnitPrice", "");
            overWeightPrice = getArguments().getString("overWeightPrice", "");
            couponPrice = getArguments().getString("couponPrice", "");
            discountAmount = getArguments().getString("disCountsAmount", "");
            insurancePrice = getArguments().getString("valinPrice", "");
            otherPrice = getArguments().getString("otherPrice", "");
            totalPrice = getArguments().getString("totalPrice", "");
            // billBean is read as a Serializable under its own key. When it is null the fee list
            // below is left untouched.
            this.billBean = (OfficeOrderBillBean) getArguments().getSerializable("officeOrderBillBean");
        }

        // This is the list handed to the adapter. It is later refilled in place with clear and
        // addAll, followed by notifyDataSetChanged.
        billItems = new ArrayList<>();
        feeAdapter = new OfficeOrdFeeAdapter(billItems, activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        binding.rvFeeList.setLayoutManager(manager);
        binding.rvFeeList.setAdapter(feeAdapter);

        binding.tvPayWay.setText(payWay);

        if (billBean != null) {
            // A null fee list hides the RecyclerView. A non-null but empty list leaves it visible
            // with no rows.
            if (billBean.getBaseFeeList() != null) {
                binding.rvFeeList.setVisibility(View.VISIBLE);
                billItems.clear();
                billItems.addAll(billBean.getBaseFeeList());
                feeAdapter.notifyDataSetChanged();
            } else {
                binding.rvFeeList.setVisibility(View.GONE);
            }
        }

        binding.priceDetailLayout.setVisibility(View.VISIBLE);
        binding.tvTitle.setText("下单预估费用");
        binding.tvConfirm.setText("我知道了");

        // A row is hidden when its text is empty or parses to 0 or less. For example "0.00" hides
        // the first-weight row, while "8" shows "¥8".
        if (StringUtils.isEmpty(firstWeightPrice) || NumberUtils.parseDouble(firstWeightPrice) <= 0) {
            binding.firstWeightLayout.setVisibility(View.GONE);
        } else {
            binding.firstWeightLayout.setVisibility(View.VISIBLE);
            binding.tvFirstWeight.setText(String.format("首重(%skg)", firstWeight));
            binding.tvFirstWeightPrice.setText(String.format("¥%s", firstWeightPrice));
        }
        // The over-weight row needs all three values to be present and positive. With overWeight
        // "2", overWeightUnitPrice "5" and overWeightPrice "10", it reads "续重(2kg*5)" and "¥10".
        // If any one of them is "0", the row is hidden.
        if (StringUtils.isEmpty(overWeight) || StringUtils.isEmpty(overWeightUnitPrice) || StringUtils.isEmpty(overWeightPrice)
            || NumberUtils.parseDouble(overWeight) <= 0 || NumberUtils.parseDouble(overWeightUnitPrice) <= 0 || NumberUtils.parseDouble(overWeightPrice) <= 0) {
            binding.overWeightLayout.setVisibility(View.GONE);
        } else {
            binding.overWeightLayout.setVisibility(View.VISIBLE);
            binding.tvOverWeight.setText(String.format("续重(%skg*%s)", overWeight, overWeightUnitPrice));
            binding.tvOverWeightPrice.setText(String.format("¥%s", overWeightPrice));
        }
        // The coupon and discount amounts are shown with a leading minus, "-¥", because they
        // reduce the total. The insurance and other charges use a plain "¥".
        if (StringUtils.isEmpty(couponPrice) || NumberUtils.parseDouble(couponPrice) <= 0) {
            binding.couponLayout.setVisibility(View.GONE);
        } else {
            binding.couponLayout.setVisibility(View.VISIBLE);
            binding.tvCouponPrice.setText(String.format("-¥%s", couponPrice));
        }
        if (StringUtils.isEmpty(insurancePrice) || NumberUtils.parseDouble(insurancePrice) <= 0) {
            binding.insuranceLayout.setVisibility(View.GONE);
        } else {
            binding.insuranceLayout.setVisibility(View.VISIBLE);
            binding.tvInsurancePrice.setText(String.format("¥%s", insurancePrice));
        }
        if (StringUtils.isEmpty(discountAmount) || NumberUtils.parseDouble(discountAmount) <= 0) {
            binding.discountLayout.setVisibility(View.GONE);
        } else {
            binding.discountLayout.setVisibility(View.VISIBLE);
            binding.tvDiscountAmount.setText(String.format("-¥%s", discountAmount));
        }
        if (StringUtils.isEmpty(otherPrice) || NumberUtils.parseDouble(otherPrice) <= 0) {
            binding.otherPriceLayout.setVisibility(View.GONE);
        } else {
            binding.otherPriceLayout.setVisibility(View.VISIBLE);
            binding.tvOtherPrice.setText(String.format("¥%s", otherPrice));
        }

        final int orangeColor = AppContext.getColor(R.color.orange_ff7f02);
        // totalPrice is shown unconditionally. An empty total still produces the label with a bare
        // "¥". The second argument is the "¥"+total substring of the first, passed together with
        // the orange color.
        SpannableString string = SpanUtils.createLinkText("合计 ¥" + totalPrice, "¥" + totalPrice, orangeColor, null);
        binding.tvTotalPrice.setText(string);

        bindClickListeners();
    }


    @Override
    protected OfficialOrderBillInfoDialogLayoutBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return OfficialOrderBillInfoDialogLayoutBinding.inflate(inflater, parent, false);
    }

    /**
     * 绑定点击事件
     */
    public void bindClickListeners() {
        binding.ivClose.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        binding.tvConfirm.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getGravity() {
        // Gravity.BOTTOM places the dialog at the bottom edge. The width ratio of 1f and the
        // wrap-content height below size it to the full ratio and to its content.
        return Gravity.BOTTOM;
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}

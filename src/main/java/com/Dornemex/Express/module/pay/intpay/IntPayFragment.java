/*
 * Shows a pay screen for an order and loads the coupons that apply to it. onDataStart builds a
 * request from the arguments read in setupViews and the base detail price, and requestCoupons
 * posts it and parses the reply. The callback stores the list in couponList and in an
 * activity-scoped CouponViewModel, then rewrites the cost row of the base dataList with a coupon
 * description and tip. Tapping the coupon row reloads coupons when none are held, or opens a
 * chooser dialog whose pick updates that row and the price text.
 */
package com.Dornemex.Express.module.pay.intpay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.globalsents.coupon.CouponViewModel;
import com.Dornemex.Express.module.globalsents.dialog.GlobalCouponChooseDialog;
import com.Dornemex.Express.module.pay.basepay.FeedDetailPayFragment;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.eltara.widgets.toast.ToastUtil;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.List;

import com.eltara.utils.log.LogUtils;
import com.eltara.util.number.NumberUtils;
import com.Dornemex.Express.net.ResponseChecker;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntPayFragment extends FeedDetailPayFragment {

    /**
     * Coupons from the last load. It is null when nothing has loaded yet or the load gave no list.
     * getMaxCouponFee and onCouponClick read it.
     */
    private List<BillingDetailBean> couponList;

    /**
     * Filled in setupViews from the arguments. When the fragment came from newInstance those keys
     * are absent, so Bundle gives 0 here and null for companyCode.
     */
    private long expId;
    private String companyCode;

    /**
     * Created lazily from the activity's ViewModelProvider, so fragments of the same activity get
     * the same instance.
     */
    private CouponViewModel couponViewModel;

    public static IntPayFragment newInstance(FeedPageRouteBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        IntPayFragment fragment = new IntPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These keys must match the ones setupViews reads, expId and com, or the coupon request goes
     * out with defaults.
     */
    public static IntPayFragment newInstanceWithExpId(FeedPageRouteBean data, long expId, String companyCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        bundle.putLong("expId", expId);
        bundle.putString("com", companyCode);
        IntPayFragment fragment = new IntPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the first row typed cost is changed. Its description compares the best coupon fee with
     * the row's absolute price. The list is used only for its size, so three coupons give a tip to
     * view 3 usable coupons. The whole adapter is refreshed because the row position is not kept.
     */
    private void refreshCostDesc(List<BillingDetailBean> list) {
        double maxCouponFee = getMaxCouponFee();
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                FeedDetailBean.FeedDetailDataBean dataBean = dataList.get(i);
                if (dataBean == null) continue;
                if (TextUtils.equals(dataBean.getType(), "cost")) {
                    dataBean.setDesc(formatCouponDesc(maxCouponFee, Math.abs(dataBean.getPrice())));
                    dataBean.setTips("点击查看" +list.size() +"张可用的优惠券");
                    break;
                }
            }
        }
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void requestCoupons(ResultCallback2<List<BillingDetailBean>> callback, JSONObject data) {

        // Cancelling the loading dialog cancels every request queued under className, including
        // this one.
        showLoadingDialog("正在获取...", this::onCouponLoadingCancel);

        ApiRequest request = VolleyApi.request(
                "https://api.parcel.example/apicenter/card.dox",
                "intCoupon",
                data,
                "29",
                new VolleyApi.ResponseListener() {
                    @Override
                    public void onError(VolleyError error) {
                        dismissLoadingDialog();
                        ToastUtil.show("获取优惠券失败");
                        callback.callBack(null);
                    }

                    @Override
                    public void onResponse(JSONObject result) {
                        dismissLoadingDialog();
                        LogUtils.d(result.toString());
                        // Only a successful reply is parsed: Gson turns the data array into
                        // BillingDetailBean objects. A missing or empty array reaches the callback
                        // as null, the same as a network error.
                        if (ResponseChecker.isSuccess(result)) {
                            JSONArray dataArray = result.optJSONArray("data");
                            if (dataArray != null && dataArray.length() > 0) {
                                Type type = new TypeToken<List<BillingDetailBean>>() {
                                }.getType();
                                String dataJson = dataArray.toString();
                                List<BillingDetailBean> templateList = new GsonBuilder().create().fromJson(dataJson, type);
                                callback.callBack(templateList);
                            } else {
                                callback.callBack(null);
                            }
                        } else {
                            // A failure reply appends the server's message text to the fixed error
                            // prefix.
                            ToastUtil.show("获取优惠券失败：" +result.optString("message"));
                        }
                    }
                });

        ExpressApplication.getInstance().addToRequestQueue(request, className);
    }

    private void onCouponLoadingCancel(DialogInterface dialogInterface) {
        ExpressApplication.getInstance().cancelPendingRequests(className);
    }

    /**
     * Returns the largest absolute top limit fee among non-null coupons, or 0 when there are none.
     * For example, fees 300 and -500 give 500.
     */
    public double getMaxCouponFee() {
        double max = 0;

        if (couponList != null && !couponList.isEmpty()) {
            for (int i = 0; i < couponList.size(); i++) {
                CouponBean bean = couponList.get(i);
                if (bean == null) continue;
                max = Math.max(max, Math.abs(bean.getTop_limit_fee()));
            }
        }
        return max;
    }

    /**
     * Both values are in the smallest currency unit and are divided by 100 for display. When the
     * chosen fee reaches the maximum, e.g. 500 against 500, the text says the largest discount is
     * selected. When it is lower, e.g. 300 against 500, it reads as 3 deducted before formatting.
     * Any exception during formatting yields 0元.
     */
    public String formatCouponDesc(double maxCouponFee, double chooseMaxCouponFee) {

        try {
            if (maxCouponFee <= chooseMaxCouponFee) {
                return MessageFormat.format("已选最大优惠-{0}元", NumberUtils.formatDecimal(chooseMaxCouponFee / 100f, 2));
            } else {
                return MessageFormat.format("优惠券已抵扣-{0}元", NumberUtils.formatDecimal(chooseMaxCouponFee / 100f, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0元";
        }
    }


    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        if (getArguments() != null) {
            expId = getArguments().getLong("expId");
            companyCode = getArguments().getString("com");
        }
    }

    @Override
    public void onDataStart() {
        JSONObject data = new JSONObject();
        try {
            data.put("com", companyCode);
            // The price is sent only once the base detail bean is loaded.
            if (detailBean != null) data.put("price", detailBean.getOriginalprice());
            data.put("expid", expId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestCoupons(new ResultCallback2<List<BillingDetailBean>>() {
            @Override
            public void callBack(List<BillingDetailBean> list) {
                if (couponViewModel == null) {
                    couponViewModel = new ViewModelProvider(requireActivity()).get(CouponViewModel.class);
                }
                // The view model and couponList are set even for a null or empty list, so a failed
                // load clears earlier coupons. Only a non-empty list rewrites the cost row.
                couponViewModel.setCoupons(list);
                couponList = list;

                if (list == null || list.size() == 0) {
                    return;
                }
                refreshCostDesc(list);
            }
        }, data);
    }

    @Override
    public SpannableStringBuilder createPayButtonText() {
        return new SpannableStringBuilder("支付");
    }

    @Override
    public String getTipsText() {
        return null;
    }

    @Override
    public int getTipsColor() {
        return 0;
    }

    @Override
    public void onTipsClick() {

    }

    @Override
    public void onCouponClick(BaseQuickAdapter adapter, FeedDetailBean.FeedDetailDataBean dataBean, int position) {
        // With no coupons held, a tap retries the coupon request instead of opening the chooser.
        if (couponList == null || couponList.isEmpty()) {
            onDataStart();
            return;
        }
        if (couponViewModel == null) {
            couponViewModel = new ViewModelProvider(requireActivity()).get(CouponViewModel.class);
        }

        // The list is republished before the chooser opens, and the chooser is given the row's
        // current coupon id.
        couponViewModel.setCoupons(couponList);

        GlobalCouponChooseDialog dialog = GlobalCouponChooseDialog.newInstance(dataBean.getCouponid());
        dialog.setCallback(new ResultCallback2<BillingDetailBean>() {
            @Override
            public void callBack(BillingDetailBean billingDetailBean) {
                // A null pick is stored as coupon id 0 and fee 0. That sends the row to the branch
                // below that counts the available coupons.
                dataBean.setCouponid(billingDetailBean != null ? billingDetailBean.getId() : 0L);
                dataBean.setReChoose(true);
                dataBean.setNewCouponPrice(billingDetailBean != null ? billingDetailBean.getTop_limit_fee() : 0.0);
                if (dataBean.getNewCouponPrice() > 0) {
                    //选中了优惠券
                    try {
                        dataBean.setDesc(formatCouponDesc(getMaxCouponFee(), dataBean.getNewCouponPrice()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //没有选择任何优惠券
                    if (couponList == null || couponList.isEmpty()) {
                        dataBean.setDesc("暂无可用优惠券");
                    } else {
                        dataBean.setDesc(MessageFormat.format("有{0}张可用优惠券", couponList.size()));
                    }
                }
                // Only the tapped row is redrawn, since the description changed in place.
                adapter.notifyItemChanged(position);

                try {
                    // The shown price comes from originalPrice and the chosen fee through
                    // subtractAbs. It is divided by 100 and shown with two decimals and the 元
                    // suffix. If this throws, the previous price text stays.
                    setPriceText(NumberUtils.formatDecimal(subtractAbs(originalPrice, dataBean.getNewCouponPrice()) / 100.0, 2) + "元");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        dialog.show(getChildFragmentManager(), GlobalCouponChooseDialog.class.getSimpleName());
    }

}

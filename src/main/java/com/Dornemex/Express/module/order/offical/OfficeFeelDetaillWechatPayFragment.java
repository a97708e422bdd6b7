/*
 * Shows an order's price breakdown before the price is confirmed for WeChat Pay score (微信支付分)
 * deduction. newInstance packs the order id, sign, total and company code into the arguments.
 * setupViews reads the last three back before the base setup runs. loadPriceInfo sends them to
 * queryCoupon4Order and maps the returned baseInfo into a DispatchPriceBean, whose total is always
 * the passed-in one, then showPriceInfo rearranges the weight rows. Confirming goes through
 * PayEntry, and the PayConfirmEvent subscriber shows the outcome and leaves the page.
 */
package com.Dornemex.Express.module.order.offical;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.event.PayConfirmEvent;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatchorder.DispatchBillingDetailsForWechatPaymentFragment;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.pojo.resp.PriceDetailBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.DispatchPriceBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.Dornemex.Express.net.ResponseChecker;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付分支付前的费用明细页面
 */
public class OfficeFeelDetaillWechatPayFragment extends DispatchBillingDetailsForWechatPaymentFragment {

    /**
     * Total supplied by the caller; it is shown as the order total in place of any total in the
     * server reply.
     */
    private double totalPrice;
    /**
     * Sent both in the price query and in the pay confirmation.
     */
    private String sign;
    private String companyCode;


    /**
     * The id goes under "data" and the company code under "com"; setupViews reads back only
     * totalprice, sign and com.
     */
    public static OfficeFeelDetaillWechatPayFragment newInstance(long expId, String sign, double totalPrice, String companyCode) {
        OfficeFeelDetaillWechatPayFragment fragment = new OfficeFeelDetaillWechatPayFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("data", expId);
        bundle.putDouble("totalprice", totalPrice);
        bundle.putString("sign", sign);
        bundle.putString("com", companyCode);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Confirms with the sign taken from the arguments; onConfirmResult handles the PayConfirmEvent
     * that carries the result.
     */
    @Override
    protected void requestWeChatPay(long expId, String ppCode) {
        PayEntry.confirmPay(activity, expId, sign, className);
    }

    @Override
    protected SpannableStringBuilder buildSmallTipText() {
        return new SpannableStringBuilder("确认并支付");
    }

    /**
     * Shows loading, posts expid, sign, com, channel and totalprice, and fills the price rows from
     * the reply.
     */
    @Override
    protected void loadPriceInfo() {
        showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", expId);
            jsonObject.put("sign", sign);
            jsonObject.put("com", companyCode);
            jsonObject.put("channel", "APP");


            jsonObject.put("totalprice", totalPrice);

        } catch (JSONException e) {
            // JSONObject.put rejects a NaN or infinite totalprice with JSONException; the trace is
            // printed and the request still goes out with the keys already put.
            e.printStackTrace();
        }


        sendRequest("https://p.example/apicenter/card.dox", "queryCoupon4Order", jsonObject, new VolleyApi.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                ToastUtil.showError("获取数据失败,服务器错误");
                showServerErrorView();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Loading ends on every reply that arrives, including failed and expired ones.
                showContent();
                if (ResponseChecker.isSuccess(response)) {
                    Gson gson = new GsonBuilder().create();
                    JSONObject baseinfo = response.optJSONObject("baseInfo");
                    // Without baseInfo nothing is filled in and no message is shown.
                    if (baseinfo != null) {
                        PriceDetailBean priceDetailInfo = gson.fromJson(baseinfo.toString(), PriceDetailBean.class);
                        DispatchPriceBean dispatchPriceBean = new DispatchPriceBean();
                        dispatchPriceBean.setFirstprice(priceDetailInfo.getFirstprice());
                        dispatchPriceBean.setOverprice(priceDetailInfo.getOverprice());
                        // The float freight becomes a string by concatenation, e.g. 12.5f gives
                        // "12.5".
                        dispatchPriceBean.setFreight(priceDetailInfo.getFreight() + "");
                        dispatchPriceBean.setOtherprice(priceDetailInfo.getOtherfee());
                        dispatchPriceBean.setValinspay(priceDetailInfo.getValinspay());
                        dispatchPriceBean.setValins(priceDetailInfo.getValins());
                        //总价取自传入的参数
                        dispatchPriceBean.setTotalprice(totalPrice);
                        dispatchPriceBean.setOverWeightPrice(priceDetailInfo.getOverweight());
                        showPriceInfo(dispatchPriceBean);
                    }
                } else if (ResponseChecker.isLoginExpired(response)) {
                    // Expired login shows the login dialog instead of an error toast.
                    showLoginExpiredDialog();
                } else if (ResponseChecker.isError(response)) {
                    // The server's message is appended, e.g. "获取数据失败," followed by the message
                    // text.
                    ToastUtil.showError("获取数据失败," + response.optString("message"));
                }

            }
        });
    }

    /**
     * Lets the base class fill its rows first, then decides between a single freight row and
     * separate first-weight and extra-weight rows.
     */
    @Override
    public void showPriceInfo(DispatchPriceBean priceBean) {
        super.showPriceInfo(priceBean);
        // 0 means no freight and falls through to the first-weight layout.
        float freight = priceBean.getFreight();

        //是否有续重价格
        if (priceBean.getOverprice() > 0) {
            secondWeightLayout.setVisibility(View.VISIBLE);
            secondWeightPriceText.setText(priceBean.getOverprice() + "元");
        } else {
            secondWeightLayout.setVisibility(View.GONE);
        }
        //运费与首重加续重不一致时直接显示运费
        if (freight != 0 && Math.round(freight * 100) != Math.round((priceBean.getFirstprice() + priceBean.getOverprice()) * 100)) {
            // Compared in cents: freight 15, first weight 10 and extra weight 3 gives 15 ≠
            // 13, so only "运费 15元" is shown and the extra-weight row is hidden.
            firstWeightLayout.setVisibility(View.VISIBLE);
            firstWeightPriceText.setText(priceBean.getFreight() + "元");
            firstWeightLabel.setText("运费");
            secondWeightLayout.setVisibility(View.GONE);
        } else {
            // Reached when freight is 0 or matches first plus extra weight to the cent, e.g.
            // freight 13 with 10 + 3, so both parts are listed.
            firstWeightLabel.setText("首重");
            firstWeightLayout.setVisibility(View.VISIBLE);
            firstWeightPriceText.setText(priceBean.getFirstprice() + "元");
            secondWeightLayout.setVisibility(priceBean.getOverprice() > 0 ? View.VISIBLE : View.GONE);
        }

        // The tip set in setupViews is always shown here, centred and in red.
        tipsText.setVisibility(View.VISIBLE);
        tipsText.setGravity(Gravity.CENTER);
        tipsText.setTextColor(AppContext.getColor(R.color.red_ff0000));
    }

    /**
     * The arguments are read before super.setupViews, so sign, totalPrice and companyCode are
     * already set when the base setup runs.
     */
    @Override
    protected void setupViews(View view) {
        if (getArguments() != null) {
            totalPrice = getArguments().getDouble("totalprice");
            sign = getArguments().getString("sign");
            companyCode = getArguments().getString("com");
        }
        super.setupViews(view);
        tipsText.setText("若对价格有疑问，请先联系快递员再支付费用超过微信支付分免密支付最大限额，需手动支付");
    }

    @Subscribe
    public void onConfirmResult(PayConfirmEvent event) {
        if (event.isSuccess()) {
            // The dialog is built on the activity and goBack runs right after it, so the notice
            // outlives this fragment.
            DialogUtils.showAlertDialog(activity, "已确认价格",
                    "快递单号有第一条在途中的物流信息时，会由微信支付分发起扣款", "我知道了", null, null);
            goBack();
        } else {
            ToastUtil.show("确认价格失败");
        }
    }


}

package com.Dornemex.Express.module.pay.basepay;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.globalsents.dialog.GlobalCouponChooseDialog;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.pay.coupon.CommonCouponDialogChoose;
import com.Dornemex.Express.module.pay.coupon.CouponRouteBean;
import com.Dornemex.Express.module.pay.feedshow.FeedDetailFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDataExtBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页面基类，子类需实现支付按钮与tips相关的抽象方法
 */
public abstract class FeedDetailPayFragment extends FeedDetailFragment {
    protected TextView tipsView;
    protected FeedDetailBean detailBean;
    protected TextView payButton;

    @Override
    protected void handleFeedDetail(final FeedDetailBean detailBean) {
        this.detailBean = detailBean;
        onDataStart();
        if ("2".equals(getCurrentType()) || "3".equals(getCurrentType())) {
            payWay = detailBean.getPayway();
            onBeforeDataUpdate(); //填充操作按钮文案
            showContent();
            try {
                final List<FeedDataExtBean> data_ext = detailBean.getData_ext();
                if (data_ext == null || data_ext.isEmpty()) {
                    showErrorView(R.drawable.bg_no_server_error, "服务器错误", "请稍后重试");
                    return;
                }
                double sumAmount = 0;//多单总金额
                dataList.clear();
                int size = data_ext.size();
                for (int i = 0; i < size; i++) {//遍历外层父分类
                    FeedDataExtBean feedDataExtBean = data_ext.get(i);
                    if (feedDataExtBean == null
                            || !"2".equalsIgnoreCase(feedDataExtBean.getPaystatus())
                            || feedDataExtBean.getData() == null || feedDataExtBean.getData().isEmpty()) {
                        continue;
                    }
                    sumAmount = sumAmount + feedDataExtBean.getTotalprice();
                    if (!dataList.isEmpty()) {
                        FeedDetailBean.FeedDetailDataBean lineItemBean = new FeedDetailBean.FeedDetailDataBean();
                        lineItemBean.setType("line");
                        dataList.add(lineItemBean);
                    }
                    dataList.addAll(feedDataExtBean.getData());
                }
                originalPrice = sumAmount;// 重算价格时使用【分】
                couponable = 0;// 优惠券数量
                setPriceText(MessageFormat.format("{0}元", NumberUtils.formatDecimal(sumAmount / 100.0, 2)));
                recyclerView.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (detailBean.isSuccess() && detailBean.getData() != null) {
                payWay = detailBean.getPayway();
                onBeforeDataUpdate(); //填充操作按钮文案

                showContent();

                try {
                    originalPrice = detailBean.getOriginalprice(); // 重算价格时使用【分】
                    couponable = detailBean.getCouponable();   // 优惠券数量
                    setPriceText(MessageFormat.format("{0}元", NumberUtils.formatDecimal(detailBean.getTotalprice() / 100.0, 2)));
                } catch (Exception e) {
                    e.printStackTrace();
                    setPriceText(MessageFormat.format("{0}元", detailBean.getTotalprice() / 100.0));
                }
                dataList.clear();
                dataList.addAll(detailBean.getData());
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                showErrorView(R.drawable.bg_no_server_error, "服务器错误", "请稍后重试");
            }
        }
    }

    protected void onDataStart() {
    }

    /**
     * 获取支付按钮文案
     */
    public abstract SpannableStringBuilder createPayButtonText();

    /**
     * 获取tips文案
     */
    public abstract String getTipsText();

    /**
     * 获取tips颜色
     */
    @ColorInt
    public abstract int getTipsColor();

    /**
     * tips点击
     */
    public abstract void onTipsClick();

    @Override
    protected void onBeforeDataUpdate() {
        if (payButton != null) {
            payButton.setText(createPayButtonText());
        }
        if (tipsView != null) {
            tipsView.setText(getTipsText());
            tipsView.setTextColor(getTipsColor());
        }
    }


    private long getCostCouponId() {
        long couponId = 0;
        if (getDataList() != null && !getDataList().isEmpty()) {
            for (FeedDetailBean.FeedDetailDataBean itemData : getDataList()) {
                if ("cost".equals(itemData.getType())) {
                    couponId = itemData.getCouponid();
                    break;
                }
            }
        }
        return couponId;
    }

    @Override
    protected FeedDetailAdapter createAdapter() {
        return new FeedDetailAdapter(dataList);
    }

    @Override
    @ColorInt
    protected int getDefaultTextColor() {
        return AppContext.getColor(R.color.orange_ff7f02);
    }

    protected boolean isPayPage() {
        return true;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        //监听列表
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                int viewType = adapter.getItemViewType(position);
                if (viewType == 1) {//优惠券类型item
                    FeedDetailBean.FeedDetailDataBean dataBean =
                            (FeedDetailBean.FeedDetailDataBean) adapter.getItem(position);
                    if (dataBean == null) {
                        return;
                    }
                    onCouponClick(adapter, dataBean, position);
                }
            }
        });

        //创建支付按钮
        createPayButton();
        //创建tips
        createTipsView();
        //调整下列表
        adjustListLayout();
    }

    public void onCouponClick(BaseQuickAdapter adapter, FeedDetailBean.FeedDetailDataBean dataBean, int position) {
        CouponRouteBean couponRouteBean = new CouponRouteBean();
        couponRouteBean.setCouponId(dataBean.getCouponid());

        couponRouteBean.setExpid(getExpId());
        couponRouteBean.setSign(getSign());
        CommonCouponDialogChoose dialogCoupon = CommonCouponDialogChoose.newInstance(couponRouteBean);
        dialogCoupon.setCallback(new ResultCallback2<BillingDetailBean>() {
            @Override
            public void callBack(BillingDetailBean item) {
                long couponId = item != null ? item.getId() : 0;
                dataBean.setCouponid(couponId);
                dataBean.setReChoose(true);
                dataBean.setNewCouponPrice(item != null ? item.getTop_limit_fee() : 0);
                if (dataBean.getNewCouponPrice() > 0) {
                    try {
                        String price = NumberUtils.formatDecimal(dataBean.getNewCouponPrice() / 100.0, 2);
                        dataBean.setDesc(MessageFormat.format(
                                Math.abs(dataBean.getPrice()) <= dataBean.getNewCouponPrice() ?
                                        "已选最大优惠-{0}元" : "优惠券已抵扣-{0}元",
                                price));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (couponable > 0) {// 无优惠券选项
                    dataBean.setDesc(MessageFormat.format("有{0}张可用优惠券", couponable));
                } else {
                    dataBean.setDesc("暂无可用优惠券");
                }
                adapter.notifyItemChanged(position);
                try {
                    setPriceText(MessageFormat.format("{0}元", NumberUtils.formatDecimal(subtractAbs(originalPrice, dataBean.getNewCouponPrice()) / 100.0, 2)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogCoupon.show(getChildFragmentManager(), GlobalCouponChooseDialog.class.getSimpleName());

    }


    /**
     * 获取微信支付数据并发起微信支付
     */
    public void requestWeChatPay() {
        final JSONObject params = new JSONObject();
        try {
            params.put("expid", getExpId());                  // 运单expid
            params.put("payway", "KDWEIXINAPP");  // 支付方式
            params.put("tradetype", "APP");   // 支付类型
            params.put("sign", getSign());
            params.put("couponid", getCostCouponId()); //优惠券id
            //将当前的类型传给后台
            if (StringUtils.isNotEmpty(getCurrentType())) {
                params.put("current_type", getCurrentType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .getPayInfo(MessageRequestParams.buildSignedBody("payinfoV2", params))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, "支付中", true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(className);
                            }
                        })))
                .subscribe(new CommonObserver<OrderPayInfoBean>() {
                    @Override
                    protected void onSuccess(OrderPayInfoBean base) {
                        if (base.isSuccess()) {
                            OrderPayInfoBean.AppWxPayReq appwxpayreq = base.getAppwxpayreq();
                            if (appwxpayreq != null && StringUtils.isNotEmpty(appwxpayreq.getPrepayid())
                                    && StringUtils.isNotEmpty(appwxpayreq.getNonceStr())
                                    && StringUtils.isNotEmpty(appwxpayreq.getTimeStamp())) {
                                GolbalCache.setLastRequestWeChatPayJson(params);
                                // 发起微信支付
                                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(appwxpayreq.getAppId(),
                                        appwxpayreq.getPartnerId(),
                                        appwxpayreq.getSign(),
                                        appwxpayreq.getPackageValue(),
                                        appwxpayreq.getPrepayid(),
                                        appwxpayreq.getNonceStr(),
                                        appwxpayreq.getTimeStamp()));
                            } else if (payWay == 3 && appwxpayreq == null) {// 微信支付分免密支付，appwxpayreq为空
                                ToastUtil.show("微信支付分免密支付成功");
                                goBack();
                            } else {
                                ToastUtil.show("支付数据异常");
                            }
                        } else {
                            if (base.isTokenInvalide()) {// token失效
                                showLoginExpiredDialog();
                            } else {
                                GolbalCache.setLastRequestWeChatPayJson(null);
                                ToastUtil.show("获取支付数据失败," + base.getMessage());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("获取支付数据失败");
                    }
                });
    }

    /**
     * 调整列表布局
     */
    protected void adjustListLayout() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        params.bottomToTop = R.id.id_pay_button_tips;
        params.bottomMargin = DensityUtils.dp2px(20.0F);
        recyclerView.setLayoutParams(params);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 微信支付成功
     */
    @Subscribe
    public void onEventPayResult(final PayResultEvent event) {
        EventTracker.track("info_c_app_order_wechatpay_paysuccess");
        //跳转到支付成功页
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setExpId(getExpId());
        payResultBean.setIconRes(R.drawable.ico_pay_result_success);
        payResultBean.setTitle("支付成功");
        payResultBean.setContent("在线支付" + getPayDesc());
        FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame,
                PayResultFragment.newInstance(payResultBean), true);
    }

    /**
     * 支付方式文案：payWay 3 为微信支付分，其余走微信支付
     */
    protected String getPayDesc() {
        return payWay == 3 ? "（微信支付分）" : "（微信支付）";
    }

    /**
     * 创建支付按钮
     */
    protected void createPayButton() {
        payButton = new TextView(activity);
        payButton.setId(R.id.id_pay_button);
        payButton.setTextSize(17);
        payButton.setBackgroundResource(R.drawable.dialog_button_2_right);
        payButton.setGravity(Gravity.CENTER);
        payButton.setText(createPayButtonText());
        payButton.setTextColor(AppContext.getColor(R.color.white));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, DensityUtils.dp2px(48.0F));
        layoutParams.bottomToBottom = R.id.cl_root_layout;
        layoutParams.startToStart = R.id.cl_root_layout;
        layoutParams.endToEnd = R.id.cl_root_layout;
        layoutParams.bottomMargin = DensityUtils.dp2px(20.0F);
        layoutParams.leftMargin = DensityUtils.dp2px(20.0F);
        layoutParams.rightMargin = DensityUtils.dp2px(20.0F);
        payButton.setLayoutParams(layoutParams);
        rootLayout.addView(payButton);
        payButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (WxApiRegister.getInstance().getApi().isWXAppInstalled()) {
                    requestWeChatPay(); //发起微信支付
                } else {
                    ToastUtil.show("很抱歉，您未安装微信，无法发起支付");
                }
            }
        });
    }

    /**
     * 创建tips提示
     */
    protected void createTipsView() {
        tipsView = new TextView(activity);
        tipsView.setId(R.id.id_pay_button_tips);
        tipsView.setTextSize(12);
        tipsView.setGravity(Gravity.CENTER);
        String tipsMsg = getTipsText();
        tipsView.setText(tipsMsg);
        tipsView.setTextColor(getTipsColor());
        ConstraintLayout.LayoutParams tipsParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        tipsParams.bottomToTop = R.id.id_pay_button;
        tipsParams.startToStart = R.id.cl_root_layout;
        tipsParams.endToEnd = R.id.cl_root_layout;
        tipsParams.bottomMargin = DensityUtils.dp2px(10.0F);
        tipsParams.leftMargin = DensityUtils.dp2px(20.0F);
        tipsParams.rightMargin = DensityUtils.dp2px(20.0F);
        tipsView.setLayoutParams(tipsParams);
        rootLayout.addView(tipsView);
        tipsView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onTipsClick();
            }
        });
        //tips是否显示
        tipsView.setVisibility(StringUtils.isNotEmpty(tipsMsg) ? View.VISIBLE : View.GONE);
    }

}

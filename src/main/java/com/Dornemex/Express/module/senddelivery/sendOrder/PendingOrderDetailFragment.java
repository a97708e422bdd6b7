/*
 * Shows one pending order's detail by its expId and offers cancel and dispatch actions. initViews
 * reads the id from the arguments, looks up the views and starts an auto-refresh, which triggers
 * onRefresh to load the detail. showOrderDetail resets the action area, then re-shows the cancel
 * and dispatch buttons with the bean attached as a tag. Cancel calls the API with the expId field
 * and closes the page on success. Dispatch first looks up a special courier and then opens either
 * the dispatch activity or the QR fragment.
 */
package com.Dornemex.Express.module.senddelivery.sendOrder;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.FullResultCallback;
import com.Dornemex.Express.model.MarketChangeBean;
import com.Dornemex.Express.module.dispatch.model.CourierQueryService;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderDetailBean;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.scrollview.FlexibleScrollView;
import com.eltara.widgets.tv.countdown.CountTimeView;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

public class PendingOrderDetailFragment extends BaseTitleFragment implements OnRefreshListener {

    protected static final String SIGN_KEY = "sign";
    protected static final String EXP_ID_KEY = "exp_id";

    protected TextView sendPeopleInfoView;
    protected TextView receivePeopleInfoView;
    protected TextView leavingMessageView;
    protected TextView currentStateView;
    protected CountTimeView costTimeView;
    protected TextView createTimeView;
    protected TextView tipsView;
    protected TextView firstButton;
    protected TextView middleButton;
    protected TextView rightButton;
    protected ImageView closeTipsView;

    protected String orderSign;
    /**
     * Stays 0 when the fragment was created without arguments, so the detail and cancel requests
     * would then be sent for id 0.
     */
    protected Long expId = 0L;

    private SmartRefreshLayout refreshLayout;
    protected FlexibleScrollView scrollView;

    /**
     * Use this factory rather than the constructor so the id survives in the arguments bundle that
     * initViews reads.
     */
    public static PendingOrderDetailFragment newInstance(long expId) {
        Bundle args = new Bundle();
        args.putLong(EXP_ID_KEY, expId);
        PendingOrderDetailFragment fragment = new PendingOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            expId = getArguments().getLong(EXP_ID_KEY);
        }
        // Both lookups must run before startRefresh, which uses refreshLayout set in bindDetailViews,
        // and before any detail is shown.
        bindStateViews(view);
        bindDetailViews(view);
        startRefresh();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framgent_pending_order_detail;
    }

    @Override
    public String getTitleText() {
        return "订单详情";
    }

    private void bindStateViews(View view) {
        currentStateView = view.findViewById(R.id.tv_order_current_state);
        costTimeView = view.findViewById(R.id.tv_order_have_cost_time);
        tipsView = view.findViewById(R.id.tv_order_tips);
        firstButton = view.findViewById(R.id.tv_order_first_btn);
        middleButton = view.findViewById(R.id.tv_order_middle_btn);
        rightButton = view.findViewById(R.id.tv_order_right_btn);
    }

    private void bindDetailViews(View view) {
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        scrollView = view.findViewById(R.id.scrollview_market_order);
        sendPeopleInfoView = view.findViewById(R.id.tv_send_people_info);
        receivePeopleInfoView = view.findViewById(R.id.tv_receive_people_info);
        leavingMessageView = view.findViewById(R.id.tv_leaving_message);
        createTimeView = view.findViewById(R.id.tv_order_create_time);
        closeTipsView = view.findViewById(R.id.iv_close_tips);
    }

    /**
     * Clears the listeners, hides all three buttons and stops the countdown so that nothing from
     * an earlier render stays active. Callers must re-show and re-wire the buttons they need after
     * calling it.
     */
    protected void resetActionArea() {
        tipsView.setOnClickListener(null);
        firstButton.setOnClickListener(null);
        middleButton.setOnClickListener(null);
        rightButton.setOnClickListener(null);
        firstButton.setVisibility(View.GONE);
        middleButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        tipsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        costTimeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        costTimeView.stop();
        firstButton.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        middleButton.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        rightButton.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        // Resets only the countdown's style; its text is left as the caller set it.
        costTimeView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.grey_878787));
        costTimeView.setTextSize(14);
    }

    /**
     * 1.刷新界面
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The request always uses the expId field, so every refresh reloads the same order.
        ExpressApi.queryPendOrderDetail(expId, new CommonObserver<BaseDataResult<PendOrderDetailBean>>() {

            @Override
            protected void onSuccess(BaseDataResult<PendOrderDetailBean> orderDetailBeanBaseDataResult) {

                // Success responses go through the helper below, which still checks the result's
                // own success flag.
                a(orderDetailBeanBaseDataResult);
            }

            @Override
            protected void onError(String err) {
                // Ends the pull-to-refresh animation as failed so the spinner doesn't stay visible
                // after a network error.
                stopRefresh(false);
                showWarning("系统异常，请稍候重试");
            }

            protected void a(BaseDataResult<PendOrderDetailBean> result) {
                // Stops the refresh with the result's success flag before branching, so every
                // outcome ends the animation.
                stopRefresh(result.isSuccess());
                if (result.isSuccess()) {
                    showWarning("获取订单详情成功");
                    showOrderDetail(result.getData());
                } else if (result.isTokenInvalide()) {
                    showLoginDialog();
                } else {
                    showWarning("系统异常," + result.getMessage());
                }
            }
        });
    }

    /**
     * 2.拿到详情
     */
    protected void showOrderDetail(PendOrderDetailBean e) {

        // Each party block has two lines. The first line is the name, phone and newline at 16sp;
        // the second line is the address at the view's default size.
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(StringUtils.nullToEmpty(e.getSendName())).append(" ").
                append(StringUtils.nullToEmpty(e.getSendphone())).append("\n");
        // The span covers only the text present at this point. Because it is INCLUSIVE_EXCLUSIVE,
        // text appended later at its end is not covered. For example, "Li 138…\n" is 16sp and the
        // province-to-address line that follows keeps the normal size.
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(16.0f)), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.append(StringUtils.nullToEmpty(e.getSendprovince())).append(" ").
                append(StringUtils.nullToEmpty(e.getSendcity())).append(" ").
                append(StringUtils.nullToEmpty(e.getSendcounty())).append(" ").
                append(StringUtils.nullToEmpty(e.getSendaddress()));
        sendPeopleInfoView.setText(span);
        // A new builder is needed because the first one is now owned by the sender view.
        span = new SpannableStringBuilder();
        span.append(StringUtils.nullToEmpty(e.getRecName())).append(" ").
                append(StringUtils.nullToEmpty(e.getRecphone())).append("\n");
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(16.0f)), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.append(StringUtils.nullToEmpty(e.getRecprovince())).append(" ").
                append(StringUtils.nullToEmpty(e.getReccity())).append(" ").
                append(StringUtils.nullToEmpty(e.getReccounty())).append(" ").
                append(StringUtils.nullToEmpty(StringUtils.nullToEmpty(e.getRecaddress())));
        receivePeopleInfoView.setText(span);

        leavingMessageView.setText(StringUtils.nullToEmpty(e.getRemark()));

        currentStateView.setText("待寄出");
        // Set before resetActionArea, which stops the countdown but keeps this text.
        costTimeView.setText("订单正在等待寄出");

        // Must run before the buttons below are configured, or it would hide them again. The
        // middle button stays hidden.
        resetActionArea();
        rightButton.setText("立刻寄出");
        rightButton.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.white));
        rightButton.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
        rightButton.setVisibility(View.VISIBLE);

        rightButton.setOnClickListener(deliverClickListener);
        // The bean travels as the tag so deliverClickListener can read it back from the clicked
        // view.
        rightButton.setTag(e);
        //取消
        firstButton.setTag(e);
        firstButton.setText("取消订单");
        firstButton.setVisibility(View.VISIBLE);
        firstButton.setOnClickListener(cancelClickListener);

        // Formats the create time with the pattern given, for example 2023/05/01 09:30.
        createTimeView.setText(DateTimeUtils.formatTime(e.getCreateTime(), "yyyy/MM/dd HH:mm"));

    }

    public void startRefresh() {
        // Triggers the refresh after a 150 ms delay, which calls onRefresh and starts the detail
        // request.
        refreshLayout.autoRefresh(150);
    }

    public void stopRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    /**
     * The instanceof check ignores taps that come before showOrderDetail has set a detail bean as
     * the tag.
     */
    protected DebouncedClickListener deliverClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            Object bean = v.getTag();
            if (bean instanceof PendOrderDetailBean) {
                PendOrderDetailBean detail = (PendOrderDetailBean) bean;
                deliverOrder(detail);
            }
        }
    };

    protected DebouncedClickListener cancelClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            // Cancels using the expId field, not the tag set on the first button.
            ExpressApi.cancelPrepOrder(expId, new CommonObserver<BaseDataResult>() {
                @Override
                protected void onSuccess(BaseDataResult baseDataResult) {
                    a(baseDataResult);
                }

                @Override
                protected void onError(String err) {
                    stopRefresh(false);
                    showWarning("系统异常，请稍候重试");
                }

                protected void a(BaseDataResult result) {
                    // Ends any running refresh animation with the cancel result's flag.
                    stopRefresh(result.isSuccess());
                    if (result.isSuccess()) {
                        showWarning("取消订单成功");
                        // Posts a MarketChangeBean so EventBus subscribers can react to the
                        // cancellation before this page closes.
                        EventBus.getDefault().post(new MarketChangeBean());
                        closePage();
                    } else if (result.isTokenInvalide()) {
                        showLoginDialog();
                    } else {
                        showWarning("系统异常," + result.getMessage());
                    }
                }
            });
        }
    };

    /**
     * 3.1下单
     */
    private void deliverOrder(PendOrderDetailBean detail) {
        // A found courier leads to the dispatch page. A failure or a warning both fall back to the
        // ordinary QR flow, so the user can always go on sending.
        CourierQueryService.querySpecialCourier(activity, requestTag, new FullResultCallback<SpecialCourierBean>() {
            @Override
            public void onSuccess(SpecialCourierBean choice) {
                showDeliverPage(choice, detail);
            }

            @Override
            public void onFailure(String error) {
                openNormalDispatch(detail);
            }

            @Override
            public void onWarning(String warning) {
                openNormalDispatch(detail);
            }
        });
    }

    /**
     * 3.2寄出
     */
    private void showDeliverPage(final SpecialCourierBean e, PendOrderDetailBean orderDetail) {
        // Packs the order detail and the chosen courier into one bundle for the dispatch activity.
        PendingOrderUtils.startDispatchActivity(activity, PendingOrderUtils.buildDispatchBundle(orderDetail, e));
    }

    /**
     * 3.3跳转下单
     */
    private void openNormalDispatch(PendOrderDetailBean bean) {
        PendingOrderUtils.openQrFragment(activity, bean);
    }
}

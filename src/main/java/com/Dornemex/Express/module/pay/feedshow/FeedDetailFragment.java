/*
 * Shows the itemised fee breakdown of one order in a vertical list with a total-price footer.
 * Arguments carry a FeedPageRouteBean under the key "data". setupViews parses it, builds the list
 * and footer, shows loading and requests price info half a second later. The response refills
 * dataList and the footer total, and keeps payWay, originalPrice and couponable for subclasses
 * that override hooks such as createAdapter, onBeforeDataUpdate and createFooterView.
 */
package com.Dornemex.Express.module.pay.feedshow;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.pay.basepay.FeedDetailAdapter;
import com.Dornemex.Express.module.pay.basepay.FeedDetailForShowAdapter;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDataExtBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import com.eltara.util.number.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

/**
 * @Description: 展示数据
 */

public class FeedDetailFragment extends TitleBaseFragment {

    /**
     * Created once in setupViews before the adapter, which receives it; handleFeedDetail clears
     * and refills this same instance rather than replacing it.
     */
    protected List<FeedDetailBean.FeedDetailDataBean> dataList;

    protected RecyclerView recyclerView;

    protected ConstraintLayout rootLayout;

    /**
     * Set in createFooterView and null until the footer exists, which is why setPriceText and
     * getPriceText check it.
     */
    private TextView priceView;

    //原始费用 没优惠前
    protected double originalPrice;

    //支付方式
    protected int payWay;

    // 是否支持使用优惠券
    protected int couponable;

    /**
     * @see FeedPageRouteBean
     */
    @NonNull
    private FeedPageRouteBean routeBean = null;


    /**
     * 创建参数，把{@link FeedPageRouteBean}放进bundle里
     */
    public static Bundle createArguments(FeedPageRouteBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        return bundle;
    }

    /**
     * Rejects missing route data and any expid of zero or below with IllegalArgumentException, so
     * a price request is never built without a positive expid.
     */
    private void parseRouteBean(Bundle arguments) {
        routeBean = arguments.getParcelable("data");
        if (routeBean == null || routeBean.getExpid() <= 0) {
            throw new IllegalArgumentException("FeedPageRouteBean 参数异常");
        }
    }

    public static FeedDetailFragment newInstance(FeedPageRouteBean data) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        FeedDetailFragment fragment = new FeedDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }


    /**
     * Subtracts the magnitude of b whatever its sign, e.g. subtractAbs(10, -3) and subtractAbs(10,
     * 3) both give 7.
     */
    public double subtractAbs(double a, double b) {
        return a - Math.abs(b);
    }

    /**
     * Subclasses override this to swap the row adapter; it runs after dataList exists.
     */
    protected FeedDetailAdapter createAdapter() {
        return new FeedDetailForShowAdapter(dataList);
    }

    /**
     * Hook called by handleFeedDetail after payWay is set and before the rows are replaced; empty
     * here.
     */
    protected void onBeforeDataUpdate() {

    }

    public void setPriceText(String text) {
        if (priceView != null) {
            priceView.setText(text);
        }
    }

    public String getCurrentType() {
        return routeBean.getCurrentType();
    }

    public long getDispatchId() {
        return routeBean.getDispatchId();
    }

    public List<FeedDetailBean.FeedDetailDataBean> getDataList() {
        return dataList;
    }

    public String getSourceType() {
        return routeBean.getContent();
    }

    @ColorInt
    protected int getDefaultTextColor() {
        return com.eltara.util.AppContext.getColor(R.color.black_333);
    }

    protected View createFooterView(ViewGroup parent) {
        // Inflated against the list's parent without attaching, then added by setupViews as the
        // adapter footer; it also stores priceView for the price setters.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.footer_feed_detail, parent, false);
        ((TextView) footerView.findViewById(R.id.tv_fee_label)).setTextColor(getDefaultTextColor());
        priceView = footerView.findViewById(R.id.tv_feed_desc);
        priceView.setTextColor(getDefaultTextColor());
        return footerView;
    }

    public String getPriceText() {
        // Pulls the price out of the shown text and strips any minus sign; returns an empty string
        // before the footer exists.
        return priceView != null ? StringUtils.getPriceFromString(priceView.getText().toString()).replaceAll("-", "") : "";
    }

    public String getPayType() {
        return routeBean.getPayway();
    }

    public long getExpId() {
        return routeBean.getExpid();
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getSign() {
        return routeBean.getSign();
    }

    /**
     * Sends expid, sign and dispatchid, adding current_type only when it is non-empty, as a signed
     * body under the priceinfo action. Success goes to handleFeedDetail, and any failure shows the
     * server-error view.
     */
    public void requestPriceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("expid", getExpId());
            json.put("sign", getSign());
            json.put("dispatchid", getDispatchId());
            if (StringUtils.isNotEmpty(getCurrentType())) {
                json.put("current_type", getCurrentType());
            }
        } catch (JSONException e) {
            // A put failure is only logged, so the request still goes out with the fields added so
            // far.
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .getPriceInfo(MessageRequestParams.buildSignedBody("priceinfo", json))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<FeedDetailBean>() {
                    @Override
                    protected void onSuccess(FeedDetailBean bean) {
                        handleFeedDetail(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        showErrorView(R.drawable.bg_no_server_error, "服务器错误", "请稍后重试");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    protected void handleFeedDetail(FeedDetailBean feedDetail) {
        // Only a successful response that has data is shown; otherwise the same server-error view
        // as a network failure appears.
        if (feedDetail.isSuccess() && feedDetail.getData() != null) {
            payWay = feedDetail.getPayway();
            onBeforeDataUpdate();
            showContent();
            // Clearing first makes a retry replace the rows instead of appending to them.
            dataList.clear();
            dataList.addAll(feedDetail.getData());
            double sub;
            // With extra-fee entries the total starts from payprice and adds each paid entry;
            // without them it is just totalprice.
            if (feedDetail.getData_ext() != null && !feedDetail.getData_ext().isEmpty()) {
                sub = feedDetail.getPayprice();
                int size = feedDetail.getData_ext().size();
                // 追加已支付的附加费用明细，并以分隔线隔开
                for (int i = 0; i < size; i++) {
                    FeedDataExtBean feedDataExtBean = feedDetail.getData_ext().get(i);
                    // Skips entries whose paystatus is not "1" (case-insensitive) or that have no
                    // rows, so they add neither rows nor price. E.g. payprice 1000 with one paid
                    // entry of 300 and one unpaid entry gives sub 1300.
                    if (!"1".equalsIgnoreCase(feedDataExtBean.getPaystatus())
                            || feedDataExtBean.getData() == null || feedDataExtBean.getData().isEmpty()) {
                        continue;
                    }
                    FeedDetailBean.FeedDetailDataBean line = new FeedDetailBean.FeedDetailDataBean();
                    sub += feedDataExtBean.getTotalprice();
                    // An empty row typed "line" is the separator placed before each paid entry's
                    // rows.
                    line.setType("line");
                    dataList.add(line);
                    dataList.addAll(feedDataExtBean.getData());
                }
            } else {
                sub = feedDetail.getTotalprice();
            }
            try {
                originalPrice = feedDetail.getOriginalprice();
                couponable = feedDetail.getCouponable();
                // Amounts are in hundredths of a yuan, so sub 1300 becomes 13, formatted with 2
                // decimals.
                setPriceText(MessageFormat.format("{0}元", NumberUtils.formatDecimal(sub / 100, 2)));
            } catch (Exception e) {
                e.printStackTrace();
                // If any step above throws, the total is still shown, divided by 100 but without
                // decimal formatting.
                setPriceText(MessageFormat.format("{0}元", sub / 100));
            }

            // The list was changed in place, so the adapter needs a full refresh to show it.
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            showErrorView(R.drawable.bg_no_server_error, "服务器错误", "请稍后重试");
        }
    }

    @Override
    protected void setupViews(View rootView) {
        if (getArguments() != null) {
            // Route data must be parsed before the request, since every request field is read from
            // routeBean.
            parseRouteBean(getArguments());
        }
        handler = new Handler();
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        recyclerView = rootView.findViewById(R.id.rv_feed_list);


        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // dataList must exist before createAdapter, which receives it.
        dataList = new ArrayList<>();
        FeedDetailAdapter adapter = createAdapter();
        // Creating the footer here gives priceView a value before any response can arrive.
        adapter.addFooterView(createFooterView((ViewGroup) recyclerView.getParent()));
        recyclerView.setAdapter(adapter);

        rootLayout = rootView.findViewById(R.id.cl_root_layout);

        showLoading();

        // The first request waits 500 ms on handler; onDestroyView removes it if the view goes
        // away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPriceInfo();
            }
        }, 500);
    }

    @Override
    protected void onRetry() {
        // Shows loading again and repeats the request without the initial delay.
        showLoading();
        requestPriceInfo();
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "计费详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_detail;
    }

    @Override
    public void onDestroyView() {
        // Drops the pending delayed request so it cannot run after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}

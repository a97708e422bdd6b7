/*
 * Screen that loads an order's fee breakdown and lists its lines, with a footer that shows the
 * total price. initViews checks the route bean, builds the list with its footer, shows a loading
 * page and starts loadPriceInfo after a short delay. The response goes through showPriceInfo,
 * which rebuilds dataList, adds the lines of extra paid entries under separator rows, sums the
 * total and writes it into the footer. Subclasses can change the adapter, footer, text colour and
 * onPriceLoaded hook, and read the parsed values through the getters.
 */
package com.Dornemex.Express.module.pay.feed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.pay.basepay.FeedDetailAdapter;
import com.Dornemex.Express.module.pay.basepay.FeedDetailForShowAdapter;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDataExtBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.eltara.util.AppContext;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedDetailFragment extends BaseTitleFragment {
    //喂单-routeBean参数
    private FeedPageRouteBean routeBean = null;

    /**
     * Uses the same "data" key as newInstance and parseArguments, for hosts that create the
     * fragment themselves.
     */
    public static Bundle buildArguments(FeedPageRouteBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        return bundle;
    }

    public static FeedDetailFragment newInstance(FeedPageRouteBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        FeedDetailFragment fragment = new FeedDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //布局相关(内容列表)
    protected RecyclerView recyclerView;
    protected List<FeedDetailBean.FeedDetailDataBean> dataList;
    protected ConstraintLayout rootLayout;
    //订单原始金额(没折扣之前)
    protected double originalPrice = 0;
    //是否展示优惠券
    protected int couponable;

    //支付方式
    protected int payWay;

    @Override
    protected void initViews(View baseView) {
        if (getArguments() != null) {
            // Throws if the route bean is missing or its expid is not positive, so the getters
            // below may dereference routeBean without null checks.
            parseArguments(getArguments());
        }

        handler = new Handler();
        loadingLayout = baseView.findViewById(R.id.loading_layout);

        recyclerView = baseView.findViewById(R.id.rv_feed_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        dataList = new ArrayList<>();
        FeedDetailAdapter adapter = createAdapter();
        // The footer is inflated before the adapter is set; this also assigns descView, which
        // setPriceText needs.
        View footerView = createFooterView((ViewGroup) recyclerView.getParent());
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
        rootLayout = baseView.findViewById(R.id.cl_root_layout);

        showLoadingPage();
        // The price request starts 500 ms after the loading page appears; onDestroyView removes
        // the pending runnable so it cannot fire after the view is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPriceInfo();
            }
        }, 500);
    }

    protected FeedDetailAdapter createAdapter() {
        return new FeedDetailForShowAdapter(dataList);
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_feed_detail;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void parseArguments(Bundle arguments) {
        routeBean = arguments.getParcelable("data");
        // An expid of zero or below is rejected the same way as a missing bean.
        if (routeBean == null || routeBean.getExpid() <= 0) {
            throw new IllegalArgumentException("FeedPageRouteBean 参数异常");
        }
    }

    protected View createFooterView(ViewGroup parent) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.footer_feed_detail, parent, false);
        TextView feeLabel = itemView.findViewById(R.id.tv_fee_label);
        feeLabel.setTextColor(getTextColor());
        descView = itemView.findViewById(R.id.tv_feed_desc);
        descView.setTextColor(getTextColor());
        return itemView;
    }

    protected int getTextColor() {
        return AppContext.getColor(R.color.black_333);
    }

    //费用明细
    private TextView descView;

    public void setPriceText(String priceText) {
        if (descView != null) {
            descView.setText(priceText);
        }
    }

    /**
     * Returns the footer text with every '-' character removed, or an empty string before the
     * footer exists.
     */
    public String getPriceText() {
        if (descView != null)
            return StringUtils.nullToEmpty(descView.getText().toString()).replaceAll("-", "");
        return "";
    }

    /**
     * Subtracts the magnitude of price whatever its sign; total 1000 with price -200 or 200 both
     * give 800.
     */
    public double subtractAbs(double total, double price) {
        double abs = Math.abs(price);
        return total - abs;
    }


    public void loadPriceInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("expid", getExpid());
            object.put("sign", getSign());
            object.put("dispatchid", getDispatchId());
            // current_type is only sent when the route bean has a non-empty value; expid, sign and
            // dispatchid are always sent.
            if (StringUtils.isNotEmpty(getCurrentType())) {
                object.put("current_type", getCurrentType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .priceInfo(MessageParams.buildSignedParams("priceinfo", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // A failed request swaps the page for the server-error placeholder;
                        // onRetry shows loading again and repeats the request.
                        showPlaceholder(R.drawable.bg_no_server_error, "", "");
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        onPriceInfo((FeedDetailBean) o);
                    }

                    protected void onPriceInfo(FeedDetailBean couponBean) {
                        showPriceInfo(couponBean);
                    }
                });
    }

    //展示费用明细
    protected void showPriceInfo(FeedDetailBean resp) {
        // A response that is not successful or carries no data shows the error placeholder and
        // leaves the list as it was.
        if (!resp.isSuccess() || resp.getData() == null) {
            showPlaceholder(R.drawable.bg_no_server_error, "", "");
            return;
        }
        // payWay is stored before onPriceLoaded so subclass hooks already see it.
        this.payWay = resp.getPayway();
        onPriceLoaded();
        onCancelAll();
        dataList.clear();
        dataList.addAll(resp.getData());

        double totalPrice = 0;
        // With extra entries present, the total starts from payprice and adds totalprice for each
        // entry whose paystatus is "1" and that has rows; each such entry adds a "line" separator
        // bean followed by its rows. Without extras the response totalprice is used as is.
        // Example: payprice 1500 plus one paid extra of 500 gives 2000, shown as 20.00.
        if (resp.getData_ext() != null && !resp.getData_ext().isEmpty()) {
            totalPrice = resp.getPayprice();
            //创建新的数据
            for (int i = 0, size = resp.getData_ext().size(); i < size; i++) {
                FeedDataExtBean extBean = resp.getData_ext().get(i);

                if ("1".equalsIgnoreCase(extBean.getPaystatus()) && extBean.getData() != null && !extBean.getData().isEmpty()) {
                    FeedDetailBean.FeedDetailDataBean dataBean = new FeedDetailBean.FeedDetailDataBean();
                    totalPrice += extBean.getTotalprice();
                    dataBean.setType("line");
                    dataList.add(dataBean);
                    dataList.addAll(extBean.getData());
                }
            }
        } else {
            totalPrice = resp.getTotalprice();
        }
        try {
            originalPrice = resp.getOriginalprice();
            couponable = resp.getCouponable();
            // The total is divided by 100 and formatted to two decimal places; if that throws, the
            // unrounded quotient is formatted instead.
            setPriceText(MessageFormat.format("", NumberUtils.formatWithScale(totalPrice / 100.0, 2)));
        } catch (Exception e) {
            e.printStackTrace();
            setPriceText(MessageFormat.format("", totalPrice / 100.0));
        }
        // Redraws the whole list, since rows were both removed and added.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onRetry() {
        showLoadingPage();
        loadPriceInfo();
    }

    public long getExpid() {
        return routeBean.getExpid();
    }

    public long getDispatchId() {
        return routeBean.getDispatchId();
    }

    public String getSign() {
        return routeBean.getSign();
    }

    public String getExtraInfo() {
        return routeBean.getRuleUrl();
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public List<FeedDetailBean.FeedDetailDataBean> getDataList() {
        return dataList;
    }

    public String getRouteExtra() {
        return routeBean.getContent();
    }

    public String getCurrentType() {
        return routeBean.getCurrentType();
    }

    public String getPayType() {
        return routeBean.getPayType();
    }

    /**
     * Empty hook that subclasses can override; showPriceInfo calls it once the response passes its
     * check, before the list is rebuilt.
     */
    protected void onPriceLoaded() {
    }
}

/*
 * Shows an order's declared goods read-only. It reuses the declaration layout, hides the submit
 * button and warning tips, and adds a footer for calling customer service. Loading is a chain.
 * initViews calls loadExchangeRate. On success that stores the reciprocal rate; on failure the
 * rate is left as it was. Either way it then calls loadDeclareInfo, which waits 500 ms and
 * requests the declaration info for expId. handleDeclareInfo then fills in the total, the
 * converted amount (total times exchangeRate) and the item list, or leaves the page on error.
 */
package com.Dornemex.Express.module.globalsentsorder;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderResult;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.zalvalix.ExchangeRateBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.widgets.decoration.DividerItemDecoration2;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 申报项信息Fragment
 */
public class DeclarationInfoFragment extends RecyclerListFragment<GoodsItem> {

    private TextView feedExpectView;
    private TextView feedExpectUsView;
    private TextView submitOrderView;
    private TextView contactCallView;
    private TextView warningTipsView;

    /**
     * Read from the "expid" argument; stays 0 when there are no arguments.
     */
    private long expId;

    /**
     * Holds the reciprocal of the fetched rate when that rate is positive. It stays 0 if the rate
     * request fails or returns null, and then the converted amount shows 0.
     */
    private double exchangeRate;

    public static DeclarationInfoFragment newInstance(long expId){
        Bundle bundle = new Bundle();
        bundle.putLong("expid",expId);
        DeclarationInfoFragment fragment = new DeclarationInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_declaration_info;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_declaration;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void convertItem(BaseViewHolder helper, GoodsItem item) {
        super.convertItem(helper, item);
        helper.setText(R.id.tv_item_name,item.getName());
        // The count is turned into a string so the String overload of setText is used.
        helper.setText(R.id.tv_item_count,item.getCountValue()+"");
        String moneyPart = item.getPriceValue() + "";
        String wholePart = "" + moneyPart;
        SpannableStringBuilder moneyBuilder = new SpannableStringBuilder(wholePart);
        // The first three characters of the price text are drawn grey; the rest keep the view's
        // own colour.
        moneyBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.grey_888888)),0,3,SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_item_price,moneyBuilder);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        feedExpectView = view.findViewById(R.id.tv_feed_expect);
        feedExpectUsView = view.findViewById(R.id.tv_feed_expect_us);
        // Looked up only so the submit button can be hidden on this read-only screen.
        submitOrderView = view.findViewById(R.id.tv_submit_order);
        // 隐藏底部提交按钮
        submitOrderView.setVisibility(View.GONE);

        // 隐藏底部提示文案
        warningTipsView = view.findViewById(R.id.tv_warning_tips);
        // The null check lets the layout leave this view out.
        if(null != warningTipsView){
            warningTipsView.setVisibility(View.GONE);
        }

        // Has to be read before loadExchangeRate at the end, because every path of that chain
        // requests info for expId.
        if (getArguments()!=null){
            expId = getArguments().getLong("expid");
        }

        adapter.addFooterView(createContactFooter());

        // Passes 1 here, while the editable list passes 10 dp converted to pixels.
        recyclerView.addItemDecoration(new DividerItemDecoration2(1));

        feedExpectUsView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                DialogUtils.showConfirmDialog(activity,"" ,
                        "申报金额对应美金的汇率会根据当天的汇率进行调整",
                        "",null,null);
            }
        });
        // Called last, so the views and expId are ready when the responses arrive.
        loadExchangeRate();
    }

    private void loadDeclareInfo(long expId){
        // The loading page stays up until handleDeclareInfo or the error callback replaces it.
        showLoadingPage();

        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //延迟500ms后请求申报信息
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<GlobalOrderResult>>() {
                    @Override
                    public ObservableSource<GlobalOrderResult> apply(Long o) throws Exception {
                        return RxMartinHttp.createApi(MainApiService.class)
                                .getDeclareInfo(MessageParams.buildSignedParams("getDeclareInfo", bodyObject));
                    }
                }).compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<GlobalOrderResult>() {
                    @Override
                    protected void onError(String msg) {
                        // On failure the empty page replaces the loading page and the screen backs
                        // out.
                        showEmptyPage();
                        onBack();
                    }

                    @Override
                    protected void onSuccess(GlobalOrderResult data) {
                        handleDeclareInfo(data);
                    }

                    @Override
                    protected String setTag() {
                        // Tagged with requestTag, like the exchange-rate request.
                        return requestTag;
                    }
                });
    }

    protected void handleDeclareInfo(GlobalOrderResult data){
        // Clears the loading page first, so each branch below starts from the empty page.
        showEmptyPage();
        // A null result or a server error sends the user back without showing anything.
        if(data == null || data.isServerError()){
            onBack();
            return ;
        }
        // With no orders a placeholder is shown, and the totals and list are not touched.
        if(data.getOrders() == null || data.getOrders().isEmpty()){
            showPlaceholder(R.drawable.bg_no_address,"",null);
            return ;
        }
        // The whole total string is both the text and the part to highlight, so all of it is drawn
        // in orange.
        feedExpectView.setText(HighlightUtils.highlightText(data.getTotalPrice() + "",
                data.getTotalPrice()+"",
                AppContext.getColor(R.color.orange_ff7f02)));
        try {
            // Example: a total of "100" with a fetched rate of 7.0 gives exchangeRate 1/7, about
            // 0.142857, so the converted amount is formatted to two decimals, about 14.29.
            double rmb = NumberUtils.parseDoubleSafe(data.getTotalPrice()) * exchangeRate;
            String moneyRender = NumberUtils.formatWithScale(rmb, 2) + "";
            feedExpectUsView.setText(moneyRender);
        }catch (Exception ex){
            ex.printStackTrace();
            double rmb = NumberUtils.parseDoubleSafe(data.getTotalPrice()) * exchangeRate;
            feedExpectUsView.setText(rmb + "");
        }

        // Replaces the previous contents with the returned orders.
        dataList.clear();
        dataList.addAll(data.getOrders());
        adapter.notifyDataSetChanged();
    }

    public void loadExchangeRate(){
        RxMartinHttp.createApi(MainApiService.class).getExchangeRate()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<ExchangeRateBean>() {
                    @Override
                    protected void onError(String msg) {
                        // A failed rate request still loads the declaration info, with
                        // exchangeRate left as it was, which is 0 on first load.
                        loadDeclareInfo(expId);
                    }

                    @Override
                    protected void onSuccess(ExchangeRateBean data) {
                        handleExchangeRate(data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    protected void handleExchangeRate(ExchangeRateBean data){
        if(data != null){
            exchangeRate = data.getRate();
            // Only a positive rate is inverted; 0 or a negative rate is kept as is, so 1 is never
            // divided by zero. For example, 6.5 becomes about 0.1538.
            if(exchangeRate > 0){
                // 换算为倒数汇率
                exchangeRate = 1 / exchangeRate;
            }
        }
        // The declaration info is requested whether or not a usable rate arrived.
        loadDeclareInfo(expId);
    }

    private View createContactFooter(){
        // Inflated with the RecyclerView's parent for layout params only; the adapter attaches the
        // footer.
        View footerView = LayoutInflater.from(activity)
                .inflate(R.layout.footer_add_delaration_contacts,
                        (ViewGroup) recyclerView.getParent(), false);

        contactCallView = footerView.findViewById(R.id.tv_call_service);
        contactCallView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                CallUtils.call(activity,"");
            }
        });

        return footerView;
    }
}

/*
 * Drives the market info screen. After a short delay it asks the model for market info and stores
 * the result. It then pushes notice text, the info itself, company logos and auth-based states to
 * the view. Because the model holds the last response, onRetry can open the supported-company
 * fragment with its company list. start and destroy are empty.
 */
package com.Dornemex.Express.module.market.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.market.CourierDetailSupporCom;
import com.Dornemex.Express.module.market.model.MarketInfoModel;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.util.FragmentUtils;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import market.MarketGoodsContract.MarketGoodsPresenter;
import market.MarketGoodsContract.MarketGoodsView;

import io.reactivex.functions.Function;

import app.util.StringUtils;

public class MarketInfoPresenter implements MarketGoodsPresenter {
    MarketInfoModel model;
    MarketGoodsView view;

    private final String tag;

    public MarketInfoPresenter(MarketGoodsView view, String sign, String optor, String tag) {
        // Hands itself to the view first, and the model is only created at the end of the
        // constructor.
        view.onResult(this);
        this.view = view;
        this.tag = tag;
        model = new MarketInfoModel(sign, optor);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onRetry() {
        // Uses the company list from the last stored response, or an empty list if none has
        // arrived yet.
        CourierDetailSupporCom courierDetailSupporCom = CourierDetailSupporCom.newInstance(model.getComList());
        // 跳转到支持的快递公司页面
        FragmentUtils.addFragmentRightInAndRighOut(view.getActivity().getSupportFragmentManager(), R.id.content_frame, courierDetailSupporCom, true);
    }

    @Override
    public void loadMarket() {
        // Waits 800 ms before sending the request, and flatMap then replaces the timer tick with
        // the model's response stream.
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseDataResult<MarketInfo>>>() {
            @Override
            public ObservableSource<BaseDataResult<MarketInfo>> apply(Long aLong) throws Exception {
                return model.requestMarketInfo();
            }
        })
                .subscribe(new CommonObserver<BaseDataResult<MarketInfo>>() {

                    @Override
                    protected void onSuccess(BaseDataResult<MarketInfo> result) {
                        // The response is stored even when its data is null, which clears any
                        // earlier info and makes a later onRetry show an empty list.
                        if (result == null) return;
                        MarketInfo marketInfo = result.getData();
                        model.setMarketInfo(marketInfo);

                        if (marketInfo == null) return;

                        // nullToEmpty makes the blank check safe, so a missing or whitespace-only
                        // notice shows no message.
                        String notice = StringUtils.nullToEmpty(marketInfo.getNotice()).trim();

                        if (StringUtils.notBlank(notice))
                            view.showMessage(marketInfo.getNotice().trim());

                        view.showMarketInfo(marketInfo);

                        // Collects one logo per company in list order. A null company list gives
                        // an empty logo list, and showTags is still called with it.
                        int size = marketInfo.getComlist() != null ?
                                marketInfo.getComlist().size() : 0;
                        List<String> logos = new ArrayList<>(size);

                        for (int i = 0; i < size; i++) {
                            logos.add(marketInfo.getComlist().get(i).getLogo());
                        }

                        view.showTags(logos);

                        boolean isRealNameAuth = marketInfo.isRealNameAuth();
                        boolean couturierAuth = marketInfo.isCoutierAuth();
                        // Delivery auth is true only when the role type equals the exact string
                        // "THRID".
                        boolean isDeliveryAuth = "THRID".equals(marketInfo.getRoletype());

                        // When none of the three flags is set, the content is hidden and nothing
                        // else changes. Otherwise each true flag turns on its own view state
                        // independently. For example, real-name plus delivery calls setLoading and
                        // setRefreshing but not setSubmitEnabled.
                        if (!isRealNameAuth && !couturierAuth && !isDeliveryAuth) {
                            view.hideContent();
                            return;
                        }

                        if (isRealNameAuth) view.setLoading(true);

                        if (couturierAuth) view.setSubmitEnabled(true);

                        if (isDeliveryAuth) view.setRefreshing(true);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    // Errors are shown as a message and the view otherwise keeps its current state.
                    @Override
                    protected void onError(String msg) {
                        view.showMessage(msg);
                    }

                });
    }
}

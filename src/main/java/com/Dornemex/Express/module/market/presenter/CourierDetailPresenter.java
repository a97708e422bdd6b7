/*
 * Connects the courier-detail view to a CourierDetailModel built from the given sign and operator.
 * getMarketInfo waits 800 ms, fetches the market info, stores it in the model, then pushes the
 * notice, details, company logos and authorization state to the view. go2SupportCom reads the
 * stored company list back from the model, so before a successful fetch it opens the fragment with
 * an empty list. subscribe and unsubscribe do nothing.
 */
package com.Dornemex.Express.module.market.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.market.CourierDetailSupporCom;
import com.Dornemex.Express.module.market.contract.CourierDetailContract;
import com.Dornemex.Express.module.market.model.CourierDetailModel;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;

import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 参加市场业务员详情Presenter
 */
public class CourierDetailPresenter implements CourierDetailContract.Presenter {

    CourierDetailContract.View mView;

    private final String httpTag;

    CourierDetailModel mModel;


    public CourierDetailPresenter(CourierDetailContract.View view,String sign,String optor,String httpTag) {
        // The view receives this presenter before mView and mModel are assigned, so it must not
        // call back into the presenter from setPresenter.
        view.setPresenter(this);
        mView = view;
        this.httpTag = httpTag;
        mModel = new CourierDetailModel(sign,optor);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }



    @Override
    public void go2SupportCom() {
        // The list comes from the last stored MarketInfo; it is empty if no fetch has succeeded
        // yet or the last one returned no data.
        CourierDetailSupporCom fragment = CourierDetailSupporCom.newInstance(mModel.getComList());
        FragmentUtils.addFragmentRightInAndRighOut(mView.getAct().getSupportFragmentManager(), R.id.content_frame, fragment, true);
    }

    /**
     * 调用接口获取市场详情
     */
    @Override
    public void getMarketInfo() {
        // The 800 ms timer delays the request before flatMap switches to the network call.
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseDataResult<MarketInfo>>>() {
                    @Override
                    public ObservableSource<BaseDataResult<MarketInfo>> apply(Long aLong) throws Exception {
                        return mModel.getMarketInfo();
                    }
                })
                .subscribe(new CommonObserver<BaseDataResult<MarketInfo>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    // Failures are reported to the user; the view keeps whatever it showed before.
                    @Override
                    protected void onError(String errorMsg) {
                        Toast.makeText(mView.getAct(), errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<MarketInfo> data) {
                        if(data != null){
                            MarketInfo marketInfo = data.getData();
                            // The model is updated even when getData() is null, which clears
                            // earlier info, so go2SupportCom afterwards shows an empty list.
                            mModel.setMarketInfo(marketInfo);
                            if(marketInfo == null)
                                return;

                            // The notice is added only when its trimmed text is non-empty, and it
                            // is passed on already trimmed.
                            if(StringUtils.isNotEmpty(StringUtils.getString(marketInfo.getNotice()).trim())){
                                mView.addNotice(marketInfo.getNotice().trim());
                            }
                            mView.showMarketInfo(marketInfo);

                            // Logos are taken in company-list order; a null company list gives an
                            // empty list, which is still passed to showSupportCom.
                            int count = marketInfo.getComlist()!=null?marketInfo.getComlist().size():0;
                            List<String> logoList = new ArrayList<>(count);
                            for (int i = 0; i < count; i++) {
                                logoList.add(marketInfo.getComlist().get(i).getLogo());
                            }
                            mView.showSupportCom(logoList);

                            boolean isRealNameAuth = marketInfo.isRealNameAuth();
                            boolean isCoutierAuth = marketInfo.isCoutierAuth();
                            // Comparing on the literal means a null role type simply yields false.
                            boolean isThridRole =  "THRID".equals(marketInfo.getRoletype());
                            // The warning appears only when all three flags are false, for example
                            // real-name false, courier false and role type null; the return then
                            // skips the three authorization views below.
                            if(!isRealNameAuth && !isCoutierAuth && !isThridRole){
                                //未实名认证、未业务员认证，且不是第三方
                                mView.showNoAuthWarning();
                                return;
                            }

                            // Each of these view calls is made only with true, so the view is
                            // never told false from here.
                            if(isRealNameAuth)
                                mView.realNameAuthView(isRealNameAuth);
                            if(isCoutierAuth)
                                mView.courierAuthView(isCoutierAuth);
                            if(isThridRole){
                                //第三方角色
                                mView.showOffice(isThridRole);
                            }

                        }
                    }
                });
    }



}

/*
 * Loads the user's couriers page by page from the remote API and passes them to a
 * SpecialContractView, then offers a cached banner ad. destroy resets pageIndex to zero and pause
 * moves it forward by one. Each then calls loadData, which builds the query from the page, the
 * token and the last known location. After a successful response with a non-empty list, the
 * couriers are shown and refresh is called. refresh does no network work: it reads the banner from
 * AdsCache and shows it only if AdsPrefs says it was neither shown nor hidden today. A "403"
 * status posts ToggleBean(false) and shows a login prompt instead.
 */
package com.Dornemex.Express.module.senddelivery.special.courier;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.datacache.AdsPrefs;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import com.Dornemex.Express.module.senddelivery.special.contract.SpecialContract.SpecialContractPresenter;
import com.Dornemex.Express.module.senddelivery.special.contract.SpecialContract.SpecialContractView;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCourierPresenter implements SpecialContractPresenter{

    private SpecialContractView view ;

    /**
     * Returned from setTag by each request observer, so every call made here carries the caller's
     * label.
     */
    private String requestTag;


    public MyCourierPresenter(SpecialContractView view,String requestTag) {
        this.requestTag = requestTag;
        this.view = view ;
        view.setPresenter(this);
    }

    /**
     * 请求页码计数器
     * */
    private int pageIndex = 0;


    @Override
    public void loadData() {
        Map<String,Object> map = new HashMap<>();
        map.put("method","mycourier");
        map.put("limit",100);
        // Pages are 100 items wide; pageIndex 1 gives offset 100.
        map.put("offset",pageIndex*100);
        map.put("token",String.valueOf(Account.getToken()));
        // Latitude and longitude are sent only when a last location exists.
        if(MainState.lastLocation !=null){
            map.put("mLatitude",MainState.lastLocation.getLatitude());
            map.put("mLongitude",MainState.lastLocation.getLongitude());
        }
        map.put("apiversion",22);
        RxMartinHttp.createApi(MainApiService.class)
                .queryMySpecialCourier(map)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleResult((BaseDataResult)o);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String msg) {

                        // Failure shows the empty and error states and does not go on to the
                        // banner step.
                        view.showEmptyView();
                        view.showErrorView();
                    }

                    protected void handleResult(BaseDataResult<List<SpecialCourierBean>> baseResult) {

                        List<SpecialCourierBean> datas = baseResult.getData();
                        // The empty state is shown and progress hidden before the status is
                        // checked, for every successful response.
                        view.showEmptyView();
                        view.hideProgress();

                        // A logged-out status returns before the data is read, so no list and no
                        // banner are shown.
                        if ("403".equals(baseResult.getStatus())) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            view.showCourierInfo(R.drawable.bg_no_server_error,"您已登出,点击登录","请重新登录");
                            return;
                        }

                        // This return comes before refresh, so the banner can appear only after a
                        // non-empty list.
                        if(datas == null || datas.size() == 0){
                            view.showNetworkError();
                            return;
                        }

                        List<CourierItemEntity> result = new ArrayList<>(datas.size());
                        for (int i = 0;i<datas.size();i++){
                            CourierItemEntity mCourierItemEntity = new CourierItemEntity();
                            mCourierItemEntity.setCollectCourier(datas.get(i));
                            result.add(mCourierItemEntity);
                        }

                        view.showCourierList(result);

                        //先请求快递员数据，再从缓存中取出banner广告交给view层显示
                        refresh();
                    }

                });
    }


    @Override
    public void refresh() {
        // Any call, not just the one after loading, only reads the cache; with no cached banner it
        // returns without touching the view.
        NativeAds ads = AdsCache.getInstance().getMyCouriersBanner();
        if(ads == null) return;
        //判断该广告是否已经显示过,或今天已被隐藏
        if(AdsPrefs.getInstance().isHashShown(ads.getBgimage()) || AdsPrefs.getInstance().isMyCourierBannerHiddenToday())return;

        // Reached only when a banner exists, its background image has not been recorded as shown,
        // and it was not hidden today.
        view.showNativeAds(ads);
    }

    @Override
    public void destroy() {
        // Goes back to the first page (offset 0) and reloads.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void pause() {
        // Moves forward one page and reloads; repeated calls keep moving the offset by 100.
        pageIndex++;
        loadData();
    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onViewResumed() {

    }
}

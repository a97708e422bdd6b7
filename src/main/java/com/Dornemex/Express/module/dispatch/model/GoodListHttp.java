/*
 * Fetches the goods list from MainApiService.goodsList, built by ReqParamsHelper from the name
 * goodsList with no extra parameters, and hands the list to the caller's RequestCallBack. httpTAG
 * goes to the observer through setTag(), and onError calls nothing.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.GoodsBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

public class GoodListHttp {

    public static void getGoodsList(String httpTAG, RequestCallBack<List<GoodsBean>> callBack) {
        RxMartinHttp.createApi(MainApiService.class)
                .goodsList(ReqParamsHelper.getRequestParams("goodsList", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<GoodsBean>>>() {
                    @Override
                    protected String setTag() {
                        return httpTAG;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<GoodsBean>> goodsListData) {
                        // A response whose isSuccess() is false is dropped like an error, and a
                        // null callback is skipped; a successful result with null data is still
                        // passed on as null.
                        if (goodsListData.isSuccess()) {
                            List<GoodsBean> result = goodsListData.getData();
                            if (callBack != null) {
                                callBack.callBack(result);
                            }
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {

                    }
                });
    }
}

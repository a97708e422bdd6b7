/*
 * Requests the dispatch goods list with a signed body for the goodsList command and passes the
 * list to a caller callback. The request runs on the schedulers set by
 * Transformer.switchObservableSchedulers, and the caller's tag is handed to the observer through
 * setTag.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.GoodsBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

public class DispatchGoodsRepo {


    /**
     * 查询派单物品列表
     */
    public static void fetchGoodsList(String tag, SuccessCallback<List<GoodsBean>> callback) {
        RxMartinHttp.createApi(ExpressApiService.class)
                .getGoods(MessageRequestParams.buildSignedBody("goodsList", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<GoodsBean>>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<GoodsBean>> res) {
                        // Only a result whose isSuccess is true reaches the callback. An
                        // unsuccessful result or an error ends without calling it, so the caller
                        // gets no failure signal.
                        if (res.isSuccess()) {
                            List<GoodsBean> data = res.getData();
                            if (callback != null) {
                                callback.callBack(data);
                            }
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                    }
                });
    }
}

/*
 * Loads the goods list with a signed goodsList request that has no parameters. The response
 * arrives wrapped in BaseDataResult, and the callback receives its data only when the result
 * reports success.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.GoodsBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

public class GoodsListLoader {

    public static void loadGoodsList(String tag, final Callback<List<GoodsBean>> callback) {
        RxMartinHttp.createApi(MainApiService.class)
                .goodsList(MessageParams.buildSignedParams("goodsList",null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<GoodsBean>>>() {

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<GoodsBean>> baseDataResult) {
                        handleResult(baseDataResult);
                    }


                    protected void handleResult(BaseDataResult<List<GoodsBean>> result){
                        // When isSuccess is false, the callback is not called at all. When it is
                        // true, the data is passed through unchanged, even if it is null.
                        if(result.isSuccess()){
                            final List<GoodsBean> data = result.getData();
                            // A null callback is allowed; the loaded list is then discarded.
                            if(callback!=null){
                                callback.callBack(data);
                            }
                        }
                    }
                });
    }
}

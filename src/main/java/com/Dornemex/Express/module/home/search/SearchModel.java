/*
 * Holds the search data the presenter uses. Every history operation goes through the
 * InputHistoryManager singleton. The history read and the config-service request are returned as
 * Observables that go through Transformer.switchObservableSchedulers. The model also keeps one
 * selected MyExpress for callers to set and read back.
 */
package com.Dornemex.Express.module.home.search;

import com.Dornemex.Express.api.service.MobileApiService;
import com.Dornemex.Express.pojo.resp.search.ConfigServiceBean;
import com.eltara.common.database.table.MyExpress;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class SearchModel {

    /**
     * A plain holder: it is stored and returned with no further logic.
     */
    private MyExpress selectedExpress;

    public MyExpress getSelectedExpress() {
        return selectedExpress;
    }

    public void setSelectedExpress(MyExpress selectedExpress) {
        this.selectedExpress = selectedExpress;
    }

    /**
     * 获取输入历史返回一个Observable
     *
     * @return
     */
    public Observable<List<String>> getSearchHistory() {
        // Reads the history only when subscribed and emits it once as a single list, on the
        // schedulers chosen by the transformer.
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
                e.onNext(InputHistoryManager.getInstance().getHistory());
            }
        }).compose(Transformer.switchObservableSchedulers());
    }

    /**
     * 清空历史记录
     */
    public void clearHistory() {
        InputHistoryManager.getInstance().clearHistory();
    }

    /**
     * 插入一个历史记录
     *
     * @param num 快递单号
     */
    public void addHistory(String num) {
        InputHistoryManager.getInstance().addHistory(num);
    }

    /**
     * 删除对应的历史记录
     *
     * @param num 快递单号
     */
    public void removeHistory(String num) {
        InputHistoryManager.getInstance().removeHistory(num);
    }

    /**
     * Delegates to the manager's saveHistory, not to clearHistory.
     */
    public void clearAllHistory() {
        InputHistoryManager.getInstance().saveHistory();
    }


    /**
     * 请求配置的服务图标
     *
     * @return Observable<BaseDataResult < List < ConfigServiceBean>>>
     */
    public Observable<BaseDataResult<List<ConfigServiceBean>>> requestConfigServices() {
        // A new API proxy is created on each call, and the request passes the platform "android"
        // and 0 to moreMenu.
        return RxMartinHttp.createApi(MobileApiService.class)
                .moreMenu("android", 0)
                .compose(Transformer.switchObservableSchedulers());
    }
}

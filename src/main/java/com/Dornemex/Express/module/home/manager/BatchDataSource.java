package com.Dornemex.Express.module.home.manager;

import com.Dornemex.Express.module.home.adapter.BillItemEntity;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.MyExpressDbImpl;
import com.eltara.common.database.table.MyExpress;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BatchDataSource {
    /**
     * mode is passed as the query type, together with the user id and 0. Each row is wrapped in a
     * new BillItemEntity; a null query result is emitted as an empty list. Exactly one value is emitted,
     * with no completion.
     */
    public Observable<List<BillItemEntity>> loadExpresses(int mode) {
        return Observable.create((ObservableEmitter<List<BillItemEntity>> e) -> {
            int type = mode;
            List<MyExpress> expresses = MyExpressDbImpl.getInstance().queryRange(Account.getUserId(),type,0);
            List<BillItemEntity> items = new ArrayList<>();

            if (expresses!= null){
                items = new ArrayList<>(expresses.size());
                for (MyExpress express : expresses) {
                    BillItemEntity item = new BillItemEntity();
                    item.setExpress(express);
                    items.add(item);
                }
            }

            e.onNext(items);
        }).compose(Transformer.switchObservableSchedulers());
    }

    /**
     * millis is read in milliseconds; the presenter passes 400.
     */
    public Observable<Long> delay(long millis){
        return Observable.timer(millis, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers());
    }

}

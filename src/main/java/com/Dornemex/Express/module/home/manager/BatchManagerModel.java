/*
 * Builds the bill entries for a batch list from the current account's local express records, and
 * supplies a delay timer counted in milliseconds; both streams pass through the shared scheduler
 * transformer before being returned.
 */
package com.Dornemex.Express.module.home.manager;

import android.annotation.SuppressLint;

import com.Dornemex.Express.module.home.adapter.BillListMultiEntity;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.MyExpress;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BatchManagerModel {

    @SuppressLint("CheckResult")
    public Observable<List<BillListMultiEntity>> getData(int type) {
        return Observable.create((ObservableOnSubscribe<List<BillListMultiEntity>>) emitter -> {
            List<BillListMultiEntity> entities = new ArrayList<>();
            // The records are fetched for Account.getUserId() and the given type inside the
            // subscription, so the query runs each time the Observable is subscribed, not when
            // getData is called.
            List<MyExpress> myExpresses = MyExpressServiceImpl.getInstance().getExpressDataUnLimit(Account.getUserId(), type, 0);
            // A null result leaves the initial empty list, so subscribers receive an empty list
            // rather than null.
            if (myExpresses != null) {
                entities = new ArrayList<>(myExpresses.size());

                BillListMultiEntity billListMultiEntity = null;
                for (MyExpress myExpress : myExpresses) {
                    billListMultiEntity = new BillListMultiEntity();
                    billListMultiEntity.setItemExpress(myExpress);
                    entities.add(billListMultiEntity);
                }
            }

            emitter.onNext(entities);
        }).compose(Transformer.switchObservableSchedulers());
    }

    @SuppressLint("CheckResult")
    public Observable<Long> getTimer(long time){
        return Observable.timer(time, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers());
    }
}

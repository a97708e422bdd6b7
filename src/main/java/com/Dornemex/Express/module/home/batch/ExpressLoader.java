/*
 * Wraps the bill database query and a delay as Observables for the presenter, and passes both
 * through Transformer.switchObservableSchedulers. loadExpresses reads page 0 of the current user's
 * bills for a billType and wraps each MyExpress in its own ExpressItemEntity.
 */
package com.Dornemex.Express.module.home.batch;

import com.Dornemex.Express.module.home.adapter.ExpressItemEntity;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExpressLoader {

    public Observable<List<ExpressItemEntity>> loadExpresses(int billType) {
        return Observable
                .<List<ExpressItemEntity>>create(emitter -> queryExpresses(billType, emitter))
                .compose(Transformer.switchObservableSchedulers());
    }

    private static void queryExpresses(int billType, ObservableEmitter<List<ExpressItemEntity>> emitter) throws Exception {
        // Page index 0 is always requested, so only the first page that listByStatusPage returns
        // is loaded.
        List<MyExpress> myExpresses = ExpressDao.getInstance().listByStatusPage(Account.getUserId(), billType, 0);

        // Emits an empty list when the DAO returns null. One value is emitted, and onComplete is never
        // called.
        List<ExpressItemEntity> expressItemEntities = new ArrayList<>();
        if (myExpresses != null) {
            expressItemEntities = new ArrayList<>(myExpresses.size());
            for (MyExpress express : myExpresses) {
                ExpressItemEntity expressItemEntity = new ExpressItemEntity();
                expressItemEntity.setExpress(express);
                expressItemEntities.add(expressItemEntity);
            }
        }
        emitter.onNext(expressItemEntities);
    }

    /**
     * Emits a single value after delay milliseconds; refresh passes 400.
     */
    public Observable<Long> timer(long delay) {
        return Observable.timer(delay, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers());
    }
}

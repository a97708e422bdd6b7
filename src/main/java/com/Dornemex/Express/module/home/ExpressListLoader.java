/*
 * Turns a timer tick into a fresh one-shot Observable that loads one page of express records
 * through the fragment's query.
 */
package com.Dornemex.Express.module.home;

import com.eltara.common.database.table.MyExpress;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import io.reactivex.functions.Function;

class ExpressListLoader
        implements Function<Long, ObservableSource<List<MyExpress>>> {

    final MyExpressFragment fragment;
    final int offset;
    final int limit;

    ExpressListLoader(MyExpressFragment fragment, int offset, int limit) {
        this.fragment = fragment;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public ObservableSource<List<MyExpress>> apply(Long ignore) throws Exception {
        // Each tick gets its own subscriber, so the query reruns with this loader's offset and
        // limit.
        return Observable.create(new ExpressListSubscriber(this));
    }

}

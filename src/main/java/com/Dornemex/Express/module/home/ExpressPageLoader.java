/*
 * Turns each incoming Long into a new Observable backed by an ExpressListSource, which reads the
 * fragment, offset and page size kept here.
 */
package com.Dornemex.Express.module.home;

import com.eltara.common.database.table.MyExpress;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import io.reactivex.functions.Function;

class ExpressPageLoader implements Function<Long, ObservableSource<List<MyExpress>>> {
    final MyExpressFragment fragment;
    final boolean paged;
    final int offset;
    final int pageSize;

    ExpressPageLoader(MyExpressFragment fragment, boolean paged, int offset, int pageSize) {
        this.fragment = fragment;
        this.paged = paged;
        this.offset = offset;
        this.pageSize = pageSize;
    }

    @Override
    public ObservableSource<List<MyExpress>> apply(Long aLong) throws Exception {
        return Observable.create(new ExpressListSource(this));
    }
}

/*
 * Runs the page query for a loader, fills in each record's status text and relative time, then
 * emits the whole list once and completes.
 */
package com.Dornemex.Express.module.home;

import com.eltara.common.database.table.MyExpress;
import com.eltara.utils.date.DateUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class ExpressListSubscriber
        implements ObservableOnSubscribe<List<MyExpress>> {

    final ExpressListLoader loader;

    ExpressListSubscriber(ExpressListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void subscribe(ObservableEmitter<List<MyExpress>> emitter) throws Exception {
        List<MyExpress> expresses = this.loader.fragment.queryExpressList(
                this.loader.offset, this.loader.limit);
        for (MyExpress s : expresses) {
            try {
                s.setTransContent(ExpressUtils.buildStatusText(s));
                s.setTimeText(DateUtils.formatRelativeDate(s.getAddTime()));
            } catch (Exception e) {
                // A failure on one record only logs and blanks its time text; the other records
                // are still processed and the list is still emitted.
                e.printStackTrace();
                s.setTimeText(new StringBuilder());
            }
        }
        emitter.onNext(expresses);
        emitter.onComplete();
    }

}

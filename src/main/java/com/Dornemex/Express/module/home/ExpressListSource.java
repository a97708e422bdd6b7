/*
 * Loads one page of MyExpress records from the fragment, using the loader's offset and page size.
 * It fills in each record's status text and time text, then emits the whole list once and
 * completes. A failure on one record only blanks that record's time text, and the loop goes on to
 * the rest.
 */
package com.Dornemex.Express.module.home;

import com.Dornemex.Express.module.datacache.AppSpManager;
import com.eltara.common.database.table.MyExpress;
import com.eltara.utils.date.DateUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.json.JSONObject;

class ExpressListSource implements ObservableOnSubscribe<List<MyExpress>> {

    final ExpressPageLoader loader;

    ExpressListSource(ExpressPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void subscribe(ObservableEmitter<List<MyExpress>> emitter) throws Exception {
        List<MyExpress> expressList = loader.fragment.queryExpressList(loader.offset, loader.pageSize);
        for (MyExpress express : expressList) {
            try {
                express.setTransContent(ExpressUtils.buildStatusText(express));
                // 0 表示按添加时间显示，否则按最新轨迹的时间显示
                if (AppSpManager.getInstance().getExpressListShowRule()==0) {
                    express.setTimeText(DateUtils.formatRelativeDate(express.getAddTime()));
                } else {express.setTimeText(DateUtils.formatRelativeDateString(new JSONObject(express.getLatestContent()).optString("time")));}
            } catch (Exception e) {e.printStackTrace();express.setTimeText(new StringBuilder());}
        }
        // An empty page is still emitted as an empty list before completion.
        emitter.onNext(expressList);
        emitter.onComplete();
    }
}

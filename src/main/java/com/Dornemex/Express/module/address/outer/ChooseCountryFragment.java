/*
 * Lists every country or region from AreaManager, with no filter. A tap posts a ChooseCountryEvent
 * with the item's name and code. This screen does not close itself; the subscriber in
 * OuterAddressAddFragment goes back and then opens the province chooser.
 */
package com.Dornemex.Express.module.address.outer;

import com.Dornemex.Express.event.AreaChosenEvent;
import com.Dornemex.Express.event.ChooseCountryEvent;
import com.Dornemex.Express.module.xzq.AreaManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * 地区选择-境外地区选择-国家地区
 */
public class ChooseCountryFragment extends BaseChooseOuterAddressFragment {

    @Override
    protected Observable<List<AreaItem>> loadAreaData() {
        return Observable.create(new ObservableOnSubscribe<List<AreaItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AreaItem>> emitter) throws Exception {
                AreaManager.getInstance().init();
                List<AreaItem> areaItems = AreaManager.getInstance().getCountries();
                emitter.onNext(areaItems);
            }
        });
    }

    @Override
    protected void onAreaItemChosen(AreaItem item) {
        // No goBack here; EventBus delivers to the subscriber on this thread, and that subscriber
        // pops this screen.
        AreaChosenEvent ev = new ChooseCountryEvent();
        ev.name = item.getTarget();
        ev.code = item.getXzqCode();
        org.greenrobot.eventbus.EventBus.getDefault().post(ev);
    }

}
